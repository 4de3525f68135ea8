/*
 * Adapts a call on the wrapped object to ValueProvider and makes that call again on every invoke.
 */
package com.inmobi.media

import app.ads.ValueProvider
import kotlin.jvm.internal.Lambda

class I1(@JvmField val a: J1) : Lambda<Any?>(0), ValueProvider {
    override fun invoke(): Any? {
        return a.f()
    }
}
