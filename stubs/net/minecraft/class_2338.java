// Stand-in for Minecraft 1.21.5's BlockPos (class_2338), not Mojang's code: an immutable block position.
package net.minecraft;

public record class_2338(int x, int y, int z) {
    public int method_10263() {
        return x;
    }

    public int method_10264() {
        return y;
    }

    public int method_10260() {
        return z;
    }

    /**
     * No mutable subclass exists here, so this always returns itself; the game copies a
     * BlockPos.Mutable.
     */
    public class_2338 method_10062() {
        return this;
    }

    public class_2338 method_10084() {
        return method_10086(1);
    }

    public class_2338 method_10086(int distance) {
        return method_10069(0, distance, 0);
    }

    public class_2338 method_10069(int dx, int dy, int dz) {
        return new class_2338(x + dx, y + dy, z + dz);
    }

    public class_2338 method_10081(class_2338 offset) {
        return method_10069(offset.x, offset.y, offset.z);
    }

    public class_2338 method_10093(class_2350 direction) {
        return method_10069(direction.offsetX, direction.offsetY, direction.offsetZ);
    }
}
