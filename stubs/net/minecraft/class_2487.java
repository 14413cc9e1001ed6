// Stand-in for Minecraft 1.21.5's NbtCompound (class_2487), not Mojang's code: string values by key.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

public final class class_2487 {
    /**
     * Only string values are held; the game's compound keeps typed elements of any NBT kind.
     */
    private final Map<String, String> values = new HashMap<>();

    public boolean method_10545(String key) {
        return values.containsKey(key);
    }

    public Optional<String> method_10558(String key) {
        return Optional.ofNullable(values.get(key));
    }

    public void method_10582(String key, String value) {
        values.put(key, value);
    }

    public class_2487 copy() {
        class_2487 copy = new class_2487();
        copy.values.putAll(values);
        return copy;
    }
}
