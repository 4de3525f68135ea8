// Stand-in for the Renlarix ad SDK: a stream its collector is handed values (or failures) from.
package com.renlarix.sdk.rx

interface Flow<T> {
    fun collect(collector: FlowCollector<T>)
}
