/*
 * Holds the state of one feedback submission and turns it into a multipart form. selectReason
 * fills the reason, scene and subtype ids step by step, looking them up in the reason tree held by
 * FeedbackSessionManager. buildSubmitBody then sends only the fields that are set, plus every
 * screenshot file. The screenshot list is synchronized, and buildSubmitBody holds its lock while
 * reading it.
 */
package com.ixtafen.feedback.internal;

import android.content.Context;

import androidx.annotation.Nullable;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.ads.FeedbackSessionManager;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The feedback being written: the app's credentials and version, what was chosen at each level of
 * the reason tree (reason, scene, subtype), the description, the email and the screenshots.
 */
public final class FeedbackConfig {
    private final String version;
    private final String appSecret;
    private final String appId;
    private final String language;
    /**
     * The synchronized list guards single calls; iterating it still needs the list's own lock,
     * which buildSubmitBody takes.
     */
    private final List<Screenshot> screenshots = Collections.synchronizedList(new ArrayList<>());
    private String email;
    private String description;
    private String reasonId;
    private String sceneId;
    private String subtypeId;

    public FeedbackConfig(Context context, String version, String appSecret, String appId, @Nullable String email) {
        this.version = version;
        this.appSecret = appSecret;
        this.appId = appId;
        this.email = email;
        // The language tag of the first configured locale, for example "en-US", fixed when the
        // object is built.
        language = context.getResources().getConfiguration().getLocales().get(0).toLanguageTag();
    }

    public String getAppId() {
        return appId;
    }

    public String getAppSecret() {
        return appSecret;
    }

    /** The chosen top-level reason. */
    public String getReasonId() {
        return reasonId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEmail(@Nullable String email) {
        this.email = email;
    }

    public List<Screenshot> getScreenshots() {
        return screenshots;
    }

    /**
     * Puts a choice at its level of the loaded reason tree: a scene of the chosen reason replaces
     * the scene and drops the subtype, a top-level reason starts the choice anew, anything else is
     * the subtype. A choice that asks for no text drops text written for an earlier one.
     */
    public void selectReason(String id, boolean input) {
        // This runs before the lookup, so with input false the text is cleared whichever level the
        // id turns out to be.
        if (!input) description = null;
        List<FeedbackReason> reasons = FeedbackSessionManager.getInstance().getItems();
        // Example: with reason "r1" chosen and scenes "s1" and "s2", id "s2" sets the scene and
        // clears the subtype, a top-level id "r2" starts over at r2, and an unknown "x" becomes
        // the subtype.
        for (FeedbackReason reason : reasons) {
            // Only the scenes of the chosen reason are searched; while reasonId is null, nothing
            // matches in this loop.
            if (!reason.getId().equals(reasonId)) continue;
            for (FeedbackReason.Scene scene : reason.getScenes()) {
                if (scene.getId().equals(id)) {
                    sceneId = id;
                    subtypeId = null;
                    return;
                }
            }
        }
        for (FeedbackReason reason : reasons) {
            if (reason.getId().equals(id)) {
                reasonId = id;
                sceneId = null;
                subtypeId = null;
                return;
            }
        }
        // An id found at neither level is stored as the subtype, and the reason and scene are
        // kept.
        subtypeId = id;
    }

    /** The form the feedback is posted as; fields with no value are left out. */
    public RequestBody buildSubmitBody(boolean includeDescription, String identifier) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // Pairs of form name and value, in order; the description is left out when
        // includeDescription is false, even if text was written.
        String[][] fields = {{"identifier", identifier}, {"version", version}, {"language", language},
                {"reason", reasonId}, {"scene", sceneId}, {"subtype", subtypeId}, {"email", email},
                {"description", includeDescription ? description : null}};
        for (String[] field : fields) {
            // Null values are skipped; before a scene is chosen, for example, the form has no
            // scene or subtype part.
            if (field[1] != null) body.addFormDataPart(field[0], field[1]);
        }
        // Locked because iterating a synchronized list needs its monitor.
        synchronized (screenshots) {
            for (Screenshot screenshot : screenshots) {
                // Every screenshot uses the same part name "screenshot" with its own filename and
                // the image/png type; OkHttp reads the file when the body is written.
                body.addFormDataPart("screenshot", screenshot.name, RequestBody.create(MediaType.parse("image/png"), screenshot.file));
            }
        }
        return body.build();
    }

    public static class Screenshot {
        public final String name;
        public final File file;

        public Screenshot(String name, File file) {
            this.name = name;
            this.file = file;
        }
    }
}
