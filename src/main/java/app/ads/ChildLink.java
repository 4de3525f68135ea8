package app.ads;

import kotlinx.coroutines.ChildHandle;

/** kotlinx ChildHandle (a child job's link to its parent) under this package's name. */
public interface ChildLink extends ChildHandle {
}
