package mellato.mixin;

import mellato.DeadwoodStick;
import mellato.DeadwoodTagManager;
import mellato.item.DeadwoodStickItem;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Mixin that applies block-specific drop behavior for Deadwood Sticks.
 */
@Mixin(net.minecraft.class_2248.class)
public class BlockDropMixin {

    /**
     * After certain blocks break, spawn a Deadwood Stick drop with a probability that
     * scales with Fortune level. Base chance: 0.4 for dead bushes, 0.1 for leaves.
     */
    @Inject(method = "afterBreak", at = @At("TAIL"))
    private void deadwood_stick$addDeadwoodStickDrops(
            net.minecraft.class_1937 world,
            net.minecraft.class_1657 player,
            net.minecraft.class_2338 pos,
            net.minecraft.class_2680 state,
            net.minecraft.class_2586 blockEntity,
            net.minecraft.class_1799 tool,
            CallbackInfo ci) {

        // All three afterBreak handlers in this class run at the same tail point, and each one
        // checks its own conditions again independently.
        if (world.field_9236) return; // client

    net.minecraft.class_2248 block = state.method_26204();
        boolean shouldDrop = false;
        float baseChance = 0.0f;

        // Only these two block kinds can drop a plain stick. Any other block leaves shouldDrop
        // false, so no Fortune lookup or roll happens.
        if (block == net.minecraft.class_2246.field_10428) {
            shouldDrop = true;
            baseChance = 0.4f;
        } else if (block instanceof net.minecraft.class_2397) {
            shouldDrop = true;
            baseChance = 0.1f;
        }

        if (shouldDrop) {
            // Determine Fortune level from the tool used
            int fortuneLevel = 0;
            // An empty tool, such as breaking by hand, keeps the Fortune level at 0, so the base
            // chance applies unchanged.
            if (!tool.method_7960()) {
                net.minecraft.class_2378<net.minecraft.class_1887> enchantmentRegistry = world.method_30349()
                        .method_30530(net.minecraft.class_7924.field_41265);
                net.minecraft.class_1887 fortune = enchantmentRegistry.method_29107(net.minecraft.class_1893.field_9130);
                if (fortune != null) {
                    // The level lookup takes a registry entry rather than the enchantment object,
                    // so the enchantment is wrapped first. If the registry has no Fortune, the
                    // level stays 0.
                    net.minecraft.class_6880<net.minecraft.class_1887> fortuneEntry = enchantmentRegistry.method_47983(fortune);
                    fortuneLevel = net.minecraft.class_1890.method_8225(fortuneEntry, tool);
                }
            }

            // Scale the drop chance by Fortune level (simple scaling: chance * (1 + fortuneLevel))
            float finalChance = baseChance * (1 + fortuneLevel);
            // The clamp keeps the chance a valid probability. For example, base 0.4 with Fortune 2
            // gives 1.2, which is clamped to 1.0. Base 0.1 with Fortune 3 gives 0.4.
            if (finalChance > 1.0f) finalChance = 1.0f;

            // Roll for drop using the world RNG
            if (world.field_9229.method_43057() < finalChance) {
                net.minecraft.class_1799 stick = new net.minecraft.class_1799(DeadwoodStick.DEADWOOD_STICK_ITEM);
                // The drop spawns at the centre of the broken block.
                net.minecraft.class_1542 entity = new net.minecraft.class_1542(
                        world,
                        pos.method_10263() + 0.5,
                        pos.method_10264() + 0.5,
                        pos.method_10260() + 0.5,
                        stick);
                entity.method_6988(); // setToDefaultPickupDelay
                world.method_8649(entity);
            }
        }
    }

