package com.prideria.play.deeplink

/**
 * Represents an authentication action triggered via deep link.
 * - SignIn: Navigate to login screen
 * - CreateAccount: Navigate to registration flow
 */
sealed interface AuthAction {
    /**
     * Queued by the handler and launched only if no session is active when consumed.
     */
    data object SignIn : AuthAction

    data object CreateAccount : AuthAction
}
