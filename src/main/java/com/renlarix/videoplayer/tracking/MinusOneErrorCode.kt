/*
 * A function object that turns any VastError into the fixed code string "-1", whatever the error
 * holds.
 */
package com.renlarix.videoplayer.tracking

import com.renlarix.videoplayer.model.VastError

internal object MinusOneErrorCode : (VastError) -> String {
    override fun invoke(error: VastError) = "-1"
}
