package app.ads;

public interface CompletionHandler {

  void handle(Throwable cause);

  /**
   * Passes each cause unchanged to the wrapped callback. toString shows the callback's class name
   * and this handler's hex address.
   */
  final class UserCompletionHandler implements CompletionHandler {
    public final Callback callback;

    public UserCompletionHandler(Callback callback) {
      this.callback = callback;
    }
    @Override public void handle(Throwable cause) {
      callback.invoke(cause);
    }
    @Override public String toString() {
      return "InternalCompletionHandler.UserSupplied[" + ObjectUtils.classSimpleName(callback) + '@' + ObjectUtils.hexAddress(this) + ']';
    }
  }
}
