// Stand-in for Minecraft 1.21.5's RegistryEntry (class_6880), not Mojang's code: a reference to a registered value.
package net.minecraft;

public record class_6880<T>(T value) {
}
