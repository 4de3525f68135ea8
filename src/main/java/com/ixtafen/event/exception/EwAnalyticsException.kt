package com.ixtafen.event.exception

/** Thrown when a chosen platform's library is not in the app. */
class EwAnalyticsException(message: String) : RuntimeException(message)
