package app.ads

import com.ixtafen.sdkx.EventEndPoint

/** An event (isTrack) or user property waiting until its end point is ready. */
data class PendingEvent(
    val isTrack: Boolean,
    val endPoint: EventEndPoint,
    val key: String,
    val map: Map<String, Any>?,
    val value: Any? = null,
)
