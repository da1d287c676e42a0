package com.alravik.android.news.features.base.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.alravik.android.news.features.saved.SavedContent;

/**
 * Bookmark icon of one article: shows the saved or the unsaved image, as the saved-articles store
 * holds the article or not.
 */
public class SavedArticleIcon extends AppCompatImageView {
    private String assetId;
    private int savedRes;
    private int unsavedRes;

    public SavedArticleIcon(Context context) {
        super(context);
    }

    public SavedArticleIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(String assetId, int savedRes, int unsavedRes, String title) {
        this.assetId = assetId;
        this.savedRes = savedRes;
        this.unsavedRes = unsavedRes;
        setContentDescription(title);
        updateImage();
    }

    public void updateImage() {
        if (assetId != null) {
            setImageResource(SavedContent.containsKey(assetId) ? savedRes : unsavedRes);
        }
    }
}
