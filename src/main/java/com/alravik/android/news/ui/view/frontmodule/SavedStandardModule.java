/*
 * Builds a saved-article card for a single Content and routes taps on it to a ModuleClickListener.
 * getView maps the content to a light-themed view model of the saved-content front type and binds
 * it to a new SavedArticle. It then attaches content, share and save click handlers. Each handler
 * reads the listener field when the tap happens, so a listener set after getView still gets
 * events, and taps are dropped while the field is null.
 */
package com.alravik.android.news.ui.view.frontmodule;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import com.alravik.android.content.news.articles.entities.Content;
import com.alravik.android.news.features.base.view.Front;
import com.alravik.android.news.features.base.front.FrontContentViewModel;
import com.alravik.android.news.ui.view.SavedArticle;
import com.alravik.android.news.features.base.utils.IconStatusUpdateRegistrationListener;

/**
 * Represents a saved article module.
 */
public class SavedStandardModule extends Front.FrontModule {
    private Content content;

    /**
     * May stay null; every click handler checks it before calling.
     */
    private ModuleClickListener moduleClickListener;

    public SavedStandardModule(Content content,
                        IconStatusUpdateRegistrationListener iconStatusUpdateRegistrationListener) {
        this.content = content;
    }

    public void setModuleClickListener(ModuleClickListener moduleClickListener) {
        this.moduleClickListener = moduleClickListener;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public View getView(ViewGroup container) {
        SavedArticle frontArticle = new SavedArticle(container.getContext());

        // Section inputs are passed as null; the accent color carried by this view model is
        // applied before setData binds the rest.
        FrontContentViewModel viewModel = FrontContentViewModel.Mapper.map(content, null, null, container.getContext(), FrontContentViewModel.Theme.THEME_LIGHT, FrontContentViewModel.FrontType.SAVED_CONTENT);
        frontArticle.setAccentColor(viewModel.accentColor);
        frontArticle.setData(viewModel, null, null);
        frontArticle.setContentClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (moduleClickListener != null) {
                    // Reports the module's current front position, the fixed "standard"
                    // placeholder, and null section and module names.
                    moduleClickListener.onContentClicked(content, v, getPosition(), null, "standard", null);
                }
            }
        });
        frontArticle.setShareClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (moduleClickListener != null) {
                    moduleClickListener.onShareClicked(content, v);
                }
            }
        });
        frontArticle.setSaveClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (moduleClickListener != null) {
                    moduleClickListener.onSaveClicked(content, v);
                }
            }
        });

        return frontArticle;
    }

    /**
     * The same Content instance that the click handlers pass to the listener.
     */
    public Content getContent() {
        return content;
    }

    @Override
    public void update(Context applicationContext) {
        // getView builds a new card each time, so there is nothing to refresh.
    }
}
