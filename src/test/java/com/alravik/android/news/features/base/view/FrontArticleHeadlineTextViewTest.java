/*
 * Lays out a FrontArticleHeadlineTextView 300 pixels wide with at most two lines, draws it, and
 * checks how a headline that does not fit is shortened. Native graphics mode measures real glyph
 * widths, so where the line breaks and the cut fall follow the actual text.
 */
package com.alravik.android.news.features.base.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FrontArticleHeadlineTextViewTest {

    private FrontArticleHeadlineTextView laidOut(String headline) {
        FrontArticleHeadlineTextView view = new FrontArticleHeadlineTextView(RuntimeEnvironment.getApplication());
        view.setLayoutParams(new ViewGroup.LayoutParams(300, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setMaxLines(2);
        view.setText(headline);
        // An exact width of 300 with unbounded height lets the measured height follow the text, at
        // most two lines.
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, 300, view.getMeasuredHeight());
        // The text is read after a draw; Math.max keeps the bitmap at least one pixel high,
        // because Bitmap.createBitmap rejects a zero height.
        view.draw(new Canvas(Bitmap.createBitmap(300, Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888)));
        return view;
    }

    @Test
    public void longHeadlineIsCutAtAWordWithAnEllipsis() {
        String headline = "City council approves the new budget after a long night of debate, with cuts to parks, "
                + "libraries and road repairs across every district of the city.";
        FrontArticleHeadlineTextView view = laidOut(headline);

        String shown = view.getText().toString();
        assertTrue(view.isEllipsized());
        assertTrue(shown.endsWith("\u2026"));
        // Strips the one ellipsis character, so what remains can be matched against the start of
        // the headline.
        String kept = shown.substring(0, shown.length() - 1);
        assertTrue(headline.startsWith(kept));
        // The kept part must not end in a space or in punctuation.
        assertFalse("no punctuation before the ellipsis", kept.matches(".*[.,;: ]$"));
        // The character in the headline right after the kept part is a space or a comma, so the
        // cut fell between words.
        assertTrue("cut between words", headline.charAt(kept.length()) == ' ' || headline.charAt(kept.length()) == ',');
    }

    @Test
    public void shortHeadlineStaysWhole() {
        FrontArticleHeadlineTextView view = laidOut("Rain today.");
        assertEquals("Rain today.", view.getText().toString());
        assertFalse(view.isEllipsized());
    }
}
