package com.alravik.android.news.services;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;

import com.alravik.android.content.ContentRetrievalListener;
import com.alravik.android.content.news.articles.NewsContent;
import com.alravik.android.content.news.articles.entities.Content;
import com.alravik.android.news.R;
import com.alravik.android.news.entities.SavedArticles;

/**
 * Applies add, remove or overwrite changes to the saved-articles file. IntentService runs each
 * intent in turn on one worker thread.
 */
public class SavedArticlesService extends IntentService {

    private static final String SAVED_ARTICLES_SERVICE_TAG = "SavedArticlesService";

    public SavedArticlesService() {
        super(SAVED_ARTICLES_SERVICE_TAG);
        // If the process dies before onHandleIntent returns, the intent is delivered again rather
        // than dropped.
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

        // Without the article set or the operation there is nothing to apply, so the intent is
        // ignored.
        if (savedArticles == null || saveType == null) return;

        switch (saveType) {
            // Reads the stored list, merges in the given articles and writes the result back.
            // Nothing is loaded when no space is left.
            case ADD:
                if (isSavedArticlesSpaceAvailable(savedArticles)) {
                    NewsContent.loadContentArray(savedArticlesTagFilePath, new AddSavedArticlesRetriever(savedArticlesTagFilePath, savedArticles));
                }
                break;
            case REMOVE:
                // Reads the stored list, drops the given articles by id and writes the result
                // back.
                NewsContent.loadContentArray(savedArticlesTagFilePath, new RemoveSavedArticlesRetriever(savedArticlesTagFilePath, savedArticles));
                break;
            default:
                // SAVE, and any other value, overwrites the file with exactly the given articles.
                NewsContent.putContentArray(savedArticlesTagFilePath, savedArticles.toArray(), true);
        }
    }

    private boolean isSavedArticlesSpaceAvailable(SavedArticles savedArticles) {
        // The limit is compared with the size of the set carried in the intent.
        return savedArticles.size() < getResources().getInteger(R.integer.maxSavedArticles);
    }

    public enum SaveType {SAVE, ADD, REMOVE}

    private static class RemoveSavedArticlesRetriever implements ContentRetrievalListener<Content[]> {

        private Content[] savedArticlesToRemove;
        private String url;

        RemoveSavedArticlesRetriever(String url, SavedArticles savedArticles) {
            savedArticlesToRemove = savedArticles.toArray();
            this.url = url;
        }

        @Override
        public void onResponse(Content[] data) {
            // If the load fails, onError runs instead, and the stored file keeps its contents.
            SavedArticles retrievedSavedArticles = SavedArticles.getInstance(data);
            for (Content savedArticle : savedArticlesToRemove) {
                retrievedSavedArticles.remove(savedArticle.getId());
            }
            NewsContent.putContentArray(url, retrievedSavedArticles.toArray(), true);
        }

        @Override
        public void onError(Exception e) {
            //Nothing to do here
        }
    }

    private static class AddSavedArticlesRetriever implements ContentRetrievalListener<Content[]> {

        private Content[] savedArticlesToAdd;
        private String url;

        AddSavedArticlesRetriever(String url, SavedArticles savedArticles) {
            savedArticlesToAdd = savedArticles.toArray();
            this.url = url;
        }

        @Override
        public void onResponse(Content[] data) {
            SavedArticles retrievedSavedArticles = SavedArticles.getInstance(data);
            for (Content savedArticle : savedArticlesToAdd) {
                // Keyed by id, so an article that is already saved is put again under the same id
                // rather than added twice.
                retrievedSavedArticles.put(savedArticle.getId(), savedArticle);
            }
            NewsContent.putContentArray(url, retrievedSavedArticles.toArray(), true);
        }

        @Override
        public void onError(Exception e) {
            //Nothing to do here
        }
    }
}
