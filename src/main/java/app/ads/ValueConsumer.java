/*
 * Single-method callback that receives one value and returns nothing.
 */
package app.ads;

public interface ValueConsumer {
    void accept(Object value);
}
