package app.ads;

/**
 * An abstract class with no members, so it cannot be instantiated directly.
 */
public abstract class TaskHolderSupport {
}
