package com.alravik.android.news.features.article.morelikethis

import com.alravik.android.content.news.articles.entities.Content
import com.alravik.android.euclid_repository.parsely.related.RelatedContentRepository
import javax.inject.Inject

/** The story Parse.ly rates closest to the article at a URL. */
class MoreLikeThisParseLyUseCase @Inject constructor(
    private val relatedContentRepository: RelatedContentRepository
) {
    suspend operator fun invoke(url: String): Content? = relatedContentRepository.getFirstByUrl(url)
}
