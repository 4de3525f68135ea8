package app.ads;

/** Base of MapUtilsKt. */
public abstract class MapUtilsBase {
}
