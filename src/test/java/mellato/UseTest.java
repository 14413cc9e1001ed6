/*
 * Tests using an item in the main hand on the top of POS through Game.useOnBlock. An attuned stick
 * grows a tree of its block on grass or dirt. A sneaking plain stick on the deadwood stick block
 * grows the attunement tree. Sticks and woven blocks turn into other items on two cauldrons, or
 * are placed as a block. placed reads every block state in the world except POS to see what a use
 * built. assertGiven checks a conversion twice, first with room in the inventory and then with
 * every slot full.
 */
package mellato;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2397;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

import standin.Game;

class UseTest extends GameTest {
    private static class_1269 use(class_1657 player) {
        // Every use is with the main hand on POS's UP face.
        return Game.useOnBlock(player, class_1268.field_5808, POS, class_2350.UP);
    }

    // what the use placed: every block in the world but the one it was used on
    private static Map<class_2338, class_2680> placed(class_1657 player) {
        // POS is removed so the map shows only blocks the use added.
        Map<class_2338, class_2680> placed = world(player).getBlockStates();
        placed.remove(POS);
        return placed;
    }

    /**
     * held is the same stack given to the player, so its count shows what each use took; the
     * second run reuses it.
     */
    private static void assertGiven(class_2248 target, class_1799 held, class_1799 given) {
        class_1657 player = player(1, target, held, class_1799.EMPTY);
        int count = held.method_7947();
        assertEquals(class_1269.field_5812, use(player));
        // Each conversion spends one held item and puts exactly one stack of the given item, of
        // the same size, into the inventory.
        assertEquals(count - 1, held.method_7947());
        assertEquals(1, player.getInventory().size());
        assertTrue(player.getInventory().get(0).method_31574(given.getItem()));
        assertEquals(given.method_7947(), player.getInventory().get(0).method_7947());

        // with every slot taken, what is given drops at the player's feet
        player = player(1, target, held, class_1799.EMPTY);
        // Thirty-six single membrane stacks fill every slot, so the given item has nowhere to go
        // but the ground.
        for (int slot = 0; slot < 36; slot++) player.method_7270(membranes(1));
        use(player);
        assertEquals(count - 2, held.method_7947());
        // Exactly one item entity must appear, holding the given item and count.
        assertEquals(1, drops(world(player)).size());
        assertTrue(drops(world(player)).get(0).method_31574(given.getItem()));
        assertEquals(given.method_7947(), drops(world(player)).get(0).method_7947());
    }

    @Test
    void attunedStickGrowsABigTreeOnGrassOrDirt() {
        boolean lotus = false;
        // Seeds 0 to 39, even seeds on one target block and odd seeds on the other, so both ground
        // blocks are covered.
        for (long seed = 0; seed < 40; seed++) {
            class_1657 player = player(seed, seed % 2 == 0 ? class_2246.field_10219 : class_2246.field_10566, attunedStick("minecraft:cherry_log"), class_1799.EMPTY);
            assertEquals(class_1269.field_5812, use(player));
            // Growing spends one stick of the two.
            assertEquals(1, player.method_6047().method_7947());
            Map<class_2338, class_2680> tree = placed(player);
            // Every tree has more than 20 blocks. Every one is a cherry log and is tagged, so
            // breaking it later gives attuned sticks.
            assertTrue(tree.size() > 20);
            for (Map.Entry<class_2338, class_2680> placed : tree.entrySet()) {
                assertTrue(placed.getValue().method_27852(block("minecraft:cherry_log")));
                assertTrue(DeadwoodTagManager.isTagged(world(player), placed.getKey()));
            }
            // the lotus: an 8-block cube over the block above, with a face of 32 carved into its +Z side
            lotus |= tree.size() == 480 && tree.keySet().stream().allMatch(p -> p.method_10263() >= -4 && p.method_10263() <= 3
                    && p.method_10264() >= 66 && p.method_10264() <= 73 && p.method_10260() >= -4 && p.method_10260() <= 3);
        }
        // At least one of the 40 seeds must have produced the lotus shape.
        assertTrue(lotus);
    }

