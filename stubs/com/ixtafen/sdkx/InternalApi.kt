// Stand-in for the maker's SdkX mediation core (com.ixtafen.sdkx).
package com.ixtafen.sdkx

@Retention(AnnotationRetention.BINARY)
annotation class InternalApi
