package com.alravik.android.news.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alravik.android.content.CachingImageLoader;
import com.alravik.android.content.ImageRetriever;
import com.alravik.android.content.news.articles.entities.Article;
import com.alravik.android.content.news.articles.entities.Asset;
import com.alravik.android.content.news.articles.entities.AssetGallery;
import com.alravik.android.content.news.articles.entities.BodyElement;
import com.alravik.android.content.news.articles.entities.BodyElement.BodyElementType;
import com.alravik.android.content.news.articles.entities.Content;
import com.alravik.android.content.news.articles.entities.Image;
import com.alravik.android.content.news.articles.entities.ImageResizeType;
import com.alravik.android.content.news.articles.entities.Video;
import com.alravik.android.news.R;
import com.alravik.android.news.ui.view.StyledNetworkImageView;
import com.alravik.android.news.utils.MemoryUtility;
import com.alravik.android.utils.GeneralUtilities;

import java.util.List;

public class ArticleBodyAdapter extends BaseAdapter  {


    /**
     * UNKNOWN_ASSET holds the same -1 that getItemViewType returns for elements it cannot
     * classify. Android's AdapterView treats -1 as ITEM_VIEW_TYPE_IGNORE, so such rows are never
     * recycled. The other constants are the recyclable type ids returned to the ListView.
     */
    protected final int UNKNOWN_ASSET = -1;
    protected final int VIEW_TYPE_NORMAL = 0;
    protected final int VIEW_TYPE_IMAGE = 1;
    protected final int VIEW_TYPE_GALLERY = 2;
    protected final int VIEW_TYPE_VIDEO = 3;
    protected final int VIEW_TYPE_COPY = 4;
    private static final String LOG_TAG = ArticleBodyAdapter.class.getSimpleName();


    /**
     * Indexed by list position. Every position passed to getView, getItemViewType and getValue is
     * an index into this list.
     */
    List<? extends BodyElement> bodyElements;
    protected LayoutInflater layoutInflater;
    protected CachingImageLoader imageLoader;
    /**
     * getViewTypeCount must be larger than every type id returned. The largest id is 4, so 6
     * leaves room.
     */
    protected final int VIEW_TYPE_COUNT = 6;
    Article article;

    protected Activity activity;
    protected View.OnClickListener onClickListener;

    public ArticleBodyAdapter(final Activity activity, Article article, View.OnClickListener onClickListener) {
        this.activity = activity;
        this.bodyElements= article.getBodyElements();
        this.article = article;
        this.onClickListener = onClickListener;
        this.layoutInflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // One loader is created per adapter instance, and every image, gallery and video row set
        // up by getView reuses it.
        this.imageLoader = ImageRetriever.createImageLoader(MemoryUtility.getSizeOfPortionOfMem(activity, 1, 8));
    }


    /**
     * Rows never act as selectable list items. Taps on media are handled by the listener set on
     * the image views instead.
     */
    @Override
    public boolean isEnabled (int position) {
        return false;
    }

    @Override
    public int getCount() {
        return bodyElements.size();
    }

