/*
 * Builds ad object parameters from an ad and its header-bidding data, copying client params and
 * then server params into the data map; isValid always returns true.
 */
package app.ads;

import androidx.annotation.NonNull;

import com.explorestack.protobuf.adcom.Ad;

import io.bidmachine.models.AdObjectParams;
import io.bidmachine.protobuf.headerbidding.HeaderBiddingAd;

public class HeaderBiddingAdParams extends AdObjectParams {
    public HeaderBiddingAdParams(@NonNull Ad ad, @NonNull HeaderBiddingAd headerBiddingAd) {
        super(ad);
        getData().putAll(headerBiddingAd.getClientParamsMap());
        getData().putAll(headerBiddingAd.getServerParamsMap());
    }

    @Override
    public boolean isValid() {
        return true;
    }
}
