// Stand-in for Minecraft 1.21.5's Random (class_5819), not Mojang's code: java.util.Random behind the game's names.
package net.minecraft;

public final class class_5819 {
    private final java.util.Random random;

    private class_5819(long seed) {
        this.random = new java.util.Random(seed);
    }

    public static class_5819 create(long seed) {
        return new class_5819(seed);
    }

    public int method_43048(int bound) {
        return random.nextInt(bound);
    }

    public float method_43057() {
        return random.nextFloat();
    }

    // nextBetween: min to max, both inclusive
    public int method_39332(int min, int max) {
        return min + random.nextInt(max - min + 1);
    }

    public boolean method_43056() {
        return random.nextBoolean();
    }
}
