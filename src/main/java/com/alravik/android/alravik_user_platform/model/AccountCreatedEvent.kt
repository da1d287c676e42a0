package com.alravik.android.alravik_user_platform.model

/** Tells the user platform that the reader registered in the app. */
data class AccountCreatedEvent(val uuid: String?)
