/*
 * Models a live story whose body and assets are its own content followed by a rebuilt feed of live
 * posts. setBodyElements and processAssets each take a snapshot of the story's own content. Both
 * must run before addLivePostContent, which reads those lateinit snapshots. filterNewPosts picks
 * the posts not yet held, matched by id. addLivePostContent puts them first and regenerates both
 * combined lists.
 */
package com.alravik.android.content.news.articles.entities

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.alravik.android.content.news.articles.impl.AssetImpl
import com.alravik.android.content.news.articles.impl.BodyElementImpl
import com.alravik.android.content.news.articles.impl.TextContent

@JsonIgnoreProperties(ignoreUnknown = true)
class LiveStoryArticle : TextContent() {

    @Suppress("unused")
    @JsonProperty
    var liveCoverageStatus: String = ""

    /**
     * Copies of the story's own elements and assets. Each rebuild starts again from these, so the
     * post content from earlier rebuilds is dropped.
     */
    private lateinit var originalElements: List<BodyElementImpl>
    private lateinit var originalAssets: List<AssetImpl>

    private val _livePosts = mutableListOf<LivePostArticle>()
    val livePosts: List<LivePostArticle> = _livePosts

    override fun getContentType(): Content.ContentType {
        return Content.ContentType.LIVESTORY
    }

    override fun setBodyElements(bodyElements: MutableList<BodyElementImpl>?) {
        super.setBodyElements(bodyElements)
        val wwkhl = storyHighlights

        // The highlights block is appended to the passed list, so it is included in the snapshot
        // taken below. A null list yields an empty snapshot.
        if (wwkhl.isNotEmpty() && bodyElements != null) {
            bodyElements.add(WhatWeKnowBodyElement(wwkhl))
        }

        originalElements = bodyElements?.toList() ?: emptyList()
    }

    override fun processAssets() {
        super.processAssets()
        // The snapshot is taken before post assets are appended, so it holds only the story's own
        // assets.
        originalAssets = assets?.toList() ?: emptyList()
        // append the live posts' assets after the article's own assets
        val livePostAssets = mutableListOf<AssetImpl>()
        livePosts.forEach { livePostAssets.addAll(it.assets.filterIsInstance<AssetImpl>()) }

        this.assets.addAll(livePostAssets)
    }


    /**
     * Keeps the posts whose id is not already held, in their given order.
     */
    fun filterNewPosts(allPosts: List<LivePostArticle>): List<LivePostArticle>{
        val ids = _livePosts.map { it.id }
        return allPosts.filterNot { ids.contains(it.id) }
    }

    fun clearPosts(){
        _livePosts.clear()
    }

    fun addLivePostContent(newPosts: List<LivePostArticle>) {
        // New posts go in front of the ones already held.
        _livePosts.addAll(0, newPosts)

        // empty old content
        this.bodyElements.clear()
        this.assets.clear()
        // create new content that adds header, the posts and footer
        val livePostBodyElements = mutableListOf<BodyElementImpl>()
        val livePostAssets = mutableListOf<AssetImpl>()
        _livePosts.forEach { article ->

            livePostBodyElements.add(
                LivePostHeaderBodyElement(
                    article.dateCreated.time,
                    article.headline,
                    article.author ?: ""
                )
            )
            val postBodyElements = article.bodyElements
            if (postBodyElements.isNotEmpty()) {
                livePostBodyElements.addAll(postBodyElements)

                // For example, url x and id 42 give x#glc42. A post without body elements gets a
                // header but no footer.
                val footerShareUrl = "$url#glc${article.id}"
                val shouldExpand = article.expandableBodyElements.isNotEmpty()
                val expandSize = article.expandableBodyElements.size
                livePostBodyElements.add(
                    LivePostFooterBodyElement(
                        article,
                        footerShareUrl,
                        shouldExpand,
                        expandSize
                    )
                )
            }

            livePostAssets.addAll(article.assets.filterIsInstance<AssetImpl>())
        }
        // Resulting order: the story's elements, including any highlights block, then each post's
        // header, body elements and footer. Assets follow the same story-then-posts order.
        this.bodyElements.addAll(originalElements)
        this.assets.addAll(originalAssets)
        this.bodyElements.addAll(livePostBodyElements)
        this.assets.addAll(livePostAssets)
    }


    companion object {
        const val ENDED = "ended"
        const val PLANNED = "planned"
        const val LIVE = "live"
    }

}
