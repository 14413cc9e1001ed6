// Stand-in for Minecraft 1.21.5's TooltipDisplayComponent (class_10712), not Mojang's code: which tooltip parts show;
// here all of them.
package net.minecraft;

public final class class_10712 {
    public static final class_10712 DEFAULT = new class_10712();
}
