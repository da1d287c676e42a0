/*
 * Reads one targeting module from a parsed configuration map and decides whether and where it
 * appears in a news list. transform fills the fields from the map, building audience, behavior,
 * schedule, template, positions and analytics through their own transform calls, then calls init
 * so audience segments get the context. isDisplayed and getPosition use those parts to gate the
 * module and place it in a list, and toNewsListItem turns the template into the list item.
 */
package com.alravik.android.news.features.base.targeting

import android.content.Context
import com.alravik.android.configuration.targeted_config.Analytics
import com.alravik.android.configuration.targeted_config.Audience
import com.alravik.android.configuration.targeted_config.Behavior
import com.alravik.android.configuration.targeted_config.Position
import com.alravik.android.configuration.targeted_config.Schedule
import com.alravik.android.configuration.targeted_config.Template
import com.alravik.android.content.PostProcessable
import com.alravik.android.content.Transformer
import com.alravik.android.content.nav.entities.NavModule
import com.alravik.android.exceptions.InvalidEntityException
import com.alravik.android.news.features.base.news.NewsListViewModel
import com.alravik.android.news.features.base.targeting.module_components.AnalyticsImpl
import com.alravik.android.news.features.base.targeting.module_components.AudienceImpl
import com.alravik.android.news.features.base.targeting.module_components.BehaviorImpl
import com.alravik.android.news.features.base.targeting.module_components.PositionImpl
import com.alravik.android.news.features.base.targeting.module_components.ScheduleImpl
import com.alravik.android.news.features.base.targeting.module_components.SegmentsImpl
import com.alravik.android.news.features.base.targeting.module_components.TemplateImpl

open class TargetingConfigModuleImpl(var context: Context) : TargetingConfigModule, Transformer<Map<String, Any>, TargetingConfigModuleImpl>, PostProcessable {

    var enabled = false
    var template: Template? = null
    var audience: Audience = AudienceImpl()
    var behavior: Behavior = BehaviorImpl()
    var schedule: Schedule = ScheduleImpl()
    /**
     * Stays -1 until setFrontPosition stores a front position.
     */
    override var frontPos: Int = -1
    var id: String = ""
    var description: String = ""
    override var inline: Map<String, Any?>? = null

    /**
     * Filled by transform from the locations list; isDisplayed and getPosition both search it in
     * order.
     */
    var positions: MutableList<Position> = mutableListOf()
    var analytics: MutableList<Analytics> = mutableListOf()

    override fun transform(input: Map<String, Any>): TargetingConfigModuleImpl {
        TransformUtil.transform({
            // Each key is optional, and a missing key leaves the field at its current value; a
            // value of the wrong type fails the cast with ClassCastException.
            it[TargetingConfigModule.ID]?.let { value -> id = value as String }
            it[TargetingConfigModule.DESCRIPTION]?.let { value -> description = value as String }
            it[TargetingConfigModule.ENABLED]?.let { value -> enabled = value as Boolean }
            it[TargetingConfigModule.INLINE]?.let { value -> inline = value as Map<String, Any?> }

            if (it.containsKey(TargetingConfigModule.AUDIENCE)) {
                audience.transform(it[TargetingConfigModule.AUDIENCE] as Map<String, Any>)
            }
            if (it.containsKey(TargetingConfigModule.BEHAVIOR)) {
                behavior.transform(it[TargetingConfigModule.BEHAVIOR] as Map<String, Any>)
            }
            if (it.containsKey(TargetingConfigModule.SCHEDULE)) {
                schedule.transform(it[TargetingConfigModule.SCHEDULE] as Map<String, Any>)
            }
            if (it.containsKey(TargetingConfigModule.TEMPLATE)) {
                // The template is given id, so id must be read earlier in this same pass; if the
                // map has no id key, the template gets the field's default.
                val newTemplate: Template = TemplateImpl(id, context)
                template = newTemplate
                newTemplate.transform(it[TargetingConfigModule.TEMPLATE] as Map<String, Any>)
            }
            if (it.containsKey(TargetingConfigModule.LOCATIONS)) {
                // Entries are appended, so calling transform again on the same object keeps the
                // positions and analytics from earlier calls.
                val locations = it[TargetingConfigModule.LOCATIONS] as List<*>
                locations.forEach { location ->
                    positions.add(PositionImpl().transform(location as Map<String, Any>))
                }
            }
            if (it.containsKey(TargetingConfigModule.ANALYTICS)) {
                val analytics = it[TargetingConfigModule.ANALYTICS] as List<*>
                analytics.forEach { analytic ->
                    this.analytics.add(AnalyticsImpl().transform(analytic as Map<String, Any>))
                }
            }
        }, input, this::class.java.simpleName)
        // Runs after the map is read, so any segments built by audience.transform exist before
        // they are initialised.
        init(context)
        return this
    }

    @Throws(InvalidEntityException::class)
    override fun postProcess(): Boolean {
        // A module without a template passes post-processing; otherwise the template's result
        // decides, and it may throw InvalidEntityException.
        return template?.postProcess() ?: true
    }

    /**
     * Assumes audience is an AudienceImpl and its segments, when present, are a SegmentsImpl;
     * other types fail the casts.
     */
    override fun init(context: Context) {
        (audience as AudienceImpl).segments?.let { (it as SegmentsImpl).init(context) }
    }

    override fun setFrontPosition(position: Int) {
        frontPos = position
    }

    override val moduleId: String
        get() = id

    override fun isDisplayed(context: Context, module: NavModule): Boolean{
        // The checks run in this order and stop at the first failure; e.g. an enabled module whose
        // schedule is not active returns false without calling behavior.qualifies or matching any
        // position.
        return when {
            !enabled -> false
            !audience.include() -> false
            !schedule.scheduled() -> false
            !behavior.qualifies(context) -> false
            else -> positions.any { it.matches(module) }
        }
    }

    override fun getPosition(listItems: List<NewsListViewModel.NewsListItem>, navModule: NavModule): Int {
        return try {
            // Uses the first position that matches the nav module; if none matches, first throws
            // NoSuchElementException and -1 is returned.
            positions.first{ it.matches(navModule) }.arrangeIn(listItems)
        } catch (e: NoSuchElementException) {
            -1
        }
    }

    override fun toNewsListItem(): NewsListViewModel.NewsListItem? {
        // Null when the config had no template key.
        return template?.build()
    }

    override fun toString(): String {
        return "$id \n $description"
    }
}
