// Stand-in for Minecraft 1.21.5's FallingBlockEntity (class_1540), not Mojang's code: a block taken out of the world
// to fall. It neither moves nor keeps the block here: the game's part says when it lands and breaks.
package net.minecraft;

public class class_1540 extends class_1297 {
    private class_1540(class_1937 world, double x, double y, double z) {
        super(world);
        setPosition(x, y, z);
    }

    public static class_1540 spawnFromBlock(class_1937 world, class_2338 pos, class_2680 state) {
        class_1540 entity = new class_1540(world, pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5);
        world.method_8652(pos, class_2246.field_10124.method_9564(), 3);
        world.method_8649(entity);
        return entity;
    }

    // when it lands where its block can't be placed, it breaks; a landing block would react, and none does here
    public void onDestroyedOnLanding(class_2248 block, class_2338 pos) {
    }
}
