// Stand-in for Minecraft's ChickenEntity: the jockey flag, baby flag, and its own passenger placement.
package net.minecraft;

public class class_1428 extends class_1309 {
    private boolean jockey;
    private boolean baby;

    public class_1428(class_1299<?> type, class_1937 world) {
        super(type, world);
    }

    public boolean method_6472() { return jockey; }
    public void method_6473(boolean jockey) { this.jockey = jockey; }
    public boolean method_6109() { return baby; }
    public void method_7217(boolean baby) { this.baby = baby; }

    @Override
    protected void method_5865(class_1297 passenger, class_1297.class_4738 positionUpdater) {
        super.method_5865(passenger, positionUpdater);
        if (passenger instanceof class_1309 living) {
            living.method_5636(bodyYaw);
        }
    }
}
