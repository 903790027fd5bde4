// Stand-in for Traveloptics' TravelopticsBossInfo: a boss bar with a render type the client learns when it is shown.
package com.gametechbc.traveloptics.api.entity;

import com.gametechbc.traveloptics.ClientProxy;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerPlayer;

public class TravelopticsBossInfo extends ServerBossEvent {
    private int renderType;

    public TravelopticsBossInfo(Component name, BossBarColor color, BossBarOverlay overlay, int renderType) {
        super(name, color, overlay);
        this.renderType = renderType;
    }

    @Override
    public void m_6543_(ServerPlayer p) { super.m_6543_(p); ClientProxy.bossBarRenderTypes.put(m_18860_(), renderType); }

    @Override
    public void m_6539_(ServerPlayer p) { super.m_6539_(p); if (players.isEmpty()) ClientProxy.bossBarRenderTypes.remove(m_18860_()); }
}
