/*
 * Registers a client renderer for the growth pearl projectile, so thrown pearls draw as the item
 * they carry.
 */
package name.modid.client;

import name.modid.TheWorldRulerTitans;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.client.renderer.entity.ThrownItemRenderer;

public class TheWorldRulerTitansClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
		EntityRendererRegistry.register(TheWorldRulerTitans.GROWTH_PEARL_ENTITY_TYPE, ThrownItemRenderer::new);
	}
}
