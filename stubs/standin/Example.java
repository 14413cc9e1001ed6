// The start: a short example that plays the game's part, not Mojang's code. The loader agent has woven the mod's
// mixins; the game starts on the client side (main and client entrypoints), opens the creative tabs, and players
// attack, break and use blocks in server worlds, look at tooltips and walk into the Phantom Membrane block.
package standin;

import java.util.Map;
import java.util.TreeMap;

import net.fabricmc.api.EnvType;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1540;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1836;
import net.minecraft.class_1893;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3726;
import net.minecraft.class_7923;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

public final class Example {
    private static final String MOD_ID = "deadwood-stick-x3y2pt5t";
    private static final class_2338 POS = new class_2338(0, 64, 0);

    private Example() {}

    public static void main(String[] args) throws ReflectiveOperationException {
        Game.start(EnvType.CLIENT);

        System.out.println("\n== Registrations");
        for (String path : new String[] {"mellato", "deadwood_stick_block", "phantom_membrane_block"}) {
            class_2960 id = class_2960.method_60655(MOD_ID, path);
            class_2248 block = class_7923.field_41175.method_63535(id);
            System.out.println(id + ": item " + class_7923.field_41178.method_63535(id).getClass().getSimpleName()
                    + (block == class_2246.field_10124 ? "" : ", block " + block.getClass().getSimpleName()));
        }

        System.out.println("\n== Creative tabs");
        for (class_1761 group : class_7923.field_44687) {
            System.out.println(class_7923.field_44687.method_10221(group) + " \"" + group.getDisplayName().getString() + "\" (icon " + group.getIcon() + "): " + group.getDisplayStacks());
        }

        System.out.println("\n== Attacking blocks (sneaking)");
        attack("membrane on the Deadwood Stick block", block("deadwood_stick_block"), stack(class_1802.field_8614, 5), null);
        attack("membrane on dirt", class_2246.field_10566, stack(class_1802.field_8614, 5), null);
        attack("stick, membrane in the off hand, on oak log", block("oak_log"), stick(3), stack(class_1802.field_8614, 5));
        attack("stick, 64 membranes, on the Phantom Membrane block", block("phantom_membrane_block"), stick(3), stack(class_1802.field_8614, 64));
        attack("stick, 63 membranes, on the Phantom Membrane block", block("phantom_membrane_block"), stick(3), stack(class_1802.field_8614, 63));

        System.out.println("\n== Breaking blocks");
        breakBlock("tagged oak log", block("oak_log"), true, 0, false);
        breakBlock("tagged red mushroom block, Fortune III", class_2246.field_10240, true, 3, false);
        breakBlock("tagged red mushroom block, Silk Touch", class_2246.field_10240, true, 0, true);
        breakBlock("tagged pale oak log, Fortune III", block("pale_oak_log"), true, 3, false);
        breakBlock("tagged Phantom Membrane block", block("phantom_membrane_block"), true, 0, false);
        breakBlock("dead bush, Fortune II (chance 0.4 x 3, capped at 1)", class_2246.field_10428, false, 2, false);
        breakBlock("oak leaves, Fortune IX (chance 0.1 x 10)", block("oak_leaves"), false, 9, false);
        breakBlock("untagged oak log", block("oak_log"), false, 0, false);
        breakBlock("Phantom Membrane block, Fortune II", block("phantom_membrane_block"), false, 2, false);
        fall();

        System.out.println("\n== Using the stick and the woven block");
        class_1799 attuned = stick(2);
        attuned.method_57379(class_9334.field_49628, class_9279.method_57456(attunedTo("minecraft:cherry_log")));
        use("attuned stick (cherry log) on grass", class_2246.field_10219, attuned, false);
        use("sneaking, stick on the Deadwood Stick block", block("deadwood_stick_block"), stick(2), true);
        use("stick on a lava cauldron", class_2246.field_27098, stick(2), false);
        use("stick on a water cauldron", class_2246.field_27097, stick(2), false);
        use("woven block on a lava cauldron", class_2246.field_27098, stack(block("deadwood_stick_block").method_8389(), 2), false);
        use("woven block on a water cauldron", class_2246.field_27097, stack(block("deadwood_stick_block").method_8389(), 2), false);
        use("woven block on dirt", class_2246.field_10566, stack(block("deadwood_stick_block").method_8389(), 2), false);

        System.out.println("\n== Tooltips");
        class_1799 membraneStick = stick(1);
        System.out.println("plain: " + membraneStick.getTooltip(class_1792.class_9635.DEFAULT, class_1836.BASIC).stream().map(class_2561::getString).toList());
        membraneStick.method_57379(class_9334.field_49628, class_9279.method_57456(attunedTo(MOD_ID + ":phantom_membrane_block")));
        System.out.println("attuned, advanced: " + membraneStick.getTooltip(class_1792.class_9635.DEFAULT, class_1836.ADVANCED).stream().map(class_2561::getString).toList());

        System.out.println("\n== Phantom Membrane block collision (two joined membranes)");
        class_3218 world = new class_3218(6);
        world.method_8501(POS, block("phantom_membrane_block").method_9564());
        world.method_8501(POS.method_10093(class_2350.EAST), block("phantom_membrane_block").method_9564());
        collide(world, "unpowered");
        world.method_8501(POS.method_10069(2, 0, 0), class_2246.REDSTONE_BLOCK.method_9564());
        collide(world, "redstone block beside the other membrane");
    }

