package app.ads;

import io.bidmachine.ads.networks.gam_dynamic.InternalFullscreenAdPresentListener;

/**
 * The present listener a full-screen adapter hands to its network.
 */
public interface PresentListener extends InternalFullscreenAdPresentListener {
}
