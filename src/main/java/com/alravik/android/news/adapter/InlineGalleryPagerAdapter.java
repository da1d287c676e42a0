/*
 * Supplies ViewPager pages for a gallery's slides, one full-width page per Image. instantiateItem
 * inflates a page, loads the slide's 4_3 crop through this adapter's own loader, adds the page to
 * the container and returns the view itself as the page key. destroyItem removes that view again.
 * Tapping a page's image passes the slide id, a fixed content type and the AssetGallery to
 * GalleryItemClickListener.
 */
package com.alravik.android.news.adapter;

import android.content.Context;
import androidx.viewpager.widget.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alravik.android.content.CachingImageLoader;
import com.alravik.android.content.ImageRetriever;
import com.alravik.android.content.news.articles.entities.AssetGallery;
import com.alravik.android.content.news.articles.entities.GalleryFeed;
import com.alravik.android.content.news.articles.entities.Image;
import com.alravik.android.content.ui.FlexNetworkImageView;
import com.alravik.android.news.R;
import com.alravik.android.news.utils.MemoryUtility;

import java.util.List;

public class InlineGalleryPagerAdapter extends PagerAdapter {

    public interface GalleryItemClickListener {

        void onGalleryItemClick(String assetId, String defaultType, AssetGallery assetGallery);
    }

    public enum ContextType {
        FRONT, STANDALONE, ARTICLE
    };

    private List<? extends Image> images;
    private LayoutInflater inflater;

    private GalleryItemClickListener galleryListener;
    private CachingImageLoader imageLoader;
    private ContextType type;
    private AssetGallery assetGallery;
    private Context context;

    public InlineGalleryPagerAdapter(Context context, ContextType type, AssetGallery assetGallery, GalleryFeed gallery, GalleryItemClickListener galleryListener) {
        // The slide list is read once here, and getCount and the click handler both use it.
        images = gallery.getSlides();
        inflater = LayoutInflater.from(context);
        this.galleryListener = galleryListener;

        imageLoader = ImageRetriever.createImageLoader(
                MemoryUtility.getSizeOfPortionOfMem(context, 1, 8));
        this.type = type;
        this.assetGallery = assetGallery;
        this.context = context;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View v, Object o) {
        // Pages are keyed by their own view, so a match is identity.
        return v == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        final Image image = images.get(position);
        final String contentType;

        // no content type is supplied for gallery items
        contentType = "";

        View layout = inflater.inflate(R.layout.inline_gallery_item, container, false);
        FlexNetworkImageView imageView = (FlexNetworkImageView) layout.findViewById(R.id.imageView);
        imageView.setDefaultImageResId(R.drawable.imageview_placeholder_large_stretchable);
        // The placeholder shows until the crop loads through the shared loader.
        imageView.setImageUrl(image.getCrop("4_3"), imageLoader);
        imageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Looks the slide up again by the captured position when tapped, so the id is that
                // of this page's slide.
                galleryListener.onGalleryItemClick(images.get(position).getId(), contentType, assetGallery);
            }
        });
        container.addView(layout);
        return layout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
    }

    @Override
    public float getPageWidth(int position) {
        // A value of 1f makes each page fill the ViewPager's width.
        return 1f;
    }
}