    /**
     * After a block breaks on the server, check whether it is the Woven Block and whether the
     * player is holding a Deadwood Stick. Nothing further is done with the result.
     */
    @Inject(method = "afterBreak", at = @At("TAIL"))
    private void deadwood_stick$wovenBlockTreeBuild(
            net.minecraft.class_1937 world,
            net.minecraft.class_1657 player,
            net.minecraft.class_2338 pos,
            net.minecraft.class_2680 state,
            net.minecraft.class_2586 blockEntity,
            net.minecraft.class_1799 tool,
            CallbackInfo ci) {

        if (world.field_9236) return; // client

        // Only server worlds
        if (!(world instanceof net.minecraft.class_3218)) return;

        // Player may be null; then do nothing
        if (player == null) return;

    net.minecraft.class_2248 block = state.method_26204();
        boolean isWoven = block == DeadwoodStick.DEADWOOD_STICK_BLOCK;

        // Whether the player is holding a deadwood stick (either hand)
        boolean holdingStick = player.method_6047().method_31574(DeadwoodStick.DEADWOOD_STICK_ITEM)
            || player.method_6079().method_31574(DeadwoodStick.DEADWOOD_STICK_ITEM);

        // No-op
        return;
    }

    /**
     * When a tagged block is broken (by hand or tool), spawn Deadwood Sticks containing that
     * block's registry id.
     */
    @Inject(method = "afterBreak", at = @At("TAIL"))
    private void deadwood_stick$addAttunedSticksForTagged(
            net.minecraft.class_1937 world,
            net.minecraft.class_1657 player,
            net.minecraft.class_2338 pos,
            net.minecraft.class_2680 state,
            net.minecraft.class_2586 blockEntity,
            net.minecraft.class_1799 tool,
            CallbackInfo ci) {

        if (world.field_9236) return; // client

        // Only handle server world
        if (!(world instanceof net.minecraft.class_3218 serverWorld)) return;

        // Untagged positions get none of the extra drops below, including the block-item drops.
        if (!DeadwoodTagManager.isTagged(serverWorld, pos)) return;

        // Consume the tag
        DeadwoodTagManager.untag(serverWorld, pos);

        // Determine Fortune level from tool
        int fortuneLevel = 0;
        // This also checks for null, unlike the Fortune lookup in the plain-stick handler above.
        if (tool != null && !tool.method_7960()) {
            net.minecraft.class_2378<net.minecraft.class_1887> enchantmentRegistry = world.method_30349()
                .method_30530(net.minecraft.class_7924.field_41265);
            net.minecraft.class_1887 fortune = enchantmentRegistry.method_29107(net.minecraft.class_1893.field_9130);
            if (fortune != null) {
                net.minecraft.class_6880<net.minecraft.class_1887> fortuneEntry = enchantmentRegistry.method_47983(fortune);
                fortuneLevel = net.minecraft.class_1890.method_8225(fortuneEntry, tool);
            }
        }

        // Drop count scales with Fortune: 1 to (3 + fortuneLevel)
        int max = 3 + Math.max(0, fortuneLevel);
        // The upper bound never falls below the lower bound of 1. For example, Fortune 3 gives max
        // 6, so 1 to 6 sticks drop.
        int count = world.field_9229.method_39332(1, Math.max(1, max));
        if (count <= 0) return;

        net.minecraft.class_2248 block = state.method_26204();

        // When Silk Touch is not present, drop the block itself for several special blocks.
        // Detect presence of Silk Touch on the tool
        boolean hasSilkTouch = false;
        // The tool is checked separately for Silk Touch. It only decides whether the special
        // blocks below drop themselves; the stick count ignores it.
        if (tool != null && !tool.method_7960()) {
            net.minecraft.class_2378<net.minecraft.class_1887> enchantmentRegistry = world.method_30349()
                .method_30530(net.minecraft.class_7924.field_41265);
            net.minecraft.class_1887 silk = enchantmentRegistry.method_29107(net.minecraft.class_1893.field_9099);
            if (silk != null) {
                net.minecraft.class_6880<net.minecraft.class_1887> silkEntry = enchantmentRegistry.method_47983(silk);
                hasSilkTouch = net.minecraft.class_1890.method_8225(silkEntry, tool) > 0;
            }
        }

        boolean isBrownMushroomBlock = (block == net.minecraft.class_2246.field_10580);
        boolean isRedMushroomBlock = (block == net.minecraft.class_2246.field_10240);
        boolean isMushroomStem = (block == net.minecraft.class_2246.field_10556);
        // Without Silk Touch, these mushroom blocks drop one copy of the block item. With Silk
        // Touch, this handler adds nothing for them.
        if ((isBrownMushroomBlock || isRedMushroomBlock || isMushroomStem) && !hasSilkTouch) {
            net.minecraft.class_1799 blockItem = new net.minecraft.class_1799(block.method_8389());
            net.minecraft.class_1542 blockDrop = new net.minecraft.class_1542(world, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, blockItem);
            blockDrop.method_6988();
            world.method_8649(blockDrop);
        }

        // If the tagged block is a leaves block and the breaking tool did NOT have
        // Silk Touch, drop the block itself once.
        if (block instanceof net.minecraft.class_2397 && !hasSilkTouch) {
            net.minecraft.class_1799 blockItem = new net.minecraft.class_1799(block.method_8389());
            net.minecraft.class_1542 blockDrop = new net.minecraft.class_1542(world, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, blockItem);
            blockDrop.method_6988();
            world.method_8649(blockDrop);
        }

        // Phantom Membrane Block: always drop the block itself
        if (block == DeadwoodStick.PHANTOM_MEMBRANE_BLOCK) {
            net.minecraft.class_1799 blockItem = new net.minecraft.class_1799(block.method_8389());
            net.minecraft.class_1542 blockDrop = new net.minecraft.class_1542(world, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, blockItem);
            blockDrop.method_6988();
            world.method_8649(blockDrop);
        }

        // Pale Oak log/wood: chance to drop a resin clump
        net.minecraft.class_2960 id = net.minecraft.class_7923.field_41175.method_10221(block);
        if (id.equals(net.minecraft.class_2960.method_60655("minecraft", "pale_oak_log")) || id.equals(net.minecraft.class_2960.method_60655("minecraft", "pale_oak_wood"))) {
            // Drop resin clumps with a chance influenced by Fortune
            float base = 0.2f; // base chance
            // Example: Fortune 2 gives 0.2 × 3 = 0.6. Fortune 4 or more reaches the 1.0 cap.
            float chance = base * (1 + Math.max(0, fortuneLevel));
            chance = Math.min(1.0f, chance);
            if (world.field_9229.method_43057() < chance) {
                // Try to get the resin clump item from the registry
                net.minecraft.class_1792 resinItem = net.minecraft.class_7923.field_41178
                    .method_63535(net.minecraft.class_2960.method_60655("minecraft", "resin_clump"));
                net.minecraft.class_1799 resinStack = new net.minecraft.class_1799(resinItem);
                if (!resinStack.method_7960()) {
                    // This spawns slightly higher than the block-item drops.
                    net.minecraft.class_1542 resinDrop = new net.minecraft.class_1542(world, pos.method_10263() + 0.5, pos.method_10264() + 0.9, pos.method_10260() + 0.5, resinStack);
                    resinDrop.method_6988();
                    world.method_8649(resinDrop);
                }
            }
        }

        for (int i = 0; i < count; i++) {
            // Each stick gets its own stack and compound, so no NBT instance is shared between
            // drops. The key holds the block id as a string, for example "minecraft:pale_oak_log".
            net.minecraft.class_1799 attuned = new net.minecraft.class_1799(DeadwoodStick.DEADWOOD_STICK_ITEM);
            net.minecraft.class_2487 nbt = new net.minecraft.class_2487();
            nbt.method_10582(DeadwoodStickItem.ATTUNED_BLOCK_KEY, id.toString());
            attuned.method_57379(net.minecraft.class_9334.field_49628, net.minecraft.class_9279.method_57456(nbt));
            net.minecraft.class_1542 itemEntity = new net.minecraft.class_1542(world, pos.method_10263() + 0.5, pos.method_10264() + 0.8, pos.method_10260() + 0.5, attuned);
            itemEntity.method_6988();
            world.method_8649(itemEntity);
        }
    }
}
