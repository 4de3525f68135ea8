/*
 * Wraps an AppLovin MAX adaptive banner view: the constructor creates and optionally attaches it,
 * show places it in a container and starts loading and auto-refresh, hide and destroy stop it.
 * loadAd either loads MAX directly or, when Amazon is enabled with both slot ids set, first
 * requests an Amazon bid and passes the response or error to MAX before loading. MAX callbacks are
 * logged and forwarded to the AdViewController base handlers. The static bannerHeight and Amazon
 * settings are shared by all instances, and once destroyed is set, show, hide, loadAd and
 * reattachment return early.
 */
package app.ads;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.amazon.device.ads.AdError;
import com.amazon.device.ads.DTBAdCallback;
import com.amazon.device.ads.DTBAdRequest;
import com.amazon.device.ads.DTBAdResponse;
import com.amazon.device.ads.DTBAdSize;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkUtils;

/**
 * AppLovin MAX 横幅广告；启用 Amazon 时先请求 Amazon 广告，再加载 MAX 广告。
 */
public final class MaxBannerAd extends AdViewController implements MaxAdViewAdListener, MaxAdRevenueListener {
    public final MaxAdView adView;
    /**
     * When true, show skips its own loadAd call; every loadAd resets it to false.
     */
    public boolean reloadPending;
    /**
     * Set once by destroy; after that show, hide, loadAd and pending Amazon callbacks return
     * early.
     */
    public boolean destroyed;

    public MaxBannerAd(Activity activity, String bannerId, ViewGroup vp) {
        super(activity);
        adView = new MaxAdView(bannerId, activity);

        var logger = AdsConfig.INSTANCE.getLogger();
        if(logger != null) logger.info("MaxBanner", "初始化");
        adView.setListener(this);
        adView.setRevenueListener(this);
        // Stores the adaptive height in pixels into the static field shared by every banner, so
        // the last constructed banner sets it.
        bannerHeight = AppLovinSdkUtils.dpToPx(activity, MaxAdFormat.BANNER.getAdaptiveSize(activity).getHeight());
        adView.setExtraParameter("adaptive_banner", "true");
        // With a container given, the banner is attached at the bottom; the constructor itself
        // never loads an ad.
        if(vp != null) addToGroup(vp, Gravity.BOTTOM);
    }

    public final void addToGroup(ViewGroup vp, int gravity) {
        final ViewGroup.LayoutParams lp;
        // This is the adaptive banner height in pixels.
        var height = AppLovinSdkUtils.dpToPx(getContext(), MaxAdFormat.BANNER.getAdaptiveSize(getContext()).getHeight());
        // Layout params depend on the parent type: ConstraintLayout pins the full-width view to
        // the parent's bottom or top, FrameLayout uses gravity centered horizontally, and any
        // other group gets plain full-width params with no positioning.
        if (vp instanceof ConstraintLayout) {
            lp = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            var clLp = (ConstraintLayout.LayoutParams)lp;
            clLp.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
            clLp.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
            // Gravity values other than BOTTOM and TOP leave the vertical constraints at their
            // defaults.
            switch (gravity) {
                case Gravity.BOTTOM:
                    clLp.topToTop = ConstraintLayout.LayoutParams.UNSET;
                    clLp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
                    break;
                case Gravity.TOP:
                    clLp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                    clLp.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
                    break;
            }
        } else if (vp instanceof FrameLayout) {
            lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            var flLp = (FrameLayout.LayoutParams)lp;
            // For example Gravity.BOTTOM becomes bottom and horizontally centered.
            flLp.gravity = gravity | Gravity.CENTER_HORIZONTAL;
        } else {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        }
        // A destroyed banner is never attached, though the params are still built.
        if(!destroyed) {
            // Maximum elevation draws the banner above sibling views with lower elevation.
            adView.setElevation(Float.MAX_VALUE);
            vp.addView(adView, lp);
        }
    }

