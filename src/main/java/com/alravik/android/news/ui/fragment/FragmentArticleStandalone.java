/*
 * Shows one news article inside a fragment. The host activity must implement
 * ArticleRetrieverListener, because onAttach casts the activity to it. The article id, a fallback
 * Article and a text size arrive in the arguments. Each onStart cancels any earlier request and
 * loads the article by id with the UNCACHED policy. NewSavedArticleRetriever then renders the
 * result and reports it to the host, or on error shows the fallback article if there is one.
 * onStop cancels the pending request, so each start/stop pair brackets at most one load.
 */
package com.alravik.android.news.ui.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alravik.android.configuration.entities.AdConfiguration;
import com.alravik.android.content.CancelableRequest;
import com.alravik.android.core_networking.ContentRetrievalListener;
import com.alravik.android.core_networking.ContentRetriever;
import com.alravik.android.content.news.articles.ContentApiKt;
import com.alravik.android.content.news.articles.entities.Article;
import com.alravik.android.content.news.articles.entities.Content;
import com.alravik.android.news.R;
import com.alravik.android.news.features.configuration.ApiEnvironmentManager;
import com.alravik.android.news.features.configuration.ApplicationConfiguration;
import com.alravik.android.news.ui.view.web.NewsDetailsContainer;

public class FragmentArticleStandalone extends Fragment
{
	private long articleId;
	private Article article;
	private float articleTextSize;
	private View view;
	private NewsDetailsContainer articleContainer;
	private ViewGroup articleContainerWrapper;
	private CancelableRequest request;
	private ProgressBar progressBar;

	ArticleRetrieverListener articleRetrieverListener = null;

	/**
	 * The values go into the arguments Bundle, which the framework keeps when it recreates the
	 * fragment; putSerializable means Article must implement Serializable.
	 */
	public static FragmentArticleStandalone newInstance(long articleId, Article article, float articleTextSize)
	{
		Bundle b = new Bundle();
		b.putLong("ARTICLE_TO_DISPLAY_ID_TAG", articleId);
		b.putSerializable("ARTICLE_TO_DISPLAY_TAG", article);
		b.putFloat("ARTICLE_TO_DISPLAY_TEXT_SIZE_TAG", articleTextSize);
		FragmentArticleStandalone f = new FragmentArticleStandalone();
		f.setArguments(b);
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		articleId = getArguments().getLong("ARTICLE_TO_DISPLAY_ID_TAG");
		// The article may be null here; it then only serves as the fallback that onError can
		// display.
		article = (Article) this.getArguments().getSerializable("ARTICLE_TO_DISPLAY_TAG");
		articleTextSize = getArguments().getFloat("ARTICLE_TO_DISPLAY_TEXT_SIZE_TAG");
	}

	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		// This cast throws ClassCastException if the host activity does not implement
		// ArticleRetrieverListener.
		articleRetrieverListener = (ArticleRetrieverListener) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		view = inflater.inflate(R.layout.fragment_article_standalone, container, false);
		articleContainerWrapper = (ViewGroup) view.findViewById(R.id.fragment_article_standalone_container);
		progressBar = (ProgressBar) view.findViewById(R.id.progressBarArticleStandalone);
		return view;
	}

	@Override
	public void onStart()
	{
		super.onStart();

		// A request left over from an earlier start is cancelled first, so its listener is not the
		// one that renders.
		if (request != null)
		{
			request.cancel();
		}

		// The production flag from ApiEnvironmentManager picks the API environment, and the id is
		// sent as its decimal string, e.g. 1234 becomes "1234".
		request = ContentApiKt.loadContent(ApiEnvironmentManager.isProduction(getActivity().getApplicationContext()),
				Long.toString(articleId), ContentRetriever.CachePolicy.UNCACHED,
				new NewSavedArticleRetriever());
	}

	@Override
	public void onStop()
	{
		if (request != null)
		{
			request.cancel();
		}
		super.onStop();
	}

	@Override
	public void onDetach()
	{

		if (articleRetrieverListener != null)
		{
			articleRetrieverListener = null;
		}

		super.onDetach();
	}

	private class NewSavedArticleRetriever implements ContentRetrievalListener<Content>
	{
		@Override
		public void onResponse(Content data)
		{
			// The fetched content replaces the argument article and is cast to Article, so any
			// later onError displays this newer copy.
			article = (Article) data;
			displayArticle(article);
			if (articleRetrieverListener != null)
			{
				articleRetrieverListener.onArticleRetrieverRespond(article);
			}
		}

		@Override
		public void onError(Exception e)
		{
			// The host is told about an error only when there is no article at all to fall back
			// on.
			if (article != null)
			{
				displayArticle(article);
			}
			else
			{
				if (articleRetrieverListener != null)
				{
					articleRetrieverListener.onArticleRetrieverError();
					stopProgress();
				}
			}
		}
	}

	private void displayArticle(Article article)
	{
		// A new container is inflated with no parent on every render; removeAllViews below makes
		// sure only the latest one stays in the wrapper.
		articleContainer = (NewsDetailsContainer) getActivity().getLayoutInflater().inflate(
				R.layout.fragment_article, null);
		AdConfiguration adConfig = ApplicationConfiguration
				.getAppConfig(getActivity().getApplicationContext()).getAdConfiguration();
		articleContainer.init(getActivity(), article, adConfig, articleTextSize);
		TextView titleView = (TextView) articleContainer.findViewById(R.id.articleTitle);
		titleView.setText(article.getTitle());
		titleView.setTextColor(getResources().getColor(R.color.dark_black));

		articleContainerWrapper.removeAllViews();
		articleContainerWrapper.addView(articleContainer);

		// Limit the article content width in landscape
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
		{
			View multimedia_Content_Wrapper = articleContainerWrapper
					.findViewById(R.id.articleInfo);
			multimedia_Content_Wrapper.getLayoutParams().width = (int) getResources().getDimension(
					R.dimen.article_tablet_max_content_width);
		}
		// The progress bar stays visible from inflation until the first render or a reported
		// error.
		stopProgress();
	}

	private void showProgress()
	{
		progressBar.setVisibility(View.VISIBLE);
	}

	private void stopProgress()
	{
		progressBar.setVisibility(View.GONE);
	}

	public interface ArticleRetrieverListener
	{
		public void onArticleRetrieverRespond(Article article);

		public void onArticleRetrieverError();
	}

	/**
	 * This only stores the size; it takes effect at the next displayArticle, which happens after a
	 * load response or error.
	 */
	public void updateArticleTextSize(float newTextSize)
	{
		articleTextSize = newTextSize;
	}

}