    /**
     * Neither getItem nor getItemId carries data, so code that needs an element must read
     * bodyElements directly.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {


        // Set whenever the current orientation is landscape, whatever the hardware. It only
        // changes the gallery slide-count label.
        boolean oldPhone = false;
        int orientation = activity.getApplicationContext().getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE)
            oldPhone = true;

        int type = getItemViewType(position);

        // The ListView only passes back a recycled view of the same type, so a reused view already
        // has the layout that the type needs. Binding below runs for both new and reused views.
        if (convertView == null) {

            switch (type)
            {
                case VIEW_TYPE_NORMAL:
                    TextView textView = (TextView)layoutInflater.inflate(R.layout.fragment_articles_body_paragraph_text_view, null);
                    convertView = textView;
                    break;
                case VIEW_TYPE_IMAGE:
                    convertView = layoutInflater.inflate(R.layout.fragment_article_image_asset, null);
                    break;
                case VIEW_TYPE_GALLERY:
                    convertView = layoutInflater.inflate(R.layout.fragment_article_gallery_asset, null);
                    break;
                case VIEW_TYPE_VIDEO:
                    convertView = layoutInflater.inflate(R.layout.fragment_article_video_asset, null);
                    break;
                case VIEW_TYPE_COPY:
                    textView = (TextView)layoutInflater.inflate(R.layout.fragment_articles_body_paragraph_text_view_italics, null);
                    convertView = textView;
                    break;
                // Reached for type -1, such as an asset whose content type is not photos, image or
                // video. An empty GONE view keeps that element from taking space.
                default:
                    convertView = new View(activity);
                    convertView.setVisibility(View.GONE);
                    break;
            }
        }

        if (type == VIEW_TYPE_NORMAL) {
            TextView tv = (TextView)convertView;
            tv.setText(getValue(position));
        }
        else if (type == VIEW_TYPE_IMAGE) {
            TextView caption = (TextView)convertView.findViewById(R.id.photoCaption);
            TextView credit = (TextView)convertView.findViewById(R.id.photoCredit);
            StyledNetworkImageView image = (StyledNetworkImageView)convertView.findViewById(R.id.articleImageAsset);
            image.setImageLoader(this.imageLoader);
            // The element's value is the key into the article's assets. The cast holds because
            // getItemViewType only returns VIEW_TYPE_IMAGE for IMAGE content.
            Image thisItem = (Image)this.article.getAsset(this.bodyElements.get(position).getValue());
            // Caption and credit are only filled when the inflated layout defines both ids.
            if (caption != null && credit != null) {
                caption.setText(thisItem.getCaption());
                credit.setText(thisItem.getCredit());
            }
            image.setImageUrl(thisItem.getCrop("4_3"), ImageResizeType.FITSOUTSIDE);
            // The tag carries the asset so the single shared click listener can tell which media
            // was tapped.
            image.setTag(thisItem);
            image.setOnClickListener(onClickListener);

        }
        else if (type == VIEW_TYPE_GALLERY) {

            // True only for screens in the XLARGE size class.
            boolean isTablet = (activity.getApplicationContext().getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE;

            StyledNetworkImageView galleryView = (StyledNetworkImageView)convertView.findViewById(R.id.articleGalleryAsset);
            TextView tv = (TextView)convertView.findViewById(R.id.assetTitle);
            TextView slideCount = (TextView)convertView.findViewById(R.id.gallerySlideCount);

            AssetGallery thisItem = (AssetGallery)this.article.getAsset(this.bodyElements.get(position).getValue());
            galleryView.setImageLoader(this.imageLoader);
            galleryView.setImageUrl(thisItem.getFirstSlideUrl(), ImageResizeType.FITSOUTSIDE);
            galleryView.setTag(thisItem);
            galleryView.setOnClickListener(onClickListener);
            tv.setText(thisItem.getTitle());

            // A gallery of 12 slides shows "12 photos" in landscape or on an XLARGE screen, and
            // just "12" otherwise.
            String countText = oldPhone || isTablet ? thisItem.getSlideCount()+" photos" : String.valueOf(thisItem.getSlideCount());
            slideCount.setText(countText);
        }
        else if (type == VIEW_TYPE_VIDEO) {
            Video thisItem = (Video)this.article.getAsset(this.bodyElements.get(position).getValue());
            StyledNetworkImageView videoStill = (StyledNetworkImageView)convertView.findViewById(R.id.articleVideoAsset);
            TextView tv = (TextView)convertView.findViewById(R.id.assetTitle);
            TextView videoLengthTextView = (TextView)convertView.findViewById(R.id.videoLength);
            videoStill.setImageLoader(this.imageLoader);
            videoStill.setImageUrl(thisItem.getVideostill(), ImageResizeType.FITSOUTSIDE);

            // The video length label is optional in the layout, so it is only set when present.
            if(videoLengthTextView!=null) {
                videoLengthTextView.setText("Length "+thisItem.getLength());
            }

            videoStill.setTag(thisItem);
            videoStill.setOnClickListener(onClickListener);

            tv.setText(thisItem.getTitle());
        }
        else if(type == VIEW_TYPE_COPY){
            TextView tv = (TextView)convertView;
            tv.setText(getCopyrightValue());
        }

        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;

    }

    /**
     * ASSET_REFERENCE elements map PHOTOS to gallery, IMAGE to image and VIDEO to video, and any
     * other content type stays -1. TEXT elements become normal rows, except for the last one
     * described below. Elements of any other type also stay -1.
     */
    @Override
    public int getItemViewType(int position) {

        int assetType = -1;

        if (this.bodyElements.get(position).getType() == BodyElementType.ASSET_REFERENCE) {
            String value = this.bodyElements.get(position).getValue();
            // if we have loaded the article then get the asset whether its a Image, Video, Gallery etc.
            Asset asset = this.article.getAsset(value);
            // we can also find the type of the asset calling getContentType() dynamic dispatch will determine whether it is Video,
            // Image etc.
            Content.ContentType contentType = asset.getContentType();

            if (contentType == Content.ContentType.PHOTOS) {
                assetType = VIEW_TYPE_GALLERY;
            }
            else if (contentType == Content.ContentType.IMAGE) {
                assetType = VIEW_TYPE_IMAGE;
            }
            else if (contentType == Content.ContentType.VIDEO) {
                assetType = VIEW_TYPE_VIDEO;
            }
        }
        else if (this.bodyElements.get(position).getType() == BodyElementType.TEXT) {


            if (GeneralUtilities.extraNullChecker(getCopyrightValue()) != null && position==getCount()-1) {
                assetType = VIEW_TYPE_COPY;
            }
            else {
                assetType = VIEW_TYPE_NORMAL;
            }
        }

        return assetType;
    }

    /**
     * TEXT elements give their raw text, and asset references give the canonical name of the
     * asset's content type. Any other element type gives an empty string.
     */
    protected String getValue(int position) {
        String retObj = "";

        if (this.bodyElements.get(position).getType() == BodyElementType.TEXT) {
            retObj = this.bodyElements.get(position).getValue();
        }
        else if (this.bodyElements.get(position).getType() == BodyElementType.ASSET_REFERENCE) {
            String value = this.bodyElements.get(position).getValue();
            Asset asset = this.article.getAsset(value);
            retObj = asset.getContentType().getCanonicalName();

        }

        return retObj;
    }

    protected String getCopyrightValue() {
        String copyrightVal = "";
        // String.matches needs the whole string to match, hence the leading and trailing .*. The
        // pattern text may appear anywhere, with or without one space between its two words. When
        // it is absent, "" is returned and the last paragraph is shown as a normal row.
        if(this.article.getCopyright().matches(".*USA ?TODAY.*")){
            copyrightVal = this.article.getCopyright();
        }
        return copyrightVal;
    }

}
