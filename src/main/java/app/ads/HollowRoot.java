/*
 * Abstract class whose single member is an empty public constructor.
 */
package app.ads;

public abstract class HollowRoot {
    public HollowRoot() {
    }

}
