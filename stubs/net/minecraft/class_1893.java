// Stand-in for Minecraft 1.21.5's Enchantments (class_1893), not Mojang's code: the keys of the enchantments the mod reads.
package net.minecraft;

public final class class_1893 {
    public static final class_5321<class_1887> field_9130 = class_5321.method_29179(class_7924.field_41265, class_2960.method_60655("minecraft", "fortune"));
    public static final class_5321<class_1887> field_9099 = class_5321.method_29179(class_7924.field_41265, class_2960.method_60655("minecraft", "silk_touch"));

    private class_1893() {}
}
