package com.alravik.android.news.settings.test_options

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.input.TextFieldValue
import com.alravik.android.news.core.analytics.AnalyticsEvent

/**
 * Lazy-list item content that renders the analytics event at the given index.
 */
internal fun eventItemContent(
    items: List<Any?>,
    expandedEvents: List<Any?>,
    onEventClick: (AnalyticsEvent) -> Unit,
    searchQuery: TextFieldValue,
    isSelectionMode: Boolean,
    selectedForDeletion: List<Any?>
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val event: AnalyticsEvent = items[index] as AnalyticsEvent
    val isExpanded =
        expandedEvents.contains(event)
    val highlightInfo =
        getHighlightInfo(
            event,
            searchQuery.text
        )
    EventItem(
        event,
        isExpanded,
        { onEventClick(event) },
        highlightInfo,
        isSelectionMode,
        selectedForDeletion.contains(event)
    )
}
