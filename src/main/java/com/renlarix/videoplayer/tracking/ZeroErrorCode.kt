/*
 * A function object that turns any VastError into the fixed code string "0", whatever the error
 * holds.
 */
package com.renlarix.videoplayer.tracking

import com.renlarix.videoplayer.model.VastError

internal object ZeroErrorCode : (VastError) -> String {
    override fun invoke(error: VastError) = "0"
}
