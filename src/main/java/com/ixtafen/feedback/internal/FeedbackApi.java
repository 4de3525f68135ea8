package com.ixtafen.feedback.internal;

import android.util.Log;

import androidx.collection.ArrayMap;

import app.ads.Checks;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class FeedbackApi {
    /**
     * The feedback server: the system property "feedback.server" (a base URL such as a local
     * server's http://127.0.0.1:port) stands for both of the maker's hosts.
     */
    static String server(String host) {
        // Callers append paths that start with a slash, so an override base should end without
        // one.
        return System.getProperty("feedback.server", host);
    }

    public static List<FeedbackReason> fetchFeedbackConfig(FeedbackHttpClient httpClient, String appId) throws IOException {
        // Same as fetchConfig with the default file name feedback.json.
        return fetchConfig(httpClient, appId, "feedback.json");
    }

    public static List<FeedbackReason> fetchConfig(FeedbackHttpClient httpClient, String appId,
            String configFile) throws IOException {
        // An IOException from the transport propagates to the caller; every other failure below
        // yields a list instead.
        FeedbackHttpClient.HttpResponse response = httpClient.get(server("https://cdn.feedback-service.example") + "/apps/" + appId + "/" + configFile);
        List<FeedbackReason> reasons = new ArrayList<>();

        // Any status other than 200, including other 2xx codes, gives an empty list rather than an
        // error.
        if (response.code != 200) {
            return reasons;
        }

        String result = response.body;
        if (result == null) return reasons;

        try {
            // parseReasons adds entries as it goes, so a JSONException partway through leaves the
            // reasons parsed before the bad entry in the returned list.
            JSONArray jsonArray = new JSONArray(result);
            parseReasons(reasons, jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return reasons;
    }

    public static boolean submitFeedback(FeedbackHttpClient httpClient, FeedbackConfig config, boolean includeDescription, String identifier) throws IOException {
        // Checked before any network call, so a missing identifier never reaches the auth request.
        Checks.require("identifier", identifier);

        String authorizationJson = "{\"app_id\": \"" + config.getAppId() + "\"," + "\"app_secret\": \"" + config.getAppSecret() + "\"}";
        FeedbackHttpClient.HttpResponse authorization;

        authorization = httpClient.postJson(server("https://api.feedback-service.example") + "/v2/auth", authorizationJson);

        // The auth status code is not read here; a failed login is recognised by a missing body or
        // by an "error" object in it.
        if (authorization.body == null) return false;
        String accessToken;

        try {
            JSONObject json = new JSONObject(authorization.body);
            JSONObject jsonError = json.optJSONObject("error");
            if (jsonError != null) {
                // Logs the error's "status", or 0 when it is absent, with its message, and gives
                // up before the submit request.
                Log.i("feedback", "【auth】error:code=" + jsonError.optInt("status", 0)
                        + ",message=" + jsonError.optString("message"));
                return false;
            }
            // A missing "data" object or "access_token" throws a JSONException, which the catch
            // turns into false.
            accessToken = json.getJSONObject("data").getString("access_token");
        } catch (JSONException ignored) {
            ignored.printStackTrace();
            return false;
        }

        FeedbackHttpClient.HttpResponse response = httpClient.postWithBody(server("https://api.feedback-service.example") + "/v2/feedback",
                config.buildSubmitBody(includeDescription, identifier),
                new ArrayMap<String, String>() {{
                    put("Authorization", "Bearer " + accessToken);
                }});

        // Success needs both a 200 status and a JSON object body without an "error" key; a body
        // that is not a JSON object also ends in false.
        if (response.code != 200) return false;

        String body = response.body;

        if (body == null) return false;

        try {
            JSONObject json = new JSONObject(body);
            JSONObject jsonError = json.optJSONObject("error");
            if (jsonError == null) {
                Log.i("feedback", "【feedback】body=" + response.body);
                return true;
            } else {
                Log.i("feedback", "【feedback】error:code=" + jsonError.optInt("status", 0)
                        + ",message=" + jsonError.optString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Appends to the caller's list in array order. "id" and "locales" are required and throw when
     * missing, "input" defaults to false, and "children" is optional. A reason is added before its
     * children are parsed, so a bad scene leaves that reason in the list with only some of its
     * scenes.
     */
    public static void parseReasons(List<FeedbackReason> reasons, JSONArray jsonReasons) throws JSONException {
        for (int i = 0; i < jsonReasons.length(); i++) {
            JSONObject jsonReason = jsonReasons.getJSONObject(i);
            String reasonId = jsonReason.getString("id");
            boolean reasonInput = jsonReason.optBoolean("input");
            FeedbackReason reason = new FeedbackReason(reasonId, reasonInput);

            JSONObject jsonLocales = jsonReason.getJSONObject("locales");
            putLocales(reason.getDescriptions(), jsonLocales);
            reasons.add(reason);

            if (jsonReason.has("children")) {
                parseScenes(reason, jsonReason.getJSONArray("children"));
            }
        }
    }

    /**
     * A scene whose id is "others" is always an input scene; for example
     * {"id":"others","locales":{}} with no "input" key still gets input true.
     */
    public static void parseScenes(FeedbackReason reason, JSONArray jsonScenes) throws JSONException {
        for (int i = 0; i < jsonScenes.length(); i++) {
            JSONObject jsonScene = jsonScenes.getJSONObject(i);
            String sceneId = jsonScene.getString("id");
            boolean sceneInput = jsonScene.optBoolean("input");
            FeedbackReason.Scene scene = new FeedbackReason.Scene(sceneId,
                    "others".equals(sceneId) || sceneInput);

            JSONObject jsonLocales = jsonScene.getJSONObject("locales");
            putLocales(scene.getDescriptions(), jsonLocales);
            reason.getScenes().add(scene);

            if (jsonScene.has("children")) {
                parseSubtypes(scene, jsonScene.getJSONArray("children"));
            }
        }
    }

    /**
     * The same "others" rule applies to subtypes; this is the deepest level, and any "children"
     * found here are ignored.
     */
    public static void parseSubtypes(FeedbackReason.Scene scene, JSONArray jsonSubtypes) throws JSONException {
        for (int i = 0; i < jsonSubtypes.length(); i++) {
            JSONObject jsonSubtype = jsonSubtypes.getJSONObject(i);
            String subtypeId = jsonSubtype.getString("id");
            boolean subtypeInput = jsonSubtype.optBoolean("input");
            FeedbackReason.Subtype subtype = new FeedbackReason.Subtype(subtypeId,
                    "others".equals(subtypeId) || subtypeInput);

            JSONObject jsonLocales = jsonSubtype.getJSONObject("locales");
            putLocales(subtype.getDescriptions(), jsonLocales);
            scene.getSubtypes().add(subtype);
        }
    }

    /**
     * Copies every key of the locales object into the map. A key that is already in the map is
     * overwritten by the JSON value.
     */
    public static void putLocales(Map<String, String> locales, JSONObject jsonLocales) throws JSONException {
        Iterator<String> localeIterator = jsonLocales.keys();
        while (localeIterator.hasNext()) {
            String localeKey = localeIterator.next();
            String description = jsonLocales.getString(localeKey);
            locales.put(localeKey, description);
        }
    }
}
