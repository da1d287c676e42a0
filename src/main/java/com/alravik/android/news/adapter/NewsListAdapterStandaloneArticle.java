package com.alravik.android.news.adapter;

import android.content.Context;
import android.view.View;

import com.alravik.android.content.news.articles.entities.Article;
import com.alravik.android.content.news.articles.entities.Asset;
import com.alravik.android.content.news.articles.entities.Content;
import com.alravik.android.content.news.articles.entities.ImageResizeType;
import com.alravik.android.news.R;
import com.alravik.android.news.utils.NewsUiHelper;

import java.util.List;

/**
 * Variant of NewsListAdapter where each row may show a 4x3 thumbnail, and headline rows always
 * show their thumbnail container.
 */
public class NewsListAdapterStandaloneArticle extends NewsListAdapter {

	public NewsListAdapterStandaloneArticle(Context context, String breadcrumbDisplayName, List<Content> articleList,
			                                View.OnClickListener weatherBitOnClickListener, boolean firstModuleHasThumb,
			                                boolean showBreadCrumbBar, boolean firstModuleIsHighlighted) {

		super(context, breadcrumbDisplayName, articleList, weatherBitOnClickListener, 
				firstModuleHasThumb, showBreadCrumbBar, firstModuleIsHighlighted);
	}

	/**
	 * Most of the functionality implemented in this method is implemented back on NewsListAdapter; for here, we just want to add in
	 * the handling of the always-visible thumbnail images
	 * 
	 * @param article
	 * @param holder
	 * 
	 */
	@Override
	protected void setCommonViewData(Article article, ViewHolder holder) {
		
		int visibility;
		Content.ContentType contentType = article.getContentType();
		Asset asset = article.getLayoutPriorityAsset();

		// Update viewHolder.imageView to show thumbnail version of image, if available
		String url = NewsUiHelper.get4x3ImageUrl(asset);

		// The thumbnail area is hidden when there is no asset, the asset is a pullquote, the
		// holder has no image view, or no 4x3 URL could be built.
		if ((asset == null) ||
			(asset.getContentType() == Content.ContentType.PULLQUOTE) ||
			(holder.imageView == null) ||
			(url == null)) {
			
			// For pullquotes, or if there's no image for this content, clear it out
			if (holder.headlineThumbContainer != null) {
				holder.headlineThumbContainer.setVisibility(View.GONE);
			}
		}
		else {
			// The view is reset and given the placeholder before the URL is set, so a reused
			// holder does not keep the previous row's picture meanwhile.
			holder.imageView.reset();
			holder.imageView.setImageResource(R.drawable.imageview_placeholder_small_stretchable);
			holder.imageView.setVisibility(View.VISIBLE);
			if (holder.headlineThumbContainer != null) {
				holder.headlineThumbContainer.setVisibility(View.VISIBLE);
			}
			holder.imageView.setImageUrl(url, ImageResizeType.FITSOUTSIDECROP);
		}
		
        //web icon
	    if (holder.articleInfoIcon != null) {
			// The web icon shows only for external-URL content. It is set to GONE otherwise,
			// because holders are reused.
			visibility = View.GONE;
			if (contentType == Content.ContentType.EXTERNAL_URL) {
				visibility = View.VISIBLE;
			}
			holder.articleInfoIcon.setVisibility(visibility);
		}
	}
	
	/**
	 * @see NewsListAdapter#setHeadlineViewHolder
	 */
	@Override
	protected void setHeadlineViewHolder(Article article, ViewHolder holder) {
		super.setHeadlineViewHolder(article, holder);
	    // Unlike setCommonViewData, this has no null check, so headline holders must have a
	    // thumbnail container.
	    holder.headlineThumbContainer.setVisibility(View.VISIBLE);
	}
}
