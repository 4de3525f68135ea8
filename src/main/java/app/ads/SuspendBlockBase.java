package app.ads;

import kotlinx.coroutines.flow.Flow;

/** Base of flows whose collect runs a suspending block. */
public abstract class SuspendBlockBase implements Flow {
}
