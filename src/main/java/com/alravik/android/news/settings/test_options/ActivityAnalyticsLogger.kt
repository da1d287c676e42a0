/*
 * An activity and its Compose screen for browsing the analytics events held by the injected
 * GaAnalyticsEventLogger. It supports search, filtering by event name, expanding rows to show
 * parameters, and deleting selected events. AnalyticsEventScreen owns all the state and passes it
 * down with callbacks to EventListView, which draws the controls, the optional filter dialog and a
 * lazy list of EventItem rows. Events are read from the logger on first composition and again only
 * after a delete. The same "key: value" parsing drives both filtering (matchesSearch) and
 * highlighting (getHighlightInfo, shouldHighlightParam, buildHighlightedText).
 */
package com.alravik.android.news.settings.test_options

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.Checkbox
import androidx.compose.material.Divider
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alravik.android.news.core.analytics.AnalyticsEvent
import com.alravik.android.news.core.analytics.GaAnalyticsEventLogger
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Activity for testing analytics events
 */
@AndroidEntryPoint
class ActivityAnalyticsLogger : Hilt_ActivityAnalyticsLogger() {

    /**
     * Read only inside setContent, which runs after super.onCreate, by which point the generated
     * Hilt base class has injected it.
     */
    @Inject
    lateinit var analyticsEventLogger: GaAnalyticsEventLogger

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            // The screen's back button calls finish, closing the activity.
            AnalyticsEventScreen(analyticsEventLogger) { finish() }
        }
    }
}

/**
 * A half-transparent yellow, shared by whole-row highlights and highlighted text spans.
 */
private val HighlightYellow = Color(0x80FFEB3B)

@Composable
fun AnalyticsEventScreen(
    analyticsEventLogger: GaAnalyticsEventLogger,
    onFinish: () -> Unit
) {
    // A snapshot taken once. Events logged while the screen is open appear only after a delete
    // reassigns this.
    var allEvents by remember { mutableStateOf(analyticsEventLogger.getEvents()) }
    var filter by remember { mutableStateOf(TextFieldValue("")) }
    // Snapshot state lists, so adding or removing an event recomposes the rows that check
    // membership. Membership uses equals on AnalyticsEvent.
    val expandedEvents = remember { mutableStateListOf<AnalyticsEvent>() }
    val selectedEventNames = remember { mutableStateListOf<String>() }
    val selectedForDelete = remember { mutableStateListOf<AnalyticsEvent>() }
    var deleteMode by remember { mutableStateOf(false) }

    // Keyed on allEvents, so the distinct, sorted name list for the filter dialog is rebuilt only
    // after a delete replaces the events.
    val eventNamesList by remember(allEvents) {
        derivedStateOf { allEvents.map { it.eventName }.distinct().sorted() }
    }

    // Keys cover allEvents and filter. selectedEventNames is not a key but is read inside
    // derivedStateOf, so toggling a name also recomputes the list. An empty name selection lets
    // every event through the name test, leaving only the search to filter.
    val filteredList by remember(allEvents, filter) {
        derivedStateOf {
            allEvents.filter { event ->
                val matchesName =
                    selectedEventNames.isEmpty() || selectedEventNames.contains(event.eventName)
                // matchesSearch is handed only the raw text, so cursor or selection changes in the
                // TextFieldValue do not change the result, though the new filter key does rebuild
                // the derived state.
                val matchesSearch = matchesSearch(event, filter.text)
                matchesName && matchesSearch
            }
        }
    }

    // In delete mode a tap toggles the event's delete selection instead of its expansion. On
    // delete, expandedEvents drops the removed events before selectedForDelete is cleared, because
    // that removal reads the selection. The list is then re-read from the logger and delete mode
    // ends.
    EventListView(
        list = filteredList,
        value = filter,
        onSearchChange = { filter = it },
        checkedEvents = expandedEvents,
        onEventClick = {
            if (deleteMode) {
                if (selectedForDelete.contains(it)) selectedForDelete.remove(it) else selectedForDelete.add(it)
            } else {
                if (expandedEvents.contains(it)) expandedEvents.remove(it) else expandedEvents.add(it)
            }
        },
        onExpandAll = {
            expandedEvents.clear()
            expandedEvents.addAll(filteredList)
        },
        onCollapseAll = { expandedEvents.clear() },
        onFinish = onFinish,
        eventNames = eventNamesList,
        selectedEventNames = selectedEventNames,
        onEventNameToggle = {
            if (selectedEventNames.contains(it)) selectedEventNames.remove(it)
            else selectedEventNames.add(it)
        },
        onClearEventNames = { selectedEventNames.clear() },
        deleteMode = deleteMode,
        onToggleDeleteMode = {
            deleteMode = !deleteMode
            if (!deleteMode) selectedForDelete.clear()
        },
        selectedForDelete = selectedForDelete,
        allSelected = filteredList.isNotEmpty() && selectedForDelete.containsAll(filteredList),
        onSelectAllForDelete = {
            if (filteredList.isNotEmpty() && selectedForDelete.containsAll(filteredList)) {
                // Reached when every visible event is already selected. Clearing also drops
                // selections hidden by the current filter.
                selectedForDelete.clear()
            } else {
                selectedForDelete.clear()
                // Replaces the selection with exactly the visible events. Earlier picks now hidden
                // by the filter are dropped, so "Select All" then "Delete" removes only what is on
                // screen.
                selectedForDelete.addAll(filteredList)
            }
        },
        onDeleteSelected = {
            analyticsEventLogger.removeEvents(selectedForDelete)
            expandedEvents.removeAll(selectedForDelete.toSet())
            selectedForDelete.clear()
            allEvents = analyticsEventLogger.getEvents()
            deleteMode = false
        }
    )
}

