// Stand-in for Minecraft's EntityDimensions: its height.
package net.minecraft;

public record class_4048(float comp_2186) {}
