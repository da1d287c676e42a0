package com.alravik.android.news.ui.view.frontmodule;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alravik.android.content.ImageRetriever;
import com.alravik.android.content.news.articles.entities.Content;
import com.alravik.android.news.features.base.front.FrontContentViewModel;
import com.alravik.android.news.features.base.utils.IconStatusUpdateRegistrationListener;
import com.alravik.android.news.features.base.view.Front;
import com.alravik.android.news.ui.view.FrontArticle;

/**
 * A stack of several contents in one module, such as the front's headlines: one card per content,
 * top to bottom in array order. Null entries (a queue that ran dry) are skipped. Builds a new stack
 * on every getView call.
 */
public class MultiContentModule extends Front.FrontModule {

    /**
     * SMALL stacks text-only cards (headline, time, icons); LARGE stacks cards with their images.
     */
    public enum Style {
        SMALL, LARGE
    }

    private final Content[] contents;
    private final Style style;
    private final IconStatusUpdateRegistrationListener iconStatusUpdateRegistrationListener;
    /** The section reported with content clicks; may be null. */
    private final String sectionName;
    /** May stay null; clicks are dropped until it is set. */
    private ModuleClickListener moduleClickListener;

    /**
     * A module without contents, as the first-generation fronts place it; it shows an empty
     * stack.
     */
    public MultiContentModule() {
        this(new Content[0], Style.SMALL, null, null);
    }

    public MultiContentModule(Content[] contents, Style style,
                              IconStatusUpdateRegistrationListener iconStatusUpdateRegistrationListener,
                              String sectionName) {
        this.contents = contents;
        this.style = style;
        this.iconStatusUpdateRegistrationListener = iconStatusUpdateRegistrationListener;
        this.sectionName = sectionName;
    }

    public void setModuleClickListener(ModuleClickListener moduleClickListener) {
        this.moduleClickListener = moduleClickListener;
    }

    public Content[] getContents() {
        return contents;
    }

    public Style getStyle() {
        return style;
    }

    @Override
    public View getView(ViewGroup container) {
        Context context = container.getContext();
        LinearLayout stack = new LinearLayout(context);
        stack.setOrientation(LinearLayout.VERTICAL);
        stack.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        if (style == Style.LARGE) {
            ImageRetriever.init(context);
        }

        for (int i = 0; i < contents.length; i++) {
            if (contents[i] != null) {
                stack.addView(getCardView(context, contents[i], i));
            }
        }
        return stack;
    }

    /**
     * A card for content; index is its place in the array. The factories give this module the
     * position of the last content it took, so a click reports that position less the contents
     * after this one: the five headlines report five positions in a row.
     */
    private View getCardView(Context context, final Content content, final int index) {
        FrontArticle frontArticle = new FrontArticle(context);
        FrontContentViewModel viewModel = FrontContentViewModel.Mapper.map(content, null, null, context,
                FrontContentViewModel.Theme.THEME_LIGHT, FrontContentViewModel.FrontType.HOME);
        frontArticle.setAccentColor(viewModel.accentColor);
        // Without an image loader the card hides its image.
        frontArticle.setData(viewModel, style == Style.LARGE ? ImageRetriever.createUncachedImageLoader() : null,
                iconStatusUpdateRegistrationListener);

        frontArticle.setContentClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (moduleClickListener != null) {
                    moduleClickListener.onContentClicked(content, v, getPosition() - (contents.length - 1 - index), sectionName, "multi", null);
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

    @Override
    public void update(Context applicationContext) {
        // getView builds a new stack each time, so there is nothing to refresh.
    }
}
