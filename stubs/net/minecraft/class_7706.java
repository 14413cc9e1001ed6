// Stand-in for Minecraft 1.21.5's ItemGroups (class_7706), not Mojang's code: the vanilla tabs the mod adds to, each
// registered with a few vanilla entries.
package net.minecraft;

public final class class_7706 {
    public static final class_5321<class_1761> field_40195 = register("building_blocks", "Building Blocks", class_2246.COAL_BLOCK);
    public static final class_5321<class_1761> field_41062 = register("ingredients", "Ingredients", class_1802.field_8600, class_1802.field_8665, class_1802.field_8614);

    private class_7706() {}

    private static class_5321<class_1761> register(String path, String name, class_1935... items) {
        class_5321<class_1761> key = class_5321.method_29179(class_7924.field_44688, class_2960.method_60655("minecraft", path));
        class_2378.method_39197(class_7923.field_44687, key, new class_1761.class_7913()
                .method_47320(() -> new class_1799(items[0]))
                .method_47321(class_2561.method_43470(name))
                .method_47317((displayContext, entries) -> {
                    for (class_1935 item : items) entries.method_45421(item);
                })
                .method_47324());
        return key;
    }
}
