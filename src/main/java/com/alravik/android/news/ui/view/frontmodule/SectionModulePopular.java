/*
 * Shows the most popular stories and uses the footer bar for newsletter sign-up. init fetches the
 * popular feed, keeping the items only when there is at least one. It also reads the newsletter
 * business unit code, list code and signup URL from app configuration. After super returns, the
 * constructor reads the stored sign-up state, which chooses the footer wording. A footer click
 * passes the entered email and those three values to the presenter, and swapFooterText supplies
 * the thank-you text. Unlike the base class, view models are mapped with each item's position.
 */
package com.alravik.android.news.ui.view.frontmodule;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.alravik.android.ads.GravityWell;
import com.alravik.android.content.news.articles.NewsContent;
import com.alravik.android.content.news.articles.entities.Content;
import com.alravik.android.content.news.articles.entities.ContentFeed;
import com.alravik.android.news.R;
import com.alravik.android.news.features.configuration.ApplicationConfiguration;
import com.alravik.android.news.features.base.front.FrontContentViewModel;
import com.alravik.android.news.ui.view.SectionView;
import com.alravik.android.news.features.local_storage.PreferencesManager;
import com.alravik.android.common.ui.TypefaceSpan;
import com.alravik.android.news.features.base.utils.UrlProducer;
import com.alravik.android.news.features.base.utils.IconStatusUpdateRegistrationListener;

/**
 * Extension of {@link SectionModule} that contains fields specific to popular content
 */
public class SectionModulePopular extends SectionModule {
    /**
     * The three newsletter fields are filled by init and passed unchanged to the presenter on a
     * footer click.
     */
    private String newsletterBusinessUnitCode;
    private String newsletterListCode;
    private String newsletterSignupUrl;

    /**
     * Read after super returns, so it is still 0 while init runs. It is not re-read later, so
     * getFooterText keeps using the value from construction.
     */
    private long footerTextState;

    public SectionModulePopular(Context context,
                                ModuleClickListener moduleClickListener,
                                SectionView.SectionViewPresenter sectionViewPresenter,
                                int positionInFront, GravityWell.GravityExpandListener leaveBehindListener,
                                IconStatusUpdateRegistrationListener iconStatusUpdateRegistrationListener) {
        super(context, moduleClickListener, sectionViewPresenter, positionInFront, leaveBehindListener, iconStatusUpdateRegistrationListener, context.getString(R.string.popular_content_module_name));
        footerTextState = PreferencesManager.getNewsLetterSignUpState(context.getApplicationContext());
    }

    @Override
    public void init(Context context) {
        String url = UrlProducer.producePopularContentUrl(context);
        ContentFeed data = NewsContent.getArticles(url);
        // A missing or empty feed leaves contents null and the section empty, but the newsletter
        // values below are still loaded.
        if (data != null && data.getContents().size() > 0) {
            contents = data.getContents();
            cst = data.getSectionCst();
            logoUrl = data.getLogoUrl();
        }

        ApplicationConfiguration appConfig = ApplicationConfiguration.getAppConfig(context);
        newsletterBusinessUnitCode = appConfig.getNewsletterBusinessUnitCode();
        newsletterListCode = appConfig.getNewsLetterListCode();
        newsletterSignupUrl = UrlProducer.produceNewsletterSignupUrl(context);
    }

    @Override
    public void onRemoveModuleClicked() {

    }

    @Override
    public FrontContentViewModel getViewModel(int position, Context context) {
        Content content = contents.get(position);
        // Uses the same theme choice as the base class but calls the mapper overload that takes
        // the item position in place of a front type.
        return FrontContentViewModel.Mapper.map(content, null, null, context, content != null && content.getContentType() == Content.ContentType.TEXT ? FrontContentViewModel.Theme.THEME_LIGHT : FrontContentViewModel.Theme.THEME_DARK, position);
    }

    @Override
    public SpannableStringBuilder getHeaderText() {
        String text = "MOST POPULAR";
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);

        ssb.setSpan(
                new TypefaceSpan(context, R.font.unify_sans_semibold),
                0,
                ssb.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        return ssb;
    }

    @Override
    public SpannableStringBuilder getFooterText() {
        SpannableStringBuilder ssb;
        /**
         * footerTextState == 1 implies user signed up for newsletter
         */
        if(footerTextState == 1){
            ssb = new SpannableStringBuilder("MORE TOP STORIES DIRECT TO YOUR INBOX.");
            ssb.setSpan(
                    new TypefaceSpan(context, R.font.unify_sans_semibold),
                    0,
                    ssb.length(),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        } else {

            /**
             * if large screen keep text on single line
             * if smaller then break into new line
             */
            if (context.getApplicationContext().getResources().getBoolean(R.bool.screen_at_least_large)){
                // Large screens get the wording on one line; smaller screens get a newline after
                // the first sentence.
                ssb = new SpannableStringBuilder("DON\u2019T MISS A THING! TOP STORIES DIRECT TO YOUR INBOX.");
            } else {
                ssb = new SpannableStringBuilder("DON\u2019T MISS A THING! " + "\n" + "TOP STORIES DIRECT TO YOUR INBOX.");
            }

            // The first 19 characters, "DON’T MISS A THING!", get the bold font and the newsletter
            // color.
            ssb.setSpan(
                    new TypefaceSpan(context, R.font.unify_sans_bold),
                    0,
                    "DON\u2019T MISS A THING!".length(),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            ssb.setSpan(
                    new ForegroundColorSpan(context.getResources().getColor(R.color.newsletter_text_color)),
                    0,
                    "DON\u2019T MISS A THING!".length(),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            // Starts one past the 19-character lead, skipping the space at index 19. On small
            // screens index 20 is the newline, so the semibold span begins there and runs to the
            // end.
            ssb.setSpan(
                    new TypefaceSpan(context, R.font.unify_sans_semibold),
                    "DON\u2019T MISS A THING!".length() + 1,
                    ssb.length(),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }

        return ssb;
    }

    @Override
    public SpannableStringBuilder swapFooterText() {
        // Shown in place of the footer text; the local and recommended variants return null here.
        String text = "THANKS FOR SIGNING UP!";
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        ssb.setSpan(
                new TypefaceSpan(context, R.font.unify_sans_semibold),
                0,
                ssb.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        return ssb;
    }

    @Override
    public boolean hasOverflowMenu() {
        return false;
    }

    @Override
    public void onFooterBarClicked(final String emailAddress) {
        // Forwards the entered email together with the codes and URL that init loaded.
        sectionViewPresenter.signUpForNewsLetter(emailAddress, newsletterBusinessUnitCode, newsletterListCode, newsletterSignupUrl);
    }

    @Override
    public int getSubmoduleType() {
        // 1, distinct from recommended's 2 and local's 3.
        return 1;
    }
}
