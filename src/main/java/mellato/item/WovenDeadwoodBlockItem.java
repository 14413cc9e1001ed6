/*
 * Reworks use-on-block for this block item. When the clicked block matches one of two specific
 * blocks, one item is taken from the stack unless method_68878 reports true for the player, and a
 * fixed stack is given through method_7270, or through method_7328 if that returns false. Any
 * other click goes to the superclass.
 */
package mellato.item;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;

public class WovenDeadwoodBlockItem extends class_1747 {
    public WovenDeadwoodBlockItem(class_2248 block, class_1792.class_1793 settings) {
        super(block, settings);
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1937 world = context.method_8045();
        class_2338 pos = context.method_8037();
        class_1799 stack = context.method_8041();
        class_1657 player = context.method_8036();

        // With field_9236 set, this returns field_5812 at once, so nothing is consumed or given.
        if (world.field_9236) return class_1269.field_5812;
        if (!(world instanceof class_3218)) return class_1269.field_5811;

        class_2680 clickedState = world.method_8320(pos);

        // Reverse conversion: consume one and give a coal block
        if (clickedState.method_27852(class_2246.field_27098)) {
            // Player is null-checked, so with no player nothing is consumed and nothing is handed
            // out.
            if (player != null && !player.method_68878()) stack.method_7934(1);
            class_1799 coalBlock = new class_1799(class_1802.field_8797);
            if (player != null && !player.method_7270(coalBlock)) player.method_7328(coalBlock, false);
            return class_1269.field_5812;
        }

        // Reverse conversion: consume one and give 18 sticks
        if (clickedState.method_27852(class_2246.field_27097)) {
            if (player != null && !player.method_68878()) stack.method_7934(1);
            class_1799 sticks = new class_1799(class_1802.field_8600, 18);
            if (player != null && !player.method_7270(sticks)) player.method_7328(sticks, false);
            return class_1269.field_5812;
        }

        // Any other block keeps the superclass's normal use behavior.
        return super.method_7884(context);
    }
}
