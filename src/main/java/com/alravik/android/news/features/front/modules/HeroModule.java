/*
 * Shows the lead content item of a front as a large lede card, built in the constructor from the
 * content, headline and promo image with the light theme. Flags fixed at construction steer it:
 * heroSpikesEnabled goes to the card and is checked on click, and isSingleColumn makes a content
 * tap first record the originating front-card context for analytics. getView builds only when no
 * view exists, update always rebuilds, and taps go to the base module's click listener, skipped
 * when it is null.
 */
package com.alravik.android.news.features.front.modules;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.alravik.android.content.news.articles.entities.Content;
import com.alravik.android.content.news.articles.entities.Image;
import com.alravik.android.news.features.base.analytics.AnalyticsUtility;
import com.alravik.android.news.features.base.front.FrontContentViewModel;
import com.alravik.android.news.features.base.news.NewsListFragment;
import com.alravik.android.news.features.base.utils.IconStatusUpdateRegistrationListener;
import com.alravik.android.news.features.base.view.Front;
import com.alravik.android.news.features.front.view.AssetCardLedeView;

public class HeroModule extends Front.FrontModule {
    private Content content;
    private View view;
    private String frontHeadline;
    private Image promoImage;
    private IconStatusUpdateRegistrationListener iconStatusUpdateRegistrationListener;
    private boolean heroSpikesEnabled;
    private boolean isSingleColumn;
    private boolean isTallCard;

    public HeroModule(Context context, Content content, String frontHeadline, Image promoImage, IconStatusUpdateRegistrationListener iconStatusUpdateRegistrationListener, boolean heroSpikesEnabled, boolean isSingleColumn,
                      boolean isTallCard, NewsListFragment.NewsListClickListener newsListClickListener) {
        super(newsListClickListener);
        this.content = content;
        this.frontHeadline = frontHeadline;
        this.promoImage = promoImage;
        this.iconStatusUpdateRegistrationListener = iconStatusUpdateRegistrationListener;
        this.heroSpikesEnabled = heroSpikesEnabled;
        this.isSingleColumn = isSingleColumn;
        this.isTallCard = isTallCard;
        initView(context);
    }

    private void initView(Context context) {

        AssetCardLedeView assetCardLedeView = new AssetCardLedeView(context);
        assetCardLedeView.setHeroSpikesEnabled(heroSpikesEnabled);
        final FrontContentViewModel model = FrontContentViewModel.Mapper.map(content, frontHeadline, promoImage, context, FrontContentViewModel.Theme.THEME_LIGHT, FrontContentViewModel.FrontType.HOME);
        // The click listener is also handed to the card itself, besides the listeners set below.
        assetCardLedeView.setData(model, newsListClickListener, iconStatusUpdateRegistrationListener);

        assetCardLedeView.setContentClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(heroSpikesEnabled && null != content) {
                    content.getHeroSpikes();
                }
                if (null != newsListClickListener) {
                    if (isSingleColumn) {
                        // Runs only for single-column fronts and before the click is forwarded, so
                        // the analytics context is set before the listener acts; the first
                        // argument is true for every content type except text.
                        AnalyticsUtility.setOriginatingFrontCardContext((content.getContentType() != Content.ContentType.TEXT), true, false);
                    }
                    newsListClickListener.onContentClicked(content, view, getPosition(), sectionType);
                }
            }
        });

        assetCardLedeView.setSaveClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != newsListClickListener) {
                    newsListClickListener.onSaveClicked(content, view);
                }
            }
        });

        assetCardLedeView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (null != newsListClickListener) {
                    newsListClickListener.onLongClicked(content, view, getPosition());
                }
                // Returning true consumes the long press even without a listener.
                return true;
            }
        });

        view = assetCardLedeView;
    }

    @Override
    public View getView(ViewGroup parent) {
        if(null == view) {
            initView(parent.getContext());
        }
        return view;
    }

    @Override
    public void update(Context context) {
        // Rebuilds the card with the stored fields and flags, replacing the view this module
        // holds.
        initView(context);
    }

}
