// Stand-in for Minecraft's ServerWorld: an entity spawned here loads, so Fabric API's ENTITY_LOAD fires for it.
package net.minecraft;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;

public class class_3218 extends class_1937 {
    @Override
    public boolean method_8649(class_1297 entity) {
        // Adds and fires even for an entity already present; Minecraft's server world refuses a
        // duplicate UUID and returns false.
        super.method_8649(entity);
        ServerEntityEvents.ENTITY_LOAD.invoker().onLoad(entity, this);
        return true;
    }
}