/**
 * A blank query matches everything. A colon after the first character switches to key-value mode.
 * For example, "screen: home" matches an event with any parameter whose key contains "screen" and
 * whose value contains "home", ignoring case. "screen:" has an empty value part, which every value
 * contains. A leading colon, as in ":x", is searched as plain text against the name, keys and
 * values.
 */
private fun matchesSearch(event: AnalyticsEvent, query: String): Boolean {
    if (query.isBlank()) return true
    val colonIndex = query.indexOf(':')
    // A "key: value" query matches a parameter whose key and value both contain the given parts
    return if (colonIndex > 0) {
        val key = query.substring(0, colonIndex).trim()
        val value = query.substring(colonIndex + 1).trim()
        event.params.any { (paramKey, paramValue) ->
            paramKey.contains(key, ignoreCase = true) &&
                    paramValue.contains(value, ignoreCase = true)
        }
    } else {
        event.eventName.contains(query, ignoreCase = true) ||
                event.params.keys.any { it.contains(query, ignoreCase = true) } ||
                event.params.values.any { it.contains(query, ignoreCase = true) }
    }
}

/**
 * Parses the query the same way as matchesSearch so highlights follow what caused the match. When
 * the event name contains a plain query, it returns an empty HighlightInfo, so no parameter is
 * marked because the name explains the hit. Otherwise the query is used against both keys and
 * values.
 */
internal fun getHighlightInfo(event: AnalyticsEvent, query: String): HighlightInfo {
    if (query.isBlank()) return HighlightInfo()
    val colonIndex = query.indexOf(':')
    return if (colonIndex > 0) {
        val key = query.substring(0, colonIndex).trim()
        val value = query.substring(colonIndex + 1).trim()
        HighlightInfo(highlightKey = key, highlightValue = value, isKeyValue = true)
    } else if (event.eventName.contains(query, ignoreCase = true)) {
        HighlightInfo()
    } else {
        HighlightInfo(highlightValue = query)
    }
}

