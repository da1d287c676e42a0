/*
 * Collapses a caption to at most three lines that end in a tappable "more", and expands it when
 * that word is tapped. Plain text arrives through setText and is caught in onTextChanged. Rich
 * text arrives through setRichCaption. Either way the view is marked stale, and the next onDraw
 * rebuilds the shown text, by which point the view has a width to measure against. getShortCaption
 * and getShortRichCaption measure the optional count prefix plus the caption with a StaticLayout
 * and cut it to fit. The programmaticChange flag keeps those internal setText calls from being
 * taken as a new caption.
 */
package com.alravik.android.news.features.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.alravik.android.news.R;

public class AssetCaptionTextView extends AppCompatTextView {

    /**
     * Suffix appended after a cut. It is 8 characters long, and the second trimming pass removes
     * that many plus one to make room for it.
     */
    private static final String MORE = "... more";
    /**
     * Line limit for the collapsed caption; the count prefix counts toward it.
     */
    private static final int MAX_LINES = 3;

    /**
     * Plain caption last set from outside; when a rich caption is set, this holds that caption's
     * string form.
     */
    private String fullCaption;
    /**
     * Rich caption; when non-null it takes priority over fullCaption for both the collapsed and
     * the expanded text.
     */
    private Spanned htmlCaption;
    private boolean showFullCaption;
    /**
     * Set whenever the caption or mode changes, and cleared once onDraw has rebuilt the text.
     */
    private boolean isStale;
    /**
     * True only while resetText sets the collapsed text, so onTextChanged ignores that change.
     */
    private boolean programmaticChange;

    /**
     * Optional prefix drawn before the caption in the secondary text color; null or empty means no
     * prefix.
     */
    private String count = "";

    /**
     * When false, tapping "more" only marks the view expanded and notifies the listener, leaving
     * the shown text as it is.
     */
    private boolean expand = true;

    public interface AdapterNotifiyingListener {
        /**
         * Called after the "more" span is tapped, once any expansion of the text has happened.
         */
        void onMoreClicked();
    }

    public AssetCaptionTextView(Context context) {
        this(context, null);
    }

    public AssetCaptionTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AssetCaptionTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private AdapterNotifiyingListener listener;

    private void init() {
        // LinkMovementMethod routes touches to the ClickableSpan on "more"; without it, taps on
        // that word do nothing.
        setMovementMethod(LinkMovementMethod.getInstance());
        showFullCaption = false;
    }

    public void setShowFullCaption(boolean flag) {
        showFullCaption = flag;
    }

    /**
     * Clears both captions and marks the view stale, so the next draw rebuilds from whatever text
     * is set after this call.
     */
    public void resetViewState(boolean showFullCaption) {
        this.showFullCaption = showFullCaption;
        this.fullCaption = null;
        this.htmlCaption = null;
        isStale = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Rebuilding here rather than in setText means getWidth already holds the laid-out width
        // that createWorkingLayout measures against.
        if (isStale) {
            resetText();
        }
        super.onDraw(canvas);
    }

    private void resetText() {
        if (!showFullCaption) {
            CharSequence shortCaption = getShortCaption();
            if (!shortCaption.equals(fullCaption)) {
                programmaticChange = true;
                try {
                    setText(shortCaption);
                } finally {
                    programmaticChange = false;
                }
            }
        } else {
            // In expanded mode the text is replaced only when it differs, which avoids an extra
            // text change.
            if (!TextUtils.equals(getText(), fullCaption)) {
                setText(fullCaption);
            }
        }
        isStale = false;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Text set from outside becomes the new full caption, while the collapsed-text setText
        // made by resetText is skipped.
        if (!programmaticChange) {
            fullCaption = text.toString();
            isStale = true;
        }
    }

    /**
     * Measures text at the content width (view width minus horizontal padding) with the view's
     * paint and line spacing; null is measured as empty.
     */
    private Layout createWorkingLayout(String workingText) {
        if (workingText == null) {
            workingText = "";
        }
        return new StaticLayout(workingText, getPaint(), getWidth() - getPaddingLeft() - getPaddingRight(),
                Layout.Alignment.ALIGN_NORMAL, getLineSpacingMultiplier(), getLineSpacingExtra(), false);
    }

    /**
     * Returns the text that should be displayed by this TextView in its current
     * state, when we are set not to display full caption information.
     */

