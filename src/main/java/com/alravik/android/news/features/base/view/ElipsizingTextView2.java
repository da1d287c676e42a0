/*
 * Keeps the caller's text in fullText and rebuilds the shown text from it on the first draw after
 * a text or size change. onTextChanged and onSizeChanged only mark the view stale, and onDraw does
 * the work once the view has a width. programmaticChange keeps the view's own setText from
 * replacing fullText. Line fits are measured with StaticLayout, and listeners hear only changes of
 * the ellipsized state.
 */
package com.alravik.android.news.features.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.StaticLayout;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * TextView that cuts its text at a word to fit its maximum lines and ends it with an ellipsis,
 * dropping trailing punctuation before the ellipsis.
 */
public class ElipsizingTextView2 extends AppCompatTextView {
    public interface EllipsizeListener {
        void ellipsizeStateChanged(boolean ellipsized);
    }

    /**
     * Matches any trailing run of dots, commas, ellipses, semicolons, colons, whitespace or
     * hyphens, so "word, -" becomes "word" before the ellipsis is added.
     */
    protected static final Pattern endPunctuationPattern = Pattern.compile("[\\.,\u2026;:\\s\\-]*$", Pattern.DOTALL);
    protected final List<EllipsizeListener> ellipsizeListeners = new ArrayList<>();
    protected boolean isEllipsized;
    protected boolean isStale;
    protected boolean programmaticChange;
    protected CharSequence fullText;

    public ElipsizingTextView2(Context context) {
        super(context);
    }

    public ElipsizingTextView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ElipsizingTextView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isEllipsized() {
        return isEllipsized;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Text set by resetText must not become fullText, or the cut version would be the source
        // for the next cut.
        if (!programmaticChange) {
            fullText = text;
            isStale = true;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        isStale = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Stale text waits until the view has been given a width to measure against.
        if (isStale && getWidth() > 0) {
            resetText();
        }
        super.onDraw(canvas);
    }

    protected int getLinesCount() {
        int max = getMaxLines();
        // A set maxLines is used as given. When unbounded, the current line count, at least 1, is
        // used instead.
        return max > 0 && max < Integer.MAX_VALUE ? max : Math.max(1, getLineCount());
    }

    protected Layout createWorkingLayout(CharSequence text) {
        // The width left for text after compound padding on both sides, never below 0.
        int width = Math.max(0, getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight());
        return StaticLayout.Builder.obtain(text, 0, text.length(), getPaint(), width)
                .setLineSpacing(getLineSpacingExtra(), getLineSpacingMultiplier())
                .setIncludePad(getIncludeFontPadding())
                .build();
    }

    protected void resetText() {
        CharSequence workingText = fullText;
        boolean ellipsized = false;
        int maxLines = getLinesCount();
        Layout workingLayout = createWorkingLayout(workingText);
        if (workingLayout.getLineCount() > maxLines) {
            // Keeps the text up to the end of the last allowed line, for example line index 1 when
            // maxLines is 2, then trims it.
            String cs = fullText.subSequence(0, workingLayout.getLineEnd(maxLines - 1)).toString().trim();
            // Removes one word at a time until text plus ellipsis fits. With no space left, the
            // loop stops with the text as it is.
            while (createWorkingLayout(cs + "\u2026").getLineCount() > maxLines) {
                int lastSpace = cs.lastIndexOf(' ');
                if (lastSpace == -1) {
                    break;
                }
                cs = cs.substring(0, lastSpace);
            }
            workingText = endPunctuationPattern.matcher(cs).replaceFirst("") + "\u2026";
            ellipsized = true;
        }
        // setText runs only on a real change, since each call starts another layout.
        if (!workingText.equals(getText())) {
            programmaticChange = true;
            try {
                setText(workingText);
            } finally {
                programmaticChange = false;
            }
        }
        isStale = false;
        // Listeners are told only when the state flips, not on every recalculation.
        if (ellipsized != isEllipsized) {
            isEllipsized = ellipsized;
            for (EllipsizeListener listener : ellipsizeListeners) {
                listener.ellipsizeStateChanged(ellipsized);
            }
        }
    }
}
