// Stand-in for the Renlarix ad SDK: a failure (Left) or a value (Right).
package com.renlarix.sdk.exception

sealed class Either<out L, out R> {
    data class Left<out L, out R>(val value: L) : Either<L, R>()

    data class Right<out L, out R>(val value: R) : Either<L, R>()
}
