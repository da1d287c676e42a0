/*
 * Keeps the app-wide list of saved article ids as static state around one SavedArticles instance.
 * onAppStartUp must run first: it stores the application context and the bookmark sync service,
 * reads the limit from resources and seeds the list from stored asset ids. Each change then writes
 * the list through SavedArticlesManager and sets hasNewChanges. When remote sync is enabled,
 * single adds, removes and clears are also sent to the sync service. refreshIconSet consumes the
 * flag to redraw the registered save icons.
 */
package com.alravik.android.news.features.saved;

import android.content.Context;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.alravik.android.content.news.articles.NewsContent;
import com.alravik.android.content.utils.prefs.PreferencesManager;
import com.alravik.android.news.R;
import com.alravik.android.news.features.base.utils.SavedArticlesManager;
import com.alravik.android.news.features.base.view.SavedArticleIcon;
import com.alravik.android.news.features.configuration.ApplicationConfiguration;
import com.alravik.android.news.utils.GupBucketSyncApiService;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class SavedContent implements Serializable {

    private static final long serialVersionUID = 4400236143337387750L;

    private static final SavedArticles savedArticles = SavedArticles.getInstance();

    /**
     * Set by mutations and cleared by refreshIconSet or setHasNewChanges(false), so icons redraw
     * once per batch of changes.
     */
    static boolean hasNewChanges = false;

    /** Marks (or clears) pending saved-state changes. */
    public static void setHasNewChanges(boolean hasNewChanges) {
        SavedContent.hasNewChanges = hasNewChanges;
    }

    private static Context appContext;

    private static GupBucketSyncApiService gupBucketSyncApiService;

    /**
     * Public and mutable, and zero until onAppStartUp reads it. Before then putAll adds nothing
     * and isSavedArticlesSpaceAvailable always returns false.
     */
    public static int maxSavedArticles;

    private SavedContent() {
    }

    public static void onAppStartUp(Context context,
                                    GupBucketSyncApiService gupBucketSyncApiService) {
        // Stores the application context rather than the one passed in, so this static field does
        // not keep an activity alive.
        SavedContent.appContext = context.getApplicationContext();
        SavedContent.gupBucketSyncApiService = gupBucketSyncApiService;

        maxSavedArticles = appContext.getResources().getInteger(R.integer.maxSavedArticles);
        List<String> assetIds = NewsContent.getAssetIds(context);

        /*
          if there are more saved asset ids than maxSavedArticles, keep only the last ones.
          the most recent asset id is at the end
         */
        int contentsFromBundleSize = assetIds.size();
        if (contentsFromBundleSize > maxSavedArticles) {
            // Example: with 30 stored ids and a limit of 25, fromIndex is 5 and the kept view
            // holds indexes 5 to 29, the 25 newest ids.
            int fromIndex = contentsFromBundleSize - maxSavedArticles; // fromIndex is the first index to be retained
            int toIndex = contentsFromBundleSize;
            assetIds = assetIds.subList(fromIndex, toIndex);
        }
        // Seeding neither sets hasNewChanges nor writes back; the trimmed list is persisted only
        // on the next save.
        savedArticles.setSavedArticlesIds(assetIds);
    }

    public static SavedArticles getSavedArticles() {
        return savedArticles;
    }

    public static void save() {
        SavedArticlesManager.saveSavedArticles(savedArticles, appContext);
    }

    public static int size() {
        return savedArticles.size();
    }

    public static boolean containsKey(String assetId) {
        return savedArticles.containsKey(assetId);
    }

    /**
     * An empty list is left alone: nothing is written, flagged or sent to the sync service.
     */
    public static void clear() {
        if (savedArticles != null) {
            if (savedArticles.size() > 0) {
                savedArticles.clear();
                save();
                hasNewChanges = true;
                if (ApplicationConfiguration.getAppConfig().getGupSyncEnabled()) {
                    gupBucketSyncApiService.clearBookmarks();
                }
            }
        }
    }

    public static void put(String assetId) {
        // Writes and flags even when the id was already present, because put's return value is
        // ignored here. The limit is not checked here either.
        savedArticles.put(assetId);
        save();
        hasNewChanges = true;
        PreferencesManager.setHasEverSaved(appContext);
        if (ApplicationConfiguration.getAppConfig().getGupSyncEnabled()) {
            gupBucketSyncApiService.addBookmark(assetId);
        }
    }
    /**
     * Adds the given asset ids until maxSavedArticles is reached and writes only once,
     * without syncing them to the bookmark service.
     *
     * @param assetIdsToPut asset ids to add
     */
    public static void putAll(Collection<String> assetIdsToPut) {
        for (String id : assetIdsToPut) {
            // The limit is checked before each add, so the loop stops once the list is full and
            // the remaining ids are dropped.
            if (savedArticles.size() >= maxSavedArticles) {
                break;
            }

            // Only ids that put reports as newly added raise the flag. A flag already set before
            // this call also triggers the save below.
            if (savedArticles.put(id)) {
                hasNewChanges = true;
            }
        }
        if (hasNewChanges) {
            save();
            PreferencesManager.setHasEverSaved(appContext);
        }
    }

    public static void remove(String assetId) {
        savedArticles.remove(assetId);
        save();
        hasNewChanges = true;
        if (ApplicationConfiguration.getAppConfig().getGupSyncEnabled()) {
            gupBucketSyncApiService.removeBookmark(assetId);
        }
    }

    public static boolean isSavedArticlesSpaceAvailable(Context context) {
        boolean isSpaceAvailable = true;

        // Once size reaches maxSavedArticles, shows a long toast naming the limit and returns
        // false.
        if (!(size() < maxSavedArticles)) {
            isSpaceAvailable = false;
            Toast.makeText(
                    context
                    , context.getString(R.string.max_saved_articles_message, maxSavedArticles)
                    , Toast.LENGTH_LONG).show();
        }
        return isSpaceAvailable;
    }

    public static boolean isFavorite(String uniqueIdentifier) {
        return containsKey(uniqueIdentifier);
    }

    /**
     * When selected, shows the filled icon and the remove title. Otherwise it picks the outline
     * icon by theme (black for dark, white for light) with the add title. A null item is ignored.
     */
    public static void setFavoriteMenuItem(Context context, MenuItem item, boolean selected, boolean isDarkTheme) {
        if (item != null) {
            if (selected) {
                item.setIcon(
                        ContextCompat.getDrawable(context
                                .getApplicationContext(), R.drawable.ic_fave_on));
                item.setTitle(
                        context.getResources().getString(R.string.menu_action_favorites_remove));

            } else {
                if (isDarkTheme) {
                    item.setIcon(
                            ContextCompat.getDrawable(context
                                    .getApplicationContext(), R.drawable.ic_fave_off_black));
                } else {
                    item.setIcon(
                            ContextCompat.getDrawable(context
                                    .getApplicationContext(), R.drawable.ic_fave_off_white));
                }

                item.setTitle(
                        context.getResources().getString(R.string.menu_action_favorites_add));
            }
        }
    }

    public static void refreshIconSet(Set<WeakReference<SavedArticleIcon>> iconSet) {

        if (hasNewChanges && iconSet != null) {
            // The flag is cleared before the walk, so the set is visited once per batch of
            // changes. A null set leaves the flag raised.
            hasNewChanges = false;
            Iterator<WeakReference<SavedArticleIcon>> iconIter = iconSet.iterator();
            while (iconIter.hasNext()) {
                WeakReference<SavedArticleIcon> ref = iconIter.next();
                SavedArticleIcon icon = ref.get();
                if (icon != null) {
                    icon.updateImage();

                } else {
                    // Drops references whose icon has been collected. Removal goes through the
                    // iterator so the set is not modified mid-iteration.
                    iconIter.remove();
                }
            }
        }
    }
}
