// Stand-in for Iron's Spells' SpellSlot: a spell in a container slot.
package io.redspace.ironsspellbooks.api.spells;

public record SpellSlot(SpellData spellData, int index) {}
