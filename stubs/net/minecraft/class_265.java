// Stand-in for Minecraft 1.21.5's VoxelShape (class_265), not Mojang's code: only empty or a full cube here.
package net.minecraft;

public final class class_265 {
    private final boolean empty;

    class_265(boolean empty) {
        this.empty = empty;
    }

    public boolean isEmpty() {
        return empty;
    }
}
