/*
 * Fills an inflated article-header layout from either a full Article (setArticle) or a lighter
 * Content item (setAssetInfo), showing or hiding the headline, subhead, byline or contributor
 * block, source logo, hat line, branded attribution, series label and photo count. Both entry
 * points build the hat with getContentHat and then let OpinionLabeling choose between a two-part
 * opinion block and the plain hat text view. setArticle also starts a series-sponsor ad request
 * whose result arrives later through SeriesSponsorshipAdListener, which updates the series views.
 * isStaging is computed once at construction and passed to every OpinionLabeling call.
 */
package com.alravik.android.news.features.article.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.alravik.android.ads.AdParams;
import com.alravik.android.ads.AdUtility;
import com.alravik.android.ads.DfpAdRetriever;
import com.alravik.android.common.ui.TypefaceSpan;
import com.alravik.android.common.ui.view.FlexGlideImageView;
import com.alravik.android.common.ui.view.GlideImageView;
import com.alravik.android.common.ui.view.MetricsKtx;
import com.alravik.android.configuration.entities.AdConfiguration;
import com.alravik.android.content.news.articles.entities.Article;
import com.alravik.android.content.news.articles.entities.AssetGallery;
import com.alravik.android.content.news.articles.entities.Classification;
import com.alravik.android.content.news.articles.entities.Content;
import com.alravik.android.features.SubscriptionFeature;
import com.alravik.android.news.R;
import com.alravik.android.news.features.base.utils.OpinionLabeling;
import com.alravik.android.news.features.base.utils.UtilAsset;
import com.alravik.android.news.features.base.utils.Utils;
import com.alravik.android.news.features.base.view.BylineTimestampTextView;
import com.alravik.android.news.features.configuration.ApplicationConfiguration;
import com.alravik.android.news.features.front.ActivityNavigation;
import com.alravik.android.news.features.local_storage.PreferencesManager;
import com.alravik.android.news.utils.IsApiInProductionUseCase;
import com.alravik.android.subscriptions.SubscriptionManager;
import com.alravik.android.utils.GeneralUtilities;
import com.alravik.android.utils.StringTags;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;

import kotlin.Unit;

public class ArticleHeadlineView extends LinearLayout {

	/**
	 * Size string passed to DfpAdRetriever as the ad position for the series sponsor slot.
	 */
	public final static String AD_POSITION_SERIES_SPONSOR = "88x31";

	/**
	 * True when the API in use is not production; set once in init and passed to every
	 * OpinionLabeling call.
	 */
	private boolean isStaging;
	private TextView txtArticleTitle;
	private GlideImageView sourceLogo;
	private TextView subHeadTextView;
	private TextView articleHatTextView;
	private ViewGroup vgSeriesAd;
	private TextView txtSeriesLabel;
	private TextView txtSeriesTitle;
	private BylineTimestampTextView txtArticleBylineTimestamp;
	private TextView txtBrandedContentAttribution;
	private ComposeView assetLabelsView;
	private LinearLayout photoCountLayout;
	private TextView photoCountText;
	private ImageView photoCountIcon;
	private LinearLayout opinionHatLayout;
	private TextView opinionHeader;
	private TextView opinionDescription;
	/**
	 * Kept in fields so the retriever and its listener stay referenced by this view while it
	 * exists.
	 */
	private DfpAdRetriever sponsorAdRetriever;
	private AdUtility.AdRequestListener adRequestListener;

	private ConstraintLayout contributorLayout;
	private TextView contributorTimestamp;
	private TextView contributorName;
	private TextView contributorPublication;
	private FlexGlideImageView contributorProfileImage;

	public ArticleHeadlineView(Context context) {
		this(context, null);
	}

	public ArticleHeadlineView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ArticleHeadlineView(Context context, AttributeSet attrs, int defStyleAttr) {
		this(context, attrs, defStyleAttr, 0);
	}

