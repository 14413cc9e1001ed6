// Stand-in for Minecraft 1.21.5's BlockEntity (class_2586), not Mojang's code: no block here has one.
package net.minecraft;

public abstract class class_2586 {
}
