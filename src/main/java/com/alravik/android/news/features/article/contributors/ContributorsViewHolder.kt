/*
 * Outer article row holding a title and a vertical inner list of contributors. bind trims the list
 * to the cap from the display options, shows or hides the title, and builds a fresh
 * ContributorsAdapter on every bind. The adapter receives its data and options before it is
 * attached, which satisfies its lateinit requirement.
 */
package com.alravik.android.news.features.article.contributors

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alravik.android.content.news.articles.impl.contentapi.Contributor
import com.alravik.android.news.R
import com.alravik.android.news.features.article.ArticleAdapter.ArticleViewListener
import com.alravik.android.news.features.article.contributors.models.ContributorDisplayOptions
import com.google.android.material.textview.MaterialTextView

class ContributorsViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val contributorsTitle: MaterialTextView = view.findViewById(R.id.article_contributors_title)
    private val recyclerView: RecyclerView = view.findViewById(R.id.recyclerView_contributors)

    init {
        // The layout manager is created once per holder and reused across binds, while the adapter
        // is replaced on each bind.
        recyclerView.layoutManager = LinearLayoutManager(view.context, RecyclerView.VERTICAL, false)
        recyclerView.setHasFixedSize(true)
    }

    fun bind(
        contributors: List<Contributor>,
        articleViewListener: ArticleViewListener?,
        contributorDisplayOptions: ContributorDisplayOptions,
        modulesTracked: Set<String>
    ) {
        // This applies the same cap that ContributorsDisplayUseCase used to compute the options,
        // so image size and title match the rows actually shown.
        val filteredContributors = contributors.take(contributorDisplayOptions.maxSize)
        contributorsTitle.visibility = if(contributorDisplayOptions.shouldShowTitle) View.VISIBLE else View.GONE
        setupRecyclerView(filteredContributors, articleViewListener, contributorDisplayOptions, modulesTracked)
    }

    private fun setupRecyclerView(
        filteredContributors: List<Contributor>,
        articleViewListener: ArticleViewListener?,
        contributorDisplayOptions: ContributorDisplayOptions,
        modulesTracked: Set<String>
    ) {
        // A new adapter per bind avoids any need to notify changes. Calling setContributors before
        // the assignment guarantees the options exist when the inner RecyclerView first binds
        // rows.
        val adapter = ContributorsAdapter(modulesTracked)
        adapter.setContributors(filteredContributors, contributorDisplayOptions, articleViewListener)
        recyclerView.adapter = adapter
        recyclerView.visibility = View.VISIBLE
    }
}
