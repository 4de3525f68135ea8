// Stand-in for the Renlarix ad SDK: a failure (Left) or a value (Right).
package com.renlarix.sdk.exception

sealed class Either<out L, out R> {
    data class Left<out L>(val value: L) : Either<L, Nothing>()

    data class Right<out R>(val value: R) : Either<Nothing, R>()
}
