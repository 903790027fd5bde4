/*
 * Draws extra layers on a tamed rat from the ClientCache entry for its id: a faction skin, an eyes
 * pass for vampires and werewolves, then the entry's chest item as a scaled-down armour torso. The
 * render method looks up the entry and picks the skin. renderChest asks Forge for the armour model
 * and texture, places the body part on the rat's model and draws it. A chest item whose model
 * isn't a plain humanoid one, or whose drawing throws, goes into the static BROKEN set and is
 * skipped for the rest of the session.
 */
package galnono.ratarcana.client;

import com.github.alexthe666.rats.client.model.entity.AbstractRatModel;
import com.github.alexthe666.rats.server.entity.rat.TamedRat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.Model;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.DyeableLeatherItem;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.ForgeHooksClient;
import net.minecraftforge.registries.ForgeRegistries;

import galnono.ratarcana.ClientCache;
import galnono.ratarcana.RatArcana;
import galnono.ratarcana.RatData;

public class RatArcanaLayer extends RenderLayer<TamedRat, AbstractRatModel<TamedRat>>
{
	private static final ResourceLocation VAMP      = RatArcana.rl("textures/entity/faction/vampire_skin.png");
	private static final ResourceLocation WOLF      = RatArcana.rl("textures/entity/faction/werewolf_skin.png");
	private static final ResourceLocation HUNT      = RatArcana.rl("textures/entity/faction/hunter_coat.png");
	private static final ResourceLocation VAMP_EYES = RatArcana.rl("textures/entity/faction/vampire_eyes.png");
	private static final ResourceLocation WOLF_EYES = RatArcana.rl("textures/entity/faction/werewolf_eyes.png");

	/**
	 * Default humanoid model handed to ForgeHooksClient.getArmorModel; built on the first chest
	 * render, not at class load, and shared by every layer.
	 */
	private static HumanoidModel<TamedRat> armorModel;
	/**
	 * Registry id strings of chest items that can't be drawn; the set only grows, so a failing
	 * item costs one attempt.
	 */
	private static final Set<String> BROKEN = new HashSet<>();

	public RatArcanaLayer(RenderLayerParent<TamedRat, AbstractRatModel<TamedRat>> parent) { super(parent); }

	@Override
	public void m_6494_(PoseStack stack, MultiBufferSource source, int light, TamedRat rat, float a, float b, float c, float d, float e, float f)
	{
		ClientCache.Entry entry = ClientCache.get(rat.m_19879_());
		// No entry means nothing is cached for this rat; when m_20145_() holds, nothing is drawn
		// either.
		if (entry == null || rat.m_20145_()) return;
		AbstractRatModel<TamedRat> model = m_117386_();
		// Uses the overlay value the entity renderer derives for the rat, so the skins match the
		// base model's overlay.
		int overlay = LivingEntityRenderer.m_115338_(rat, 0.0F);
		// Vampires and werewolves add an eyes pass at the fixed light value 15728640, hunters draw
		// only the coat, and other values draw no skin. The chest is rendered in every case.
		switch (entry.faction())
		{
			case RatData.VAMPIRE:
				model.m_7695_(stack, source.m_6299_(RenderType.m_110458_(VAMP)), light, overlay, 1.0F, 1.0F, 1.0F, 1.0F);
				model.m_7695_(stack, source.m_6299_(RenderType.m_110488_(VAMP_EYES)), 15728640, overlay, 1.0F, 1.0F, 1.0F, 1.0F);
				break;
			case RatData.WEREWOLF:
				model.m_7695_(stack, source.m_6299_(RenderType.m_110458_(WOLF)), light, overlay, 1.0F, 1.0F, 1.0F, 1.0F);
				model.m_7695_(stack, source.m_6299_(RenderType.m_110488_(WOLF_EYES)), 15728640, overlay, 1.0F, 1.0F, 1.0F, 1.0F);
				break;
			case RatData.HUNTER:
				model.m_7695_(stack, source.m_6299_(RenderType.m_110458_(HUNT)), light, overlay, 1.0F, 1.0F, 1.0F, 1.0F);
				break;
			default:
				break;
		}
		renderChest(stack, source, light, rat, entry.chest());
	}

