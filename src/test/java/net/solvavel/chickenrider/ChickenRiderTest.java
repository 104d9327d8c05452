/*
 * Checks the mod's chicken-riding rules end to end. Each test spawns entities into a server-world
 * stub, whose spawn fires ENTITY_LOAD so every registered listener runs. It then inspects the
 * resulting chickens through their vehicle links and scale attribute. The placement test also
 * ticks the world so vehicles place their passengers.
 */
package net.solvavel.chickenrider;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

/** Runs under the loader stand-in, which has woven the mixin and started the mod. */
class ChickenRiderTest {
    /**
     * JUnit builds a new instance per test method by default, so each test starts with an empty
     * world, while ENTITY_LOAD listeners are static and stay shared.
     */
    private final class_3218 world = new class_3218();

    private <T extends class_1297> T spawn(T entity) {
        // The position is set before the spawn, so it is already in place when ENTITY_LOAD fires;
        // the arrow helper likewise sets the owner before spawning.
        entity.method_5814(0, 64, 0);
        world.method_8649(entity);
        return entity;
    }

    private class_1667 arrow(class_1297 owner) {
        class_1667 arrow = new class_1667(class_1299.field_6122, world);
        arrow.method_7432(owner);
        return arrow;
    }

    private class_1428 riderOf(class_1297 vehicle) {
        // Finds the first world entity whose vehicle is the given one. It throws
        // NoSuchElementException when nothing rides it and ClassCastException when the rider is
        // not a chicken.
        return (class_1428) world.entities.stream().filter(e -> e.method_5854() == vehicle).findFirst().orElseThrow();
    }

    private static double scale(class_1428 chicken) {
        return chicken.method_45325(class_5134.field_47760);
    }

    @Test
    void listedMobRidesFlaggedChickenOfItsScale() {
        class_1428 chicken = (class_1428) spawn(new class_1309(class_1299.field_6051, world)).method_5854();
        assertTrue(chicken.method_6472());
        assertEquals(2.0, scale(chicken));
    }

    @Test
    void dragonCarriesInvulnerableChicken() {
        class_1428 chicken = riderOf(spawn(new class_1510(class_1299.field_6116, world)));
        assertTrue(chicken.method_5655());
        assertEquals(7.0, scale(chicken));
    }

    @Test
    void boatRidesChickenOfItsScale() {
        class_1428 chicken = (class_1428) spawn(new class_1690(class_1299.field_6121, world)).method_5854();
        assertFalse(chicken.method_6472());
        assertEquals(2.0, scale(chicken));
    }

    @Test
    void playerArrowCarriesTinyBabyChicken() {
        class_1428 chicken = riderOf(spawn(arrow(new class_1657(class_1299.field_6097, world))));
        assertTrue(chicken.method_6109() && chicken.method_5655());
        assertEquals(0.15, scale(chicken));
    }

    @Test
    void chickensPlaceTheirPassengers() {
        class_1309 zombie = spawn(new class_1309(class_1299.field_6051, world));
        zombie.method_5854().method_36456(90);
        class_1690 boat = spawn(new class_1690(class_1299.field_6121, world));
        class_1428 ordinary = spawn(new class_1428(class_1299.field_6132, world));
        class_1309 passenger = new class_1309(class_1299.field_6051, world);
        passenger.method_5873(ordinary, true);
        world.method_8649(passenger);
        world.tick();
        // The stub placement alone would leave the zombie at its chicken's own position with head
        // yaw 0, so 64.84, 90 and the boat's 65.12 come from the woven placement. The rider of the
        // ordinary chicken keeps the stub's 64.
        assertEquals(64.84, zombie.method_23318(), 1e-6);
        assertEquals(90, zombie.method_5791());
        assertEquals(65.12, boat.method_23318(), 1e-6);
        assertEquals(64, passenger.method_23318());
    }

    @Test
    void noChickenForSkippedEntities() {
        class_1667 carrying = arrow(new class_1657(class_1299.field_6097, world));
        new class_1690(class_1299.field_6121, world).method_5873(carrying, true);
        class_1309 riding = new class_1309(class_1299.field_6051, world);
        riding.method_5873(new class_1690(class_1299.field_6121, world), true);
        List.of(new class_1657(class_1299.field_6097, world), new class_1428(class_1299.field_6132, world),
                new class_1309(class_1299.field_6122, world), riding, carrying,
                arrow(new class_1309(class_1299.field_6137, world))).forEach(this::spawn);
        // Six spawns give six entities, so any chicken added by a listener would raise the count;
        // the boats built above are never spawned and are not counted.
        assertEquals(6, world.entities.size());

        class_1309 zombie = new class_1309(class_1299.field_6051, world);
        // Fired with a plain class_1937 rather than the server world, so the zombie must stay
        // unmounted after a load outside a server world.
        ServerEntityEvents.ENTITY_LOAD.invoker().onLoad(zombie, new class_1937());
        assertFalse(zombie.method_5765());
    }
}
