// Stand-in for Minecraft 1.21.5's ShapeContext (class_3726), not Mojang's code: who asks for a shape.
package net.minecraft;

public interface class_3726 {
    static class_3726 of(class_1297 entity) {
        return new class_3727(entity);
    }

    // absent: no entity asks
    static class_3726 absent() {
        // A new instance each call, unlike the game's single shared one.
        return new class_3727(null);
    }
}
