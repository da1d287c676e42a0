/*
 * Shows a breaking-news alert, opened from a push alert or from elsewhere, using the alert text,
 * article id and url carried by the launching intent. onCreate reads those extras and tracks push
 * launches. onStart then picks one display: a promo view when a url is present, an article
 * fragment when only an id is present, or else a headline card built from the alert text. The
 * article fragment reports back through the retriever listener, which stores and tracks the
 * article or falls back to the headline on error. Back and up lead to the headlines activity for
 * push launches and simply finish otherwise.
 */
package com.alravik.android.news.ui.activity;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alravik.android.analytics.OmnitureTracker;
import com.alravik.android.content.news.articles.entities.Article;
import com.alravik.android.news.R;
import com.alravik.android.news.features.base.utils.ActivityUpBehavior;
import com.alravik.android.utils.StringTags;
import com.alravik.android.news.ui.fragment.FragmentArticleStandalone;
import com.alravik.android.news.features.base.PromoViewContainer;
import com.alravik.android.news.features.base.analytics.AnalyticsUtility;
import com.alravik.android.news.features.local_storage.PreferencesManager;
import com.alravik.android.utils.GeneralUtilities;
import com.alravik.android.news.features.base.BaseActivity;
import com.alravik.android.news.features.configuration.RemoteConfig;

