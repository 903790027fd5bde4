/*
 * Container screen for the gear menu: draws the background and a live model of the menu's rat,
 * labels for the title, weapon, Rat Tome and player inventory, then the standard slots and
 * tooltips.
 */
package galnono.ratarcana.client;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

import galnono.ratarcana.RatArcana;
import galnono.ratarcana.RatGearMenu;

public class RatGearScreen extends AbstractContainerScreen<RatGearMenu>
{
	private static final ResourceLocation BG = RatArcana.rl("textures/gui/rat_gear.png");

	public RatGearScreen(RatGearMenu menu, Inventory inv, Component title)
	{
		super(menu, inv, title);
		this.f_97726_ = 176;
		this.f_97727_ = 166;
		// The inventory label sits 94 pixels above the bottom edge: 166 - 94 = 72.
		this.f_97731_ = this.f_97727_ - 94;
	}

	@Override
	protected void m_7286_(GuiGraphics g, float partial, int mx, int my)
	{
		g.m_280218_(BG, this.f_97735_, this.f_97736_, 0, 0, this.f_97726_, this.f_97727_);
		if (this.f_97732_.rat != null)
		{
			// With a null rat only the background is drawn. The last two offsets turn the rat
			// toward the mouse: with the cursor at (left + 52, top + 40) both are 0 and it faces
			// straight ahead.
			InventoryScreen.m_274545_(g, this.f_97735_ + 52, this.f_97736_ + 66, 34, this.f_97735_ + 52 - mx, this.f_97736_ + 40 - my, this.f_97732_.rat);
		}
	}

	@Override
	protected void m_280003_(GuiGraphics g, int mx, int my)
	{
		g.m_280614_(this.f_96547_, this.f_96539_, 100, 8, 0x404040, false);
		g.m_280614_(this.f_96547_, Component.m_237113_("Weapon"), 100, 30, 0x404040, false);
		g.m_280614_(this.f_96547_, Component.m_237113_("Rat Tome"), 120, 48, 0x404040, false);
		g.m_280614_(this.f_96547_, this.f_169604_, this.f_97730_, this.f_97731_, 0x404040, false);
	}

	@Override
	public void m_88315_(GuiGraphics g, int mx, int my, float partial)
	{
		// m_280273_ runs before the super call and m_280072_ after it, so the latter's output lies
		// over the slots and labels.
		this.m_280273_(g);
		super.m_88315_(g, mx, my, partial);
		this.m_280072_(g, mx, my);
	}
}
