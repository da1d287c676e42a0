/*
 * Shows a title, an optional error message and an optional call-to-action button from the error
 * layout. Each constructor calls init, which inflates the layout so the setters have views to work
 * on. init also records the button's text from the layout, so setData can restore it when no
 * custom label is passed.
 */
package com.alravik.android.common.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alravik.android.common.R;

/**
 * This class is provides default error handling UI elements with subview of a parent view.
 *
 */

public class ErrorHandlingView extends LinearLayout {

    private TextView title;
    private TextView errorText;
    private TextView callToActionButton;
    /**
     * The button label from the layout, used whenever setData receives a null label.
     */
    private CharSequence defaultCallToActionText;

    public ErrorHandlingView(Context context) {
        super(context);
        init();
    }

    public ErrorHandlingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ErrorHandlingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public ErrorHandlingView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public void init() {
        inflate(getContext(), R.layout.error_view, this);
        title = (TextView) findViewById(R.id.title_view);
        errorText = (TextView) findViewById(R.id.error_text);
        callToActionButton = (TextView) findViewById(R.id.call_to_action_text);
        defaultCallToActionText = callToActionButton.getText();
    }

    public void setData(String titleText, String errorText, boolean showCallToAction, View.OnClickListener callToActionOnClick, String callToActionText) {
        title.setText(titleText);
        this.errorText.setText(errorText);
        // A null message hides the text view instead of leaving an empty line.
        this.errorText.setVisibility(errorText != null ? VISIBLE : GONE);
        // The button is configured only when both the flag and a listener are given. This branch
        // sets VISIBLE, so a button hidden by an earlier call is shown again.
        if (showCallToAction && callToActionOnClick != null) {
            callToActionButton.setText(callToActionText == null ? defaultCallToActionText : callToActionText);
            callToActionButton.setOnClickListener(callToActionOnClick);
            callToActionButton.setVisibility(VISIBLE);
        } else {
            // Hiding leaves the earlier click listener attached to the button.
            callToActionButton.setVisibility(GONE);
        }
    }

    /**
     * Passes a null label, so the button shows the layout's default text.
     */
    public void setData(String titleText, String errorText, boolean showCallToAction, View.OnClickListener callToActionOnClick) {
        setData(titleText, errorText, showCallToAction, callToActionOnClick, null);
    }

    public void setButtonClickListener(View.OnClickListener buttonClickListener) {
        // Shows the button without changing its label, so it keeps whatever text setData last
        // chose.
        callToActionButton.setVisibility(VISIBLE);
        callToActionButton.setOnClickListener(buttonClickListener);
    }

    /**
     * Both arguments are string resource ids. An errorText of -1 hides the message; any other
     * value is passed to setText as a resource id.
     */
    public void updateData(int titleText, int errorText) {
        title.setText(titleText);
        if(errorText == -1) {
            this.errorText.setVisibility(GONE);
        } else {
            this.errorText.setText(errorText);
            this.errorText.setVisibility(VISIBLE);
        }
    }
}
