/*
 * Checks that the app's start-up leaves SdkxKt handing out SdkXAdapter.INSTANCE itself and that an
 * APPLOVIN_INITIALIZED broadcast follows. The broadcast is only checked after the receiver is
 * registered and the main looper has run.
 */
package com.ixtafen.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.fennolor.learn_to_draw.AppStart;
import com.ixtafen.sdkx.SdkxKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.ads.SdkXAdapter;

/** The SdkX start, run the way Android runs it: the manifest's androidx.startup provider. */
@RunWith(RobolectricTestRunner.class)
public class SdkXStartTest {

    @Test
    public void injectsAndBroadcastsOnceAppLovinIsUp() {
        Application app = RuntimeEnvironment.getApplication();
        // Filled by the receiver's onReceive; its contents are checked only after the main looper
        // has run.
        List<String> received = new ArrayList<>();
        // the manifest's startup provider, with the maker's servers' local stand-in
        AppStart.startProviders();
        // assertSame rather than assertEquals: the start must hand out the very INSTANCE object,
        // not an equal one.
        assertSame(SdkXAdapter.INSTANCE, SdkxKt.getSdkX());

        // AppLovin calls back later, so a receiver registered after the start still hears it
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent.getAction());
            }
        }, new IntentFilter("APPLOVIN_INITIALIZED"), Context.RECEIVER_NOT_EXPORTED);
        // Runs what the main looper has queued, which is where the receiver is called; without
        // this received stays empty.
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one action: no broadcast, or two of them, would both fail here.
        assertEquals(List.of("APPLOVIN_INITIALIZED"), received);
    }
}
