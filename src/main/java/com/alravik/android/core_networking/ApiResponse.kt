/*
 * Wraps a Retrofit response as a Success holding its non-null body or a Failure holding an
 * exception, so callers branch on one sealed type.
 */
package com.alravik.android.core_networking

import retrofit2.Response

sealed class ApiResponse<out T> {

    class Success<out T>(val data: T) : ApiResponse<T>()

    class Failure(val exception: Exception) : ApiResponse<Nothing>()

    companion object {

        fun <T> create(response: Response<T>): ApiResponse<T> {

            return if (response.isSuccessful) {
                val body = response.body()

                // A successful status with no body, such as 204, still yields Failure.
                if (body != null) {
                    Success(body)
                } else {
                    Failure(Exception("empty api response"))
                }
            } else {
                Failure(Exception("unsuccessful api response"))
            }
        }
    }
}
