/*
 * Robolectric tests of the BidMachine glue classes: safe runnables, header-bidding params,
 * DataConverter helpers, and the callback adapters that turn fullscreen and MRAID events into the
 * unified callbacks. The two callback helpers record each call as a string in the shared events
 * list. Each test therefore checks one ordered list of what reached the SDK.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.explorestack.iab.IabError;
import com.explorestack.iab.mraid.MraidView;
import com.explorestack.protobuf.adcom.Ad;
import com.google.android.gms.ads.AdError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import io.bidmachine.NetworkAdUnit;
import io.bidmachine.protobuf.headerbidding.HeaderBiddingAd;
import io.bidmachine.rendering.internal.adform.html.a_2;
import io.bidmachine.unified.UnifiedBannerAdCallback;
import io.bidmachine.unified.UnifiedFullscreenAdCallback;
import io.bidmachine.utils.BMError;
import io.bidmachine.utils.data.DataConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The BidMachine pieces as the SDK and its network adapters call them. */
@RunWith(RobolectricTestRunner.class)
public class BidMachinePiecesTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final List<String> events = new ArrayList<>();

    @Test
    public void safeRunnablesRunAndOutliveTheirErrors() {
        a_2 form = new a_2();
        // run leaves form.rendered at 1, so the form is rendered exactly once.
        new AdRenderTask(form).run();
        assertEquals(1, form.rendered);
        // A null form must not throw out of run.
        new AdRenderTask(null).run();

        new ContextRunnable(app).run();
        assertSame(app, ContextHandler.appContext);
        // A null context fails inside run; the failure is logged under SafeRunner with its
        // NullPointerException rather than thrown.
        new ContextRunnable(null).run();
        ShadowLog.LogItem logged = ShadowLog.getLogsForTag("SafeRunner").get(0);
        assertTrue(logged.throwable instanceof NullPointerException);
    }

    @Test
    public void paramsAndConversionGiveTheirValues() {
        HeaderBiddingAdParams params = new HeaderBiddingAdParams(new Ad(),
                new HeaderBiddingAd(Map.of("a", "client", "b", "client"), Map.of("b", "server")));
        // Server data overrides client data per key: b goes from client to server, while a keeps
        // its client value.
        assertEquals(Map.of("a", "client", "b", "server"), params.getData());

        DataConverter converter = new DataConverter();
        assertEquals(12, DataConverterUtils.toIntOrDefault(converter, "12", 5));
        // Text that does not parse falls back to the default, 5.
        assertEquals(5, DataConverterUtils.toIntOrDefault(converter, "twelve", 5));
        // An actual boolean wins over the default, so false comes back even though the default is
        // true.
        assertFalse(DataConverterUtils.toBooleanOrDefault(converter, false, true));
        // An object that is not a number yields null.
        assertNull(DataConverterUtils.toDoubleOrNull(converter, new Object()));
    }

    @Test
    public void fullscreenAdapterLoadsAndReportsShownAndClosed() throws Throwable {
        NetworkAdUnit unit = new NetworkAdUnit();
        List<PresentListener> loads = new ArrayList<>();
        // The lambda is the loader the adapter calls; it checks that it gets the same unit and
        // keeps the listener it is handed.
        GamFullscreenAdapter adapter = new GamFullscreenAdapter((adUnit, listener) -> {
            assertSame(unit, adUnit);
            loads.add(listener);
        });
        adapter.load(null, fullscreenCallback(), null, null, unit);
        // load keeps that same listener as the adapter's present listener.
        assertSame(loads.get(0), adapter.getPresentListener());

        FullscreenAdCallback shown = new FullscreenAdCallback(adapter.getPresentListener());
        shown.onAdImpression();
        shown.onAdClicked();
        // Dismissal reports both finished and closed, in that order.
        shown.onAdDismissedFullScreenContent();
        shown.onAdFailedToShowFullScreenContent(new AdError(1, "no activity", "com.google.android.gms.ads"));
        // The show failure keeps the AdError message but arrives with the code the adapter
        // assigns, not the AdError's 1.
        assertEquals(List.of("shown", "clicked", "finished", "closed", "show failed 108 no activity"), events);

        adapter.onDestroy();
        // onDestroy drops the listener.
        assertNull(adapter.getPresentListener());
    }

    @Test
    public void mraidEventsReachTheBannerCallback() {
        MraidBannerCallbackAdapter adapter = new MraidBannerCallbackAdapter(bannerCallback());
        MraidView view = new MraidView(app);
        adapter.onLoaded(view);
        // onExpand records nothing in the banner callback, as the expected list below shows.
        adapter.onExpand(view);
        adapter.onLoadFailed(view, new IabError(3, "timeout"));
        boolean[] handled = {false};
        // Opening a browser counts as a click, starts a view of the URL and runs the given
        // callback.
        adapter.onOpenBrowser(view, "https://ads.invalid/landing", () -> handled[0] = true);
        adapter.onShown(view);
        assertEquals(List.of("loaded", "load failed 3 timeout", "clicked", "shown"), events);
        assertTrue(handled[0]);
        // The landing URL is started as an activity on the application.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("https://ads.invalid/landing", opened.getDataString());
    }

    /**
     * Records each fullscreen callback as a string, including the error's code and message on a
     * failed show.
     */
    private UnifiedFullscreenAdCallback fullscreenCallback() {
        return new UnifiedFullscreenAdCallback() {
            @Override public void onAdShown() { events.add("shown"); }
            @Override public void onAdShowFailed(BMError error) { events.add("show failed " + error.getCode() + " " + error.getMessage()); }
            @Override public void onAdClicked() { events.add("clicked"); }
            @Override public void onAdFinished() { events.add("finished"); }
            @Override public void onAdClosed() { events.add("closed"); }
        };
    }

    /**
     * Records each banner callback as a string; only load failures carry the error details.
     */
    private UnifiedBannerAdCallback bannerCallback() {
        return new UnifiedBannerAdCallback() {
            @Override public void onAdLoaded(View view) { events.add("loaded"); }
            @Override public void onAdLoadFailed(BMError error) { events.add("load failed " + error.getCode() + " " + error.getMessage()); }
            @Override public void onAdExpired() { events.add("expired"); }
            @Override public void onAdShown() { events.add("shown"); }
            @Override public void onAdShowFailed(BMError error) { events.add("show failed"); }
            @Override public void onAdClicked() { events.add("clicked"); }
        };
    }
}
