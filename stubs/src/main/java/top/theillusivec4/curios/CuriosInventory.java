// Stand-in for Curios' per-entity curio inventory: slots assigned by entity type, tag-checked equipping, modifiers, ticks.
package top.theillusivec4.curios;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.function.Predicate;
import java.util.regex.Pattern;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.locale.Language;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.registries.ForgeRegistries;
import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.SlotResult;
import top.theillusivec4.curios.api.type.capability.ICurioItem;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;

public class CuriosInventory implements ICuriosItemHandler {
    /**
     * Inventories live only in this in-memory map, keyed weakly by entity, so they vanish once an
     * entity is collected and nothing is written to saves; Curios keeps each inventory as a
     * capability saved with its entity.
     */
    private static final Map<LivingEntity, CuriosInventory> ALL = Collections.synchronizedMap(new WeakHashMap<>());
    private static final Map<String, Set<ResourceLocation>> TAGS = new HashMap<>();
    private static Map<ResourceLocation, Set<String>> ENTITIES;
    private final LivingEntity entity;
    private final Map<String, ItemStack[]> slots = new LinkedHashMap<>();

    private CuriosInventory(LivingEntity entity) {
        this.entity = entity;
        Set<String> ids = new LinkedHashSet<>(assigned().getOrDefault(ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_()), Set.of()));
        // Iron's Spells gives players its own spellbook slot.
        if (entity instanceof Player) ids.add("spellbook");
        for (String id : ids) {
            // Sizes are fixed here, two for ring and one for every other slot, while Curios reads
            // each slot's size from its slot data.
            ItemStack[] a = new ItemStack[id.equals("ring") ? 2 : 1];
            Arrays.fill(a, ItemStack.f_41583_);
            slots.put(id, a);
        }
    }

    // Slots by entity type, as data/<namespace>/curios/entities/*.json on the classpath assign them.
    private static synchronized Map<ResourceLocation, Set<String>> assigned() {
        if (ENTITIES == null) {
            ENTITIES = new HashMap<>();
            Language.readAll(Pattern.compile("data/[^/]+/curios/entities/[^/]+\\.json"), r -> {
                JsonObject o = JsonParser.parseReader(r).getAsJsonObject();
                for (JsonElement e : o.getAsJsonArray("entities"))
                    for (JsonElement slot : o.getAsJsonArray("slots"))
                        ENTITIES.computeIfAbsent(new ResourceLocation(e.getAsString()), k -> new LinkedHashSet<>()).add(slot.getAsString());
            });
        }
        return ENTITIES;
    }

    public static CuriosInventory of(LivingEntity e) { return ALL.computeIfAbsent(e, CuriosInventory::new); }

    static void tick(LivingEvent.LivingTickEvent event) {
        CuriosInventory inv = ALL.get(event.getEntity());
        if (inv == null) return;
        inv.forEach((ctx, s) -> { if (s.m_41720_() instanceof ICurioItem c) c.curioTick(ctx, s); return false; });
    }

    // Calls f for each worn stack until it returns true; gives that slot.
    private Optional<SlotResult> forEach(java.util.function.BiPredicate<SlotContext, ItemStack> f) {
        for (Map.Entry<String, ItemStack[]> e : slots.entrySet())
            for (int i = 0; i < e.getValue().length; i++) {
                ItemStack s = e.getValue()[i];
                SlotContext ctx = new SlotContext(e.getKey(), entity, i);
                if (!s.m_41619_() && f.test(ctx, s)) return Optional.of(new SlotResult(s));
            }
        return Optional.empty();
    }

    public boolean isEquipped(Item item) { return isEquipped(s -> s.m_41720_() == item); }
    public boolean isEquipped(Predicate<ItemStack> p) { return findFirstCurio(p).isPresent(); }
    public Optional<SlotResult> findFirstCurio(Predicate<ItemStack> p) { return forEach((c, s) -> p.test(s)); }

    public static UUID slotUuid(String id, int index) {
        return UUID.nameUUIDFromBytes(("curios:" + id + index).getBytes(StandardCharsets.UTF_8));
    }

    public boolean equip(String id, int index, ItemStack stack) {
        ItemStack[] a = slots.get(id);
        if (a == null || index < 0 || index >= a.length || stack.m_41619_()) return false;
        // Only the slot's own tag is checked; Curios also accepts items tagged for every slot and
        // asks the item's canEquip.
        if (!tag(id).contains(ForgeRegistries.ITEMS.getKey(stack.m_41720_()))) return false;
        unequip(id, index);
        a[index] = stack;
        modifiers(id, index, stack, true);
        return true;
    }

    public ItemStack unequip(String id, int index) {
        ItemStack[] a = slots.get(id);
        if (a == null || index < 0 || index >= a.length) return ItemStack.f_41583_;
        ItemStack old = a[index];
        a[index] = ItemStack.f_41583_;
        if (!old.m_41619_()) modifiers(id, index, old, false);
        return old;
    }

    private void modifiers(String id, int index, ItemStack stack, boolean add) {
        if (!(stack.m_41720_() instanceof ICurioItem c)) return;
        SlotContext ctx = new SlotContext(id, entity, index);
        c.getAttributeModifiers(ctx, slotUuid(id, index), stack).forEach((attr, mod) -> {
            AttributeInstance inst = entity.m_21051_(attr);
            if (inst == null) return;
            inst.m_22120_(mod.m_22209_());
            if (add) inst.m_22118_(mod);
        });
    }

    // Item ids listed by data/curios/tags/items/<id>.json in every classpath root.
    private static synchronized Set<ResourceLocation> tag(String id) {
        return TAGS.computeIfAbsent(id, k -> {
            Set<ResourceLocation> out = new HashSet<>();
            try {
                Enumeration<URL> urls = CuriosInventory.class.getClassLoader().getResources("data/curios/tags/items/" + k + ".json");
                while (urls.hasMoreElements())
                    try (Reader r = new InputStreamReader(urls.nextElement().openStream(), StandardCharsets.UTF_8)) {
                        for (JsonElement v : JsonParser.parseReader(r).getAsJsonObject().getAsJsonArray("values")) {
                            String s = v.isJsonObject() ? v.getAsJsonObject().get("id").getAsString() : v.getAsString();
                            // Entries naming another tag, which start with #, are skipped rather
                            // than expanded into that tag's items as Minecraft's tag loading does.
                            if (!s.startsWith("#")) out.add(new ResourceLocation(s));
                        }
                    }
            } catch (Exception e) {
                throw new IllegalStateException("bad curios tag " + k, e);
            }
            return out;
        });
    }
}
