package app.ads;

/**
 * The class ComponentBinding.with() names when a binding names none.
 */
public final class DefaultBinding {
}
