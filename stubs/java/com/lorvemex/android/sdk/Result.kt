// Stand-in for the Lorvemex ad-quality SDK (com.lorvemex.android.sdk), written from its callers: the SDK's result type.
package com.lorvemex.android.sdk

sealed class Result<out T, out E> {
    class Success<out T>(val value: T) : Result<T, Nothing>()
    class Failure<out E>(val error: E) : Result<Nothing, E>()
}
