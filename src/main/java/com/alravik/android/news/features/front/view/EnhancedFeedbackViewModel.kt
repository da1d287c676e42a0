/*
 * Decides whether the front screen shows a card asking the user to rate the app or answer a
 * survey, and runs that card's buttons. The companion's show() tries RatingFeedback first, then
 * SurveyFeedback, then replaces the result with ThankYou when sayThankyou is set, keeping it in
 * the shared enhancedViewModel; Empty means no card. bind() puts the texts and click handlers onto
 * the template view. Each variant's actions write preference flags and launch an intent, then
 * either completeAction swaps in ThankYou or closeComplete removes the card. Both reset the shared
 * model to Empty, so the next show() checks the conditions again.
 */
package com.alravik.android.news.features.front.view

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.alravik.android.configuration.entities.EnhancedFeedbackConfig
import com.alravik.android.configuration.impl.FrontElementType
import com.alravik.android.news.R
import com.alravik.android.news.features.base.utils.Utils
import com.alravik.android.news.features.front.view.ActionViewTemplate.Companion.enhancedViewModel
import com.alravik.android.news.features.local_storage.PreferencesManager

import java.util.Calendar
import java.util.Date

/**
 * Texts default to empty and both buttons to visible; each subclass overwrites the fields it needs
 * in its init block.
 */
