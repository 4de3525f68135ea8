/*
 * Receives ad-platform callbacks and acts only on paid-revenue events: for banners the event
 * object is also passed to the banner tracker, and every paid event is then reported with the
 * application as context. The load, show, click, close and failure callbacks are accepted but do
 * nothing.
 */
package com.fennolor.learn_to_draw;

import com.ixtafen.ad.base.AdType;

import app.ads.AdPlatformListener;
import app.ads.AdRevenueReporter;

/**
 * Forwards paid ad events to the revenue reporter.
 */
public class AdRevenueListener implements AdPlatformListener {
	public final MyApplication application;

	public AdRevenueListener(MyApplication application) {
		this.application = application;
	}

	@Override
	public void onAdLoaded(String adPlacement, AdType adType) {

	}

	@Override
	public void onAdRevenuePaid(AdType adType, String adUnitId, double price, String currencyCode, String format, Object o) {
		// Banner events get this extra tracking first; all ad types, banners included, still reach
		// the general report below.
		if (adType == AdType.BANNER) {
			AdRevenueReporter.trackBanner(o);
		}

		AdRevenueReporter.report(application, price, currencyCode, adUnitId, adType.getValue(), format, "applovin");
	}

	@Override
	public void onAdShown(String adPlacement, AdType adType) {

	}

	@Override
	public void onAdClicked(String adPlacement, AdType adType) {

	}

	@Override
	public void onAdClosed(String adPlacement, AdType adType) {

	}

	@Override
	public void onAdFailed(String adPlacement, AdType adType) {

	}
}
