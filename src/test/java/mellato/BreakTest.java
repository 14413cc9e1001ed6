/*
 * Tests what breaking a block through Game.breakBlock drops, and how a DeadwoodTagManager tag at
 * POS changes it. breakBlock places the block, optionally tags it, breaks it and returns only the
 * item entities added by that break. Tests can therefore reuse one player and world across many
 * breaks. miner gives the main-hand item Fortune and Silk Touch levels. Tests of random drops
 * repeat a break 30 to 50 times and check the counts against bounds or maxima rather than exact
 * values.
 */
package mellato;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.class_1540;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1893;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

import standin.Game;

class BreakTest extends GameTest {
    // a player holding a stick with these Fortune and Silk Touch levels
    private static class_1657 miner(int fortune, int silkTouch) {
        // The target block given here is irrelevant, because breakBlock puts its own block at POS
        // before each break.
        class_1657 player = player(1, class_2246.field_10124, new class_1799(class_1802.field_8600), class_1799.EMPTY);
        // The levels go on the main-hand stack, which is the tool used by Game.breakBlock.
        Game.enchant(world(player), player.method_6047(), class_1893.field_9130, fortune);
        Game.enchant(world(player), player.method_6047(), class_1893.field_9099, silkTouch);
        return player;
    }

    // the player breaks that block at POS; what it drops
    private static List<class_1799> breakBlock(class_1657 player, class_2248 block, boolean tagged) {
        // Replaces whatever is at POS, so repeated calls on one player start each break from a
        // fresh block.
        world(player).method_8501(POS, block.method_9564());
        if (tagged) DeadwoodTagManager.tag(world(player), POS);
        // Item entities from earlier breaks stay in the world, so their count is taken first and
        // only the later ones are returned.
        int before = drops(world(player)).size();
        assertTrue(Game.breakBlock(player, POS));
        // Every break must leave POS untagged, whether or not it was tagged before.
        assertFalse(DeadwoodTagManager.isTagged(world(player), POS));
        List<class_1799> drops = drops(world(player));
        // Only the entities added after index before are returned; for example 4 old drops and 6
        // after the break yield the last 2.
        return drops.subList(before, drops.size());
    }

    private static List<class_1799> attunedSticks(List<class_1799> drops, String blockId) {
        // Keeps only deadwood stick drops and requires each of them to be attuned to blockId;
        // drops of other items pass through unchecked.
        List<class_1799> sticks = drops.stream().filter(stack -> stack.method_31574(DeadwoodStick.DEADWOOD_STICK_ITEM)).toList();
        sticks.forEach(stick -> assertEquals(blockId, attunedId(stick)));
        return sticks;
    }

    private static long count(List<class_1799> drops, class_1792 item) {
        return drops.stream().filter(stack -> stack.method_31574(item)).count();
    }

    @Test
    void taggedBlockDropsOneToThreeAttunedSticks() {
        List<class_1799> drops = breakBlock(miner(0, 0), block("minecraft:oak_log"), true);
        int sticks = attunedSticks(drops, "minecraft:oak_log").size();
        assertTrue(sticks >= 1 && sticks <= 3, "sticks: " + sticks);
        // Every drop is a stick: a tagged oak log broken without enchantments adds nothing of its
        // own.
        assertEquals(sticks, drops.size());
    }

    @Test
    void taggedBlocksDropTheirExtras() {
        // Each listed block, when tagged, still drops exactly one of its own item beside the
        // sticks; the message names the block that failed.
        for (class_2248 block : List.of(class_2246.field_10580, class_2246.field_10240, class_2246.field_10556, block("minecraft:oak_leaves"), DeadwoodStick.PHANTOM_MEMBRANE_BLOCK)) {
            assertEquals(1, count(breakBlock(miner(0, 0), block, true), block.method_8389()), block.method_9518().getString());
        }
        // 0.2 x (1 + Fortune 4) = 1: the resin clump always drops
        class_1792 resin = class_7923.field_41178.method_63535(class_2960.method_60655("minecraft", "resin_clump"));
        // The oak log gets no resin even at Fortune 4, so the resin comes from pale oak wood only.
        assertEquals(1, count(breakBlock(miner(4, 0), block("minecraft:pale_oak_wood"), true), resin));
        assertEquals(0, count(breakBlock(miner(4, 0), block("minecraft:oak_log"), true), resin));
    }

