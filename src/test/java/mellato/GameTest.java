/*
 * Shared fixture for the mod's tests. It starts the game once per test class and builds a sneaking
 * player in a new world with a chosen block at POS and chosen stacks in each hand. Other helpers
 * look up blocks by id, make plain or attuned stick stacks and membrane stacks, read a stick's
 * attunement, and collect the stacks of all item entities in a world. Each player call makes its
 * own world, so state is shared only when a test reuses a player or world.
 */
package mellato;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_7923;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

import org.junit.jupiter.api.BeforeAll;

import standin.Game;

// The game started through the stand-in loader (entrypoints from fabric.mod.json, mixins woven), and a sneaking
// player facing a block at POS in a new server world.
abstract class GameTest {
    /**
     * All tests act on this one spot; UseTest's tree bounds (y 66 to 73) are measured relative to
     * it.
     */
    static final class_2338 POS = new class_2338(0, 64, 0);

    @BeforeAll
    static void startGame() throws ReflectiveOperationException {
        // Runs once before each test class, with the game started as the client side.
        Game.start(EnvType.CLIENT);
    }

    /**
     * The seed goes to the world, which lets UseTest get different tree shapes from seeds 0 to 39.
     */
    static class_1657 player(long seed, class_2248 target, class_1799 mainHand, class_1799 offHand) {
        class_3218 world = new class_3218(seed);
        world.method_8501(POS, target.method_9564());
        class_1657 player = new class_1657(world);
        // Sneaking is on by default, because AttackTest shows an attack by a standing player does
        // nothing.
        player.setSneaking(true);
        player.setStackInHand(class_1268.field_5808, mainHand);
        player.setStackInHand(class_1268.field_5810, offHand);
        return player;
    }

    static class_3218 world(class_1657 player) {
        // The cast holds for players made by player(), whose world is always a class_3218.
        return (class_3218) player.method_37908();
    }

    static class_2248 block(String id) {
        return class_7923.field_41175.method_63535(class_2960.method_12829(id));
    }

    static class_1799 sticks(int count) {
        return new class_1799(DeadwoodStick.DEADWOOD_STICK_ITEM, count);
    }

    static class_1799 membranes(int count) {
        return new class_1799(class_1802.field_8614, count);
    }

    static class_1799 attunedStick(String blockId) {
        // Count 2 lets the use tests see one stick spent or none.
        class_1799 stick = sticks(2);
        class_2487 nbt = new class_2487();
        // The id string is stored unchecked in the compound under ATTUNED_BLOCK_KEY, so tests can
        // attune to ids that name no block or are not ids at all.
        nbt.method_10582(mellato.item.DeadwoodStickItem.ATTUNED_BLOCK_KEY, blockId);
        stick.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
        return stick;
    }

    // the id a dropped stick is attuned to, or null
    static String attunedId(class_1799 stack) {
        class_9279 custom = stack.method_58694(class_9334.field_49628);
        // Null when the stack has no field_49628 component or its compound lacks the key.
        return custom == null ? null : custom.method_57461().method_10558(mellato.item.DeadwoodStickItem.ATTUNED_BLOCK_KEY).orElse(null);
    }

    static List<class_1799> drops(class_1937 world) {
        List<class_1799> drops = new ArrayList<>();
        // Walks every entity and keeps only item entities, in iteration order, so other entities
        // never count as drops.
        for (class_1297 entity : world.iterateEntities()) {
            if (entity instanceof class_1542 item) drops.add(item.getStack());
        }
        return drops;
    }
}
