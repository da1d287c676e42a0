package com.alravik.android.crosswords.ui.inputmethodservice

import android.content.Context

/** The letter keyboard read from an xml/ layout in the framework's Keyboard format. */
@Suppress("DEPRECATION")
class Keyboard(context: Context, xmlLayoutResId: Int) : android.inputmethodservice.Keyboard(context, xmlLayoutResId)
