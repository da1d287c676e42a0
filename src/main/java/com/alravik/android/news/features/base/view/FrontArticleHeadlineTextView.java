/*
 * Headline view that cuts its text to the inherited line limit, ends it with an ellipsis, and
 * draws a link icon after the text for promo content. onTextChanged records text set from outside
 * as fullText and marks it stale. resetText builds the shown text and sets it with
 * programmaticChange raised, so that call is not recorded. It tells the ellipsize listeners only
 * when the ellipsized state changes. setPromoContent should be called before the text is set,
 * since onTextChanged decides then whether fullText is stored as spannable.
 */
package com.alravik.android.news.features.base.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;

import androidx.core.content.res.ResourcesCompat;

import com.alravik.android.news.R;

import java.util.regex.Matcher;

public class FrontArticleHeadlineTextView extends ElipsizingTextView2 {
    private boolean isPromoContent;

    public FrontArticleHeadlineTextView(Context context) {
        super(context);
        init();
    }

    public FrontArticleHeadlineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FrontArticleHeadlineTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        isPromoContent = false;
    }

    public void setPromoContent(boolean promoContent) {
        isPromoContent = promoContent;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);

        if (!programmaticChange) {
            if (isPromoContent) {
                // Promo text is copied into a SpannableString so the cut text stays Spannable and
                // takes the icon-aware branch in resetText.
                fullText = new SpannableString(text);
            } else {
                fullText = text;
            }
            isStale = true;
        }
    }

    @Override
    protected void resetText() {
        String ellipsis = "\u2026";
        CharSequence workingText = fullText;
        if (isPromoContent) {
            Drawable linkIcon = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_link_headline, getContext().getTheme());
            SpannableStringBuilder spanBuilder = new SpannableStringBuilder(workingText);
            // The icon is 70% of the line height, for example 28 px for a 40 px line.
            int desiredHeight = (int) (getLineHeight() * 0.7f);
            linkIcon.setBounds(0, 0, desiredHeight, desiredHeight);

            ImageSpan linkIconSpan = new ImageSpan(linkIcon, ImageSpan.ALIGN_CENTER);
            spanBuilder.append("    ");
            // Of the four appended spaces, the third (offset length + 2) carries the icon, which
            // leaves spaces on both sides of it.
            spanBuilder.setSpan(linkIconSpan, fullText.length() + 2, fullText.length() + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            workingText = spanBuilder;
        }
        boolean ellipsized = false;

        Layout workingLayout = createWorkingLayout(workingText);
        int maxLines = getLinesCount();

        if (workingLayout.getLineCount() > maxLines) {
            // Keeps text up to the end of the last allowed line, then drops whole words from the
            // end until the text plus ellipsis fits. If no space is left, the loop stops and the
            // text stays as it is.
            CharSequence cs = workingText.subSequence(0, workingLayout.getLineEnd(maxLines - 1));
            workingLayout = createWorkingLayout(cs + ellipsis);
            while (workingLayout.getLineCount() > maxLines) {
                int nextSpace = cs.toString().lastIndexOf(' ');
                if (nextSpace == -1)
                    break;
                cs = cs.subSequence(0, nextSpace);
                workingLayout = createWorkingLayout(cs + ellipsis);
            }
            if (cs instanceof Spannable) {
                Drawable linkIcon = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_link_headline, getContext().getTheme());
                int desiredHeight = (int) (getLineHeight() * 0.7f);
                linkIcon.setBounds(0, 0, desiredHeight, desiredHeight);
                SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(cs);

                Matcher matcher = endPunctuationPattern.matcher(cs);
                if (matcher.find()) {
                    if (isPromoContent) {
                        // Cuts 4 characters before the matched end punctuation, adds the ellipsis
                        // and three spaces, and puts the icon on the middle space. Example: a
                        // match at 20 keeps 0..15, puts the ellipsis at 16 and spaces at 17 to 19,
                        // with the icon on 18.
                        int removeIndex = matcher.start();
                        int cutOffPos = Math.max(removeIndex - 4, 0);
                        spannableBuilder.replace(cutOffPos, cs.length(), ellipsis);

                        ImageSpan linkIconSpan = new ImageSpan(linkIcon, ImageSpan.ALIGN_CENTER);
                        spannableBuilder.append("   ");
                        spannableBuilder.setSpan(linkIconSpan, Math.max(0, removeIndex - 2), Math.max(0, removeIndex - 1), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        spannableBuilder.replace(matcher.start(), cs.length(), ellipsis);
                    }
                }

                workingText = spannableBuilder;
            } else {
                Matcher matcher = endPunctuationPattern.matcher(cs);
                if (matcher.find()) {
                    // For plain text, the first match is removed before the ellipsis is added.
                    workingText = matcher.replaceFirst("") + ellipsis;
                } else {
                    workingText = cs + ellipsis;
                }
            }

            ellipsized = true;
        }

        // Skips setText when the shown text already matches, avoiding a text change and relayout.
        if (!workingText.equals(getText())) {
            programmaticChange = true;
            try {
                setText(workingText);
            } finally {
                programmaticChange = false;
            }
        }
        isStale = false;
        // Listeners hear only changes in the ellipsized state, not every rebuild.
        if (ellipsized != isEllipsized) {
            isEllipsized = ellipsized;
            for (EllipsizeListener ellipsizeListener : ellipsizeListeners) {
                ellipsizeListener.ellipsizeStateChanged(ellipsized);
            }
        }
    }
}
