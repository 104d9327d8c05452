// Stand-in for the game's server main, as the example: run with the loader stand-in as java agent, it spawns a few
// entities into a server world, ticks it once so that riders are placed, and prints what rides what, and where.
package net.minecraft.server;

import java.util.List;

import net.minecraft.*;

public class Main {
    public static void main(String[] args) {
        class_3218 world = new class_3218();
        class_1657 player = new class_1657(class_1299.field_6097, world);
        class_1667 playerArrow = new class_1667(class_1299.field_6122, world);
        playerArrow.method_7432(player);
        class_1667 skeletonArrow = new class_1667(class_1299.field_6122, world);
        skeletonArrow.method_7432(new class_1309(class_1299.field_6137, world));

        List<class_1297> spawned = List.of(new class_1309(class_1299.field_6051, world),
                new class_1690(class_1299.field_6121, world), new class_1510(class_1299.field_6116, world),
                player, playerArrow, skeletonArrow);
        for (class_1297 entity : spawned) {
            entity.method_5814(10 * spawned.indexOf(entity), 64, 0);
            world.method_8649(entity);
        }
        world.tick();

        for (class_1297 entity : world.entities) {
            System.out.printf("%s at (%.2f, %.2f, %.2f)", name(world, entity),
                    entity.method_23317(), entity.method_23318(), entity.method_23321());
            if (entity instanceof class_1428 chicken) {
                System.out.print(", scale " + chicken.method_45325(class_5134.field_47760));
            }
            if (entity.method_5765()) {
                System.out.print(", rides " + name(world, entity.method_5854()));
            }
            for (class_1297 passenger : world.entities) {
                if (passenger.method_5854() == entity) System.out.print(", carries " + name(world, passenger));
            }
            System.out.println();
        }
    }

    private static String name(class_1937 world, class_1297 entity) {
        String type = entity.method_5864().method_5882().replace("entity.minecraft.", "");
        return type + " #" + world.entities.indexOf(entity);
    }
}
