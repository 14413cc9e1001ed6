/*
 * Tests what happens when a sneaking player attacks the top face of POS through Game.attackBlock.
 * Membranes in the main hand turn the deadwood stick block into the phantom membrane block. Sticks
 * in the main hand with membranes in the off hand tag the target in DeadwoodTagManager. Each case
 * builds its own world and player through GameTest.player, then checks the returned result, the
 * block at POS, both hand counts and the tag. A creative player gets the same effect without
 * spending any item.
 */
package mellato;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2350;

import org.junit.jupiter.api.Test;

import standin.Game;

class AttackTest extends GameTest {
    private static class_1269 attack(class_1657 player) {
        // Every attack in these tests hits POS on its UP face, so the outcome depends only on the
        // player, the hands and the block.
        return Game.attackBlock(player, POS, class_2350.UP);
    }

    /**
     * Checks that the attack was ignored as a whole. The result must be field_5811, which the
     * attack callback chain treats as a pass. The block must be unchanged, both hand counts must
     * equal the given numbers, and POS must stay untagged.
     */
    private static void assertNothingChanged(class_1657 player, class_2248 block, int mainCount, int offCount) {
        assertEquals(class_1269.field_5811, attack(player));
        assertTrue(world(player).method_8320(POS).method_27852(block));
        assertEquals(mainCount, player.method_6047().method_7947());
        assertEquals(offCount, player.method_6079().method_7947());
        assertFalse(DeadwoodTagManager.isTagged(world(player), POS));
    }

    @Test
    void membraneTurnsTheDeadwoodStickBlockIntoThePhantomMembraneBlock() {
        class_1657 player = player(1, DeadwoodStick.DEADWOOD_STICK_BLOCK, membranes(5), class_1799.EMPTY);
        assertEquals(class_1269.field_5812, attack(player));
        assertTrue(world(player).method_8320(POS).method_27852(DeadwoodStick.PHANTOM_MEMBRANE_BLOCK));
        assertEquals(4, player.method_6047().method_7947());

        // The same five membranes used on another block do nothing, so the conversion applies only
        // to the deadwood stick block.
        assertNothingChanged(player(1, class_2246.field_10566, membranes(5), class_1799.EMPTY), class_2246.field_10566, 5, 0);
    }

    @Test
    void stickWithMembraneInTheOffHandTagsTheBlock() {
        // Tagging spends one item from each hand: the 3 sticks fall to 2 and the 5 membranes fall
        // to 4.
        class_1657 player = player(1, class_2246.field_10566, sticks(3), membranes(5));
        assertEquals(class_1269.field_5812, attack(player));
        assertTrue(DeadwoodTagManager.isTagged(world(player), POS));
        assertEquals(2, player.method_6047().method_7947());
        assertEquals(4, player.method_6079().method_7947());
    }

    @Test
    void phantomMembraneBlockTakesAFullStackOfMembranes() {
        // On the phantom membrane block the off hand must hold a full 64, and all of it is taken:
        // the off-hand stack ends empty while the sticks still fall only from 3 to 2.
        class_1657 player = player(1, DeadwoodStick.PHANTOM_MEMBRANE_BLOCK, sticks(3), membranes(64));
        assertEquals(class_1269.field_5812, attack(player));
        assertTrue(DeadwoodTagManager.isTagged(world(player), POS));
        assertEquals(2, player.method_6047().method_7947());
        assertTrue(player.method_6079().method_7960());
    }

    @Test
    void attackRules() {
        // not sneaking
        class_1657 standing = player(1, class_2246.field_10566, sticks(3), membranes(5));
        // Overrides the sneaking that GameTest.player always sets, so this is the one standing
        // player here.
        standing.setSneaking(false);
        assertNothingChanged(standing, class_2246.field_10566, 3, 5);
        // no membrane in the off hand
        assertNothingChanged(player(1, class_2246.field_10566, sticks(3), new class_1799(class_1802.field_8600, 5)), class_2246.field_10566, 3, 5);
        // 63 membranes on the Phantom Membrane block
        assertNothingChanged(player(1, DeadwoodStick.PHANTOM_MEMBRANE_BLOCK, sticks(3), membranes(63)), DeadwoodStick.PHANTOM_MEMBRANE_BLOCK, 3, 63);

        // creative keeps every item, and needs no full stack
        class_1657 creative = player(1, DeadwoodStick.PHANTOM_MEMBRANE_BLOCK, sticks(3), membranes(1));
        // Set after the player is built. With only 1 membrane, far below the 64 a survival player
        // would need, the tag still succeeds and both counts stay at 3 and 1.
        creative.creativeMode = true;
        assertEquals(class_1269.field_5812, attack(creative));
        assertTrue(DeadwoodTagManager.isTagged(world(creative), POS));
        assertEquals(3, creative.method_6047().method_7947());
        assertEquals(1, creative.method_6079().method_7947());
        class_1657 converting = player(1, DeadwoodStick.DEADWOOD_STICK_BLOCK, membranes(5), class_1799.EMPTY);
        converting.creativeMode = true;
        assertEquals(class_1269.field_5812, attack(converting));
        // The creative conversion keeps all 5 membranes in the main hand.
        assertEquals(5, converting.method_6047().method_7947());
    }
}
