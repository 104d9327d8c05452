// Stand-in for Minecraft's Entity: type, world, position, yaw and riding state, placing passengers the game's way.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class class_1297 {
    private final class_1299<?> type;
    private final class_1937 world;
    private final UUID uuid = UUID.randomUUID();
    private final List<class_1297> passengers = new ArrayList<>();
    private class_1297 vehicle;
    private double x, y, z;
    private float yaw;
    private boolean invulnerable;

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
    }

    /** Entity.PositionUpdater */
    public interface class_4738 {
        void accept(class_1297 entity, double x, double y, double z);
    }

    public class_1299<?> method_5864() { return type; }
    public UUID method_5667() { return uuid; }
    public double method_23317() { return x; }
    public double method_23318() { return y; }
    public double method_23321() { return z; }
    public float method_36454() { return yaw; }
    public void method_36456(float yaw) { this.yaw = yaw; }
    public boolean method_5655() { return invulnerable; }
    public void method_5684(boolean invulnerable) { this.invulnerable = invulnerable; }
    public class_4050 method_18376() { return class_4050.field_18076; }

    /** Only a chicken's size is ever read: 0.7 high, whatever its scale. */
    public class_4048 method_18377(class_4050 pose) { return new class_4048(0.7F); }

    public void method_5814(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * Minecraft first dismounts from any current vehicle and checks whether the ride is allowed.
     * This stub refuses only itself and the same vehicle, and the old vehicle keeps this entity as
     * a passenger.
     */
    public boolean method_5873(class_1297 vehicle, boolean force) {
        if (vehicle == this || vehicle == this.vehicle) {
            return false;
        }
        this.vehicle = vehicle;
        vehicle.passengers.add(this);
        return true;
    }

    public boolean method_5782() { return !passengers.isEmpty(); }
    public boolean method_5765() { return vehicle != null; }
    public class_1297 method_5854() { return vehicle; }

    public void method_31472() { world.entities.remove(this); }

    /** Called by a passenger's tick. */
    public final void method_24201(class_1297 passenger) {
        method_5865(passenger, class_1297::method_5814);
    }

    /** The stand-in's own placement: the passenger at the vehicle's position. */
    protected void method_5865(class_1297 passenger, class_4738 positionUpdater) {
        positionUpdater.accept(passenger, x, y, z);
    }
}
