// Stand-in for Minecraft 1.21.5's Items (class_1802), not Mojang's code: the vanilla items the mod names. Every block
// of Blocks (class_2246) has its block item already, air included.
package net.minecraft;

public final class class_1802 {
    public static final class_1792 field_8162 = class_2246.field_10124.method_8389(); // AIR
    public static final class_1792 field_8600 = register("stick");
    public static final class_1792 field_8665 = register("charcoal");
    public static final class_1792 field_8797 = class_2246.COAL_BLOCK.method_8389();
    public static final class_1792 field_8614 = register("phantom_membrane");

    static {
        register("resin_clump");
    }

    private class_1802() {}

    private static class_1792 register(String path) {
        class_5321<class_1792> key = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("minecraft", path));
        return class_2378.method_39197(class_7923.field_41178, key, new class_1792(new class_1792.class_1793().method_63686(key)));
    }
}
