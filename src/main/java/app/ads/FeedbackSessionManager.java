/*
 * Holds the process-wide feedback state in one eagerly created instance: the open window's
 * controller, the unsent draft, the loaded reasons, and a random install identifier kept in shared
 * preferences. The identifier must be set by init before a feedback is sent, because
 * FeedbackSession reads it through getIdentifier.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixtafen.feedback.internal.FeedbackConfig;
import com.ixtafen.feedback.internal.FeedbackReason;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * What the feedback windows of the process share: the window now open, the feedback being written
 * (kept until it is sent, so a closed window's draft is picked up by the next), the reasons loaded
 * from the server and the install's identifier the server gets with each feedback.
 */
public final class FeedbackSessionManager {
    private static final FeedbackSessionManager INSTANCE = new FeedbackSessionManager();

    /**
     * The list is final and getItems returns it as it is, so callers fill and clear it in place.
     */
    private final List<FeedbackReason> items = new ArrayList<>();
    private FeedbackController controller;
    private FeedbackConfig draft;
    private String identifier;

    public static FeedbackSessionManager getInstance() {
        return INSTANCE;
    }

    /** Reads the identifier, made once per install. */
    public void init(Context context) {
        // A repeated init returns at once, so the preferences are read at most once per process.
        if (identifier != null) return;
        SharedPreferences prefs = context.getSharedPreferences("ixtafen_feedback", Context.MODE_PRIVATE);
        identifier = prefs.getString("identifier", null);
        // On the first run of an install a random UUID is created and stored with apply, which
        // writes in the background while getIdentifier can already return it.
        if (identifier == null) {
            identifier = UUID.randomUUID().toString();
            prefs.edit().putString("identifier", identifier).apply();
        }
    }

    public String getIdentifier() {
        // Null until init has run.
        return identifier;
    }

    public FeedbackController getController() {
        return controller;
    }

    public void setController(FeedbackController controller) {
        this.controller = controller;
    }

    public FeedbackConfig getDraft() {
        return draft;
    }

    public void setDraft(FeedbackConfig draft) {
        this.draft = draft;
    }

    public List<FeedbackReason> getItems() {
        return items;
    }
}
