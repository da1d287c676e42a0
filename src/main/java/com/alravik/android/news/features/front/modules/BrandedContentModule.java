/*
 * Fills a front cell with branded content, either as an article card built from a Content item or
 * as an ad view taken from an ad container. getView builds the card on first use and otherwise
 * detaches the current view from any old parent so it can be added again. setBrandedContentView
 * can switch the view to the ad view with a medium-rectangle size. setAdSize later resizes that ad
 * to the cell's measured size in dp.
 */
package com.alravik.android.news.features.front.modules;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.alravik.android.common.ui.view.MetricsKtx;
import com.alravik.android.content.news.articles.entities.Content;
import com.alravik.android.news.R;
import com.alravik.android.news.features.base.front.FrontContentViewModel;
import com.alravik.android.news.features.base.view.Front;
import com.alravik.android.news.features.front.view.AssetCardView;
import com.alravik.android.news.features.standalone.ActivityStandaloneNews;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AdManagerAdView;

public class BrandedContentModule extends Front.FrontModule {
    private Content content;
    private AdManagerAdView adView;
    /**
     * Ad size in dp, 0 until setAdSize has run; while either is 0, setBrandedContentView uses the
     * medium rectangle.
     */
    private int width = 0;
    private int height = 0;
    private View view;
    private Context context;

    public BrandedContentModule(Context context, View view, Content content) {
        this.view = view;
        this.content = content;
        this.context = context;
    }

    private void initView(Context context) {
        AssetCardView frontArticle = new AssetCardView(context);
        // Mapped with no headline or promo image override and the light theme; data reaches the
        // card in a posted main-thread step, so the card can be returned before its data is shown.
        final FrontContentViewModel model = FrontContentViewModel.Mapper.map(content, null, null, context, FrontContentViewModel.Theme.THEME_LIGHT, FrontContentViewModel.FrontType.HOME);

        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                frontArticle.setData(model, "16_9", null);
            }
        });

        view = frontArticle;
        frontArticle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A click opens the standalone news screen for this content's id and section.
                Intent intent = ActivityStandaloneNews.getFrontClickLaunchIntent(context,
                        content.getId(), content.getClassification().getSection(), null);
                context.startActivity(intent);
            }
        });
    }

    public void setBrandedContentView(View ad) {
        // Expects the ad layout to hold an adViewContainer whose first child is the ad view; with
        // no child, adView is null and the view is left unchanged.
        ViewGroup adContainer = ad.findViewById(R.id.adViewContainer);
        adView = (AdManagerAdView) adContainer.getChildAt(0);
        // The size is reset to a medium rectangle while this module has no size or the ad's
        // current height is 3 or less; otherwise the view stays as it was.
        if(adView != null && (width == 0 || height == 0 || adView.getAdSize().getHeight() <= 3)) {
            adView.setAdSizes(AdSize.MEDIUM_RECTANGLE);
            view = adView;
        }
    }

    @Override
    public View getView(ViewGroup parent) {
        if(view == null) {
            initView(parent.getContext());
        } else if(view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    @Override
    public void update(Context context) {
        initView(context);
    }

    /**
     * Needs both a view and an ad view, else it does nothing; the pixel size goes through pxToDp
     * and each result is reduced by 2, e.g. 304 and 250 give a 302 by 248 ad, and a result of 0 or
     * below makes the posted step use 300 by 250.
     */
    public void setAdSize(int width, int height, Context context){
        if(view != null && adView != null) {
            this.width = MetricsKtx.pxToDp(context, width) - 2;
            this.height = MetricsKtx.pxToDp(context, height) - 2;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if(BrandedContentModule.this.width <= 0 || BrandedContentModule.this.height <= 0) {
                        BrandedContentModule.this.width = 300;
                        BrandedContentModule.this.height = 250;
                    }
                    adView.setAdSizes(new AdSize(BrandedContentModule.this.width, BrandedContentModule.this.height));
                }
            });
        }
    }
}
