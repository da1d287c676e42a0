/*
 * Subclass of the framework KeyboardView that adds no behaviour of its own.
 */
package com.alravik.android.crosswords.ui.inputmethodservice

import android.content.Context
import android.util.AttributeSet

@Suppress("DEPRECATION")
class KeyboardView(context: Context, attrs: AttributeSet?) : android.inputmethodservice.KeyboardView(context, attrs)
