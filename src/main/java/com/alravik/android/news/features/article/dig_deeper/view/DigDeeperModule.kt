/*
 * Card that lists story headlines under a title and subtitle, with a spinner while loading.
 * initDisplay sets it up from an article item. A local content match item shows its topic and site
 * and waits for loaded or noData, while an asset item fills at once from its content list. Tapping
 * a headline opens that story, passing the section from the last loaded call.
 */
package com.alravik.android.news.features.article.dig_deeper.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alravik.android.content.news.articles.entities.Content
import com.alravik.android.content.news.articles.entities.ContentList
import com.alravik.android.news.R
import com.alravik.android.news.features.article.ArticleViewModel
import com.alravik.android.news.features.article.PhoneArticleViewModel
import com.alravik.android.news.features.standalone.ActivityStandaloneNews

/** A titled list of stories (a story line, or local coverage of the article's topic). */
class DigDeeperModule(context: Context) : FrameLayout(context) {
    private val title: TextView
    private val subtitle: TextView
    private val progress: ProgressBar
    private val recycler: RecyclerView
    private var section: String? = null

    init {
        // Inflates into this frame with attach set to true, so the lookups below find the
        // children; requireViewById throws if an id is missing from the layout.
        LayoutInflater.from(context).inflate(R.layout.local_content_match_view, this, true)
        // RecyclerView params, because the module is added as a row of a RecyclerView.
        layoutParams = RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        title = ViewCompat.requireViewById(this, R.id.digdeeper_title)
        subtitle = ViewCompat.requireViewById(this, R.id.digdeeper_subtitle)
        progress = ViewCompat.requireViewById(this, R.id.digdeeper_progressbar)
        recycler = ViewCompat.requireViewById(this, R.id.digdeeper_recycler)
        recycler.layoutManager = LinearLayoutManager(context)
    }

    fun initDisplay(item: ArticleViewModel.ArticleItem) {
        when (item) {
            is PhoneArticleViewModel.LocalContentMatchItem -> {
                title.text = item.topicDisplay
                subtitle.text = item.siteDisplay
                progress.visibility = View.VISIBLE
            }
            is PhoneArticleViewModel.AssetItem -> {
                // An asset that is not a ContentList gives null: the title becomes null and the
                // list is empty, so loaded hides the module.
                val list = item.asset as? ContentList
                title.text = list?.title ?: list?.headline
                subtitle.visibility = View.GONE
                // The section is null here, so rows from an asset item launch without one.
                loaded(list?.assets.orEmpty(), null)
            }
        }
    }

    /**
     * Hides the whole module, not just the spinner.
     */
    fun noData() {
        progress.visibility = View.GONE
        visibility = View.GONE
    }

    fun loaded(data: List<Content>, section: String?) {
        this.section = section
        progress.visibility = View.GONE
        // An empty list, for example zero local stories, hides the module instead of showing an
        // empty card.
        visibility = if (data.isEmpty()) View.GONE else View.VISIBLE
        // Each call sets a new adapter, replacing all rows.
        recycler.adapter = Adapter(data)
    }

    /**
     * Inner, so each click reads the module's section at tap time rather than at bind time.
     */
    private inner class Adapter(val items: List<Content>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.digdeeper_item, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val content = items[position]
            ViewCompat.requireViewById<TextView>(holder.itemView, R.id.content_title).text = content.headline
            holder.itemView.setOnClickListener {
                // Every row passes the fixed label "localdigdeeper", including rows from asset
                // lists.
                it.context.startActivity(ActivityStandaloneNews.getFrontClickLaunchIntent(
                    it.context, content.id, content.siteCode, section, "localdigdeeper"))
            }
        }
    }
}
