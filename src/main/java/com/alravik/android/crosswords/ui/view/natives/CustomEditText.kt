/*
 * Edit text for a grid cell that replaces the soft keyboard's input connection. The connection
 * asks for capitalised text without suggestions. It turns each committed string into key events,
 * so soft-keyboard typing follows the same path as hardware keys.
 */
package com.alravik.android.crosswords.ui.view.natives

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.KeyCharacterMap
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import androidx.appcompat.widget.AppCompatEditText

/** A grid cell: text from the system keyboard reaches its key listener as key events. */
class CustomEditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {

    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection {
        outAttrs.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS or
            InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
        return object : BaseInputConnection(this, false) {
            override fun commitText(text: CharSequence, newCursorPosition: Int): Boolean {
                // Committing "ab" sends the key events that the virtual keyboard map gives for A
                // and then B. getEvents returns null when it cannot map the text, and then nothing
                // is sent.
                KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents(text.toString().toCharArray())
                    ?.forEach { dispatchKeyEvent(it) }
                // Returns true even when no events were sent, so the keyboard treats the text as
                // accepted.
                return true
            }
        }
    }
}
