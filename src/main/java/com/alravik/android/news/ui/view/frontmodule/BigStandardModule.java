package com.alravik.android.news.ui.view.frontmodule;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.alravik.android.content.news.articles.entities.Content;
import com.alravik.android.news.features.base.front.FrontContentViewModel;
import com.alravik.android.news.features.base.utils.IconStatusUpdateRegistrationListener;
import com.alravik.android.news.features.base.view.Front;
import com.alravik.android.news.features.front.view.AssetCardLargeView;

/**
 * Full-width standard card of the older fronts: poster, headline, brief and metadata of one
 * content. Builds a new card on every getView call.
 */
public class BigStandardModule extends Front.FrontModule {
    private final Content content;
    private final IconStatusUpdateRegistrationListener iconStatusUpdateRegistrationListener;
    /** The section reported with content clicks; may be null. */
    private final String sectionName;
    /** May stay null; clicks are dropped until it is set. */
    private ModuleClickListener moduleClickListener;

    public BigStandardModule(Content content,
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
        AssetCardLargeView card = new AssetCardLargeView(container.getContext());
        FrontContentViewModel viewModel = FrontContentViewModel.Mapper.map(content, null, null, container.getContext(),
                FrontContentViewModel.Theme.THEME_LIGHT, FrontContentViewModel.FrontType.HOME);
        card.setData(viewModel, "16_9", iconStatusUpdateRegistrationListener);

        card.setContentClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (moduleClickListener != null) {
                    // The position is read at click time, so a later setPosition counts.
                    moduleClickListener.onContentClicked(content, v, getPosition(), sectionName, "bigstandard", null);
                }
            }
        });
        card.setSaveClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (moduleClickListener != null) {
                    moduleClickListener.onSaveClicked(content, v);
                }
            }
        });
        return card;
    }

    @Override
    public void update(Context applicationContext) {
        // getView builds a new card each time, so there is nothing to refresh.
    }
}
