/*
 * Checks the settings tree on its own, without the UI: a JSON structure is parsed and loaded with
 * a configuration proxy that returns null for every call. The first test shows how unknown entries
 * are read and that hiding an entry removes it from the flat list once the collections are
 * notified. The second builds a fresh alert switch each time it reads it, so the value it sees
 * must come from storage.
 */
package com.alravik.android.news.features.settings

import com.alravik.android.configuration.IApplicationConfiguration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class SettingsTreeTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * A dynamic proxy that returns null for every method, so load never receives real
     * configuration values.
     */
    private val config = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IApplicationConfiguration::class.java)) { _, _, _ -> null }
            as IApplicationConfiguration

    @Test
    fun hiddenEntriesLeaveTheListAndUnknownNamesFallBack() {
        // The category holds an unknown type "Odd" with an unknown id "nonsense", which the test
        // uses to check how the parser falls back.
        val json = """{"type":"PreferenceScreen","preferences":[
            {"type":"PreferenceCategory","id":"general","preferences":[{"type":"Odd","id":"nonsense"},{"type":"ActionItem","id":"clear_cache"}]},
            {"type":"ActionItem","id":"faq"}]}"""
        val root = Settings.parsePreferenceStructure(json.byteInputStream()).also { it.load(context, config) }
        // The flat list is in depth-first order, with the category ahead of its children; the
        // unknown id is read as PrefId.UNKNOWN.
        assertEquals(listOf(PrefId.GENERAL, PrefId.UNKNOWN, PrefId.CLEAR_CACHE, PrefId.FAQ), root.flatPreferences.map { it.id })
        // The unknown type "Odd" falls back to a plain PREFERENCE.
        assertEquals(PrefType.PREFERENCE, root.flatPreferences[1].typeId)

        // Changing visibility alone does not update the list: the parent collection and then the
        // root are notified so the flat list is rebuilt.
        root.findPreference(PrefId.CLEAR_CACHE)!!.visibility = false
        (root.findPreference(PrefId.GENERAL) as PreferenceCollection).notifyUpdated()
        root.notifyUpdated()
        assertFalse(root.flatPreferences.any { it.id == PrefId.CLEAR_CACHE })
    }

    @Test
    fun alertSwitchStartsAtItsDefaultThenKeepsTheChoice() {
        // Every call builds and loads a new instance, so the reads below do not share in-memory
        // state.
        fun alert() = AlertsSwitchPreference("breaking", "Breaking News", "", "Preferences.ALERT_BREAKING", false, true)
            .also { it.load(context, config) }
        assertTrue(alert().value)
        alert().setValue(context, false)
        // A new instance sees false, so setValue stored the choice where load reads it.
        assertFalse(alert().value)
    }
}
