/*
 * A RecyclerView adapter for the pages of an inline gallery, with the slides and ad slots of each
 * position supplied by the TransitionalItemProvider. Each bind builds a new page: either an image
 * card with its caption, count and click-through, or an ad container backed by a new
 * DfpAdRetriever. Bound views and ad retrievers are kept in two position-keyed maps. Recycling,
 * freeUpMemory and the lifecycle callbacks walk these maps to clear images and to pause, resume or
 * destroy ads. onPageSelected keeps the current and previous page, which drive swipe tracking,
 * getNextPos, getNextAdPosition and the skipAdAt page.
 */
package com.alravik.android.news.features.base;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alravik.android.ads.AdParams;
import com.alravik.android.ads.AdUtility;
import com.alravik.android.ads.DfpAdRetriever;
import com.alravik.android.ads.TransitionalItemProvider;
import com.alravik.android.common.ui.view.FlexGlideImageView;
import com.alravik.android.configuration.entities.AdConfiguration;
import com.alravik.android.content.news.articles.entities.AssetGallery;
import com.alravik.android.content.news.articles.entities.Content;
import com.alravik.android.content.news.articles.entities.GalleryFeed;
import com.alravik.android.content.news.articles.entities.Image;
import com.alravik.android.euclid_repository.tracking.usertracking.RealmDb;
import com.alravik.android.news.R;
import com.alravik.android.news.features.base.analytics.AnalyticsUtility;
import com.alravik.android.news.features.base.utils.Html;
import com.alravik.android.news.features.base.utils.MinimalLifecycleListener;
import com.alravik.android.news.features.base.utils.ReaderProfileRepositoryOld;
import com.alravik.android.news.features.base.utils.Utils;
import com.alravik.android.news.features.base.view.AssetCaptionTextView;
import com.alravik.android.news.features.base.view.HideAdDialogView;
import com.alravik.android.news.features.base.view.IconButton;
import com.alravik.android.news.features.base.view.InlineViewPager;
import com.alravik.android.news.features.configuration.ApplicationConfiguration;
import com.alravik.android.utils.ParselyUtility;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class AdapterInlineGallery extends RecyclerView.Adapter<AdapterInlineGallery.PageViewHolder>
	implements MinimalLifecycleListener
{
	/**
	 * The ad slot name passed to every DfpAdRetriever created here.
	 */
	private static final String AD_POSITION = "poster_gallery";

	/**
	 * isTracked limits the content-view tracking in trackGalleryAnalytics to once per adapter.
	 */
	private boolean isFront = false, isTracked = false;

	private Content parentArticle;

	private AdConfiguration adConfiguration;

	private AdUtility.AdInteractionListener adInteractionListener;
	private String originatingSection = "";
	private String frontAssignment = "";
	/**
	 * Holds at most one retriever per ad position; rebinding that position destroys and replaces
	 * it.
	 */
	private SparseArray<DfpAdRetriever> currentAdRetrieversByPosition = new SparseArray<>();
	private LayoutInflater layoutInflator;

	private final int frontPosition;
	/**
	 * -1 means no page has been selected yet. onPageSelected moves current into last before
	 * updating current.
	 */
	private int currentPosition = -1, lastPosition = -1;
	/**
	 * The page that triggers skipAdPage when it is selected; -1 means none.
	 */
	private int skipAdAt = -1;
	/**
	 * This counter is passed to the ad params and then incremented for each ad page built,
	 * including rebinds. The first ad built gets 1, and rebinding it later gets a higher number.
	 */
	private int adCount = 1;
	private InlineGalleryListener inlineGalleryListener;
	private AssetGallery assetGallery;
	private Context context;

	/**
	 * Stays null when there is no parent article.
	 */
	private List<String> articleExclusions;
	// Caches bound views by position
	private final SparseArray<View> boundViewsByPosition = new SparseArray<>();
	private TransitionalItemProvider itemProvider;

	/**
	 * For any ad position, context must be an Activity, because createItemView casts it when it
	 * builds the retriever.
	 */
	public AdapterInlineGallery(Context context, InlineGalleryListener inlineGalleryListener,
		AssetGallery assetGallery, TransitionalItemProvider itemProvider,
		String originatingSection,
		boolean isFront, int frontPosition, Content parentArticle, String frontAssignment)
	{
		this.context = context;
		this.inlineGalleryListener = inlineGalleryListener;
		this.itemProvider = itemProvider;

		this.assetGallery = assetGallery;
		if (parentArticle != null)
		{
			articleExclusions = parentArticle.getExclusions();
		}

		if (originatingSection != null)
		{
			this.originatingSection = originatingSection;
		}
		this.frontAssignment = frontAssignment;

		this.isFront = isFront;
		this.frontPosition = frontPosition;
		this.parentArticle = parentArticle;
		layoutInflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		adConfiguration = ApplicationConfiguration.getAppConfig(context).getAdConfiguration();
	}

	/**
	 * The older views' form: a click reports the slide's id as a number, and an ad page that collapses is skipped in
	 * the InlineViewPager showing this adapter, found in pagerHost (the pager itself or a view holding it). The
	 * gallery feed's slides are those of itemProvider.
	 */
	public AdapterInlineGallery(Context context, View pagerHost, InlineGalleryCallback callback,
		AssetGallery assetGallery, GalleryFeed gallery, TransitionalItemProvider itemProvider,
		String originatingSection)
	{
		// The listener must point back at this adapter, which only exists after this(), so the
		// link is set right after it.
		this(context, new CallbackListener(pagerHost, callback), assetGallery, itemProvider, originatingSection,
			false, -1, null, "");
		((CallbackListener) inlineGalleryListener).adapter = this;
	}

	@Override
	public int getItemCount()
	{
		// The count covers every position the provider has, ad slots included.
		return itemProvider.getCount();
	}

	/**
	 * Builds a new view on every call; pages are never reused, so each bind repeats the image load
	 * or the ad request.
	 */
	private View createItemView(final int position)
	{
		View view = layoutInflator.inflate(R.layout.inline_gallery_card_item, null, false);

		if (!itemProvider.isAdPosition(position))
		{
			// show image content
			final View auxInfoContainer = view.findViewById(R.id.aux_info_container);
			final AssetCaptionTextView captionView = (AssetCaptionTextView) view.findViewById(R.id.imageCaption);

			((IconButton) auxInfoContainer).setData(R.drawable.ic_content_gallery,
				context.getString(R.string.view_gallery_label));
			captionView.setExpand(false);
			// Non-ad positions must hold Image items, or this cast fails.
			final Image image = (Image) itemProvider.getItem(position);
			((FlexGlideImageView) view.findViewById(R.id.imageView)).setImage(image);
			captionView.setAdapterNotifyingListener(new AssetCaptionTextView.AdapterNotifiyingListener()
			{
				@Override
				public void onMoreClicked()
				{
					String movePosition;
					movePosition = itemProvider.getItem(position).getId();
					inlineGalleryListener.onInlineGalleryClick(assetGallery, movePosition);
				}
			});

			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) auxInfoContainer.getLayoutParams();
			// On fronts the overlay is anchored bottom-left; otherwise the layout's own gravity
			// stays.
			if (isFront)
			{
				params.gravity = (Gravity.BOTTOM | Gravity.LEFT);
			}
			auxInfoContainer.setLayoutParams(params);
			// The parentheses force numeric addition before concatenation, so content index 0 of
			// 12 reads "1 of 12 | " rather than "01 of 12 | ".
			captionView.setCount((itemProvider.getContentNumber(position) + 1) + " of " + (itemProvider.getNumContents()) + " | ");
			// A credit is appended only when present, so caption "Sunset" with credit "X" becomes
			// "Sunset (Photo: X)".
			captionView.setRichCaption(Html.fromHtml(image.getCaption() + (image.getCredit() != null ? " (Photo: " + image.getCredit() + ")" : ""), HtmlCompat.FROM_HTML_MODE_COMPACT));
			// Only the first page keeps the count overlay, tagged so it can be found; the other
			// pages hide it.
			if (position == 0)
			{
				auxInfoContainer.setTag("gallery_count_overlay");
			}
			else
			{
				auxInfoContainer.setVisibility(View.GONE);
			}

			view.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					String itemPosition = itemProvider.getItem(position).getId();
					inlineGalleryListener.onInlineGalleryClick(assetGallery, itemPosition);
				}
			});
		}
		else
		{
			// ad content
			view = (ViewGroup) layoutInflator.inflate(R.layout.gallery_ad_container, null, false);

			// This field is replaced on each ad build, so it refers only to the last ad page made.
			// A collapsing ad asks the listener to skip its page.
			adInteractionListener = new AdUtility.AdInteractionListener()
			{
				@Override
				public void collapseAd(int position)
				{
					inlineGalleryListener.skipAdPage();
				}
			};

			// The current adCount is used first and then incremented.
			AdParams params = Utils.buildAdParamsForGallery(context, assetGallery, frontAssignment,
				parentArticle, adCount);

			adCount++;
			DfpAdRetriever adRetriever = new DfpAdRetriever((Activity) context, adConfiguration, AD_POSITION,
				assetGallery.getCst(), params, null, adInteractionListener, "InlineGallery",
				ApplicationConfiguration.getAppConfig(context).getAds(),
				ApplicationConfiguration.getAppConfig(context).getSiteCode());

			// The set merges article then gallery exclusions in order without duplicates:
			// ["a","b"] and ["b","c"] give ["a","b","c"].
			Set<String> combinedExclusions = new LinkedHashSet<>();
			List<String> galleryExclusions = assetGallery.getExclusions();

			if (articleExclusions != null && !articleExclusions.isEmpty())
			{
				combinedExclusions.addAll(articleExclusions);
			}

			if (galleryExclusions != null && !galleryExclusions.isEmpty())
			{
				combinedExclusions.addAll(galleryExclusions);
			}

			adRetriever.setCategoryExclusions(new ArrayList<>(combinedExclusions));

			// Each bind makes a new retriever, so the previous one at this position is destroyed
			// before it is overwritten.
			DfpAdRetriever previousRetriever = currentAdRetrieversByPosition.get(position);
			if (previousRetriever != null)
			{
				previousRetriever.destroyAd();
			}
			currentAdRetrieversByPosition.put(position, adRetriever);

			// With no ad view, the page stays an empty container without the hide-ad option.
			View adView = adRetriever.getAd();
			if (adView != null)
			{
				ViewGroup.LayoutParams lp = adView.getLayoutParams();
				lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
				adView.setLayoutParams(lp);

				((ViewGroup) view).addView(adView);

				HideAdDialogView.configure(view, "articlePhotoGallery", false);
			}
		}

		view.setTag(position);
		return view;
	}


	@Override
	public PageViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		// Each holder is a blank FrameLayout that fills the pager; the page content is added in
		// onBindViewHolder.
		FrameLayout container = new FrameLayout(parent.getContext());
		container.setLayoutParams(new RecyclerView.LayoutParams(
			RecyclerView.LayoutParams.MATCH_PARENT,
			RecyclerView.LayoutParams.MATCH_PARENT
		));
		return new PageViewHolder(container);
	}

	@Override
	public void onBindViewHolder(PageViewHolder holder, int position)
	{
		View view = createItemView(position);

		// This drops the page left over from a previous binding of this recycled container.
		holder.container.removeAllViews();
		if (view != null)
		{
			view.setTag(position); // Store position
			// onViewRecycled reads this tag back to find the cached view and the ad to release.
			holder.container.setTag(position);
			holder.container.addView(view);

			//cache
			boundViewsByPosition.put(position, view);
		}
	}

	@Override
	public void onViewRecycled(@NonNull PageViewHolder holder)
	{
		// A container that was never bound has no Integer tag, so it is only emptied.
		Object tag = holder.container.getTag();
		if (tag instanceof Integer)
		{
			int position = (int) tag;
			View recycledView = boundViewsByPosition.get(position); // Get from cache
			cleanupItem(position, recycledView);
			boundViewsByPosition.remove(position); // Clean cache
		}
		holder.container.removeAllViews();
		super.onViewRecycled(holder);
	}

	/**
	 * Any retriever at the position is destroyed. Ad positions are then dropped from the retriever
	 * map, and image pages have their image cleared.
	 */
	private void cleanupItem(int position, View view)
	{
		DfpAdRetriever adRetriever = currentAdRetrieversByPosition.get(position);
		if (adRetriever != null)
		{
			adRetriever.destroyAd();
		}

		if (isAdPosition(position))
		{
			currentAdRetrieversByPosition.remove(position);
		}
		else
		{
			if (view != null)
			{
				FlexGlideImageView imageView = view.findViewById(R.id.imageView);
				if (imageView != null)
				{
					imageView.clear();
				}
			}
		}
	}

	public void onPageSelected(int position)
	{
		// Reselecting the same page changes nothing.
		if (position != currentPosition)
		{
			// for tracking swipe on view pager
			if (position > 0)
			{
				if (currentPosition > position)
				{
					trackSwipe("previous");
				}
				else if (currentPosition >= 0 && currentPosition < position)
				{
					trackSwipe("next");
				}
			}
			lastPosition = currentPosition;
			currentPosition = position;

			// Selecting the marked page asks the listener to skip it again.
			if (position == this.skipAdAt)
			{
				inlineGalleryListener.skipAdPage();
			}
		}
	}

	public Object getItem(int position)
	{
		return itemProvider.getItem(position);
	}

	public boolean isAdPosition(int position)
	{
		return itemProvider.isAdPosition(position);
	}

	public int getPositionFromId(String galleryItemId)
	{
		return itemProvider.getPositionFromId(galleryItemId);
	}

	/**
	 * Image pages get front or article gallery tracking plus an "inlinegallery" screen view; ad
	 * pages get only an "interstitialad" screen view.
	 */
	public void trackGalleryAnalytics(int position, Context context)
	{
		if (!itemProvider.isAdPosition(position))
		{
			if (isFront)
			{
				AnalyticsUtility.trackInlineGalleryFront(assetGallery, originatingSection, position,
					frontPosition, context);
			}
			else
			{
				AnalyticsUtility.trackInlineGallery(assetGallery, originatingSection, position,
					-1, context);
			}

			AnalyticsUtility.gaScreenView(context, this.assetGallery, originatingSection,
				"inlinegallery", position, null, assetGallery.getCst(),
				null, false, null);
		}
		else
		{
			AnalyticsUtility.gaScreenView(context, this.assetGallery, originatingSection,
				"interstitialad", position, null, assetGallery.getCst(),
				null, false, null);
		}

		// The first visit to any page other than 0 records the gallery as viewed once; viewing
		// only page 0 never does.
		if (position != 0 && !isTracked)
		{
			RealmDb.trackViewedContent(assetGallery.getId());
			ReaderProfileRepositoryOld.updateSectionsProfile(assetGallery, context);
			isTracked = true;
			ParselyUtility.INSTANCE.trackPageView(assetGallery);
		}
	}

	public void trackLandingPageGalleryAnalytics(int position, Context context)
	{
		if (!itemProvider.isAdPosition(position))
		{
			AnalyticsUtility.trackLandingPageGallery(assetGallery, originatingSection, position, context);
		}
	}


	@Override
	public void onPause()
	{
		// Pause, resume and destroy reach only retrievers still held in the map.
		for (int i = 0; i < currentAdRetrieversByPosition.size(); i++)
		{
			DfpAdRetriever adRetriever = currentAdRetrieversByPosition.valueAt(i);
			adRetriever.pause();
		}
	}

	@Override
	public void onResume()
	{
		for (int i = 0; i < currentAdRetrieversByPosition.size(); i++)
		{
			DfpAdRetriever adRetriever = currentAdRetrieversByPosition.valueAt(i);
			adRetriever.resume();
		}
	}

	@Override
	public void onDestroy()
	{
		for (int i = 0; i < currentAdRetrieversByPosition.size(); i++)
		{
			DfpAdRetriever adRetriever = currentAdRetrieversByPosition.valueAt(i);
			adRetriever.destroyAd();
		}
	}

	public void trackSwipe(String swipeDirection)
	{
		AnalyticsUtility.trackGallerySwipe(swipeDirection, context);
	}

	/**
	 * Continues in the direction of the last move: 2→3 gives 4, 3→2 gives 1, and equal positions
	 * go backwards. The result is not bounds-checked.
	 */
	public int getNextPos()
	{
		int goToPosition;
		if (currentPosition > lastPosition)
		{
			goToPosition = currentPosition + 1;
		}
		else
		{
			goToPosition = currentPosition - 1;
		}
		return goToPosition;
	}

	public int getCurrentPosition()
	{
		return currentPosition;
	}

	/**
	 * Forward, this returns the first ad after the current page, or -1 at the end. With ads at 5
	 * and 8, current 3 gives 5. Backward, it scans from current-1 down to 1, so position 0 is
	 * never returned.
	 */
	public int getNextAdPosition()
	{
		int nextAdPostion;
		if (currentPosition > lastPosition)
		{
			int searchPosition = currentPosition;

			do
			{
				searchPosition++;

				if (searchPosition >= this.getItemCount())
				{
					// Past the end of the gallery
					return -1;
				}

			}
			while (!(isAdPosition(searchPosition)));

			nextAdPostion = searchPosition;
		}
		else
		{
			int searchPosition = currentPosition - 1;

			while (searchPosition > 0)
			{

				if (isAdPosition(searchPosition))
				{
					return searchPosition;
				}
				else
				{
					searchPosition--;
				}
			}
			// No ad found before the current position
			nextAdPostion = -1;
		}
		return nextAdPostion;
	}

	/**
	 * Only one page is marked at a time; a new call replaces it.
	 */
	public void skipAdAt(int page)
	{
		skipAdAt = page;
	}

	/**
	 * Releases what the bound pages hold: their ads are destroyed and their images cleared.
	 */
	public void freeUpMemory()
	{
		for (int i = 0; i < boundViewsByPosition.size(); i++)
		{
			cleanupItem(boundViewsByPosition.keyAt(i), boundViewsByPosition.valueAt(i));
		}
		// With the cache cleared, a later recycle finds no view but still destroys any ad
		// retriever left at that position.
		boundViewsByPosition.clear();
	}

	@Override
	public long getItemId(int position)
	{
		// The item id is simply the position.
		return position; // Return position as a unique ID
	}

	static class PageViewHolder extends RecyclerView.ViewHolder
	{
		private final FrameLayout container; // The container here will hold the view for each position

		PageViewHolder(FrameLayout container)
		{
			super(container);
			this.container = container;
		}
	}

	//interfaces:
	public interface InlineGalleryListener
	{
		void onInlineGalleryClick(AssetGallery assetGallery, String itemId);

		void skipAdPage();
	}

	/**
	 * The older views' click callback: the clicked slide's id as a number.
	 */
	public interface InlineGalleryCallback
	{
		void onInlineGalleryClick(AssetGallery assetGallery, long itemId);
	}

	/**
	 * Turns the listener calls into the older callback. An ad page is skipped as the current views do it: when the
	 * shown page is the ad, the pager moves on and the ad page is skipped from then on; otherwise the next ad page is.
	 */
	private static class CallbackListener implements InlineGalleryListener
	{
		/**
		 * pagerHost is searched for the pager on each skip; adapter stays null until the chaining
		 * constructor sets it.
		 */
		private final View pagerHost;
		private final InlineGalleryCallback callback;
		private AdapterInlineGallery adapter;

		CallbackListener(View pagerHost, InlineGalleryCallback callback)
		{
			this.pagerHost = pagerHost;
			this.callback = callback;
		}

		@Override
		public void onInlineGalleryClick(AssetGallery assetGallery, String itemId)
		{
			// Ids must be decimal numbers; any other id makes parseLong throw
			// NumberFormatException.
			callback.onInlineGalleryClick(assetGallery, Long.parseLong(itemId));
		}

		@Override
		public void skipAdPage()
		{
			// On an ad page, the pager moves on and the ad is marked, so reselecting it skips
			// again. Otherwise the next ad in the current direction is marked, if any.
			if (adapter.isAdPosition(adapter.getCurrentPosition()))
			{
				int adPos = adapter.getCurrentPosition();
				InlineViewPager pager = findPager(pagerHost);
				if (pager != null)
				{
					pager.setCurrentItem(adapter.getNextPos());
				}
				adapter.skipAdAt(adPos);
			}
			else
			{
				int val = adapter.getNextAdPosition();
				if (val != -1)
				{
					adapter.skipAdAt(val);
				}
			}
		}

		/**
		 * Depth-first search for the first InlineViewPager whose adapter is this one; returns null
		 * when none exists, and then the ad is only marked.
		 */
		private InlineViewPager findPager(View view)
		{
			if (view instanceof InlineViewPager && ((InlineViewPager) view).getAdapter() == adapter)
			{
				return (InlineViewPager) view;
			}
			if (view instanceof ViewGroup)
			{
				ViewGroup group = (ViewGroup) view;
				for (int i = 0; i < group.getChildCount(); i++)
				{
					InlineViewPager pager = findPager(group.getChildAt(i));
					if (pager != null)
					{
						return pager;
					}
				}
			}
			return null;
		}
	}
}
