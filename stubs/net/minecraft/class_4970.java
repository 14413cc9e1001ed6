// Stand-in for Minecraft 1.21.5's AbstractBlock (class_4970), not Mojang's code.
package net.minecraft;

public abstract class class_4970 {
    final class_5321<class_2248> registryKey;

    protected class_4970(class_2251 settings) {
        if (settings.registryKey == null) throw new NullPointerException("Block id not set");
        this.registryKey = settings.registryKey;
    }

    // the stacks a broken block drops beyond its loot table (experience, in the game); nothing here
    protected void onStacksDropped(class_2680 state, class_3218 world, class_2338 pos, class_1799 tool, boolean dropExperience) {
    }

    // getCollisionShape: a full cube
    protected class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        // Always a full cube; the game gives the outline shape, or none if not collidable.
        return class_259.method_1077();
    }

    // getCameraCollisionShape: the collision shape
    protected class_265 method_26159(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return method_9549(state, world, pos, context);
    }

    // AbstractBlock.Settings. Hardness, sounds, opacity and loot tables have no stand-in: only the id is kept.
    public static class class_2251 {
        private class_5321<class_2248> registryKey;

        public static class_2251 method_9637() {
            return new class_2251();
        }

        public class_2251 method_63500(class_5321<class_2248> registryKey) {
            this.registryKey = registryKey;
            return this;
        }

        public class_2251 method_9618() {
            return this;
        }

        public class_2251 method_9626(class_2498 soundGroup) {
            return this;
        }

        public class_2251 method_22488() {
            return this;
        }

        public class_2251 method_42327() {
            return this;
        }
    }
}
