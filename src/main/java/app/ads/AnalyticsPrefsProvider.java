/*
 * Shared singleton whose createStore opens the app-private "ew_analytics" SharedPreferences file
 * for a Context and wraps it in a new AnalyticsStore on every call; NullChecks rejects a null
 * context before any preferences are touched.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;

public final class AnalyticsPrefsProvider {
   public static final AnalyticsPrefsProvider instance = new AnalyticsPrefsProvider();

   public final AnalyticsStore createStore(Context context) {
      NullChecks.checkParameter(context, "context");
      SharedPreferences preferences = context.getSharedPreferences("ew_analytics", Context.MODE_PRIVATE);
      NullChecks.checkExpression(preferences, "context.getSharedPrefere…ag, Context.MODE_PRIVATE)");
      return new AnalyticsStore(preferences);
   }
}
