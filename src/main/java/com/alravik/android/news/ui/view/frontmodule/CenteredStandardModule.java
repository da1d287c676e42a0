package com.alravik.android.news.ui.view.frontmodule;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alravik.android.content.ImageRetriever;
import com.alravik.android.content.news.articles.entities.Content;
import com.alravik.android.news.R;
import com.alravik.android.news.features.base.front.FrontContentViewModel;
import com.alravik.android.news.features.base.view.Front;
import com.alravik.android.news.ui.view.FrontArticle;

/**
 * Standard card of the older fronts with its headline centred. The image loads through an
 * uncached loader on the shared image queue. Builds a new card on every getView call.
 */
public class CenteredStandardModule extends Front.FrontModule {
    private final Content content;
    /** The section reported with content clicks; may be null. */
    private final String sectionName;
    /** May stay null; clicks are dropped until it is set. */
    private ModuleClickListener moduleClickListener;

    /**
     * A card without content, as the first-generation pattern fronts place it.
     */
    public CenteredStandardModule() {
        this(null, null);
    }

    public CenteredStandardModule(Content content, String sectionName) {
        this.content = content;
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
        Context context = container.getContext();
        FrontArticle frontArticle = new FrontArticle(context);
        FrontContentViewModel viewModel = FrontContentViewModel.Mapper.map(content, null, null, context,
                FrontContentViewModel.Theme.THEME_LIGHT, FrontContentViewModel.FrontType.HOME);
        frontArticle.setAccentColor(viewModel.accentColor);

        ImageRetriever.init(context);
        frontArticle.setData(viewModel, ImageRetriever.createUncachedImageLoader(), null);
        ((TextView) frontArticle.findViewById(R.id.older_card_title)).setGravity(Gravity.CENTER_HORIZONTAL);

        frontArticle.setContentClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (moduleClickListener != null && content != null) {
                    moduleClickListener.onContentClicked(content, v, getPosition(), sectionName, "centered", null);
                }
            }
        });
        frontArticle.setShareClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (moduleClickListener != null && content != null) {
                    moduleClickListener.onShareClicked(content, v);
                }
            }
        });
        frontArticle.setSaveClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (moduleClickListener != null && content != null) {
                    moduleClickListener.onSaveClicked(content, v);
                }
            }
        });
        return frontArticle;
    }

    @Override
    public void update(Context applicationContext) {
        // getView builds a new card each time, so there is nothing to refresh.
    }
}
