// Stand-in for Minecraft 1.21.5's ItemEntity (class_1542), not Mojang's code: a dropped stack lying in the world.
package net.minecraft;

public class class_1542 extends class_1297 {
    private final class_1799 stack;

    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) {
        super(world);
        setPosition(x, y, z);
        this.stack = stack;
    }

    public class_1799 getStack() {
        return stack;
    }

    // setToDefaultPickupDelay: nothing picks items up here, so there is no delay to keep
    public void method_6988() {
    }
}
