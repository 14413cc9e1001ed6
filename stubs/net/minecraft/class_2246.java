// Stand-in for Minecraft 1.21.5's Blocks (class_2246), not Mojang's code: the vanilla blocks the mod names, by field or
// by id, each registered with its block item, and sand and the redstone block that the game's part uses.
package net.minecraft;

public final class class_2246 {
    public static final class_2248 field_10124 = register("air"); // AIR
    public static final class_2248 field_10219 = register("grass_block");
    public static final class_2248 field_10566 = register("dirt");
    public static final class_2248 field_10428 = register("dead_bush");
    public static final class_2248 field_10580 = register("brown_mushroom_block");
    public static final class_2248 field_10240 = register("red_mushroom_block");
    public static final class_2248 field_10556 = register("mushroom_stem");
    public static final class_2248 field_27097 = register("water_cauldron");
    public static final class_2248 field_27098 = register("lava_cauldron");
    public static final class_2248 SAND = register("sand");
    public static final class_2248 REDSTONE_BLOCK = register("redstone_block");
    public static final class_2248 COAL_BLOCK = register("coal_block");

    static {
        for (String wood : new String[] {"oak", "spruce", "birch", "jungle", "acacia", "dark_oak", "mangrove", "cherry", "pale_oak"}) {
            register(wood + "_log");
            register(wood + "_wood");
            register(wood + "_leaves");
        }
        for (String fungus : new String[] {"crimson", "warped"}) {
            register(fungus + "_stem");
            register(fungus + "_hyphae");
        }
        for (String path : new String[] {"bamboo_block", "nether_wart_block", "warped_wart_block", "mangrove_roots", "azalea_leaves", "flowering_azalea_leaves"}) {
            register(path);
        }
    }

    private class_2246() {}

    private static class_2248 register(String path) {
        class_2960 id = class_2960.method_60655("minecraft", path);
        class_5321<class_2248> key = class_5321.method_29179(class_7924.field_41254, id);
        class_4970.class_2251 settings = class_4970.class_2251.method_9637().method_63500(key);
        // Only _leaves names get the leaves class; sand, logs, cauldrons and the rest are plain
        // blocks here, unlike their own classes in the game.
        class_2248 block = class_2378.method_39197(class_7923.field_41175, key, path.endsWith("_leaves") ? new class_2397(settings) : new class_2248(settings));
        class_5321<class_1792> itemKey = class_5321.method_29179(class_7924.field_41197, id);
        // Every block gets an item here; the game's water and lava cauldrons have none.
        class_2378.method_39197(class_7923.field_41178, itemKey, new class_1747(block, new class_1792.class_1793().method_63686(itemKey)));
        return block;
    }
}
