// Stand-in for Minecraft's Player: inventory, abilities, food, item cooldowns, open menu; posts Forge's player tick.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public abstract class Player extends LivingEntity {
    public final Inventory f_36093_ = new Inventory(this);
    public AbstractContainerMenu f_36096_;
    private final Abilities abilities = new Abilities();
    private final FoodData food = new FoodData();
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    private final String name;

    protected Player(Level level, String name) {
        super(EntityType.f_20532_, level);
        this.name = name;
    }

    public Inventory m_150109_() { return f_36093_; }
    public Abilities m_150110_() { return abilities; }
    public FoodData m_36324_() { return food; }
    public ItemCooldowns m_36335_() { return cooldowns; }
    @Override public Component m_7755_() { return Component.m_237113_(name); }
    public void m_5661_(Component message, boolean actionBar) {}
    public void m_6885_() {}
    public abstract boolean m_7500_();

    @Override
    public void m_8119_() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        super.m_8119_();
        // Unlike Minecraft, whose player tick updates food data on the server, this stub never
        // ticks food.
        cooldowns.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }
}
