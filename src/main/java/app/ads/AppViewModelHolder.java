package app.ads;

import android.content.Context;

import com.fennolor.learn_to_draw.MyApplication;

import java.util.ArrayList;
import java.util.List;

public abstract class AppViewModelHolder {

  public static final Companion Companion = new Companion(null);
  /**
   * Built on the first getValue call from the application instance, then shared.
   */
  public static final LazyValue viewModelLazy = LazyValues.create(() -> createViewModel());

  public static final LazyValue getViewModelLazy() {
    return viewModelLazy;
  }

  public static final AppViewModel createViewModel() {
    MyApplication application = MyApplication.getInstances();
    // Fails here if getInstances returns null, for example when it is called before the
    // application exists.
    Checks.checkNotNullExpressionValue(application, "getInstances(...)");
    return new AppViewModel(application);
  }

  public static final class AppViewModel extends BillingManager {

    public AppViewModel(Context context) {
      super(context);
      Checks.checkNotNullParameter(context, "context");
    }

    @Override
    public List getSubscriptionIds() {
      // "vip" is the only subscription id.
      return ListUtils.listOf(new String[]{"vip"});
    }

    @Override
    public List getInAppIds() {
      // No one-time products; a new empty list is returned on each call.
      return new ArrayList<>();
    }
  }

  public static final class Companion {
    /**
     * The marker is ignored.
     */
    public Companion(ConstructorMarker marker) {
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
