/*
 * Main mod class: it creates Forge deferred registers for items, Iron's Spellbooks spells, entity
 * types and mob effects, and fills them through static RegistryObject fields whose suppliers run
 * only when Forge fires each registry's event. The constructor calls the WorldBlocks, Curios and
 * WingsNet init methods, attaches the registers to the mod event bus and adds listeners for pack
 * discovery, entity attributes and creative tabs. Those listeners expose a bundled server
 * datapack, give the Dutchwarden entity its attribute set and place the mod's items in creative
 * tabs, while in-game events go to a RatlanteanEvents instance on the Forge bus.
 */
package com.galnono.ratlantean;

import com.gametechbc.traveloptics.entity.mobs.nightwarden_boss.NightwardenBossEntity;
import com.galnono.ratlantean.boss.DutchwardenEntity;
import com.galnono.ratlantean.curio.Curios;
import com.galnono.ratlantean.curio.WingsNet;
import com.galnono.ratlantean.spells.CheeseBarrageSpell;
import com.galnono.ratlantean.spells.NewSpells;
import com.galnono.ratlantean.spells.PlagueCloudSpell;
import com.galnono.ratlantean.spells.RatSwarmSpell;
import com.galnono.ratlantean.spells.RatlanteanLaserSpell;
import com.galnono.ratlantean.spells.SpiritFlamesSpell;
import com.galnono.ratlantean.world.WorldBlocks;

import io.redspace.ironsspellbooks.api.registry.SpellRegistry;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod(RatlanteanMage.MODID)
public class RatlanteanMage
{
    public static final String MODID = "galnono_ratlantean";

