// Stand-in for Iron's Spells' CastType: instant, charged (long) or channelled (continuous) casts.
package io.redspace.ironsspellbooks.api.spells;

public enum CastType { INSTANT, LONG, CONTINUOUS }
