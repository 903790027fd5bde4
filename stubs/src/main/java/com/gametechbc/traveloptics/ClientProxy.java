// Stand-in for Traveloptics' ClientProxy: the client's render type per boss bar id.
package com.gametechbc.traveloptics;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class ClientProxy {
    public static final Map<UUID, Integer> bossBarRenderTypes = new HashMap<>();
}
