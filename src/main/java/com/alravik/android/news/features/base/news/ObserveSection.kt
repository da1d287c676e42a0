package com.alravik.android.news.features.base.news

/** Loads the section the ribbon selects on the top stories tab. */
internal suspend fun observeSectionData(fragment: SectionNewsListFragment) = fragment.collectBackStackEntries()

/** Shows loading, content, error or publication selection as the section's state changes. */
internal suspend fun observeSectionState(fragment: SectionNewsListFragment) = fragment.collectUiState()
