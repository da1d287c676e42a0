package com.alravik.android.news.feature.foryou.catchup

import javax.inject.Inject

/**
 * Source of the catch-up screen's data. Only its construction is used so far: GetCatchUpGallery
 * (through GetCatchUpGallery_Factory) is built on it.
 */
class CatchUpRepository @Inject constructor()
