// Stands in for the vendor's ad-quality scanning service, which cannot be had here: the SDK's result type.
package com.lorvemex.android.sdk

sealed class Result<out T, out E> {
    class Success<out T>(val value: T) : Result<T, Nothing>()
    class Failure<out E>(val error: E) : Result<Nothing, E>()
}
