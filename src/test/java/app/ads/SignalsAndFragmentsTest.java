/*
 * Exercises the ad SDK glue under Robolectric. The Unity SCAR signal providers fetch a query and
 * write it into a parameter map, and the splash transition swaps an image for a web view. A flow
 * moves emissions onto the main scheduler, two error-code mappers give fixed answers, and the I1
 * class is invoked. Work posted to the main looper only happens once the looper is idled, so
 * several checks run both before and after idling to show what is deferred.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.ads.query.QueryInfo;
import com.inmobi.media.I1;
import com.renlarix.sdk.ad.rendering.splashad.SplashAdController;
import com.renlarix.sdk.ad.rendering.splashad.SplashAdWebViewTransition;
import com.renlarix.sdk.concurrency.Schedulers;
import com.renlarix.sdk.exception.Either;
import com.renlarix.sdk.rx.Flow;
import com.renlarix.sdk.rx.FlowCollector;
import com.renlarix.videoplayer.endcard.RenderAdConcurrencyFlow;
import com.renlarix.videoplayer.model.VastError;
import com.renlarix.videoplayer.tracking.MinusOneErrorCode;
import com.renlarix.videoplayer.tracking.UrlRequestCollector;
import com.renlarix.videoplayer.tracking.ZeroErrorCode;
import com.unity3d.scar.adapter.common.scarads.UnityAdFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Unity SCAR signals and the Renlarix and InMobi fragments, as their SDKs call them. */
@RunWith(RobolectricTestRunner.class)
public class SignalsAndFragmentsTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void scarSignalLandsInItsMapAndCompletes() {
        // A one-element array lets the lambda count completions, since Java lambdas capture only
        // effectively final locals.
        int[] completed = {0};
        SignalRequest request = () -> completed[0]++;
        Map<String, Object> results = new HashMap<>();
        ParameterMap params = new ParameterMap();
        // Each fetched QueryInfo is handed to results under its placement name.
        UnityScarSignalProvider provider = new UnityScarSignalProvider(results::put);
        provider.requestSignalFor(app, "placement-1", UnityAdFormat.REWARDED, request, params);
        // Nothing completes synchronously, because the work is posted to the main looper.
        assertEquals(0, completed[0]);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, completed[0]);
        // The query string stored in params under the placement must be the one carried by the
        // QueryInfo handed to results.
        assertEquals(((QueryInfo) results.get("placement-1")).getQuery(), params.getParams().get("placement-1"));

        new UnityQueryInfoGenerator(new AdRequestProvider()).requestSignal(app, UnityAdFormat.BANNER, request, params);
        shadowOf(Looper.getMainLooper()).idle();
        // Without a placement, the generator files the signal under the format's key, here banner.
        assertNotNull(params.getParams().get("banner"));
        assertEquals(2, completed[0]);

        provider.requestSignal(app, UnityAdFormat.BANNER, request, params);
        // Asking the provider without a placement completes at once, with no idling, and leaves a
        // label on params instead of a signal.
        assertEquals(3, completed[0]);
        assertEquals("GMA v2000 - SCAR signal retrieval without a placementId not relevant", params.getLabel());
    }

    @Test
    public void splashTransitionShowsTheWebViewAndDropsTheImage() {
        FrameLayout splash = new FrameLayout(app);
        ImageView image = new ImageView(app);
        splash.addView(image);
        View web = new View(app);
        web.setVisibility(View.GONE);
        new SplashAdWebViewTransition(image, new SplashAdController(web)).invoke();
        assertEquals(View.VISIBLE, web.getVisibility());
        assertNull(image.getParent());

        new SplashAdWebViewTransition(image, new SplashAdController(null)).invoke();
        // With no web view the transition does not throw. The NullPointerException is logged under
        // the StabilityHelper tag instead.
        assertTrue(ShadowLog.getLogsForTag("StabilityHelper").get(0).throwable instanceof NullPointerException);
    }

    @Test
    public void flowsEmitAndCodesAnswer() {
        Throwable failure = new IllegalStateException("down");
        Flow<String> upstream = collector -> {
            collector.emit(new Either.Right<Throwable, String>("a"));
            collector.emit(new Either.Left<Throwable, String>(failure));
        };
        List<Object> seen = new ArrayList<>();
        FlowCollector<String> downstream = seen::add;
        new RenderAdConcurrencyFlow(upstream, Schedulers.MAIN).invoke(downstream);
        // The flow re-emits on Schedulers.MAIN, so nothing arrives until the main looper runs.
        assertTrue(seen.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        // Both values arrive in emission order, and the failure comes wrapped as a Left instead of
        // being thrown.
        assertEquals(List.of(new Either.Right<>("a"), new Either.Left<>(failure)), seen);
        // The shared collector must accept a value without failing; nothing is checked after the
        // call.
        UrlRequestCollector.INSTANCE.emit(new Either.Right<Throwable, Object>("tracked"));

        assertEquals("-1", MinusOneErrorCode.INSTANCE.invoke(new VastError()));
        assertEquals("0", ZeroErrorCode.INSTANCE.invoke(new VastError()));

        int[] asked = {0};
        I1 value = new I1(() -> ++asked[0]);
        value.invoke();
        assertEquals(2, value.invoke());
    }
}
