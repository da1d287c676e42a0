/*
 * Stands in front of ActivityNews and checks access before navigating there. It builds an intent
 * to ActivityNews that carries all of its own extras. When the module is not free and the user
 * lacks access, it first opens the standalone access screen and waits for its result. Once access
 * is confirmed, either at once or after that screen returns, it tracks the article and starts the
 * news activity. It finishes itself on the free-or-accessible path and whenever the access screen
 * returns. The section and module are resolved from the SECTION and MODULE extras against the
 * bundled nav config.
 */
package com.alravik.android.news.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alravik.android.content.nav.entities.NavModule;
import com.alravik.android.content.nav.entities.Navigation;
import com.alravik.android.content.news.articles.NewsContent;
import com.alravik.android.news.R;
import com.alravik.android.utils.StringTags;
import com.alravik.android.news.features.base.analytics.AnalyticsUtility;
import com.alravik.android.news.utils.ContentAccessUtility;
import com.alravik.android.utils.NavigationTransformer;

/**
 * Acts as a proxy to the Navigation of the NewsActivity. An activity may
 * link directly to this activity in order to conditionally login/access the
 * intended destination activity.
 *
 */
public class ActivityNewsAccess extends Activity {
    private static final String LOG_TAG = ActivityNewsAccess.class.getSimpleName();

    /**
     * This request code matches the access screen's result in onActivityResult.
     */
    private static final int SAM_ACTIVITY_REQUEST_CODE = 2;

    protected NavModule currentModule;
    protected NavModule currentSection;
    protected Navigation mainNavStructure;

    protected Intent navigationToIntent;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainNavStructure = NewsContent.getNavigation(this, R.raw.nav_config,
                new NavigationTransformer());

        String inCurrentSection = getIntent().getStringExtra(StringTags.SECTION);
        String inCurrentModule = getIntent().getStringExtra(StringTags.MODULE);

        setSectionAndModule(inCurrentSection, inCurrentModule);

        this.navigationToIntent = new Intent(this, ActivityNews.class);
        navigationToIntent.putExtras(getIntent());
        // CLEAR_TOP is set so that an existing ActivityNews higher in the task comes to the front
        // instead of a new one being stacked.
        navigationToIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // This check needs currentModule to be non-null, which requires setSectionAndModule to
        // have found the section.
        if (!currentModule.isFree() && !ContentAccessUtility.hasAccess(this)) {
            AnalyticsUtility.trackLoginRoadblockScreen();
            //track screen if protected module
            AnalyticsUtility.trackProtectedModule(currentModule);

            startActivityForResult(ActivitySam.getStandaloneAccessIntent(this),
                    SAM_ACTIVITY_REQUEST_CODE);
        } else {
            // The article id is tracked as 0 when the incoming intent had no ARTICLE_ID.
            AnalyticsUtility
                .trackArticle(
                        navigationToIntent.getLongExtra(StringTags.ARTICLE_ID, 0),
                        currentSection.getAnalyticsTrackingName(),
                        currentModule.getAnalyticsTrackingName(),
                        -1
                );
            startActivity(navigationToIntent);

            // No further use for this activity
            finish();
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        if (requestCode == SAM_ACTIVITY_REQUEST_CODE) {
            // Access is checked again here instead of relying on resultCode, and without it the
            // activity finishes without navigating.
            if (ContentAccessUtility.hasAccess(this)) {
                AnalyticsUtility.trackArticle(
                        navigationToIntent.getLongExtra(StringTags.ARTICLE_ID, 0),
                        currentSection.getAnalyticsTrackingName(),
                        currentModule.getAnalyticsTrackingName(),
                        -1
                );
                startActivity(navigationToIntent);
            }

            // No further use for this activity
            finish();
            navigationToIntent = null;
        } else {
            // Results with any other request code go to the base class.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Looks the section up by name in the navigation; if the module name exists under it, that
     * module becomes current, and otherwise the section itself serves as the module. For example,
     * a found section with an unknown module name gives currentModule equal to the section, while
     * an unknown section leaves both null.
     */
    public void setSectionAndModule(final String sectionName, final String moduleName) {
        currentSection = mainNavStructure.getModuleByName(sectionName);

        if (null != currentSection && null != currentSection.getModuleByName(moduleName)) {
            currentModule = currentSection.getModuleByName(moduleName);
        } else {
            currentModule = currentSection;
        }
    }
}
