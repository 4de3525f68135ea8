package app.ads;

import android.content.Context;

import com.fennolor.learn_to_draw.MyApplication;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class AppViewModelHolder {

  public static final Companion Companion = new Companion(null);
  /**
   * Built on the first getValue call from the application instance, then shared.
   */
  public static final Lazy viewModelLazy = LazyKt.lazy(() -> createViewModel());

  public static final Lazy getViewModelLazy() {
    return viewModelLazy;
  }

  public static final AppViewModel createViewModel() {
    MyApplication application = MyApplication.getInstance();
    // Fails here if getInstance returns null, for example when it is called before the
    // application exists.
    Checks.checkNotNullExpressionValue(application, "getInstance(...)");
    return new AppViewModel(application);
  }

  public static final class AppViewModel extends BillingManager {

    public AppViewModel(Context context) {
      super(context);
      Checks.checkNotNullParameter(context, "context");
    }

    @Override
    public List queryInAppSkuIds() {
      // "vip" is the only in-app product id.
      return CollectionsKt.listOf(new String[]{"vip"});
    }

    @Override
    public List querySubsSkuIds() {
      // No subscriptions; a new empty list is returned on each call.
      return new ArrayList<>();
    }
  }

  public static final class Companion {
    /**
     * The marker is ignored.
     */
    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    public final AppViewModel getInstance() {
      return (AppViewModel) getViewModelLazy().getValue();
    }

    public final AppViewModel getInstanceNow() {
      // Identical to getInstance; it also triggers lazy creation.
      return getInstance();
    }

    public Companion() {
    }
  }
}
