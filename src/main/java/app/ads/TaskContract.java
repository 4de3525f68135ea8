/*
 * An empty interface that declares no members, constants or default methods.
 */
package app.ads;

public interface TaskContract {
}
