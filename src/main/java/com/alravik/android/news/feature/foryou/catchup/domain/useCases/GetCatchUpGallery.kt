package com.alravik.android.news.feature.foryou.catchup.domain.useCases

import com.alravik.android.news.feature.foryou.catchup.CatchUpRepository
import javax.inject.Inject

/**
 * Use case for the catch-up screen's gallery, built on [CatchUpRepository] (see
 * GetCatchUpGallery_Factory). Nothing calls it yet beyond its construction.
 */
class GetCatchUpGallery @Inject constructor(
    private val catchUpRepository: CatchUpRepository
)
