/*
 * Wraps the MediaSessionManager.RemoteUserInfo constructor and passes the package name, pid and
 * uid through unchanged.
 */
package app.ads;

import android.media.session.MediaSessionManager;

public abstract class RemoteUserInfos {
   public static MediaSessionManager.RemoteUserInfo createRemoteUserInfo(String packageName, int pid, int uid) {
      return new MediaSessionManager.RemoteUserInfo(packageName, pid, uid);
   }
}
