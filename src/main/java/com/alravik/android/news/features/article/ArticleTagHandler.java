package com.alravik.android.news.features.article;

import android.content.Context;
import android.text.Editable;
import android.text.Spannable;
import android.text.style.BulletSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import androidx.core.content.ContextCompat;

import com.alravik.android.common.ui.TypefaceSpan;
import com.alravik.android.news.R;
import com.alravik.android.news.features.article.FlowTextView.HeaderTagSpan;
import com.alravik.android.news.features.base.utils.Html;

import org.xml.sax.XMLReader;

/**
 * Custom html tag handler which applies typefaces and spans to html formatting tags such as
 * headers, {@link Bold}, {@link Link}, emphasis and list items.
 */
public class ArticleTagHandler implements Html.TagHandler {

    /**
     * Relative sizes for h1 to h6, indexed by level minus one: h1 gives 1.5f, h6 gives 1.0f.
     */
    private static final float HEADING_SIZES[] = new float[]{1.5f, 1.4f, 1.3f, 1.2f, 1.1f, 1.0f};

    private Context context;

    public ArticleTagHandler(Context context) {
        this.context = context;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        // Only h1 to h6 pass this check, so the index stays within 0..5. Tags like "h7" or "h10"
        // fall through and are ignored. Only the first letter is matched case-insensitively.
        if (tag.length() == 2 && Character.toLowerCase(tag.charAt(0)) == 'h' && tag.charAt(1) >= '1' && tag.charAt(1) <= '6') {
            handleHeader(opening, output, Integer.parseInt(String.valueOf(tag.charAt(1))) - 1);
        } else if (tag.equalsIgnoreCase("strong") || tag.equalsIgnoreCase("b")) {
            handleBold(opening, output);
        } else if (tag.equalsIgnoreCase("a")) {
            handleLink(opening, output);
        } else if (tag.equalsIgnoreCase("em")) {
            handleEmTag(opening, output);
        } else if (tag.equalsIgnoreCase("li")) {
            // On tablets, list items get no bullet span.
            if (!context.getResources().getBoolean(R.bool.isTablet)) {
                handleLiTag(opening, output);
            }
        }
    }

    /**
     * The opening tag places a zero-width marker. The closing tag replaces it with a bullet over
     * the item text, and an empty item gets no bullet.
     */
    private void handleLiTag(boolean opening, Editable output) {
        int len = output.length();

        if (opening) {
            // 20 is the BulletSpan gap width.
            BulletSpan bulletSpan = new BulletSpan(20, ContextCompat.getColor(context, R.color.standard_prominent_text_color));
            output.setSpan(bulletSpan, len, len, Spannable.SPAN_MARK_MARK);
        } else {
            BulletSpan bs = (BulletSpan) getLast(output, BulletSpan.class);
            int start = output.getSpanStart(bs);
            output.removeSpan(bs);
            if (start != len) {
                BulletSpan bulletSpan = new BulletSpan(20, ContextCompat.getColor(context, R.color.standard_prominent_text_color));
                output.setSpan(bulletSpan, start, len, Spannable.SPAN_MARK_MARK);
            }
        }
    }

    private void handleHeader(boolean opening, Editable output, int headerNumber) {
        applyHeaderTagSpan(opening, output, R.font.unify_sans_bold, HEADING_SIZES[headerNumber]);
    }

    private void handleBold(boolean opening, Editable output) {
        applyTypefaceSpan(opening, output, R.font.unify_serif_semibold, new Bold());
    }

    private void handleLink(boolean opening, Editable output) {
        applyTypefaceSpan(opening, output, R.font.unify_serif, new Link());
    }

    private void handleEmTag(boolean opening, Editable output) {
        applyTypefaceSpan(opening, output, R.font.unify_serif_italics, new Emphasis());
    }

    /**
     * Returns the last span whose {@link android.text.Spanned#getSpanFlags(Object)} is equal to
     * {@link Spannable#SPAN_MARK_MARK}. This is the mechanism used by {@link Html.TagHandler}
     * to mark the start of a formatting tag and then follow it with the end index of said tag.
     *
     * @param text {@link Editable} which contains a formatting tag held by custom spans
     * @param kind class descriptor of the custom spans (such as {@link TypefaceSpan}
     * @return the last such span in text, or null if none could be found
     */
    private Object getLast(Editable text, Class kind) {
        // Scans from the end so the most recently opened marker matches. Nested tags of the same
        // kind therefore close innermost first.
        Object[] objs = text.getSpans(0, text.length(), kind);
        if (objs.length == 0) {
            return null;
        } else {
            for (int i = objs.length; i > 0; i--) {
                if (text.getSpanFlags(objs[i - 1]) == Spannable.SPAN_MARK_MARK) {
                    return objs[i - 1];
                }
            }
        }
        return null;
    }

