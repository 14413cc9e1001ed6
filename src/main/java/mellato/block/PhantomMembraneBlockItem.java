/*
 * Passes the given block and settings unchanged to the superclass, adding no behavior of its own.
 */
package mellato.block;

import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2248;

public class PhantomMembraneBlockItem extends class_1747 {
    public PhantomMembraneBlockItem(class_2248 block, class_1792.class_1793 settings) {
        super(block, settings);
    }
}
