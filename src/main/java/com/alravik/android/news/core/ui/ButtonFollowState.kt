/*
 * Two singleton follow states that ButtonFollow matches to pick its default label.
 */
package com.alravik.android.news.core.ui

sealed class ButtonFollowState {
    object Followed : ButtonFollowState()
    object UnFollowed : ButtonFollowState()
}
