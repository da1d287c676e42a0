/*
 * Works out which headline labels an article gets from the app configuration and the article
 * itself, then passes the four flags to a ComposeView with a fixed short style and vertical
 * layout; clear hides that view and disposes of it.
 */
package com.alravik.android.news.features.article.view

import androidx.compose.ui.platform.ComposeView
import com.alravik.android.content.news.articles.entities.Article
import com.alravik.android.news.core.ui.AssetLabelsLayout
import com.alravik.android.news.core.ui.AssetLabelsStyle
import com.alravik.android.news.core.ui.bindAssetLabels
import com.alravik.android.news.core.ui.hideAndDispose
import com.alravik.android.news.features.base.utils.OpinionLabeling
import com.alravik.android.news.features.base.utils.Utils
import com.alravik.android.news.features.configuration.ApplicationConfiguration

/** Static entry points for binding and clearing the Compose asset labels of an article headline. */
object ArticleHeadlineAssetLabels {

    @JvmStatic
    fun bind(composeView: ComposeView?, article: Article?) {
        // A null view or article returns at once, so any labels bound earlier are left as they
        // were.
        if (composeView == null || article == null) return
        val context = composeView.context
        // Without an app configuration nothing is bound either.
        val appConfig = ApplicationConfiguration.getAppConfig(context) ?: return
        // A missing live-coverage block gives an empty tag list, and isLive is still called with
        // it.
        val liveTagList = appConfig.liveCoverage?.tagList.orEmpty()
        val isLive = article.isLive(liveTagList)
        val isExclusive = article.isExclusive(appConfig.exclusiveContent.tagList)
        val isOpinion = OpinionLabeling.isFrontOpinion(article)
        // An article gets the premium label if either of the two Utils checks says so.
        val isPremium = Utils.usePremiumLabel(context, article) ||
            Utils.usePremiumLabelLocal(context, article)
        composeView.bindAssetLabels(
            isLive = isLive,
            isExclusive = isExclusive,
            isOpinion = isOpinion,
            isPremium = isPremium,
            style = AssetLabelsStyle.SHORT,
            layout = AssetLabelsLayout.VERTICAL,
        )
    }

    @JvmStatic
    fun clear(composeView: ComposeView?) {
        composeView?.hideAndDispose()
    }
}
