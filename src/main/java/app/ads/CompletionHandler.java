/*
 * Defines a callback that receives a Throwable cause, with one implementation that forwards the
 * cause to a Kotlin Function1 and discards its return value.
 */
package app.ads;

import kotlin.jvm.functions.Function1;

public interface CompletionHandler {

  void handle(Throwable cause);

  final class UserCompletionHandler implements CompletionHandler {
    public final Function1<Object, Object> callback;

    public UserCompletionHandler(Function1<Object, Object> callback) {
      this.callback = callback;
    }
    @Override public void handle(Throwable cause) {
      callback.invoke(cause);
    }
    @Override public String toString() {
      // The text shows the callback's simple class name but this handler's own hex address.
      return "InternalCompletionHandler.UserSupplied[" + ObjectUtils.classSimpleName(callback) + '@' + ObjectUtils.hexAddress(this) + ']';
    }
  }
}