    private static void attack(String what, class_2248 target, class_1799 main, class_1799 off) {
        class_1657 player = player(new class_3218(1), target, main, off);
        String before = player.method_37908().method_8320(POS) + ", " + hands(player);
        String result = Game.attackBlock(player, POS, class_2350.UP) == class_1269.field_5812 ? "SUCCESS" : "PASS";
        System.out.println(what + ": " + result + "; " + before + " -> " + player.method_37908().method_8320(POS) + ", " + hands(player)
                + ", tagged " + mellato.DeadwoodTagManager.isTagged((class_3218) player.method_37908(), POS));
    }

    private static void breakBlock(String what, class_2248 target, boolean tagged, int fortune, boolean silkTouch) {
        class_1799 tool = stack(class_1802.field_8600, 1);
        class_1657 player = player(new class_3218(2), target, tool, null);
        if (fortune > 0) Game.enchant(player.method_37908(), tool, class_1893.field_9130, fortune);
        if (silkTouch) Game.enchant(player.method_37908(), tool, class_1893.field_9099, 1);
        if (tagged) mellato.DeadwoodTagManager.tag((class_3218) player.method_37908(), POS);
        Game.breakBlock(player, POS);
        System.out.println(what + ": drops " + drops(player.method_37908().iterateEntities()));
    }

    private static void fall() {
        class_3218 world = new class_3218(3);
        world.method_8501(POS, class_2246.SAND.method_9564());
        mellato.DeadwoodTagManager.tag(world, POS);
        class_1540 falling = class_1540.spawnFromBlock(world, POS, class_2246.SAND.method_9564());
        falling.setPosition(0.5, 60, 0.5);
        falling.onDestroyedOnLanding(class_2246.SAND, new class_2338(0, 60, 0));
        System.out.println("tagged sand falls and breaks on landing: drops " + drops(world.iterateEntities()));
    }

    private static void use(String what, class_2248 target, class_1799 held, boolean sneaking) {
        class_1657 player = player(new class_3218(4), target, held, null);
        player.setSneaking(sneaking);
        String before = hands(player);
        String result = Game.useOnBlock(player, class_1268.field_5808, POS, class_2350.UP) == class_1269.field_5812 ? "SUCCESS" : "PASS";
        Map<String, Integer> placed = new TreeMap<>();
        player.method_37908().getBlockStates().forEach((pos, state) -> placed.merge(state.toString(), 1, Integer::sum));
        System.out.println(what + ": " + result + "; " + before + " -> " + hands(player) + ", given " + player.getInventory());
        System.out.println("  blocks now: " + placed);
    }

    private static void collide(class_3218 world, String what) {
        class_2680 membrane = world.method_8320(POS);
        boolean playerPasses = membrane.getCollisionShape(world, POS, class_3726.of(new class_1657(world))).isEmpty();
        boolean mobPasses = membrane.getCollisionShape(world, POS, class_3726.of(new class_1308(world))).isEmpty();
        System.out.println(what + ": player passes " + playerPasses + ", mob passes " + mobPasses);
    }

    private static class_1657 player(class_3218 world, class_2248 target, class_1799 main, class_1799 off) {
        world.method_8501(POS, target.method_9564());
        class_1657 player = new class_1657(world);
        player.setSneaking(true);
        player.setStackInHand(class_1268.field_5808, main);
        if (off != null) player.setStackInHand(class_1268.field_5810, off);
        return player;
    }

    private static String hands(class_1657 player) {
        return "hands [" + player.method_6047() + ", " + player.method_6079() + "]";
    }

    private static String drops(Iterable<class_1297> entities) {
        StringBuilder drops = new StringBuilder();
        for (class_1297 entity : entities) {
            if (!(entity instanceof class_1542 item)) continue;
            class_9279 custom = item.getStack().method_58694(class_9334.field_49628);
            drops.append("[").append(item.getStack());
            if (custom != null) drops.append(" attuned to ").append(custom.method_57461().method_10558("deadwood_attuned_block").orElse("?"));
            drops.append("] ");
        }
        return drops.length() == 0 ? "none" : drops.toString();
    }

    private static class_2487 attunedTo(String id) {
        class_2487 nbt = new class_2487();
        nbt.method_10582("deadwood_attuned_block", id);
        return nbt;
    }

    private static class_2248 block(String path) {
        String namespace = path.contains("deadwood") || path.contains("phantom") ? MOD_ID : "minecraft";
        return class_7923.field_41175.method_63535(class_2960.method_60655(namespace, path));
    }

    private static class_1799 stick(int count) {
        return stack(class_7923.field_41178.method_63535(class_2960.method_60655(MOD_ID, "mellato")), count);
    }

    private static class_1799 stack(net.minecraft.class_1935 item, int count) {
        return new class_1799(item, count);
    }
}
