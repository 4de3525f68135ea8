package app.ads;

import kotlin.coroutines.CoroutineContext;

/**
 * 协程回调
 */
public interface CoroutineCallback {

    /**
     * @return 协程上下文
     */
    CoroutineContext getContext();

    /**
     * 以结果值恢复协程。
     * @param result 结果值
     */
    void resumeWith(Object result);

}
