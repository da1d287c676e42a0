package com.alravik.android.news.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.alravik.android.ads.DfpAdUtility;
import com.alravik.android.ads.TransitionalItemProvider;
import com.alravik.android.configuration.entities.AdConfiguration;
import com.alravik.android.analytics.OmnitureTracker;
import com.alravik.android.content.nav.entities.NavModule;
import com.alravik.android.content.news.articles.NewsContent;
import com.alravik.android.content.news.articles.ContentApiKt;
import com.alravik.android.core_networking.ContentRetrievalListener;
import com.alravik.android.news.features.configuration.ApiEnvironmentManager;
import com.alravik.android.news.features.base.ActivityShare;
import com.alravik.android.news.features.enlarged_photo.ActivityEnlargedPhoto;
import com.alravik.android.content.news.articles.entities.Article;
import com.alravik.android.content.news.articles.entities.AssetGallery;
import com.alravik.android.content.news.articles.entities.BreakingNewsArticle;
import com.alravik.android.content.news.articles.entities.BreakingNewsFeed;
import com.alravik.android.content.news.articles.entities.Content;
import com.alravik.android.content.news.articles.entities.ContentFeed;
import com.alravik.android.content.news.articles.entities.Image;
import com.alravik.android.news.R;
import com.alravik.android.news.adapter.ArticlesListViewPageAdapter;
import com.alravik.android.news.entities.SavedArticles;
import com.alravik.android.news.features.configuration.ApplicationConfiguration;
import com.alravik.android.news.services.SavedArticlesService;
import com.alravik.android.utils.StringTags;
import com.alravik.android.news.features.base.Themes;
import com.alravik.android.news.features.gallery_pager.ActivityGallery;
import com.alravik.android.news.ui.activity.ActivityNews;
import com.alravik.android.news.ui.activity.ActivityPreferences;
import com.alravik.android.news.ui.activity.ActivitySavedArticles;
import com.alravik.android.news.features.base.analytics.AnalyticsUtility;
import com.alravik.android.news.utils.CrossFadePageTransformer;
import com.alravik.android.news.utils.NewsUiHelper;
import com.alravik.android.news.features.local_storage.PreferencesManager;
import com.alravik.android.news.features.base.utils.SavedArticlesManager;
import com.alravik.android.news.features.base.utils.SharingUtility;
import com.alravik.android.news.features.base.utils.UrlProducer;
import com.alravik.android.utils.GeneralUtilities;

import java.util.Collections;
import java.util.List;

/**
 * Pages through one module's articles, with transitional ad pages supplied by the item provider.
 * The argument bundle holds the current article id and text size so they survive recreation.
 */
public class FragmentNewsPager extends BaseFragment
{

	/**
	 * String denoting advertisement position type for transitional screens
	 */
	private final String AD_POSITION_TRANSITIONAL = "transitional";

	/** The ad configuration from the application configuration. */
	private AdConfiguration adConfig;

	/**
	 * This listener allows the articles parent activity to keep track of showing an advertisement as well
	 * as notifying the parent activity when an article has been swiped-pieces necessary to change the
	 * article at the top level.
	 */
	private ArticleSwipeListener articleSwipeListener;

	/**
	 * This listener allows the articles parent activity to keep track of updates that have occurred on the
	 * saved articles.
	 */
	private SavedArticlesUpdateListener savedArticlesUpdateListener;

	/**
	 * A ViewPager to allow you to 'swipe' through sequentially loaded articles.
	 */
	private ViewPager articleSwiper;

	private View view;

	/**
	 * The list of articles being displayed for swiping.
	 */
	private List<Content> filteredArticles;
	
	/**The IDs of any breaking news articles. */
	private List<Long> breakingNewsIds;

	/**The adapter for the ViewPager... This is the thing that manages displayed articles as they are swiped */
	private ArticlesListViewPageAdapter articlesListAdapter;

	/**
	 * A reference to the current Article being viewed.
	 */
	private Content currentArticle;

	private SavedArticles savedArticles;
	private SavedArticlesService.SavedArticleListener savedArticlesListener;

	private MenuItem favoritesButton;

	/** The CST for the current parent section */
	private String sectionCst;

