// Stand-in for Minecraft 1.21.5's PlayerEntity (class_1657), not Mojang's code: two hands, an inventory of 36 slots
// that takes what the player is given while it has room, dropping items at its feet, and the creative flag.
package net.minecraft;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class class_1657 extends class_1297 {
    private final Map<class_1268, class_1799> hands = new EnumMap<>(class_1268.class);
    private final List<class_1799> inventory = new ArrayList<>();
    public boolean creativeMode;

    public class_1657(class_1937 world) {
        super(world);
    }

    public class_1799 getStackInHand(class_1268 hand) {
        return hands.getOrDefault(hand, class_1799.EMPTY);
    }

    public void setStackInHand(class_1268 hand, class_1799 stack) {
        hands.put(hand, stack);
    }

    public class_1799 method_6047() {
        return getStackInHand(class_1268.field_5808);
    }

    public class_1799 method_6079() {
        return getStackInHand(class_1268.field_5810);
    }

    public boolean method_68878() {
        return creativeMode;
    }

    // giveItemStack: false, and the stack kept, when every slot is taken
    public boolean method_7270(class_1799 stack) {
        // The stack is added as it is, neither merged nor emptied; Minecraft merges it and empties
        // it.
        return inventory.size() < 36 && inventory.add(stack);
    }

    // dropItem
    public class_1542 method_7328(class_1799 stack, boolean retainOwnership) {
        class_1542 item = new class_1542(method_37908(), method_23317(), method_23318(), method_23321(), stack);
        method_37908().method_8649(item);
        return item;
    }

    public List<class_1799> getInventory() {
        return inventory;
    }
}
