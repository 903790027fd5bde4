/*
 * Adds the client-side pieces for rat gear: a render layer on the tamed-rat entity renderer, the
 * gear menu's screen, and a chest button drawn over every RatScreen. init must be given the mod
 * event bus; the layer and screen registration go there, and the screen and level listeners go on
 * the Forge bus. drawChest and clickChest use the same hit test, over, so the drawn button and the
 * clickable area stay in step. A click inside it sends the rat's id to the server through Net.
 */
package galnono.ratarcana.client;

import com.github.alexthe666.rats.client.gui.RatScreen;
import com.github.alexthe666.rats.server.entity.rat.TamedRat;

import java.lang.reflect.Field;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.registries.ForgeRegistries;

import galnono.ratarcana.ClientCache;
import galnono.ratarcana.Net;
import galnono.ratarcana.RatArcana;

public final class ClientSetup
{
	/**
	 * Icon drawn on the button, built once and reused every frame.
	 */
	private static final ItemStack CHEST = new ItemStack(Items.f_42009_);
	/**
	 * Reflective handle on RatScreen's private rat field, cached after the first successful
	 * lookup.
	 */
	private static Field ratField;

	public static void init(IEventBus bus)
	{
		bus.addListener(ClientSetup::layers);
		// Screen registration goes through enqueueWork so it runs on the main thread, not on a
		// parallel setup worker.
		bus.addListener((FMLClientSetupEvent e) -> e.enqueueWork(() -> MenuScreens.m_96206_(RatArcana.GEAR_MENU.get(), (menu, inv, title) -> new RatGearScreen(menu, inv, title))));
		// Cached entries are keyed by entity id, so they are dropped when a level whose m_5776_()
		// holds unloads, and ids from it can't match entities in the next level.
		MinecraftForge.EVENT_BUS.addListener((LevelEvent.Unload u) -> { if (u.getLevel().m_5776_()) ClientCache.clear(); });
		MinecraftForge.EVENT_BUS.addListener(ClientSetup::drawChest);
		MinecraftForge.EVENT_BUS.addListener(ClientSetup::clickChest);
	}

	private static void layers(EntityRenderersEvent.AddLayers layers)
	{
		// If the rats type isn't registered or has no renderer, no layer is added and setup goes
		// on.
		EntityType ratType = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("rats", "tamed_rat"));
		if (ratType == null) return;
		LivingEntityRenderer renderer = layers.getRenderer(ratType);
		if (renderer == null) return;
		renderer.m_115326_(new RatArcanaLayer(renderer));
	}

	private static TamedRat ratOf(RatScreen screen)
	{
		try
		{
			// If the lookup throws, ratField stays null and the next click tries again; any
			// failure gives null.
			if (ratField == null) { ratField = RatScreen.class.getDeclaredField("rat"); ratField.setAccessible(true); }
			return (TamedRat) ratField.get(screen);
		}
		catch (Throwable t) { return null; }
	}

	private static boolean over(AbstractContainerScreen<?> screen, double mx, double my)
	{
		// The hit box spans one pixel either side of the 16-pixel icon: with getGuiLeft() = 100, x
		// = 170, so mx from 169 up to but not including 187 counts.
		int x = screen.getGuiLeft() + 70, y = screen.getGuiTop() + 18;
		return mx >= x - 1 && mx < x + 17 && my >= y - 1 && my < y + 17;
	}

	private static void drawChest(ScreenEvent.Render.Post post)
	{
		if (!(post.getScreen() instanceof RatScreen screen)) return;
		int x = screen.getGuiLeft() + 70, y = screen.getGuiTop() + 18;
		GuiGraphics gui = post.getGuiGraphics();
		gui.m_280168_().m_85836_();
		// The z offset of 400 lifts the button above the screen's own contents.
		gui.m_280168_().m_252880_(0.0F, 0.0F, 400.0F);
		gui.m_280509_(x, y, x + 16, y + 16, 0xFF8B8B8B);
		boolean hover = over(screen, post.getMouseX(), post.getMouseY());
		if (hover) gui.m_280509_(x, y, x + 16, y + 16, 0xFFA9A9A9);
		gui.m_280480_(CHEST, x, y);
		gui.m_280168_().m_85849_();
		if (hover) gui.m_280666_(screen.getMinecraft().f_91062_, List.of(Component.m_237113_("Rat gear"), Component.m_237113_("Armor, weapon and Rat Tome").m_130940_(ChatFormatting.GRAY)), post.getMouseX(), post.getMouseY());
	}

	private static void clickChest(ScreenEvent.MouseButtonPressed.Pre pre)
	{
		if (!(pre.getScreen() instanceof RatScreen screen)) return;
		if (!over(screen, pre.getMouseX(), pre.getMouseY())) return;
		TamedRat rat = ratOf(screen);
		if (rat != null) Net.CH.sendToServer(new Net.OpenGear(rat.m_19879_()));
		// The press is cancelled even when the rat can't be read, so the RatScreen never sees
		// clicks inside the button area.
		pre.setCanceled(true);
	}

	private ClientSetup() { }
}
