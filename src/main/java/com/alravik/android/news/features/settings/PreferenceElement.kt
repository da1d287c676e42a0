/*
 * Base of a settings tree that Jackson reads from JSON, where the "type" property picks the
 * concrete subclass from the names listed below, and an element with no "type" becomes a
 * Preference. Each element carries shared display fields, a typeId tag and a load step that
 * subclasses implement to read their stored value from a Context and configuration. Fields keep
 * their defaults unless the JSON or init sets them.
 */
package com.alravik.android.news.features.settings

import android.content.Context

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.alravik.android.configuration.IApplicationConfiguration

/**
 * Because visible is true, the "type" property is also passed to the subclass; ignoreUnknown keeps
 * that from failing when the subclass has no matching field.
 */
@JsonTypeInfo(
    use = JsonTypeInfo.Id.NAME,
    include = JsonTypeInfo.As.PROPERTY,
    property = "type",
    visible = true,
    defaultImpl = Preference::class
)
@JsonSubTypes(
        JsonSubTypes.Type(name = "PreferenceScreen", value = PreferenceScreen::class),
        JsonSubTypes.Type(name = "PreferenceCategory", value = PreferenceCategory::class),
        JsonSubTypes.Type(name = "TabbedPreferenceScreen", value = TabbedPreferenceScreen::class),
        JsonSubTypes.Type(name = "PreferenceTab", value = PreferenceTab::class),
        JsonSubTypes.Type(name = "SwitchPreference", value = SwitchPreference::class),
        JsonSubTypes.Type(name = "CheckBoxPreference", value = CheckBoxPreference::class),
        JsonSubTypes.Type(name = "TimePreference", value = TimePreference::class),
        JsonSubTypes.Type(name = "EditTextPreference", value = EditTextPreference::class),
        JsonSubTypes.Type(name = "ListPreference", value = ListPreference::class),
        JsonSubTypes.Type(name = "ActivityItem", value = ActivityItem::class),
        JsonSubTypes.Type(name = "ActionItem", value = ActionItem::class),
        JsonSubTypes.Type(name = "DialogItem", value = DialogItem::class),
        JsonSubTypes.Type(name = "LawyereseItem", value = LawyereseItem::class)
)
@JsonIgnoreProperties(ignoreUnknown = true)
abstract class PreferenceElement {
    abstract val typeId: PrefType
    abstract fun load(context: Context, config: IApplicationConfiguration)
    var id: PrefId = PrefId.UNKNOWN
    var title: String = ""
    var description: String = ""
    var requireSubscription = false
    var summary: String? = null
    var visibility: Boolean = true

    var icon: String? = null
    var stringExtra: String? = null
    var backgroundColor: String? = null
    var textColor: String? = null

    open var analyticsKey: String? = null
    open var pageAnalyticsApplied = false

    open var omnitureKey: String? = null
    open var omnitureApplied = false

    /**
     * Copies only the non-null arguments, so a null leaves the current value in place, such as the
     * empty title, UNKNOWN id or false flag; the id goes through setId for enum matching.
     */
    fun init(id: String?, title: String?, description: String?, requireSubscription: Boolean?) {
        if (id != null)
            setId(id)

        if (title != null)
            this.title = title

        if (description != null)
            this.description = description

        if (requireSubscription != null)
            this.requireSubscription = requireSubscription
    }

    /**
     * Upper-cases the string before the enum lookup, so a lower-case name matches its constant; a
     * string that names no PrefId constant yields UNKNOWN instead of throwing.
     */
    fun setId(idString: String) {
        id = try {
            PrefId.valueOf(idString.uppercase())
        } catch (e: IllegalArgumentException) {
            PrefId.UNKNOWN
        }
    }

    /**
     * Returns the title alone, so an element with no title prints as an empty string.
     */
    override fun toString(): String {
        return title
    }

}
