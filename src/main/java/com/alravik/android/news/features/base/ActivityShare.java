/*
 * Shares one news item as plain text through the system chooser, building the message from intent
 * extras. It is launched with the share source, asset id and the headline, description, URL and
 * content-type extras. onCreate reads these, sends analytics, and then starts the chooser. When
 * the source is a push alert, it first reports the share action and dismisses that alert's
 * notification. The activity finishes as soon as it is paused, so it lasts for a single share.
 */
package com.alravik.android.news.features.base;

import android.content.Intent;
import android.os.Bundle;

import com.alravik.android.news.features.base.analytics.AnalyticsUtility;
import com.alravik.android.news.features.base.utils.ActivityUpBehavior;
import com.alravik.android.news.features.configuration.ConfigLoader;
import com.alravik.android.news.features.notifications.NotificationView;
import com.alravik.android.utils.GeneralUtilities;
import com.alravik.android.utils.StringTags;

import javax.inject.Inject;

public class ActivityShare extends Hilt_ActivityShare {
	/**
	 * Where the share was started; its name() is sent to analytics as the share source.
	 */
	public enum ShareFrom {
		FRONT, ARTICLE_TOP, ARTICLE_BOTTOM, PUSH_ALERT
	}

	/**
	 * These are all filled from intent extras in onCreate before getMessage reads them, and any of
	 * them may be null.
	 */
	private String publicationName, shortHeadline, description, shortUrl, typeText;
	private String assetId = "";
	private ShareFrom shareFrom;

	@Inject
	ConfigLoader configLoader;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getSupportActionBar() != null) {
			getSupportActionBar().hide();
		}
		// configLoader is only read after super.onCreate, which is where the injected fields are
		// expected to be set.
		configLoader.loadAllConfigs();
		shareFrom = (ShareFrom) getIntent().getSerializableExtra(StringTags.SHARE_FROM);
		assetId = GeneralUtilities.nullToEmpty(getIntent().getStringExtra(StringTags.ASSET_ID));

		String alertTitle =  getIntent().getStringExtra("com.urbanairship.push.ALERT");
		String alertId =  getIntent().getStringExtra(StringTags.ALERT_ID);
		boolean isTopicallyTargettedAlert =  getIntent().getBooleanExtra(StringTags.ALERT_IS_TOPICS_TYPE,false);

		// The constant is on the left, so a missing or unknown SHARE_FROM extra gives false here
		// instead of throwing.
		if(ShareFrom.PUSH_ALERT.equals(shareFrom)){
			// Tracking needs both the alert id and its title, but the notification is dismissed
			// either way, with id 0 when the extra is absent.
			if (alertId != null && alertTitle != null) {
				AnalyticsUtility.trackPushAlertAction(alertId, assetId, alertTitle, isTopicallyTargettedAlert, "share", getApplicationContext(), "");
			}
			NotificationView.notificationDismissed(this,
				getIntent().getIntExtra(StringTags.ALERT_NOTIFICATION_ID, 0));
		}

		typeText = getIntent().getStringExtra("android.intent.extra.TEXT_TYPE");
		publicationName = getIntent().getStringExtra("SHARE_PUBLICATION_NAME");
		shortHeadline = getIntent().getStringExtra("SHARE_SHORT_HEADLINE");
		description = getIntent().getStringExtra("SHARE_DESCRIPTION");
		shortUrl = getIntent().getStringExtra("SHARE_SHORT_URL");


		Intent type = new Intent(Intent.ACTION_SEND);
		type.setType("text/plain");
		type.putExtra(Intent.EXTRA_TEXT, getMessage());

		// The share is only tracked when a source was supplied; the chooser opens regardless.
		if (shareFrom != null) {
			AnalyticsUtility.trackShare(shareFrom.name(), typeText, "unknown", assetId, getApplicationContext());
		}
		// A chooser is shown every time, rather than sending the intent straight to a default app.
		startActivity(Intent.createChooser(type, "Share Via..."));
	}

	@Override
	public void onPause() {
		super.onPause();
		// The chooser covers this activity, so pausing is the signal that the share step has been
		// handed off and this screen can close.
		finish();
	}

	private String getMessage() {
		// For example, publication "Daily" and headline "Rain" give "Daily: Rain". %n inserts the
		// platform line separator.
		String storyTitle = String.format("%1$s: %2$s", publicationName, shortHeadline);
		String asset = getContentTypeString();

		// A non-empty description adds its own paragraph between the title and the URL; a null or
		// empty one leaves it out.
		if (description != null && !description.isEmpty()) {
			return String.format("Check out this %1$s from %2$s%n%n%3$s%n%n%4$s",
				asset, storyTitle, description, shortUrl);
		}
		return String.format("Check out this %1$s from %2$s%n%n%3$s", asset, storyTitle, shortUrl);
	}

	private String getContentTypeString() {
		// "story" is the fallback when typeText matches none of the categories.
		String type = "story";
		if (OmnitureCategory.ARTICLE.getCanonicalName().equals(typeText)) {
			type = "story";
		}
		else if (OmnitureCategory.PHOTOS.getCanonicalName().equals(typeText)) {
			type = "gallery";
		}
		else if (OmnitureCategory.VIDEO.getCanonicalName().equals(typeText) ||
			OmnitureCategory.PLAYLISTVIDEO.getCanonicalName().equals(typeText)) {
			type = "video";
		}
		else if (OmnitureCategory.VIDEO360.getCanonicalName().equals(typeText)) {
			type = "VR video";
		}
		else if (OmnitureCategory.VIDEOPLAYLIST.getCanonicalName().equals(typeText)) {
			type = "video playlist";
		}
		return type;
	}

	@Override
	protected boolean getSmallNormalPortraitOnly() {
		return false;
	}

	@Override
	protected ActivityUpBehavior getActivityNavType() {
		return ActivityUpBehavior.BACK;
	}

}
