// Stand-in for Minecraft 1.21.5's Text (class_2561), not Mojang's code.
package net.minecraft;

public interface class_2561 {
    static class_5250 method_43470(String string) {
        return new class_5250(string, false);
    }

    static class_5250 method_43471(String key) {
        return new class_5250(key, true);
    }

    class_5250 method_27661();

    String getString();
}
