/*
 * Adds phantom membranes on the server whenever the mod's Phantom Membrane Block is broken. The
 * Fortune level of the breaking tool is read from the world's enchantment registry. A base count
 * and an optional Fortune bonus are rolled from the world random, and the sum is spawned as a
 * single item stack at the centre of the broken block.
 */
package mellato.mixin;

import mellato.DeadwoodStick;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(net.minecraft.class_2248.class)
public class PhantomMembraneDropMixin {

    /**
     * When a Phantom Membrane Block is mined, drop between 3 and 8 phantom membranes.
     * Fortune adds bonus membranes: up to twice the Fortune level.
     */
    @Inject(method = "afterBreak", at = @At("TAIL"))
    private void deadwood_stick$phantomMembraneBlockDrops(
            net.minecraft.class_1937 world,
            net.minecraft.class_1657 player,
            net.minecraft.class_2338 pos,
            net.minecraft.class_2680 state,
            net.minecraft.class_2586 blockEntity,
            net.minecraft.class_1799 tool,
            CallbackInfo ci) {

        // On client worlds the method returns here, so the membranes are spawned only by the
        // server-world path below.
        if (world.field_9236) return; // client
        if (!(world instanceof net.minecraft.class_3218)) return;

        // Only applies to our block
        if (!(state.method_26204() == DeadwoodStick.PHANTOM_MEMBRANE_BLOCK)) return;

        // This stays 0 when the tool is null or empty, or when Fortune cannot be found in the
        // registry.
        int fortuneLevel = 0;
        if (tool != null && !tool.method_7960()) {
            net.minecraft.class_2378<net.minecraft.class_1887> enchantmentRegistry = world.method_30349()
                    .method_30530(net.minecraft.class_7924.field_41265);
            net.minecraft.class_1887 fortune = enchantmentRegistry.method_29107(net.minecraft.class_1893.field_9130);
            if (fortune != null) {
                net.minecraft.class_6880<net.minecraft.class_1887> fortuneEntry = enchantmentRegistry.method_47983(fortune);
                fortuneLevel = net.minecraft.class_1890.method_8225(fortuneEntry, tool);
            }
        }

        // Base roll between 3..8
        int base = world.field_9229.method_39332(3, 8);
        // Fortune adds 0 up to twice the Fortune level (uniform random)
        int bonus = fortuneLevel > 0 ? world.field_9229.method_39332(0, fortuneLevel * 2) : 0;
        // Example: with Fortune II the bonus roll runs from 0 to 4, so the total runs from 3 to
        // 12; with no Fortune it stays within 3 to 8.
        int total = Math.max(1, base + bonus);

        // Every membrane goes into one stack of size total rather than into several item entities.
        net.minecraft.class_1799 drop = new net.minecraft.class_1799(net.minecraft.class_1802.field_8614, total); // Phantom Membrane
        net.minecraft.class_1542 itemEntity = new net.minecraft.class_1542(world, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, drop);
        itemEntity.method_6988();
        world.method_8649(itemEntity);
    }
}