    @Test
    void sneakingStickOnTheDeadwoodStickBlockGrowsTheAttunementTree() {
        // Plain sticks, no attunement; player() makes the player sneak.
        class_1657 player = player(1, DeadwoodStick.DEADWOOD_STICK_BLOCK, sticks(2), class_1799.EMPTY);
        assertEquals(class_1269.field_5812, use(player));
        assertEquals(1, player.method_6047().method_7947());
        Map<class_2338, class_2680> tree = world(player).getBlockStates();
        int stem = 0;
        while (tree.getOrDefault(POS.method_10086(stem), class_2246.field_10124.method_9564()).method_27852(class_2246.field_10556)) stem++;
        assertTrue(stem >= 3 && stem <= 5, "stem: " + stem);

        // Required kinds: ATTUNABLE_BLOCKS, three extra ids, and every registered class_2397
        // block. The tree must contain at least one of each, all tagged.
        List<class_2960> attunable = new ArrayList<>(DeadwoodStructures.ATTUNABLE_BLOCKS);
        for (String id : List.of("minecraft:nether_wart_block", "minecraft:warped_wart_block", "minecraft:mangrove_roots")) attunable.add(class_2960.method_12829(id));
        for (class_2248 block : class_7923.field_41175) if (block instanceof class_2397) attunable.add(class_7923.field_41175.method_10221(block));
        Set<class_2960> grown = new HashSet<>();
        for (Map.Entry<class_2338, class_2680> placed : tree.entrySet()) {
            grown.add(class_7923.field_41175.method_10221(placed.getValue().method_26204()));
            assertTrue(DeadwoodTagManager.isTagged(world(player), placed.getKey()));
        }
        assertTrue(grown.containsAll(attunable));
        // Growing drops no items.
        assertTrue(drops(world(player)).isEmpty());
    }

    @Test
    void stickOnCauldrons() {
        // One stick gives one field_8665 on the first cauldron and two field_8600 on the second;
        // three sticks cover both runs of assertGiven.
        assertGiven(class_2246.field_27098, sticks(3), new class_1799(class_1802.field_8665));
        assertGiven(class_2246.field_27097, sticks(3), new class_1799(class_1802.field_8600, 2));
    }

    @Test
    void wovenDeadwoodBlockOnCauldronsOrPlaced() {
        assertGiven(class_2246.field_27098, new class_1799(DeadwoodStick.DEADWOOD_STICK_BLOCK_ITEM, 3), new class_1799(class_1802.field_8797));
        // A woven block gives one field_8797 on the first cauldron and 18 field_8600 on the
        // second.
        assertGiven(class_2246.field_27097, new class_1799(DeadwoodStick.DEADWOOD_STICK_BLOCK_ITEM, 3), new class_1799(class_1802.field_8600, 18));

        class_1657 player = player(1, class_2246.field_10566, new class_1799(DeadwoodStick.DEADWOOD_STICK_BLOCK_ITEM, 3), class_1799.EMPTY);
        assertEquals(class_1269.field_5812, use(player));
        // On any other block the woven item is placed one block above POS in its default state,
        // and nothing else changes.
        assertEquals(Map.of(POS.method_10084(), DeadwoodStick.DEADWOOD_STICK_BLOCK.method_9564()), placed(player));
        assertEquals(2, player.method_6047().method_7947());
    }

    @Test
    void useRules() {
        // an unattuned stick, an id that names no block, or another block: PASS, nothing placed or used
        for (class_1657 player : List.of(player(1, class_2246.field_10219, sticks(2), class_1799.EMPTY),
                player(1, class_2246.field_10219, attunedStick("minecraft:no_such_block"), class_1799.EMPTY),
                player(1, class_2246.field_10219, attunedStick("Not An Id"), class_1799.EMPTY),
                player(1, block("minecraft:oak_log"), attunedStick("minecraft:cherry_log"), class_1799.EMPTY))) {
            // Each of the four cases returns field_5811, places nothing and keeps both sticks. The
            // cases are: an unattuned stick, an attuned id naming no block, an id that does not
            // parse, and a log as target instead of grass or dirt.
            assertEquals(class_1269.field_5811, use(player));
            assertEquals(Map.of(), placed(player));
            assertEquals(2, player.method_6047().method_7947());
        }

        // creative uses no stick
        class_1657 creative = player(1, class_2246.field_27098, sticks(2), class_1799.EMPTY);
        // In creative mode, the cauldron use leaves the stick count at 2.
        creative.creativeMode = true;
        use(creative);
        assertEquals(2, creative.method_6047().method_7947());

        // a grown tree's blocks are tagged: breaking one gives sticks attuned to that block
        class_1657 player = player(1, class_2246.field_10219, attunedStick("minecraft:cherry_log"), class_1799.EMPTY);
        use(player);
        // Breaks whichever grown position the map yields first; any of them works because every
        // tree block is tagged.
        Game.breakBlock(player, placed(player).keySet().iterator().next());
        assertFalse(drops(world(player)).isEmpty());
        // Every drop must be attuned to cherry_log, so the break produced no plain items.
        assertTrue(drops(world(player)).stream().allMatch(stack -> "minecraft:cherry_log".equals(attunedId(stack))));
    }
}
