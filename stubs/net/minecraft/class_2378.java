// Stand-in for Minecraft 1.21.5's Registry (class_2378), not Mojang's code: values by id, in the order registered.
package net.minecraft;

import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_2378<T> implements Iterable<T> {
    private final Map<class_2960, T> byId = new LinkedHashMap<>();
    private final Map<T, class_2960> ids = new IdentityHashMap<>();
    private final class_2960 defaultId;

    // defaultId: what get answers for an unknown id (minecraft:air for blocks and items), or null
    public class_2378(class_2960 defaultId) {
        this.defaultId = defaultId;
    }

    public static <V, T extends V> T method_39197(class_2378<V> registry, class_5321<V> key, T entry) {
        // A repeated id replaces the entry here; Minecraft's registry throws instead.
        registry.byId.put(key.value(), entry);
        registry.ids.put(entry, key.value());
        return entry;
    }

    public class_2960 method_10221(T value) {
        return ids.get(value);
    }

    public T method_63535(class_2960 id) {
        T value = byId.get(id);
        return value != null || defaultId == null ? value : byId.get(defaultId);
    }

    public T method_29107(class_5321<T> key) {
        return method_63535(key.value());
    }

    public class_6880<T> method_47983(T value) {
        return new class_6880<>(value);
    }

    @Override
    public Iterator<T> iterator() {
        return byId.values().iterator();
    }
}
