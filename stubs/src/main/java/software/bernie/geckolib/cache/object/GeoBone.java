// Stand-in for GeckoLib's GeoBone: a named bone that can be hidden.
package software.bernie.geckolib.cache.object;

public class GeoBone {
    public final String name;
    private boolean hidden;

    public GeoBone(String name) { this.name = name; }

    public void setHidden(boolean hidden) { this.hidden = hidden; }
    public boolean isHidden() { return hidden; }
}
