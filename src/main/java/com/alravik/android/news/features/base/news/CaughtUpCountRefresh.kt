package com.alravik.android.news.features.base.news

import java.util.GregorianCalendar

// Refreshes the asset list once the frozen one has expired, otherwise reuses it
suspend fun PhoneSectionNewsListViewModel.refreshCaughtUpCount(
        frozenTimestamp: Long,
        frozenMillis: Int,
        maxItems: Int
) {
    // The list expires strictly after the deadline, e.g. a list frozen at 1000 for 500 ms is
    // reused through 1500.
    if (GregorianCalendar().timeInMillis > (frozenTimestamp + frozenMillis)) {
        filterAndFreezeNewAssetList(maxItems)
    } else {
        retrieveFrozenAssetList()
    }
    updateCaughtUpCount()
}
