package app.ads;

import java.util.Iterator;

import kotlin.coroutines.intrinsics.IntrinsicsKt__IntrinsicsJvmKt;

public abstract class SequenceBuilderKt {
    /**
     * 以挂起函数块逐个产出元素的迭代器
     */
    public static Iterator iterator(final ConnectResultCallback block) {
        NullChecks.checkNotNullParameter(block, "block");
        final SequenceBuilderIterator iterator = new SequenceBuilderIterator();
        // The iterator serves as both receiver and completion of the block's continuation.
        iterator.setNextStep(IntrinsicsKt__IntrinsicsJvmKt.a(block, iterator, iterator));
        return iterator;
    }

    /**
     * 每次遍历都重新执行函数块的序列
     */
    public static AppSequence asSequence(final ConnectResultCallback block) {
        NullChecks.checkNotNullParameter(block, "block");
        return new AppSequence() {
            @Override
            public Iterator iterator() {
                // Each call builds a fresh iterator, so the block runs again for every traversal.
                return SequenceBuilderKt.iterator(block);
            }
        };
    }
}
