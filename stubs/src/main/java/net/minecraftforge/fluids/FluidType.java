// Stand-in for Forge's FluidType: a fluid's properties as given, and its client extension on the client dist.
package net.minecraftforge.fluids;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraftforge.client.extensions.common.IClientFluidTypeExtensions;
import net.minecraftforge.common.SoundAction;
import net.minecraftforge.fml.loading.FMLEnvironment;

public class FluidType {
    public final Properties properties;
    private IClientFluidTypeExtensions client;

    public FluidType(Properties properties) {
        this.properties = properties;
        if (FMLEnvironment.dist.isClient()) initializeClient(e -> client = e);
    }

    public void initializeClient(Consumer<IClientFluidTypeExtensions> consumer) {}

    public IClientFluidTypeExtensions clientExtension() { return client; }

    /**
     * Unset fields stay at Java defaults here (0, false, null); Forge's Properties start from
     * water-like values such as density and viscosity 1000 and temperature 300.
     */
    public static final class Properties {
        public String descriptionId;
        public int lightLevel, density, viscosity, temperature;
        public boolean canSwim, canDrown, canPushEntity;
        public BlockPathTypes pathType, adjacentPathType;
        public final Map<SoundAction, SoundEvent> sounds = new HashMap<>();

        public static Properties create() { return new Properties(); }
        public Properties descriptionId(String id) { descriptionId = id; return this; }
        public Properties lightLevel(int v) { lightLevel = v; return this; }
        public Properties density(int v) { density = v; return this; }
        public Properties viscosity(int v) { viscosity = v; return this; }
        public Properties temperature(int v) { temperature = v; return this; }
        public Properties canSwim(boolean v) { canSwim = v; return this; }
        public Properties canDrown(boolean v) { canDrown = v; return this; }
        public Properties canPushEntity(boolean v) { canPushEntity = v; return this; }
        public Properties pathType(BlockPathTypes t) { pathType = t; return this; }
        public Properties adjacentPathType(BlockPathTypes t) { adjacentPathType = t; return this; }
        public Properties sound(SoundAction action, SoundEvent sound) { sounds.put(action, sound); return this; }
    }
}