	/**
	 * Static Factory Method.
	 * 
	 * @param toShowSection - The key designation for the current tab which the articles being displayed properly belong to.
	 * @param articleId - The currently viewed article id.
	 * @param snippetTextSize - The article text size.
	 * @param storedArticles - The saved articles.
	 * @return FragmentNewsPager is the returned swiper view.
	 */
	public static FragmentNewsPager newInstance(String toShowSection, String subSection, long articleId, float snippetTextSize,
			SavedArticles storedArticles)
	{
		Bundle b = new Bundle();
		b.putString(StringTags.SECTION, toShowSection);
		b.putString(StringTags.MODULE, subSection);
		// The article the swiper is currently showing.
		b.putLong(StringTags.ARTICLE_ID, articleId);
		b.putFloat(StringTags.ARTICLE_TEXT_SIZE, snippetTextSize);
		// The saved articles passed in.
		b.putSerializable("SAVED_ARTICLES_TAG_ARRAY_NAME", storedArticles);

		FragmentNewsPager f = new FragmentNewsPager();

		f.setArguments(b);

		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Without this, the options menu callbacks below are not called for this fragment.
		this.setHasOptionsMenu(true);

		ApplicationConfiguration appConfig = ApplicationConfiguration.getAppConfig(getActivity().getApplicationContext());
		this.adConfig = appConfig.getAdConfiguration();
	}

	@SuppressLint("NewApi")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{

		view = inflater.inflate(R.layout.fragment_news_pager, container, false);

		articleSwiper = (ViewPager) view.findViewById(R.id.article_gallery);

		// The cross-fade transformer is used only on phones at API 17 and above. Tablets instead
		// get margin separators in updateContentList.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
		{
			if (!(getActivity().getApplicationContext().getResources().getBoolean(R.bool.isTablet)))
			{
				articleSwiper.setPageTransformer(true, new CrossFadePageTransformer(true));
			}
		}

		return view;
	}

