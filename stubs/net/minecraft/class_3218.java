// Stand-in for Minecraft 1.21.5's ServerWorld (class_3218), not Mojang's code: a world with a seeded random.
package net.minecraft;

public class class_3218 extends class_1937 {
    public class_3218(long seed) {
        super(seed);
    }
}
