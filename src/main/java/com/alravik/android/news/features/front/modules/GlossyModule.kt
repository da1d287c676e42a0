/*
 * Builds a FrontGlossArticle when constructed, mapping the content with the dark theme and the
 * home front type, and wires its clicks. Content and save clicks go to the news-list listener when
 * one is set, else to the module listener. Share clicks go only to the module listener, and long
 * clicks only to the news-list listener. getView returns the card that was built, and update
 * builds a new one with the given context.
 */
package com.alravik.android.news.features.front.modules

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.alravik.android.content.news.articles.entities.Content
import com.alravik.android.content.news.articles.entities.Image
import com.alravik.android.news.features.base.front.FrontContentViewModel
import com.alravik.android.news.features.base.news.NewsListFragment
import com.alravik.android.news.features.base.utils.IconStatusUpdateRegistrationListener
import com.alravik.android.news.features.base.view.Front
import com.alravik.android.news.features.base.view.FrontGlossArticle
import com.alravik.android.news.ui.view.frontmodule.ModuleClickListener

/**
 * Front module that renders content as a dark glossy card in the given text [style], with the
 * brand logo in place of the top info when [brandLogoUrl] is set.
 */
class GlossyModule(
    context: Context,
    val content: Content?,
    private val frontHeadline: String?,
    private val promoImage: Image?,
    private val iconStatusUpdateRegistrationListener: IconStatusUpdateRegistrationListener?,
    private val style: Int,
    private val brandLogoUrl: String?,
    newsListClickListener: NewsListFragment.NewsListClickListener?
) : Front.FrontModule(newsListClickListener) {

    /**
     * Assigned by initView, which init calls, so getView normally finds it built.
     */
    private var view: View? = null
    private var moduleClickListener: ModuleClickListener? = null
    private var moduleSectionName: String? = null

    init {
        initView(context)
    }

    /** The older fronts' listener, told of clicks (as "glossy" cards of [sectionName]) when no news-list listener is set. */
    fun setModuleClickListener(listener: ModuleClickListener?, sectionName: String?) {
        // The click lambdas read these fields when a click happens, so setting them later still
        // reaches a card that is already built.
        moduleClickListener = listener
        moduleSectionName = sectionName
    }

    private fun initView(context: Context) {
        val frontGlossArticle = FrontGlossArticle(context)
        frontGlossArticle.setStyle(style)
        val model = FrontContentViewModel.Mapper.map(
            content, frontHeadline, promoImage, context,
            FrontContentViewModel.Theme.THEME_DARK, FrontContentViewModel.FrontType.HOME
        )
        frontGlossArticle.setData(model, iconStatusUpdateRegistrationListener)
        // With no logo URL the card keeps its usual top info.
        if (brandLogoUrl != null) {
            frontGlossArticle.setBrandLogo(brandLogoUrl)
        }

        frontGlossArticle.setContentClickListener { view ->
            content?.let {
                // The module listener is the fallback through ?: when there is no news-list
                // listener; position and sectionType are read at click time.
                newsListClickListener?.onContentClicked(it, view, position, sectionType)
                    ?: moduleClickListener?.onContentClicked(it, view, position, moduleSectionName, "glossy", null)
            }
        }
        frontGlossArticle.setSaveClickListener { view ->
            content?.let { newsListClickListener?.onSaveClicked(it, view) ?: moduleClickListener?.onSaveClicked(it, view) }
        }
        // Share clicks reach only the module listener, never the news-list one.
        frontGlossArticle.setShareClickListener { view -> content?.let { moduleClickListener?.onShareClicked(it, view) } }
        frontGlossArticle.setOnLongClickListener { view ->
            content?.let { newsListClickListener?.onLongClicked(it, view, position) }
            // Long clicks are always consumed, even with no content or listener.
            true
        }

        view = frontGlossArticle
    }

    override fun getView(container: ViewGroup): View {
        if (view == null) {
            initView(container.context)
        }
        // Safe to assert: initView always assigns view before this point.
        return view!!
    }

    override fun update(applicationContext: Context) {
        // The new card replaces the field only; a card already added to a container stays there,
        // and only the next getView returns the new one.
        initView(applicationContext)
    }
}