    @Override public void destroy() {
        // hide(null) skips the parent check; once destroyed both steps return early, so a repeated
        // destroy does nothing.
        hide(null);
        if(destroyed) return;
        adView.destroy();
        destroyed = true;
    }

    @Override public void hide(ViewGroup vp) {
        if(destroyed) return;
        // A container that does not hold the banner cannot hide it; null hides it wherever it is.
        if(vp != null && !vp.equals(adView.getParent())) return;
        adView.setVisibility(View.GONE);
        // Stopping refresh keeps a hidden banner from requesting new ads until show restarts it.
        adView.stopAutoRefresh();
    }

    @Override public void reload() {
        loadAd();
    }

    @Override public void show(ViewGroup vp, int gravity) {
        if(destroyed) return;
        // With the same container or none, only the vertical placement of the existing params is
        // updated; with a different container, the view is detached from its current parent and
        // attached afresh through addToGroup.
        if(vp == null || adView.getParent() == vp) {
            var lp = adView.getLayoutParams();
            if (lp instanceof ConstraintLayout.LayoutParams) {
                // 处理ConstraintLayout的布局参数
                switch (gravity) {
                    case Gravity.BOTTOM:
                        ConstraintLayout.LayoutParams clLp = (ConstraintLayout.LayoutParams)lp;
                        clLp.topToTop = ConstraintLayout.LayoutParams.UNSET;
                        clLp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
                        break;
                    case Gravity.TOP:
                        ConstraintLayout.LayoutParams clLp2 = (ConstraintLayout.LayoutParams)lp;
                        clLp2.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                        clLp2.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
                        break;
                }
                adView.setLayoutParams(lp);
            } else if (lp instanceof FrameLayout.LayoutParams) {
                // 处理FrameLayout的布局参数
                FrameLayout.LayoutParams flLp = (FrameLayout.LayoutParams) lp;
                flLp.gravity = gravity;
                adView.setLayoutParams(lp);
            }
        } else {
            var vParent = adView.getParent();
            if(vParent instanceof ViewGroup) ((ViewGroup) vParent).removeView(adView);
            addToGroup(vp, gravity);
        }
        // Every show triggers a fresh load unless a reload is marked pending, then makes the view
        // visible and restarts refresh.
        if(!reloadPending) loadAd();
        adView.setVisibility(View.VISIBLE);
        adView.startAutoRefresh();
    }

