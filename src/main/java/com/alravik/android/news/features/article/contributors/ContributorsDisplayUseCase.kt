/*
 * Works out how the contributor byline block is laid out from the contributor list and the screen
 * size, returning a ContributorDisplayOptions. The cap, image size and title rule all depend on
 * how many contributors remain after the cap and whether every contributor has an expanded byline.
 * Screen width in dp decides the small-viewport case, which also suppresses profile images.
 * shouldAddContributorItem is a separate gate that decides whether the block is added at all.
 */
package com.alravik.android.news.features.article.contributors

import com.alravik.android.content.news.articles.impl.contentapi.Contributor
import com.alravik.android.news.features.article.contributors.models.ContributorDisplayOptions
import javax.inject.Inject

class ContributorsDisplayUseCase @Inject constructor() {

    /**
     * Worked cases: four contributors that all have bylines give cap 3, three shown, a 50 dp image
     * and no title. Four where one lacks a byline give cap 6, four shown, 40 dp and no title.
     * Three without full bylines give 72 dp and a title. An empty list passes all() vacuously,
     * giving cap 3, 72 dp and a title.
     */
    operator fun invoke(contributors: List<Contributor>, widthPixels: Int, density: Float): ContributorDisplayOptions {
        val allContributorHasExpandedByLine = contributors.all { it.expandedByline.isNullOrBlank().not() }
        // Fewer contributors are shown when every one of them has an expanded byline
        val maxSize = if (allContributorHasExpandedByLine) 3 else 6
        val filteredContributors = contributors.take(maxSize)
        // Images are shown only when every contributor kept after the cap has a non-null image.
        val shouldShowProfileImage = filteredContributors.all { it.profileImage != null }
        // Social icons are shown only when at least two contributors remain.
        val shouldShowSocialNetwork = filteredContributors.size > 1
        val profileImageDp = when {
            filteredContributors.size == 3 && allContributorHasExpandedByLine -> {
                50
            }
            // Size 3 with all bylines is already caught above, so in effect this branch covers
            // more than three contributors.
            filteredContributors.size >= 3 && (filteredContributors.size != 3 || allContributorHasExpandedByLine) -> {
                40
            }
            else -> {
                72
            }
        }
        val shouldShowTitle = !(filteredContributors.size > 3 || (filteredContributors.size == 3 && allContributorHasExpandedByLine))
        // For example, 720 px at density 2.5 is 288 dp, which is at most 300, so the viewport
        // counts as small and images are turned off.
        val isSmallViewPort = getScreenWidthDp(widthPixels, density) <= 300f
        val shouldShowProfileImageFinal = shouldShowProfileImage && !isSmallViewPort

        return ContributorDisplayOptions(
            maxSize,
            profileImageDp,
            shouldShowTitle,
            shouldShowProfileImageFinal,
            allContributorHasExpandedByLine,
            shouldShowSocialNetwork,
            igBaseUrl = INSTAGRAM_BASE,
            fbBaseUrl = FB_BASE,
            xBaseUrl = X_BASE,
            isSmallViewPort = isSmallViewPort
        )
    }

    /**
     * The item is never added after an asset or for an empty or missing list. A single
     * contributor needs a non-blank byline.
     */
    fun shouldAddContributorItem(
        contributors: List<Contributor>?,
        lastItemIsAsset: Boolean
    ) = if (lastItemIsAsset || contributors == null) {
        false
    } else if (contributors.size == 1) {

        // A lone contributor is shown only when it has an expanded byline to display.
        contributors.first().expandedByline.isNullOrBlank().not()
    } else {
        // This branch covers the empty list, which gives false.
        contributors.size > 1
    }

    private fun getScreenWidthDp(widthPixels: Int, density: Float): Float {
         return widthPixels / density
    }

    private companion object {

        const val INSTAGRAM_BASE = "https://www.instagram.com"
        const val X_BASE = "https://www.x.com"
        const val FB_BASE = "https://www.facebook.com"
    }
}