    @Test
    void deadBushesAndLeavesDropDeadwoodSticks() {
        // 0.4 x (1 + Fortune 2) and 0.1 x (1 + Fortune 9) are capped at 1: a stick always drops
        assertNull(attunedId(breakBlock(miner(2, 0), class_2246.field_10428, false).get(0)));
        assertEquals(1, count(breakBlock(miner(2, 0), class_2246.field_10428, false), DeadwoodStick.DEADWOOD_STICK_ITEM));
        assertEquals(1, count(breakBlock(miner(9, 0), block("minecraft:birch_leaves"), false), DeadwoodStick.DEADWOOD_STICK_ITEM));
        // Even at Fortune 9, this untagged block drops nothing at all here.
        assertEquals(List.of(), breakBlock(miner(9, 0), class_2246.field_10566, false));
        // without Fortune, some breaks of a dead bush give none
        class_1657 player = miner(0, 0);
        int dropped = 0;
        // Fifty breaks of one dead bush each in the same seed-1 world. The total must fall between
        // 6 and 39, so both "never drops" and "always drops" fail.
        for (int i = 0; i < 50; i++) dropped += breakBlock(player, class_2246.field_10428, false).size();
        assertTrue(dropped > 5 && dropped < 40, "dropped: " + dropped);
    }

    @Test
    void phantomMembraneBlockDropsThreeToEightMembranes() {
        class_1657 player = miner(0, 0);
        for (int i = 0; i < 30; i++) {
            List<class_1799> drops = breakBlock(player, DeadwoodStick.PHANTOM_MEMBRANE_BLOCK, false);
            // Untagged, the membrane block yields exactly one stack of field_8614, sized 3 to 8
            // without Fortune.
            assertEquals(1, drops.size());
            assertTrue(drops.get(0).method_31574(class_1802.field_8614));
            assertTrue(drops.get(0).method_7947() >= 3 && drops.get(0).method_7947() <= 8);
        }
    }

    @Test
    void taggedSandDropsAttunedSticksWhenItBreaksOnLanding() {
        // Built directly rather than through player(), because no player breaks this block.
        class_3218 world = new class_3218(1);
        world.method_8501(POS, class_2246.SAND.method_9564());
        DeadwoodTagManager.tag(world, POS);
        // Turning the block into a falling entity clears the tag at POS and drops nothing yet.
        class_1540 falling = class_1540.spawnFromBlock(world, POS, class_2246.SAND.method_9564());
        assertFalse(DeadwoodTagManager.isTagged(world, POS));
        assertTrue(drops(world).isEmpty());
        // The landing spot is (0,60,0), not POS. The sticks are still attuned to sand, so the
        // attunement travels with the falling entity and is not read from POS.
        falling.onDestroyedOnLanding(class_2246.SAND, new class_2338(0, 60, 0));
        int sticks = attunedSticks(drops(world), "minecraft:sand").size();
        assertTrue(sticks >= 1 && sticks <= 3, "sticks: " + sticks);
    }

    @Test
    void dropRules() {
        // Fortune raises the upper bound: to 3 + Fortune sticks, and membranes to 8 + 2 x Fortune
        class_1657 fortuneThree = miner(3, 0);
        class_1657 fortuneTwo = miner(2, 0);
        // Running maxima over 40 breaks, since one break shows only one random draw.
        int mostSticks = 0;
        int mostMembranes = 0;
        for (int i = 0; i < 40; i++) {
            mostSticks = Math.max(mostSticks, attunedSticks(breakBlock(fortuneThree, block("minecraft:oak_log"), true), "minecraft:oak_log").size());
            // get(0) is the single membrane stack that an untagged membrane block drops.
            mostMembranes = Math.max(mostMembranes, breakBlock(fortuneTwo, DeadwoodStick.PHANTOM_MEMBRANE_BLOCK, false).get(0).method_7947());
        }
        // With Fortune 3 the top of 3 + 3 = 6 sticks must actually be reached within the 40
        // breaks.
        assertEquals(6, mostSticks);
        // Fortune 2 allows up to 8 + 2 × 2 = 12 membranes. At least one break must go past the
        // plain cap of 8.
        assertTrue(mostMembranes > 8 && mostMembranes <= 12, "membranes: " + mostMembranes);

        // Silk Touch stops the self-drop, not the sticks
        List<class_1799> silk = breakBlock(miner(0, 1), class_2246.field_10240, true);
        // With Silk Touch 1, the tagged block's own item is absent, but attuned sticks are still
        // present.
        assertEquals(0, count(silk, class_2246.field_10240.method_8389()));
        assertFalse(attunedSticks(silk, "minecraft:red_mushroom_block").isEmpty());

        // an untagged block gives no attuned stick
        assertEquals(List.of(), breakBlock(miner(0, 0), class_2246.field_10240, false));

        // a tag is used once: the block placed again at that spot gives none
        class_1657 player = miner(0, 0);
        // Same player and world for both breaks. The second break places an untagged oak log at
        // the same spot and must give nothing, so the first break used up the tag.
        assertFalse(breakBlock(player, block("minecraft:oak_log"), true).isEmpty());
        assertEquals(List.of(), breakBlock(player, block("minecraft:oak_log"), false));
    }
}
