// Stand-in for Minecraft 1.21.5's Item (class_1792), not Mojang's code.
package net.minecraft;

import java.util.function.Consumer;

public class class_1792 implements class_1935 {
    private final class_5321<class_1792> registryKey;

    public class_1792(class_1793 settings) {
        if (settings.registryKey == null) throw new NullPointerException("Item id not set");
        this.registryKey = settings.registryKey;
    }

    @Override
    public class_1792 method_8389() {
        return this;
    }

    // useOnBlock: an item does nothing on a block unless it says otherwise
    public class_1269 method_7884(class_1838 context) {
        return class_1269.field_5811;
    }

    // appendTooltip: the lines under the name; a plain item has none
    public void method_67187(class_1799 stack, class_9635 context, class_10712 displayComponent, Consumer<class_2561> textConsumer, class_1836 type) {
    }

    // getName: item.<namespace>.<path>, resolved from the lang files
    public class_2561 method_63680() {
        return class_2561.method_43471("item." + registryKey.value().namespace() + "." + registryKey.value().path());
    }

    // Item.Settings
    public static class class_1793 {
        private class_5321<class_1792> registryKey;

        public class_1793 method_63686(class_5321<class_1792> registryKey) {
            this.registryKey = registryKey;
            return this;
        }

        // maxCount: stacks are not merged here, so the limit is not kept
        public class_1793 method_7889(int maxCount) {
            return this;
        }
    }

    // Item.TooltipContext: the world's data a tooltip may read; none here
    public interface class_9635 {
        class_9635 DEFAULT = new class_9635() {};
    }
}
