/*
 * Swaps a splash ad's image for its web view: invoke makes the controller's web view visible and
 * detaches the image from its parent. Any failure is logged instead of thrown.
 */
package com.renlarix.sdk.ad.rendering.splashad

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.renlarix.sdk.StabilityHelper
import com.renlarix.sdk.exception.ExceptionHandlingStrategy

@Suppress("FunctionName", "ClassName")
class SplashAdWebViewTransition(private val imageView: ImageView?, private val controller: SplashAdController) : () -> Unit {
    override fun invoke() {
        this.applyTransition()
    }

    /**
     * A null image view, or one with no parent view group, simply skips the removal.
     */
    fun applyTransition() {
        // The fixed strategy selects the catch branch; LogAndIgnore passes every Throwable, Errors
        // included, to StabilityHelper.logException and then carries on.
        val strategy = ExceptionHandlingStrategy.LogAndIgnore
        try {
            // The web view is made visible first; if that throws, the image stays attached.
            controller.webView.visibility = View.VISIBLE
            (imageView?.parent as? ViewGroup)?.removeView(imageView)
        } catch (e: Throwable) {
            // Failures during the transition are logged and otherwise ignored
            when (strategy) {
                ExceptionHandlingStrategy.LogAndIgnore -> StabilityHelper.logException("[Automatically caught]", e)
                ExceptionHandlingStrategy.Ignore -> {}
            }
        }
    }
}