sealed class EnhancedFeedbackViewModel(
        var titleText: String = "",
        var subText: String = "",
        var topButtonText: String = "",
        var bottomButtonText : String = "",
        var topBtnVisibility : Int = View.VISIBLE,
        var bottomBtnVisibility: Int = View.VISIBLE
) : ActionViewModel {
    override fun bind(view: View) {
        view.findViewById<TextView>(R.id.action_template_title).text = titleText

        view.findViewById<TextView>(R.id.action_template_subtext).text = subText

        view.findViewById<Button>(R.id.action_template_top_button).also {
            it.text = topButtonText
            it.visibility = topBtnVisibility
            // The root passed to bind is cast to the template container, so each action receives
            // that container and can rebind or remove it.
            it.setOnClickListener { button -> topAction(button, view as ActionViewTemplate<EnhancedFeedbackViewModel>) }
        }

        view.findViewById<Button>(R.id.action_template_bottom_button).also {
            it.text = bottomButtonText
            it.visibility = bottomBtnVisibility
            it.setOnClickListener { button -> bottomAction(button, view as ActionViewTemplate<EnhancedFeedbackViewModel>) }
        }
        // The close handler receives the ImageView, so closeComplete checks that view's context
        // for ModuleCloser.
        view.findViewById<ImageView>(R.id.close_button).setOnClickListener(this::close)
    }

    /**
     * Rebinds the same container at once with a ThankYou made from its context, then clears the
     * shared model. The thank-you stays on screen, but a later show() will not bring it back
     * unless sayThankyou is set.
     */
    fun completeAction(view: View) {
        val actionViewTemplate = view as ActionViewTemplate<*>
        actionViewTemplate.setViewModel(ThankYou(view.context))
        actionViewTemplate.onBind(false,-1)
        enhancedViewModel = Empty
    }

    fun closeComplete(v:View)
    {
        // The card is only removed when the hosting context implements ModuleCloser; otherwise it
        // stays visible even though the shared model is already Empty.
        enhancedViewModel = Empty
        if(v.context is ActionViewTemplate.ModuleCloser) {
            (v.context as ActionViewTemplate.ModuleCloser).removeActionViewTemplate(FrontElementType.ENHANCED_FEEDBACK)
        }
    }

    abstract fun topAction(view: View, container: ActionViewTemplate<*>)

    abstract fun bottomAction(view: View, container: ActionViewTemplate<*>)

    abstract fun close(view: View)

    /**
     * Binding Empty removes the card instead of drawing it, and its actions do nothing.
     */
    object Empty : EnhancedFeedbackViewModel() {
        override fun bind(view: View) {
            if(view.context is ActionViewTemplate.ModuleCloser) {
                (view.context as ActionViewTemplate.ModuleCloser).removeActionViewTemplate(FrontElementType.ENHANCED_FEEDBACK)
            }
        }

        override fun bottomAction(view: View, container: ActionViewTemplate<*>) {}

        override fun close(view: View) {}

        override fun topAction(view: View, container: ActionViewTemplate<*>) {}
    }

    companion object {
        /**
         * When true, RatingFeedback can also appear through overrideLaunches and overrideDays,
         * which are not scaled by the offset.
         */
        @JvmStatic var completedFeedbackOverrideTask = false
        /**
         * When true, show() returns a ThankYou whatever the other checks chose; ThankYou's init
         * clears it again.
         */
        @JvmStatic var sayThankyou = false

        /**
         * Returns false without touching the model when the feature is disabled. A model that is
         * already non-Empty is kept and neither check runs. For example, if a pending
         * RatingFeedback exists, show() returns true and leaves it in place.
         */
        @JvmStatic fun show(context: Context, configs:EnhancedFeedbackConfig):Boolean{
            if(configs.isEnabled){
                if(enhancedViewModel is Empty){
                    enhancedViewModel = RatingFeedback.show(context, configs)
                }
                if(enhancedViewModel is Empty){
                    enhancedViewModel = SurveyFeedback.show(context, configs)
                }
                if(sayThankyou){
                    enhancedViewModel = ThankYou(context)
                }
            } else {
                return false
            }
            return enhancedViewModel !is Empty
        }

        private fun daysFromToday(day:Calendar):Long{
            // Counts whole elapsed days, truncated: an install 36 hours ago gives 1, and an
            // install date in the future gives a negative count.
            return (Date().time - day.timeInMillis)/(1000*60*60*24)
        }
    }

    class RatingFeedback(context:Context):EnhancedFeedbackViewModel() {
        init {
            topButtonText = context.getString(R.string.enhanced_feedback_rating_top_button)
            bottomButtonText = context.getString(R.string.enhanced_feedback_rating_bottom_button)
            titleText = context.getString(R.string.enhanced_feedback_title_rating)
            subText = context.getString(R.string.enhanced_feedback_rating_subtext)

        }

        override fun topAction(view: View, container: ActionViewTemplate<*>) {
            val context = view.context.applicationContext
            // The flag is stored before launching, so the rating card stays suppressed even when
            // no app can open the store listing.
            PreferencesManager.rateOrLeaveFeedback(view.context, true)
            val goToMarket = Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + context.packageName))
            // Needed because the activity is started from the application context rather than from
            // an activity.
            goToMarket.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            try {
                context.startActivity(goToMarket)
            } catch (e: ActivityNotFoundException) {
                // No installed app can open the store listing; nothing is launched.
            }
            completeAction(container as View)
        }

        override fun bottomAction(view: View, container: ActionViewTemplate<*>) {
            val intent = Utils.getFeedbackIntent(view.context, "1")
            PreferencesManager.rateOrLeaveFeedback(view.context, true)
            PreferencesManager.setCompletedFeedback(view.context, true)
            view.context.startActivity(intent)
            completeAction(container as View)
        }

        override fun close(view: View) {
            // Raises the multiplier used in show(). With launches 5 and days 3, going from offset
            // 1 to 2 means the card needs at least 10 launches and more than 6 days.
            PreferencesManager.incrementFeedbackRatingOffset(view.context)
            closeComplete(view)
        }

        companion object {
            fun show(context: Context, configs: EnhancedFeedbackConfig):EnhancedFeedbackViewModel{

                // After the user has rated or left feedback once, this variant is never offered
                // again.
                if(PreferencesManager.hasRatedOrLeftFeedback(context)){
                    return Empty
                }
                // first() throws NoSuchElementException if the config has no condition of type
                // "rate".
                configs.conditions.first{it.type == "rate"}.run{
                    val launchCount = PreferencesManager.getLaunchCounterSinceUpgrade(context)
                    val sinceDay = PreferencesManager.getInstallDate(context)

                    // The override path skips the offset and compares against the fixed override
                    // thresholds instead.
                    if(completedFeedbackOverrideTask && launchCount >= overrideLaunches && daysFromToday(sinceDay) > overrideDays) {
                        return RatingFeedback(context)
                    }

                    val offset = PreferencesManager.getFeedbackRatingOffset(context)

                    // The days check here is strictly greater, while the survey uses at least.
                    // With days 3 and offset 1, an install exactly 3 days old does not qualify
                    // here but does for the survey.
                    if(launchCount >= (launches * offset) && daysFromToday(sinceDay) > (days * offset)){
                        return RatingFeedback(context)
                    }
                }
                return Empty
            }
        }
    }

    class SurveyFeedback(context:Context):EnhancedFeedbackViewModel() {
        init {
            topButtonText = context.getString(R.string.enhanced_feedback_survey_top_button)
            bottomButtonText = context.getString(R.string.enhanced_feedback_survey_bottom_button)
            titleText = context.getString(R.string.enhanced_feedback_survey_title)
            subText = context.getString(R.string.enhanced_feedback_survey_subtext)
        }

        override fun topAction(view: View, container: ActionViewTemplate<*>) {
            val intent = Utils.getFeedbackIntent(view.context, null)
            PreferencesManager.setCompletedFeedback(view.context, true)
            view.context?.startActivity(intent)
            completeAction(container as View)
        }

        override fun bottomAction(view: View, container: ActionViewTemplate<*>) {
            val intent = Utils.getFeedbackIntent(view.context, "1")
            PreferencesManager.setCompletedFeedback(view.context, true)
            view.context.startActivity(intent)
            completeAction(container as View)
        }

        override fun close(view: View) {
            PreferencesManager.incrementFeedbackContentOffset(view.context)
            closeComplete(view)
        }

        companion object {
            fun show(context: Context, configs: EnhancedFeedbackConfig):EnhancedFeedbackViewModel{
                // Unlike rating, the survey does not check hasRatedOrLeftFeedback; it is held back
                // only by the completed-feedback flag.
                configs.conditions.first{it.type == "survey"}.run{
                    val launchCount = PreferencesManager.getLaunchCounterSinceUpgrade(context)
                    val sinceDay = PreferencesManager.getInstallDate(context)
                    val completed = PreferencesManager.getCompletedFeedback(context)
                    val offset = PreferencesManager.getFeedbackContentOffset(context)
                    if(launchCount >= (launches * offset) && daysFromToday(sinceDay) >= (days * offset)){
                        if(!(completed)){
                            return SurveyFeedback(context)
                        }
                    }
                }
                return Empty
            }
        }
    }

    /**
     * The top button is GONE and takes no space, while the bottom one is INVISIBLE and keeps its
     * space. Neither button gets text.
     */
    class ThankYou(context:Context):EnhancedFeedbackViewModel(topBtnVisibility = View.GONE, bottomBtnVisibility = View.INVISIBLE) {
        init {
            titleText = context.getString(R.string.enhanced_feedback_title_thankyou)
            subText = context.getString(R.string.enhanced_feedback_text_thank_you_text)
            // Clearing the flag on construction means a forced thank-you is produced once per time
            // the flag is set.
            sayThankyou = false
        }

        override fun close(view: View) {
            sayThankyou = false
            closeComplete(view)
        }

        /**
         * Does nothing, because neither button is visible for this variant.
         */
        override fun bottomAction(view: View, container: ActionViewTemplate<*>) {

        }

        override fun topAction(view: View, container: ActionViewTemplate<*>) {

        }


    }
}
