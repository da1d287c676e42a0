package com.prideria.play

/**
 * One-time sign-out event, kept until the UI consumes it.
 *
 * @property shouldPop When true, the UI should pop back. When false, remain on the screen.
 */
data class SignOutEvent(val shouldPop: Boolean)
