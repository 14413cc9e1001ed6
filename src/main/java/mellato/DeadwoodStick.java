/*
 * Registers the mod's items, blocks, block items and a creative tab, then installs a handler for
 * attacks on blocks that converts or tags blocks. onInitialize fills the public static fields in
 * order, so each block exists before the block item built from it, and every field is set before
 * the tab and tab-entry lambdas that read it. The attack handler acts only on a server world, for
 * a sneaking player's main hand. A vanilla phantom membrane in the main hand turns a deadwood
 * stick block into a phantom membrane block. A deadwood stick in the main hand with a membrane in
 * the off hand tags the block through DeadwoodTagManager and spends items unless the creative
 * check passes.
 */
package mellato;

import mellato.block.PhantomMembraneBlock;
import mellato.block.PhantomMembraneBlockItem;
import mellato.item.DeadwoodStickItem;
import mellato.item.WovenDeadwoodBlockItem;

import java.util.function.Function;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2498;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_4970;
import net.minecraft.class_5321;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DeadwoodStick implements ModInitializer {

    /**
     * Used as the namespace of every identifier registered below and as the logger name; the
     * creative tab's translation key repeats the same text as a literal, so changing one means
     * changing the other.
     */
    public static final String MOD_ID = "deadwood-stick-x3y2pt5t";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * Null until onInitialize assigns them, which happens before the tab and the listeners that
     * read these fields are registered.
     */
    public static class_1792 DEADWOOD_STICK_ITEM;
    public static class_2248 DEADWOOD_STICK_BLOCK;
    public static class_1792 DEADWOOD_STICK_BLOCK_ITEM;
    public static class_2248 PHANTOM_MEMBRANE_BLOCK;
    public static class_1792 PHANTOM_MEMBRANE_BLOCK_ITEM;

    @Override
    public void onInitialize() {
        LOGGER.info("Initializing Deadwood Stick Mod!");

        // ===== items =====
        class_2960 deadwoodStickItemId = class_2960.method_60655(MOD_ID, "mellato");
        // registerItem applies this key to the settings again before the factory runs, so the key
        // is set either way.
        class_5321<class_1792> deadwoodStickItemKey = class_5321.method_29179(class_7924.field_41197, deadwoodStickItemId);
        // The factory sets a stack limit of 64 on settings that already carry 64, so the item ends
        // up with 64 either way.
        DEADWOOD_STICK_ITEM = registerItem(
                deadwoodStickItemKey,
                settings -> new DeadwoodStickItem(settings.method_7889(64)),
                new class_1792.class_1793().method_63686(deadwoodStickItemKey).method_7889(64)
        );

        // ===== blocks =====
        class_2960 deadwoodBlockId = class_2960.method_60655(MOD_ID, "deadwood_stick_block");
        class_5321<class_2248> deadwoodBlockKey = class_5321.method_29179(class_7924.field_41254, deadwoodBlockId);
        // The block is registered before its item because the item constructor below receives
        // DEADWOOD_STICK_BLOCK, which would still be null otherwise.
        DEADWOOD_STICK_BLOCK = class_2378.method_39197(class_7923.field_41175, deadwoodBlockKey,
                new class_2248(class_4970.class_2251.method_9637()
                        .method_63500(deadwoodBlockKey)
                        .method_9618()
                        .method_9626(class_2498.field_11547)));
        // Block and block item share one identifier, each in its own registry.
        class_5321<class_1792> deadwoodBlockItemKey = class_5321.method_29179(class_7924.field_41197, deadwoodBlockId);
        DEADWOOD_STICK_BLOCK_ITEM = class_2378.method_39197(class_7923.field_41178, deadwoodBlockItemKey,
                new WovenDeadwoodBlockItem(
                        DEADWOOD_STICK_BLOCK,
                        new class_1792.class_1793().method_63686(deadwoodBlockItemKey)
                ));

        // ===== PHANTOM MEMBRANE block and item =====
        class_2960 phantomMembraneBlockId = class_2960.method_60655(MOD_ID, "phantom_membrane_block");
        class_5321<class_2248> phantomMembraneBlockKey = class_5321.method_29179(class_7924.field_41254, phantomMembraneBlockId);
        // Same order as the deadwood block: the block first, then its item under the same
        // identifier.
        PHANTOM_MEMBRANE_BLOCK = class_2378.method_39197(class_7923.field_41175, phantomMembraneBlockKey,
                new PhantomMembraneBlock(
                        class_4970.class_2251.method_9637()
                                .method_63500(phantomMembraneBlockKey)
                                .method_22488()
                                .method_9626(class_2498.field_11543)
                                .method_42327()
                ));
        class_5321<class_1792> phantomMembraneBlockItemKey = class_5321.method_29179(class_7924.field_41197, phantomMembraneBlockId);
        PHANTOM_MEMBRANE_BLOCK_ITEM = class_2378.method_39197(class_7923.field_41178, phantomMembraneBlockItemKey,
                new PhantomMembraneBlockItem(PHANTOM_MEMBRANE_BLOCK,
                        new class_1792.class_1793().method_63686(phantomMembraneBlockItemKey)));

        // ===== creative tab =====
        class_2960 creativeTabId = class_2960.method_60655(MOD_ID, "tab");
        class_5321<class_1761> creativeTabKey = class_5321.method_29179(class_7924.field_44688, creativeTabId);
        // The icon and entries lambdas run only when the tab is built or shown, by which time the
        // static fields above are set.
        class_2378.method_39197(class_7923.field_44687, creativeTabKey,
                FabricItemGroup.builder()
                        .method_47320(() -> new class_1799(DEADWOOD_STICK_ITEM))
                        .method_47321(class_2561.method_43471("itemGroup.deadwood-stick-x3y2pt5t"))
                        .method_47317((displayContext, entries) -> {
                            entries.method_45421(DEADWOOD_STICK_ITEM);
                            entries.method_45421(DEADWOOD_STICK_BLOCK_ITEM);
                            entries.method_45421(PHANTOM_MEMBRANE_BLOCK_ITEM);
                        })
                        .method_47324());

        // ===== entries to existing tabs =====
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_41062).register(entries -> {
            entries.method_45421(DEADWOOD_STICK_ITEM);
        });
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40195).register(entries -> {
            entries.method_45421(DEADWOOD_STICK_BLOCK_ITEM);
            entries.method_45421(PHANTOM_MEMBRANE_BLOCK_ITEM);
        });

        // Allow all block breaking
        PlayerBlockBreakEvents.BEFORE.register((world, player, pos, state, blockEntity) -> {
            return true; // Allow all block breaking
        });

        // Every rejection below returns field_5811, and each conversion or tag returns field_5812.
        AttackBlockCallback.EVENT.register((player, world, hand, pos, direction) -> {
            // Skip processing on client side
            if (world.field_9236) {
                return class_1269.field_5811;
            }

            // Any world that fails this check falls through to the final field_5811 return.
            if (world instanceof class_3218 serverWorld) {
                // Only work on sneaking (shifting)
                if (player == null || !player.method_5715()) {
                    return class_1269.field_5811;
                }

                // Only handle the main hand
                if (hand != class_1268.field_5808) {
                    return class_1269.field_5811;
                }

                // Both hands are read once; the later removals change these same stack objects in
                // place.
                class_1799 mainHandStack = player.method_6047();
                class_1799 offHandStack = player.method_6079();

                // Special case: main hand holds a Phantom Membrane, targeting Deadwood Stick block
                if (mainHandStack.method_31574(class_1802.field_8614)) {
                    // Check if target block is Deadwood Stick Block
                    if (world.method_8320(pos).method_27852(DEADWOOD_STICK_BLOCK)) {
                        // Convert to Phantom Membrane Block
                        world.method_8652(pos, PHANTOM_MEMBRANE_BLOCK.method_9564(), 3);

                        world.method_20290(2005, pos, 0);

                        // Consume the Phantom Membrane when not in creative mode
                        if (!player.method_68878()) {
                            // Removes one membrane from the main-hand stack; a stack of 1 becomes
                            // empty.
                            mainHandStack.method_7934(1);
                        }

                        return class_1269.field_5812;
                    }
                    return class_1269.field_5811;
                }

                // Check if main hand has Deadwood Stick
                if (!mainHandStack.method_31574(DEADWOOD_STICK_ITEM)) {
                    return class_1269.field_5811;
                }

                // Check if off hand holds a Phantom Membrane
                if (!offHandStack.method_31574(class_1802.field_8614)) {
                    return class_1269.field_5811;
                }

                // Read only after both hand checks pass; it chooses between the 64-membrane cost
                // and the one-of-each cost.
                boolean isPhantomMembrane = world.method_8320(pos).method_27852(PHANTOM_MEMBRANE_BLOCK);

                // Phantom Membrane special handling
                if (isPhantomMembrane) {
                    // Require a full stack of 64 in the off hand outside creative mode
                    if (offHandStack.method_7947() < 64 && !player.method_68878()) {
                        return class_1269.field_5811;
                    }

                    // Tag the block
                    DeadwoodTagManager.tag(serverWorld, pos);

                    world.method_20290(2005, pos, 0);

                    // Consume items (even if phantom membrane was already there)
                    if (!player.method_68878()) {
                        mainHandStack.method_7934(1);
                        offHandStack.method_7934(64);
                    }

                    return class_1269.field_5812;
                } else {
                    // General case: Tag the block as Deadwood
                    DeadwoodTagManager.tag(serverWorld, pos);

                    world.method_20290(2005, pos, 0);

                    // Consume items if not in creative mode
                    if (!player.method_68878()) {
                        // Example: 5 sticks and 10 membranes become 4 and 9 after one tag in
                        // survival; with the creative check passing both stay unchanged.
                        mainHandStack.method_7934(1);
                        offHandStack.method_7934(1);
                    }

                    return class_1269.field_5812;
                }
            }

            return class_1269.field_5811;
        });

    }

    /**
     * Applies the key to the settings, builds the item with them through the factory, and returns
     * the registered item typed as T so callers can store it.
     */
    private static <T extends class_1792> T registerItem(class_5321<class_1792> key, Function<class_1792.class_1793, T> factory, class_1792.class_1793 settings) {
        // Create the item instance (ensure registry key is applied to settings)
        class_1792.class_1793 settingsWithKey = settings.method_63686(key);
        T item = factory.apply(settingsWithKey);
        // Register the item in the item registry
        return class_2378.method_39197(class_7923.field_41178, key, item);
    }
}
