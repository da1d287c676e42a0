/*
 * Shows one content item on a front as a glossy article card in the dark theme, with the item's
 * headline and promo image passed through the view-model mapper. The card is built in the
 * constructor and again on each update call, which replaces the stored view with a new one.
 * getView only builds a card when none exists. Clicks, save taps and long presses go to the click
 * listener held by the base module, and each is ignored when that listener is null.
 */
package com.alravik.android.news.features.front.modules;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.alravik.android.content.news.articles.entities.Content;
import com.alravik.android.content.news.articles.entities.Image;
import com.alravik.android.news.features.base.front.FrontContentViewModel;
import com.alravik.android.news.features.base.news.NewsListFragment;
import com.alravik.android.news.features.base.utils.IconStatusUpdateRegistrationListener;
import com.alravik.android.news.features.base.view.Front;
import com.alravik.android.news.features.base.view.FrontGlossArticle;

public class GlossySquareModule extends Front.FrontModule {
    private Content content;
    private View view;
    private String frontHeadline;
    private Image promoImage;
    private IconStatusUpdateRegistrationListener iconStatusUpdateRegistrationListener;

    public GlossySquareModule(Context context, Content content, String frontHeadline, Image promoImage,
                              IconStatusUpdateRegistrationListener iconStatusUpdateRegistrationListener,
                              NewsListFragment.NewsListClickListener newsListClickListener) {
        super(newsListClickListener);
        this.content = content;
        this.frontHeadline = frontHeadline;
        this.promoImage = promoImage;
        this.iconStatusUpdateRegistrationListener = iconStatusUpdateRegistrationListener;
        initView(context);
    }

    private void initView(Context context) {

        FrontGlossArticle frontGlossArticle = new FrontGlossArticle(context);
        // Style 3 and card type -1 are passed as they stand; FrontGroupingLayout may later mark
        // this card short when its cell has short width.
        frontGlossArticle.setStyle(3);
        frontGlossArticle.setCardType(-1);
        frontGlossArticle.setPaddingForToolbar();
        final FrontContentViewModel model = FrontContentViewModel.Mapper.map(content, frontHeadline, promoImage, context, FrontContentViewModel.Theme.THEME_DARK, FrontContentViewModel.FrontType.HOME);
        frontGlossArticle.setData(model, iconStatusUpdateRegistrationListener);

        // Position and section type are read at click time, so a module whose position changed
        // after building reports the new one.
        frontGlossArticle.setContentClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (null != newsListClickListener) {
                    newsListClickListener.onContentClicked(content, view, getPosition(), sectionType);
                }
            }
        });

        frontGlossArticle.setSaveClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != newsListClickListener) {
                    newsListClickListener.onSaveClicked(content, view);
                }
            }
        });
        frontGlossArticle.setSaveClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != newsListClickListener) {
                    newsListClickListener.onSaveClicked(content, view);
                }
            }
        });

        // Returning true consumes the long press even when no listener is set, so no click follows
        // it.
        frontGlossArticle.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (null != newsListClickListener) {
                    newsListClickListener.onLongClicked(content, view, getPosition());
                }
                return true;
            }
        });

        view = frontGlossArticle;
    }

    @Override
    public View getView(ViewGroup parent) {
        if(null == view) {
            initView(parent.getContext());
        }
        return view;
    }

    /**
     * Rebuilds the card from the stored fields; the old view is dropped from this module but not
     * removed from any parent here.
     */
    @Override
    public void update(Context context) {
        initView(context);
    }

}
