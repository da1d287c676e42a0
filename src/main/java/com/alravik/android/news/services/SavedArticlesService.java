/*
 * Updates the saved-articles file from intent extras carrying its path, a SaveType and a
 * SavedArticles set. ADD and REMOVE first load the current file through
 * NewsContent.loadContentArray and merge into it in a retriever callback, while SAVE writes the
 * given set straight to the path. After each write, every registered listener gets the callback
 * matching the save type; a failed load writes nothing and calls no listener.
 */
package com.alravik.android.news.services;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;

import com.alravik.android.core_networking.ContentRetrievalListener;
import com.alravik.android.content.news.articles.NewsContent;
import com.alravik.android.content.news.articles.entities.Content;
import com.alravik.android.news.R;
import com.alravik.android.news.entities.SavedArticles;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SavedArticlesService extends IntentService {

    private static final String SAVED_ARTICLES_SERVICE_TAG = "SavedArticlesService";

    /**
     * Static so registrations outlive each service instance; the copy-on-write list lets listeners
     * be added or removed while a notification loop iterates.
     */
    private static final List<SavedArticleListener> savedArticleListeners = new CopyOnWriteArrayList<>();

    /**
     * Registers a listener told, on the service's worker thread, of each change written to the
     * saved-articles file.
     */
    public static void addSavedArticleListener(SavedArticleListener listener) {
        // Null and already-registered listeners are skipped, so each listener gets one callback
        // per change.
        if (listener != null && !savedArticleListeners.contains(listener)) {
            savedArticleListeners.add(listener);
        }
    }

    public static void removeSavedArticlesListener(SavedArticleListener listener) {
        savedArticleListeners.remove(listener);
    }

    public SavedArticlesService() {
        super(SAVED_ARTICLES_SERVICE_TAG);
        // If the process dies before onHandleIntent returns, the system restarts the service and
        // delivers the same intent again.
        setIntentRedelivery(true);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Bundle dataBundle = intent.getExtras();
        final Boolean articleFromWear = intent.getBooleanExtra("ARTICLE_FROM_WEAR", false);
        final long savedArticleId = intent.getLongExtra("SAVED_ARTICLE_ID", 0);

        final String savedArticlesTagFilePath = dataBundle.getString("SAVED_ARTICLES_TAG_FILE_NAME");

        SaveType saveType = (SaveType) dataBundle.getSerializable("SAVED_ARTICLES_SAVE_TYPE");

        SavedArticles savedArticles =
                (SavedArticles) dataBundle.getSerializable("SAVED_ARTICLES_TAG_ARRAY_NAME");

        // Without a set or a save type the intent is dropped, with no write and no callback.
        if (savedArticles == null || saveType == null) return;

        switch (saveType) {
            case ADD:
                // First check, on the incoming set alone: with a limit of 10, an incoming set of
                // 10 is dropped before the file is read. The merged total is checked again in
                // AddSavedArticlesRetriever.
                if (isSavedArticlesSpaceAvailable(savedArticles)) {
                    NewsContent.loadContentArray(savedArticlesTagFilePath, new AddSavedArticlesRetriever(savedArticlesTagFilePath, savedArticles,
                            getResources().getInteger(R.integer.maxSavedArticles)));
                }
                break;
            case REMOVE:
                NewsContent.loadContentArray(savedArticlesTagFilePath, new RemoveSavedArticlesRetriever(savedArticlesTagFilePath, savedArticles));
                break;
            // Reached for SAVE: the given set is written as the file's content and listeners get
            // onChange.
            default:
                NewsContent.putContentFile(savedArticlesTagFilePath, savedArticles.toArray(), true);
                for (SavedArticleListener listener : savedArticleListeners) {
                    listener.onChange(savedArticles);
                }
        }
    }

    private boolean isSavedArticlesSpaceAvailable(SavedArticles savedArticles) {
        return savedArticles.size() < getResources().getInteger(R.integer.maxSavedArticles);
    }

    public enum SaveType {SAVE, ADD, REMOVE}

    /**
     * Told of the articles added to, removed from, or written over the saved-articles file.
     */
    public interface SavedArticleListener {
        void onAdd(SavedArticles savedArticles);

        void onRemove(SavedArticles savedArticles);

        void onChange(SavedArticles savedArticles);
    }

    /**
     * Deletes the requested ids from the loaded file contents, writes the rest back, then passes
     * the requested set, not the remaining one, to onRemove.
     */
    private static class RemoveSavedArticlesRetriever implements ContentRetrievalListener<Content[]> {

        private Content[] savedArticlesToRemove;
        private SavedArticles removedArticles;
        private String url;

        RemoveSavedArticlesRetriever(String url, SavedArticles savedArticles) {
            // The requested items are taken as an array when the retriever is built, before the
            // load runs.
            savedArticlesToRemove = savedArticles.toArray();
            removedArticles = savedArticles;
            this.url = url;
        }

        @Override
        public void onResponse(Content[] data) {
            SavedArticles retrievedSavedArticles = SavedArticles.getInstance(data);
            for (Content savedArticle : savedArticlesToRemove) {
                retrievedSavedArticles.remove(savedArticle.getId());
            }
            NewsContent.putContentFile(url, retrievedSavedArticles.toArray(), true);
            for (SavedArticleListener listener : savedArticleListeners) {
                listener.onRemove(removedArticles);
            }
        }

        @Override
        public void onError(Exception e) {
            //Nothing to do here
        }
    }

    /**
     * Puts each requested article into the loaded set under its id, and writes only if the merged
     * size stays within maxSavedArticles.
     */
    private static class AddSavedArticlesRetriever implements ContentRetrievalListener<Content[]> {

        private Content[] savedArticlesToAdd;
        private int maxSavedArticles;
        private SavedArticles addedArticles;
        private String url;

        AddSavedArticlesRetriever(String url, SavedArticles savedArticles, int maxSavedArticles) {
            savedArticlesToAdd = savedArticles.toArray();
            addedArticles = savedArticles;
            this.url = url;
            this.maxSavedArticles = maxSavedArticles;
        }

        @Override
        public void onResponse(Content[] data) {
            SavedArticles retrievedSavedArticles = SavedArticles.getInstance(data);
            for (Content savedArticle : savedArticlesToAdd) {
                retrievedSavedArticles.put(savedArticle.getId(), savedArticle);
            }
            // Over the limit, nothing is written and no listener is told: with a limit of 10, a
            // file of 9 plus 2 new ids gives 11 and the add is dropped.
            if (retrievedSavedArticles.size() > maxSavedArticles) {
                return;
            }
            NewsContent.putContentFile(url, retrievedSavedArticles.toArray(), true);
            for (SavedArticleListener listener : savedArticleListeners) {
                listener.onAdd(addedArticles);
            }
        }

        @Override
        public void onError(Exception e) {
            //Nothing to do here
        }
    }
}
