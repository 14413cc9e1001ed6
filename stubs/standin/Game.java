// Stand-in for the part of Minecraft 1.21.5 that calls the mod, not Mojang's code: the start, and what a player does
// to blocks (ServerPlayerInteractionManager's attack, break and use).
package standin;

import java.util.Objects;

import net.fabricmc.api.EnvType;
import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1838;
import net.minecraft.class_1887;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2378;
import net.minecraft.class_2680;
import net.minecraft.class_5321;
import net.minecraft.class_7706;
import net.minecraft.class_7924;

public final class Game {
    private static boolean started;

    private Game() {}

    // Bootstrap: vanilla blocks, items and tabs are registered, then the loader calls the mods' entrypoints (once)
    public static synchronized void start(EnvType side) throws ReflectiveOperationException {
        if (started) return;
        started = true;
        // loading Items (and through it Blocks) and ItemGroups registers the vanilla content
        Objects.requireNonNull(class_1802.field_8162);
        Objects.requireNonNull(class_7706.field_41062);
        Loader.start(side);
    }

    // A left click on a block, with the main hand
    public static class_1269 attackBlock(class_1657 player, class_2338 pos, class_2350 side) {
        return AttackBlockCallback.EVENT.invoker().interact(player, player.method_37908(), class_1268.field_5808, pos, side);
    }

    // Mining a block out: BEFORE may cancel; the block goes; unless in creative, it drops what breaking it with the
    // main-hand tool drops
    public static boolean breakBlock(class_1657 player, class_2338 pos) {
        class_1937 world = player.method_37908();
        class_2680 state = world.method_8320(pos);
        // Only BEFORE fires; Fabric also fires CANCELED on false and AFTER once the block is gone.
        if (!PlayerBlockBreakEvents.BEFORE.invoker().beforeBlockBreak(world, player, pos, state, null)) return false;
        world.method_8652(pos, class_2246.field_10124.method_9564(), 3);
        if (!player.method_68878()) state.method_26204().afterBreak(world, player, pos, state, null, player.method_6047().copy());
        return true;
    }

    // Enchanting a tool: the stack holds the level of that enchantment of the world's registry
    public static void enchant(class_1937 world, class_1799 tool, class_5321<class_1887> enchantment, int level) {
        class_2378<class_1887> enchantments = world.method_30349().method_30530(class_7924.field_41265);
        tool.addEnchantment(enchantments.method_47983(enchantments.method_29107(enchantment)), level);
    }

    // A right click on a block face with the stack in that hand
    public static class_1269 useOnBlock(class_1657 player, class_1268 hand, class_2338 pos, class_2350 side) {
        class_1799 stack = player.getStackInHand(hand);
        // Only the item is asked; the game first offers the click to the block.
        return stack.getItem().method_7884(new class_1838(player.method_37908(), player, stack, pos, side));
    }
}