public class ActivityBreakingNews extends BaseActivity implements
        FragmentArticleStandalone.ArticleRetrieverListener {
	/**
	 * Used as the back stack name when the article fragment is added.
	 */
	private static final String BREAKING_NEWS_ARTICLE_FRAGMENT_TAG = "BREAKING_NEWS_ARTICLE_FRAGMENT_TAG";
	
	/**
	 * Intent extra key built from the class's simple name plus a suffix, giving
	 * "ActivityBreakingNewsfrom_push_alert".
	 */
	public static final String FROM_PUSH_ALERT = ActivityBreakingNews.class.getSimpleName()+"from_push_alert";
	
	/**
	 * The true default does not last, because onCreate overwrites it from the extra, which reads
	 * false when absent.
	 */
	private boolean fromPushAlert = true;

    /**
     * Holds -1 when the intent has no ARTICLE_ID, and loadBreakingNews reads -1 as "no article".
     */
    private long articleId;
    private String articleUrl;
    private String alertMessage;
    private String alertDescription;
    private Article bnArticle = null;
    /**
     * Set once a headline or promo view is added to the container, so later starts do not load and
     * add a second view.
     */
    private boolean headlineOrPromoShown = false;

    private FragmentArticleStandalone fragmentArticle = null;
    private ViewGroup breakingNewsContainerView;
    private LayoutInflater inflater;

    @Override
	public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so that the layout inflates with it.
        setTheme(this.getThemeEnum().getResourceId());
        
        setContentView(R.layout.activity_new_breaking_news);
        
		fromPushAlert = getIntent().getBooleanExtra(FROM_PUSH_ALERT, false);   
        if (fromPushAlert) {
			// Make sure remote config values are loaded before they are needed
			if (!RemoteConfig.INSTANCE.getRemoteConfigLoaded()) RemoteConfig.init(getApplicationContext(), null);
        }

        // alertId is needed only for the push-launch tracking below.
        String alertId = null;

        //get values from intent that was received after user clicked on the alert
        alertMessage = getIntent().getStringExtra("com.urbanairship.push.ALERT");
        alertId = getIntent().getStringExtra(StringTags.ALERT_ID);
        alertDescription = getIntent().getStringExtra(StringTags.ALERT_DESCRIPTION);
        articleId = getIntent().getLongExtra(StringTags.ARTICLE_ID, -1);
        articleUrl = getIntent().getStringExtra(StringTags.URL);

        if (fromPushAlert) {
			// The last argument is true while the push notification dialog has not yet been shown.
			AnalyticsUtility.trackPushAlertLaunch(alertId, articleId, !PreferencesManager.hasShownPushNotificationDialog(getApplicationContext()));
        }

        breakingNewsContainerView = (ViewGroup) findViewById(R.id.breaking_news_article_container);
        // The inflater is kept for the headline and promo views that are built later, in onStart.
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public void onStart() {
        super.onStart();
		// The fragment exists only after displayArticle, and each start reapplies the current text
		// size setting to it.
		if (fragmentArticle != null) {
			fragmentArticle.updateArticleTextSize(getArticleTextSize());
		}

		// bnArticle is set only when an article arrives, so until then, or until a headline or promo
		// is shown, every start loads again.
		if (bnArticle == null && !headlineOrPromoShown) {
            loadBreakingNews();
        }
    }
    
    // ==================================================================
	// OVERRIDDEN METHODS: BaseActivity
	// ==================================================================
	public boolean includeSettingsInOptionsMenu() {
		// Returning false keeps settings out of this screen's options menu.
		return false;
	}

	@Override
	public ActivityUpBehavior getActivityNavType() {
		return ActivityUpBehavior.CUSTOM;
	}

	@Override
	protected void onUpCustom() {
		onBackTriggeredButNotPressed();
	}
    
	@Override
	protected boolean onBackPressedAndHandled() {
        
        // A push launch goes on to the headlines activity instead of just closing.
        if (fromPushAlert) {
            navigateToHeadlinesActivity();
        } else {
            finish();
        }
        
        // Back is reported as handled in both branches.
        return true;
	}
    
    // ==================================================================

    private void loadBreakingNews() {
        // The order sets precedence: a url beats an id, and an id beats the plain headline. For
        // example, if both a url and an id are present, only the promo is shown.
        if (articleUrl != null) {
            // If an article url is present, display it in a promo view
            displayPromoArticle(articleUrl);
        } else if (articleId != -1) {
            // If article id is present, then proceed with displaying the article
            displayArticle(articleId, null);
        } else {
            // If article id is not present, then display just a headline
            showAlertMessage();
        }

    }

    /**
     * Adds a headline card with the alert message and description; when
     * GeneralUtilities.extraNullChecker gives null for the message, the activity backs out
     * instead.
     */
    private void showAlertMessage() {
        //check for validity of the news
        if (GeneralUtilities.extraNullChecker(alertMessage) != null) {
            ViewGroup headerView = (ViewGroup) inflater.inflate(R.layout.activity_breaking_news_header, null);
            breakingNewsContainerView.addView(headerView);
            // The flag is set as soon as the card is added, so later onStart calls skip loading.
            headlineOrPromoShown = true;

            TextView title = (TextView) headerView.findViewById(R.id.headlineTitle);
            title.setText(alertMessage);

            TextView brief = (TextView) headerView.findViewById(R.id.briefTextView);
            brief.setText(alertDescription);
            // The brief is made visible even when the description extra was missing, in which case
            // it shows empty text.
            brief.setVisibility(View.VISIBLE);

            AnalyticsUtility.trackBreakingNews(alertMessage, getApplicationContext());

        } else {
            // With no usable message there is nothing to show, so the activity leaves as if back
            // had been pressed.
            onBackPressedAndHandled();
        }
    }

    /**
     * The article may be null, and the fragment reports its outcome through the
     * ArticleRetrieverListener methods below.
     */
    private void displayArticle(final long articleId, final Article article) {
        // Create fragment
        fragmentArticle = FragmentArticleStandalone.newInstance(articleId, article, getArticleTextSize());
        // The fragment replaces the placeholder and is added to the back stack under the fragment
        // tag.
        getFragmentManager().beginTransaction()
                .replace(R.id.fragment_breaking_news_article_placeholder, fragmentArticle)
                .addToBackStack(BREAKING_NEWS_ARTICLE_FRAGMENT_TAG).commit();

    }

    private void displayPromoArticle(final String articleUrl) {
        // The url's host becomes the tracking suffix, giving "inappbrowser|||" plus the host; a
        // url without a host yields "inappbrowser|||null".
        Uri uri = Uri.parse(articleUrl);
        String promoHost = uri.getHost();
        OmnitureTracker.trackAction("inappbrowser|||" + promoHost, null, getApplicationContext());
        // The cast below requires the root of fragment_article_promo to be a PromoViewContainer.
        ViewGroup promoView = (ViewGroup) inflater.inflate(R.layout.fragment_article_promo, null);
        ((PromoViewContainer) promoView).setData(articleUrl);

        // Reset previous article page, if it exists
        breakingNewsContainerView.removeView(breakingNewsContainerView.findViewById(R.id.fragment_breaking_news_article_placeholder));

        breakingNewsContainerView.addView(promoView);
        // Marking the promo as shown stops onStart from building it again.
        headlineOrPromoShown = true;


    }

	@Override
	public void onArticleRetrieverRespond(Article data) {
		// Once the article is stored here, onStart no longer reloads.
		bnArticle = data;
		// Source precedence is deep link first, then push, then "spike|" for any other launch.
		String analyticSource = fromDeepLink ? "appindexing|" : fromPushAlert ? "push|" : "spike|";
		AnalyticsUtility.trackArticle(mainNavStructure, bnArticle, analyticSource, getApplicationContext());
		// The article is tracked a second time through the overload that takes a position of -1.
		AnalyticsUtility.trackArticle(bnArticle, -1);
	}

	@Override
	public void onArticleRetrieverError() {
		// On failure the screen falls back to the alert headline, and if that is missing too, the
		// activity backs out.
		showAlertMessage();
	}
}
