package mellato.mixin;

import mellato.DeadwoodStick;
import mellato.DeadwoodTagManager;
import mellato.item.DeadwoodStickItem;

import net.minecraft.class_1542;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1887;
import net.minecraft.class_1890;
import net.minecraft.class_1893;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2397;
import net.minecraft.class_2487;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_4970;
import net.minecraft.class_6880;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Runs after the normal drops of every block. Only positions tagged through DeadwoodTagManager get
 * the extra drops.
 */
@Mixin(class_4970.class)
public class AbstractBlockStacksMixin {
    // Inject into onStacksDropped to append attuned deadwood stick drops
    @Inject(method = "onStacksDropped", at = @At("TAIL"))
    private void deadwood_stick$applyDeadwoodTagDrops(class_2680 state, class_3218 world, class_2338 pos, class_1799 tool, boolean dropExperience, CallbackInfo ci) {
        // Drops are spawned only on the server.
        if (world.method_8608()) return;

        // If this block was tagged, spawn attuned deadwood sticks (and some extra drops) at its position.
        if (DeadwoodTagManager.isTagged(world, pos)) {
            // reset tag immediately
            DeadwoodTagManager.untag(world, pos);
            // compute Fortune level if present on the tool
            int fortuneLevel = 0;
            // Fortune is looked up through the world's registry. If there is no entry or no tool,
            // the level stays 0.
            if (tool != null && !tool.method_7960()) {
                class_2378<class_1887> reg = world.method_30349().method_30530(class_7924.field_41265);
                class_1887 fortuneEnchant = reg.method_29107(class_1893.field_9130);
                if (fortuneEnchant != null) {
                    class_6880<class_1887> entry = reg.method_47983(fortuneEnchant);
                    fortuneLevel = class_1890.method_8225(entry, tool);
                }
            }
            // Upper bound is 3, increased by the Fortune level
            int max = 3 + Math.max(0, fortuneLevel);
            // Random between 1 and max inclusive
            int count = world.field_9229.method_39332(1, Math.max(1, max));
            if (count <= 0) return;

            class_2248 block = state.method_26204();

            boolean hasSilkTouch = false;
            if (tool != null && !tool.method_7960()) {
                class_2378<class_1887> reg = world.method_30349().method_30530(class_7924.field_41265);
                class_1887 silk = reg.method_29107(class_1893.field_9099);
                if (silk != null) {
                    class_6880<class_1887> entry = reg.method_47983(silk);
                    hasSilkTouch = class_1890.method_8225(entry, tool) > 0;
                }
            }

            // Mushroom blocks and stems drop themselves as an item unless Silk Touch was used
            if ((block == class_2246.field_10580 || block == class_2246.field_10240 || block == class_2246.field_10556)
                    && !hasSilkTouch) {
                class_1799 blockItem = new class_1799(block.method_8389());
                class_1542 blockDrop = new class_1542(world, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, blockItem);
                blockDrop.method_6988();
                world.method_8649(blockDrop);
            }

            // Leaves drop themselves as an item unless Silk Touch was used
            if (block instanceof class_2397 && !hasSilkTouch) {
                class_1799 blockItem = new class_1799(block.method_8389());
                class_1542 blockDrop = new class_1542(world, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, blockItem);
                blockDrop.method_6988();
                world.method_8649(blockDrop);
            }

            // Phantom Membrane always drops itself
            if (block == DeadwoodStick.PHANTOM_MEMBRANE_BLOCK) {
                class_1799 blockItem = new class_1799(block.method_8389());
                class_1542 blockDrop = new class_1542(world, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, blockItem);
                blockDrop.method_6988();
                world.method_8649(blockDrop);
            }

            // Pale oak logs and wood have a chance to drop a resin clump
            class_2960 id = class_7923.field_41175.method_10221(block);
            if (id.equals(class_2960.method_60655("minecraft", "pale_oak_log")) || id.equals(class_2960.method_60655("minecraft", "pale_oak_wood"))) {
                // chance scales with Fortune
                float base = 0.20f; // 20% base
                // Example: Fortune 0 gives 20%, Fortune II gives 60%, and Fortune IV or higher is
                // capped at 100%.
                float chance = Math.min(1.0f, base * (1 + Math.max(0, fortuneLevel)));
                if (world.field_9229.method_43057() < chance) {
                    class_1792 resin = class_7923.field_41178.method_63535(class_2960.method_60655("minecraft", "resin_clump"));
                    class_1799 resinStack = new class_1799(resin);
                    // Guards against the resin lookup yielding an empty stack, in which case
                    // nothing spawns.
                    if (!resinStack.method_7960()) {
                        class_1542 resinEntity = new class_1542(world, pos.method_10263() + 0.5, pos.method_10264() + 0.9, pos.method_10260() + 0.5, resinStack);
                        resinEntity.method_6988();
                        world.method_8649(resinEntity);
                    }
                }
            }

            // spawn the attuned deadwood sticks
            for (int i = 0; i < count; i++) {
                class_1799 stick = new class_1799(DeadwoodStick.DEADWOOD_STICK_ITEM);
                // set NBT 'deadwood_attuned_block' to captured block id
                class_2487 tag = new class_2487();
                // Each stick gets its own tag holding the broken block's registry id, which
                // DeadwoodStickItem reads back under the same key.
                tag.method_10582(DeadwoodStickItem.ATTUNED_BLOCK_KEY, id.toString());
                stick.method_57379(class_9334.field_49628, class_9279.method_57456(tag));

                // Sticks spawn at 0.8 above the block's base, block drops at 0.5 and resin at 0.9.
                class_1542 e = new class_1542(world, pos.method_10263() + 0.5, pos.method_10264() + 0.8, pos.method_10260() + 0.5, stick);
                e.method_6988();
                world.method_8649(e);
            }
        }
    }
}
