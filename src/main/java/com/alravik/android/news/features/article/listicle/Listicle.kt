/*
 * Decides whether an article is shown as a listicle and supplies the colour and pixel height of
 * its divider lines, all from one ListicleConfig taken from ApplicationConfiguration. getConfig
 * fetches that config on first use and keeps it in the object's mutable field, so isListicle and
 * both divider lambdas share the same value afterwards. A null config is not kept, so the next
 * call fetches again. Both lambdas fall back to app resources when the config is missing or its
 * values cannot be used.
 */
package com.alravik.android.news.features.article.listicle

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.util.TypedValue

import androidx.core.content.res.ResourcesCompat

import com.alravik.android.configuration.entities.ListicleConfig
import com.alravik.android.content.news.articles.entities.Article
import com.alravik.android.news.R
import com.alravik.android.news.features.configuration.ApplicationConfiguration

object Listicle {

    /**
     * True only when all three checks pass: a config exists with enabled set, a related topic id
     * is in tagList, and the body contains both "<h2" and "</h2>". For example, an enabled config
     * and a matching topic with body "<p>a</p>" gives false, and a null body also gives false.
     */
    @JvmStatic
    fun isListicle(
        article: Article,
        bodyElement: String?,
        context: Context
    ): Boolean {
        //First: is the feature config enabled
        getConfig(context)?.let { config ->
            if (config.enabled) {
                //Next: item is tagged with a list tag AND body has list items
                article.relatedTopics.firstOrNull { relatedTopic -> tagList.contains(relatedTopic.id) }?.let {
                    //H2s count as list items
                    if (bodyElement != null && bodyElement.contains("<h2") && bodyElement.contains("</h2>")) {
                        return true
                    } else {
                        return false
                    }
                } ?: return false
            } else {
                return false
            }
        } ?: return false
    }

    private var config: ListicleConfig? = null
    private val modularStoryTagProd ="469e6fcb-0816-432a-b844-4d3236aba34d"
    private val modularStoryTagStage = "a641e2a4-d635-4fb1-a261-2fb076ead22e"
    private val liveStoryTagProd = "5b84e8dc-2a50-4c5c-9293-bf6a6fc9fe8c"
    private val liveStoryTagStage = "1da72bcb-13f1-4543-8720-7404c0d52d2d"

    /**
     * isListicle needs only one related topic id to match any entry here.
     */
    private val tagList = listOf(modularStoryTagProd, modularStoryTagStage, liveStoryTagProd, liveStoryTagStage)

    val dividerColor = { context: Context ->
        getConfig(context)?.let { config ->
            try {
                // Masking uiMode isolates the night bits, so other uiMode flags do not change
                // which config colour is used.
                if (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES) {
                     Color.parseColor(config.ruleColorDark)
                } else {
                     Color.parseColor(config.ruleColorLight)
                }
            } catch (ex: IllegalArgumentException) {
                ResourcesCompat.getColor(context.resources, R.color.listicle_divider_line, null)
            }
        } ?: run {
            ResourcesCompat.getColor(context.resources, R.color.listicle_divider_line, null)
        }
    }

    /**
     * A null or non-numeric ruleHeight uses the dimension resource. Otherwise dp becomes px: "1.5"
     * at density 1.5 gives 2.25, cut to 2.
     */
    val dividerHeight = {context: Context ->
        getConfig(context)?.ruleHeight?.toFloatOrNull()?.let { heightInDps ->
            //converting dp to px, truncated to Int
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                heightInDps,
                context.resources.displayMetrics).toInt()
        } ?: run {
            context.resources.getDimensionPixelOffset(R.dimen.listicle_divider_line_height)
        }
    }

    /**
     * Calls ApplicationConfiguration only while the cached field is null. Once a non-null config
     * is stored, it is returned for the life of the process.
     */
    private fun getConfig(context: Context): ListicleConfig? {
        return if (config == null) {
            ApplicationConfiguration.getAppConfig(context).listicleConfig.also { config ->
                this.config = config
            }
        } else {
            this.config
        }
    }
}
