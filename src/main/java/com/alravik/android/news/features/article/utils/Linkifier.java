/*
 * Turns anchor tags written literally in a TextView's text into clickable link spans and strips
 * out the tag markup. linkify pairs each opening anchor with the next closing one and links the
 * text between them when the opening tag has an href. It then deletes the recorded tag ranges from
 * the end backwards. A tap opens an email composer for mailto links; any other URL goes to
 * DeepLinkUtilities to choose an intent.
 */
package com.alravik.android.news.features.article.utils;

import android.content.Context;
import android.content.Intent;
import android.net.MailTo;
import android.provider.Browser;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.alravik.android.news.R;
import com.alravik.android.news.features.deeplinks.DeepLinkUtilities;

import java.util.Deque;
import java.util.LinkedList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Linkifier {
    private static final String LOG_TAG = "Linkifier";

    /**
     * Example: in "See <a href='x'>here</a>." the opening tag spans 4..16 and the closing tag
     * 20..24, so the link covers 16..20. After both tags are deleted the text reads "See here."
     * and the builder has shifted the span to 4..8.
     */
    public static void linkify(TextView textView) {
        SpannableStringBuilder spannableStringBuilder = SpannableStringBuilder.valueOf(textView.getText());
        // Matches a bare "<a>", or "<a" plus the shortest run up to a ">" that is not preceded by
        // "?".
        Pattern openTagPattern = Pattern.compile("<a(>|.*?[^?]>)");
        Pattern closeTagPattern = Pattern.compile("</a>");
        Pattern urlPattern = Pattern.compile("href=[\"'](.*?)[\"'>]");

        Matcher openTagMatcher = openTagPattern.matcher(spannableStringBuilder);
        Matcher closeTagMatcher = closeTagPattern.matcher(spannableStringBuilder);
        Matcher urlMatcher = urlPattern.matcher(spannableStringBuilder);

        Deque<TextSpan> textSpanDeque = new LinkedList<>();
        boolean hasLink = false;
        boolean hasMatchingTags = false;

        // The two matchers advance independently, so the nth opening tag pairs with the nth
        // closing tag. The loop stops when either side runs out, and any leftover tags stay in the
        // text.
        while (openTagMatcher.find() && closeTagMatcher.find()) {
            String openTag = spannableStringBuilder.subSequence(openTagMatcher.start(), openTagMatcher.end()).toString();
            Log.d(LOG_TAG, "openTag: " + openTag);

            String closeTag = spannableStringBuilder.subSequence(closeTagMatcher.start(), closeTagMatcher.end()).toString();
            Log.d(LOG_TAG, "closeTag: " + closeTag);

            // find(int) resets the matcher and searches from the start of the tag. The end check
            // stops an href that sits later in the text from being used for a tag that has none.
            // Tags without an href are still removed; they are just not linked.
            if (urlMatcher.find(openTagMatcher.start()) && urlMatcher.end() <= openTagMatcher.end()) {
                String url = urlMatcher.group(1);
                Log.d(LOG_TAG, "url: " + urlMatcher.start() + ", " + urlMatcher.end() + " " + url);

                // The span starts after the opening tag and ends before the closing one, so it
                // covers only the visible text. Exclusive bounds keep text inserted at either edge
                // out of the link.
                spannableStringBuilder.setSpan(
                    new LinkifierURLSpan(url,
                        ContextCompat.getColor(textView.getContext(),
                            R.color.standard_link_color)),
                    openTagMatcher.end(),
                    closeTagMatcher.start(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                hasLink = true;
            }

            // The opening tag is pushed before the closing tag, so popping returns the ranges in
            // descending offset order.
            textSpanDeque.push(new TextSpan(openTagMatcher.start(), openTagMatcher.end()));
            textSpanDeque.push(new TextSpan(closeTagMatcher.start(), closeTagMatcher.end()));
            hasMatchingTags = true;
        }

        if (hasMatchingTags) {
            // Tags are removed from the end backwards so earlier offsets stay valid
            while (!textSpanDeque.isEmpty()) {
                TextSpan textSpan = textSpanDeque.pop();
                spannableStringBuilder.delete(textSpan.start, textSpan.end);
            }

            textView.setText(spannableStringBuilder);

            if (hasLink) {
                MovementMethod movementMethod = textView.getMovementMethod();
                // The spans only receive taps under a LinkMovementMethod, and it is not installed
                // when the view's links are set to be unclickable.
                if ((movementMethod == null || !(movementMethod instanceof LinkMovementMethod)) && textView.getLinksClickable()) {
                    textView.setMovementMethod(LinkMovementMethod.getInstance());
                }
            }
        }
    }

    public static class LinkifierURLSpan extends ClickableSpan {
        private final String mURL;
        private int standardLinkColor;
        private boolean shouldAddUnderline = false;

        public LinkifierURLSpan(@NonNull String url, int standardLinkColor) {
            this(url, standardLinkColor, false);
        }

        public LinkifierURLSpan(@NonNull String url, int standardLinkColor, boolean useUnderline) {
            mURL = url;
            this.standardLinkColor = standardLinkColor;
            shouldAddUnderline = useUnderline;
        }

        public String getURL() {
            return mURL;
        }

        @Override
        public void onClick(View widget) {
            if (widget != null) {
                // Clickability is switched off for 1500 ms so that repeated taps do not launch the
                // same link several times.
                widget.setClickable(false);
                widget.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        widget.setClickable(true);
                    }
                }, 1500);
                handleLinkClick(widget.getContext(), getURL());
            }
        }

        public static void handleLinkClick(Context context, String url) {
            if (MailTo.isMailTo(url)) {
                MailTo mailTo = MailTo.parse(url);
                Intent i = getEmailIntent(context, mailTo.getTo(), mailTo.getSubject(), mailTo.getBody(), mailTo.getCc());
                // The context may not be an activity, and starting from a non-activity context
                // requires FLAG_ACTIVITY_NEW_TASK. A failed start, such as when no app matches, is
                // swallowed.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra(Browser.EXTRA_APPLICATION_ID, context.getPackageName());
                try {
                    context.startActivity(i);
                } catch (Exception ignored) {
                    // Failures to start the activity are ignored
                }
            } else {
                handleLongUrl(url, context);
            }
        }

        /**
         * The message/rfc822 type limits matching to apps that accept that MIME type; cc is
         * wrapped in an array only when it is present.
         */
        private static Intent getEmailIntent(Context context, String mailAddress, String subject, String body, String cc) {
            final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{mailAddress});
            emailIntent.putExtra(Intent.EXTRA_TEXT, body);
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
            emailIntent.putExtra(Intent.EXTRA_CC, cc == null ? null : new String[]{cc});
            emailIntent.setType("message/rfc822");
            return emailIntent;
        }

        /**
         * A null intent, or an error reported through the listener, leaves the tap without effect.
         */
        public static void handleLongUrl(String url, final Context context) {
            DeepLinkUtilities.ResponseListener responseListener = new DeepLinkUtilities.ResponseListener() {
                @Override
                public void onIntentDetermined(Intent intent) {
                    if (intent != null) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra(Browser.EXTRA_APPLICATION_ID, context.getPackageName());
                        try {
                            context.startActivity(intent);
                        } catch (Exception ignored) {
                            // Failures to start the activity are ignored
                        }
                    }
                }

                @Override
                public void onError(Exception error) {
                    // Do nothing
                }
            };
            DeepLinkUtilities.determineIntent(context, url, responseListener);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // The superclass applies the default link styling first, and this span's color and
            // underline setting then override it.
            super.updateDrawState(ds);
            ds.setUnderlineText(shouldAddUnderline);
            ds.setColor(standardLinkColor);
        }
    }

    /**
     * Start-inclusive, end-exclusive offsets of one tag, measured in the text as it was before any
     * deletion.
     */
    private static class TextSpan {
        int start;
        int end;

        public TextSpan(int start, int end) {
            this.start = start;
            this.end = end;
        }
    }
}
