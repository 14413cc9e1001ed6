// Stand-in for Minecraft 1.21.5's BlockItem (class_1747), not Mojang's code: the item that places its block.
package net.minecraft;

public class class_1747 extends class_1792 {
    private final class_2248 block;

    public class_1747(class_2248 block, class_1792.class_1793 settings) {
        super(settings);
        this.block = block;
        block.item = this;
    }

    // useOnBlock: places the block against the clicked face, where that space is free
    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1937 world = context.method_8045();
        class_2338 target = context.method_8037().method_10093(context.getSide());
        // Only air is replaced here; Minecraft also fills replaceable blocks.
        if (!world.method_8320(target).method_27852(class_2246.field_10124)) return class_1269.field_5811;
        world.method_8652(target, block.method_9564(), 11);
        class_1657 player = context.method_8036();
        if (player == null || !player.method_68878()) context.method_8041().method_7934(1);
        return class_1269.field_5812;
    }

    @Override
    public class_2561 method_63680() {
        return block.method_9518();
    }
}
