/*
 * Bridges the framework KeyboardView to whichever view under target holds focus. onKey maps a
 * pressed code to a KeyEvent code and sends a down event, then an up event, to that view. Every
 * other callback does nothing.
 */
package com.alravik.android.crosswords.ui.inputmethodservice

import android.view.KeyEvent
import android.view.View

/** Turns on-screen key presses (letter codes, -5 for delete) into key events for the focused cell. */
@Suppress("DEPRECATION")
class BasicOnKeyboardActionListener(private val target: View) :
    android.inputmethodservice.KeyboardView.OnKeyboardActionListener {

    override fun onKey(primaryCode: Int, keyCodes: IntArray?) {
        // 'C' (67) maps to KEYCODE_A + 2, which is KEYCODE_C. Lowercase codes, digits and other
        // keys return without sending anything.
        val keyCode = when (primaryCode) {
            KEYCODE_DELETE -> KeyEvent.KEYCODE_DEL
            in 'A'.code..'Z'.code -> KeyEvent.KEYCODE_A + primaryCode - 'A'.code
            else -> return
        }
        // If neither target nor any view inside it has focus, the press is dropped.
        val focused = target.findFocus() ?: return
        focused.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, keyCode))
        focused.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, keyCode))
    }

    override fun onPress(primaryCode: Int) = Unit
    override fun onRelease(primaryCode: Int) = Unit
    override fun onText(text: CharSequence?) = Unit
    override fun swipeLeft() = Unit
    override fun swipeRight() = Unit
    override fun swipeDown() = Unit
    override fun swipeUp() = Unit

    private companion object {
        const val KEYCODE_DELETE = -5
    }
}
