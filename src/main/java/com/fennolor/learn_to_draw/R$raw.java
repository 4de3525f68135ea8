package com.fennolor.learn_to_draw;

/**
 * Raw resource ID. Open its bytes with Resources.openRawResource.
 */
public final class R$raw {
    public static int proguard_rules = 2131951635;

    private R$raw() {
    }
}
