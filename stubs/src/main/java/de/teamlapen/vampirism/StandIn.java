// Stand-in for the Vampirism mod's setup: it registers nothing; the loader calls init for every dependency.
package de.teamlapen.vampirism;

public final class StandIn {
    public static void init() {}

    private StandIn() {}
}
