// Stand-in for Minecraft 1.21.5's World (class_1937), not Mojang's code: block states by position, the entities spawned
// in it, and its random. Unset positions hold air. Only server worlds are stood in, so isClient is always false.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class class_1937 implements class_1936 {
    private static final class_5455 REGISTRY_MANAGER = new class_5455();

    public final boolean field_9236;
    public final class_5819 field_9229;
    private final Map<class_2338, class_2680> blocks = new HashMap<>();
    private final List<class_1297> entities = new ArrayList<>();

    protected class_1937(long seed) {
        this.field_9236 = false;
        this.field_9229 = class_5819.create(seed);
    }

    public boolean method_8608() {
        return field_9236;
    }

    @Override
    public class_2680 method_8320(class_2338 pos) {
        return blocks.getOrDefault(pos, class_2246.field_10124.method_9564());
    }

    public boolean method_8501(class_2338 pos, class_2680 state) {
        return method_8652(pos, state, 3);
    }

    // setBlockState; the flags (block updates, client sync) have nothing to act on here
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        blocks.put(pos.method_10062(), state);
        return true;
    }

    // breakBlock: air in its place; with drop, its loot table would drop, and there are none here
    public boolean method_22352(class_2338 pos, boolean drop) {
        if (method_8320(pos).method_27852(class_2246.field_10124)) return false;
        return method_8501(pos, class_2246.field_10124.method_9564());
    }

    // every position that holds a block other than air
    public Map<class_2338, class_2680> getBlockStates() {
        Map<class_2338, class_2680> states = new HashMap<>(blocks);
        states.values().removeIf(state -> state.method_27852(class_2246.field_10124));
        return states;
    }

    public boolean method_8649(class_1297 entity) {
        return entities.add(entity);
    }

    public List<class_1297> iterateEntities() {
        return entities;
    }

    // syncWorldEvent: particles and sounds for the clients (2005 = bone meal); none render here
    public void method_20290(int event, class_2338 pos, int data) {
    }

    public class_5455 method_30349() {
        return REGISTRY_MANAGER;
    }

    // isReceivingRedstonePower: a redstone block beside the position powers it
    @Override
    public boolean method_49803(class_2338 pos) {
        for (class_2350 direction : class_2350.values()) {
            if (method_8320(pos.method_10093(direction)).method_27852(class_2246.REDSTONE_BLOCK)) return true;
        }
        return false;
    }
}
