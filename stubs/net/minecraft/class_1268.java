// Stand-in for Minecraft 1.21.5's Hand (class_1268), not Mojang's code.
package net.minecraft;

public enum class_1268 {
    field_5808, // MAIN_HAND
    field_5810 // OFF_HAND
}
