/*
 * Subclasses read the wrapped message through the final origin field, set once in the constructor.
 */
package app.ads;

import com.explorestack.protobuf.adcom.Ad;

/**
 * Base of the wrappers around an AdCOM Ad message; keeps the message.
 */
public abstract class AdWrapperBase {
    public final Ad origin;

    public AdWrapperBase(Ad origin) {
        this.origin = origin;
    }
}
