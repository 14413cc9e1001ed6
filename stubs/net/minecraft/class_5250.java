// Stand-in for Minecraft 1.21.5's MutableText (class_5250), not Mojang's code: a literal or a translation key, with the
// texts appended to it. A key resolves from assets/<namespace>/lang/en_us.json on the classpath, the namespace being
// the key's second part (item.<namespace>.<path>); a key with no entry shows as the key.
package net.minecraft;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_5250 implements class_2561 {
    private static final Map<String, Map<String, String>> LANGUAGES = new HashMap<>();

    private final String content;
    private final boolean translatable;
    private final List<class_2561> siblings = new ArrayList<>();

    class_5250(String content, boolean translatable) {
        this.content = content;
        this.translatable = translatable;
    }

    // formatted: a colour, which only a renderer shows
    public class_5250 method_27692(class_124 formatting) {
        return this;
    }

    public class_5250 method_10852(class_2561 text) {
        siblings.add(text);
        return this;
    }

    @Override
    public class_5250 method_27661() {
        class_5250 copy = new class_5250(content, translatable);
        copy.siblings.addAll(siblings);
        return copy;
    }

    @Override
    public String getString() {
        StringBuilder string = new StringBuilder(translatable ? translate(content) : content);
        for (class_2561 sibling : siblings) string.append(sibling.getString());
        return string.toString();
    }

    @Override
    public String toString() {
        return getString();
    }

    private static synchronized String translate(String key) {
        String[] parts = key.split("\\.");
        // Only the file of the key's second part is read; the game merges every namespace's file,
        // so keys like itemGroup.x miss here.
        String namespace = parts.length > 1 ? parts[1] : "minecraft";
        return LANGUAGES.computeIfAbsent(namespace, class_5250::load).getOrDefault(key, key);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, String> load(String namespace) {
        try (InputStream in = class_5250.class.getClassLoader().getResourceAsStream("assets/" + namespace + "/lang/en_us.json")) {
            return in == null ? Map.of() : new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Map.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
