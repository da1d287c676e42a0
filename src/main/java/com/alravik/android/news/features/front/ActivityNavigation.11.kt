package com.alravik.android.news.features.front

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.InsetDrawable
import android.graphics.drawable.LayerDrawable
import android.text.SpannableStringBuilder
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler
import com.alravik.android.common.ui.view.dpToPx
import com.alravik.android.common.ui.view.pxToDp
import com.alravik.android.content.nav.entities.NavModule
import com.alravik.android.content.news.articles.entities.BreakingNewsArticle
import com.alravik.android.news.R
import com.alravik.android.news.databinding.MainToolbarBinding
import com.alravik.android.news.features.base.LocalSectionPagerFragment
import com.alravik.android.news.features.base.NavigationListener
import com.alravik.android.news.features.base.NotificationsModalView
import com.alravik.android.news.features.base.SectionEnum
import com.alravik.android.news.features.base.SectionPagerFragment
import com.alravik.android.news.features.base.SettingsGearToolbarListener
import com.alravik.android.news.features.base.front.FrontUtils
import com.alravik.android.news.features.base.modal.CaughtUpDialogFragment
import com.alravik.android.news.features.base.news.SectionNewsListFragment
import com.alravik.android.news.features.base.utils.Utils
import com.alravik.android.news.features.base.view.FrontSnackBar
import com.alravik.android.news.features.base.view.SubsectionTabRibbon
import com.alravik.android.news.features.base.view.TrialModalView
import com.alravik.android.news.features.deeplinks.DeepLinkUtilities
import com.alravik.android.news.features.front.animations.ResizeAnimation
import com.alravik.android.news.features.front.animations.VisibilityAnimationListener
import com.alravik.android.news.features.front.view.ActionViewTemplate
import com.alravik.android.news.features.local_storage.PreferencesManager
import com.alravik.android.news.features.media_news_list.MediaNewsListFragment
import com.alravik.android.news.features.my_topics.ManageFollowTopicsActivity
import com.alravik.android.news.features.my_topics.MyTopicsFragment
import com.alravik.android.news.features.search.SearchFragment
import com.alravik.android.news.features.sections.SectionsFragment
import com.alravik.android.news.features.standalone.ActivityStandaloneNews
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarView
import com.google.android.play.core.install.InstallStateUpdatedListener
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ActivityNavigation : Hilt_ActivityNavigation(), SectionPagerFragment.SectionPagerFragmentListener, LocalSectionPagerFragment.LocalSectionPagerFragmentListener, SectionNewsListFragment.SectionNewsListFragmentInteractionListener, SectionsFragment.SectionListFragmentInteractionListener, SearchFragment.SearchFragmentInteractionListener,
    MyTopicsFragment.MyTopicsFragmentInteractionListener, MediaNewsListFragment.MediaNewsListFragmentInteractionListener,
    CaughtUpDialogFragment.CaughtUpModalListener, NavigationBarView.OnItemSelectedListener, NavigationBarView.OnItemReselectedListener, FrontSnackBar.SnackbarStateListener, ManageFollowTopicsActivity.OnTopicFollowListener, ActionViewTemplate.ModuleCloser,
    NotificationsModalView.ModalClickListener, TrialModalView.FreeTrialClickListener, InstallStateUpdatedListener, NavigationListener,
    DefaultHardwareBackBtnHandler, SettingsGearToolbarListener {

    // Views
    private lateinit var navigationBar: BottomNavigationView
    /**
     * This stays null until the ribbon is first enabled and its stub is inflated.
     */
    private var sectionFrontRibbon: SubsectionTabRibbon? = null

    private lateinit var sectionFrontRibbonStub: ViewStub
    private lateinit var mainToolbarBinding: MainToolbarBinding
    private lateinit var toolbar: Toolbar

    // Variables
    private var logoOverrideCanShow = false
    private var sectionFrontRibbonClickListener: SubsectionTabRibbon.ClickListener? = null

    private lateinit var breakingBanner: View
    private lateinit var textViewBreakingNews: TextView
    private lateinit var breakingNewsCloseButton: ImageView
    private lateinit var breakingNewsContainer: LinearLayout
    private var isBreakingNewsDisplayed = false
    private var hideSettingsBlueDot = false
    private lateinit var snackBarContainer: FrameLayout
    /**
     * -1 selects the default branch in showRatingSnackBar, which displays the rating snackbar.
     */
    private var snackbarState = -1
    private lateinit var settingsGear: ImageView

    private fun setSectionFrontRibbonEnabled(enabled: Boolean) {
        if (enabled) {
            if (sectionFrontRibbon == null) {
                // A ViewStub can be inflated only once, since it removes itself from its parent.
                // The null check keeps this to the first call, and later calls reuse the same
                // ribbon. The click listener is attached only here, so changing
                // sectionFrontRibbonClickListener afterwards does not reach an existing ribbon.
                sectionFrontRibbon = sectionFrontRibbonStub.inflate() as SubsectionTabRibbon?
                sectionFrontRibbon?.setOnTabClickedListener(sectionFrontRibbonClickListener)
            }
            sectionFrontRibbon?.visibility = View.VISIBLE
            // This runs on every enable, so the ribbon always reflects the current section and
            // module, even if it was already visible.
            sectionFrontRibbon?.setData(currentSection, currentModule)
        } else {
            sectionFrontRibbon?.visibility = View.GONE
        }
    }

    private fun updateStatusBarAndToolbar() {
        setStatusBarAndToolbarAppearance(this, currentSection)
    }


    /**
     * updateSettingsGear sets the right light/dark theme for settings gear icon and handles logic
     * for if coachmark should be displayed or not
     */
    private fun updateSettingsGear() {
        val settingsIcon = if (PreferencesManager.getNightModeEnabled(applicationContext)) {
            R.drawable.ic_settings_light
        } else {
            R.drawable.ic_settings
        }
        showSettingsGear()
        settingsGear.setImageDrawable(
            ContextCompat.getDrawable(
                applicationContext,
                settingsIcon
            )
        )
        settingsGear.setOnClickListener {
            onSettingsIconClicked()
            hideSettingsGear()
            hideSettingsBlueDot = true
        }
        if (FrontUtils.isSignInCoachMarkSession(applicationContext)) {
            // Once the gear has been clicked, the badge is not drawn again. Nothing here resets
            // hideSettingsBlueDot.
            if (!hideSettingsBlueDot) {
                // A separate drawable is fetched for the layer, so the plain icon set above is not
                // shared with the badged version.
                val unread = ContextCompat.getDrawable(
                    applicationContext,
                    settingsIcon
                )
                val layers = arrayOf(unread)
                val layerDrawable = LayerDrawable(layers)
                val unreadCount = ContextCompat.getDrawable(
                    applicationContext,
                    R.drawable.topics_tab_badge_circle
                )
                // The 16dp left and bottom insets push the badge toward the top-right corner of
                // the gear icon.
                val unreadDrawable = InsetDrawable(
                    unreadCount,
                    dpToPx(applicationContext, 16),
                    pxToDp(applicationContext, 1),
                    0,
                    dpToPx(applicationContext, 16)
                )
                layerDrawable.addLayer(unreadDrawable)
                settingsGear.setImageDrawable(layerDrawable)
            }
        }
    }

    private fun setDefaultStatusBarAndToolbar() {
        setStatusBarColorResId(this, R.color.navigation_news_status_bar_color)
        mainToolbarBinding.toolbarLogoOverride.visibility = View.GONE
        mainToolbarBinding.toolbarTitle.visibility = View.GONE
        mainToolbarBinding.toolbarLogo.visibility = View.VISIBLE
        mainToolbarBinding.toolbarLogo.setImageDrawable(
            ContextCompat.getDrawable(this, R.drawable.ic_logo_compact)
        )
    }

    private fun setStatusBarAndToolbarAppearance(activity: Activity, toolbarSection: NavModule) {
        setStatusBarColorResId(
            activity, Utils.getStatusBarColorForSection(activity, toolbarSection)
        )

        mainToolbarBinding.toolbarTitle.visibility = View.VISIBLE
        mainToolbarBinding.toolbarTitle.setText(toolbarSection.displayName)

        mainToolbarBinding.toolbarLogoOverride.visibility = View.GONE
        logoOverrideCanShow = false
        // The logo image is still updated below while the logo is hidden, so it is correct
        // whenever the logo is made visible.
        mainToolbarBinding.toolbarLogo.visibility = View.GONE
        // Check if this is a local section
        if (currentModule.navigationType === NavModule.NavType.LOCAL) {
            mainToolbarBinding.toolbarLogo.setImageDrawable(
                ContextCompat.getDrawable(
                    activity,
                    R.drawable.logo_local
                )
            )
        } else {
            mainToolbarBinding.toolbarLogo.setImageResource(
                SectionEnum.toUpperCaseValueOf(
                    toolbarSection.name,
                    activity.applicationContext
                ).abLogoResourceId
            )
        }
    }

    private fun setStatusBarColorResId(activity: Activity, statusBarColorResId: Int) {
        // This expects a colour resource id. A resolved colour int here would fail the resource
        // lookup.
        activity.window.statusBarColor = ContextCompat.getColor(activity, statusBarColorResId)
    }

    private fun showRatingSnackBar() {
        // State 4 is reset to -1 first, so it falls into the else branch and shows the rating
        // snackbar again. State 3 shows nothing, but the settings gear is still refreshed below.
        if (snackbarState == 4) setSnackBarState(-1)
        when (snackbarState) {
            1 -> FrontUtils.createSecondSnackBar(true, snackBarContainer, this)
            2 -> FrontUtils.createSecondSnackBar(false, snackBarContainer, this)
            3 -> {}
            else -> FrontUtils.displayRatingSnackBar(snackBarContainer, this)
        }
        updateSettingsGear()
    }

    /**
     * Displays breaking news on the frontend based on information passed through [breakingNewsArticle]
     */
    internal fun showBreakingNews(breakingNewsArticle: BreakingNewsArticle) {
        breakingNewsCloseButton.setOnClickListener { onBreakingNewsCloseClicked() }
        setBreakingBannerClickListener(breakingNewsArticle)
        fillInBreakingNewsText(breakingNewsArticle, false)
        breakingBanner.visibility = View.VISIBLE
        breakingNewsContainer.visibility = View.VISIBLE
        // Only the first show animates the banner. When a banner is already up, the text is filled
        // in a second time so the new title slides into place.
        if (!isBreakingNewsDisplayed) {
            val yFrom = toolbar.height
            val animation = ResizeAnimation(breakingBanner, yFrom, 0)
            animation.setDuration(400L)
            breakingBanner.startAnimation(animation)
        } else {
            fillInBreakingNewsText(breakingNewsArticle, true)
        }
        isBreakingNewsDisplayed = true
    }

    /**
     * Hides the breaking news banner from the current view
     * @param immediate hide the banner without animating it
     */
    internal fun hideBreakingNews(immediate: Boolean) {
        val yFrom = breakingBanner.height
        val animation = ResizeAnimation(breakingBanner, 0, yFrom)
        // An immediate hide still goes through ResizeAnimation with a 0ms duration, so the banner
        // ends in the same state either way.
        animation.setDuration((if (immediate) 0 else 400).toLong())
        breakingBanner.startAnimation(animation)
        // The flag is cleared at the start of the animation, not when it ends, so a show call
        // during the hide counts as a first display.
        isBreakingNewsDisplayed = false
    }

    /**
     * Removes the active breaking news.
     */
    private fun onBreakingNewsCloseClicked() {
        activityNavigationViewModel.removeActiveBreakingNews()
    }

    private fun hideSnackbar() {
        // ViewPropertyAnimator starts on its own without start(). The listener sets the container
        // to GONE after the fade, and withLayer uses a hardware layer while it runs.
        snackBarContainer.animate().setDuration(400.toLong()).alpha(0f).withLayer()
            .setListener(VisibilityAnimationListener(snackBarContainer, View.GONE))
    }

    private fun hideNavBar() {
        navigationBar.visibility = View.GONE
    }

    private fun showNavBar() {
        navigationBar.visibility = View.VISIBLE
    }

    // Fills in breaking news text and determines what color the banner background should be (red or blue).
    private fun fillInBreakingNewsText(newBn: BreakingNewsArticle, rotateImage: Boolean) {
        val color = ContextCompat.getColor(
            this,
            if (newBn.isBreakingNews) R.color.breaking_news_red else R.color.breaking_news_blue
        )
        breakingBanner.setBackgroundColor(color)
        val bnText = SpannableStringBuilder(newBn.title)
        textViewBreakingNews.setText(bnText, TextView.BufferType.SPANNABLE)
        if (rotateImage) {
            // The text starts 50px above its rest position and moves down by 50 over 200ms, ending
            // at translationY 0.
            textViewBreakingNews.translationY = -50F
            textViewBreakingNews.animate().translationYBy(50f).setDuration(200L).start()
        }
    }

    /**
     * Sets the listener for the breaking news banner.
     */
    private fun setBreakingBannerClickListener(breakingNewsArticle: BreakingNewsArticle) {
        breakingBanner.setOnClickListener {
            // A deep link is used only when the URL is non-empty and either there is no asset id
            // or the URL contains "/in-depth/". A URL that has an asset id and is not in-depth
            // falls through to the asset intent instead.
            if (breakingNewsArticle.associatedUrl != null && breakingNewsArticle.associatedUrl.isNotEmpty() && (breakingNewsArticle.associatedAssetId == null || breakingNewsArticle.associatedUrl.contains(
                    "/in-depth/"
                ))
            ) {
                DeepLinkUtilities.determineIntent(
                    this,
                    breakingNewsArticle.associatedUrl,
                    object : DeepLinkUtilities.ResponseListener {
                        override fun onResponse(intent: Intent?) {
                            if (intent != null) {
                                startActivity(intent)
                            }
                        }
                    },
                )
                // The banner is closed right after the lookup is requested, without waiting for
                // onResponse. If the lookup yields a null intent, nothing opens, but the banner is
                // gone anyway.
                onBreakingNewsCloseClicked()
                return@setOnClickListener
            }
            // With no usable URL and no asset id, the banner's own title and description are shown
            // as a standalone story.
            if (breakingNewsArticle.associatedAssetId == null) {
                startActivity(
                    ActivityStandaloneNews.getDevelopingBreakingNewsIntent(
                        this, breakingNewsArticle.title, breakingNewsArticle.description
                    )
                )
            } else {
                startActivity(
                    ActivityStandaloneNews.getBreakingNewsIntent(
                        this,
                        breakingNewsArticle.associatedAssetId,
                        currentSection.name
                    )
                )
            }
            onBreakingNewsCloseClicked()
        }
    }
}
