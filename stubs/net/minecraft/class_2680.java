// Stand-in for Minecraft 1.21.5's BlockState (class_2680), not Mojang's code: the one state of its block.
package net.minecraft;

public final class class_2680 {
    private final class_2248 block;

    class_2680(class_2248 block) {
        this.block = block;
    }

    public class_2248 method_26204() {
        return block;
    }

    public boolean method_27852(class_2248 block) {
        return this.block == block;
    }

    public class_265 getCollisionShape(class_1922 world, class_2338 pos, class_3726 context) {
        return block.method_9549(this, world, pos, context);
    }

    public class_265 getCameraCollisionShape(class_1922 world, class_2338 pos, class_3726 context) {
        return block.method_26159(this, world, pos, context);
    }

    @Override
    public String toString() {
        // Gives just the id, such as minecraft:sand; the game prints Block{minecraft:sand} plus
        // any properties.
        return String.valueOf(class_7923.field_41175.method_10221(block));
    }
}
