package com.alravik.android.news.features.manage_publications;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alravik.android.ads.AdParams;
import com.alravik.android.ads.AdUtility;
import com.alravik.android.ads.DfpAdRetriever;
import com.alravik.android.configuration.entities.AdConfiguration;
import com.alravik.android.content.news.articles.entities.Article;
import com.alravik.android.news.features.configuration.ApplicationConfiguration;

import java.util.Map;

/**
 * Layout helpers for the publication lists, and the native views (ads, inline galleries) laid over
 * an article web view at the places its page keeps for them.
 */
public final class UtilNativeViews {

    private UtilNativeViews() {
    }

    /** Gives the view the width and centres it horizontally in its parent. */
    public static void setCenterHorizontalGravity(View view, int width) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        params.width = width;
        if (params instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) params).gravity = Gravity.CENTER_HORIZONTAL;
        } else if (params instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) params).gravity = Gravity.CENTER_HORIZONTAL;
        }
        view.setLayoutParams(params);
    }

    /**
     * A native view of an article page and where it goes: the HTML element with the same id, whose
     * top the page reports in CSS pixels. The view and the position arrive apart (the view when it
     * is built, the position when the page's script measures its element); putViewData joins them.
     */
    public static class NativeView {
        private final String id;
        private int position = -1;
        private View view;

        /** The position of the element {@code id}, reported by the page; no view yet. */
        public NativeView(String id, int position) {
            this.id = id;
            this.position = position;
        }

        /** The view for the element {@code id}; its position is not known yet. */
        public NativeView(String id, View view) {
            this.id = id;
            this.view = view;
        }

        public String getId() {
            return id;
        }

        /** The element's top in CSS pixels, -1 until the page has reported it. */
        public int getPosition() {
            return position;
        }

        public View getView() {
            return view;
        }
    }

    /**
     * Adds the data to the map under its id, or joins it with what the map holds for that id: a
     * known position or view is kept unless the new data has one.
     */
    public static void putViewData(Map<String, NativeView> nativeViews, NativeView data) {
        NativeView known = nativeViews.get(data.id);
        if (known == null) {
            nativeViews.put(data.id, data);
            return;
        }
        if (data.position >= 0) {
            known.position = data.position;
        }
        if (data.view != null) {
            known.view = data.view;
        }
    }

    /**
     * Lays each native view that has both a view and a position over the web view in
     * {@code container}: full width, as high as its own layout params say (else its content), its
     * top at the element's top (CSS pixels times the density) less {@code scrollY}, the web view's
     * own scroll. A view in another parent moves here.
     */
    public static void attachNativeViews(Context context, ViewGroup container, Map<String, NativeView> nativeViews,
                                         int scrollY) {
        float density = context.getResources().getDisplayMetrics().density;
        for (NativeView nativeView : nativeViews.values()) {
            View view = nativeView.view;
            if (view == null || nativeView.position < 0) {
                continue;
            }
            int top = Math.round(nativeView.position * density) - scrollY;
            ViewGroup.LayoutParams own = view.getLayoutParams();
            int height = own != null ? own.height : ViewGroup.LayoutParams.WRAP_CONTENT;
            ViewGroup.MarginLayoutParams params;
            if (container instanceof FrameLayout) {
                params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.TOP);
            } else if (container instanceof RelativeLayout) {
                RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, height);
                relativeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                params = relativeParams;
            } else {
                params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            }
            params.topMargin = top;
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent == container) {
                view.setLayoutParams(params);
            } else {
                if (parent != null) {
                    parent.removeView(view);
                }
                container.addView(view, params);
            }
        }
    }

    /**
     * A banner ad of the article for the ad position {@code adTag} (also the id of its element in
     * the page), in a frame {@code heightPx} high; the frame stays empty when no ad view is made.
     */
    public static NativeView buildNativeAdView(Activity activity, ViewGroup container, AdConfiguration adConfig,
                                               String adTag, Article article, int heightPx) {
        FrameLayout frame = new FrameLayout(activity);
        frame.setMinimumHeight(heightPx);
        AdParams params = new AdParams.MutableBuilder(activity).setPageType(AdUtility.PageType.STORY)
                .setTitle(article.getTitle()).setTopic(article.getTopic()).setContentUrl(article.getUrl())
                .setContentId(article.getId()).build();
        ApplicationConfiguration appConfig = ApplicationConfiguration.getAppConfig(activity);
        DfpAdRetriever retriever = new DfpAdRetriever(activity, adConfig, adTag, article.getCst(), params, null,
                null, "Article", appConfig.getAds(), appConfig.getSiteCode());
        View adView = retriever.getAd();
        if (adView != null) {
            frame.addView(adView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, heightPx,
                    Gravity.CENTER_HORIZONTAL));
        }
        return new NativeView(adTag, frame);
    }
}
