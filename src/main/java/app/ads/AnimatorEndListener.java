package app.ads;

import android.animation.AnimatorListenerAdapter;

/** An Animator listener whose users override only the callbacks they need. */
public abstract class AnimatorEndListener extends AnimatorListenerAdapter {
}