    private CharSequence getShortCaption() {
        boolean ellipsized = false; // did we omit text?
        if (htmlCaption != null) {
            return getShortRichCaption();
        }
        if (fullCaption == null) {
            return "";
        }
        CharSequence result;
        String fullTextString = fullCaption;

        if(count != null && !count.isEmpty()) {
            fullTextString = count + fullTextString;
        }

        Layout workingLayout = createWorkingLayout(fullTextString);
        if (workingLayout.getLineCount() > MAX_LINES) {
            int pos = workingLayout.getLineEnd(MAX_LINES - 1);
            String strSubString = fullTextString.substring(0, pos).trim();
            workingLayout = createWorkingLayout(strSubString + MORE);
            if (workingLayout.getLineCount() > MAX_LINES) {
                strSubString = strSubString.substring(0,
                        strSubString.length() - MORE.length() - 1).trim();
            }
            result = strSubString + MORE;
            ellipsized = true;
        } else {
            result = fullTextString;
        }

        SpannableStringBuilder span = new SpannableStringBuilder(result);
        if (count != null && !count.isEmpty()) {
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(
                    ContextCompat.getColor(getContext(), R.color.standard_secondary_text_color));
            // The count prefix sits at offset 0 in both the cut and the uncut text, so this range
            // is valid either way.
            span.setSpan(colorSpan, 0, count.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        if (ellipsized) {
            // only the trailing "more" word is highlighted and clickable
            ForegroundColorSpan fcs = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.accent_color));
            // The last 4 characters are "more", so the color and the click cover that word but not
            // the dots.
            span.setSpan(fcs, span.length() - 4, span.length(),
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            span.setSpan(new ExpandCaptionClickableSpan(), span.length() - 4,
                    span.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        return span;
    }

    /**
     * Rich variant: keeps the caption's spans, builds the colored count prefix separately, and
     * measures the plain concatenation of the two. Offsets from that layout are shifted back by
     * the prefix length so they index into the caption alone. A null count is turned into an empty
     * string here, so the later concatenations and length lookups work.
     */
    private CharSequence getShortRichCaption() {
        CharSequence result;
        SpannableStringBuilder shortCaption = new SpannableStringBuilder();
        shortCaption.append(htmlCaption);
        SpannableStringBuilder index = new SpannableStringBuilder();

        if (this.count != null && !this.count.isEmpty()) {
            index.append(this.count);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(
                    ContextCompat.getColor(getContext(), R.color.standard_secondary_text_color));
            index.setSpan(colorSpan, 0, this.count.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        } else {
            this.count = "";
        }

        Layout workingLayout = createWorkingLayout(this.count + shortCaption.toString());

        if(workingLayout.getLineCount() > MAX_LINES) {
            int pos = Math.max(0, workingLayout.getLineEnd(MAX_LINES - 1) - this.count.length());
            URLSpan[] links = shortCaption.getSpans(pos, shortCaption.length(), URLSpan.class);
            // If the first link overlapping the tail begins before the cut, the cut moves back to
            // that link's start, so no link is left half shown.
            if (links.length > 0 && shortCaption.getSpanStart(links[0]) < pos) {
                shortCaption = safeDelete(shortCaption, shortCaption.getSpanStart(links[0]), shortCaption.length());
            } else {
                shortCaption = safeDelete(shortCaption, pos, shortCaption.length());
            }

            workingLayout = createWorkingLayout(this.count + shortCaption + MORE);
            if (workingLayout.getLineCount() > MAX_LINES) {
                // Second pass, for when the suffix pushed the text onto a fourth line: 9 more
                // characters (the suffix length plus one) are dropped, again backing up to any
                // link that straddles the cut.
                pos = Math.max(0, shortCaption.length() - MORE.length() - 1);
                links = shortCaption.getSpans(pos, shortCaption.length(), URLSpan.class);
                if (links.length > 0 && shortCaption.getSpanStart(links[0]) < pos) {
                    shortCaption = safeDelete(shortCaption, shortCaption.getSpanStart(links[0]), shortCaption.length());
                } else {
                    shortCaption = safeDelete(shortCaption, pos, shortCaption.length());
                }
            }

            ForegroundColorSpan fcs = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.accent_color));
            // Here the whole suffix, dots included, is colored and clickable.
            SpannableStringBuilder moreSpan = new SpannableStringBuilder(MORE);
            moreSpan.setSpan(fcs, 0, moreSpan.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            moreSpan.setSpan(new ExpandCaptionClickableSpan(), 0, moreSpan.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            result = TextUtils.concat(index, shortCaption, moreSpan);
        } else {
            result = TextUtils.concat(index, shortCaption);
        }

        return result;
    }

    /**
     * Clamps start into [0, length] and end into [start, length], then deletes only a non-empty
     * range. For example, with length 10, start 12 and end 5 become 10..10 and nothing is deleted.
     */
    private SpannableStringBuilder safeDelete(SpannableStringBuilder stringBuilder, int start, int end) {
        start = Math.max(0, Math.min(start, stringBuilder.length()));
        end = Math.max(start, Math.min(end, stringBuilder.length()));
        if(start < end) stringBuilder.delete(start, end);
        return stringBuilder;
    }

    private class ExpandCaptionClickableSpan extends ClickableSpan {
        @Override
        public void onClick(View widget) {
            showFullCaption = true;

            if(expand) {
                // Shows the rich caption when one is set, otherwise the plain one.
                setText(htmlCaption != null ? htmlCaption : fullCaption);
            }

            if(listener != null) {
                listener.onMoreClicked();
            }
        }

        /**
         * Left empty so ClickableSpan's default link color and underline are not applied; the
         * ForegroundColorSpan on the same range sets the look.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
        }

    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public void setCount(String currentPlayerIndex) {
        this.count = currentPlayerIndex;
    }

    /**
     * caption must be non-null, because its string form is taken right away; this method does not
     * mark the view stale.
     */
    public void setRichCaption(Spanned caption) {
        this.htmlCaption = caption;
        this.fullCaption = caption.toString();
    }

    public void setAdapterNotifyingListener(AdapterNotifiyingListener listener) {
        this.listener = listener;
    }
}
