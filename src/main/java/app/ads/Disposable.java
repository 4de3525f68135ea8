package app.ads;

import kotlinx.coroutines.DisposableHandle;

/** kotlinx DisposableHandle under this package's name. */
public interface Disposable extends DisposableHandle {
}
