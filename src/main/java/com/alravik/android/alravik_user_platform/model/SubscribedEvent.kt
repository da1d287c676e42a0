package com.alravik.android.alravik_user_platform.model

/** Tells the user platform that the reader subscribed in the app. */
data class SubscribedEvent(val uuid: String?)
