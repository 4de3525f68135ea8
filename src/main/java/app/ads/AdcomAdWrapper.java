/*
 * Wraps a protobuf Ad message by handing it to the AdWrapperBase constructor.
 */
package app.ads;

import androidx.annotation.NonNull;

import com.explorestack.protobuf.adcom.Ad;

public final class AdcomAdWrapper extends AdWrapperBase {

    public AdcomAdWrapper(@NonNull Ad origin) {
        super(origin);
    }

}
