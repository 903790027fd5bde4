// Stand-in for Iron's Spells' SpellSelectionManager: the slot name of a main-hand cast.
package io.redspace.ironsspellbooks.api.magic;

public class SpellSelectionManager {
    public static final String MAINHAND = "mainhand";
}
