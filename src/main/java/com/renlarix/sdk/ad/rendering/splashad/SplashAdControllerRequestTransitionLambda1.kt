package com.renlarix.sdk.ad.rendering.splashad

@Suppress("FunctionName", "ClassName")
internal object SplashAdControllerRequestTransitionLambda1 : () -> Unit {
    override fun invoke() {
        this.noOp()
    }

    fun noOp() {}
}
