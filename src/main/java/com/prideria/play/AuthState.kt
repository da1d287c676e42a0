/*
 * Four states, one for each mix of anonymous or authenticated with subscribed or not.
 */
package com.prideria.play

enum class AuthState {
    ANONYMOUS_NOT_SUBSCRIBED,
    ANONYMOUS_SUBSCRIBED,
    AUTHENTICATED_NOT_SUBSCRIBED,
    AUTHENTICATED_SUBSCRIBED,
}
