// Stand-in for Minecraft's LivingEntity: a scale attribute, and body and head yaw.
package net.minecraft;

public class class_1309 extends class_1297 {
    private final class_1324 scale = new class_1324();
    float bodyYaw;
    private float headYaw;

    public class_1309(class_1299<?> type, class_1937 world) {
        super(type, world);
    }

    /** Null for any attribute but the scale, the only one a stand-in entity has. */
    public class_1324 method_5996(String attribute) {
        return class_5134.field_47760.equals(attribute) ? scale : null;
    }

    /**
     * Base value only; Minecraft's adds the modifiers.
     */
    public double method_45325(String attribute) { return method_5996(attribute).value; }
    public void method_5636(float bodyYaw) { this.bodyYaw = bodyYaw; }
    public void method_5847(float headYaw) { this.headYaw = headYaw; }
    public float method_5791() { return headYaw; }
}
