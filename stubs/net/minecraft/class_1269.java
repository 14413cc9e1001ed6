// Stand-in for Minecraft 1.21.5's ActionResult (class_1269), not Mojang's code.
package net.minecraft;

public enum class_1269 {
    field_5811, // PASS
    field_5812 // SUCCESS
}
