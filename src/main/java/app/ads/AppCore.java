/*
 * Process-wide static holder for the SDK's local config, initializer and application context, plus
 * a privacy check. initialize runs its setup only once: the atomic flag turns later or concurrent
 * calls into no-ops. The privacy verdict comes from privacyGate, whose default asks
 * isPrivacyAgreed. That method reads PrefsStore and, in one case, appContext, so both must be set
 * before the gate is consulted.
 */
package app.ads;

import android.content.Context;

import com.ixtafen.lib.core.config.SdkLocalConfig;
import com.ixtafen.lib.log.IxtafenLog;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AppCore {
  public static final SdkLocalConfig config = new SdkLocalConfig();
  public static final SdkInitializer sdkInitializer = new SdkInitializer();
  /**
   * The first initialize call flips this to true; every later caller sees true and skips setup,
   * from any thread.
   */
  public static final AtomicBoolean initialized = new AtomicBoolean(false);
  /**
   * Null until initialize runs; isPrivacyAgreed passes this to PermissionChecker, so calling it
   * earlier hands that null.
   */
  public static Context appContext;

  public static SdkInitializer getSdkInitializer() {
    return sdkInitializer;
  }

  public static String getChannel() {
    return config.getChannel();
  }

  public static Context getAppContext() {
    return appContext;
  }

  public static String getAppId() {
    return config.getIxtafenAppId();
  }

  public static SdkLocalConfig getConfig() {
    return config;
  }

  public static void initialize(Context context) {
    if (!initialized.getAndSet(true)) {
      IxtafenLog.logSdkInfo("【核心库】初始化成功");
      appContext = context;
      // Must come before the next line, because the default gate's isPrivacyDenied reads
      // PrefsStore through isPrivacyAgreed.
      PrefsStore.init(context);
      sdkInitializer.init(context, privacyGate.isPrivacyDenied());
      config.init(context);
    }
  }

  public static boolean isPrivacyAgreed() {
    // Only in the China region with RegionChecker enabled can a held permission count as
    // agreement; otherwise only the stored flag decides, and it is false when unset.
    if (isInChina() && RegionChecker.isEnabled()) {
      return PermissionChecker.hasPermission(appContext)
          || PrefsStore.getBoolean("is_agree_privacy_v2", false);
    }
    return PrefsStore.getBoolean("is_agree_privacy_v2", false);
  }

  public static boolean isDebug() {
    return config.isDebug();
  }

  public static boolean isInChina() {
    return config.isInChina();
  }

  public static boolean isTest() {
    return config.isTest();
  }

  public static void setChannel(String c) {
    config.setChannel(c);
  }

  public static void setDebug(boolean d) {
    config.setDebug(d);
  }

  public static void setAppId(String appId) {
    config.setIxtafenAppId(appId);
  }

  /**
   * Can be replaced before initialize, which asks it once and hands its verdict to
   * sdkInitializer.init.
   */
  public static PrivacyGate privacyGate = new DefaultPrivacyGate();

  public static class DefaultPrivacyGate implements PrivacyGate {
    @Override
    public boolean isPrivacyDenied() {
      return !isPrivacyAgreed();
    }
  }
}
