package mellato.block;

import mellato.DeadwoodStick;

import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3726;
import net.minecraft.class_3727;
import net.minecraft.class_4970;

/**
 * Block whose collision shape depends on two things: whether any membrane in its face-connected
 * group is powered, and whether the colliding entity is a player.
 */
public class PhantomMembraneBlock extends class_2248 {
    public PhantomMembraneBlock(class_4970.class_2251 settings) {
        super(settings);
    }
    private boolean isPowered(class_1922 world, class_2338 pos) {
        if (world instanceof class_1936 worldAccess) {
            return worldAccess.method_49803(pos);
        }
        return false;
    }

    /**
     * Breadth-first walk over face-adjacent membranes starting at pos, returning true at the first
     * powered one. The start position is checked even if it is not a membrane.
     */
    private boolean isEffectivelyPowered(class_1922 world, class_2338 pos) {
        // If we can access neighbors, perform a BFS through connected Phantom Membranes
        if (world instanceof class_1936 worldAccess) {
            final int maxVisited = 256; // safety cap to avoid excessive traversal
            ArrayDeque<class_2338> queue = new ArrayDeque<>();
            Set<class_2338> visited = new HashSet<>();
            class_2338 start = pos.method_10062();
            queue.add(start);
            visited.add(start);
            // The cap is tested only between dequeues, so visited can overshoot 256 by up to six.
            // In a larger group, a powered membrane beyond the cap is never reached and the result
            // is false.
            while (!queue.isEmpty() && visited.size() <= maxVisited) {
                class_2338 cur = queue.removeFirst();
                // If this membrane is receiving power, the whole connected region is powered
                if (worldAccess.method_49803(cur)) return true;
                for (class_2350 d : class_2350.values()) {
                    class_2338 nxt = cur.method_10093(d);
                    // Checking visited before reading the neighbour's state keeps each membrane
                    // queued at most once.
                    if (visited.contains(nxt)) continue;
                    class_2680 s = worldAccess.method_8320(nxt);
                    if (s.method_27852(DeadwoodStick.PHANTOM_MEMBRANE_BLOCK)) {
                        visited.add(nxt.method_10062());
                        queue.addLast(nxt.method_10062());
                    }
                }
            }
            return false; // no powered membrane found on this connected region
        }
        // Fallback: just return this block's own power state
        return isPowered(world, pos);
    }

    /**
     * Every shape query repeats the walk, so one call can read up to a few hundred block states.
     */
    public class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        boolean powered = isEffectivelyPowered(world, pos);
        if (context instanceof class_3727 shapeContext) {
            class_1297 entity = shapeContext.method_32480();
            boolean isPlayer = entity instanceof class_1657;
            if (!powered) {
                // unpowered: players pass; mobs/items (or no entity) blocked
                return isPlayer ? class_259.method_1073() : class_259.method_1077();
            } else {
                // powered: players blocked; mobs pass
                return isPlayer ? class_259.method_1077() : class_259.method_1073();
            }
        }
        // Fallback (e.g., no entity context): powered ghost (empty), unpowered solid
        return powered ? class_259.method_1073() : class_259.method_1077();
    }

    public class_265 method_26159(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        // Same shape as method_9549
        return method_9549(state, world, pos, context);
    }
}
