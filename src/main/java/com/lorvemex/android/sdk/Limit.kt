/*
 * Internal choice between a Double ratio limit and no limit.
 */
package com.lorvemex.android.sdk

internal sealed class Limit {
    class Ratio(val value: Double): Limit()
    object Unlimited: Limit()
}
