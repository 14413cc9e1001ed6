// Stand-in for Minecraft 1.21.5's ItemStack (class_1799), not Mojang's code: an item, a count, data components and
// enchantment levels.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class class_1799 {
    public static final class_1799 EMPTY = new class_1799(class_1802.field_8162, 0);

    private final class_1792 item;
    private int count;
    private final Map<class_9331<?>, Object> components = new HashMap<>();
    final Map<class_6880<class_1887>, Integer> enchantments = new HashMap<>();

    public class_1799(class_1935 item) {
        this(item, 1);
    }

    public class_1799(class_1935 item, int count) {
        this.item = item.method_8389();
        this.count = count;
    }

    public class_1792 getItem() {
        return method_7960() ? class_1802.field_8162 : item;
    }

    public boolean method_31574(class_1792 item) {
        return getItem() == item;
    }

    public void method_7934(int amount) {
        count -= amount;
    }

    public int method_7947() {
        return method_7960() ? 0 : count;
    }

    public boolean method_7960() {
        return item == class_1802.field_8162 || count <= 0;
    }

    @SuppressWarnings("unchecked")
    public <T> T method_58694(class_9331<? extends T> type) {
        // Only components set on this stack are found; the game's stack also falls back to its
        // item's defaults.
        return (T) components.get(type);
    }

    @SuppressWarnings("unchecked")
    public <T> T method_57379(class_9331<? super T> type, T value) {
        return (T) components.put(type, value);
    }

    public void addEnchantment(class_6880<class_1887> enchantment, int level) {
        enchantments.put(enchantment, level);
    }

    public class_1799 copy() {
        // An empty stack is copied too; the game returns EMPTY for it.
        class_1799 copy = new class_1799(item, count);
        copy.components.putAll(components);
        copy.enchantments.putAll(enchantments);
        return copy;
    }

    // getTooltip: the name line, then the item's own lines
    public List<class_2561> getTooltip(class_1792.class_9635 context, class_1836 type) {
        List<class_2561> lines = new ArrayList<>();
        lines.add(getItem().method_63680());
        getItem().method_67187(this, context, class_10712.DEFAULT, lines::add, type);
        return lines;
    }

    @Override
    public String toString() {
        return method_7947() + " " + class_7923.field_41178.method_10221(getItem());
    }
}
