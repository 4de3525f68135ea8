package app.ads;

import kotlinx.coroutines.ExecutorCoroutineDispatcher;

/** A coroutine dispatcher backed by an Executor (kotlinx ExecutorCoroutineDispatcher). */
public abstract class ExecutorDispatcher extends ExecutorCoroutineDispatcher {
}
