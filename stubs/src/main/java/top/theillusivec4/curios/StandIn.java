// Stand-in for the Curios mod's setup: ticks the curios every living entity wears.
package top.theillusivec4.curios;

import net.minecraftforge.common.MinecraftForge;

public final class StandIn {
    public static void init() { MinecraftForge.EVENT_BUS.addListener(CuriosInventory::tick); }

    private StandIn() {}
}
