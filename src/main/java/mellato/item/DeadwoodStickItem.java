package mellato.item;

import mellato.DeadwoodStick;
import mellato.DeadwoodStructures;

import java.util.function.Consumer;

import net.minecraft.class_10712;
import net.minecraft.class_124;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1836;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_7923;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

/**
 * Handles three uses. It converts two specific blocks into items, spawns an attunement tree when
 * sneaking on the deadwood stick block, and grows a big tree from the block id stored in the
 * stack's custom data.
 */
public class DeadwoodStickItem extends class_1792 {
    public DeadwoodStickItem(class_1792.class_1793 settings) {
        super(settings);
    }

    // NBT key used to persist the attuned (captured) block id
    public static final String ATTUNED_BLOCK_KEY = "deadwood_attuned_block";

    @Override
    public void method_67187(
            class_1799 stack,
            class_1792.class_9635 context,
            class_10712 tooltipDisplayComponent,
            Consumer<class_2561> textConsumer,
            class_1836 type
    ) {
        textConsumer.accept(
            class_2561.method_43471("item.deadwood-stick-x3y2pt5t.mellato.tooltip")
            .method_27692(class_124.field_1080)
        );
        // if this stack has an attuned block, show the block's localized name and
        // include a line telling the player how to grow an attuned tree.
        class_9279 custom = stack.method_58694(class_9334.field_49628);
        if (custom != null) {
            class_2487 nbt = custom.method_57461();
            if (nbt.method_10545(ATTUNED_BLOCK_KEY)) {
                // A missing string becomes "", which fails the lookups below and ends up printed
                // as the raw text.
                String blockId = nbt.method_10558(ATTUNED_BLOCK_KEY).orElse("");
                // A malformed id string gives null here, which skips the registry lookups.
                class_2960 id = class_2960.method_12829(blockId);
                class_2561 attunedNameText = null; // prefer Text representation
                if (id != null) {
                    class_2248 b = class_7923.field_41175.method_63535(id);
                    // Getting the registry's default entry back means no block has this id, so the
                    // item registry is tried next.
                    if (b != class_2246.field_10124) {
                        attunedNameText = b.method_9518().method_27661();
                    } else {
                        // fallback to the item name if no block is registered under this id
                        class_1792 item = class_7923.field_41178.method_63535(id);
                        if (item != class_1802.field_8162) {
                            // use item name as Text
                            attunedNameText = item.method_63680().method_27661();
                        }
                    }
                }
                // The last fallback shows the stored string as-is, even when it is empty.
                if (attunedNameText == null) {
                    attunedNameText = class_2561.method_43470(blockId);
                }
                // compose both lines as Text to preserve translatable components
                textConsumer.accept(class_2561.method_43470("Attuned to: ").method_27692(class_124.field_1065).method_10852(attunedNameText));
                textConsumer.accept(class_2561.method_43470("Use on Grass or Dirt to grow a big attuned tree.").method_27692(class_124.field_1077));
            }
        }
        // Detail description lines
        textConsumer.accept(
            class_2561.method_43471("item.deadwood-stick-x3y2pt5t.mellato.tooltip.detail1")
            .method_27692(class_124.field_1060)
        );
        textConsumer.accept(
            class_2561.method_43471("item.deadwood-stick-x3y2pt5t.mellato.tooltip.detail2")
            .method_27692(class_124.field_1054)
        );
        textConsumer.accept(
            class_2561.method_43471("item.deadwood-stick-x3y2pt5t.mellato.tooltip.detail3")
            .method_27692(class_124.field_1075)
        );
        // If advanced tooltips are requested, include a hint about drop sources
        if (type.method_8035()) {
            textConsumer.accept(class_2561.method_43470("Drop Sources: Leaves & Dead Bushes").method_27692(class_124.field_1064));
        }
        // Called last so the superclass lines appear after these.
        super.method_67187(stack, context, tooltipDisplayComponent, textConsumer, type);
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1937 world = context.method_8045();
        class_2338 pos = context.method_8037();
        class_1799 stack = context.method_8041();
        // The client reports success without acting; all world and inventory changes happen on the
        // server.
        if (world.field_9236) return class_1269.field_5812;
        if (!(world instanceof class_3218 serverWorld)) return class_1269.field_5811;

        class_2680 clickedState = world.method_8320(pos);
        class_1657 player = context.method_8036();

        // Block conversions: consume one stick and hand out the converted item
        if (clickedState.method_27852(class_2246.field_27098)) {
            // consume one stick unless in creative
            if (player != null && !player.method_68878()) stack.method_7934(1);
            class_1799 charcoal = new class_1799(class_1802.field_8665);
            // When the inventory cannot take the item, it is dropped at the player instead.
            if (player != null && !player.method_7270(charcoal)) player.method_7328(charcoal, false);
            world.method_20290(2005, pos, 0);
            return class_1269.field_5812;
        }

        if (clickedState.method_27852(class_2246.field_27097)) {
            if (player != null && !player.method_68878()) stack.method_7934(1);
            // One stick yields two sticks here.
            class_1799 sticks = new class_1799(class_1802.field_8600, 2);
            if (player != null && !player.method_7270(sticks)) player.method_7328(sticks, false);
            world.method_20290(2005, pos, 0);
            return class_1269.field_5812;
        }

        // When the player sneaks on a Deadwood Stick block with a deadwood stick,
        // break the clicked block and spawn an attunement tree in its place.
        if (clickedState.method_27852(DeadwoodStick.DEADWOOD_STICK_BLOCK)
                && context.method_8036() != null
                && context.method_8036().method_5715()) {
            // Break the block without drops
            world.method_22352(pos, false);
            // Spawn the attunement tree where we removed the block
            DeadwoodStructures.placeAttunementTree(serverWorld, pos);
            world.method_20290(2005, pos, 0);
            if (!context.method_8036().method_68878()) stack.method_7934(1);
            return class_1269.field_5812;
        }

        // Check for grass or dirt to trigger attuned tree growth
        if (!clickedState.method_27852(class_2246.field_10219) && !clickedState.method_27852(class_2246.field_10566)) return class_1269.field_5811;

        // Read captured block id from NBT (custom data component)
        class_9279 custom = stack.method_58694(class_9334.field_49628);
        // A stick with no attuned id does nothing on grass or dirt and is not consumed.
        if (custom == null) return class_1269.field_5811;
        class_2487 nbt = custom.method_57461();
        if (!nbt.method_10545(ATTUNED_BLOCK_KEY)) return class_1269.field_5811;

    String idStr = nbt.method_10558(ATTUNED_BLOCK_KEY).orElse("");
        class_2960 id = class_2960.method_12829(idStr);
        if (id == null) return class_1269.field_5811;
    class_2248 attunedBlock = class_7923.field_41175.method_63535(id);
        // An id with no registered block counts as no attunement, so the stick is kept.
        if (attunedBlock == class_2246.field_10124) return class_1269.field_5811;

        // Generate a large tree using the attuned block in the same world
        DeadwoodStructures.generateBigTree(serverWorld, pos.method_10084(), attunedBlock);

        world.method_20290(2005, pos.method_10084(), 0); // particle event
        // consume the item (one)
        if (context.method_8036() != null && !context.method_8036().method_68878()) stack.method_7934(1);
        return class_1269.field_5812;
    }
}