    @Override public void onAdLoaded(MaxAd ad) {
        var logger = AdsConfig.INSTANCE.getLogger();
        if(logger != null) logger.info("MaxBanner", "广告加载成功", ad.getNetworkName());
        String networkName = ad.getNetworkName();
        // A null network name is forwarded as unknown.
        onAdLoaded(networkName == null ? "unknown" : networkName);
    }
    @Override public void onAdLoadFailed(String adUnitIdentifier, MaxError error) {
        var logger = AdsConfig.INSTANCE.getLogger();
        if(logger != null) logger.error("MaxBanner", "广告加载失败", error.getMessage());
        // The base handler always gets unknown; the MAX error appears only in the log.
        onAdLoadFailed("unknown");
    }
    @Override public void onAdDisplayed(MaxAd ad) {
        var logger = AdsConfig.INSTANCE.getLogger();
        if(logger != null) logger.info("MaxBanner", "广告展示", ad.getNetworkName(), ad.getAdUnitId(), ad.getCreativeId());
        // Unlike onAdLoaded, the network name is forwarded without substituting unknown.
        onAdShow(ad.getNetworkName());
    }
    @Override public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        var logger = AdsConfig.INSTANCE.getLogger();
        // Display failures are logged only; no base handler is called.
        if(logger != null) logger.error("MaxBanner", "广告展示失败", error.getCode(), error.getMessage(), ad.getNetworkName(), ad.getAdUnitId());
    }
    @Override public void onAdHidden(MaxAd ad) {
        var logger = AdsConfig.INSTANCE.getLogger();
        if(logger != null) logger.info("MaxBanner", "广告隐藏", ad.getAdUnitId());
    }
    @Override public void onAdClicked(MaxAd ad) {
        var logger = AdsConfig.INSTANCE.getLogger();
        if(logger != null) logger.info("MaxBanner", "广告被点击", ad.getNetworkName());
        onAdClicked(ad.getNetworkName());
    }
    @Override public void onAdExpanded(MaxAd ad) { }
    @Override public void onAdCollapsed(MaxAd ad) { }
    @Override public void onAdRevenuePaid(MaxAd ad) {
        String networkName = ad.getNetworkName();
        String adUnitId = ad.getAdUnitId();
        // Currency is fixed to USD; a null network name or ad unit id is reported as unknown.
        reportRevenue(networkName == null ? "unknown" : networkName, ad.getRevenue(), "USD", adUnitId == null ? "unknown" : adUnitId, ad);
    }

    public final void loadAd() {
        // Cleared before the destroyed check, so even a call on a destroyed banner clears the
        // pending flag.
        reloadPending = false;
        String bannerConfigId = bannerSlotId;
        String leaderConfigId = leaderSlotId;
        if(destroyed) {
            return;
        }
        // The Amazon path needs the flag and both slot ids; if any is missing, MAX loads directly.
        if(amazonEnabled && bannerConfigId != null && leaderConfigId != null) {
            String configId;
            var maxAdFormat = MaxAdFormat.BANNER;
            // Tablets request the leaderboard format with leaderSlotId; other devices use the
            // banner format with bannerSlotId.
            if (AppLovinSdkUtils.isTablet(getContext().getApplicationContext())) {
                maxAdFormat = MaxAdFormat.LEADER;
                configId = leaderConfigId;
            }else{
                configId = bannerConfigId;
            }
            var size = maxAdFormat.getSize();
            var adSize = new DTBAdSize(size.getWidth(), size.getHeight(), configId);
            // 创建请求对象
            DTBAdRequest loader = new DTBAdRequest();
            // Raises the shared height to at least the format's height: with bannerHeight 40 and a
            // height of 50 it becomes 50, with 150 it stays 150.
            bannerHeight = kotlin.ranges.RangesKt.coerceAtLeast(bannerHeight, size.getHeight());
            // 设置广告位尺寸
            loader.setSizes(adSize);
            // 开始加载广告
            loader.loadAd(new DTBAdCallback() {
                @Override
                public void onFailure(AdError adError) {
                    // The callback may arrive after destroy, so it checks the flag before touching
                    // the view.
                    if (destroyed) return;
                    var logger = AdsConfig.INSTANCE.getLogger();
                    if(logger != null) logger.error("MaxBanner", "Amazon加载失败", adError.getMessage());
                    // MAX still loads after an Amazon failure; the error is handed over as a local
                    // extra parameter.
                    adView.setLocalExtraParameter("amazon_ad_error", adError);
                    adView.loadAd();
                }

                @Override
                public void onSuccess(DTBAdResponse dtbAdResponse) {
                    if (destroyed) return;
                    var logger = AdsConfig.INSTANCE.getLogger();
                    if(logger != null) logger.info("MaxBanner", "amazon加载成功");
                    adView.setLocalExtraParameter("amazon_ad_response", dtbAdResponse);
                    adView.loadAd();
                }
            });
        }else{
            adView.loadAd();
        }
    }

    public static final MaxBannerCompanion companion = new MaxBannerCompanion();
    public static final class MaxBannerCompanion {

        public final int getBannerHeight() {
            return MaxBannerAd.getBannerHeight();
        }

    }

    public static MaxAdView getAdView(MaxBannerAd banner) {
        return banner.adView;
    }

    public static int getBannerHeight() {
        return bannerHeight;
    }

    /**
     * 是否启用Amazon广告。
     */
    public static boolean amazonEnabled;
    /**
     * Amazon广告占位符ID。
     */
    public static String bannerSlotId, leaderSlotId;
    /**
     * Starts at 150 until a constructor replaces it with the adaptive height.
     */
    public static int bannerHeight = 150;

}
