/*
 * Holds two key/value pairs: each QUERY_ constant names a parameter, and its _VALUE constant holds
 * that parameter's value.
 */
package com.prideria.play

/** Fixed ads targeting query parameters. */
internal object TestAdsQueryParams {

    const val QUERY_USATL: String = "usatl"
    const val QUERY_USATL_VALUE: String = "baseline"
    const val QUERY_USATAI: String = "usatai"
    const val QUERY_USATAI_VALUE: String = "7070"
}
