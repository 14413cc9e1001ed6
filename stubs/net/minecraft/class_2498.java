// Stand-in for Minecraft 1.21.5's BlockSoundGroup (class_2498), not Mojang's code: no sounds play here.
package net.minecraft;

public final class class_2498 {
    public static final class_2498 field_11547 = new class_2498(); // WOOD
    public static final class_2498 field_11543 = new class_2498(); // WOOL
}
