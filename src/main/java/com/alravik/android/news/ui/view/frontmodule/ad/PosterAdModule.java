/*
 * Supplies a front module that shows one ad fetched through DfpAdRetriever. The ad view is built
 * on the first getView call made from an Activity context and then cached. That first call reads
 * the ad configuration, builds home-front ad params for the section URL and, when the retriever
 * allows it, attaches leave-behind info before taking the ad view. Later calls return the same
 * cached view, and refresh clears the cache so the next getView builds a new ad.
 */
package com.alravik.android.news.ui.view.frontmodule.ad;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.alravik.android.ads.AdParams;
import com.alravik.android.ads.AdUtility;
import com.alravik.android.ads.DfpAdRetriever;
import com.alravik.android.ads.GravityWell;
import com.alravik.android.configuration.entities.AdConfiguration;
import com.alravik.android.news.R;
import com.alravik.android.news.features.configuration.ApplicationConfiguration;
import com.alravik.android.news.features.base.front.ModuleGrouping;
import com.alravik.android.news.features.base.view.Front;

public class PosterAdModule extends Front.FrontModule implements ModuleGrouping.AdModule {

    private View view;
    private AdConfiguration adConfiguration;
    private DfpAdRetriever dfpAdRetriever;
    private AdParams adParams;
    private final String sectionUrl;
    private String adPosition;
    private String adCst;
    private GravityWell.GravityExpandListener leaveBehindListener;
    private boolean addPadding;

    public PosterAdModule(String adPosition, String adCst, String sectionUrl, GravityWell.GravityExpandListener leaveBehindListener) {
        this.adPosition = adPosition;
        this.adCst = adCst;
        this.leaveBehindListener = leaveBehindListener;
        this.sectionUrl = sectionUrl;
    }

    /**
     * Padding is applied only while the view is being built, so this must be called before the
     * first getView, or before the next one after refresh, to take effect.
     */
    public void addPadding() {
        this.addPadding = true;
    }

    @Override
    public View getView(ViewGroup parent) {
        if (parent.getContext() instanceof Activity) {
            if (view == null) {
                Activity activity = (Activity) parent.getContext();
                ApplicationConfiguration appConfig = ApplicationConfiguration.getAppConfig(activity.getApplicationContext());
                adConfiguration = appConfig.getAdConfiguration();

                adParams = new AdParams.MutableBuilder(activity).setPageType(AdUtility.PageType.HOME_FRONT)
                        .setContentUrl(sectionUrl).build();
                dfpAdRetriever = new DfpAdRetriever(activity, adConfiguration, adPosition, adCst, adParams, null, null, "front", null, null);

                // Leave-behind info is attached only when the retriever reports it can act as one;
                // the cache id comes from GravityWell for the application context.
                if( dfpAdRetriever.canBeLeaveBehind() ) {
                    String cacheId = GravityWell.getActiveAndReadyCacheId(activity.getApplicationContext(), true);
                    dfpAdRetriever.setLeaveBehindinfo(cacheId, leaveBehindListener);
                }


                this.view = dfpAdRetriever.getAd();
                // Existing padding is kept and twice card_spacing is added to the top and bottom,
                // so a card_spacing of 8 px adds 16 px on each of those sides.
                if (addPadding) {
                    this.view.setBackgroundColor(parent.getResources().getColor(R.color.white));
                    this.view.setPadding(
                            this.view.getPaddingLeft(),
                            this.view.getPaddingTop() + (parent.getContext().getResources().getDimensionPixelOffset(R.dimen.card_spacing) * 2),
                            this.view.getPaddingRight(),
                            this.view.getPaddingBottom() + (parent.getContext().getResources().getDimensionPixelOffset(R.dimen.card_spacing) * 2));
                }
            }

            // An Android View can have only one parent, so the cached view is detached from the
            // list cell it was last in before it is handed to a new one.
            if (this.view.getParent() != null) {
                //noinspection ConstantConditions
                ((ViewGroup) this.view.getParent()).removeView(this.view);
            }

            return view;
        } else {
            // Without an Activity no ad is built or cached, and an empty placeholder view is
            // returned each time.
            return new View(parent.getContext());
        }
    }

    @Override
    public void update(Context applicationContext) {}

    /**
     * Dropping the cached view makes the next getView call request and build a new ad.
     */
    public void refresh() {
        view = null;
    }
}
