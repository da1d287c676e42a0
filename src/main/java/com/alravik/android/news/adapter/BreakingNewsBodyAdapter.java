package com.alravik.android.news.adapter;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alravik.android.content.news.articles.entities.Article;
import com.alravik.android.content.news.articles.entities.AssetGallery;
import com.alravik.android.content.news.articles.entities.Image;
import com.alravik.android.content.news.articles.entities.ImageResizeType;
import com.alravik.android.content.news.articles.entities.Video;
import com.alravik.android.news.R;
import com.alravik.android.news.ui.view.StyledNetworkImageView;

public class BreakingNewsBodyAdapter extends ArticleBodyAdapter {


    public BreakingNewsBodyAdapter(Activity activity, Article article, View.OnClickListener onClickListener) {
        super(activity, article, onClickListener);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // True whenever the device is in landscape. It only affects the gallery count label.
        boolean oldPhone = false;
        int orientation = activity.getApplicationContext().getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE)
            oldPhone = true;

        int type = getItemViewType(position);

        // Recycled views come back with the same type, so inflation only happens for new rows.
        // Binding below runs for every row.
        if (convertView == null) {

            if (type == VIEW_TYPE_NORMAL) {
                convertView = layoutInflater.inflate(R.layout.activity_breaking_news_body_text, null);
            }
            else if (type == VIEW_TYPE_IMAGE) {
                convertView = layoutInflater.inflate(R.layout.bn_image_asset, null);
            }
            else if (type == VIEW_TYPE_GALLERY) {
                convertView = layoutInflater.inflate(R.layout.bn_gallery_asset, null);
            }
            else if (type == VIEW_TYPE_VIDEO) {
                convertView = layoutInflater.inflate(R.layout.bn_video_asset, null);
            }
            else if (type == VIEW_TYPE_COPY) {
                convertView = layoutInflater.inflate(R.layout.activity_breaking_news_italic_text, null);
            }
            else {
                convertView = new View(activity);
                convertView.setVisibility(View.GONE);
            }
        }

        if (type == VIEW_TYPE_NORMAL) {
            // The breaking-news text layout wraps its TextView, so it is looked up by id.
            TextView tv = (TextView)convertView.findViewById(R.id.articleBodyTextView);
            tv.setText(getValue(position));
        }
        else if (type == VIEW_TYPE_IMAGE) {
            TextView caption = (TextView)convertView.findViewById(R.id.photoCaption);
            TextView credit = (TextView)convertView.findViewById(R.id.photoCredit);
            StyledNetworkImageView image = (StyledNetworkImageView)convertView.findViewById(R.id.articleImageAsset);
            image.setImageLoader(imageLoader);
            Image thisItem = (Image)article.getAsset(bodyElements.get(position).getValue());

            // Unlike the parent, this assumes the image layout always defines both caption and
            // credit.
            caption.setText(thisItem.getCaption());
            credit.setText(thisItem.getCredit());

            image.setImageUrl(thisItem.getCrop("4_3"), ImageResizeType.FITSOUTSIDE);
            image.setTag(thisItem);
            image.setOnClickListener(onClickListener);

        }
        else if (type == VIEW_TYPE_GALLERY) {
            StyledNetworkImageView galleryView = (StyledNetworkImageView)convertView.findViewById(R.id.articleGalleryAsset);
            TextView tv = (TextView)convertView.findViewById(R.id.assetTitle);
            TextView slideCount = (TextView)convertView.findViewById(R.id.gallerySlideCount);

            AssetGallery thisItem = (AssetGallery)article.getAsset(bodyElements.get(position).getValue());
            galleryView.setImageLoader(imageLoader);
            galleryView.setImageUrl(thisItem.getFirstSlideUrl(), ImageResizeType.FITSOUTSIDE);
            galleryView.setTag(thisItem);
            galleryView.setOnClickListener(onClickListener);
            tv.setText(thisItem.getTitle());

            // An 8-slide gallery shows "8 photos" in landscape and "8" in portrait, even on an
            // XLARGE screen.
            String countText = oldPhone ? thisItem.getSlideCount()+" photos" : String.valueOf(thisItem.getSlideCount());
            slideCount.setText(countText);
        }
        else if (type == VIEW_TYPE_VIDEO) {
            TextView videoLengthTextView = (TextView)convertView.findViewById(R.id.videoLength);
            Video thisItem = (Video)article.getAsset(bodyElements.get(position).getValue());
            StyledNetworkImageView videoStill = (StyledNetworkImageView)convertView.findViewById(R.id.articleVideoAsset);
            TextView tv = (TextView)convertView.findViewById(R.id.assetTitle);
            videoStill.setImageLoader(imageLoader);
            videoStill.setImageUrl(thisItem.getVideostill(), ImageResizeType.FITSOUTSIDE);
            videoStill.setTag(thisItem);
            videoStill.setOnClickListener(onClickListener);

            tv.setText(thisItem.getTitle());

            // The length label is only filled when the video layout defines it.
            if(videoLengthTextView!=null) {
                videoLengthTextView.setText("Length "+thisItem.getLength());
            }
        }
        else if(type == VIEW_TYPE_COPY){
            TextView tv = (TextView)convertView.findViewById(R.id.articleBodyTextView);
            tv.setText(getCopyrightValue());
        }

        return convertView;
    }
}
