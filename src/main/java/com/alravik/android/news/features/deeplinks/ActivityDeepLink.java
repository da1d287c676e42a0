/*
 * Entry activity for incoming deep-link URLs: it first runs an age check, then either hands the
 * URL to a custom-tabs handler or waits for configuration to load, resolves the URL to an intent
 * and starts it. It finishes itself on every path except an error, where it finishes once the
 * error dialog's button is clicked. The url field is shared between handleIntent, the config
 * observer and launchDeepLinkIntent, so each reads the URL most recently handled.
 */
package com.alravik.android.news.features.deeplinks;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.FlowLiveDataConversions;

import com.alravik.android.content.nav.entities.NavModule;
import com.alravik.android.news.features.base.analytics.AnalyticsUtility;
import com.alravik.android.news.features.base.utils.ActivityUpBehavior;
import com.alravik.android.news.features.configuration.ApplicationConfiguration;
import com.alravik.android.news.features.configuration.ConfigLoader;
import com.alravik.android.utils.AgeSignalUtils;
import com.alravik.android.utils.StringTags;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Launches the app with an URL. This activity is temporary: it redirects to
 * another activity and finishes.
 */
@AndroidEntryPoint
public class ActivityDeepLink extends Hilt_ActivityDeepLink {
	public static final String PREFIX = "appindexing";

	private String url;
	/**
	 * Set only by the age-check completion; it gates onNewIntent so intents arriving earlier are
	 * not handled twice.
	 */
	private boolean ageCheckPassed;

	@Inject
	ConfigLoader configLoader;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ApplicationConfiguration appConfig = ApplicationConfiguration.getAppConfig(this);

		AgeSignalUtils.checkAgeSignal(this,
				new AgeSignalUtils.AgeSignalCallback() {
					@Override
					public void onComplete() {
						ageCheckPassed = true;
						handleIntent(getIntent());
					}

					@Override
					public void onBlocked() {
						finish();
					}
				},
				appConfig.getAgeBlockerText(), appConfig.getAgeBlockerTermsAndPrivacyText());
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// The base class has made this the activity's intent: while the age check is pending, its
		// completion handles it; once blocked, none is handled.
		if (ageCheckPassed) {
			handleIntent(intent);
		}
	}

	private void handleIntent(Intent intent) {
		// Kept in a field because the observer below and launchDeepLinkIntent read it later,
		// possibly after a newer intent has replaced it.
		url = intent.getDataString();

		if (DeepLinkUtilities.handleCustomTabsUrl(this, url)) {
			finish();
			return;
		}


		// Observed with this activity as lifecycle owner, so the callback stops once the activity
		// is destroyed; only a true value triggers the lookup.
		FlowLiveDataConversions.asLiveData(configLoader.getConfigsLoadedFlow()).observe(this, loaded -> {
			if (loaded) {
				NavModule navModule = DeepLinkUtilities.parseNavModule(this, url);
				if (navModule != null) {
					// The nav module is parsed only for the analytics event; a URL that parses to
					// none is still resolved below.
					AnalyticsUtility.gaNavigateToSection(this, navModule.getName(), "deep-link");
				}
				DeepLinkUtilities.determineIntent(getApplicationContext(), url, new DereferenceListener(this));
			}
		});

	}

	@Override
	protected ActivityUpBehavior getActivityNavType() {
		return ActivityUpBehavior.BACK;
	}

	@Override
	public void errorDialogFragmentButtonClicked() {
		finish();
		super.errorDialogFragmentButtonClicked();
	}

	private void launchDeepLinkIntent(Intent intent) {
		// Passes the original URI on to the target activity and marks the launch as coming from a
		// deep link before this activity finishes.
		intent.putExtra(StringTags.DEEP_LINK, url);	// the original URI
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		DeepLinkUtilities.setFromDeepLink(true);
		startActivity(intent);
		finish();
	}

	private void handleError(Exception ex) {
		showErrorDialogWithException(ex);
	}

	/**
	 * Holds the activity weakly so a pending lookup does not keep it alive; if the activity has
	 * been collected, the result or error is dropped.
	 */
	private static class DereferenceListener implements DeepLinkUtilities.ResponseListener {
		WeakReference<ActivityDeepLink> ref;

		DereferenceListener(ActivityDeepLink activity) {
			ref = new WeakReference<>(activity);
		}

		@Override
		public void onIntentDetermined(Intent intent) {
			ActivityDeepLink activityDeepLink = ref.get();
			if (activityDeepLink != null) {
				activityDeepLink.launchDeepLinkIntent(intent);
			}
		}

		@Override
		public void onError(Exception ex) {
			ActivityDeepLink activityDeepLink = ref.get();
			if (activityDeepLink != null) {
				activityDeepLink.handleError(ex);
			}
		}
	}
}
