package app.ads;

import kotlin.jvm.functions.Function1;

/** A one-argument function: kotlin.jvm.functions.Function1 under this package's name. */
public interface Callback extends Function1<Object, Object> {
}
