package com.alravik.android.news.ui.activity;

import android.content.Context;

import com.alravik.android.content.news.articles.ContentApiKt;
import com.alravik.android.content.news.articles.entities.Content;
import com.alravik.android.core_networking.ContentRetrievalListener;
import com.alravik.android.core_networking.ContentRetriever;
import com.alravik.android.news.features.configuration.ApiEnvironmentManager;
import com.alravik.android.news.features.saved.SavedContent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Loads the saved contents for the older saved screens and hands them to the screen, leaving out
 * ids that no longer load. The screen is held weakly, so a load still running does not keep a
 * closed screen alive.
 */
final class SavedContentsLoader implements ContentRetrievalListener<List<Content>> {

    /** A screen that shows the saved contents, or an error with a retry. */
    interface Screen {
        void updateData(List<Content> savedContents);

        void showError();
    }

    private final WeakReference<Screen> ref;

    private SavedContentsLoader(Screen screen) {
        ref = new WeakReference<>(screen);
    }

    /**
     * The saved ids are kept oldest first; their contents are loaded newest first and shown when
     * they arrive. With nothing saved the screen gets the empty list at once.
     */
    static void load(Context context, Screen screen) {
        List<String> reversedIds = SavedContent.getSavedArticles().getSavedArticlesIds();
        Collections.reverse(reversedIds);
        if (reversedIds.isEmpty()) {
            screen.updateData(new ArrayList<Content>());
        } else {
            ContentApiKt.loadContentsList(ApiEnvironmentManager.isProduction(context), reversedIds, ContentApiKt.getDefaultSiteCode(), ContentRetriever.CachePolicy.PREFER_FRESH, -1L, true, false, new SavedContentsLoader(screen));
        }
    }

    @Override
    public void onResponse(List<Content> contents) {
        Screen screen = ref.get();
        if (screen != null) {
            List<Content> savedContents = new ArrayList<>();
            for (Content content : contents) {
                if (content != null) {
                    savedContents.add(content);
                }
            }
            screen.updateData(savedContents);
        }
    }

    @Override
    public void onError(Exception e) {
        Screen screen = ref.get();
        if (screen != null) {
            screen.showError();
        }
    }
}
