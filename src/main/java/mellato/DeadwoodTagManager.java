/*
 * Keeps a per-world set of tagged positions so that generated structures can be checked and
 * untagged later. The world map is weakly keyed, so a world's set can be dropped once the world
 * object is no longer strongly referenced. Sets are created only when tagging. isTagged and untag
 * treat a world with no set as having nothing tagged.
 */
package mellato;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import net.minecraft.class_2338;
import net.minecraft.class_3218;

public final class DeadwoodTagManager {
    private static final Map<class_3218, Set<class_2338>> TAGGED = new WeakHashMap<>();

    private DeadwoodTagManager() {}

    private static Set<class_2338> getSet(class_3218 world) {
        // Creates the set lazily on the first tag for a world.
        return TAGGED.computeIfAbsent(world, w -> new HashSet<>());
    }

    public static void tag(class_3218 world, class_2338 pos) {
        // Stores the result of method_10062 rather than the passed position. Lookups rely on
        // position equality.
        getSet(world).add(pos.method_10062());
    }

    public static void tag(class_3218 world, Iterable<class_2338> positions) {
        Set<class_2338> set = getSet(world);
        for (class_2338 p : positions) set.add(p.method_10062());
    }

    public static boolean isTagged(class_3218 world, class_2338 pos) {
        Set<class_2338> set = TAGGED.get(world);
        // A world that was never tagged has no set and reports false.
        return set != null && set.contains(pos);
    }

    public static void untag(class_3218 world, class_2338 pos) {
        Set<class_2338> set = TAGGED.get(world);
        if (set != null) set.remove(pos);
    }
}
