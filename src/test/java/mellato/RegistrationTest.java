/*
 * Checks that starting the game registered the mod's content under MOD_ID in the item, block and
 * tab registries, with the expected item and block types. It also checks the contents and order of
 * creative tabs: the mod's own tab, and the ends of two vanilla tabs it adds to. Lookups all go
 * through the registries, so an entry missing at the expected id fails the type or equality check.
 */
package mellato;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.util.List;

import mellato.block.PhantomMembraneBlock;
import mellato.block.PhantomMembraneBlockItem;
import mellato.item.DeadwoodStickItem;
import mellato.item.WovenDeadwoodBlockItem;

import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

class RegistrationTest extends GameTest {
    private static class_2960 id(String path) {
        // Builds an identifier in the mod's namespace from the given path.
        return class_2960.method_60655(DeadwoodStick.MOD_ID, path);
    }

    private static List<class_1792> items(class_1761 group) {
        // Maps each display stack to its item, keeping the tab's order so tests can check
        // positions.
        return group.getDisplayStacks().stream().map(class_1799::getItem).toList();
    }

    @Test
    void registersTheDeadwoodStick() {
        // The stick item is registered under the path "mellato" itself, not under a descriptive
        // path.
        assertInstanceOf(DeadwoodStickItem.class, class_7923.field_41178.method_63535(id("mellato")));
    }

    @Test
    void registersTheDeadwoodStickBlockWithItsWovenItem() {
        // The block registry must hold the very instance in DeadwoodStick. The item registry at
        // the same id holds the woven block item.
        assertEquals(DeadwoodStick.DEADWOOD_STICK_BLOCK, class_7923.field_41175.method_63535(id("deadwood_stick_block")));
        assertInstanceOf(WovenDeadwoodBlockItem.class, class_7923.field_41178.method_63535(id("deadwood_stick_block")));
    }

    @Test
    void registersThePhantomMembraneBlockItsItemAndTheTab() {
        assertInstanceOf(PhantomMembraneBlock.class, class_7923.field_41175.method_63535(id("phantom_membrane_block")));
        assertInstanceOf(PhantomMembraneBlockItem.class, class_7923.field_41178.method_63535(id("phantom_membrane_block")));
        // Only checks that a tab exists at this id; its contents are checked in
        // tabsHoldTheModsItems.
        assertNotNull(class_7923.field_44687.method_63535(id("tab")));
    }

    @Test
    void tabsHoldTheModsItems() {
        // The mod's tab holds exactly these three items, in this order.
        assertEquals(List.of(DeadwoodStick.DEADWOOD_STICK_ITEM, DeadwoodStick.DEADWOOD_STICK_BLOCK_ITEM, DeadwoodStick.PHANTOM_MEMBRANE_BLOCK_ITEM),
                items(class_7923.field_44687.method_63535(id("tab"))));
        List<class_1792> ingredients = items(class_7923.field_44687.method_63535(class_2960.method_60655("minecraft", "ingredients")));
        // The stick must be the last entry of the vanilla ingredients tab, so it is appended after
        // the existing items.
        assertEquals(DeadwoodStick.DEADWOOD_STICK_ITEM, ingredients.get(ingredients.size() - 1));
        List<class_1792> buildingBlocks = items(class_7923.field_44687.method_63535(class_2960.method_60655("minecraft", "building_blocks")));
        // The two block items must be the final two entries of the building blocks tab, in this
        // order.
        assertEquals(List.of(DeadwoodStick.DEADWOOD_STICK_BLOCK_ITEM, DeadwoodStick.PHANTOM_MEMBRANE_BLOCK_ITEM),
                buildingBlocks.subList(buildingBlocks.size() - 2, buildingBlocks.size()));
    }
}
