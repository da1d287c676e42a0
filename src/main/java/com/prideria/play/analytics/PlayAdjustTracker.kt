/*
 * Defines the milestone contract; AdjustPlayTracker turns each call into an Adjust event with a
 * fixed token.
 */
package com.prideria.play.analytics

interface PlayAdjustTracker {
    fun trackRegistration()
    fun trackSubscriptionStart()
    fun trackPuzzleStart()
    fun trackPuzzleCompletion()
}
