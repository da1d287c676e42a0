/*
 * A started service that refreshes one home-screen widget per start command: the intent names a
 * section and a widget id. A FeedPreloader loads that section's top-headline front with strict
 * freshness, keeps text items only, and preloads a 140 by 105 thumbnail for each lead image it
 * finds. Once every image callback has arrived, or when there are no images, it broadcasts
 * WIDGET_DONE_UPDATING with the section and widget id. An empty feed or a feed error broadcasts
 * the widget provider's did-not-finish action instead. Each preloader removes itself from
 * sectionPreloaders when it ends, and the service stops once that list is empty; onDestroy cancels
 * whatever is still pending.
 */
package com.alravik.android.news.ui.widget;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import com.alravik.android.content.CancelableRequest;
import com.alravik.android.core_networking.ContentRetrievalListener;
import com.alravik.android.core_networking.ContentRetriever;
import com.alravik.android.content.ImageRetriever;
import com.alravik.android.content.nav.entities.NavModule;
import com.alravik.android.content.news.articles.ContentApiKt;
import com.alravik.android.content.news.articles.NewsContent;
import com.alravik.android.content.news.articles.entities.Article;
import com.alravik.android.content.news.articles.entities.Asset;
import com.alravik.android.content.news.articles.entities.Content;
import com.alravik.android.content.news.articles.entities.ContentFeed;
import com.alravik.android.news.R;
import com.alravik.android.news.features.base.utils.AppUpdater;
import com.alravik.android.news.utils.NewsUiHelper;
import com.alravik.android.news.features.base.utils.UrlProducer;
import com.alravik.android.news.features.configuration.ApiEnvironmentManager;
import com.prideria.android.news.ui.widget.PrideRiaWidgetProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs as a background service that retrieves the latest articles from the server and then
 * populates them into a widget for the selected section.
 */
public class WidgetUpdateService extends Service {

    /**
     * downloadComplete sends it with the sectionIdName and widgetId extras, the same keys this
     * service reads from its start intent.
     */
    public static final String WIDGET_DONE_UPDATING = "WIDGET_DONE_UPDATING"; //used as an action

    private static final String LOGGING_TAG = WidgetUpdateService.class.getSimpleName();

