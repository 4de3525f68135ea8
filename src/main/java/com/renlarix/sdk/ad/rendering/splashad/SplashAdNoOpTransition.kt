/*
 * Shared function object that can stand wherever a splash transition is expected; calling it does
 * nothing.
 */
package com.renlarix.sdk.ad.rendering.splashad

@Suppress("FunctionName", "ClassName")
internal object SplashAdNoOpTransition : () -> Unit {
    override fun invoke() {
        this.noOp()
    }

    fun noOp() {}
}
