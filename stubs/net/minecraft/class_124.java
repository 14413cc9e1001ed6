// Stand-in for Minecraft 1.21.5's Formatting (class_124), not Mojang's code: the colours the mod uses.
package net.minecraft;

public enum class_124 {
    field_1080, // GRAY
    field_1065, // GOLD
    field_1077, // DARK_GREEN
    field_1060, // GREEN
    field_1054, // YELLOW
    field_1075, // AQUA
    field_1064 // DARK_PURPLE
}
