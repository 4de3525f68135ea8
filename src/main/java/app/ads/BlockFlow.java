/*
 * Flow whose collect delegates to a stored SuspendBlock and returns UnitValue.INSTANCE whenever
 * the block completes without suspending.
 */
package app.ads;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.FlowCollector;

public final class BlockFlow extends SuspendBlockBase {
    public final SuspendBlock block;

    public BlockFlow(SuspendBlock block) {
        super();
        this.block = block;
    }

    @Override
    public Object collect(FlowCollector emitter, Continuation continuation) {
        // The block's own return value is discarded unless it is the suspension marker.
        final Object result = block.invoke(emitter, continuation);
        // 挂起时原样返回挂起标记
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : UnitValue.INSTANCE;
    }
}
