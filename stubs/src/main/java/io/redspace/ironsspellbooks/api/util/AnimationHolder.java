// Stand-in for Iron's Spells' AnimationHolder: names a cast animation.
package io.redspace.ironsspellbooks.api.util;

public record AnimationHolder(String id) {}
