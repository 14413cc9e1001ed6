// Stand-in for Minecraft 1.21.5's EnchantmentHelper (class_1890), not Mojang's code.
package net.minecraft;

public final class class_1890 {
    private class_1890() {}

    // getLevel: the level of that enchantment on the stack, 0 when it has none
    public static int method_8225(class_6880<class_1887> enchantment, class_1799 stack) {
        return stack.enchantments.getOrDefault(enchantment, 0);
    }
}
