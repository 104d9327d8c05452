/*
 * Registers a server-side entity-load listener that can pair a newly loaded entity with a freshly
 * spawned class_1428 placed at its position. onInitialize routes each load in order: class_1667
 * arrows with a class_1657 owner get a fixed 0.15-scale mount, excluded types and other class_1676
 * are dropped, entities for which method_5782 or method_5765 is true are dropped, and types listed
 * in the scale table are dispatched by instance check to one of three helpers. Both static tables
 * are filled once in the static block and only read afterwards. Each helper sets the
 * class_5134.field_47760 base value, adds the new entity to the world, then tries method_5873 and
 * hands the entity to method_31472 if that returns false.
 */
package net.solvavel.chickenrider;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1428;
import net.minecraft.class_1510;
import net.minecraft.class_1657;
import net.minecraft.class_1667;
import net.minecraft.class_1676;
import net.minecraft.class_1690;
import net.minecraft.class_3218;
import net.minecraft.class_5134;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Chicken_Rider implements ModInitializer {

    public static final String MOD_ID = "chicken_rider";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * Base value for the new entity's class_5134.field_47760 attribute, keyed by the loaded
     * entity's type; despite the name it is a fixed lookup table that nothing writes after the
     * static block. A type absent here gets no mount at all. Example: an entity of type field_6119
     * is paired with a 7.0 entity, one of type field_6104 with 1.2.
     */
    private static final Map<class_1299<?>, Double> SCALE_CACHE = new HashMap<>();
    /**
     * Types never paired even if they appear in SCALE_CACHE. It holds field_6132, the type every
     * helper spawns, so a spawned class_1428 firing its own load event is rejected here instead of
     * spawning another one.
     */
    private static final Set<class_1299<?>> EXCLUDED_TYPES;

    static {
        SCALE_CACHE.put(class_1299.field_6119, 7.0);
        SCALE_CACHE.put(class_1299.field_6095, 7.0);
        SCALE_CACHE.put(class_1299.field_6116, 7.0);
        SCALE_CACHE.put(class_1299.field_38095, 3.5);
        SCALE_CACHE.put(class_1299.field_6147, 3.5);
        SCALE_CACHE.put(class_1299.field_6086, 3.5);
        SCALE_CACHE.put(class_1299.field_6091, 3.5);
        SCALE_CACHE.put(class_1299.field_40116, 3.5);
        SCALE_CACHE.put(class_1299.field_6134, 4.0);
        SCALE_CACHE.put(class_1299.field_6107, 3.0);
        SCALE_CACHE.put(class_1299.field_6085, 2.5);
        SCALE_CACHE.put(class_1299.field_6139, 2.5);
        SCALE_CACHE.put(class_1299.field_6093, 2.5);
        SCALE_CACHE.put(class_1299.field_6077, 2.5);
        SCALE_CACHE.put(class_1299.field_6117, 2.5);
        SCALE_CACHE.put(class_1299.field_17713, 2.5);
        SCALE_CACHE.put(class_1299.field_6105, 2.5);
        SCALE_CACHE.put(class_1299.field_6090, 2.5);
        SCALE_CACHE.put(class_1299.field_6065, 2.5);
        SCALE_CACHE.put(class_1299.field_42622, 2.5);
        SCALE_CACHE.put(class_1299.field_6115, 2.5);
        SCALE_CACHE.put(class_1299.field_6075, 2.5);
        SCALE_CACHE.put(class_1299.field_21973, 2.5);
        SCALE_CACHE.put(class_1299.field_23696, 2.5);
        SCALE_CACHE.put(class_1299.field_6145, 2.0);
        SCALE_CACHE.put(class_1299.field_6099, 2.0);
        SCALE_CACHE.put(class_1299.field_6118, 2.0);
        SCALE_CACHE.put(class_1299.field_6123, 2.0);
        SCALE_CACHE.put(class_1299.field_6071, 2.0);
        SCALE_CACHE.put(class_1299.field_6098, 2.0);
        SCALE_CACHE.put(class_1299.field_6069, 2.5);
        SCALE_CACHE.put(class_1299.field_6102, 2.5);
        SCALE_CACHE.put(class_1299.field_6046, 2.0);
        SCALE_CACHE.put(class_1299.field_6051, 2.0);
        SCALE_CACHE.put(class_1299.field_6137, 2.0);
        SCALE_CACHE.put(class_1299.field_6054, 2.0);
        SCALE_CACHE.put(class_1299.field_6050, 2.0);
        SCALE_CACHE.put(class_1299.field_6048, 2.0);
        SCALE_CACHE.put(class_1299.field_6079, 2.0);
        SCALE_CACHE.put(class_1299.field_22281, 2.0);
        SCALE_CACHE.put(class_1299.field_25751, 2.0);
        SCALE_CACHE.put(class_1299.field_49148, 2.0);
        SCALE_CACHE.put(class_1299.field_6121, 2.0);
        SCALE_CACHE.put(class_1299.field_6055, 1.8);
        SCALE_CACHE.put(class_1299.field_30052, 2.2);
        SCALE_CACHE.put(class_1299.field_6109, 1.5);
        SCALE_CACHE.put(class_1299.field_16281, 1.5);
        SCALE_CACHE.put(class_1299.field_6081, 1.5);
        SCALE_CACHE.put(class_1299.field_6104, 1.2);
        SCALE_CACHE.put(class_1299.field_37419, 1.5);
        SCALE_CACHE.put(class_1299.field_38384, 1.2);
        SCALE_CACHE.put(class_1299.field_6059, 1.2);
        SCALE_CACHE.put(class_1299.field_6078, 1.8);

        // Set.of builds an immutable set and throws during class initialisation if any element
        // repeats, so new entries must be distinct.
        EXCLUDED_TYPES = Set.of(
                class_1299.field_6097, class_1299.field_6132, class_1299.field_6052, class_1299.field_6044,
                class_1299.field_6083, class_1299.field_33456, class_1299.field_6089,
                class_1299.field_6063, class_1299.field_6053, class_1299.field_6110,
                class_1299.field_6060, class_1299.field_6103, class_1299.field_6138,
                class_1299.field_6120, class_1299.field_6043, class_1299.field_28401,
                class_1299.field_6131, class_1299.field_6061);
    }

    @Override
    public void onInitialize() {
        LOGGER.info("Chicken Rider Mod initialized! More mobs ride chickens, chickens ride Ender Dragon & arrows!");

        // The callback runs on every load into a server world, not only fresh spawns, so the
        // method_5782 and method_5765 checks are what keep an already paired entity from getting
        // another one.
        ServerEntityEvents.ENTITY_LOAD.register((entity, world) -> {
            // Client-side loads stop here; the pattern variable supplies the class_3218 that each
            // helper spawns into.
            if (!(world instanceof class_3218 serverWorld))
                return;

            class_1299<?> type = entity.method_5864();

            if (entity instanceof class_1667 arrow) {
                // Only arrows whose owner is a player get a trail mount. The method_5782 check
                // stops a second one being added when the arrow loads again.
                if (!arrow.method_5782() && arrow.method_24921() instanceof class_1657) {
                    spawnArrowTrailChicken(arrow, serverWorld);
                }
                return;
            }

            // Other projectiles are skipped even if their type were listed in the scale
            // table.
            if (EXCLUDED_TYPES.contains(type) || entity instanceof class_1676) {
                return;
            }

            // When either check is true the entity is left as it is, so anything already linked to
            // another entity is not given a second one.
            if (entity.method_5782() || entity.method_5765()) {
                return;
            }

            // getOrDefault yields 1.0 for unlisted types, but the containsKey test below still
            // rejects them, so that default never reaches a helper. Every listed value is
            // positive, so scale > 0 holds for each listed type.
            double scale = SCALE_CACHE.getOrDefault(type, 1.0);

            if (scale > 0 && SCALE_CACHE.containsKey(type)) {
                // Order matters here. The dragon branch must come before the living one, because
                // the chicken rides it instead of carrying it.
                if (entity instanceof class_1510 dragon) {
                    spawnChickenToRideDragon(dragon, serverWorld, scale);
                } else if (entity instanceof class_1309 livingEntity) {
                    spawnChickenForRider(livingEntity, serverWorld, scale);
                } else if (entity instanceof class_1690 boat) {
                    // A listed type that matches none of the three instance checks is silently
                    // ignored.
                    spawnChickenForBoat(boat, serverWorld, scale);
                }
            }
        });
    }

    /**
     * The rider makes the method_5873 call with the new entity as its argument, so the rider is
     * the one placed on the spawned entity; method_6473(true) is set on that entity before it is
     * added to the world. A failed link leaves an already added entity, which is why it goes to
     * method_31472 and the rider's type id is logged.
     */
    private void spawnChickenForRider(class_1309 rider, class_3218 world, double scale) {
        class_1428 chicken = new class_1428(class_1299.field_6132, world);
        chicken.method_5814(rider.method_23317(), rider.method_23318(), rider.method_23321());

        // method_5996 is called twice; the null check guards the second call, and if it is null
        // the entity keeps its default size and only a warning is logged.
        if (chicken.method_5996(class_5134.field_47760) != null) {
            chicken.method_5996(class_5134.field_47760).method_6192(scale);
        } else {
            LOGGER.warn("Could not get GENERIC_SCALE attribute for chicken!");
        }

        chicken.method_6473(true);
        world.method_8649(chicken);

        boolean success = rider.method_5873(chicken, true);

        if (!success) {
            LOGGER.warn("Failed to make entity {} ride chicken!", rider.method_5864().method_5882());
            chicken.method_31472();
        } else {
            LOGGER.debug("Mounted entity {} on chicken (scale {}).", rider.method_5864().method_5882(), scale);
        }
    }

    /**
     * The direction is reversed here: the new entity calls method_5873 with the dragon as target,
     * so it sits on the dragon. It gets method_5684(true) instead of method_6473, and the dragon's
     * method_5667 value goes into the debug log.
     */
    private void spawnChickenToRideDragon(class_1510 dragon, class_3218 world, double scale) {
        class_1428 chicken = new class_1428(class_1299.field_6132, world);
        chicken.method_5814(dragon.method_23317(), dragon.method_23318(), dragon.method_23321());

        if (chicken.method_5996(class_5134.field_47760) != null) {
            chicken.method_5996(class_5134.field_47760).method_6192(scale);
        } else {
            LOGGER.warn("Could not get GENERIC_SCALE attribute for chicken!");
        }

        chicken.method_5684(true);
        world.method_8649(chicken);

        boolean success = chicken.method_5873(dragon, true);

        if (!success) {
            LOGGER.warn("Failed to make chicken ride Ender Dragon!");
            chicken.method_31472();
        } else {
            LOGGER.debug("Mounted chicken (scale {}) on Ender Dragon: {}", scale, dragon.method_5667());
        }
    }

    /**
     * Like spawnChickenForRider, but the boat makes the method_5873 call and no flag is set on the
     * new entity. ChickenEntityMixin has a separate test for this pairing, a class_1690 passenger
     * whose method_5854 returns the chicken, and raises such a boat by 0.8 of the height times
     * scale instead of 0.6.
     */
    private void spawnChickenForBoat(class_1690 boat, class_3218 world, double scale) {
        class_1428 chicken = new class_1428(class_1299.field_6132, world);
        chicken.method_5814(boat.method_23317(), boat.method_23318(), boat.method_23321());

        if (chicken.method_5996(class_5134.field_47760) != null) {
            chicken.method_5996(class_5134.field_47760).method_6192(scale);
        } else {
            LOGGER.warn("Could not get GENERIC_SCALE attribute for chicken!");
        }

        world.method_8649(chicken);

        boolean success = boat.method_5873(chicken, true);

        if (!success) {
            LOGGER.warn("Failed to make boat ride chicken!");
            chicken.method_31472();
        } else {
            LOGGER.debug("Mounted boat on chicken (scale {}): {}", scale, boat.method_5667());
        }
    }

    /**
     * The scale is a fixed 0.15 and ignores SCALE_CACHE. method_7217(true) and method_5684(true)
     * are set before the entity is added, and the new entity calls method_5873 with the arrow, so
     * it rides the arrow. Unlike the other helpers, a successful link is not logged.
     */
    private void spawnArrowTrailChicken(class_1667 arrow, class_3218 world) {
        class_1428 chicken = new class_1428(class_1299.field_6132, world);

        chicken.method_5814(arrow.method_23317(), arrow.method_23318(), arrow.method_23321());

        double scale = 0.15;
        if (chicken.method_5996(class_5134.field_47760) != null) {
            chicken.method_5996(class_5134.field_47760).method_6192(scale);
        } else {
            LOGGER.warn("Could not get GENERIC_SCALE attribute for arrow chicken!");
        }

        chicken.method_7217(true);
        chicken.method_5684(true);
        world.method_8649(chicken);

        boolean success = chicken.method_5873(arrow, true);

        if (!success) {
            LOGGER.warn("Failed to make chicken ride arrow!");
            chicken.method_31472();
        }
    }
}
