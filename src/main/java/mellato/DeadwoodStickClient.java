/*
 * Client-side entry point whose initializer is empty, so the client adds no setup of its own.
 */
package mellato;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class DeadwoodStickClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
		
	}
}
