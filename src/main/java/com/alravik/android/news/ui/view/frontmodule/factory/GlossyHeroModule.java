/*
 * Builds a dark-themed glossy hero card for a single content item. Every getView call creates a
 * new card and applies the optional brand logo and the style flags. It then maps the content into
 * a home-front view model and wires the content, share and save clicks to the module click
 * listener.
 */
package com.alravik.android.news.ui.view.frontmodule.factory;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.alravik.android.content.news.articles.entities.Content;
import com.alravik.android.news.features.base.view.Front;
import com.alravik.android.news.features.base.front.FrontContentViewModel;
import com.alravik.android.news.features.base.view.FrontGlossArticle;
import com.alravik.android.news.features.base.utils.IconStatusUpdateRegistrationListener;
import com.alravik.android.news.ui.view.frontmodule.ModuleClickListener;

public class GlossyHeroModule extends Front.FrontModule {
    /**
     * This is optional; when it is null, no brand logo is set on the card.
     */
    private String logoUrl;
    private ModuleClickListener moduleClickListener;
    private Content content;
    private IconStatusUpdateRegistrationListener iconStatusUpdateRegistrationListener;
    private boolean isTallCard;
    private boolean isTemplate9;
    private String templateName;

    public GlossyHeroModule(Content content, IconStatusUpdateRegistrationListener iconStatusUpdateRegistrationListener, String templateName) {
        this.content = content;
        this.iconStatusUpdateRegistrationListener = iconStatusUpdateRegistrationListener;
        this.templateName = templateName;
    }

    /**
     * The click handlers read this field when a click happens, so a listener set after getView
     * still receives clicks from cards already built.
     */
    public void setModuleClickListener(ModuleClickListener moduleClickListener) {
        this.moduleClickListener = moduleClickListener;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    /**
     * This only records the flag, which is read in getView and only has an effect when the
     * tall-card flag is off.
     */
    public void isTemplate9(boolean isTemplate9) {
        this.isTemplate9 = isTemplate9;
    }

    public void setIsTallCard(boolean isTallCard) {
        this.isTallCard = isTallCard;
    }

    @Override
    public View getView(ViewGroup parent) {
        // A new card is created on each call, so none of its state is shared between calls.
        FrontGlossArticle glossArticle = new FrontGlossArticle(parent.getContext());
        if (logoUrl != null) {
            glossArticle.setBrandLogo(logoUrl);
        }
        // VAR4 with HERO_CARD is the base. A tall card overrides it with VAR4 and HERO_TALL_CARD, and
        // template 9 overrides it with VAR4 alone. When both flags are set, the tall card wins and
        // template 9 is ignored.
        glossArticle.setStyle(FrontGlossArticle.VAR4);
        glossArticle.setCardType(FrontGlossArticle.HERO_CARD);
        glossArticle.setPaddingForToolbar();

        if (isTallCard) {
            glossArticle.setStyle(FrontGlossArticle.VAR4);
            glossArticle.setCardType(FrontGlossArticle.HERO_TALL_CARD);
        } else if (isTemplate9) {
            glossArticle.setStyle(FrontGlossArticle.VAR4);
            glossArticle.isTemplate9(isTemplate9);
        }

        // The content is mapped with the dark theme and the HOME front type, and null is passed
        // for the two optional mapper arguments.
        FrontContentViewModel viewModel = FrontContentViewModel.Mapper.map(content, null, null, parent.getContext(), FrontContentViewModel.Theme.THEME_DARK, FrontContentViewModel.FrontType.HOME);
        glossArticle.setData(viewModel, iconStatusUpdateRegistrationListener);
        glossArticle.setContentClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (moduleClickListener != null) {
                    // The position reported here is the one set on this module through
                    // setPosition, together with the template name and the fixed label "glossy".
                    moduleClickListener.onContentClicked(content, view, getPosition(), templateName, "glossy", null);
                }
            }
        });

        glossArticle.setShareClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (moduleClickListener != null) {
                    moduleClickListener.onShareClicked(content, view);
                }
            }
        });

        glossArticle.setSaveClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (moduleClickListener != null) {
                    moduleClickListener.onSaveClicked(content, view);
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
