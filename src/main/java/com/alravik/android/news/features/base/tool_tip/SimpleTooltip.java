/*
 * Shows a one-off text bubble next to an anchor view. The Builder collects the anchor, text,
 * gravity, line limit and an optional tap action, and build refuses to continue without an anchor.
 * The constructor builds a padded TextView on a rounded background and puts it in a non-focusable
 * PopupWindow. show measures the bubble to place it above or below the anchor, and dismiss and
 * isShowing pass through to the popup.
 */
package com.alravik.android.news.features.base.tool_tip;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A short message in a bubble above or below a view. A touch outside the bubble dismisses it.
 */
public class SimpleTooltip {
    private final PopupWindow popup;
    private final View anchor;
    private final int gravity;

    private SimpleTooltip(Builder builder) {
        anchor = builder.anchor;
        gravity = builder.gravity;
        Context context = builder.context;
        // Converts dp to pixels; at density 2.0 the 12 dp padding becomes 24 px and the 8 dp
        // corner radius becomes 16 px.
        float density = context.getResources().getDisplayMetrics().density;
        TextView textView = new TextView(context);
        textView.setText(builder.text);
        textView.setTextColor(Color.WHITE);
        textView.setMaxLines(builder.maxLines);
        int padding = (int) (12 * density);
        textView.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xE6202020);
        background.setCornerRadius(8 * density);
        textView.setBackground(background);
        // Not focusable, so the window underneath keeps focus and key input.
        popup = new PopupWindow(textView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popup.setOutsideTouchable(true);
        if (builder.onClickListener != null) {
            // Without a listener the bubble ignores taps and closes only on an outside touch or
            // dismiss().
            textView.setOnClickListener(v -> {
                dismiss();
                builder.onClickListener.onClick(v);
            });
        }
    }

    public void show() {
        View content = popup.getContentView();
        // The bubble is measured without limits so its height is known before it is shown.
        // showAsDropDown puts the bubble's top at the anchor's bottom, so TOP moves it up by the
        // anchor's height plus its own. For example, an anchor of 48 px and a bubble of 100 px
        // give yOff -148, which puts the bubble's bottom at the anchor's top.
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int yOff = gravity == Gravity.TOP ? -(anchor.getHeight() + content.getMeasuredHeight()) : 0;
        popup.showAsDropDown(anchor, 0, yOff);
    }

    public void dismiss() {
        popup.dismiss();
    }

    public boolean isShowing() {
        return popup.isShowing();
    }

    public static class Builder {
        private final Context context;
        private View anchor;
        /**
         * Empty by default, so a tooltip built without text shows an empty bubble.
         */
        private CharSequence text = "";
        private int gravity = Gravity.BOTTOM;
        /**
         * No line limit unless one is set.
         */
        private int maxLines = Integer.MAX_VALUE;
        private View.OnClickListener onClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder anchorView(View anchor) {
            this.anchor = anchor;
            return this;
        }

        public Builder text(CharSequence text) {
            this.text = text;
            return this;
        }

        public Builder text(int textRes) {
            // The resource is resolved at once with the builder's context.
            return text(context.getText(textRes));
        }

        /** Gravity.TOP puts the bubble above the anchor, anything else below it. */
        public Builder gravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder maxLines(int maxLines) {
            this.maxLines = maxLines;
            return this;
        }

        /** Called, after the bubble is dismissed, when the reader taps it. */
        public Builder onClickListener(View.OnClickListener onClickListener) {
            this.onClickListener = onClickListener;
            return this;
        }

        public SimpleTooltip build() {
            if (anchor == null) {
                // Checked here because show reads the anchor's size and positions the bubble
                // against it.
                throw new IllegalArgumentException("A tooltip needs an anchor view");
            }
            return new SimpleTooltip(this);
        }
    }
}
