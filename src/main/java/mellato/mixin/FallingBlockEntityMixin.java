/*
 * Carries a position tag from a block over to the entity that spawnFromBlock returns, then turns
 * it into attuned Deadwood Sticks when that entity is destroyed on landing. The static spawn hook
 * removes the tag from the position and stores a flag plus the block's registry id on the entity.
 * The landing hook reads those two fields on the server, spawns the sticks and then clears the
 * fields.
 */
package mellato.mixin;

import mellato.DeadwoodStick;
import mellato.DeadwoodTagManager;
import mellato.item.DeadwoodStickItem;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(net.minecraft.class_1540.class)
public abstract class FallingBlockEntityMixin {

    /**
     * Only the spawn hook sets this. While it is false, the landing hook drops nothing.
     */
    @Unique
    private boolean deadwood_stick$wasTagged = false;

    /**
     * Registry id string of the block the entity was spawned from, or null when the entity was
     * never tagged.
     */
    @Unique
    private String deadwood_stick$attuneId = null;

    @Inject(method = "spawnFromBlock", at = @At("RETURN"))
    private static void deadwood_stick$captureTagOnSpawn(
            net.minecraft.class_1937 world,
            net.minecraft.class_2338 pos,
            net.minecraft.class_2680 state,
            CallbackInfoReturnable<net.minecraft.class_1540> cir) {
        net.minecraft.class_1540 entity = cir.getReturnValue();
        if (entity == null) return;
        if (!(world instanceof net.minecraft.class_3218 serverWorld)) return;
        // After untagging, breaking a block later at that position no longer counts as tagged, so
        // the mark now lives only on the entity.
        if (DeadwoodTagManager.isTagged(serverWorld, pos)) {
            DeadwoodTagManager.untag(serverWorld, pos);
            ((FallingBlockEntityMixin)(Object)entity).deadwood_stick$wasTagged = true;
            ((FallingBlockEntityMixin)(Object)entity).deadwood_stick$attuneId = net.minecraft.class_7923.field_41175.method_10221(state.method_26204()).toString();
        }
    }

    @Inject(method = "onDestroyedOnLanding", at = @At("TAIL"))
    private void deadwood_stick$dropAttunedOnEntityBreak(CallbackInfo ci) {
        if (!deadwood_stick$wasTagged) return;
        net.minecraft.class_1540 self = (net.minecraft.class_1540)(Object)this;
        net.minecraft.class_1937 world = self.method_37908();
        if (world.method_8608()) return; // client

        // Assume the falling entity broke; spawn attuned stick(s)
        // No Fortune here; use default count 1-3
        int max = 3;
        // The count runs from 1 to 3 with no Fortune bonus, because no tool is involved.
        int count = world.field_9229.method_39332(1, Math.max(1, max));
        if (count <= 0) return;

        net.minecraft.class_2960 id = deadwood_stick$attuneId != null ? net.minecraft.class_2960.method_12829(deadwood_stick$attuneId) : null;
        for (int i = 0; i < count; i++) {
            net.minecraft.class_1799 attuned = new net.minecraft.class_1799(DeadwoodStick.DEADWOOD_STICK_ITEM);
            net.minecraft.class_2487 nbt = new net.minecraft.class_2487();
            // With no stored id, the stick still receives an empty custom data compound and
            // carries no attuned block key.
            if (id != null) nbt.method_10582(DeadwoodStickItem.ATTUNED_BLOCK_KEY, id.toString());
            attuned.method_57379(net.minecraft.class_9334.field_49628, net.minecraft.class_9279.method_57456(nbt));
            net.minecraft.class_1542 drop = new net.minecraft.class_1542(world, self.method_23317(), self.method_23318() + 0.2, self.method_23321(), attuned);
            drop.method_6988();
            world.method_8649(drop);
        }

        // Resetting both fields means a repeated landing call on the same entity spawns no further
        // sticks.
        deadwood_stick$wasTagged = false;
        deadwood_stick$attuneId = null;
    }
}
