/*
 * Opens the feedback window from the home drawer and walks through it against a FeedbackServer
 * started in-process for each test. serve builds the server from the app id, a secret and the
 * reasons in feedback.json, and publishes what start() returns as the feedback.server system
 * property. freshProcess resets the singleton session before each test, and stopServer stops the
 * server and clears the property after it. Helpers read the window's lists as ';'-joined texts,
 * click entries by their text and wait for the finish button to come back. One test sends a full
 * report with a screenshot; the other shows that failures keep the window open for a resend.
 */
package com.fennolor.learn_to_draw.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.fennolor.learn_to_draw.AppStart;
import com.fennolor.learn_to_draw.R;
import com.ixtafen.feedback.server.FeedbackServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import app.ads.FeedbackSessionManager;
import app.ads.FeedbackWindow;

/** The feedback window, opened from the home screen's drawer, against the local feedback server. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private FeedbackServer server;
    private FeedbackWindow window;

    /** The local server with the app's id, the given secret and the reasons of feedback.json. */
    private void serve(String secret) throws IOException {
        try (InputStream in = getClass().getResourceAsStream("/feedback.json")) {
            // The server takes the reasons as one UTF-8 string, read whole from the test
            // resources.
            server = new FeedbackServer(app.getString(R.string.sdkX_ixtafen_app_id), secret, new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        System.setProperty("feedback.server", server.start());
    }

    @Before
    public void freshProcess() {
        // the window's shared state lives as long as the process
        FeedbackSessionManager.getInstance().setDraft(null);
        FeedbackSessionManager.getInstance().getItems().clear();
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("feedback.server");
    }

    private MainActivity open() throws IOException {
        MainActivity main = AppStart.launch("feedback").get();
        main.findViewById(R.id.menu_feedback).performClick();
        // The drawer click shows the window as a dialog, so the latest dialog is taken as the
        // FeedbackWindow that the helpers search.
        window = (FeedbackWindow) ShadowDialog.getLatestDialog();
        // The reason list fills only after the server answers, so this polls up to 100 times at
        // 100 ms, about ten seconds, until the list has children.
        for (int i = 0; i < 100 && list(R.id.feedback_reason_list).getChildCount() == 0; i++) AppStart.idle(100);
        return main;
    }

    private ViewGroup list(int id) {
        return window.findViewById(id);
    }

    private String texts(int id) {
        StringBuilder texts = new StringBuilder();
        // Each child's text is followed by ';', so the two scenes give "Drawing;Ads;".
        for (int i = 0; i < list(id).getChildCount(); i++) texts.append(((TextView) list(id).getChildAt(i)).getText()).append(';');
        return texts.toString();
    }

    private void choose(int id, String text) {
        ViewGroup list = list(id);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Every child with matching text is clicked, so duplicate texts would each get a
            // click.
            if (((TextView) list.getChildAt(i)).getText().toString().equals(text)) list.getChildAt(i).performClick();
        }
        // The 300 ms idle lets the next list open before the caller reads it.
        AppStart.idle(300);
    }

    /** Clicks finish and waits for the server's answer. */
    private void finish() {
        window.findViewById(R.id.feedback_finish_button).performClick();
        // The loop ends as soon as the finish button is enabled again, or after about ten seconds.
        for (int i = 0; i < 100 && !window.findViewById(R.id.feedback_finish_button).isEnabled(); i++) AppStart.idle(100);
    }

    @Test
    public void drawerOpensTheWindowAndTheFeedbackReachesTheServer() throws Exception {
        serve("YOUR_APP_SECRET");
        MainActivity main = open();
        assertEquals("Something is wrong;An idea;I like it;", texts(R.id.feedback_reason_list));

        choose(R.id.feedback_reason_list, "Something is wrong");
        assertEquals("Drawing;Ads;", texts(R.id.feedback_scene_container));
        choose(R.id.feedback_scene_container, "Drawing");
        assertEquals("It is slow;Something else;", texts(R.id.feedback_subtype_container));
        assertEquals(View.VISIBLE, window.findViewById(R.id.feedback_subtype_container).getVisibility());
        // the scenes have closed, so their header is the one to tap
        assertEquals(View.VISIBLE, window.findViewById(R.id.feedback_scene_indicator).getVisibility());
        assertEquals(View.INVISIBLE, window.findViewById(R.id.feedback_subtype_indicator).getVisibility());

        choose(R.id.feedback_subtype_container, "Something else");
        assertEquals(View.VISIBLE, window.findViewById(R.id.feedback_custom).getVisibility());
        window.findViewById(R.id.feedback_submit).performClick();
        // Submitting the custom choice with an empty description only shows the empty-description
        // toast.
        assertEquals(app.getString(R.string.feedback_description_empty), ShadowToast.getTextOfLatestToast());

        ((EditText) window.findViewById(R.id.feedback_description)).setText("The pen lags");
        ((EditText) window.findViewById(R.id.feedback_email)).setText("kid@example.com");
        // a screenshot, picked once the permission is granted
        File picture = new File(app.getCacheDir(), "picked.png");
        // Writes an 8×8 PNG into the cache, so the pick result has a real file to point at.
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // With the image permission granted, tapping the first screenshot card starts a
        // GET_CONTENT pick for a result on the activity, not on the dialog.
        window.findViewById(R.id.feedback_shot_card_1).performClick();
        AppStart.idle(100);
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // Returning RESULT_OK with the file's Uri completes the pick; the window then shows the
        // second card for another shot, which the loop waits for, up to five seconds.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        for (int i = 0; i < 50 && window.findViewById(R.id.feedback_shot_card_2).getVisibility() != View.VISIBLE; i++) AppStart.idle(100);
        assertEquals(View.VISIBLE, window.findViewById(R.id.feedback_shot_card_1).findViewById(R.id.feedback_shot_close).getVisibility());
        window.findViewById(R.id.feedback_submit).performClick();
        AppStart.idle(300);
        finish();

        assertEquals(1, server.received.size());
        Map<String, String> got = server.received.get(0);
        // Chosen texts reach the server as keys: Something is wrong as problem, Drawing as
        // drawing, and Something else as others.
        assertEquals("problem", got.get("reason"));
        assertEquals("drawing", got.get("scene"));
        assertEquals("others", got.get("subtype"));
        assertEquals("The pen lags", got.get("description"));
        assertEquals("kid@example.com", got.get("email"));
        assertEquals("1.2.1", got.get("version"));
        assertTrue(got.get("screenshot").endsWith(".png"));
        // A success shows the sent toast and closes the window.
        assertEquals(app.getString(R.string.feedback_sent), ShadowToast.getTextOfLatestToast());
        assertFalse(window.isShowing());
    }

    @Test
    public void refusedAuthOrServerErrorIsAFailureAndTheFeedbackCanBeSentAgain() throws Exception {
        // A secret other than the one the app holds makes the server refuse, so nothing is
        // recorded and the window stays open.
        serve("another secret");
        open();
        choose(R.id.feedback_reason_list, "I like it");
        finish();
        assertEquals(app.getString(R.string.feedback_send_failed), ShadowToast.getTextOfLatestToast());
        assertTrue(window.isShowing());
        assertTrue(server.received.isEmpty());

        server.stop();
        // A new server replaces the old one and the system property, so server.received now
        // belongs to it; setting failing makes it answer with an error.
        serve("YOUR_APP_SECRET");
        server.failing = true;
        finish();
        assertEquals(app.getString(R.string.feedback_send_failed), ShadowToast.getTextOfLatestToast());
        assertTrue(window.isShowing());

        server.failing = false;
        // The same window can send again, and the choice made before the failed sends is still
        // what goes out.
        finish();
        assertEquals("like", server.received.get(0).get("reason"));
        // a choice with no scene or text sends no scene, subtype or description
        assertEquals("[identifier, language, reason, version]", server.received.get(0).keySet().toString());
        assertFalse(window.isShowing());
    }
}
