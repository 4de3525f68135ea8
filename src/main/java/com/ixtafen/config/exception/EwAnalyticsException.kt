package com.ixtafen.config.exception

/** Thrown when a chosen platform's library is not in the app. */
class EwAnalyticsException(message: String) : RuntimeException(message)
