// Stand-in for Minecraft's EntityAttributeInstance: a base value.
package net.minecraft;

public class class_1324 {
    double value = 1.0;

    public void method_6192(double value) { this.value = value; }
}
