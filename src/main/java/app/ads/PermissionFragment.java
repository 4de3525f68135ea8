/*
 * Headless fragment that picks an image, asking first for a read permission where the API level
 * calls for one. In onCreate it builds a PermissionLauncher, which registers three result
 * launchers: permission request, GetContent and OpenDocument. The permission result goes through
 * consumer to checkAndLaunch, which opens GetContent or runs the denial runnable. Both picker
 * results arrive at the launcher's onActivityResult and are forwarded to the stored callback. The
 * launchers are unregistered in onDestroy, after which the launch methods return false.
 */
package app.ads;

import static android.content.pm.PackageManager.PERMISSION_GRANTED;

import android.Manifest;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.util.Consumer;
import androidx.fragment.app.Fragment;

import java.util.Objects;

public final class PermissionFragment extends Fragment {
  /**
   * Built in onCreate, where the fragment is still allowed to register result launchers; this
   * object itself receives both picker contracts' Uri results.
   */
  public static class PermissionLauncher implements
      ActivityResultCallback<Uri> {
    public final ActivityResultLauncher<String> requestPermissionLauncher;
    public final ActivityResultLauncher<String> getContentLauncher;
    public final ActivityResultLauncher<String[]> openDocumentLauncher;
    /**
     * Both consumer and callback are overwritten on every start call, so only the most recent
     * request's handlers receive results.
     */
    public Consumer<Boolean> consumer;
    public ActivityResultCallback<Uri> callback;

    public PermissionLauncher(Fragment f) {
      this.requestPermissionLauncher =
          f.registerForActivityResult(
              new ActivityResultContracts.RequestPermission(),
              this::deliverPermissionResult
          );
      this.getContentLauncher =
          f.registerForActivityResult(new ActivityResultContracts.GetContent(), this);
      this.openDocumentLauncher =
          f.registerForActivityResult(new ActivityResultContracts.OpenDocument(), this);
    }

    public static void release(PermissionLauncher l) {
      l.unregisterAll();
    }

    public final void unregisterAll() {
      requestPermissionLauncher.unregister();
      getContentLauncher.unregister();
      openDocumentLauncher.unregister();
    }

    public final void deliverPermissionResult(Boolean b) {
      if (consumer == null) {
        return;
      }

      consumer.accept(b);
    }

    public void start(
        Context context,
        String permission,
        String mime,
        ActivityResultCallback<Uri> cb,
        Runnable runnable) {
      Objects.requireNonNull(permission);
      Objects.requireNonNull(mime);
      Objects.requireNonNull(cb);

      callback = cb;
      // Captures context, mime and runnable so the asynchronous permission answer can continue
      // into checkAndLaunch.
      consumer = granted -> checkAndLaunch(context, mime, runnable, granted);
      requestPermissionLauncher.launch(permission); // 先请求权限
    }

    public void startDocument(
        String mime,
        ActivityResultCallback<Uri> cb,
        Runnable runnable) {
      Objects.requireNonNull(cb);

      // No permission is requested on this path, and runnable is not used.
      callback = cb;
      openDocumentLauncher.launch(new String[]{mime});
    }

    public final void checkAndLaunch(Context context, String mime, Runnable runnable,
        Boolean granted) {
      int imagesCheck =
          ContextCompat.checkSelfPermission(context, "android.permission.READ_MEDIA_IMAGES");
      int selectedCheck = ContextCompat.checkSelfPermission(context,
          "android.permission.READ_MEDIA_VISUAL_USER_SELECTED");
      Log.i("IxtafenFacebook", "isGranted=" + granted + ",check1=" + imagesCheck + ",check2=" + selectedCheck);
      // Opens the picker if this request was granted or either media permission is already held;
      // otherwise the optional runnable serves as the denial path.
      if (granted || imagesCheck == PERMISSION_GRANTED || selectedCheck == PERMISSION_GRANTED) {
        getContentLauncher.launch(mime);
      } else if (runnable != null) {
        runnable.run();
      }
    }

    @Override
    public void onActivityResult(Uri result) {
      // callback is set by start or startDocument before any launch; a cancelled picker delivers a
      // null Uri here.
      callback.onActivityResult(result);
    }
  }

  /**
   * Null before onCreate and after onDestroy; the launch helpers check it and return false instead
   * of launching.
   */
  public PermissionLauncher launcher;

  public static PermissionFragment newInstance() {
    PermissionFragment f = new PermissionFragment();
    f.setArguments(new Bundle());
    return f;
  }

  public boolean launchPicker(
      Context context,
      String permission,
      String mime,
      ActivityResultCallback<Uri> cb,
      Runnable runnable) {
    PermissionLauncher l = launcher;
    if (l == null) {
      return false;
    }
    l.start(context, permission, mime, cb,runnable);
    return true;
  }

  public boolean launchDocumentPicker(String mime, ActivityResultCallback<Uri> cb, Runnable runnable) {
    PermissionLauncher l = launcher;
    if (l == null) {
      return false;
    }
    l.startDocument(mime, cb, runnable);
    return true;
  }

  public boolean pickImage(Context context,
      ActivityResultCallback<Uri> cb,
      Runnable runnable) {
    // API 33 and up ask for READ_MEDIA_IMAGES (the 34 and 33 branches are identical), 28 and below
    // ask for READ_EXTERNAL_STORAGE, and 29 to 32 open a document picker without a permission
    // prompt.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) { // 34
      return launchPicker(
          context, "android.permission.READ_MEDIA_IMAGES",
          "image/*",
          cb,
          runnable
      );
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { // 33
      return launchPicker(context, "android.permission.READ_MEDIA_IMAGES", "image/*", cb, runnable);
    } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) { // 28
      return launchPicker(context, Manifest.permission.READ_EXTERNAL_STORAGE, "image/*", cb,
          runnable);
    } else {
      return launchDocumentPicker("image/*", cb, runnable);
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Any leftover launcher is unregistered before new ones are registered, so one set of
    // launchers is live at a time.
    if (launcher != null) {
      PermissionLauncher.release(launcher);  // unregister
      launcher = null;
    }
    launcher = new PermissionLauncher(this); // 重新注册
  }

  @Override
  public void onDestroy() {
    if (launcher != null) {
      PermissionLauncher.release(launcher);  // unregister
    }
    launcher = null;                           // 归零

    super.onDestroy();
  }
}
