// Stand-in for Minecraft 1.21.5's DataComponentTypes (class_9334), not Mojang's code.
package net.minecraft;

public final class class_9334 {
    public static final class_9331<class_9279> field_49628 = new class_9331<>(); // CUSTOM_DATA

    private class_9334() {}
}
