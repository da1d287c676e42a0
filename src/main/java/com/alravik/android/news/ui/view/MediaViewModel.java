/*
 * Turns a gallery or a video into the display strings a media card shows. map(Content) picks the
 * typed overload from the content type. Any other type yields a model with every field null.
 */
package com.alravik.android.news.ui.view;

import com.alravik.android.content.news.articles.entities.AssetGallery;
import com.alravik.android.content.news.articles.entities.Content;
import com.alravik.android.content.news.articles.entities.Video;
import com.alravik.android.news.features.base.utils.FormatParser;

public class MediaViewModel {
    public String imageUrl;

    public String time; /*converted to display, no longer in miliseconds*/
    public String mediaQuantity; /*slideshow becomes 5 photos*/
    public String title; /*headline*/

    public static MediaViewModel map(Content content){
        MediaViewModel model = new MediaViewModel();
        // The cast is chosen by the content type rather than instanceof, so PHOTOS content must be
        // an AssetGallery and VIDEO content a Video.
        if(content.getContentType() == Content.ContentType.PHOTOS){
            AssetGallery assetGallery = (AssetGallery) content;
            model = MediaViewModel.map(assetGallery);
        } else if (content.getContentType() == Content.ContentType.VIDEO){
            Video video = (Video) content;
            model = MediaViewModel.map(video);
        }
        return model;
    }

    public static MediaViewModel map(AssetGallery assetGallery){
        MediaViewModel model = new MediaViewModel();
        model.title = assetGallery.getTitle();
        // A gallery with 5 slides reads "5 Photos".
        model.mediaQuantity = assetGallery.getSlideCount() + " Photos";
        model.imageUrl = assetGallery.getFirstSlideUrl();
        // The modification time is passed in milliseconds and stored already formatted for
        // display.
        model.time = FormatParser.databaseDateToLastUpdated(assetGallery.getDateModified().getTimeInMillis());
        return model;

    }
    public static MediaViewModel map(Video video){
        MediaViewModel model =new MediaViewModel();
        model.title = video.getTitle();
        model.mediaQuantity = video.getLength();
        // The video still is preferred; the thumbnail is used only when the still is null.
        model.imageUrl = (video.getVideostill()==null)?video.getThumbnail():video.getVideostill();
        model.time = FormatParser.databaseDateToLastUpdated(video.getDateModified().getTimeInMillis());
        return model;
    }
}
