/*
 * Builds the rat gear screen as six gear slots followed by the player's 27 inventory slots and 9
 * hotbar slots. On the server the gear slots are backed by a GearContainer, which reads and writes
 * the rat's real head and main-hand equipment and its stored RatData gear. Each write there
 * re-applies the rat's stats and resyncs it. On the client a plain six-slot container stands in
 * for the gear. Shift-clicking moves an item one at a time into the first empty gear slot that
 * accepts it, or moves a gear item back into the player's inventory.
 */
package galnono.ratarcana;

import com.github.alexthe666.rats.server.entity.rat.TamedRat;
import com.mojang.datafixers.util.Pair;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * The gear menu: slot 0 is the rat's real head slot and slot 4 its main hand;
 * slots 1-3 hold chest, leg and foot armor kept in the rat's data, and slot 5
 * is the tome.
 */
public class RatGearMenu extends AbstractContainerMenu {

    /**
     * Null on the client when the entity id does not resolve to a tamed rat; m_6875_ then never
     * closes the menu.
     */
    public final TamedRat rat; // null when the client can't find the rat
    private final Container gear; // server: the rat itself; client: a local mirror

    /** Client-side skeleton from the open packet; gear starts empty. */
    public RatGearMenu(int id, Inventory inv, int ratId) {
        // Looks the rat up by entity id in the client player's level; the local six-slot container
        // starts empty.
        this(id, inv, inv.f_35978_.m_9236_().m_6815_(ratId) instanceof TamedRat r ? r : null, new SimpleContainer(6));
    }

    public RatGearMenu(int id, Inventory inv, TamedRat rat) {
        // Server-side constructor, where the gear slots act directly on the rat.
        this(id, inv, rat, new GearContainer(rat));
    }

    private RatGearMenu(int id, Inventory inv, TamedRat rat, Container gear) {
        super(RatArcana.GEAR_MENU.get(), id);
        this.rat = rat;
        this.gear = gear;

        // The order of these additions fixes menu indexes 0-5, which m_7648_ treats as gear; each
        // menu index equals the container index passed as the second argument.
        m_38897_(new ArmorSlot(gear, HEAD, 8, 8, EquipmentSlot.HEAD));
        m_38897_(new ArmorSlot(gear, CHEST, 8, 26, EquipmentSlot.CHEST));
        m_38897_(new ArmorSlot(gear, LEGS, 8, 44, EquipmentSlot.LEGS));
        m_38897_(new ArmorSlot(gear, FEET, 8, 62, EquipmentSlot.FEET));
        // the weapon: anything that is neither armor nor a tome
        m_38897_(new Slot(gear, WEAPON, 80, 26) {
            @Override
            public boolean m_5857_(ItemStack stack) {
                return !(stack.m_41720_() instanceof RatTomeItem)
                        && Mob.m_147233_(stack).m_20743_() != EquipmentSlot.Type.ARMOR;
            }

            @Override
            public int m_6641_() {
                return 1;
            }

            @Override
            public Pair<ResourceLocation, ResourceLocation> m_7543_() {
                return Pair.of(InventoryMenu.f_39692_, new ResourceLocation("item/empty_slot_sword"));
            }
        });
        // Only RatTomeItem fits here, the type RatData.applyStats reads the mana bonus from.
        m_38897_(new Slot(gear, TOME, 80, 44) {
            @Override
            public boolean m_5857_(ItemStack stack) {
                return stack.m_41720_() instanceof RatTomeItem;
            }

            @Override
            public int m_6641_() {
                return 1;
            }
        });

        // The three main rows use inventory indexes 9-35 at menu indexes 6-32; the hotbar,
        // inventory 0-8, follows at menu indexes 33-41.
        for (int r = 0; r < 3; r++)
            for (int c = 0; c < 9; c++) m_38897_(new Slot(inv, c + r * 9 + 9, 8 + c * 18, 84 + r * 18));
        for (int c = 0; c < 9; c++) m_38897_(new Slot(inv, c, 8 + c * 18, 142));
    }

    /** An armor slot: accepts its one armor type, shows the vanilla armor silhouette, stays 1. */
    static class ArmorSlot extends Slot {
        final EquipmentSlot type;

        ArmorSlot(Container c, int index, int x, int y, EquipmentSlot type) {
            super(c, index, x, y);
            this.type = type;
        }

        @Override
        public boolean m_5857_(ItemStack stack) {
            // Requires an exact equipment-slot match, so a chestplate fits only the CHEST slot.
            return Mob.m_147233_(stack) == type;
        }

        @Override
        public int m_6641_() {
            return 1;
        }

        @Override
        public Pair<ResourceLocation, ResourceLocation> m_7543_() {
            // FEET is handled by the default branch, the only other type given to an ArmorSlot
            // here.
            final var icon = switch (type) {
                case HEAD -> InventoryMenu.f_39693_;
                case CHEST -> InventoryMenu.f_39694_;
                case LEGS -> InventoryMenu.f_39695_;
                default -> InventoryMenu.f_39696_;
            };
            return Pair.of(InventoryMenu.f_39692_, icon);
        }
    }

