package com.alravik.android.news.ui.view;

import android.content.Context;

import com.android.volley.toolbox.ImageLoader;
import com.alravik.android.news.R;
import com.alravik.android.news.features.base.front.FrontContentViewModel;
import com.alravik.android.news.features.base.utils.IconStatusUpdateRegistrationListener;
import com.alravik.android.news.features.saved.SavedContent;

/**
 * Front card of a saved article, whose save icon flips between saved and unsaved when tapped.
 */
public class SavedArticle extends FrontArticle {
    private String articleId;
    private boolean saved;

    public SavedArticle(Context context) {
        super(context);
    }

    @Override
    public void setData(FrontContentViewModel model, ImageLoader imageLoader, IconStatusUpdateRegistrationListener iconStatusUpdateRegistrationListener) {
        super.setData(model, imageLoader, iconStatusUpdateRegistrationListener);
        articleId = model.id;
        saved = model.id != null && SavedContent.containsKey(model.id);
    }

    /**
     * Shows the other state for the article this card holds; another id leaves the card as it is.
     */
    public void toggleSavedState(String id) {
        if (id != null && id.equals(articleId)) {
            saved = !saved;
            saveIcon.setImageResource(saved ? R.drawable.ic_fave_on : R.drawable.ic_fave_off_gray);
        }
    }
}
