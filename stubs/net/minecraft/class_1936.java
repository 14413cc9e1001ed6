// Stand-in for Minecraft 1.21.5's WorldAccess (class_1936), not Mojang's code.
package net.minecraft;

public interface class_1936 extends class_1922 {
    // isReceivingRedstonePower
    boolean method_49803(class_2338 pos);
}
