// Stand-in for Minecraft's EntityAttributes: the scale attribute.
package net.minecraft;

public final class class_5134 {
    /**
     * A plain name here; Minecraft's field is a registry entry.
     */
    public static final String field_47760 = "generic.scale";
}
