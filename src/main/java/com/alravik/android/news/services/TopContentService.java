/*
 * Posts a batch of wearable notifications for the current trending articles; setServiceAlarm
 * schedules it twice a day. onHandleIntent loads the trending feed only when background data is
 * allowed and a network is active, keeps text items, cancels the app's earlier notifications and
 * then, on a new thread, downloads one background image and posts a group summary plus one
 * notification per article. Each article notification carries a READ action opening
 * ActivityStandaloneNews and a SAVE action that starts SavedArticlesService with an ADD request
 * for that article. The per-article title is the section name coloured by a span built through
 * apply, openTags and closeTags.
 */
package com.alravik.android.news.services;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Build;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;

import com.alravik.android.content.CachingImageLoader;
import com.alravik.android.core_networking.ContentRetrievalListener;
import com.alravik.android.core_networking.ContentRetriever;
import com.alravik.android.content.news.articles.NewsContent;
import com.alravik.android.content.news.articles.entities.Article;
import com.alravik.android.content.news.articles.entities.Content;
import com.alravik.android.content.news.articles.impl.ContentItems;
import com.alravik.android.news.R;
import com.alravik.android.news.entities.SavedArticles;
import com.alravik.android.news.features.base.SectionEnum;
import com.alravik.android.utils.StringTags;
import com.alravik.android.news.features.standalone.ActivityStandaloneNews;
import com.alravik.android.news.utils.NewsUiHelper;
import com.alravik.android.news.features.local_storage.PreferencesManager;
import com.alravik.android.news.features.base.utils.UrlProducer;
import com.alravik.android.utils.FastlyUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TopContentService extends IntentService {
    private static final String TAG = TopContentService.class.getSimpleName();
    /**
     * Shared by the summary and every article notification so they are shown as one group.
     */
    private static final String TOP_ARTICLES_GROUP_KEY = "top_articles_group_key";
    /**
     * Base request code for the per-article PendingIntents; adding the article index gives each
     * article its own code, so FLAG_CANCEL_CURRENT replaces only that article's earlier intent.
     * For index 3 the code is 234581.
     */
    private static final int NOTIFICATION_ID_CONSTANT = 234578;
    /**
     * Colour passed to setColor on the summary only, and only from Lollipop on.
     */
    private static final int ICON_BACKGROUND_COLOR = 0x00ABFF;

    private CachingImageLoader imageLoader;

    /**
     * The headline filter keeps only these types, here text content.
     */
    public static final Content.ContentType[] CONTENT_ALLOWED_TYPES = new Content.ContentType[]{ Content.ContentType.TEXT };

    public TopContentService(){
        super("TopContentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Counts as connected only when background data is allowed and an active network exists;
        // otherwise nothing is loaded and existing notifications stay.
        ConnectivityManager connManager = (ConnectivityManager) this.getSystemService(CONNECTIVITY_SERVICE);
        boolean isConnected = false;
        if(connManager.getBackgroundDataSetting()){
            isConnected = (connManager.getActiveNetworkInfo() != null);
        }
        if(isConnected){
            String feedUrl = UrlProducer.produceUsatTrendingUrl(this.getApplicationContext());
            NewsContent.loadTrendingArticles(feedUrl, ContentRetriever.CachePolicy.STRICT_FRESHNESS, new ContentRetrievalListener<ContentItems>() {
                @Override
                public void onResponse(ContentItems data) {
                    List<Content> topContent = NewsUiHelper.filterHeadlines(data.getContents(), CONTENT_ALLOWED_TYPES);
                    final ArrayList<Article> topArticles = new ArrayList<>();
                    for(Content content : topContent){
                        // The cast expects every item the filter kept to be an Article.
                        topArticles.add((Article)content);
                    }
                    // With no text articles there is nothing to post.
                    if (topArticles.isEmpty()) {
                        return;
                    }

                    // Clears all notifications this app has posted before the new batch, so a
                    // previous run's notifications do not remain alongside it.
                    NotificationManagerCompat.from(TopContentService.this.getApplicationContext()).cancelAll();
                    // The image download and the notify calls run on a fresh thread, apart from
                    // the thread running this callback.
                    Thread notifyThread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            List<Notification> notifs = new ArrayList<Notification>();
                            Bitmap bm = null;
                            HttpURLConnection connection = null;
                            InputStream input = null;
                            try {
                                // The background image comes from the first article's lead asset,
                                // resized to 640 by 400. A malformed URL or failed read is only
                                // logged, leaving bm null, and the summary is still posted with
                                // that null background.
                                URL url = new URL(FastlyUtils.produceImageResizerUrl(NewsUiHelper.get4x3ImageUrl(topArticles.get(0).getLeadAsset()), 640, 400));
                                connection = (HttpURLConnection) url.openConnection();
                                connection.setDoInput(true);
                                connection.connect();
                                input = connection.getInputStream();
                                bm = BitmapFactory.decodeStream(input);
                            }catch (MalformedURLException ex){
                                ex.printStackTrace();
                            }catch (IOException ex){
                                ex.printStackTrace();
                            }finally {
                                // Runs whether or not the read succeeded: the stream is closed
                                // before the connection is disconnected, each only if it was
                                // opened.
                                if(input != null){
                                    try {
                                        input.close();
                                    }catch (IOException ex){
                                        ex.printStackTrace();
                                    }
                                }
                                if(connection != null){
                                    connection.disconnect();
                                }
                            }

                            //Populate the list of notifications
                            for(int j = topArticles.size() - 1; j >= 0; j--){
                                // The loop walks from the last article to the first, so notifs
                                // holds them in reverse order, while j keeps each article's own
                                // index for its request codes.
                                Article a = topArticles.get(j);
                                Notification n = createWearableNotification(a, j);
                                notifs.add(n);
                            }

                            NotificationCompat.WearableExtender extender = new NotificationCompat.WearableExtender();
                            extender.setBackground(bm);

                            Notification summaryNotification;
                            // Lollipop and later get the silhouette icon with the background
                            // colour; earlier versions get the regular icon and no colour.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                summaryNotification = new NotificationCompat.Builder(getApplicationContext())
                                        .setSmallIcon(R.drawable.ic_wear_notification_silhouette)
                                        .setContentTitle("5 USA Today Notifications")
                                        .setContentText("USA Today's Top 5 Articles")
                                        .setGroup(TOP_ARTICLES_GROUP_KEY)
                                        .setGroupSummary(true)
                                        .extend(extender)
                                        .setColor(ICON_BACKGROUND_COLOR)
                                        .build();
                            } else {
                                summaryNotification = new NotificationCompat.Builder(getApplicationContext())
                                        .setSmallIcon(R.drawable.wear_notification_icon)
                                        .setContentTitle("5 USA Today Notifications")
                                        .setContentText("USA Today's Top 5 Articles")
                                        .setGroup(TOP_ARTICLES_GROUP_KEY)
                                        .setGroupSummary(true)
                                        .extend(extender)
                                        .build();
                            }

                            // The summary uses id 1 and article notifications use ids from 2 up,
                            // so a later run reuses and replaces the same ids.
                            NotificationManagerCompat.from(getApplicationContext()).notify(1,summaryNotification);
                            for(Notification n : notifs){
                                // With notifs reversed, article j of n gets id (n - 1 - j) + 2;
                                // for five articles, article 4 gets id 2 and article 0 gets id 6.
                                NotificationManagerCompat.from(getApplicationContext()).notify(notifs.indexOf(n) + 2, n);
                            }
                            Log.d("Wearable Service", "Notify has been called");
                        }
                    });
                    notifyThread.start();
                }
                // A failed feed load posts nothing and leaves existing notifications in place.
                @Override
                public void onError(Exception e){
                }
            });
        }
    }

    /**
     * Schedules or removes the two daily alarms that start this service. Both use the same intent
     * with request codes 0 and 1 so they stay separate PendingIntents, and both alarms are
     * cancelled first so a repeated call never leaves an older schedule in place.
     */
    public static void setServiceAlarm(Context context, boolean isActive){

        Intent i = new Intent(context, TopContentService.class);
        PendingIntent mPendingIntentMorning = PendingIntent.getService(context, 0, i, PendingIntent.FLAG_IMMUTABLE);
        PendingIntent mPendingIntentEvening = PendingIntent.getService(context, 1, i, PendingIntent.FLAG_IMMUTABLE);

        AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(mPendingIntentMorning);
        alarmManager.cancel(mPendingIntentEvening);

        if(isActive){
            // Today at 9:00 and 18:00 are passed to the preference reads, which return the morning
            // and evening times used below.
            long morningTime = PreferencesManager.getWearableNotificationMorningTime(context, getTodayAtHour(9).getTimeInMillis());
            long eveningTime = PreferencesManager.getWearableNotificationEveningTime(context, getTodayAtHour(18).getTimeInMillis());

            // The alarms are set only when the wearable-notification preference is also on;
            // isActive true with the preference off ends up like isActive false.
            if(PreferencesManager.getWearableNotificationActive(context)){
                long morningAdjustedTime = 0;
                long eveningAdjustedTime = 0;
                // A time already past is moved a day ahead so the repeating alarm does not fire at
                // once: at 10:00 with a 9:00 morning time, the first morning run is at 9:00
                // tomorrow.
                if(morningTime < Calendar.getInstance().getTimeInMillis()){
                    morningAdjustedTime = AlarmManager.INTERVAL_DAY;
                }
                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, morningTime + morningAdjustedTime, AlarmManager.INTERVAL_DAY, mPendingIntentMorning);

                if(eveningTime < Calendar.getInstance().getTimeInMillis()){
                    eveningAdjustedTime = AlarmManager.INTERVAL_DAY;
                }
                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, eveningTime + eveningAdjustedTime, AlarmManager.INTERVAL_DAY, mPendingIntentEvening);

            }else{
                alarmManager.cancel(mPendingIntentMorning);
                alarmManager.cancel(mPendingIntentEvening);
                mPendingIntentMorning.cancel();
                mPendingIntentEvening.cancel();
            }
        }else{
            // Cancelling the PendingIntents as well as the alarms removes both request codes
            // entirely.
            mPendingIntentMorning.cancel();
            mPendingIntentEvening.cancel();
        }

    }

    /**
     * Builds one article's notification with READ and SAVE actions. Both PendingIntents use
     * request code 234578 plus the index but differ in kind, activity versus service, so they do
     * not replace each other; FLAG_CANCEL_CURRENT makes each carry this article's extras rather
     * than a stale set.
     */
    private Notification createWearableNotification(Article article, int index){
        Intent readIntent = new Intent(getApplicationContext(), ActivityStandaloneNews.class);
        readIntent.putExtra(StringTags.ARTICLE_ID, article.getId());
        readIntent.putExtra("ARTICLE_FROM_WEAR", true);
        PendingIntent mReadPendingIntent = PendingIntent.getActivity(getApplicationContext(), NOTIFICATION_ID_CONSTANT + index, readIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Intent saveIntent = new Intent(getApplicationContext(), SavedArticlesService.class);
        saveIntent.putExtra(StringTags.ARTICLE_ID, article.getId());
        // The save request holds a one-article SavedArticles with the ADD type and the saved-file
        // path, under the extra keys SavedArticlesService reads.
        SavedArticles savedArticles = SavedArticles.getInstance();
        savedArticles.put(article.getId(), article);
        saveIntent.putExtra("SAVED_ARTICLES_TAG_ARRAY_NAME", savedArticles);
        saveIntent.putExtra("SAVED_ARTICLES_TAG_FILE_NAME", UrlProducer.getSavedArticlesFilePath(getApplicationContext()));
        saveIntent.putExtra("SAVED_ARTICLES_SAVE_TYPE", SavedArticlesService.SaveType.ADD);
        saveIntent.putExtra("ARTICLE_FROM_WEAR", true);
        saveIntent.putExtra("SAVED_ARTICLE_ID", article.getId());
        saveIntent.putExtra("articleTitle",article.getTitle());
        saveIntent.putExtra("imageUrl",FastlyUtils.produceImageResizerUrl(NewsUiHelper.get4x3ImageUrl(article.getLeadAsset()), 640, 400));

        PendingIntent mSavePendingIntent = PendingIntent.getService(getApplicationContext(), NOTIFICATION_ID_CONSTANT + index, saveIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Action readAction = new NotificationCompat.Action(R.drawable.action_open, "READ", mReadPendingIntent);
        NotificationCompat.Action saveAction = new NotificationCompat.Action(R.drawable.action_save, "SAVE", mSavePendingIntent);
        NotificationCompat.WearableExtender wearableExtender = new NotificationCompat.WearableExtender();

        int sectionColor;
        // The title colour is the section's nav divider colour; if that resource is missing, black
        // is used.
        SectionEnum backgroundSection = SectionEnum.toUpperCaseValueOf(article.getSection(), getApplicationContext());
        try {
            sectionColor = getResources().getColor(backgroundSection.getNavVerticalLineDividerColor());
        } catch (Resources.NotFoundException e) {
            sectionColor = Color.BLACK;
        }

        Notification notification = new NotificationCompat.Builder(getApplicationContext())
                .setSmallIcon(R.drawable.wear_notification_icon)
                .extend(wearableExtender)
                .addAction(readAction)
                .addAction(saveAction)
                .setGroup(TOP_ARTICLES_GROUP_KEY)
                .setContentText(article.getTitle())
                .setContentTitle(createSectionHeader(sectionColor,article.getSection().toUpperCase()))
                .build();

        return notification;
    }

    /**
     * Wraps the content in a single ForegroundColorSpan of the given colour.
     */
    private CharSequence createSectionHeader(int sectionColor, CharSequence... content){
        return apply(content, new ForegroundColorSpan(sectionColor));
    }

    /**
     * Marks each tag at position 0, appends every item, then closeTags stretches the same span
     * objects over the whole text; calling setSpan again with an attached object moves that span
     * instead of adding a second one.
     */
    private static CharSequence apply(CharSequence[] content, Object... tags) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        openTags(text, tags);
        for (CharSequence item : content) {
            text.append(item);
        }
        closeTags(text, tags);
        return text;
    }

    private static void openTags(Spannable text, Object[] tags) {
        for (Object tag : tags) {
            text.setSpan(tag, 0, 0, Spannable.SPAN_MARK_MARK);
        }
    }

    /**
     * "Closes" a formatting section of the spannable string builder
     */
    private static void closeTags(Spannable text, Object[] tags) {
        // Empty text gets its tags removed, since setSpan rejects a zero-length span with
        // SPAN_EXCLUSIVE_EXCLUSIVE.
        int len = text.length();
        for (Object tag : tags) {
            if (len > 0) {
                text.setSpan(tag, 0, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                text.removeSpan(tag);
            }
        }
    }

    /**
     * Today's date in the default time zone with hour, minute and second set to zero.
     */
    private static Calendar getTodayAtMidnight() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);

        return c;
    }

    /**
     * Adds the hour count to that midnight, so 18 gives 18:00 today.
     */
    private static Calendar getTodayAtHour(int hourInTwentyFourFormat) {
        Calendar c = getTodayAtMidnight();
        c.add(Calendar.HOUR_OF_DAY, hourInTwentyFourFormat);
        return c;
    }
}
