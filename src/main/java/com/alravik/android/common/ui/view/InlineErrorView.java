/*
 * Builds an error panel in code: a centred message above a column of buttons, all in one vertical
 * LinearLayout. Every constructor runs init, which adds the message view first, so buttons always
 * follow it in the order their slots were created. Callers set the message, fill slots with
 * configureButton and clear everything with reset. Reset keeps the buttons as children so they can
 * be used again.
 */
package com.alravik.android.common.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * An error shown in place of content: a message and buttons in numbered slots (0 first), each
 * with its own action.
 */
public class InlineErrorView extends LinearLayout {

    private TextView messageView;
    /**
     * A slot's index is its position in this list. Buttons are never removed, so a created slot
     * stays a child view even while hidden.
     */
    private final List<Button> buttons = new ArrayList<>();

    public InlineErrorView(Context context) {
        super(context);
        init();
    }

    public InlineErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public InlineErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // This is 16 dp in pixels; at density 2.0 it gives 32 px on each side.
        int padding = Math.round(16 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        messageView = new TextView(getContext());
        messageView.setGravity(Gravity.CENTER);
        addView(messageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setErrorMessage(@StringRes int message) {
        messageView.setText(message);
    }

    public void setErrorMessage(@StringRes int message, @ColorRes int textColor) {
        messageView.setText(message);
        messageView.setTextColor(ContextCompat.getColor(getContext(), textColor));
    }

    public void setErrorMessage(CharSequence message) {
        messageView.setText(message);
    }

    /** Shows a button in the given slot, creating the slots up to it as needed. */
    public void configureButton(int index, @StringRes int text, View.OnClickListener listener) {
        // Fills any gap: asking for slot 2 on an empty list creates slots 0, 1 and 2, and slots 0
        // and 1 stay hidden. A negative index skips the loop, and get then throws.
        while (buttons.size() <= index) {
            Button button = new Button(getContext());
            button.setVisibility(GONE);
            buttons.add(button);
            addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        Button button = buttons.get(index);
        button.setText(text);
        button.setOnClickListener(listener);
        button.setVisibility(VISIBLE);
    }

    /** Clears the message and hides every button. */
    public void reset() {
        messageView.setText(null);
        for (Button button : buttons) {
            // The listener is dropped as well as hidden, so the next configureButton on this slot
            // must supply a new one.
            button.setOnClickListener(null);
            button.setVisibility(GONE);
        }
    }
}
