/*
 * Adds no members; only joins TaskHolderSupport with the TaskContract interface.
 */
package app.ads;

public abstract class BaseTaskHolder extends TaskHolderSupport implements TaskContract {
}
