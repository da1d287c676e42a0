/*
 * Internal holder pairing an enabled switch with an integer limit.
 */
package com.lorvemex.android.sdk

internal class Flags(
    val enabled: Boolean,
    val limit: Int
) {
    companion object
}