    //the only kind of content allowed to be shown on the widget, currently
    public static final Content.ContentType[] WIDGET_ALLOWED_TYPES = {Content.ContentType.TEXT};
    /**
     * Holds one entry per start command still in flight; its size decides when stopSelfIfDone
     * stops the service.
     */
    private ArrayList<FeedPreloader> sectionPreloaders = new ArrayList<>();

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is driven only by start commands.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);

        Bundle extras = intent.getExtras();

        // Try to update the app
        AppUpdater.tryAppUpdate(getApplicationContext());

        NavModule section = null;
        // Stays 0 when the intent carries no extras.
        int widgetId = 0;

        // The section is looked up by name in the bundled navigation config; missing extras or an
        // unknown name leave it null.
        if (extras != null) {
            // load the module that we need
            section = NewsContent.getNavigation(getApplicationContext(), R.raw.nav_config, null)
                    .getModuleByName(extras.getString("sectionIdName"));
            widgetId = extras.getInt("widgetId");
        }

        // A valid section switches to START_REDELIVER_INTENT, so a killed service is restarted
        // with the same intent. When the section is missing, the compatibility-sticky default is
        // kept and the service stops once no other refresh is in flight.
        int result = START_STICKY_COMPATIBILITY;

        if (section == null) {
            Toast.makeText(this, "There was an error retrieving articles for widget", Toast.LENGTH_LONG).show();
            Log.e(LOGGING_TAG, "section is NULL, stopping service");
            stopSelfIfDone();
        } else {
            result = START_REDELIVER_INTENT;
            Log.v(LOGGING_TAG, "onStartCommand(): refreshing articles for section " + section.getDisplayName() + " and widgetID = " + widgetId);
            // start returns the preloader itself, so it can be tracked and started in one step.
            sectionPreloaders.add(new FeedPreloader(section, widgetId).start());
        }

        return result;
    }

    @Override
    public void onDestroy() {
        Log.v(LOGGING_TAG, "onDestroy() - canceling any pending article requests");
        // Stops the feed and image loads of every tracked preloader before the service goes away.
        cancelRequests();
        super.onDestroy();
    }

    /**
     * Cancels the requests of each preloader, then empties the list, so later checks see no work
     * left.
     */
    public void cancelRequests() {
        for (FeedPreloader feedPreloader : sectionPreloaders) {
            feedPreloader.cancel();
        }

        sectionPreloaders.clear();
    }

    /**
     * Called once per preloader when its images are settled; it broadcasts the result, removes the
     * preloader and stops the service if no other refresh remains.
     */
    private void downloadComplete(FeedPreloader feedPreloader) {
        //say we want to update the widget.
        Intent intenter = new Intent();
        intenter.setAction(WIDGET_DONE_UPDATING);

        Bundle b = new Bundle();
        b.putString("sectionIdName", feedPreloader.getSection().getName());
        b.putInt("widgetId", feedPreloader.getWidgetId()); // Identifying the appwidget instance
        intenter.putExtras(b);

        sendBroadcast(intenter);

        Log.v(LOGGING_TAG, "Received signal that all images are downloaded for section = " + feedPreloader.getSection().getName() + ". Going to stopSelf now");

        sectionPreloaders.remove(feedPreloader);
        stopSelfIfDone();
    }

    /**
     * Reports failure for the preloader's widget only, then removes it in the same way as a
     * success.
     */
    private void downloadFailed(FeedPreloader feedPreloader) {
        Log.e(LOGGING_TAG, "EXCEPTION: There was an error retrieving news for widget section = . going to send broadcast that this request is done");
        Intent broadcastIntent = new Intent();
        broadcastIntent.setAction(PrideRiaWidgetProvider.WIDGET_SERVICE_DID_NOT_FINISH);
        broadcastIntent.putExtra("widgetId", feedPreloader.getWidgetId());
        sendBroadcast(broadcastIntent);


        sectionPreloaders.remove(feedPreloader);
        stopSelfIfDone();
    }

    private void stopSelfIfDone() {
        // Other widgets' refreshes may still be running, so the service stops only when the list
        // is empty.
        if (sectionPreloaders.size() < 1) {
            stopSelf();
        }
    }

    /**
     * Carries one section and widget through the feed load and the image loads; its callbacks
     * reach the service through downloadComplete and downloadFailed.
     */
    private class FeedPreloader {
        private NavModule section;
        private int widgetId;
        private CancelableRequest activeRequest;
        private ArrayList<CancelableRequest> imageRequests = new ArrayList<>();
        private ArticlesRetrievalListener articlesListener = new ArticlesRetrievalListener();
        private ImageRetrievalListener imageListener = new ImageRetrievalListener();

        /**
         * Counts image loads still awaited: raised once per URL in handleArticles and lowered once
         * per image callback.
         */
        private int imageRequestCounter;

        public FeedPreloader(NavModule section, int widgetId) {
            this.section = section;
            this.widgetId = widgetId;
        }

        public NavModule getSection() {
            return section;
        }

        public int getWidgetId() {
            return widgetId;
        }

        /**
         * Cancels any earlier feed request so that only one is active, then loads the front for
         * the section's top-headline module, bypassing stale cache.
         */
        public FeedPreloader start() {

            // Cancel any running requests
            if (activeRequest != null) {
                activeRequest.cancel();
            }

            Log.v(LOGGING_TAG, "loading articles for section " + section.getName());
            activeRequest = ContentApiKt.loadFront(ApiEnvironmentManager.isProduction(getApplicationContext()),
                    UrlProducer.getModuleId(getApplicationContext(), section.getTopHeadlines()), articlesListener, null,
                    ContentRetriever.CachePolicy.STRICT_FRESHNESS);

            return this;
        }

        /**
         * Cancels the feed request and each image request, so no more callbacks are expected from
         * them.
         */
        public void cancel() {
            if (activeRequest != null) {
                activeRequest.cancel();
            }

            activeRequest = null;

            for (CancelableRequest request : imageRequests) {
                request.cancel();
            }

            imageRequests.clear();
        }

        public void handleArticles(ContentFeed articles) {
            // Needs at least one item. An empty feed is reported as a
            // failure.
            if (articles != null && articles.getContents() != null && articles.getContents().size() > 0) {

                // Keeps only WIDGET_ALLOWED_TYPES, currently text, and the cast below relies on
                // each kept item being an Article.
                List<Content> articleList = NewsUiHelper.filterHeadlines(articles.getContents(), WIDGET_ALLOWED_TYPES);

                List<String> imageUrls = new ArrayList<>();
                for (int i = 0; i < articleList.size(); i++) {

                    Article a = (Article) articleList.get(i);
                    Asset thumbnailAsset = a.getLeadAsset();

                    if (thumbnailAsset != null) {
                        // Only lead assets that yield a 4x3 URL count; of 5 articles with 3 such
                        // URLs, the counter becomes 3 and three loads start.
                        String url = NewsUiHelper.get4x3ImageUrl(thumbnailAsset);
                        Log.v(LOGGING_TAG, "grabbing FirstImageURL for index " + i + "  : url = " + url);
                        if (url != null) {
                            imageUrls.add(url);
                            this.imageRequestCounter++;
                        }
                    }
                }

                // nothing to wait for when no article has an image
                if (imageUrls.isEmpty()) {
                    downloadComplete(this);
                    return;
                }

                for (String url : imageUrls) {
                    // 140 by 105 keeps the 4:3 ratio; each request is kept so cancel can stop it.
                    imageRequests.add(ImageRetriever.loadImage(url, 140, 105, imageListener));
                }
            } else {
                Log.e(LOGGING_TAG, "WidgetArticlesRestClientResponseHandle:, received a callback, but articles contents were empty");
                downloadFailed(this);
            }
        }

        /**
         * The bitmap itself is unused here; each callback counts one image as settled. With the
         * counter at 3, the third callback brings it to 0 and completes; the counter never goes
         * below zero.
         */
        public void handleBitmap(Bitmap bitmap) {
            if (imageRequestCounter > 0) {
                imageRequestCounter--;
            }

            if (imageRequestCounter == 0) {
                downloadComplete(this);
            }
        }

        /**
         * Stops any image loads already started before reporting failure.
         */
        public void handleError(Exception e) {
            cancel();
            downloadFailed(this);
        }

        private class ImageRetrievalListener implements ContentRetrievalListener<Bitmap> {
            @Override
            public void onResponse(Bitmap data) {
                handleBitmap(data);
            }

            @Override
            public void onError(Exception e) {
                // A failed image counts as settled, so one bad URL does not hold up the widget
                // update.
                handleBitmap(null);
            }
        }

        private class ArticlesRetrievalListener implements ContentRetrievalListener<ContentFeed> {
            @Override
            public void onResponse(ContentFeed data) {
                handleArticles(data);
            }

            @Override
            public void onError(Exception e) {
                // A failed feed load fails the whole refresh for this widget.
                handleError(e);
            }
        }
    }
}
