package app.ads;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

/** The marker a suspending call returns when it suspends; both names give the same object. */
public final class CoroutineSuspend {

    private CoroutineSuspend() {
    }

    public static Object getCoroutineSuspended() {
        return IntrinsicsKt.getCOROUTINE_SUSPENDED();
    }

    public static Object getSuspendedMarker() {
        return getCoroutineSuspended();
    }
}