	@SuppressWarnings("unchecked")
	private void renderChest(PoseStack poseStack, MultiBufferSource source, int light, TamedRat rat, ItemStack chest)
	{
		if (chest == null || chest.m_41619_() || !(chest.m_41720_() instanceof ArmorItem item)) return;
		// Keyed by registry id, so one entry covers every stack of that item.
		String key = String.valueOf(ForgeRegistries.ITEMS.getKey(chest.m_41720_()));
		if (BROKEN.contains(key)) return;
		// Records whether the pose was pushed, so the catch block pops it exactly once.
		boolean pushed = false;
		try
		{
			if (armorModel == null)
				armorModel = new HumanoidModel<>(Minecraft.m_91087_().m_167973_().m_171103_(ModelLayers.f_171165_));

			// Forge may return a model supplied by the item in place of armorModel.
			Model raw = ForgeHooksClient.getArmorModel(rat, chest, EquipmentSlot.CHEST, armorModel);
			if (!(raw instanceof HumanoidModel<?> m) || isGeckoLib(raw.getClass()))
			{
				// Only plain humanoid armour models can be drawn here; remember the item and skip it from now on.
				BROKEN.add(key);
				return;
			}
			HumanoidModel<TamedRat> model = (HumanoidModel<TamedRat>) m;

			// The material name is split at its colon: "mymod:steel" gives path "mymod" and
			// namespace "steel", so the default becomes
			// "mymod:textures/models/armor/steel_layer_1.png"; without a colon the prefix stays
			// "minecraft".
			String namespace = item.m_40401_().m_6082_();
			String path = "minecraft";
			int colon = namespace.indexOf(':');
			if (colon != -1) { path = namespace.substring(0, colon); namespace = namespace.substring(colon + 1); }
			// The built path is only the default; the string the hook returns is the texture
			// actually bound.
			String tex = ForgeHooksClient.getArmorTexture(rat, chest, String.format(Locale.ROOT, "%s:textures/models/armor/%s_layer_1.png", path, namespace), EquipmentSlot.CHEST, null);

			float r = 1.0F, g = 1.0F, b = 1.0F;
			if (item instanceof DyeableLeatherItem dye)
			{
				// Each channel is one byte scaled to 0..1: for 0xA06540, r = 160/255 ≈ 0.63, g =
				// 101/255 ≈ 0.40, b = 64/255 ≈ 0.25. Undyed items keep white.
				int rgb = dye.m_41121_(chest);
				r = (rgb >> 16 & 255) / 255.0F;
				g = (rgb >> 8 & 255) / 255.0F;
				b = (rgb & 255) / 255.0F;
			}

			poseStack.m_85836_();
			pushed = true;
			// Moves to the rat's body, turns 90 degrees, shrinks to 0.42 and shifts slightly;
			// these fixed numbers set where the torso sits, and changing them moves or resizes the
			// chest.
			m_117386_().translateToBody(poseStack);
			poseStack.m_252781_(Axis.f_252529_.m_252977_(90.0F));
			poseStack.m_85841_(0.42F, 0.42F, 0.42F);
			poseStack.m_252880_(0.0F, -0.35F, -0.05F);
			// The model instance can be shared and posed elsewhere, so the part's visibility and
			// all three rotations are reset before drawing.
			model.f_102810_.f_104207_ = true;
			model.f_102810_.f_104203_ = 0.0F;
			model.f_102810_.f_104204_ = 0.0F;
			model.f_102810_.f_104205_ = 0.0F;
			model.f_102810_.m_104306_(poseStack, source.m_6299_(RenderType.m_110431_(new ResourceLocation(tex))), light, OverlayTexture.f_118083_, r, g, b, 1.0F);
			// When m_41790_() holds, a second pass draws the same part in white with
			// RenderType.m_110484_().
			if (chest.m_41790_())
				model.f_102810_.m_104306_(poseStack, source.m_6299_(RenderType.m_110484_()), light, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
			poseStack.m_85849_();
		}
		catch (Throwable t)
		{
			// Nothing after the pop can throw, so a pushed pose is still on the stack here.
			if (pushed) poseStack.m_85849_();
			// A throw marks the item broken, so it isn't retried every frame.
			BROKEN.add(key);
		}
	}

	// GeckoLib armour models and their subclasses in other packages.
	private static boolean isGeckoLib(Class<?> c)
	{
		// Walks the superclass chain up to Object, so a subclass outside GeckoLib's packages is
		// matched through an ancestor's name. Interfaces are not checked.
		for (; c != null; c = c.getSuperclass())
			if (c.getName().contains("geckolib")) return true;
		return false;
	}
}
