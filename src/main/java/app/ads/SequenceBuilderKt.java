/*
 * Builds iterators and sequences from a SuspendBlock by creating it as an unintercepted coroutine
 * whose receiver and completion are both the SequenceBuilderIterator.
 */
package app.ads;

import java.util.Iterator;

import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.sequences.Sequence;

public abstract class SequenceBuilderKt {
    /**
     * 以挂起函数块逐个产出元素的迭代器
     */
    public static Iterator iterator(final SuspendBlock block) {
        NullChecks.checkNotNullParameter(block, "block");
        final SequenceBuilderIterator iterator = new SequenceBuilderIterator();
        // createCoroutineUnintercepted does not start the block; the continuation it returns is
        // stored as the iterator's next step.
        iterator.setNextStep(IntrinsicsKt.createCoroutineUnintercepted(block, iterator, iterator));
        return iterator;
    }

    /**
     * 每次遍历都重新执行函数块的序列
     */
    public static Sequence asSequence(final SuspendBlock block) {
        NullChecks.checkNotNullParameter(block, "block");
        return new Sequence() {
            @Override
            public Iterator iterator() {
                return SequenceBuilderKt.iterator(block);
            }
        };
    }
}
