/*
 * Front gloss article view for the saved list that overlays a mask, hidden at first. When an
 * article is not saved, the mask is shown and the save icon and time are hidden. Tapping the mask
 * runs the same save listener as the icon, so the article can be saved again.
 */
package com.alravik.android.news.features.saved;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.alravik.android.news.R;
import com.alravik.android.news.features.base.front.FrontContentViewModel;
import com.alravik.android.news.features.base.utils.IconStatusUpdateRegistrationListener;
import com.alravik.android.news.features.base.view.FrontGlossArticle;

public class SavedGlossArticle extends FrontGlossArticle {
    private View.OnClickListener saveOnclickListener;
    private View mask;

    public SavedGlossArticle(Context context) {
        super(context);
        init();
    }

    public SavedGlossArticle(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SavedGlossArticle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflated with attachToRoot false and then added, so the mask becomes the last child,
        // above the article content.
        mask = inflater.inflate(R.layout.save_mask, this, false);

        mask.setVisibility(View.INVISIBLE);
        this.addView(mask);
    }

    @Override
    public void setData(FrontContentViewModel viewModel, IconStatusUpdateRegistrationListener statusUpdateRegistrationListener) {
        // Ignores the given registration listener and passes null to the base class, then
        // re-attaches the stored save listener to the mask.
        super.setData(viewModel, null);
        mask.setOnClickListener(saveOnclickListener);
    }

    @Override
    public void setSaveClickListener(OnClickListener listener) {
        super.setSaveClickListener(listener);
        saveOnclickListener = listener;
        // Keeps the listener so that later setData calls can re-attach it to the mask.
        mask.setOnClickListener(saveOnclickListener);
    }

    public void setSavedStateAppearance(boolean saved) {
        if (saved) {
            mask.setVisibility(View.INVISIBLE);
            saveIcon.setVisibility(View.VISIBLE);
            // since this article may be re-saved after unsaving
            // force icon refresh
            saveIcon.updateImage();
            time.setVisibility(VISIBLE);

        } else {
            mask.setVisibility(View.VISIBLE);
            saveIcon.setVisibility(View.INVISIBLE);
            time.setVisibility(INVISIBLE);
        }
    }

    /**
     * Reads the current saved state from SavedContent and applies it to the view.
     */
    public void toggleSavedState(String assetId){
        setSavedStateAppearance(SavedContent.containsKey(assetId));
    }
}