@Composable
private fun EventListView(
    list: List<AnalyticsEvent>,
    value: TextFieldValue,
    onSearchChange: (TextFieldValue) -> Unit,
    checkedEvents: List<AnalyticsEvent>,
    onEventClick: (AnalyticsEvent) -> Unit,
    onExpandAll: () -> Unit,
    onCollapseAll: () -> Unit,
    onFinish: () -> Unit,
    eventNames: List<String>,
    selectedEventNames: List<String>,
    onEventNameToggle: (String) -> Unit,
    onClearEventNames: () -> Unit,
    deleteMode: Boolean,
    onToggleDeleteMode: () -> Unit,
    selectedForDelete: List<AnalyticsEvent>,
    allSelected: Boolean,
    onSelectAllForDelete: () -> Unit,
    onDeleteSelected: () -> Unit
) {
    // Dialog visibility lives here rather than in AnalyticsEventScreen, since nothing outside this
    // view reads it.
    var showEventFilter by remember { mutableStateOf(false) }

    if (showEventFilter) {
        EventFilterDialog(
            eventNames = eventNames,
            selectedEventNames = selectedEventNames,
            onEventNameToggle = onEventNameToggle,
            onClearAll = onClearEventNames,
            onDismiss = { showEventFilter = false }
        )
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.background)
            .statusBarsPadding()
            .padding(16.dp)
    ) {
        IconButton(onClick = onFinish) { Text("<") }
        // The count is the size of the filtered list, not the total number of logged events.
        Text("Analytics Events (${list.size})", style = MaterialTheme.typography.h5)

        Spacer(Modifier.height(8.dp))

        BasicTextField(
            value = value,
            onValueChange = onSearchChange,
            modifier = Modifier
                .fillMaxWidth()
                .border(1.dp, Color.Black, RoundedCornerShape(8.dp))
                .padding(8.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(Color.White),
            decorationBox = { innerTextField ->
                Row(
                    modifier = Modifier
                        .padding(8.dp)
                        .align(Alignment.Start)
                ) {
                    // The hint is drawn only while the field is empty, in the same Row as the
                    // editable text.
                    if (value.text.isEmpty()) {
                        Text(
                            "Search events, values or key: value...",
                            color = MaterialTheme.colors.onSurface.copy(alpha = 0.3f)
                        )
                    }
                    innerTextField()
                }
            }
        )

        Spacer(Modifier.height(8.dp))

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.Top
        ) {
            SmallActionButton(
                text = "Filter Events",
                onClick = { showEventFilter = true },
                modifier = Modifier.weight(1f)
            )
            SmallActionButton(
                text = "Expand All",
                onClick = onExpandAll,
                modifier = Modifier.weight(1f)
            )
            SmallActionButton(
                text = "Collapse All",
                onClick = onCollapseAll,
                modifier = Modifier.weight(1f)
            )
            // A single callback toggles delete mode both ways, and the label shows which way a tap
            // goes. Leaving delete mode clears the selection.
            if (deleteMode) {
                SmallActionButton(
                    text = "Cancel delete",
                    onClick = onToggleDeleteMode,
                    modifier = Modifier.weight(1f)
                )
            } else {
                SmallActionButton(
                    text = "Delete events",
                    onClick = onToggleDeleteMode,
                    modifier = Modifier.weight(1f)
                )
            }
        }

        // The selection controls appear only in delete mode. allSelected, computed over the
        // filtered list, picks the first button's label.
        if (deleteMode) {
            Spacer(Modifier.height(4.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.Top
            ) {
                SmallActionButton(
                    text = if (allSelected) "Deselect All" else "Select All",
                    onClick = onSelectAllForDelete,
                    modifier = Modifier.weight(1f)
                )
                SmallActionButton(
                    text = "Delete (${selectedForDelete.size})",
                    onClick = onDeleteSelected,
                    modifier = Modifier.weight(1f),
                    color = Color(0xFFE57373)
                )
            }
        }

        Spacer(Modifier.height(8.dp))

        LazyColumn(modifier = Modifier.fillMaxSize()) {
            // Each row's expanded and checked flags come from list membership. Highlight info is
            // computed per event because it depends on whether the event name matched.
            items(list) { event ->
                val isChecked = checkedEvents.contains(event)
                EventItem(
                    event = event,
                    expanded = isChecked,
                    onClick = { onEventClick(event) },
                    highlightInfo = getHighlightInfo(event, value.text),
                    showCheckbox = deleteMode,
                    checked = selectedForDelete.contains(event)
                )
            }
        }
    }
}

@Composable
private fun EventFilterDialog(
    eventNames: List<String>,
    selectedEventNames: List<String>,
    onEventNameToggle: (String) -> Unit,
    onClearAll: () -> Unit,
    onDismiss: () -> Unit
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onDismiss) { Text("OK") }
        },
        title = { Text("Filter Events") },
        text = {
            Column(
                modifier = Modifier
                    .heightIn(max = 400.dp)
                    .verticalScroll(rememberScrollState())
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onClearAll() }
                        .padding(vertical = 4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Checked when no name is selected, the state that the filter treats as
                    // showing all. The checkbox has no handler; the row's click clears the
                    // selection.
                    Checkbox(
                        checked = selectedEventNames.isEmpty(),
                        onCheckedChange = null
                    )
                    Spacer(Modifier.width(8.dp))
                    Text("All", fontWeight = FontWeight.SemiBold)
                }
                Divider()
                eventNames.forEach { name ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { onEventNameToggle(name) }
                            .padding(vertical = 4.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Display only. Tapping the row calls onEventNameToggle, and the checkbox
                        // redraws from selectedEventNames.
                        Checkbox(
                            checked = selectedEventNames.contains(name),
                            onCheckedChange = null
                        )
                        Spacer(Modifier.width(8.dp))
                        Text(name, fontSize = 14.sp)
                    }
                }
            }
        }
    )
}

@Composable
private fun SmallActionButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    color: Color = Color(0xFFE0E0E0)
) {
    // Modifier order matters here. Clipping comes before background and clickable, so both the
    // color and the ripple are rounded. Padding comes last, so it sits inside the tappable area.
    Text(
        text = text,
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .background(color)
            .clickable(onClick = onClick)
            .padding(horizontal = 8.dp, vertical = 8.dp),
        fontSize = 12.sp,
        textAlign = TextAlign.Center
    )
}

