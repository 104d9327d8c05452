// Stand-in for Minecraft's EntityType: the types the mod names, each with its translation key.
package net.minecraft;

public class class_1299<T> {
    public static final class_1299<?>
            field_6119 = of("wither"), field_6095 = of("giant"), field_6116 = of("ender_dragon"),
            field_38095 = of("warden"), field_6147 = of("iron_golem"), field_6086 = of("elder_guardian"),
            field_6091 = of("enderman"), field_40116 = of("camel"), field_6134 = of("ravager"),
            field_6107 = of("ghast"), field_6085 = of("cow"), field_6139 = of("horse"), field_6093 = of("pig"),
            field_6077 = of("villager"), field_6117 = of("vindicator"), field_17713 = of("wandering_trader"),
            field_6105 = of("pillager"), field_6090 = of("evoker"), field_6065 = of("illusioner"),
            field_42622 = of("sniffer"), field_6115 = of("sheep"), field_6075 = of("skeleton_horse"),
            field_21973 = of("hoglin"), field_23696 = of("zoglin"), field_6145 = of("witch"),
            field_6099 = of("blaze"), field_6118 = of("guardian"), field_6123 = of("drowned"),
            field_6071 = of("husk"), field_6098 = of("stray"), field_6069 = of("slime"),
            field_6102 = of("magma_cube"), field_6046 = of("creeper"), field_6051 = of("zombie"),
            field_6137 = of("skeleton"), field_6054 = of("zombie_villager"), field_6050 = of("zombified_piglin"),
            field_6048 = of("zombie_horse"), field_6079 = of("spider"), field_22281 = of("piglin"),
            field_25751 = of("piglin_brute"), field_49148 = of("bogged"), field_6121 = of("boat"),
            field_6055 = of("wolf"), field_30052 = of("goat"), field_6109 = of("shulker"), field_16281 = of("cat"),
            field_6081 = of("ocelot"), field_6104 = of("parrot"), field_37419 = of("frog"), field_38384 = of("allay"),
            field_6059 = of("vex"), field_6078 = of("phantom"), field_6097 = of("player"), field_6132 = of("chicken"),
            field_6052 = of("item"), field_6044 = of("experience_orb"), field_6083 = of("area_effect_cloud"),
            field_33456 = of("marker"), field_6089 = of("falling_block"), field_6063 = of("tnt"),
            field_6053 = of("tnt_minecart"), field_6110 = of("end_crystal"), field_6060 = of("evoker_fangs"),
            field_6103 = of("fishing_bobber"), field_6138 = of("leash_knot"), field_6120 = of("painting"),
            field_6043 = of("item_frame"), field_28401 = of("glow_item_frame"), field_6131 = of("armor_stand"),
            field_6061 = of("eye_of_ender"), field_6122 = of("arrow");

    private final String translationKey;

    /**
     * Unlike Minecraft's EntityType, these types hold no factory, dimensions or spawn group, so
     * they cannot create entities and every entity here is built by its own constructor.
     */
    private class_1299(String name) {
        this.translationKey = "entity.minecraft." + name;
    }

    private static class_1299<?> of(String name) { return new class_1299<>(name); }

    public String method_5882() { return translationKey; }
}
