/*
 * Shows stories recommended for this user, fetched once during init from a URL built with the
 * analytics user id. It keeps the feed only when it has at least one item; otherwise the section
 * stays empty. Header and footer are fixed text in one semibold span each. The footer bar has no
 * sign-up role here: a click ignores the email and opens the first recommended navigation module.
 * There is no overflow menu and no replacement footer text.
 */
package com.alravik.android.news.ui.view.frontmodule;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;

import com.alravik.android.ads.GravityWell;
import com.alravik.android.content.nav.entities.NavModule;
import com.alravik.android.content.news.articles.NewsContent;
import com.alravik.android.content.news.articles.entities.ContentFeed;
import com.alravik.android.news.R;
import com.altetra.insight.AltetraInsight;
import com.alravik.android.news.ui.view.SectionView;
import com.alravik.android.common.ui.TypefaceSpan;
import com.alravik.android.news.features.base.utils.UrlProducer;
import com.alravik.android.news.features.base.utils.Utils;
import com.alravik.android.news.features.base.utils.IconStatusUpdateRegistrationListener;

/**
 * Extension of {@link SectionModule} that contains fields specific to recommended content
 */
public class SectionModuleRecommended extends SectionModule {
    public SectionModuleRecommended(Context context,
                                    ModuleClickListener moduleClickListener,
                                    SectionView.SectionViewPresenter sectionViewPresenter,
                                    int positionInFront,
                                    GravityWell.GravityExpandListener leaveBehindListener,
                                    IconStatusUpdateRegistrationListener iconStatusUpdateRegistrationListener) {
        super(context, moduleClickListener, sectionViewPresenter, positionInFront, leaveBehindListener, iconStatusUpdateRegistrationListener, context.getString(R.string.recommended_content_module_name));

    }

    @Override
    public void init(Context context) {
        Utils.getPersistentGuid(context.getApplicationContext());
        // The URL is built from the analytics user id (the device id AltetraInsight reports).
        String url = UrlProducer.produceRecommendedContentUrl(context, AltetraInsight.getDefaultUserId(context));
        ContentFeed data = NewsContent.getArticles(url);

        // A missing or empty feed leaves contents null, so getCount reports 0.
        if (data != null && data.getContents().size() > 0) {
            contents = data.getContents();
            cst = data.getSectionCst();
            logoUrl = data.getLogoUrl();
        }
    }

    @Override
    public void onRemoveModuleClicked() {
        /**
         * Currently a no-op
         */
    }

    @Override
    public SpannableStringBuilder getHeaderText() {
        String text = "RECOMMENDED";
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);

        // Semibold across the whole header, matching the footer's single span.
        ssb.setSpan(
                new TypefaceSpan(context, R.font.unify_sans_semibold),
                0,
                ssb.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        return ssb;
    }

    @Override
    public SpannableStringBuilder getFooterText() {

        String text = "MORE RECOMMENDED STORIES";
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);

        ssb.setSpan(
                new TypefaceSpan(context, R.font.unify_sans_semibold),
                0,
                ssb.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        return ssb;
    }

    @Override
    public SpannableStringBuilder swapFooterText() {
        // No replacement footer text for this variant.
        return null;
    }

    @Override
    public boolean hasOverflowMenu() {
        return false;
    }

    @Override
    public void onFooterBarClicked(final String emailAddress) {
        // Passes false, as the local footer does; only the local change-publication action passes
        // true.
        sectionViewPresenter.navigateToNavModule(navigation.getFirstModuleOfType(NavModule.NavType.RECOMMENDED), false);
    }

    @Override
    public int getSubmoduleType() {
        // 2, distinct from popular's 1 and local's 3.
        return 2;
    }
}
