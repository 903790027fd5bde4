// Stand-in for Iron's Spells' SpellAnimations: the cast animations this project names.
package io.redspace.ironsspellbooks.api.spells;

import io.redspace.ironsspellbooks.api.util.AnimationHolder;

public class SpellAnimations {
    public static final AnimationHolder ANIMATION_CONTINUOUS_CAST_ONE_HANDED = a("continuous_cast_one_handed"),
            ANIMATION_LONG_CAST = a("long_cast"), ANIMATION_LONG_CAST_FINISH = a("long_cast_finish"),
            CAST_T_POSE = a("cast_t_pose"), CHARGE_RAISED_HAND = a("charge_raised_hand"), CHARGE_SPIT_ANIMATION = a("charge_spit"),
            ONE_HANDED_HORIZONTAL_SWING_ANIMATION = a("one_handed_horizontal_swing"), ONE_HANDED_RAY_SHOOT = a("one_handed_ray_shoot"),
            ONE_HANDED_VERTICAL_UPSWING_ANIMATION = a("one_handed_vertical_upswing"), SELF_CAST_ANIMATION = a("self_cast"),
            SELF_CAST_TWO_HANDS = a("self_cast_two_hands"), SPIT_FINISH_ANIMATION = a("spit_finish"), STOMP = a("stomp");

    private static AnimationHolder a(String id) { return new AnimationHolder(id); }
}