    /**
     * Declared ahead of every item field because static fields initialise in textual order:
     * armor(), template() and the ITEMS.register calls below run during that initialisation and
     * need ITEMS already set.
     */
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, MODID);

    /**
     * Uses Iron's Spellbooks' spell registry key, so the spell fields further down land in that
     * registry under this mod's namespace, for example galnono_ratlantean:plague_cloud.
     */
    public static final DeferredRegister<AbstractSpell> SPELLS =
            DeferredRegister.create(SpellRegistry.SPELL_REGISTRY_KEY, MODID);

    /**
     * Each piece gets its own supplier, so a new RatlanteanMageArmorItem is built only when Forge
     * fires item registration; all eight pieces share the same m_41486_, m_41497_(EPIC),
     * m_41487_(1) property chain and differ only in slot type and tier.
     */
    private static RegistryObject<Item> armor(String id, net.minecraft.world.item.ArmorItem.Type type, ArmorTier tier) {
        return ITEMS.register(id, () -> new RatlanteanMageArmorItem(
                type, new net.minecraft.world.item.Item.Properties().m_41486_().m_41497_(net.minecraft.world.item.Rarity.EPIC).m_41487_(1), tier));
    }

    /**
     * GOLD tier set; the tier stored on each item later picks its tooltip colour, the tier.mult
     * scale of its bonuses and its renderer.
     */
    public static final RegistryObject<Item> HAT      = armor("ratlantean_mage_hat",      net.minecraft.world.item.ArmorItem.Type.HELMET,     ArmorTier.GOLD);
    public static final RegistryObject<Item> ROBE     = armor("ratlantean_mage_robe",     net.minecraft.world.item.ArmorItem.Type.CHESTPLATE, ArmorTier.GOLD);
    public static final RegistryObject<Item> LEGGINGS = armor("ratlantean_mage_leggings", net.minecraft.world.item.ArmorItem.Type.LEGGINGS,  ArmorTier.GOLD);
    public static final RegistryObject<Item> BOOTS    = armor("ratlantean_mage_boots",    net.minecraft.world.item.ArmorItem.Type.BOOTS,      ArmorTier.GOLD);
    /**
     * GREEN tier set with archmage in the ids; armorBonus() gives each of these one more armor
     * point than the GOLD piece for the same slot.
     */
    public static final RegistryObject<Item> ARCH_HAT      = armor("ratlantean_archmage_hat",      net.minecraft.world.item.ArmorItem.Type.HELMET,     ArmorTier.GREEN);
    public static final RegistryObject<Item> ARCH_ROBE     = armor("ratlantean_archmage_robe",     net.minecraft.world.item.ArmorItem.Type.CHESTPLATE, ArmorTier.GREEN);
    public static final RegistryObject<Item> ARCH_LEGGINGS = armor("ratlantean_archmage_leggings", net.minecraft.world.item.ArmorItem.Type.LEGGINGS,  ArmorTier.GREEN);
    public static final RegistryObject<Item> ARCH_BOOTS    = armor("ratlantean_archmage_boots",    net.minecraft.world.item.ArmorItem.Type.BOOTS,      ArmorTier.GREEN);

    /**
     * Builds a smithing template whose tooltip keys follow item.<MODID>.<trKey>.<suffix>. For
     * example "smithing_template" gives item.galnono_ratlantean.smithing_template.applies_to.
     */
    private static RegistryObject<Item> template(String id, String trKey, boolean emeraldAddition) {
        // The same five empty-slot icons serve as base-slot icons for both templates.
        java.util.List<ResourceLocation> empty = java.util.List.of(
                new ResourceLocation("item/empty_armor_slot_helmet"),
                new ResourceLocation("item/empty_armor_slot_chestplate"),
                new ResourceLocation("item/empty_armor_slot_leggings"),
                new ResourceLocation("item/empty_armor_slot_boots"),
                new ResourceLocation("item/empty_slot_sword"));
        // With emeraldAddition true the additions slot shows only the emerald icon; with false it
        // reuses the five base icons, as TEMPLATE does.
        java.util.List<ResourceLocation> additions = emeraldAddition
                ? java.util.List.of(new ResourceLocation("item/empty_slot_emerald"))
                : empty;
        // Arguments follow SmithingTemplateItem's order: applies-to, ingredients, upgrade text,
        // base-slot and additions-slot descriptions, then the two icon lists; the Components are
        // built inside the supplier, at registration rather than at class load.
        return ITEMS.register(id, () -> new net.minecraft.world.item.SmithingTemplateItem(
                net.minecraft.network.chat.Component.m_237115_("item." + MODID + "." + trKey + ".applies_to").m_130940_(net.minecraft.ChatFormatting.BLUE),
                net.minecraft.network.chat.Component.m_237115_("item." + MODID + "." + trKey + ".ingredients").m_130940_(net.minecraft.ChatFormatting.BLUE),
                net.minecraft.network.chat.Component.m_237115_("item." + MODID + "." + trKey + ".upgrade").m_130940_(net.minecraft.ChatFormatting.GRAY),
                net.minecraft.network.chat.Component.m_237115_("item." + MODID + "." + trKey + ".base_slot"),
                net.minecraft.network.chat.Component.m_237115_("item." + MODID + "." + trKey + ".additions_slot"),
                empty, additions));
    }

    public static final RegistryObject<Item> TEMPLATE          = template("ratlantean_upgrade_smithing_template",   "smithing_template",  false);
    /**
     * Its keys live under item.galnono_ratlantean.ascension_template.*, and only this template
     * gets the emerald addition icon.
     */
    public static final RegistryObject<Item> ASCENSION_TEMPLATE = template("ratlantean_ascension_smithing_template", "ascension_template", true);

    /**
     * The supplier reads RATLANTEAN_LASER and RAT_SWARM, which are declared further down; this
     * works because the lambda runs at registration time, after static initialisation has assigned
     * them. Each holder pairs a spell with a number, 3 and 2 here.
     */
    public static final RegistryObject<Item> REAPER = ITEMS.register("ratlantean_reaper",
            () -> new RatlanteanReaperItem(ArmorTier.GOLD,
                    new io.redspace.ironsspellbooks.api.registry.SpellDataRegistryHolder[]{
                            new io.redspace.ironsspellbooks.api.registry.SpellDataRegistryHolder(RatlanteanMage.RATLANTEAN_LASER, 3),
                            new io.redspace.ironsspellbooks.api.registry.SpellDataRegistryHolder(RatlanteanMage.RAT_SWARM, 2)},
                    new net.minecraft.world.item.Item.Properties().m_41486_().m_41497_(net.minecraft.world.item.Rarity.EPIC).m_41487_(1)));

    /**
     * Same shape as REAPER, but with the GREEN tier and three spell holders (numbers 5, 4 and 3)
     * instead of two.
     */
    public static final RegistryObject<Item> ARCHREAPER = ITEMS.register("ratlantean_archreaper",
            () -> new RatlanteanReaperItem(ArmorTier.GREEN,
                    new io.redspace.ironsspellbooks.api.registry.SpellDataRegistryHolder[]{
                            new io.redspace.ironsspellbooks.api.registry.SpellDataRegistryHolder(RatlanteanMage.RATLANTEAN_LASER, 5),
                            new io.redspace.ironsspellbooks.api.registry.SpellDataRegistryHolder(RatlanteanMage.PLAGUE_CLOUD, 4),
                            new io.redspace.ironsspellbooks.api.registry.SpellDataRegistryHolder(RatlanteanMage.SPIRIT_FLAMES, 3)},
                    new net.minecraft.world.item.Item.Properties().m_41486_().m_41497_(net.minecraft.world.item.Rarity.EPIC).m_41487_(1)));

    /**
     * Built with plain Item.Properties, so none of the EPIC, m_41486_ or m_41487_ settings used by
     * the armor and reapers apply.
     */
    public static final RegistryObject<Item> RAT_STAFF = ITEMS.register("rat_staff",
            () -> new RatStaffItem(new net.minecraft.world.item.Item.Properties()));

    /**
     * An anonymous subclass of SimpleAttributeSpellBook that changes only the tooltip;
     * SPELL_POWER.get() runs when the supplier runs, not when this class loads.
     */
    public static final RegistryObject<Item> CODEX = ITEMS.register("ratlantean_codex",
            () -> new io.redspace.ironsspellbooks.item.spell_books.SimpleAttributeSpellBook(
                    13, io.redspace.ironsspellbooks.api.spells.SpellRarity.LEGENDARY,
                    io.redspace.ironsspellbooks.api.registry.AttributeRegistry.SPELL_POWER.get(), 0.22, 330) {
                @Override
                public void m_7373_(net.minecraft.world.item.ItemStack pStack, @javax.annotation.Nullable net.minecraft.world.level.Level pLevel,
                                    java.util.List<net.minecraft.network.chat.Component> pTooltip, net.minecraft.world.item.TooltipFlag pFlag) {
                    // Added before calling super, so the green italic description sits above the
                    // lines the parent spell book adds.
                    pTooltip.add(net.minecraft.network.chat.Component.m_237115_("item.galnono_ratlantean.ratlantean_codex.desc")
                            .m_130944_(net.minecraft.ChatFormatting.GREEN, net.minecraft.ChatFormatting.ITALIC));
                    super.m_7373_(pStack, pLevel, pTooltip, pFlag);
                }
            });

    /**
     * The ids are registry paths; the reaper suppliers above hold these RegistryObjects and
     * resolve them only after registration.
     */
    public static final RegistryObject<AbstractSpell> RATLANTEAN_LASER = SPELLS.register("ratlantean_laser", RatlanteanLaserSpell::new);
    public static final RegistryObject<AbstractSpell> CHEESE_BARRAGE    = SPELLS.register("cheese_barrage", CheeseBarrageSpell::new);
    public static final RegistryObject<AbstractSpell> PLAGUE_CLOUD     = SPELLS.register("plague_cloud", PlagueCloudSpell::new);
    public static final RegistryObject<AbstractSpell> RAT_SWARM        = SPELLS.register("rat_swarm", RatSwarmSpell::new);
    public static final RegistryObject<AbstractSpell> SPIRIT_FLAMES    = SPELLS.register("ratlantean_spirit_flames", SpiritFlamesSpell::new);
    /**
     * From here on the constructors are nested types of NewSpells rather than top-level spell
     * classes.
     */
    public static final RegistryObject<AbstractSpell> RATTLING_GUNFIRE  = SPELLS.register("rattling_gunfire", NewSpells.RattlingGunfire::new);
    public static final RegistryObject<AbstractSpell> ARROW_RAIN        = SPELLS.register("ratlantean_arrow_rain", NewSpells.ArrowRain::new);
    public static final RegistryObject<AbstractSpell> PLAGUE_BOLT       = SPELLS.register("plague_bolt", NewSpells.PlagueBolt::new);
    public static final RegistryObject<AbstractSpell> DUTCHRAT_CUTLASS  = SPELLS.register("dutchrat_cutlass", NewSpells.DutchratCutlass::new);
    public static final RegistryObject<AbstractSpell> PSIONIC_CRUSH     = SPELLS.register("psionic_crush", NewSpells.PsionicCrush::new);
    public static final RegistryObject<AbstractSpell> CHEESE_QUAKE      = SPELLS.register("cheese_quake", NewSpells.CheeseQuake::new);
    public static final RegistryObject<AbstractSpell> BLACK_DEATH       = SPELLS.register("black_death", NewSpells.BlackDeath::new);
    public static final RegistryObject<AbstractSpell> AUTOMATON_OVERLOAD = SPELLS.register("automaton_overload", NewSpells.AutomatonOverload::new);
    public static final RegistryObject<AbstractSpell> CHEESE_FEAST       = SPELLS.register("cheese_feast", NewSpells.CheeseFeast::new);
    public static final RegistryObject<AbstractSpell> RAT_AGILITY        = SPELLS.register("rat_agility", NewSpells.RatAgility::new);
    public static final RegistryObject<AbstractSpell> MARBLED_AEGIS      = SPELLS.register("marbled_aegis", NewSpells.MarbledAegis::new);
    /**
     * PSIONIC_FOCUS below is a mob effect with the same path psionic_focus; the two do not collide
     * because they are in different registries.
     */
    public static final RegistryObject<AbstractSpell> PSIONIC_FOCUS_SPELL = SPELLS.register("psionic_focus", NewSpells.PsionicFocus::new);
    public static final RegistryObject<AbstractSpell> PLAGUE_DOCTOR_REMEDY = SPELLS.register("plague_doctor_remedy", NewSpells.PlagueDoctorRemedy::new);
    public static final RegistryObject<AbstractSpell> RAT_KINGS_COMMAND    = SPELLS.register("rat_kings_command", NewSpells.RatKingsCommand::new);
    public static final RegistryObject<AbstractSpell> RATLANTEAN_PHASE     = SPELLS.register("ratlantean_phase", NewSpells.RatlanteanPhase::new);

    public static final net.minecraftforge.registries.DeferredRegister<net.minecraft.world.entity.EntityType<?>> ENTITIES =
            net.minecraftforge.registries.DeferredRegister.create(
                    net.minecraftforge.registries.ForgeRegistries.ENTITY_TYPES, MODID);
    /**
     * The custom client factory lets the client construct the entity through the same constructor
     * reference. The builder name resolves to "galnono_ratlantean:dutchwarden".
     */
    public static final RegistryObject<net.minecraft.world.entity.EntityType<DutchwardenEntity>> DUTCHWARDEN =
            ENTITIES.register("dutchwarden", () -> net.minecraft.world.entity.EntityType.Builder
                    .<DutchwardenEntity>m_20704_(DutchwardenEntity::new, net.minecraft.world.entity.MobCategory.MONSTER)
                    .m_20699_(1.6F, 3.5F).m_20702_(64).m_20719_()
                    .setCustomClientFactory(DutchwardenEntity::new)
                    .m_20712_(new ResourceLocation(MODID, "dutchwarden").toString()));

    /**
     * Passes the DUTCHWARDEN RegistryObject rather than its value, so the egg does not need the
     * entity type to exist yet when the item is built; the two ints are the egg's background and
     * highlight colours.
     */
    public static final RegistryObject<Item> DUTCHWARDEN_EGG = ITEMS.register("dutchwarden_spawn_egg",
            () -> new net.minecraftforge.common.ForgeSpawnEggItem(DUTCHWARDEN, 727575, 5046122,
                    new net.minecraft.world.item.Item.Properties()));

    public static final net.minecraftforge.registries.DeferredRegister<net.minecraft.world.effect.MobEffect> EFFECTS =
            net.minecraftforge.registries.DeferredRegister.create(
                    net.minecraftforge.registries.ForgeRegistries.MOB_EFFECTS, MODID);
    public static final RegistryObject<net.minecraft.world.effect.MobEffect> PSIONIC_FOCUS =
            EFFECTS.register("psionic_focus", PsionicFocusEffect::new);

    /**
     * Every register and listener is attached here during mod construction, which comes before
     * Forge fires the registry, pack, attribute and creative-tab events they handle.
     */
    public RatlanteanMage()
    {
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        // WorldBlocks receives the bus itself, while Curios.init() and WingsNet.init() take no
        // bus; all three run before this class's own registers are attached.
        WorldBlocks.init(bus);
        Curios.init();
        WingsNet.init();
        ITEMS.register(bus);
        // Method references on this instance; each is bound to the event type of its parameter.
        bus.addListener(this::packs);
        SPELLS.register(bus);
        EFFECTS.register(bus);
        ENTITIES.register(bus);
        bus.addListener(this::attributes);
        bus.addListener(this::tabs);
        // Game events go to the Forge event bus through a RatlanteanEvents instance, separate from
        // the mod bus used above.
        MinecraftForge.EVENT_BUS.register(new RatlanteanEvents());
    }

    /**
     * Offers the bundled "ratlantis_abyss" folder as a server datapack, with id
     * "galnono_ratlantean:ratlantis_abyss".
     */
    private void packs(net.minecraftforge.event.AddPackFindersEvent e) {
        // Only server data packs are handled; client resource pack discovery returns here without
        // adding anything.
        if (e.getPackType() != net.minecraft.server.packs.PackType.SERVER_DATA) return;
        // Path of the ratlantis_abyss folder inside this mod's own file, resolved through ModList.
        java.nio.file.Path p = ModList.get().getModFileById(MODID).getFile().findResource("ratlantis_abyss");
        boolean on = true;
        // on stays true if reading the Rats config field throws, including when that class cannot
        // be loaded, since catching Throwable also covers linkage errors.
        try { on = com.github.alexthe666.rats.RatConfig.ratlantisEnabledByDefault; } catch (Throwable t) {}
        // The on flag from above is passed as the third argument; PathPackResources serves files
        // from p, and the pack is placed at the TOP position.
        net.minecraft.server.packs.repository.Pack pack = net.minecraft.server.packs.repository.Pack.m_245429_(
                MODID + ":ratlantis_abyss", net.minecraft.network.chat.Component.m_237113_("Abyssal Ratlantis"),
                on, res -> new net.minecraftforge.resource.PathPackResources(res, true, p),
                net.minecraft.server.packs.PackType.SERVER_DATA,
                net.minecraft.server.packs.repository.Pack.Position.TOP,
                net.minecraft.server.packs.repository.PackSource.f_244201_);
        // The null check skips adding a repository source when m_245429_ returns no pack.
        if (pack != null) e.addRepositorySource(c -> c.accept(pack));
    }

    private void attributes(net.minecraftforge.event.entity.EntityAttributeCreationEvent e) {
        // Without this entry the Dutchwarden type would have no default attributes; it reuses
        // NightwardenBossEntity's attribute builder, so both entities start from the same base
        // values.
        e.put(DUTCHWARDEN.get(), NightwardenBossEntity.prepareAttributes().m_22265_());
    }

    /**
     * Called once per creative tab being built; each check compares the tab key and appends
     * entries, so a tab not listed here gets nothing from this mod.
     */
    private void tabs(net.minecraftforge.event.BuildCreativeModeTabContentsEvent e) {
        if (e.getTabKey() == net.minecraft.world.item.CreativeModeTabs.f_256731_) {
            e.m_246326_(DUTCHWARDEN_EGG.get());
        }
        if (e.getTabKey() == net.minecraft.world.item.CreativeModeTabs.f_256788_) {
            // Entries are added in the iteration order of WorldBlocks.BUILDING; NATURAL is handled
            // the same way below.
            WorldBlocks.BUILDING.forEach(b -> e.m_246326_(b.get()));
        }
        if (e.getTabKey() == net.minecraft.world.item.CreativeModeTabs.f_256776_) {
            WorldBlocks.NATURAL.forEach(b -> e.m_246326_(b.get()));
        }
        if (e.getTabKey() == net.minecraft.world.item.CreativeModeTabs.f_256869_) {
            e.m_246326_(WorldBlocks.LAVA_BUCKET.get());
        }
        if (e.getTabKey() == net.minecraft.world.item.CreativeModeTabs.f_256797_) {
            for (RegistryObject<Item> c : java.util.List.of(
                    Curios.MARBLED_HEART_RING, Curios.ABYSSAL_HEART_AMULET, Curios.FERAL_FANG_RING,
                    Curios.BAGH_NAKH_BRACELET, Curios.RAT_KING_WARBAND, Curios.PSIONIC_CIRCLET,
                    Curios.SPIRIT_LANTERN, Curios.PLAGUE_CENSER, Curios.PIED_PIPER_PENDANT,
                    Curios.CHEESE_LOCKET, Curios.GREEN_LAVA_HEART, Curios.DUTCHWARDEN_BELL,
                    Curios.SPIRIT_WINGS)) e.m_246326_(c.get());
        }
        // Repeats the f_256797_ check above, so that tab receives the curios first and then the
        // armor, reapers, codex and staff; the else-if below pairs only with this check.
        if (e.getTabKey() == net.minecraft.world.item.CreativeModeTabs.f_256797_) {
            e.m_246326_(HAT.get());
            e.m_246326_(ROBE.get());
            e.m_246326_(LEGGINGS.get());
            e.m_246326_(BOOTS.get());
            e.m_246326_(ARCH_HAT.get());
            e.m_246326_(ARCH_ROBE.get());
            e.m_246326_(ARCH_LEGGINGS.get());
            e.m_246326_(ARCH_BOOTS.get());
            e.m_246326_(REAPER.get());
            e.m_246326_(ARCHREAPER.get());
            e.m_246326_(CODEX.get());
            e.m_246326_(RAT_STAFF.get());
        } else if (e.getTabKey() == net.minecraft.world.item.CreativeModeTabs.f_256968_) {
            // The two smithing templates go to the f_256968_ tab.
            e.m_246326_(TEMPLATE.get());
            e.m_246326_(ASCENSION_TEMPLATE.get());
        }
    }
}