    /**
     * General method for applying typeface spans to formatting of HTML tags. Sets the typeface of
     * a section of text between a beginPos and endPos specified with a result of isOpening.
     * Utilizes {@link Spannable#SPAN_MARK_MARK} as a way to mark the begin and end positions of
     * an HTML formatting tag. No typeface is applied inside a header span.
     *
     * @param isOpening        true if the begin position of the html tag should be set.
     *                         false if the end position of the html tag should be set,
     *                         and the formatting should be applied.
     * @param output           {@link Editable} of full text provided by {@link Html} class
     * @param fontRes          the int id of the custom font
     * @param specificTypeFace empty implementation to be used a custom span. differentiates between
     *                         Bold and Italic
     */
    private void applyTypefaceSpan(boolean isOpening, Editable output, int fontRes, Object specificTypeFace) {
        int length = output.length();
        if (isOpening) {
            output.setSpan(specificTypeFace, length, length, Spannable.SPAN_MARK_MARK);
        } else {
            // Bold, Link and Emphasis are distinct classes, so nested tags of different kinds
            // never consume each other's markers.
            Object foregroundSpanStart = getLast(output, specificTypeFace.getClass());
            int start = output.getSpanStart(foregroundSpanStart);
            output.removeSpan(foregroundSpanStart);
            // The typeface is dropped whenever any HeaderTagSpan flagged SPAN_MARK_MARK is found
            // in the output, so the header font is not overridden.
            Object headerSpan = getLast(output, HeaderTagSpan.class);
            if (headerSpan == null) {
                // An element with no text (start equals length) leaves no span.
                if (start != length) {
                    TypefaceSpan typefaceSpanEnd = new TypefaceSpan(context, fontRes);
                    output.setSpan(typefaceSpanEnd, start, length, Spannable.SPAN_MARK_MARK);
                }
            }

        }
    }

    /**
     * General method for applying foregroundColor spans to formatting of HTML tags. Sets the
     * foregroundColor of a section of text between a beginPos and endPos specified with a result
     * of isOpening. Utilizes {@link Spannable#SPAN_MARK_MARK} as a way to mark the begin and
     * end positions of an HTML formatting tag.
     *
     * @param isOpening          true if the begin position of the html tag should be set.
     * @param output             {@link Editable} of full text provided by {@link Html} class
     * @param colorId            the int id of the custom color
     */
    private void applyForegroundColorSpan(boolean isOpening, Editable output, int colorId) {
        int length = output.length();
        if (isOpening) {
            ForegroundColorSpan foreGroundSpan = new ForegroundColorSpan(
                ContextCompat.getColor(context, colorId));
            output.setSpan(foreGroundSpan, length, length, Spannable.SPAN_MARK_MARK);
        } else {
            ForegroundColorSpan foregroundColorSpan = (ForegroundColorSpan) getLast(output, ForegroundColorSpan.class);
            int start = output.getSpanStart(foregroundColorSpan);
            // The null check guards only the removal; start is already computed at this point.
            if (foregroundColorSpan != null) {
                output.removeSpan(foregroundColorSpan);
            }
            if (start != length) {
                ForegroundColorSpan foregroundColorSpanNew = new ForegroundColorSpan(
                    ContextCompat.getColor(context, colorId));
                output.setSpan(foregroundColorSpanNew, start, length, Spannable.SPAN_MARK_MARK);
            }
        }
    }

    /**
     * General method for applying relative size spans to formatting of HTML tags. Sets the size
     * of a section of text between a beginPos and endPos specified with a result of isOpening.
     * Utilizes {@link Spannable#SPAN_MARK_MARK} as a way to mark the begin and end positions of
     * an HTML formatting tag.
     *
     * @param isOpening true if the begin position of the html tag should be set.
     * @param output    {@link Editable} of full text provided by {@link Html} class
     * @param size      the value to resize the text to
     */
    private void applyRelativeSizeSpan(boolean isOpening, Editable output, float size) {
        int length = output.length();
        if (isOpening) {
            RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(size);
            output.setSpan(relativeSizeSpan, length, length, Spannable.SPAN_MARK_MARK);
        } else {
            RelativeSizeSpan typefaceSpanStart = (RelativeSizeSpan) getLast(output, RelativeSizeSpan.class);
            int start = output.getSpanStart(typefaceSpanStart);
            output.removeSpan(typefaceSpanStart);
            if (start != length) {
                RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(size);
                output.setSpan(relativeSizeSpan, start, length, Spannable.SPAN_MARK_MARK);
            }
        }
    }

    private void applyHeaderTagSpan(boolean isOpening, Editable output, int fontId, float size) {
        int length = output.length();
        if (isOpening) {
            HeaderTagSpan headerTagSpan = new HeaderTagSpan(context, fontId, size);
            output.setSpan(headerTagSpan, length, length, Spannable.SPAN_MARK_MARK);
        } else {
            HeaderTagSpan headerSpanStart = (HeaderTagSpan) getLast(output, HeaderTagSpan.class);
            int start = output.getSpanStart(headerSpanStart);
            output.removeSpan(headerSpanStart);
            if (start != length) {
                HeaderTagSpan headerTagSpan = new HeaderTagSpan(context, fontId, size);
                output.setSpan(headerTagSpan, start, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    /**
     * Empty marker types: only their class matters, as the key getLast searches for.
     */
    private static class Bold {
    }

    private static class Link {
    }

    private static class Emphasis {
    }
}
