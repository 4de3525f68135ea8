/*
 * Abstract class whose single member is an empty public constructor.
 */
package app.ads;

public abstract class PlainRoot {
    public PlainRoot() {
    }

}
