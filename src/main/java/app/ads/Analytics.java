/*
 * A static holder for the data agent and some shared label fields. logEvent sends only after
 * initAgent has set the agent.
 */
package app.ads;

import com.fineboost.sdk.dataacqu.YFDataAgent;

import java.util.Map;

public abstract class Analytics {
   public static YFDataAgent agent;
   public static String pageTitle, tabName, modeName, groupName, eventLabel;
   public static int itemIndex, eventCode;

   public static void logEvent(String eventName, Map params) {
      // Read once into a local so the null check and the call see the same agent. Events sent
      // before initAgent are dropped.
      YFDataAgent current = agent;
      if (current != null) {
         current.event(eventName, params);
      }

   }

   public static void initAgent() {
      agent = YFDataAgent.sharedInstance("YOUR_DATA_AGENT_APP_KEY");
   }
}
