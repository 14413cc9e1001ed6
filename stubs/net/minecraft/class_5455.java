// Stand-in for Minecraft 1.21.5's DynamicRegistryManager (class_5455), not Mojang's code: the world's data-driven
// registries; here only the enchantments, with the two that the mod reads.
package net.minecraft;

import java.util.Map;

public final class class_5455 {
    private final Map<class_5321<?>, class_2378<?>> registries;

    public class_5455() {
        class_2378<class_1887> enchantments = new class_2378<>(null);
        class_2378.method_39197(enchantments, class_1893.field_9130, new class_1887());
        class_2378.method_39197(enchantments, class_1893.field_9099, new class_1887());
        registries = Map.of(class_7924.field_41265, enchantments);
    }

    @SuppressWarnings("unchecked")
    public <E> class_2378<E> method_30530(class_5321<? extends class_2378<? extends E>> key) {
        class_2378<?> registry = registries.get(key);
        if (registry == null) throw new IllegalStateException("Missing registry: " + key);
        return (class_2378<E>) registry;
    }
}
