package com.renlarix.videoplayer.tracking

import com.renlarix.sdk.exception.Either
import com.renlarix.sdk.rx.FlowCollector

/**
 * Holds no state, so this one instance can collect every tracking request.
 */
internal object UrlRequestCollector : FlowCollector<Any> {
    // The result of a tracking request is ignored.
    override fun emit(input: Either<Throwable, Any>) {}
}
