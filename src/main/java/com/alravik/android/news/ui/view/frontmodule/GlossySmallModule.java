package com.alravik.android.news.ui.view.frontmodule;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.alravik.android.content.news.articles.entities.Content;
import com.alravik.android.news.features.base.front.FrontContentViewModel;
import com.alravik.android.news.features.base.utils.IconStatusUpdateRegistrationListener;
import com.alravik.android.news.features.base.view.Front;
import com.alravik.android.news.features.base.view.FrontGlossArticle;

/**
 * Small glossy card of the single-column fronts, for photo, video and playlist content: the dark
 * card with the smallest headline size as a normal (not hero) card. Builds a new card on every
 * getView call.
 */
public class GlossySmallModule extends Front.FrontModule {
    private final Content content;
    private final IconStatusUpdateRegistrationListener iconStatusUpdateRegistrationListener;
    /** The section reported with content clicks; may be null. */
    private final String sectionName;
    /** May stay null; clicks are dropped until it is set. */
    private ModuleClickListener moduleClickListener;

    public GlossySmallModule(Content content,
                             IconStatusUpdateRegistrationListener iconStatusUpdateRegistrationListener,
                             String sectionName) {
        this.content = content;
        this.iconStatusUpdateRegistrationListener = iconStatusUpdateRegistrationListener;
        this.sectionName = sectionName;
    }

    public void setModuleClickListener(ModuleClickListener moduleClickListener) {
        this.moduleClickListener = moduleClickListener;
    }

    public Content getContent() {
        return content;
    }

    @Override
    public View getView(ViewGroup container) {
        FrontGlossArticle glossArticle = new FrontGlossArticle(container.getContext(), content);
        glossArticle.setStyle(FrontGlossArticle.VAR1);
        glossArticle.setCardType(FrontGlossArticle.NORMAL_CARD);

        FrontContentViewModel viewModel = FrontContentViewModel.Mapper.map(content, null, null, container.getContext(),
                FrontContentViewModel.Theme.THEME_DARK, FrontContentViewModel.FrontType.HOME);
        glossArticle.setData(viewModel, iconStatusUpdateRegistrationListener);

        glossArticle.setContentClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (moduleClickListener != null) {
                    moduleClickListener.onContentClicked(content, v, getPosition(), sectionName, "glossy", null);
                }
            }
        });
        glossArticle.setShareClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (moduleClickListener != null) {
                    moduleClickListener.onShareClicked(content, v);
                }
            }
        });
        glossArticle.setSaveClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (moduleClickListener != null) {
                    moduleClickListener.onSaveClicked(content, v);
                }
            }
        });
        return glossArticle;
    }

    @Override
    public void update(Context applicationContext) {
        // getView builds a new card each time, so there is nothing to refresh.
    }
}
