package app.ads;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

/**
 * Empty Emitter Object.
 */
public final class UnitEmitter implements FlowCollector {
  /** The singleton instance. */
  public static final UnitEmitter INSTANCE = new UnitEmitter();

  /**
   * Ignores the value and returns {@link UnitValue#INSTANCE}.
   * @return {@link UnitValue#INSTANCE}
   */
  @Override
  public Object emit(Object value, Continuation completion) {
    // The value and completion are ignored, and every call returns the same shared instance.
    return UnitValue.INSTANCE;
  }
}
