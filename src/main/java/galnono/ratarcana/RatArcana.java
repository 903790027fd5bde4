/*
 * Mod entry point that registers three tome items and the gear menu type through deferred
 * registers, hooks listeners on the mod and game buses, and sets up networking. ClientSetup runs
 * only on the client. The tomes differ only by their first constructor argument (100, 200, 300)
 * and a skull name.
 */
package galnono.ratarcana;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import galnono.ratarcana.client.ClientSetup;

@Mod(RatArcana.MODID)
public class RatArcana {
    public static final String MODID = "galnono_ratarcana";
    /**
     * Deferred registers take effect only once they are attached to the mod bus in the
     * constructor.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, MODID);
    public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(ForgeRegistries.MENU_TYPES, MODID);

    /** Rat tomes, one per tier. */
    public static final RegistryObject<Item> RAT_TOME = ITEMS.register("rat_tome",
            () -> new RatTomeItem(100, "rat_skull"));
    public static final RegistryObject<Item> GOLDEN_RAT_TOME = ITEMS.register("golden_rat_tome",
            () -> new RatTomeItem(200, "golden_rat_skull"));
    public static final RegistryObject<Item> CORRUPT_RAT_TOME = ITEMS.register("corrupt_rat_tome",
            () -> new RatTomeItem(300, "corrupt_rat_skull"));

    /**
     * This client factory rebuilds the menu from the entity id that Net.OpenGear writes into the
     * open-screen buffer, so the two must stay in step.
     */
    public static final RegistryObject<MenuType<RatGearMenu>> GEAR_MENU = MENUS.register("rat_gear",
            () -> IForgeMenuType.create((id, inv, buf) -> new RatGearMenu(id, inv, buf.m_130242_())));

    public static ResourceLocation rl(String p) { return new ResourceLocation(MODID, p); }

    /**
     * Net.init runs during construction, so both message ids are registered before any packet can
     * be sent.
     */
    public RatArcana() {
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        ITEMS.register(bus);
        MENUS.register(bus);
        bus.addListener(RatEvents::onAttributes);
        bus.addListener(this::tabs);
        Net.init();
        MinecraftForge.EVENT_BUS.register(new RatEvents());
        // The nested lambda means ClientSetup is loaded only on the client.
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientSetup.init(bus));
    }

    private void tabs(BuildCreativeModeTabContentsEvent e) {
        // The three tomes are added only to the tab with key f_256797_, in tier order.
        if (e.getTabKey() == CreativeModeTabs.f_256797_) {
            e.accept(RAT_TOME);
            e.accept(GOLDEN_RAT_TOME);
            e.accept(CORRUPT_RAT_TOME);
        }
    }
}
