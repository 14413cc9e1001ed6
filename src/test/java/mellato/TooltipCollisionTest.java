/*
 * Tests the stick's tooltip lines and how the phantom membrane block collides. Tooltips are
 * rendered to plain strings and compared line by line in both basic and advanced modes. passes
 * asks whether the block at POS has an empty collision shape for a given entity, or for no entity.
 * It also requires the camera shape to agree, so every collision check tests both shapes. Worlds
 * with extra membranes and redstone blocks show that redstone power reaches POS only through
 * joined membranes.
 */
package mellato;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3726;

import org.junit.jupiter.api.Test;

class TooltipCollisionTest extends GameTest {
    /**
     * The plain stick's tooltip. An attuned advanced tooltip keeps these lines, inserts two
     * attunement lines after the second, and appends a drop-source line.
     */
    private static final List<String> PLAIN = List.of("Deadwood Stick",
            "Dry wood that remembers the blocks it touches.",
            "Sneak-attack a block with a Phantom Membrane in your off hand to attune it; breaking it drops attuned sticks.",
            "Sneak and use on a Woven Deadwood Block to grow an attunement tree.",
            "Use on a lava cauldron for charcoal, or on a water cauldron for sticks.");

    private static List<String> tooltip(class_1799 stack, class_1836 type) {
        // Renders each tooltip line to a string, keeping the order.
        return stack.getTooltip(class_1792.class_9635.DEFAULT, type).stream().map(class_2561::getString).toList();
    }

    // whether the entity (or none) passes through the membrane at POS, by its collision and camera shapes
    private static boolean passes(class_3218 world, class_1297 entity) {
        // A null entity becomes the absent context, for checks that have no entity to test
        // against.
        class_3726 context = entity == null ? class_3726.absent() : class_3726.of(entity);
        boolean passes = world.method_8320(POS).getCollisionShape(world, POS, context).isEmpty();
        // Collision and camera shapes must both be empty or both be non-empty; a mismatch fails
        // here.
        assertEquals(passes, world.method_8320(POS).getCameraCollisionShape(world, POS, context).isEmpty());
        return passes;
    }

    /**
     * A seed-1 world with a membrane at POS and at each extra position given.
     */
    private static class_3218 membranes(class_2338... others) {
        class_3218 world = new class_3218(1);
        world.method_8501(POS, DeadwoodStick.PHANTOM_MEMBRANE_BLOCK.method_9564());
        for (class_2338 other : others) world.method_8501(other, DeadwoodStick.PHANTOM_MEMBRANE_BLOCK.method_9564());
        return world;
    }

    @Test
    void stickTooltip() {
        // A plain stick shows exactly PLAIN with no attunement line, even with no Fortune or
        // custom data.
        assertEquals(PLAIN, tooltip(sticks(1), class_1836.BASIC));
        // Attuned to the mod's own membrane block, so the name line reads "Phantom Membrane
        // Block".
        List<String> advanced = tooltip(attunedStick(DeadwoodStick.MOD_ID + ":phantom_membrane_block"), class_1836.ADVANCED);
        assertEquals(List.of(PLAIN.get(0), PLAIN.get(1), "Attuned to: Phantom Membrane Block", "Use on Grass or Dirt to grow a big attuned tree.",
                PLAIN.get(2), PLAIN.get(3), PLAIN.get(4), "Drop Sources: Leaves & Dead Bushes"), advanced);
    }

    @Test
    void phantomMembraneBlockCollision() {
        class_3218 world = membranes();
        // Unpowered, the membrane lets a player through but blocks a class_1308 entity and the
        // no-entity context.
        assertTrue(passes(world, new class_1657(world)));
        assertFalse(passes(world, new class_1308(world)));
        assertFalse(passes(world, null));

        // A redstone block directly above POS reverses it: the player is now blocked and the
        // class_1308 entity passes.
        world.method_8501(POS.method_10069(0, 1, 0), class_2246.REDSTONE_BLOCK.method_9564());
        assertFalse(passes(world, new class_1657(world)));
        assertTrue(passes(world, new class_1308(world)));
    }

    @Test
    void tooltipAndPowerRules() {
        // an attuned stick shows the block's name; a plain one, no attunement lines
        assertTrue(tooltip(attunedStick("minecraft:oak_log"), class_1836.BASIC).contains("Attuned to: block.minecraft.oak_log"));
        assertFalse(tooltip(sticks(1), class_1836.ADVANCED).stream().anyMatch(line -> line.startsWith("Attuned")));

        // power reaches the block through a joined membrane, not through one that is not joined
        class_2338 joined = POS.method_10069(1, 0, 0);
        // Membranes at POS and at +1 x, with redstone at +2 x. The redstone touches only the
        // joined membrane, yet POS turns solid for the player.
        class_3218 world = membranes(joined);
        world.method_8501(joined.method_10069(1, 0, 0), class_2246.REDSTONE_BLOCK.method_9564());
        assertFalse(passes(world, new class_1657(world)));

        // The second membrane is at +2 x, not adjacent to POS, with redstone at +3 x. Nothing
        // carries the power, so POS stays passable.
        class_2338 apart = POS.method_10069(2, 0, 0);
        world = membranes(apart);
        world.method_8501(apart.method_10069(1, 0, 0), class_2246.REDSTONE_BLOCK.method_9564());
        assertTrue(passes(world, new class_1657(world)));
    }
}
