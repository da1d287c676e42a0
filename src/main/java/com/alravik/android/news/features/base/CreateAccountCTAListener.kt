package com.alravik.android.news.features.base

/** Receives the choices of a create-account call to action. */
interface CreateAccountCTAListener {
    sealed class Event {
        object CreateAccountEvent : Event()
        object SignInEvent : Event()
        object DismissEvent : Event()
    }

    fun onEvent(event: Event)
}