	@Override
	public void onStart()
	{
		super.onStart();

		if (getArguments() != null)
		{
			// Each start reloads the saved articles from the arguments, replacing the in-memory
			// map.
			savedArticles = (SavedArticles) getArguments().getSerializable("SAVED_ARTICLES_TAG_ARRAY_NAME");
		}

		// Created on every start and removed in onStop, so each registration has a matching
		// removal.
		savedArticlesListener = new SavedArticlesService.SavedArticleListener()
		{
			@Override
			public void onAdd(SavedArticles savedArticles)
			{
				Content[] contents = savedArticles.toArray();
				for (Content c : contents)
				{
					// Merges the added entries into the local map. The menu icon update is posted
					// to the UI thread.
					FragmentNewsPager.this.savedArticles.put(c.getId(), c);
				}
				getActivity().runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
						setSavedArticles(FragmentNewsPager.this.savedArticles);
					}
				});
			}

			@Override
			public void onRemove(SavedArticles savedArticles)
			{
			}

			@Override
			public void onChange(SavedArticles savedArticles)
			{
			}
		};
		SavedArticlesService.addSavedArticleListener(savedArticlesListener);

		// Only load the articles if they have not been loaded yet.
		if (filteredArticles == null || filteredArticles.size() == 0)
		{
			// Loads only once per fragment instance. The list stays null if the feed is missing or
			// empty, and then no adapter is created.
			updateContentList();
		}

		if (filteredArticles != null && filteredArticles.size() != 0)
		{
			if (articlesListAdapter != null)
			{
				// If the theme's text size differs from the size the adapter rendered with, cached
				// pages are dropped so they draw again at the new size. Themes.valueOf throws if
				// the stored string names no constant.
				float currentArticleTextSize = articlesListAdapter.getTextSize();
				String themeTag = PreferencesManager.getThemeString(getActivity().getApplicationContext());
				Themes theme = themeTag != null ? Themes.valueOf(PreferencesManager.getThemeString(getActivity()
						.getApplicationContext())) : Themes.getDefaultTheme();
				float updatedArticleTextSize = theme.getArticleTextSize(getActivity().getApplicationContext());

				if (currentArticleTextSize != updatedArticleTextSize)
				{
					articlesListAdapter.emptyCache();
				}
			}
			// Get the currently displayed article from the now populated list.
			currentArticle = findCurrentArticle(filteredArticles, getArguments().getLong(StringTags.ARTICLE_ID));

			// Requires the adapter that updateContentList creates whenever the filtered list is
			// non-empty.
			updateDisplayedArticle(getArguments().getLong(StringTags.ARTICLE_ID));
		}
	}

	@Override
	public void onStop()
	{
		// Unregisters before super.onStop and frees adapter memory after it. The update listener
		// is dropped, so the parent must set it again.
		if (savedArticlesListener != null)
		{
			SavedArticlesService.removeSavedArticlesListener(savedArticlesListener);
		}
		if (savedArticlesUpdateListener != null)
		{
			savedArticlesUpdateListener = null;
		}
		super.onStop();
		if (articlesListAdapter != null)
		{
			articlesListAdapter.freeUpMemory();
		}
	}

	/**
	 * Loads the articles of the current module and sets up the swiper with them.
	 */
	public void updateContentList()
	{
		// The section alone does not identify what is being displayed, so the module is used.
		NavModule module = NewsContent.getNavigation(getActivity().getApplicationContext(), R.raw.nav_config).getModuleByName(
				this.getArguments().getString(StringTags.MODULE));

		String url = UrlProducer.getModuleId(getActivity().getApplicationContext(), module);
		ContentFeed articleFeed = ContentApiKt.getFront(ApiEnvironmentManager.isProduction(getActivity().getApplicationContext()), url);

		if (articleFeed != null && articleFeed.getContents().size() != 0)
		{
			// Both filters apply in sequence, so a headline is kept only if its type is allowed in
			// the list and in the details view.
			filteredArticles = NewsUiHelper.filterHeadlines(articleFeed.getContents(), ActivityNews.NEWS_LIST_ALLOWED_TYPES);

			filteredArticles = NewsUiHelper.filterHeadlines(filteredArticles, ActivityNews.NEWS_DETAILS_ALLOWED_TYPES);

			// Get breaking articles and extract ids
			ContentApiKt.loadBreakingNews(ApiEnvironmentManager.isProduction(getActivity().getApplicationContext()),
					new ContentRetrievalListener<BreakingNewsFeed>() {
			@Override
			public void onError(Exception e) {
			}

			@Override
			public void onResponse(BreakingNewsFeed breakingNewsData) {
			// Breaking ids are replaced only when the breaking feed has entries; otherwise any
			// earlier ids are kept.
			if (breakingNewsData != null && breakingNewsData.getBreakingNewsArticles() != null
					&& breakingNewsData.getBreakingNewsArticles().size() != 0)
			{
				List<? extends BreakingNewsArticle> breakingArticles = breakingNewsData.getBreakingNewsArticles();
				// sort the breaking news articles if there is more than one breaking article
				if (breakingArticles.size() > 1)
				{
					// Sorts the feed's list in place.
					Collections.sort(breakingArticles, NewsUiHelper.getBreakingNewsComparator());
				}
				
				setBreakingIds(NewsUiHelper.extractBreakingArticleIds(breakingArticles));
				updateBreakingNewsBadges();
			}
			}
			});
		
			// Only continue if we have the data we need
			if (filteredArticles.size() != 0)
			{
				// The position is -1 when the argument's id is not in the filtered list.
				int currentArticlePosition = findCurrentArticlePosition(filteredArticles, getArguments().getLong(StringTags.ARTICLE_ID));
				
				// Ad configuration
				boolean hasTransitional = DfpAdUtility.isAdConfigured(getActivity().getApplicationContext(), adConfig,
						AD_POSITION_TRANSITIONAL);
				// A frequency of 0 is passed when no transitional ad is configured for this
				// position.
				TransitionalItemProvider itemProvider = new TransitionalItemProvider(filteredArticles, currentArticlePosition,
						adConfig.getArticleTransitionalFirstAdAfterArticleNumber(),
						hasTransitional ? adConfig.getArticleTransitionalAdFrequency() : 0, true);

				// Used when opening a gallery without its own CST.
				sectionCst = articleFeed.getSectionCst();
				articlesListAdapter = new ArticlesListViewPageAdapter(getActivity(), itemProvider,
						this.getArguments().getFloat(StringTags.ARTICLE_TEXT_SIZE), articleFeed.getSectionCst());

				articleSwiper.setOnPageChangeListener(new OnPageChangeListenerImpl());
				// Disables the pager's own state saving, so after recreation the position comes
				// only from the ARTICLE_ID argument, which the rest of the class keeps up to date.
				articleSwiper.setSaveEnabled(false);
				// Only if we are on a tablet display article separators.
				if (getActivity().getApplicationContext().getResources().getBoolean(R.bool.isTablet))
				{
					articleSwiper.setPageMargin(getResources().getDimensionPixelSize(R.dimen.article_separator));
					articleSwiper.setPageMarginDrawable(R.drawable.article_separator);
				}

				articleSwiper.setAdapter(articlesListAdapter);
				// Must follow setAdapter; the pager ignores setCurrentItem while it has no
				// adapter.
				articleSwiper.setCurrentItem(currentArticlePosition);
			}
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
	{
		inflater.inflate(R.menu.fragment_article, menu);

		// Favorite, text size and share are hidden when there is no article or it is an external
		// URL.
		if (currentArticle == null || currentArticle.getContentType() == Content.ContentType.EXTERNAL_URL)
		{
			menu.findItem(R.id.button_articleFavorite).setVisible(false);
			menu.findItem(R.id.button_articleTextSize).setVisible(false);
			menu.findItem(R.id.button_articleShare).setVisible(false);
		}
		else
		{
			// Kept so that favorite state changes can update the icon and title later.
			favoritesButton = menu.findItem(R.id.button_articleFavorite);
		}

		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu)
	{
		super.onPrepareOptionsMenu(menu);

		// Repeated here because currentArticle changes after the menu was created, and
		// invalidateOptionsMenu routes through this method.
		if (currentArticle == null || currentArticle.getContentType() == Content.ContentType.EXTERNAL_URL)
		{
			menu.findItem(R.id.button_articleFavorite).setVisible(false);
			menu.findItem(R.id.button_articleTextSize).setVisible(false);
			menu.findItem(R.id.button_articleShare).setVisible(false);
		}
		else
		{
			setArticleFavoriteMenuItem(isFavorite());
		}

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
			// Handle any title bar menu item selections.
			case R.id.button_articleShare:
				if (articlesListAdapter != null && filteredArticles != null && filteredArticles.size() != 0)
				{
					// The article is looked up from the ARTICLE_ID argument, not the
					// currentArticle field. Sharing casts it to Article.
					Content currentArticle = findCurrentArticle(filteredArticles, getArguments().getLong(StringTags.ARTICLE_ID));
					if (currentArticle != null)
					{
						int currentPosition = articlesListAdapter.getArticlePositionWithId(GeneralUtilities.safelyParseLong(currentArticle.getId()));

						// Ad pages are never shared. True is still returned once an article was
						// found.
						if (!articlesListAdapter.isAd(currentPosition) && currentArticle != null)
						{
							Intent intent = SharingUtility.createShareArticleIntent(getActivity().getApplicationContext(),
									(Article) currentArticle, ActivityShare.ShareFrom.ARTICLE_TOP);

							startActivity(intent);
						}
						return true;
					}
				}
				return false;
			case R.id.button_articleFavorite:
				favoritesButton = item;
				toggleArticleFavoriteMenuItem();
				return true;
			case R.id.button_articleTextSize:
				// The ":android:show_fragment" extras open FragmentSettings directly inside the
				// preferences activity. The flags reuse an existing instance instead of stacking a
				// new one.
				Intent articleTextSizeIntent = new Intent(getActivity().getApplicationContext(), ActivityPreferences.class);
				Bundle settingsArgs = new Bundle();
				settingsArgs.putString(
						"headerId",
						FragmentSettings.PrefHeadersEnum.GENERAL.getHeaderTag());
				articleTextSizeIntent.putExtra(":android:show_fragment",
						FragmentSettings.class.getName());
				articleTextSizeIntent.putExtra(":android:show_fragment_args", settingsArgs);
				articleTextSizeIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				articleTextSizeIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				startActivity(articleTextSizeIntent);
				return true;
			case R.id.saved_articles:
				Intent savedArticles = new Intent(getActivity().getApplicationContext(), ActivitySavedArticles.class);
				startActivity(savedArticles);
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Only stores the id; the pager is not moved.
	 */
	public void setDisplayedArticleId(long newArticleId)
	{
		getArguments().putLong(StringTags.ARTICLE_ID, newArticleId);
	}

	/**
	 * Update the current article displayed in the swipe view.
	 * 
	 * @param articleId the id of the article to display
	 */
	public void updateDisplayedArticle(long articleId)
	{
		// Store the article id for when we rotate the phone
		getArguments().putLong(StringTags.ARTICLE_ID, articleId);

		// Requires articlesListAdapter to be set.
		int currentPosition = articlesListAdapter.getArticlePositionWithId(articleId);

		// Update UI
		articleSwiper.setCurrentItem(currentPosition, false);
		// Passing true limits tracking to the single page view call.
		articleAdAndAnalytics(articleId, currentPosition, true);

		setArticleFavoriteMenuItem(isFavorite());
	}

	/**
	 * Here the articles parent will attach a listener so as to be notified of swipes and of the presence of an
	 * advertisement.
	 * 
	 * @param listener
	 */
	public void setArticleSwipeListener(ArticleSwipeListener listener)
	{
		this.articleSwipeListener = listener;
	}

	public ArticleSwipeListener getArticleSwipeListener()
	{
		return this.articleSwipeListener;
	}

	public void setSavedArticlesUpdateListener(SavedArticlesUpdateListener savedArticlesUpdateListener)
	{
		this.savedArticlesUpdateListener = savedArticlesUpdateListener;
	}
	
	/**
	 * Set the Ids of any breaking news articles
	 * @param ids
	 */
	public void setBreakingIds(List<Long> ids)
	{
		this.breakingNewsIds = ids;
	}
	
	/**Forces a redraw of the pages, e.g. when breaking news badges need to be added. */
	public void updateBreakingNewsBadges()
	{
		if(this.articlesListAdapter != null)
		{
			articlesListAdapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * Returns the first article with the id, or null for a null list or an unknown id.
	 */
	private Content findCurrentArticle(List<Content> articles, long newArticleId)
	{
		if (articles != null)
		{
			for (Content a : articles)
			{
				if (GeneralUtilities.safelyParseLong(a.getId()) == newArticleId)
				{
					return a;
				}
			}
			return null;
		}
		return null;
	}

	/**
	 * Returns the first index with the id, or -1 for a null list or an unknown id.
	 */
	private int findCurrentArticlePosition(List<Content> articles, long newArticleId)
	{
		if (articles != null)
		{
			for (int i = 0; i < articles.size(); i++)
			{
				Content a = articles.get(i);
				if (GeneralUtilities.safelyParseLong(a.getId()) == newArticleId)
				{
					return i;
				}
			}
		}
		return -1;
	}
	
	/**
	 * Begin new intent to gallery activity.
	 * 
	 * @param gallery
	 */

	private void transitionToGalleryActivity(AssetGallery gallery)
	{
		String toLoad = "" + gallery.getId();
		Intent intent = new Intent(getActivity(), ActivityGallery.class);
		intent.putExtra(StringTags.CST,
				GeneralUtilities.isNull(gallery.getCst()) ? sectionCst /* no gallery CST so send the section's instead */: gallery.getCst());
		intent.putExtra(StringTags.GALLERY_ID, toLoad);
		// These are for the gallery tracking.
		intent.putExtra(StringTags.SECTION, getArguments().getString(StringTags.SECTION));
		intent.putExtra(StringTags.MODULE, getArguments().getString(StringTags.MODULE));
		intent.putExtra(StringTags.GALLERY_ORIGINATION_SECTION, gallery.getClassification().getSection());
		startActivity(intent);
	}

	/**
	 * Begin new intent to the enlarged activity. Used when a photo is clicked to be enlarged.
	 * 
	 * @param image
	 */
	private void transitionToEnlargedPhotoActivity(Image image)
	{
		AnalyticsUtility.trackPhoto(image.getCrop("4_3"), getActivity().getApplicationContext(), image, null, null);

		if (getActivity() != null)
		{
			getArguments();

			Intent enlargedPhotoIntent = ActivityEnlargedPhoto.getExternalIntent(getActivity(), image, null);

			startActivity(enlargedPhotoIntent);
			getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
		}
	}

	/** Handle analytics for the displayed article */
	private void articleAdAndAnalytics(long articleId, int position, boolean fromFront)
	{
		// The cast requires the matching content to be an Article.
		Article currentArticle = (Article) findCurrentArticle(filteredArticles, articleId);

		if (currentArticle != null)
		{
			AnalyticsUtility.trackArticle(mainNavStructure, currentArticle, "", getActivity().getApplicationContext());
			// Swipes are also tracked with -1 as the second argument.
			if (!fromFront)
			{
				AnalyticsUtility.trackArticle(currentArticle, -1);
			}

		}
	}

	private boolean isFavorite()
	{
		boolean isFavorite = false;
		if (currentArticle != null && savedArticles != null)
		{
			isFavorite = savedArticles.containsKey(currentArticle.getId());
		}
		return isFavorite;
	}

	private void setArticleFavoriteMenuItem(boolean isFavorite)
	{
		// favoritesButton is null until the menu is created; until then this is a no-op.
		if (favoritesButton != null)
		{
			if (isFavorite)
			{
				favoritesButton.setIcon(getResources().getDrawable(R.drawable.ic_action_favorites_remove));
				favoritesButton.setTitle(getResources().getString(R.string.menu_action_favorites_remove));
			}
			else
			{
				favoritesButton.setIcon(getResources().getDrawable(R.drawable.ic_action_favorites_add));
				favoritesButton.setTitle(getResources().getString(R.string.menu_action_favorites_add));
			}
		}
	}

	private void toggleArticleFavoriteMenuItem()
	{

		// Removing never checks capacity; adding requires free space. The parent is notified
		// afterwards even when nothing changed.
		if (isFavorite())
		{
			if (savedArticles != null && currentArticle != null)
			{
				savedArticles.remove(currentArticle.getId());
				setArticleFavoriteMenuItem(false);
				SavedArticlesManager.trackActionUnsaved(getActivity().getApplicationContext());
			}
		}
		else
		{
			if (isSavedArticlesSpaceAvailable())
			{
				if (savedArticles != null && currentArticle != null)
				{
					savedArticles.put(currentArticle.getId(), currentArticle);
					setArticleFavoriteMenuItem(true);
					SavedArticlesManager.trackActionSaved(getActivity().getApplicationContext());
				}
			}
		}

		if (savedArticlesUpdateListener != null)
		{
			savedArticlesUpdateListener.onSavedArticlesUpdate(savedArticles);
		}
	}

	/**
	 * For article text size changes. Stores the new size and pushes it to the adapter.
	 */
	public void updateTextSize(float articleTextSize)
	{
		// Store the text size for when we rotate the phone
		getArguments().putFloat(StringTags.ARTICLE_TEXT_SIZE, articleTextSize);

		// Requires articlesListAdapter to be set. The size is stored first so it survives
		// recreation.
		articlesListAdapter.updateTextSize(articleTextSize);
	}

	/**
	 * Checks whether another article can be saved and tells the user if the maximum has been reached.
	 * 
	 * @return true if there is room for another saved article
	 */
	private boolean isSavedArticlesSpaceAvailable()
	{
		// For example, with a limit of 20 and 20 saved, a toast is shown and false is returned.
		boolean isSpaceAvailable = savedArticles == null || savedArticles.size() < getResources().getInteger(R.integer.maxSavedArticles);
		if (!isSpaceAvailable)
		{

			Toast.makeText(
					getActivity().getApplicationContext(),
					"You have reached the maximum " + getResources().getInteger(R.integer.maxSavedArticles)
							+ " saved articles. We cannot save more until you remove some.", Toast.LENGTH_LONG).show();
		}
		return isSpaceAvailable;
	}

	public void setSavedArticles(SavedArticles savedArticles)
	{
		this.savedArticles = savedArticles;
		setArticleFavoriteMenuItem(isFavorite());
	}

	/**
	 * Tracks swipes, plays and stops ad pages, and keeps the current article in step with the page
	 * shown.
	 */
	private class OnPageChangeListenerImpl implements ViewPager.OnPageChangeListener
	{

		/**
		 * Used to determine whether the page changed by swiping.
		 */
		boolean isSwiped = false;
		/**
		 * Used to determine what direction the article is being swiped.
		 */
		private int previousPage = -1;

		public OnPageChangeListenerImpl()
		{
			// Starts previousPage at the current article's position, so the first swipe reports
			// the right direction. It stays -1 when the article is not found.
			if (articlesListAdapter != null)
			{
				Content currentArticle = findCurrentArticle(filteredArticles, getArguments().getLong(StringTags.ARTICLE_ID));
				if (currentArticle != null)
				{
					previousPage = articlesListAdapter.getItemProvider().getPositionFromId(currentArticle.getId());
				}
			}
		}

		@Override
		public void onPageScrollStateChanged(int state)
		{
			// A swipe is recognised only when the pager enters the settling state, which must be
			// reported before onPageSelected. Non-animated setCurrentItem calls skip this state,
			// so jumps made in code are not tracked as swipes.
			if (state == ViewPager.SCROLL_STATE_SETTLING)
			{
				isSwiped = true;
			}
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
		{
		}

		@Override
		public void onPageSelected(int page)
		{

			if (isSwiped)
			{
				// omniture array event for article swipe
				String swipeAction = "articleswipe|";
				// Direction comes from page indices. For example, previousPage 5 and page 4 gives
				// "articleswipe|previous". An equal index, or a previousPage of -1, counts as
				// "next".
				swipeAction += (previousPage > page) ? "previous" : "next";
				OmnitureTracker.trackAction(swipeAction, null, getActivity().getApplicationContext());
			}

			// The old page is kept before being overwritten, so an ad page that was just left can
			// still be stopped below.
			int previous = previousPage;
			previousPage = page;

			if (articlesListAdapter != null && articlesListAdapter.isAd(page))
			{
				if (articleSwipeListener != null)
				{
					articleSwipeListener.updateAdIndicator(true);
				}
				articlesListAdapter.flexCommand(DfpAdUtility.FlexCommand.PLAY, page);
			}
			else
			{

				// Just be sure we are not playing anymore.
				if (articlesListAdapter.isAd(previous))
				{
					articlesListAdapter.flexCommand(DfpAdUtility.FlexCommand.STOP, previous);
				}

				long currentArticleId = GeneralUtilities.safelyParseLong(articlesListAdapter.getItemProvider().getItem(page).getId());

				if (articleSwipeListener != null)
				{
					articleSwipeListener.onArticleSwiped(currentArticleId);
					articleSwipeListener.updateAdIndicator(false);
				}

				if (isSwiped)
				{
					articleAdAndAnalytics(currentArticleId, page, false);
					// The id is stored only for swipes. Programmatic changes have already stored
					// it in updateDisplayedArticle.
					getArguments().putLong(StringTags.ARTICLE_ID, currentArticleId);
				}
				currentArticle = articlesListAdapter.getArticleAt(articlesListAdapter.getArticlePositionWithId(currentArticleId));
				// Triggers onPrepareOptionsMenu, which uses the new currentArticle to decide item
				// visibility and the favorite icon.
				getActivity().invalidateOptionsMenu();
			}

			// Reset on every selection, so one settle counts for only one page change.
			isSwiped = false;
		}
	}

	/**
	 * This listener is notified when an article has been swiped by the user, this is done so as to allow the parent to keep track of an
	 * advertisement.
	 * 
	 */
	public interface ArticleSwipeListener
	{

		/**
		 * Called when the article is swiped to another article.
		 */
		public void onArticleSwiped(long articleId);

		/** Called to update an ad indicator if shown */
		public void updateAdIndicator(boolean indicator);
	}

	/**
	 * This interface allows the parent to know when data in the saved articles list has
	 * been updated so as to update itself.
	 */
	public interface SavedArticlesUpdateListener
	{
		/**
		 * Receives the whole saved map, whether or not it changed.
		 */
		void onSavedArticlesUpdate(SavedArticles savedArticles);
	}

}
