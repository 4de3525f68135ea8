/*
 * Empty abstract class; nothing is declared inside it.
 */
package app.ads;

public abstract class StateHolder {
}
