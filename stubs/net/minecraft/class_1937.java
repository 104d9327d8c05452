// Stand-in for Minecraft's World: holds its entities, and ticks riders so their vehicles place them.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1937 {
    public final List<class_1297> entities = new ArrayList<>();

    public boolean method_8649(class_1297 entity) {
        entities.add(entity);
        return true;
    }

    public void tick() {
        for (class_1297 entity : entities) {
            if (entity.method_5765()) {
                entity.method_5854().method_24201(entity);
            }
        }
    }
}
