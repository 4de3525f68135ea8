/*
 * Loads a remote JSON rule config once per process and hands values from it to callers. init runs
 * once: it settles the test and debug flags, reads the saved ad config cache, and then, on the SDK
 * thread, copies the bundled assets and starts the download. The download result parses the rules
 * through RuleConfig, sets the status, and answers every callback waiting in pendingCallbacks.
 * That map is also the lock that getParam and the result handler share. A failed download
 * increments retryCount, and after five failures no new download starts.
 */
package com.ixtafen.service.core;

import android.content.Context;

import androidx.annotation.Nullable;

import com.ixtafen.lib.console.IxtafenConsole;
import com.ixtafen.lib.console.imp.SwitchCallback;
import com.ixtafen.lib.log.IxtafenLog;
import com.ixtafen.service.core.info.AdConfigCache;
import com.ixtafen.service.core.info.ConfigParams;
import com.ixtafen.service.core.info.ValueInfo;

import app.ads.AppCore;
import app.ads.DownloadCacheFactory;
import app.ads.PrefsStore;
import app.ads.RegionChecker;
import app.ads.SdkTaskRunner;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class IxtafenServiceConfig {

    /**
     * downloadConfig only starts a request from WAITING or FAILED. DOWNLOADING means a request is
     * in flight, and COMPLETED means rules were parsed. FAILED follows a failed download, an empty
     * app id, or cleanCache.
     */
    public enum ConfigStatus {
        WAITING,
        DOWNLOADING,
        COMPLETED,
        FAILED
    }

    public static final Map<String, AdConfigCache> adConfigCaches = new HashMap<>();
    public static final AtomicBoolean initialized = new AtomicBoolean(false);
    /**
     * This is 21600000 ms, or six hours. isDownloadNeeded treats a cached file younger than this
     * as fresh, and setConfigCacheTime replaces the value.
     */
    public static long cacheTimeMillis = 21600000L;
    public static ConfigStatus status = ConfigStatus.WAITING;
    public static boolean testMode = false;
    /**
     * This counts failed downloads. Once it reaches 5, downloadConfig starts nothing more and
     * answers waiting callbacks with null. cleanCache sets it back to 0.
     */
    public static int retryCount = 0;
    public static boolean debugMode = false;
    /**
     * setTest and setDebug set these flags so that init keeps an explicit value instead of
     * replacing it with AppCore.isDebug().
     */
    public static boolean testOverridden = false;
    public static boolean debugOverridden = false;

    public static void init(Context context) {
        // getAndSet makes the body run once, even when init is called again or from several
        // threads at the same time.
        if (!initialized.getAndSet(true)) {
            AppCore.initialize(context);
            FileDownloader.init(context);
            registerConsoleSwitches();
            // The order matters: AppCore.isDebug() is the default, an explicit setter keeps its
            // value, and a stored prefs string beats both. For example, setTest(false) before init
            // with a stored "true" gives testMode true.
            if (!testOverridden) {
                testMode = AppCore.isDebug();
            }
            if (!debugOverridden) {
                debugMode = AppCore.isDebug();
            }
            String testVal = PrefsStore.getString("ixtafen_service_is_test", null);
            if (testVal != null) {
                testMode = Boolean.parseBoolean(testVal);
            }
            String debugVal = PrefsStore.getString("ixtafen_service_is_debug", null);
            if (debugVal != null) {
                debugMode = Boolean.parseBoolean(debugVal);
            }
            loadConfigCache();
            // Copying the assets and downloading both run off the caller's thread.
            SdkTaskRunner.runOnSdkThread(() -> prepareAndDownload(context));
        }
    }

    public static void prepareAndDownload(Context context) {
        copyAssetAds(context);
        // Under the lock getParam takes, like every other downloadConfig call.
        synchronized (pendingCallbacks) {
            downloadConfig();
        }
    }

    public static void copyAssetAds(Context context) {
        try {
            // Each file under assets/ads is copied to the download home only if no file is there
            // yet. An IOException ends the loop, so the remaining files are skipped.
            String[] arr = context.getAssets().list("ads");
            if (arr != null) {
                for (String name : arr) {
                    String path = FileDownloader.getHomePath() + name;
                    if (!FileUtils.fileExists(path)) {
                        InputStream stream = context.getAssets().open("ads/" + name);
                        if (stream != null) {
                            FileUtils.writeStream(stream, path);
                        }
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void downloadConfig() {
        String appId;
        // A call made while DOWNLOADING or COMPLETED, with fewer than five failures, falls through
        // both branches and does nothing. Waiting callbacks are then answered by the in-flight
        // result.
        if (retryCount < 5 && (status == ConfigStatus.WAITING || status == ConfigStatus.FAILED)) {
            appId = AppCore.getAppId();
            if (appId == null || appId.isEmpty()) {
                IxtafenLog.logLibError("IxtafenService", "IxtafenAppId不能为空");
                status = ConfigStatus.FAILED;
                // The loop iterates over a copy of the keys, so removing entries from
                // pendingCallbacks while iterating does not throw ConcurrentModificationException.
                for (String key : new HashMap<>(pendingCallbacks).keySet()) {
                    ConfigCallback callback = pendingCallbacks.get(key);
                    if (callback != null) {
                        callback.onCallback(null);
                        pendingCallbacks.remove(key);
                    }
                }
                return;
            }
            String url = buildConfigUrl(appId);
            if (IxtafenServiceConfig.debugMode) {
                IxtafenLog.logLibInfo("IxtafenService", url);
            }
            FileDownloader downloader = new FileDownloader();
            downloader.setCacheFactory(new DownloadCacheFactory());
            status = ConfigStatus.DOWNLOADING;
            downloader.download(url, new FileDownloader.DownloadCallback() {
                @Override
                public void onResult(FileDownloader.DownloadRequest request, FileDownloader.DownloadResult result) {
                    // 2: the file is ready, -1: the download failed
                    if (result.code == FileDownloader.DownloadResult.CACHED) {
                        String content = FileUtils.FileContentReader.readTextAt(request.path);
                        // Rules are parsed before COMPLETED is set, so getParam never answers from
                        // unparsed rules. A parse error is only logged, and the status still
                        // becomes COMPLETED.
                        IxtafenServiceConfig.applyRules(content, IxtafenServiceConfig.isTestMode());
                        // This is the same lock getParam holds, so a callback registered during
                        // the result is answered either here or by getParam, never twice.
                        synchronized (IxtafenServiceConfig.getPendingCallbacks()) {
                            IxtafenServiceConfig.setStatus(ConfigStatus.COMPLETED);
                            Map<String, ConfigCallback> snapshot = new HashMap<>(IxtafenServiceConfig.getPendingCallbacks());
                            for (String key : snapshot.keySet()) {
                                ValueInfo info = RuleConfig.getValueInfo(key);
                                ConfigCallback callback = snapshot.get(key);
                                if (callback != null) {
                                    callback.onCallback(info);
                                    IxtafenServiceConfig.getPendingCallbacks().remove(key);
                                }
                            }
                        }
                        IxtafenLog.logLibInfo("IxtafenService", "解析路由配置成功");
                        // The ad config cache is written to prefs after the callbacks have been
                        // answered.
                        IxtafenServiceConfig.persistConfigCache();
                        return;
                    }
                    if (result.code == FileDownloader.DownloadResult.FAILED) {
                        // A later getParam that sees FAILED calls downloadConfig again, so each
                        // FAILED getParam can start a new attempt until five failures have been
                        // counted.
                        IxtafenServiceConfig.nextRetry();
                        synchronized (IxtafenServiceConfig.getPendingCallbacks()) {
                            IxtafenServiceConfig.setStatus(ConfigStatus.FAILED);
                            for (String key : new HashMap<>(IxtafenServiceConfig.getPendingCallbacks()).keySet()) {
                                ConfigCallback callback = IxtafenServiceConfig.getPendingCallbacks().get(key);
                                if (callback != null) {
                                    callback.onCallback(null);
                                    IxtafenServiceConfig.getPendingCallbacks().remove(key);
                                }
                            }
                        }
                    }
                }
            });
            return;
        }
        // Once retries are exhausted, any waiting callbacks get null at once instead of waiting.
        if (retryCount >= 5) {
            IxtafenLog.logLibInfo("IxtafenService", "超出重试次数，本次启动不再重新下载");
            for (String key : new HashMap<>(pendingCallbacks).keySet()) {
                ConfigCallback callback = pendingCallbacks.get(key);
                if (callback != null) {
                    callback.onCallback(null);
                    pendingCallbacks.remove(key);
                }
            }
        }
    }

    /**
     * This is a post-increment, so it returns the count before the failure just recorded.
     */
    public static int nextRetry() {
        return retryCount++;
    }

    public static void applyRules(String json, boolean userTestMode) {
        applyRulesJson(json, userTestMode);
    }

    public static boolean isTest() {
        return testMode;
    }

    public static boolean isTestMode() {
        return testMode;
    }

    public static boolean isDebug() {
        return debugMode;
    }

    public static void setTest(boolean val) {
        testMode = val;
        testOverridden = true;
    }

    public static void setDebug(boolean val) {
        IxtafenServiceConfig.debugMode = val;
        debugOverridden = true;
    }

    /**
     * The host is chosen by AppCore.isTest(), not by testMode, and the path is the app id followed
     * by ".json". For example, app id "abc" ends in "/cloud-configs/abc.json".
     */
    public static String buildConfigUrl(String appId) {
        if (!AppCore.isTest()) {
            return "https://cdn.global-config.example/cloud-configs/" + appId + ".json";
        }
        return "https://region-config.example/cloud-configs/" + appId + ".json";
    }

    public static ConfigStatus setStatus(ConfigStatus newStatus) {
        status = newStatus;
        return newStatus;
    }

    /**
     * isDownloadNeeded consumes this flag on its next check, which forces exactly one download.
     */
    public static void skipOnceCache() {
        PrefsStore.putBoolean("ixtafen_service_skip_once_cache", true);
    }

    public interface ConfigCallback {
        void onCallback(@Nullable ValueInfo config);
    }

    public static final Map<String, ConfigCallback> pendingCallbacks = new HashMap<>();

    public static Map<String, ConfigCallback> getPendingCallbacks() {
        return pendingCallbacks;
    }

    /**
     * Each key holds one callback, so a second getParam for the same key before an answer replaces
     * the first, and only the latest is answered. Callbacks run while the lock is held. In WAITING
     * or DOWNLOADING the callback simply waits for the result.
     */
    public static void getParam(@ConfigParams String key, ConfigCallback callback) {
        // The status is read under the same lock the download's result takes, so the callback
        // is answered either here or by that result, once.
        synchronized (pendingCallbacks) {
            pendingCallbacks.put(key, callback);
            if (status == ConfigStatus.COMPLETED) {
                callback.onCallback(RuleConfig.getValueInfo(key));
                pendingCallbacks.remove(key);
            } else if (status == ConfigStatus.FAILED) {
                downloadConfig();
            }
        }
    }

    /**
     * Deletes the cached config file, clears the parsed rules, sets FAILED and resets the retries,
     * so the next getParam starts a fresh download. With an empty app id it changes nothing.
     */
    public static void cleanCache() {
        String appId = AppCore.getAppId();
        if (appId == null || appId.isEmpty()) return;
        String urlInfo = buildConfigUrl(appId);
        File file = AppCore.isTest()
                ? FileDownloader.getFile("https://region-config.example/cloud-configs/" + appId + ".json")
                : FileDownloader.getFile(urlInfo);
        if (file.exists()) {
            file.delete();
        }
        RuleConfig.clearRules();
        status = ConfigStatus.FAILED;
        retryCount = 0;
    }

    public static void setConfigCacheTime(int seconds) {
        // The long factor keeps the product from overflowing int; for example, 3600 seconds gives
        // 3,600,000 ms.
        cacheTimeMillis = seconds * 1000L;
    }

    /**
     * A null string is only logged. A parse exception is caught and logged, leaving RuleConfig
     * with whatever parseRules had set before it threw.
     */
    public static void applyRulesJson(String json, boolean userTestMode) {
        if (json != null) {
            try {
                RuleConfig.parseRules(new JSONObject(json), userTestMode);
            } catch (Exception e) {
                IxtafenLog.logLibError("IxtafenService", "规则配置失败", e);
            }
        } else {
            IxtafenLog.logLibError("IxtafenService", "空的规则配置");
        }
    }

    public static void loadConfigCache() {
        // The cache is read only while the map is empty, so repeated calls don't reload it.
        // Malformed JSON stops at the first bad entry but keeps the entries already added.
        if (adConfigCaches.isEmpty()) {
            String cache = PrefsStore.getString("ixtafen_service_config_cache", null);
            if (cache != null && !cache.isEmpty()) {
                try {
                    JSONObject cacheJson = new JSONObject(cache);
                    Iterator<String> iterator = cacheJson.keys();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        JSONObject c = cacheJson.getJSONObject(key);
                        String url = getStringOrNull(c, "url");
                        String urlTest = getStringOrNull(c, "urlTest");
                        // Missing fields load as null URLs and zero times, which matches what
                        // saveConfigCache writes when a URL is null.
                        long time = getLongOrZero(c, "time");
                        long timeTest = getLongOrZero(c, "timeTest");
                        AdConfigCache adConfigCache = new AdConfigCache(key);
                        adConfigCache.url = url;
                        adConfigCache.urlTest = urlTest;
                        adConfigCache.time = time;
                        adConfigCache.timeTest = timeTest;
                        adConfigCaches.put(key, adConfigCache);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static String getStringOrNull(JSONObject obj, String key) {
        if (obj.has(key)) {
            try {
                return obj.getString(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static long getLongOrZero(JSONObject obj, String key) {
        if (obj.has(key)) {
            try {
                return obj.getLong(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return 0L;
    }

    /**
     * The whole map is written back as one JSON string under a single prefs key. org.json drops
     * keys whose value is null, and entries with a null value are skipped.
     */
    public static synchronized void saveConfigCache() {
        JSONObject json = new JSONObject();
        for (String k : adConfigCaches.keySet()) {
            AdConfigCache obj = adConfigCaches.get(k);
            if (obj != null) {
                JSONObject cacheObj = new JSONObject();
                try {
                    cacheObj.put("url", obj.url);
                    cacheObj.put("urlTest", obj.urlTest);
                    cacheObj.put("time", obj.time);
                    cacheObj.put("timeTest", obj.timeTest);
                    json.put(k, cacheObj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        PrefsStore.putString("ixtafen_service_config_cache", json.toString());
    }

    public static boolean isDownloadNeeded(String url, File file) {
        // The skip-once flag is cleared before returning, so only the next check is forced to
        // download.
        if (PrefsStore.getBoolean("ixtafen_service_skip_once_cache", false)) {
            PrefsStore.putBoolean("ixtafen_service_skip_once_cache", false);
            return true;
        }
        // Any URL outside the global config host, or not ending in "json", is always downloaded
        // again.
        if (!url.startsWith("https://cdn.global-config.example") || !url.endsWith("json")) {
            return true;
        }
        // A missing file has lastModified 0, so its age exceeds any limit and it is downloaded.
        // For example, with the six-hour default, a file two hours old returns false and one seven
        // hours old returns true.
        if (System.currentTimeMillis() - file.lastModified() <= cacheTimeMillis) {
            return false;
        }
        return true;
    }

    public static void registerConsoleSwitches() {
        // The switches exist only in debug builds where RegionChecker allows them. Toggling one
        // goes through setTest or setDebug, which also marks the flag as overridden for a later
        // init.
        if (AppCore.isDebug() && RegionChecker.isAllowed()) {
            IxtafenConsole.registerSwitch("风眼服务测试模式", new SwitchCallback() {

                @Override
                public void onTempSwitchChanged(boolean isOpen) {
                    setTest(isOpen);
                }

            });
            IxtafenConsole.registerSwitch("风眼服务详细日志", new SwitchCallback() {

                @Override
                public void onTempSwitchChanged(boolean isOpen) {
                    setDebug(isOpen);
                }
            });
        }
    }

    public static void persistConfigCache() {
        saveConfigCache();
    }

    /**
     * Starts a download without a callback and without touching status, retryCount or
     * pendingCallbacks, so waiting getParam callers are not answered by it.
     */
    public static void reDownloadConfig() {
        String appId = AppCore.getAppId();
        if (appId == null || appId.isEmpty()) {
            IxtafenLog.logLibError("IxtafenService", "IxtafenAppId不能为空");
            return;
        }
        String url = buildConfigUrl(appId);
        if (debugMode) {
            IxtafenLog.logLibInfo("IxtafenService", "重新下载：" + url);
        }
        new FileDownloader().download(url);
    }

    public static boolean checkDownloadNeeded(String url, File file) {
        return isDownloadNeeded(url, file);
    }

}
