// Stand-in for the Renlarix ad SDK: what to do with a caught exception.
package com.renlarix.sdk.exception

enum class ExceptionHandlingStrategy { LogAndIgnore, Ignore }
