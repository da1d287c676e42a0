package com.prideria.play

import androidx.navigation.NavController

import kotlinx.coroutines.flow.FlowCollector

/**
 * FlowCollector that handles sign-out events: consumes the event,
 * then navigates back when shouldPop is true.
 */
private class SignOutEventCollector(
    private val viewModel: SettingsViewModel,
    private val navController: NavController
) : FlowCollector<SignOutEvent?> {
    /**
     * A null value means no pending event. The event is marked consumed before any navigation,
     * whether or not it pops.
     */
    override suspend fun emit(value: SignOutEvent?) {
        if (value != null) {
            viewModel.onSignOutEventConsumed()
            if (value.shouldPop) navController.popBackStack()
        }
    }
}
