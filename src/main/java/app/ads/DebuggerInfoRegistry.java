/*
 * Keeps named ItemGroup debug panels in two parallel lists, together with the enabled and active
 * flags that gate them. The enabled flag starts from the "debug.ixtafen.debugger" property read
 * through PropertyReader. If that property is not true, the flag is read once from the
 * "debugger_info" preferences, and setEnabled writes it back there. registerInfo drops groups
 * while the registry is disabled, and getInfos exposes the values only while it is active.
 */
package app.ads;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

public final class DebuggerInfoRegistry {
  public static final DebuggerInfoRegistry instance = new DebuggerInfoRegistry();
  /**
   * Every call gets a fresh in-memory MemoryStore, and the key is only null-checked.
   */
  public static SettingStoreFactory itemFactory = new SettingStoreFactory() {
    @Override
    public KeyValueStore create(Object key) {
      return createStore((String)key);
    }

    public KeyValueStore createStore(String key) {
      Checks.checkNotNullParameter(key, "key");
      return new MemoryStore();
    }
  };
  public static boolean debugActive;
  /**
   * This is true only when the read yields Boolean.TRUE. Any other result, including null, leaves
   * it false.
   */
  public static boolean debuggerFlag = Checks.areEqual(Boolean.TRUE, PropertyReader.read("debug.ixtafen.debugger").asBoolean());
  public static boolean prefsLoaded;
  /**
   * The key at index i names the group at index i in infoValues, so both lists must always be
   * appended together.
   */
  public static final ArrayList<String> infoKeys = new ArrayList<>(16);
  public static final ArrayList infoValues = new ArrayList<>(16);

  static {
    // The app info group is added directly rather than through registerInfo, so it sits at index 0
    // even when the debugger is disabled.
    infoKeys.add(0, "appInfo");
    infoValues.add(0, new ItemGroup("应用信息", false, true, null, 10, null));
  }

  public static ItemGroup findInfo(String key) {
    Checks.checkNotNullParameter(key, "key");
    // The search is linear. With duplicate keys the first registered group wins, and an unknown
    // key yields null.
    int index = DebuggerInfoRegistry.infoKeys.indexOf(key);
    return index == -1 ? null : (ItemGroup) DebuggerInfoRegistry.infoValues.get(index);
  }

  public static void registerInfo(String key, ItemGroup value) {
    Checks.checkNotNullParameter(key, "key");
    Checks.checkNotNullParameter(value, "value");
    if (!instance.isEnabled()) {
      return;
    } else {
      infoKeys.add(key);
      infoValues.add(value);
    }
  }

  public final void clearPreferences() {
    SharedPreferences preferences = PrefsHelper.getPreferences("debugger_info");
    // Nothing is cleared when no preferences are available. debuggerFlag and prefsLoaded keep
    // their in-memory values either way.
    SharedPreferences.Editor editor = preferences != null ? preferences.edit() : null;
    if (editor == null) {
      return;
    } else {
      editor.clear();
      editor.apply();
    }
  }

  public final boolean isActive() {
    return debugActive;
  }

  public final boolean isEnabled() {
    boolean enabled = debuggerFlag;
    // Read the stored flag only once, and only when the system property did not enable it
    if (!enabled && !prefsLoaded) {
      SharedPreferences preferences = PrefsHelper.getPreferences("debugger_info");
      // If preferences are unavailable, prefsLoaded stays false, so the next call tries the read
      // again.
      if (preferences != null) {
        debuggerFlag = preferences.getBoolean("debugger_enable", false);
        prefsLoaded = true;
      }
      enabled = debuggerFlag;
    }
    return enabled;
  }

  public final ArrayList getInfoKeys() {
    return infoKeys;
  }

  public static SettingStoreFactory getItemFactory() {
    return itemFactory;
  }

  public final Collection getInfos() {
    // While active this returns the live list, so callers see later registrations. Otherwise it
    // returns an immutable empty list.
    return debugActive ? infoValues : Collections.emptyList();
  }

  public final void setActive(boolean active) {
    debugActive = active;
  }

  public final void setEnabled(boolean enabled) {
    // The preference is written before the cached flag changes. If the registry is disabled and
    // the preferences were never loaded, the next isEnabled reads back the value just stored.
    PrefsHelper.putBoolean("debugger_enable", enabled, "debugger_info");
    debuggerFlag = enabled;
  }
}
