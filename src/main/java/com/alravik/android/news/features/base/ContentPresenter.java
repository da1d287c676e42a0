/*
 * Keeps a content item's bookmark state in step with its menu icon. onBookmarkClicked toggles the
 * item in SavedContent and tracks the change. Both public methods end by reading SavedContent
 * again and passing the result to the ContentView callback.
 */
package com.alravik.android.news.features.base;

import android.content.Context;

import com.alravik.android.content.news.articles.entities.Content;
import com.alravik.android.news.R;
import com.alravik.android.news.features.base.analytics.AnalyticsUtility;
import com.alravik.android.news.features.base.utils.SavedArticlesManager;
import com.alravik.android.news.features.saved.SavedContent;

public class ContentPresenter {

    private ContentView contentView;
    private Context context;

    public ContentPresenter(Context context, ContentView contentView){
        this.context = context;
        this.contentView = contentView;
    }

    public void onBookmarkClicked(Content content, boolean isActionBarWhite) {
        // content must be non-null, since its id is read straight away.
        String id = content.getId();

        // check if favorite
        if (SavedContent.isFavorite(id)) {
            SavedContent.remove(id);
            SavedArticlesManager.trackActionUnsaved(context);
        } else {
            // check if there is space to add an item first
            if (SavedContent.isSavedArticlesSpaceAvailable(context)) {
                AnalyticsUtility.trackGenericEvent("Saved Article", context);
                AnalyticsUtility.gaArticleSave(context, content);
                AnalyticsUtility.trackAdjustEvent(context, R.string.adjustArticleSaved);
                SavedContent.put(id);
                SavedArticlesManager.trackActionSaved(context);
            }
        }
        // The state is read back from SavedContent rather than assumed, so the icon matches what
        // is actually stored even when put was skipped.
        contentView.setFavoriteMenuItem(SavedContent.isFavorite(id) == true, isActionBarWhite);
    }

    public void initiateFavoriteMenuItem(String contentId, boolean actionBarWhite) {
        contentView.setFavoriteMenuItem(SavedContent.isFavorite(contentId) == true, actionBarWhite);
    }

    public interface ContentView
    {
        /**
         * The second argument is passed through unchanged from the caller.
         */
        void setFavoriteMenuItem(boolean isFavoriteContent, boolean isActionBarWhite);
    }

}
