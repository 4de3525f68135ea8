/*
 * A static holder with no methods; nothing in this class assigns adjustId.
 */
package app.ads;

/**
 * Attribution ids read from the attribution SDKs; null until read.
 */
public final class AttributionIds {
    public static String adjustId;

    private AttributionIds() {
    }
}
