// Stand-in for the Renlarix ad SDK: what a Flow hands each value or failure to.
package com.renlarix.sdk.rx

import com.renlarix.sdk.exception.Either

interface FlowCollector<T> {
    fun emit(value: Either<Throwable, T>)
}
