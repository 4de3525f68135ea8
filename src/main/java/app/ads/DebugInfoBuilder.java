/*
 * Lazily creates two debugger item groups and registers them with DebuggerInfoRegistry under
 * "libInfo" and "logInfo". Each getter creates its group only while the debugger is enabled and no
 * group exists yet. A getter returns null if its group was never created. Because the fields are
 * static, a group once created is still returned after the debugger is disabled.
 */
package app.ads;

public final class DebugInfoBuilder {
  public static final DebugInfoBuilder INSTANCE = new DebugInfoBuilder();
  public static ItemGroup libInfo;
  public static ItemGroup logInfo;

  public final ItemGroup getLibInfo() {
    if (DebuggerInfoRegistry.instance.isEnabled() && libInfo == null) {
      ItemGroup value = new ItemGroup("依赖库相关", false, false, null, 14, null);
      DebuggerInfoRegistry.registerInfo("libInfo", value);
      libInfo = value;
    }

    return libInfo;
  }

  public final ItemGroup getLogInfo() {
    if (DebuggerInfoRegistry.instance.isEnabled() && logInfo == null) {
      ItemGroup value = new ItemGroup("日志相关", false, false, null, 14, null);
      DebuggerInfoRegistry.registerInfo("logInfo", value);
      logInfo = value;
    }

    return logInfo;
  }
}
