/*
 * Sends analytics events to YFDataAgent when that class exists at runtime; otherwise it logs an
 * error and drops the event. The class check runs once, when the class loads. The agent is
 * obtained on the first event, reused afterwards, and each event it delivers is also logged.
 */
package app.ads;

import com.ixtafen.lib.log.IxtafenLog;
import com.fineboost.sdk.dataacqu.YFDataAgent;

import java.util.Map;

public abstract class EasProAnalytics {
 public static final boolean sdkAvailable = ReflectionUtils.classExists("com.fineboost.sdk.dataacqu.YFDataAgent");

 public static void trackEvent(String eventName, Map data) {
   if (sdkAvailable){
     DataAgentHolder.sendEvent(eventName, data);
   }else {
     IxtafenLog.e("未接入EASPro，无法进行埋点");
   }
 }


 public abstract static class DataAgentHolder {
   public static YFDataAgent agent;

   public static void sendEvent(String eventName, Map data){
     ensureAgent();
     // If sharedInstance returned null, the event is dropped without a log entry, and the next
     // call tries to get the agent again.
     if (agent != null){
       agent.event(eventName, data);
         IxtafenLog.logEvent("EasPro-多实例", eventName, data);
     }
   }

   public static void ensureAgent() {
     if (agent == null){
       agent = YFDataAgent.sharedInstance("YOUR_APP_ID");
     }
   }
 }
}
