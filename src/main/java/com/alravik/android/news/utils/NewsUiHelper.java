package com.alravik.android.news.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.View;

import com.alravik.android.content.news.articles.entities.Asset;
import com.alravik.android.content.news.articles.entities.AssetGallery;
import com.alravik.android.content.news.articles.entities.BreakingNewsArticle;
import com.alravik.android.content.news.articles.entities.Content;
import com.alravik.android.content.news.articles.entities.Image;
import com.alravik.android.content.news.articles.entities.Video;
import com.alravik.android.news.R;
import com.alravik.android.news.features.local_storage.PreferencesManager;
import com.alravik.android.news.ui.view.BreakingNewsPrefUserEdView;
import com.alravik.android.weather.ActivityWeather;
import com.urbanairship.Airship;

import java.lang.ref.WeakReference;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;

/**
 * Helpers of the headline lists, the breaking news banner and the widgets: which stories a list
 * shows, their images, and the ids the lists and banner compare; the weather bit's tap and the
 * older news screen's push prompts.
 */
public final class NewsUiHelper {

    /** The most headlines one list shows. */
    private static final int MAX_HEADLINES = 20;

    private NewsUiHelper() {
    }

    /**
     * The contents of the allowed types, in feed order, {@link #MAX_HEADLINES} at most; empty for
     * no contents.
     */
    public static List<Content> filterHeadlines(List<Content> contents, Content.ContentType[] allowedTypes) {
        List<Content> headlines = new ArrayList<>();
        if (contents == null || allowedTypes == null) {
            return headlines;
        }
        List<Content.ContentType> allowed = Arrays.asList(allowedTypes);
        for (Content content : contents) {
            if (headlines.size() >= MAX_HEADLINES) {
                break;
            }
            if (content != null && allowed.contains(content.getContentType())) {
                headlines.add(content);
            }
        }
        return headlines;
    }

    /**
     * The 4:3 picture of an asset: an image's 4:3 crop, a gallery's first slide, a video's
     * thumbnail; null for any other asset or none.
     */
    public static String get4x3ImageUrl(Asset asset) {
        if (asset instanceof Image) {
            return ((Image) asset).getCrop(Image.CROP_4x3);
        } else if (asset instanceof AssetGallery) {
            return ((AssetGallery) asset).getFirstSlideUrl();
        } else if (asset instanceof Video) {
            return ((Video) asset).getThumbnail();
        }
        return null;
    }

    /** Newest breaking story first; stories without a creation date go last. */
    public static Comparator<BreakingNewsArticle> getBreakingNewsComparator() {
        return (first, second) -> {
            Calendar firstDate = first.getDateCreated();
            Calendar secondDate = second.getDateCreated();
            if (firstDate == null) {
                return secondDate == null ? 0 : 1;
            }
            if (secondDate == null) {
                return -1;
            }
            return secondDate.compareTo(firstDate);
        };
    }

    /** The numeric ids of the contents, in order; ids that are not numbers are left out. */
    public static List<Long> extractArticleIds(List<Content> contents) {
        List<Long> ids = new ArrayList<>();
        if (contents != null) {
            for (Content content : contents) {
                addNumericId(ids, content != null ? content.getId() : null);
            }
        }
        return ids;
    }

    /** The numeric ids of the breaking stories, in order; ids that are not numbers are left out. */
    public static List<Long> extractBreakingArticleIds(List<? extends BreakingNewsArticle> articles) {
        List<Long> ids = new ArrayList<>();
        if (articles != null) {
            for (BreakingNewsArticle article : articles) {
                addNumericId(ids, article != null ? article.getId() : null);
            }
        }
        return ids;
    }

    /** Opens the weather screen when a weather bit is tapped; holds the activity weakly. */
    public static class WeatherBitOnClickListener implements View.OnClickListener {
        private final WeakReference<Activity> activityRef;

        public WeatherBitOnClickListener(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onClick(View view) {
            Activity activity = activityRef.get();
            if (activity != null) {
                activity.startActivity(new Intent(activity, ActivityWeather.class));
            }
        }
    }

    /**
     * The breaking news banner's text: the "Breaking" stamp in small red type, then the headline,
     * then "»" when a tap opens the story.
     */
    public static CharSequence produceBreakingNewsBannerText(Context context, String headline, boolean hasStory) {
        String stamp = context.getString(R.string.breaking_news_stamp);
        SpannableStringBuilder text = new SpannableStringBuilder(stamp);
        text.setSpan(new TextAppearanceSpan(context, R.style.TextAppearance_Small_Red), 0, stamp.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (headline != null) {
            text.append(' ').append(headline);
        }
        if (hasStory) {
            text.append(" \u00bb");
        }
        return text;
    }

    /**
     * The first-launch prompt for breaking news alerts: Allow turns the app's notifications on (once
     * Airship is ready). Showing it marks it shown, so it is asked once.
     */
    public static Dialog createPushNotificationsDialog(Activity activity) {
        final Context context = activity.getApplicationContext();
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.older_push_dialog_title)
                .setMessage(R.string.older_push_dialog_message)
                .setPositiveButton(R.string.older_push_dialog_allow,
                        (d, which) -> Airship.onReady(airship -> Airship.getPush().setUserNotificationsEnabled(true)))
                .setNegativeButton(R.string.older_push_dialog_not_now, null)
                .create();
        dialog.setOnShowListener(d -> PreferencesManager.setHasShownPushNotificationDialog(context, true));
        return dialog;
    }

    /**
     * The prompt after the first launch to choose the alert categories and quiet time (the
     * breaking news preferences view). Showing it marks it shown, so it is offered once.
     */
    public static Dialog createPushCustomizationsDialog(Activity activity) {
        final Context context = activity.getApplicationContext();
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.older_push_customization_dialog_title)
                .setView(new BreakingNewsPrefUserEdView(activity))
                .setPositiveButton(R.string.older_push_customization_dialog_done, null)
                .create();
        dialog.setOnShowListener(d -> PreferencesManager.setHasShownPushCustomizationDialog(context, true));
        return dialog;
    }

    private static void addNumericId(List<Long> ids, String id) {
        if (id == null) {
            return;
        }
        try {
            ids.add(Long.parseLong(id.trim()));
        } catch (NumberFormatException e) {
            // not a numeric id
        }
    }
}
