/*
 * Pages a ViewPager through the items of a TransitionalItemProvider, where each position is either
 * an Image or an ad slot. Image pages inflate the gallery item layout and load the image's "4_3"
 * crop sized to the screen, with the caller's click listener attached. Ad pages build AdParams
 * from the topic and content URL, then a DfpAdRetriever, and keep it in a SparseArray keyed by
 * position. flexCommand later uses that array to reach the ad's web view. Each page view is also
 * the key object the pager holds, which is why isViewFromObject compares by identity.
 */
package com.alravik.android.news.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import androidx.viewpager.widget.PagerAdapter;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alravik.android.ads.AdParams;
import com.alravik.android.ads.AdUtility;
import com.alravik.android.ads.DfpAdRetriever;
import com.alravik.android.ads.DfpAdUtility;
import com.alravik.android.ads.TransitionalItemProvider;
import com.alravik.android.configuration.entities.AdConfiguration;
import com.alravik.android.content.news.articles.entities.Image;
import com.alravik.android.content.news.articles.entities.ImageResizeType;
import com.alravik.android.news.R;
import com.alravik.android.news.features.configuration.ApplicationConfiguration;
import com.alravik.android.news.ui.view.StyledNetworkImageView;
import com.alravik.android.news.features.base.utils.GraphicalUtilities;

public class GalleryViewPageAdapter extends PagerAdapter{
    /**
     * Passed as the position name to every retriever this adapter creates.
     */
    private final String AD_POSITION = "transitional_gallery";
    private TransitionalItemProvider itemProvider;
    private Activity activity;
    private String cst;
    private String topic;
    private String url;
    private View.OnClickListener galleryOnItemClickListener;
    private LayoutInflater layoutInflator;
    private AdConfiguration adConfig;
    /**
     * Filled in instantiateItem. A position instantiated again as an ad replaces its earlier
     * retriever.
     */
    private SparseArray<DfpAdRetriever> dfpAdRetrievers = new SparseArray<DfpAdRetriever>();
    
    public GalleryViewPageAdapter(Activity activity, TransitionalItemProvider itemProvider, String cst, String topic, String url, View.OnClickListener galleryOnItemClickListener) {
        this.activity = activity;
        this.itemProvider = itemProvider;
        this.cst = cst;
        this.topic = topic;
        this.url = url;
        this.galleryOnItemClickListener = galleryOnItemClickListener;
        layoutInflator = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ApplicationConfiguration appConfig = ApplicationConfiguration.getAppConfig(activity);
        // Held for the adapter's lifetime and passed to every DfpAdRetriever built in
        // instantiateItem.
        adConfig = appConfig.getAdConfiguration();
    }

    @Override
    public int getCount() {
        return itemProvider.getCount();
    }

    public TransitionalItemProvider getItemProvider() {
        return itemProvider;
    }

    @SuppressLint("InflateParams")
    @Override
    public View instantiateItem(ViewGroup collection, int position) {
    	View view;
        // Non-ad positions are cast to Image below, so the provider must return an Image for them
        // or the cast throws ClassCastException.
        if(!itemProvider.isAdPosition(position)) {
        	// Inflated with no parent because the page is added to the pager container by hand at
        	// the end of this method.
        	view = layoutInflator.inflate(R.layout.fragment_gallery_item, null);
	        StyledNetworkImageView imageView = (StyledNetworkImageView) view.findViewById(R.id.imageView);
	        imageView.setDefaultImageResId(R.drawable.imageview_placeholder_large_stretchable);
	        // Index 0 is the screen width and index 1 the height; both are used as the requested
	        // image size.
	        int[] widthAndHeight = GraphicalUtilities.getScreenWidthAndHeight(activity.getApplicationContext());
	        imageView.setImageUrl(((Image) itemProvider.getItem(position)).getCrop("4_3"), widthAndHeight[0], widthAndHeight[1],
	        		ImageResizeType.FITSINSIDEORIENTATIONINDEPENDENT);
	        view.setOnClickListener(galleryOnItemClickListener);
        } else {
        	ViewGroup outerAdView  = (ViewGroup) layoutInflator.inflate(R.layout.fullscreen_gallery_view_pager_advertisement, null);
        	AdParams adParams = new AdParams.MutableBuilder(activity).setPageType(AdUtility.PageType.GALLERY).setTopic(topic).setContentUrl(url).build();
        	DfpAdRetriever retriever = new DfpAdRetriever(activity, adConfig, AD_POSITION, cst, adParams, null, null, "Gallery",
        			ApplicationConfiguration.getAppConfig(activity).getAds(), ApplicationConfiguration.getAppConfig(activity).getSiteCode());
        	// Stored before getAd runs, so flexCommand can still find the retriever for this
        	// position when no ad view comes back.
        	dfpAdRetrievers.put(position, retriever);
        	View adView = retriever.getAd();
        	// getAd may return null. The page is then shown as an empty ad container.
        	if(adView != null) {
        		outerAdView.addView(adView);
        	}
        	view = outerAdView;
        } 
        // The page is added to the container here and returned as its own key, which
        // isViewFromObject depends on.
        collection.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup collection, int position, Object view) {
        ViewGroup page = (ViewGroup) view;
        collection.removeView(page);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // True only for the same instance that instantiateItem returned.
        return view == object;
    }

    public boolean isAd(int position) {
        return itemProvider.isAdPosition(position);
    }

    public Object getItem(int position) {
        return itemProvider.getItem(position);
    }

    public void flexCommand(DfpAdUtility.FlexCommand command, int position) {
    	DfpAdRetriever retriever = dfpAdRetrievers.get(position);
    	if(retriever != null) {
    		// A retriever with no ad view gets null passed on to DfpAdUtility.flexCommand;
    		// otherwise the child found by findWebViewChild receives the command. Positions never
    		// built as ads have no retriever, and the command is dropped.
    		DfpAdUtility.flexCommand(retriever.getAdView() == null ? null : DfpAdRetriever.findWebViewChild(retriever.getAdView(), 0), command);
    	}
    }
}