	/**
	 * Every other constructor delegates here, so init runs exactly once per instance.
	 */
	public ArticleHeadlineView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init();
	}

	private void init() {
		// Inflation must come first: all the findViewById lookups below resolve children of the
		// layout just attached to this view.
		inflate(getContext(), R.layout.nativearticle_header, this);
		vgSeriesAd = findViewById(R.id.seriesAd);
		sourceLogo = findViewById(R.id.article_source_logo);
		txtSeriesLabel = findViewById(R.id.seriesLabel);
		txtSeriesTitle = findViewById(R.id.seriesTitle);
		txtArticleTitle = findViewById(R.id.articleTitle);
		subHeadTextView = findViewById(R.id.article_subhead);
		txtArticleBylineTimestamp = findViewById(R.id.articleBylineTimestamp);
		articleHatTextView = findViewById(R.id.article_hat_text_view);
		txtBrandedContentAttribution = findViewById(R.id.brandedContentAttribution);
		assetLabelsView = findViewById(R.id.asset_labels_view);
		photoCountLayout = findViewById(R.id.photo_count_layout);
		photoCountIcon = findViewById(R.id.photo_count_icon);
		photoCountText = findViewById(R.id.photo_count_text);
		opinionHatLayout = findViewById(R.id.hat_layout);
		opinionHeader = findViewById(R.id.opinion_header);
		opinionDescription = findViewById(R.id.opinion_description);

		contributorLayout = findViewById(R.id.article_contributor_layout);
		contributorTimestamp = findViewById(R.id.article_contributor_timestamp);
		contributorProfileImage = findViewById(R.id.article_contributor_profile_image);
		contributorName = findViewById(R.id.article_contributor_name);
		contributorPublication = findViewById(R.id.article_contributor_publication);

		IsApiInProductionUseCase isApiInProductionUseCase = new IsApiInProductionUseCase(getContext());
		// The use case reports production, so negating it gives staging.
		isStaging = !isApiInProductionUseCase.execute(Unit.INSTANCE);

		LinearLayout articleInfo = findViewById(R.id.articleInfo);
		// The side margin is the tablet article margin minus 24dp of inner spacing; with a 100px
		// tablet margin and 24dp = 72px at density 3, each side gets 28px.
		int margin = UtilAsset.getMarginForTabletArticle(articleInfo.getContext());
		int internalMargin = MetricsKtx.dpToPx(articleInfo.getContext(), 24);
		margin = margin - internalMargin;

		// If anything goes wrong just skip setting the margins.
		try {
			// Throws ClassCastException when articleInfo's parent supplies params without margins;
			// the catch below leaves them unchanged.
			ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) articleInfo.getLayoutParams();
			if (params != null) {
				params.leftMargin = margin;
				params.rightMargin = margin;
				articleInfo.setLayoutParams(params);
			}
		} catch (ClassCastException ex) {
			// The layout params have no margins; leave them as they are.
		}
	}

	/**
	 * Appends the publication only when it is non-null and differs ignoring case, so ("Staff",
	 * "Metro Desk") gives "Staff, Metro Desk" while ("Metro", "METRO") gives just "Metro".
	 */
	private String appendPubName(String contributorName, String publicationName) {
		if (null == publicationName || publicationName.equalsIgnoreCase(contributorName)) {
			return contributorName;
		}
		return String.format("%1$s, %2$s", contributorName, publicationName);
	}

	public void setArticle(Article article) {
		txtArticleTitle.setText(article.getHeadline());

		if (article.getSubHead() == null || article.getSubHead().isEmpty()) {
			subHeadTextView.setVisibility(GONE);
		} else {
			subHeadTextView.setText(article.getSubHead());
		}

		// Only a timestamp containing ':' gets a spoken form from Utils.getTalkbackTime as its
		// content description.
		String timestamp = Utils.getArticleTimestampTopCombined(article.getDateCreated(), article.getDateModified());
		if (timestamp.contains(":")) {
			txtArticleBylineTimestamp.setContentDescription(Utils.getTalkbackTime(timestamp));
		}

		ApplicationConfiguration appConfig = ApplicationConfiguration.getAppConfig(getContext());

		// The contributor block needs both the config flag and a profile image; otherwise the
		// plain byline view shows author and publication instead.
		if (appConfig.getContributorPhotoEnabled() && article.getProfileImage() != null) {
			contributorProfileImage.setImage(article.getProfileImage(), false, "1_1", true);
			contributorTimestamp.setText(timestamp);
			contributorName.setText(article.getContributorByline());
			contributorPublication.setText(article.getPublicationName());
			contributorLayout.setVisibility(View.VISIBLE);
		}
		else {
			txtArticleBylineTimestamp.setArticleTopStrings(appendPubName(article.getAuthor(), article.getPublicationName()), timestamp);
			txtArticleBylineTimestamp.setVisibility(View.VISIBLE);
		}

		// These views are hidden first so initSeriesSponsorship alone decides what shows; because
		// vgSeriesAd is GONE here, its "not VISIBLE" check always passes.
		txtSeriesLabel.setVisibility(View.GONE);
		txtSeriesTitle.setVisibility(View.GONE);
		vgSeriesAd.setVisibility(View.GONE);
		initSeriesSponsorship(article);

		if (null != article.getLogoUrl()) {
			sourceLogo.setImageUrl(article.getLogoUrl());
		} else {
			sourceLogo.setVisibility(GONE);
		}

		// With no classification the hat and opinion views keep whatever state they already had.
		if (article.getClassification() != null) {
			Spannable hat = getContentHat(article);

			// The hat is empty when the item is neither opinion nor has a section publication
			// name; both hat views are then hidden.
			if (!GeneralUtilities.isNull(hat.toString())) {
				boolean showOpinionLabeling = appConfig.isOpinionLabelingEnabled();
				Context context = getContext();
				// The opinion block replaces the plain hat line, so exactly one of the two is
				// visible.
				if (OpinionLabeling.show(context, article, hat.toString(), showOpinionLabeling, isStaging)) {
					OpinionLabeling.Display display = OpinionLabeling.createDisplay(article, context, isStaging);

					opinionHatLayout.setVisibility(View.VISIBLE);

					// LinkMovementMethod is required for the OpinionClickableSpan in the text to
					// receive taps.
					opinionHeader.setMovementMethod(new LinkMovementMethod());
					opinionHeader.setText(display.getHat());
					opinionDescription.setText(display.getDescription());

					articleHatTextView.setVisibility(GONE);
				} else {
					opinionHatLayout.setVisibility(GONE);
					articleHatTextView.setVisibility(View.VISIBLE);
					articleHatTextView.setMovementMethod(new LinkMovementMethod());
					articleHatTextView.setText(hat);
				}
			} else {
				articleHatTextView.setVisibility(GONE);
				opinionHatLayout.setVisibility(GONE);
			}
		}

		// This runs after initSeriesSponsorship, so branded content hides the series label and
		// title that call may have shown.
		String brandContent = Utils.getBrandedContentAttributionText(article.getClassification());
		if (!GeneralUtilities.isNull(brandContent)) {
			txtBrandedContentAttribution.setTextColor(Utils.getBrandedContentColor(getContext()));
			txtBrandedContentAttribution.setVisibility(View.VISIBLE);
			txtBrandedContentAttribution.setText(brandContent);
			txtSeriesLabel.setVisibility(GONE);
			txtSeriesTitle.setVisibility(GONE);
		} else {
			txtBrandedContentAttribution.setVisibility(View.GONE);
		}

		ArticleHeadlineAssetLabels.bind(assetLabelsView, article);
	}

	/**
	 * article may be null; then only the title and, if both dates exist, the timestamp are shown.
	 * Asset labels are cleared first so none remain from an earlier bind.
	 */
	public void setAssetInfo(String title, Calendar dateCreated, Calendar dateModified, Content article) {
		ArticleHeadlineAssetLabels.clear(assetLabelsView);

		txtArticleTitle.setText(title);

		if (article != null && Utils.isBrandedContent(article)) {
			String brandText = Utils.getBrandedContentAttributionText(article.getClassification());
			txtBrandedContentAttribution.setTextColor(Utils.getBrandedContentColor(getContext()));
			txtBrandedContentAttribution.setVisibility(View.VISIBLE);
			txtBrandedContentAttribution.setText(brandText);
		}

		// Playlists and items missing either date show no timestamp; otherwise the byline part is
		// empty and only the time is shown.
		if (dateCreated == null || dateModified == null
				|| (article != null && article.getContentType() == Content.ContentType.VIDEO_PLAYLIST)) {
			txtArticleBylineTimestamp.setVisibility(View.GONE);
		} else {
			String timestamp = Utils.getArticleTimestampTop(dateCreated, dateModified);
			txtArticleBylineTimestamp.setStrings("", timestamp);
		}

		//Display photo count for photo galleries when not viewed on tablet
		if (!getContext().getResources().getBoolean(R.bool.isTablet) && article != null && article.getContentType() == Content.ContentType.PHOTOS) {
			photoCountLayout.setVisibility(View.VISIBLE);
			// Night mode picks the white camera icon so it contrasts with the dark background.
			if (PreferencesManager.getNightModeEnabled(getContext())) {
				photoCountIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_photo_camera_white, getContext().getTheme()));
			} else {
				photoCountIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_photo_camera_black, getContext().getTheme()));
			}
			// Assumes any PHOTOS content is an AssetGallery, otherwise the cast throws; 12 slides
			// gives "12 photos".
			photoCountText.setText(((AssetGallery) article).getSlideCount() + " photos");
		} else {
			photoCountLayout.setVisibility(View.GONE);
		}

		// Views used only for full articles are hidden here, including the plain hat text, so
		// below only the opinion block can appear.
		txtSeriesLabel.setVisibility(View.GONE);
		txtSeriesTitle.setVisibility(View.GONE);
		subHeadTextView.setVisibility(View.GONE);
		vgSeriesAd.setVisibility(View.GONE);
		articleHatTextView.setVisibility(View.GONE);
		sourceLogo.setVisibility(View.GONE);

		if (article != null && article.getClassification() != null) {
			Spannable hat = getContentHat(article);

			if (!GeneralUtilities.isNull(hat.toString())) {
				boolean showOpinionLabeling = ApplicationConfiguration.getAppConfig(getContext()).isOpinionLabelingEnabled();
				Context context = getContext();
				if (OpinionLabeling.show(context, article, hat.toString(), showOpinionLabeling, isStaging)) {
					OpinionLabeling.Display display = OpinionLabeling.createDisplay(article, context, isStaging);

					opinionHatLayout.setVisibility(View.VISIBLE);
					opinionHeader.setMovementMethod(new LinkMovementMethod());
					opinionHeader.setText(display.getHat());
					opinionDescription.setText(display.getDescription());
				} else {
					opinionHatLayout.setVisibility(View.GONE);
				}
			} else {
				opinionHatLayout.setVisibility(View.GONE);
			}
		}
	}


	/**
	 * Starts a query to retrieve a series sponsorship ad. If the ad returns,
	 * display it.
	 */
	private void initSeriesSponsorship(Article article) {
		// The request runs only for users without ad-free access, when the article has a non-empty
		// series and the ad container is not already visible.
		String series = article.getSeries();
		if (!SubscriptionManager.hasFeatureAccess(getContext(), SubscriptionFeature.AdFree.getId()) &&
				!GeneralUtilities.isNull(series) && vgSeriesAd.getVisibility() != View.VISIBLE) {

			// Label and title show at once with the series name; the listener later sets the label
			// to the sponsored or plain wording.
			txtSeriesLabel.setVisibility(View.VISIBLE);
			txtSeriesTitle.setVisibility(View.VISIBLE);
			this.txtSeriesTitle.setText(series);

			AdConfiguration adConfiguration = ApplicationConfiguration.getAdConfig(getContext().getApplicationContext());
			AdParams params = Utils.buildAdParamsForArticle(getContext(), article, -1);

			adRequestListener = new SeriesSponsorshipAdListener(this);

			// Casts the view's context to Activity, so this view must be created from an Activity
			// context or a ClassCastException is thrown.
			sponsorAdRetriever = new DfpAdRetriever((Activity) getContext(), adConfiguration, AD_POSITION_SERIES_SPONSOR, article.getCst(),
					params, adRequestListener, null, "Article", ApplicationConfiguration.getAppConfig(getContext()).getAds(), ApplicationConfiguration.getAppConfig(getContext()).getSiteCode());
			sponsorAdRetriever.setCategoryExclusions(article.getExclusions());

			// The ad view, when returned now, is added while its container is still GONE;
			// onAdRetrieved makes it visible.
			View ad = sponsorAdRetriever.getAd();
			if (ad != null) {
				vgSeriesAd.addView(ad);
			}
		}
	}

	/**
	 * Holds the header view only weakly so a pending ad request does not keep it alive; each
	 * callback returns without effect once it has been collected.
	 */
	private static class SeriesSponsorshipAdListener implements AdUtility.AdRequestListener {
		private final WeakReference<ArticleHeadlineView> ref;

		private SeriesSponsorshipAdListener(ArticleHeadlineView ref) {
			this.ref = new WeakReference<>(ref);
		}

		@Override
		public void onAdRetrieved(String seriesSponsorLabel) {
			final ArticleHeadlineView view = ref.get();
			if (view == null) {
				return;
			}

			//An ad was retrieved, so show it
			view.vgSeriesAd.setVisibility(View.VISIBLE);
			view.txtSeriesLabel.setText(view.getContext().getString(R.string.sponsored_series_label));
		}

		@Override
		public void onAdNotRetrieved(String seriesSponsorLabel) {
			ArticleHeadlineView view = ref.get();
			if (view != null) {
				//No ad was retrieved to display, so hide the ad container
				view.vgSeriesAd.setVisibility(View.GONE);
				view.txtSeriesLabel.setText(view.getContext().getString(R.string.series_label));
				//Hide container holding ad and its label since it is no longer needed or used
				ViewGroup holder = (ViewGroup) view.findViewById(R.id.paramount_header_layout);
				if (holder != null) {
					holder.setVisibility(View.GONE);
				}
			}
		}
	}

	/**
	 * Builds "OPINION | <section publication>" for opinion items, "<section publication>"
	 * otherwise, or an empty builder when neither applies. Only the "OPINION" word carries the
	 * bold, color and click spans.
	 */
	private Spannable getContentHat(Content article) {
		Classification c = article.getClassification();
		String sectionPubName = article.getSectionPublicationName();

		SpannableStringBuilder builder = new SpannableStringBuilder();
		boolean opinionTypeData = isOpinionArticle(c) || OpinionLabeling.isSystemTaggedOpinion(article, isStaging);

		if (opinionTypeData) {
			builder.append("OPINION");
			// The range 0 to 7 covers exactly the seven characters of "OPINION" and must change
			// with that word.
			builder.setSpan(new TypefaceSpan(getContext(), R.font.unify_sans_bold), 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			// The isUsat boolean resource chooses which color resource the opinion word uses.
			if (getContext().getResources().getBoolean(R.bool.isUsat)) {
				builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.navigation_opinion_color)), 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			} else {
				builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.navigation_news_color)), 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}

			builder.setSpan(new OpinionClickableSpan(), 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		if (!GeneralUtilities.isNull(sectionPubName)) {
			if (opinionTypeData) {
				builder.append(" | ");
			}

			builder.append(sectionPubName);
		}

		return builder;
	}

	/**
	 * True when any non-empty classification field, lowercased, contains "opinion" as a substring,
	 * e.g. a subsection "Opinion-Columns". Each getter must return non-null because isEmpty is
	 * called on it.
	 */
	private boolean isOpinionArticle(Classification c) {
		// Capacity 5 matches the five fields that can be collected.
		ArrayList<String> classificationStrings = new ArrayList<>(5);

		if (!c.getDisplayName().isEmpty()) {
			classificationStrings.add(c.getDisplayName().toLowerCase());
		}
		if (!c.getSection().isEmpty()) {
			classificationStrings.add(c.getSection().toLowerCase());
		}
		if (!c.getSubsection().isEmpty()) {
			classificationStrings.add(c.getSubsection().toLowerCase());
		}

		if (!c.getTopic().isEmpty()) {
			classificationStrings.add(c.getTopic().toLowerCase());
		}
		if (!c.getSubtopic().isEmpty()) {
			classificationStrings.add(c.getSubtopic().toLowerCase());
		}

		for (String s : classificationStrings) {
			if (s.contains("opinion")) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Only the headline is affected.
	 */
	public void setLineSpacing(int add, float mult) {
		txtArticleTitle.setLineSpacing(add, mult);
	}

	public void setTextSize(float size) {
		txtArticleTitle.setTextSize(size);
	}

	/**
	 * Tapping opens ActivityNavigation with the "opinion" section extra. updateDrawState is left
	 * empty so ClickableSpan's default underline and link color are not drawn, leaving the spans
	 * set in getContentHat to style the text.
	 */
	private static class OpinionClickableSpan extends ClickableSpan {
		@Override
		public void onClick(View widget) {
			Intent intent = new Intent(widget.getContext(), ActivityNavigation.class);
			intent.putExtra(StringTags.SECTION, "opinion");

			widget.getContext().startActivity(intent);
		}

		@Override
		public void updateDrawState(TextPaint ds) {
			//Do nothing
		}
	}
}
