/*
 * Supplies gallery thumbnails for an adapter view, one per slide, and draws the thumb at the
 * selected index as selected. Images load through a caching image loader that the adapter creates
 * for itself; freeUpMemory empties its cache.
 */
package com.alravik.android.news.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.alravik.android.content.CachingImageLoader;
import com.alravik.android.content.ImageRetriever;
import com.alravik.android.content.news.articles.entities.Image;
import com.alravik.android.content.news.articles.entities.ImageResizeType;
import com.alravik.android.news.R;
import com.alravik.android.news.ui.view.StyledNetworkImageView;
import com.alravik.android.news.utils.MemoryUtility;

import java.util.List;

public class ThumbnailPhotoGalleryAdapter extends BaseAdapter {
  private List<? extends Image> slides;
  int mGalleryItemBackground;
  private CachingImageLoader imageLoader;
  private int currentSelectedIndex = 0;

  public ThumbnailPhotoGalleryAdapter(Activity activity, List<? extends Image> slides) {
    this.slides = slides;
    // The loader's cache size is computed by MemoryUtility from this activity, and each adapter
    // builds its own loader here.
    imageLoader = ImageRetriever.createImageLoader(MemoryUtility.getSizeOfPortionOfMem(activity, 1, 8));
  }

  public int getCount() {
    return slides.size();
  }

  /**
   * Replaces the list without notifying observers, so views already shown keep their old
   * thumbnails until the adapter is notified or they are rebuilt.
   */
  public void setNewSlides(List<? extends Image> slides) {
    this.slides = slides;
  }

  /**
   * Returns the position itself, not the slide.
   */
  public Object getItem(int position) {
    return position;
  }

  public long getItemId(int position) {
    return position;
  }

  /**
   * Only stores the index. A thumb shows the new selection when getView runs for it again.
   */
  public void setSelectedViewData(int position) {
    currentSelectedIndex = position;
  }

  public View getView(int position, View convertView, ViewGroup parent) {
    LayoutInflater inflater = (LayoutInflater) parent.getContext().getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    final StyledNetworkImageView thumbView;

    if (convertView == null) {
      thumbView = (StyledNetworkImageView) inflater.inflate(R.layout.image_view_gallery_thumb, parent, false);
    } else {
      thumbView = (StyledNetworkImageView) convertView;
    }

    // All three values are set on every call because a recycled convertView still holds the
    // loader, selection and URL of its previous position.
    thumbView.setImageLoader(imageLoader);
    thumbView.setIsSelected(position == currentSelectedIndex);
    thumbView.setImageUrl(slides.get(position).getThumbUrl(), ImageResizeType.FITSOUTSIDE);
    return thumbView;
  }

  public void freeUpMemory() {
    if (imageLoader != null) {
      imageLoader.clearCache();
    }
  }
}
