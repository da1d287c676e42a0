/*
 * RecyclerView adapter for the inner contributor list, in which every row is a
 * ContributorViewHolder bound with the same shared display options, listener and tracked-module
 * set. setContributors must run before the first bind, because the options field is lateinit and
 * binding without it throws UninitializedPropertyAccessException. setContributors does not notify
 * observers, so the data is expected to be set before the adapter is attached, as
 * ContributorsViewHolder does.
 */
package com.alravik.android.news.features.article.contributors

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alravik.android.content.news.articles.impl.contentapi.Contributor
import com.alravik.android.news.databinding.ArticleBylineContributorItemBinding
import com.alravik.android.news.features.article.ArticleAdapter.ArticleViewListener
import com.alravik.android.news.features.article.contributors.models.ContributorDisplayOptions

class ContributorsAdapter(
    private val modulesTracked: Set<String>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var contributors: List<Contributor> = listOf()
    private var articleViewListener: ArticleViewListener? = null
    private lateinit var contributorDisplayOptions: ContributorDisplayOptions

    /**
     * viewType is ignored because every row uses the same contributor layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ArticleBylineContributorItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ContributorViewHolder(binding)
    }

    override fun getItemCount(): Int = contributors.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val contributor = contributors[position]

        // Holders of any other type are skipped silently. Only ContributorViewHolder instances are
        // ever created here.
        if (holder is ContributorViewHolder) {
            holder.bind(
                contributor,
                contributorDisplayOptions,
                articleViewListener,
                modulesTracked
            )
        }

    }


    /**
     * No notify call is made, so calling this after the adapter is attached leaves visible rows
     * showing old data until something else triggers a rebind.
     */
    fun setContributors(
        contributors: List<Contributor>,
        contributorDisplayOptions: ContributorDisplayOptions,
        articleViewListener: ArticleViewListener?
    ) {
        this.contributors = contributors
        this.contributorDisplayOptions = contributorDisplayOptions
        this.articleViewListener = articleViewListener
    }
}
