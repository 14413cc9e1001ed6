// Stand-in for Minecraft 1.21.5's Enchantment (class_1887), not Mojang's code: an entry of the enchantment registry.
package net.minecraft;

public final class class_1887 {
}
