// Stand-in for Minecraft 1.21.5's Block (class_2248), not Mojang's code. A block has a single state here.
package net.minecraft;

public class class_2248 extends class_4970 implements class_1935 {
    private final class_2680 defaultState = new class_2680(this);
    class_1792 item;

    public class_2248(class_4970.class_2251 settings) {
        super(settings);
    }

    public final class_2680 method_9564() {
        return defaultState;
    }

    // getName: block.<namespace>.<path>, resolved from the lang files
    public class_5250 method_9518() {
        return class_2561.method_43471("block." + registryKey.value().namespace() + "." + registryKey.value().path());
    }

    @Override
    public class_1792 method_8389() {
        return item != null ? item : class_1802.field_8162;
    }

    // after a player (not in creative) broke the block with that tool: its drops (server side)
    public void afterBreak(class_1937 world, class_1657 player, class_2338 pos, class_2680 state, class_2586 blockEntity, class_1799 tool) {
        if (world instanceof class_3218 serverWorld) {
            onStacksDropped(state, serverWorld, pos, tool, true);
        }
    }
}
