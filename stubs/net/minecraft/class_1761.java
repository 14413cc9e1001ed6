// Stand-in for Minecraft 1.21.5's ItemGroup (class_1761), not Mojang's code: a creative tab. Its stacks are those its
// collector adds, then those of Fabric API's modify-entries event for its key.
package net.minecraft;

import java.util.List;
import java.util.function.Supplier;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;

public class class_1761 {
    private final Supplier<class_1799> icon;
    private final class_2561 displayName;
    private final class_7914 entryCollector;

    private class_1761(class_7913 builder) {
        this.icon = builder.icon;
        this.displayName = builder.displayName;
        this.entryCollector = builder.entryCollector;
    }

    public class_1799 getIcon() {
        // Asks the supplier on every call; the game's tab keeps the first icon it gets.
        return icon.get();
    }

    public class_2561 getDisplayName() {
        return displayName;
    }

    public List<class_1799> getDisplayStacks() {
        // Rebuilds the list on each call; the game fills it once in updateEntries and returns that
        // stored list.
        FabricItemGroupEntries entries = new FabricItemGroupEntries();
        entryCollector.accept(new class_8128(), entries);
        class_5321<class_1761> key = class_5321.method_29179(class_7924.field_44688, class_7923.field_44687.method_10221(this));
        ItemGroupEvents.modifyEntriesEvent(key).invoker().modifyEntries(entries);
        return entries.getDisplayStacks();
    }

    // ItemGroup.Builder
    public static class class_7913 {
        private Supplier<class_1799> icon = () -> class_1799.EMPTY;
        private class_2561 displayName = class_2561.method_43470("");
        private class_7914 entryCollector = (displayContext, entries) -> {};

        public class_7913 method_47320(Supplier<class_1799> icon) {
            this.icon = icon;
            return this;
        }

        public class_7913 method_47321(class_2561 displayName) {
            this.displayName = displayName;
            return this;
        }

        public class_7913 method_47317(class_7914 entryCollector) {
            this.entryCollector = entryCollector;
            return this;
        }

        public class_1761 method_47324() {
            return new class_1761(this);
        }
    }

    // ItemGroup.EntryCollector
    @FunctionalInterface
    public interface class_7914 {
        void accept(class_8128 displayContext, class_7704 entries);
    }

    // ItemGroup.Entries
    public interface class_7704 {
        void method_45421(class_1935 item);
    }

    // ItemGroup.DisplayContext: the features and permissions a tab is shown with; nothing varies here
    public static final class class_8128 {
    }
}
