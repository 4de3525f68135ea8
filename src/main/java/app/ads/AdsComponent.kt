package app.ads

/**
 * The ads half of the SdkX start, handed to the sdkx runtime; the runtime asks nothing of it.
 */
object AdsComponent
