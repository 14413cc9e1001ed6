// Stand-in for Minecraft 1.21.5's MobEntity (class_1308), not Mojang's code: an entity that is not a player.
package net.minecraft;

public class class_1308 extends class_1297 {
    public class_1308(class_1937 world) {
        super(world);
    }
}
