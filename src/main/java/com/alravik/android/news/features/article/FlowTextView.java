/*
 * Relative layout that holds article text. Its nested HeaderTagSpan changes the font and text size
 * of header runs. Both the measure path and the draw path call the same apply, so text is laid out
 * at the size it is drawn.
 */
package com.alravik.android.news.features.article;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.core.content.res.ResourcesCompat;

/** Article text that wraps around the views placed inside it. */
public class FlowTextView extends RelativeLayout {

    public FlowTextView(Context context) {
        super(context);
    }

    public FlowTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** An html header (h1-h6): its font at a size relative to the body text. */
    public static class HeaderTagSpan extends MetricAffectingSpan {
        private final Typeface typeface;
        private final float size;

        public HeaderTagSpan(Context context, int fontId, float size) {
            Typeface font = null;
            // If getFont throws, typeface stays null; the span then keeps the paint's typeface and
            // only scales the text.
            try {
                font = ResourcesCompat.getFont(context, fontId);
            } catch (RuntimeException ignored) {
            }
            this.typeface = font;
            this.size = size;
        }

        @Override
        public void updateMeasureState(TextPaint paint) {
            apply(paint);
        }

        @Override
        public void updateDrawState(TextPaint paint) {
            apply(paint);
        }

        private void apply(TextPaint paint) {
            if (typeface != null) {
                paint.setTypeface(typeface);
            }
            // size is a multiplier on the current paint size: for example, 16 with a size of 1.5
            // gives 24.
            paint.setTextSize(paint.getTextSize() * size);
        }
    }
}