@Composable
internal fun EventItem(
    event: AnalyticsEvent,
    expanded: Boolean,
    onClick: () -> Unit,
    highlightInfo: HighlightInfo = HighlightInfo(),
    showCheckbox: Boolean = false,
    checked: Boolean = false
) {
    // The whole item is one click target. Its caller decides whether a tap expands the row or
    // toggles it for deletion.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(vertical = 8.dp)
    ) {
        Column {
            // Lets the user long-press to select and copy the event name and date.
            SelectionContainer {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 4.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The checkbox has no handler and only reflects the delete selection; the
                    // surrounding click target changes it.
                    if (showCheckbox) {
                        Checkbox(
                            checked = checked,
                            onCheckedChange = null,
                            modifier = Modifier.size(24.dp)
                        )
                        Spacer(Modifier.width(8.dp))
                    }
                    Text(
                        text = event.eventName,
                        modifier = Modifier.weight(1f),
                        fontWeight = FontWeight.SemiBold
                    )
                    Text(
                        text = event.formattedDate,
                        modifier = Modifier.weight(1f),
                        color = Color.Gray,
                        fontSize = 11.sp,
                        textAlign = TextAlign.End
                    )
                }
            }
            // Parameters are composed only when expanded, so collapsed rows skip the per-parameter
            // highlight work.
            if (expanded) {
                SelectionContainer {
                    Column(modifier = Modifier.padding(start = 16.dp, top = 4.dp)) {
                        event.params.forEach { (k, v) ->
                            val rowModifier = if (shouldHighlightParam(k, v, highlightInfo)) {
                                Modifier.fillMaxWidth().background(HighlightYellow)
                            } else {
                                Modifier.fillMaxWidth()
                            }
                            Row(modifier = rowModifier) {
                                // The key is highlighted together with its ": " suffix. In
                                // key-value mode, the key part of the query is used for keys and
                                // the value part for values.
                                Text(buildHighlightedText(k + ": ", highlightInfo, true), fontWeight = FontWeight.Bold)
                                Text(buildHighlightedText(v, highlightInfo, false))
                            }
                        }
                    }
                }
            }
            Divider()
        }
    }
}

private fun shouldHighlightParam(
    paramKey: String,
    paramValue: String,
    highlightInfo: HighlightInfo
): Boolean {
    // Both parts blank means the query is blank or the event name matched, so no row is tinted.
    if (highlightInfo.highlightValue.isBlank() && highlightInfo.highlightKey.isBlank()) return false
    // Key-value mode needs both parts on the same parameter. Plain mode tints a row if either its
    // key or its value contains the query.
    return if (highlightInfo.isKeyValue) {
        paramKey.contains(highlightInfo.highlightKey, ignoreCase = true) &&
                paramValue.contains(highlightInfo.highlightValue, ignoreCase = true)
    } else {
        paramKey.contains(highlightInfo.highlightValue, ignoreCase = true) ||
                paramValue.contains(highlightInfo.highlightValue, ignoreCase = true)
    }
}

@Composable
private fun buildHighlightedText(
    text: String,
    highlightInfo: HighlightInfo,
    isKey: Boolean
): AnnotatedString {
    return buildAnnotatedString {
        // Chooses which query part to look for: in key-value mode it depends on whether this text
        // is a key; otherwise it is always the plain query.
        val valueToHighlight = if (highlightInfo.isKeyValue) {
            if (isKey) highlightInfo.highlightKey else highlightInfo.highlightValue
        } else {
            highlightInfo.highlightValue
        }
        // Returning early also keeps the loop below from running with an empty query. An empty
        // string is found at startIndex every time, and startIndex would never advance.
        if (valueToHighlight.isBlank()) {
            append(text)
            return@buildAnnotatedString
        }
        var startIndex = 0
        // Matching runs on lowercased copies, and the found indices are applied to the original
        // text. This relies on lowercasing leaving the string length unchanged.
        val lowerText = text.lowercase()
        val lowerQuery = valueToHighlight.lowercase()
        // For example, with text "Home_screen" and query "home", a match is found at index 0. An
        // empty prefix is appended, then "Home" in bold, and startIndex becomes 4. The next search
        // from 4 finds nothing, so "_screen" is appended and the loop ends.
        while (startIndex < text.length) {
            val index = lowerText.indexOf(lowerQuery, startIndex)
            if (index == -1) {
                append(text.substring(startIndex))
                break
            }
            append(text.substring(startIndex, index))
            withStyle(
                SpanStyle(
                    background = HighlightYellow,
                    fontWeight = FontWeight.Bold
                )
            ) {
                append(text.substring(index, index + valueToHighlight.length))
            }
            // Resuming after the whole match means overlapping matches are not marked. For "aaa"
            // and query "aa", only the first two characters are highlighted.
            startIndex = index + valueToHighlight.length
        }
    }
}
