// Stand-in for Minecraft 1.21.5's TooltipType (class_1836), not Mojang's code: basic, or advanced (F3+H).
package net.minecraft;

public enum class_1836 {
    BASIC,
    ADVANCED;

    public boolean method_8035() {
        return this == ADVANCED;
    }
}
