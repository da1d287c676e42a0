/*
 * Loads top stories for the user's currently selected local publication and shows them as a
 * removable section with a header and footer that carry the publication name. init looks up the
 * selected publication, builds its module URL and fetches that front feed, keeping the items only
 * when there is at least one. With no publication selected nothing is fetched and the section is
 * empty. Removing the module clears the stored selection and asks the presenter to drop it. Both
 * the change-publication action and the footer open the first local navigation module.
 */
package com.alravik.android.news.ui.view.frontmodule;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import com.alravik.android.ads.GravityWell;
import com.alravik.android.content.nav.entities.NavModule;
import com.alravik.android.content.news.articles.ContentApiKt;
import com.alravik.android.content.news.articles.entities.ContentFeed;
import com.alravik.android.news.R;
import com.alravik.android.news.features.configuration.ApiEnvironmentManager;
import com.alravik.android.configuration.entities.LocalProperty;
import com.alravik.android.news.ui.view.SectionView;
import com.alravik.android.news.features.local_storage.PreferencesManager;
import com.alravik.android.common.ui.TypefaceSpan;
import com.alravik.android.news.features.base.utils.UrlProducer;
import com.alravik.android.news.features.base.utils.Utils;
import com.alravik.android.news.features.base.utils.IconStatusUpdateRegistrationListener;

/**
 * Extension of {@link SectionModule} that contains fields specific to local content
 */
public class SectionModuleLocal extends SectionModule {
    /**
     * Set by init and null when no publication is selected; header and footer then show only their
     * fixed text.
     */
    private LocalProperty localProperty;

    public SectionModuleLocal(Context context,
                              ModuleClickListener moduleClickListener,
                              SectionView.SectionViewPresenter sectionViewPresenter,
                              int positionInFront,
                              GravityWell.GravityExpandListener leaveBehindListener,
                              IconStatusUpdateRegistrationListener iconStatusUpdateRegistrationListener) {
        super(context, moduleClickListener, sectionViewPresenter, positionInFront, leaveBehindListener, iconStatusUpdateRegistrationListener, context.getString(R.string.local_content_module_name));
    }

    @Override
    public void init(Context context) {
        // init runs from the superclass constructor, which has already stored this same context;
        // the assignment repeats it.
        this.context = context;

        String url = null;
        localProperty = Utils.getCurrentlySelectedLocalProperty(context);

        if (localProperty != null) {
            url = UrlProducer.produceLocalNewsModuleId(context, localProperty);
        }

        // url becomes non-null only inside the localProperty check above, so localProperty is
        // non-null whenever the site code is read here.
        if (url != null) {
            ContentFeed data = ContentApiKt.getFront(ApiEnvironmentManager.isProduction(context), url, localProperty.getSiteCode());

            // A missing or empty feed leaves contents, cst and logoUrl untouched, so getCount
            // reports 0.
            if (data != null && data.getContents().size() > 0) {
                contents = data.getContents();
                cst = data.getSectionCst();
                logoUrl = data.getLogoUrl();
            }
        }
    }

    @Override
    public void onRemoveModuleClicked() {
        // Stores -1 as the selected publication id, then has the presenter remove the module at
        // positionInFront and refresh the nav drawer.
        PreferencesManager.setPublicationsSelectedId(context, -1);
        sectionViewPresenter.removeSectionModule(positionInFront);
        sectionViewPresenter.invalidateNavDrawer();
    }

    @Override
    public void onChangePublicationClicked() {
        PreferencesManager.setPublicationsReselecting(context, true);
        // Flags a reselection in preferences, then opens the first local nav module with true; the
        // footer opens the same module with false.
        sectionViewPresenter.navigateToNavModule(navigation.getFirstModuleOfType(NavModule.NavType.LOCAL), true);
    }

    @Override
    public SpannableStringBuilder getHeaderText() {
        String commonText = "TOP STORIES FROM ";

        // If in phone layout, ensure this line will be on, and only, two rows
        if (context.getResources().getInteger(R.integer.numberOfFrontCols) == 1) {
            commonText += "\n";
        }

        // On a one-column front with a publication named Herald, this gives "TOP STORIES FROM
        // \nHERALD", where commonText is 18 characters (17 plus the newline).
        String headerText = commonText + ((localProperty == null) ? "" : localProperty.getPublicationName().toUpperCase());
        SpannableStringBuilder ssb = new SpannableStringBuilder(headerText);

        // Set full string to FuturaToday-DemiBold font
        ssb.setSpan(
                new TypefaceSpan(context, R.font.unify_sans_semibold),
                0,
                ssb.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        // Set first portion of text (up to "From") to the personalization text color
        ssb.setSpan(
                new ForegroundColorSpan(context.getResources().getColor(R.color.personalization_text_color)),
                0,
                commonText.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // Reduce text size on phones
        if (context.getResources().getInteger(R.integer.numberOfFrontCols) == 1) {
            // Scales only the first 18 characters, the common text and its newline, to 80%,
            // leaving the publication name at full size.
            ssb.setSpan(
                    new RelativeSizeSpan(0.8f),
                    0,
                    commonText.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        return ssb;
    }

    @Override
    public SpannableStringBuilder getFooterText() {
        String text = "MORE FROM ";
        // With no publication selected the footer reads just "MORE FROM ".
        text += (localProperty == null) ? "" : localProperty.getPublicationName().toUpperCase();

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
        // Only the local variant turns the overflow menu on; popular and recommended return false.
        return true;
    }

    @Override
    public void onFooterBarClicked(final String emailAddress) {
        // Ignores the email address and opens the first local nav module without the reselection
        // flag.
        sectionViewPresenter.navigateToNavModule(navigation.getFirstModuleOfType(NavModule.NavType.LOCAL), false);
    }

    @Override
    public int getSubmoduleType() {
        // 3, distinct from popular's 1 and recommended's 2.
        return 3;
    }
}
