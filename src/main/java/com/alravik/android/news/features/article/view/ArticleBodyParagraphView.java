/*
 * A text view for article paragraphs that renders HTML into a Spannable with link handling and
 * keeps that Spannable for later lookup. Links are tappable from construction onward. On a new
 * press, touch handling clears any active selection. An IllegalArgumentException thrown by the
 * superclass while dispatching is reported as an event that was not consumed.
 */
package com.alravik.android.news.features.article.view;

import android.content.Context;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.alravik.android.news.R;
import com.alravik.android.news.features.article.ArticleTagHandler;
import com.alravik.android.news.features.article.utils.LocalHrefLinkClickHandler;
import com.alravik.android.news.features.base.utils.Utils;

 public class ArticleBodyParagraphView extends AppCompatTextView {
    private Spannable spannable;

    public ArticleBodyParagraphView(Context context) {
        super(context);
        init();
    }

    public ArticleBodyParagraphView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Both constructors call this, so links respond to taps even before any text is set.
     */
    private void init() {
        MovementMethod movementMethod = getMovementMethod();
        if (movementMethod == null || !(movementMethod instanceof LinkMovementMethod)) {
            setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * The Spannable is stored only when text is set through this method, so a plain setText leaves
     * getSpannable returning the earlier value, or null.
     */
    public void setTextFromHtml(String source, LocalHrefLinkClickHandler localHrefLinkClickHandler) {
        Spannable spannableText = Utils.getTextFromHtml(
            source,
            new ArticleTagHandler(getContext()),
            ContextCompat.getColor(getContext(), R.color.standard_link_article_color),
            true,
            localHrefLinkClickHandler);
        super.setText(spannableText);
        spannable = spannableText;
    }

    public Spannable getSpannable() {
        return spannable;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Runs only at the start of a gesture, and only when a non-empty selection exists.
        if (getSelectionStart() != getSelectionEnd() && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Reset the text to clear the current selection
            CharSequence text = getText();
            setText(null);
            setText(text);
        }

        // The exception is caught here and turned into an event that was not consumed, so it does
        // not propagate out of touch dispatch.
        try {
            return super.dispatchTouchEvent(event);
        } catch (IllegalArgumentException ex) {
            return false;
        }
    }
}