    // slots 0-5 are the rat's own gear, slots 6+ the player's inventory rows
    public static final int HEAD = 0, CHEST = 1, LEGS = 2, FEET = 3, WEAPON = 4, TOME = 5;

    @Override
    public boolean m_6875_(Player player) {
        // The menu closes once the rat dies or the player is 10 or more blocks away, since this
        // compares squared distance against 100.
        return rat == null || (rat.m_6084_() && rat.m_20280_(player) < 100);
    }

    /** Shift-click: between the gear slots and the inventory; items only go into empty gear slots. */
    @Override
    public ItemStack m_7648_(Player player, int index) {
        final Slot slot = f_38839_.get(index);
        if (slot == null || !slot.m_6657_()) return ItemStack.f_41583_;
        final var stack = slot.m_7993_();
        final var copy = stack.m_41777_();
        // Gear to inventory: fills the player slots searching from the last one backwards, so the
        // hotbar is tried before the main rows.
        if (index < 6) {
            if (!m_38903_(stack, 6, f_38839_.size(), true)) return ItemStack.f_41583_;
        } else {
            boolean moved = false;
            // Inventory to gear: splits one item into the first empty gear slot whose own filter
            // accepts it, then stops, since every gear slot holds 1.
            for (int i = 0; i < 6 && !moved; i++) {
                final var gS = f_38839_.get(i);
                if (!gS.m_6657_() && gS.m_5857_(stack)) {
                    gS.m_5852_(stack.m_41620_(1));
                    moved = true;
                }
            }
            // Returning empty reports that nothing moved and leaves the source slot untouched.
            if (!moved) return ItemStack.f_41583_;
        }
        // Clears the source slot if the stack is used up, otherwise marks it changed so the
        // reduced count is kept.
        if (stack.m_41619_()) slot.m_5852_(ItemStack.f_41583_);
        else slot.m_6654_();
        return copy;
    }

    /**
     * Backed directly by the rat and its stored data; every change re-applies
     * the gear stats server-side and resyncs the rat.
     */
    static class GearContainer implements Container {
        final TamedRat rat;

        GearContainer(TamedRat rat) {
            this.rat = rat;
        }

        @Override
        public int m_6643_() {
            return 6;
        }

        @Override
        public boolean m_7983_() {
            for (int i = 0; i < 6; i++) if (!m_8020_(i).m_41619_()) return false;
            return true;
        }

        @Override
        public ItemStack m_8020_(int i) {
            // Head and weapon come from the rat's equipment; chest, legs, feet and the tome are
            // read from RatData, which builds a new stack from NBT on every read.
            return switch (i) {
                case HEAD -> rat.m_6844_(EquipmentSlot.HEAD);
                case CHEST -> RatData.getGear(rat, RatData.CHEST);
                case LEGS -> RatData.getGear(rat, RatData.LEGS);
                case FEET -> RatData.getGear(rat, RatData.FEET);
                case WEAPON -> rat.m_6844_(EquipmentSlot.MAINHAND);
                default -> RatData.getGear(rat, RatData.TOME);
            };
        }

        @Override
        public ItemStack m_7407_(int i, int n) {
            var s = m_8020_(i);
            if (s.m_41619_()) return ItemStack.f_41583_;
            final var out = s.m_41620_(n);
            // RatData stacks are fresh copies, so the split stack must be written back here or the
            // stored count would not drop.
            m_6836_(i, s);
            return out;
        }

        @Override
        public ItemStack m_8016_(int i) {
            final var s = m_8020_(i);
            m_6836_(i, ItemStack.f_41583_);
            return s;
        }

        @Override
        public void m_6836_(int i, ItemStack stack) {
            switch (i) {
                case HEAD -> rat.m_8061_(EquipmentSlot.HEAD, stack);
                case CHEST -> RatData.setGear(rat, RatData.CHEST, stack);
                case LEGS -> RatData.setGear(rat, RatData.LEGS, stack);
                case FEET -> RatData.setGear(rat, RatData.FEET, stack);
                case WEAPON -> rat.m_8061_(EquipmentSlot.MAINHAND, stack);
                default -> RatData.setGear(rat, RatData.TOME, stack);
            }
            // Every write ends here, so each slot change, whether clicked, shift-clicked or
            // cleared, re-applies stats and syncs.
            m_6596_();
        }

        @Override
        public void m_6596_() { // fires after every gear change, clicked or shift-clicked
            // Only the server updates attributes and sends the sync packet.
            if (!rat.m_9236_().f_46443_) {
                RatData.applyStats(rat);
                Net.sync(rat);
            }
        }

        @Override
        public boolean m_6542_(Player player) {
            return rat.m_6084_();
        }

        @Override
        public void m_6211_() {
            // Goes through m_6836_ for all six slots, so clearing also empties the rat's real head
            // and main-hand equipment.
            for (int i = 0; i < 6; i++) m_6836_(i, ItemStack.f_41583_);
        }
    }
}
