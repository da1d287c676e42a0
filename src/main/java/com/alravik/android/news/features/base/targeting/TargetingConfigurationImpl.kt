/*
 * Parses the targeting JSON map into modules and inserts each displayed module's list item into a
 * news list. transform reads the version and the modules, and postProcess drops modules whose own
 * postProcess returns false. mapInlineModules then sorts the modules, asks each one whether it is
 * shown and where, moves clashing indices forward and records each module's front position for
 * getModuleByFrontPosition. For home top stories, when the list has exactly 47 items after
 * insertion, validateTargetingConfigModules moves the inlines to the fixed slots 12, 30, 44 and
 * 45.
 */
package com.alravik.android.news.features.base.targeting

import android.content.Context
import com.alravik.android.content.PostProcessable
import com.alravik.android.configuration.targeted_config.Audience
import com.alravik.android.content.Transformer
import com.alravik.android.content.nav.entities.NavModule
import com.alravik.android.exceptions.InvalidEntityException
import com.alravik.android.news.features.base.news.NewsListViewModel.NewsListItem
import com.alravik.android.news.features.base.news.PhoneSectionNewsListViewModel.ViewTypes.Companion.VIEW_TYPE_NONE

open class TargetingConfigurationImpl constructor(var context: Context) : TargetingConfiguration(), Transformer<Map<String, Any?>, TargetingConfigurationImpl>, PostProcessable {
    var version = 0.0
    /**
     * Sorted in place by mapInlineModules, so the new order stays for later calls.
     */
    var targetingConfigModules: MutableList<TargetingConfigModule> = mutableListOf<TargetingConfigModule>()
    /**
     * Makes postProcess filter the modules only once.
     */
    var postProcessed = false

    override fun mapInlineModules(context: Context, request: IncludeInlinesRequest, isHp4UTopStories: Boolean): IncludeInlinesResponse {
        val positions = hashSetOf<Int>()

        // The sort key is the "type" string under inline[platform]. Modules without one give null,
        // which sortBy puts first. Equal keys keep their order because the sort is stable.
        if (targetingConfigModules.size > 1) {
            // Order modules by their inline type for the requested platform
            targetingConfigModules.sortBy {
                (it.inline?.get(request.module.platform.toString()) as? Map<*, *>)?.get("type") as? String
            }
        }

        for (targetingConfigModule in targetingConfigModules) {
            if (targetingConfigModule.isDisplayed(context, request.module)) {
                // A position of -1 means the module gives no position and is skipped.
                var pos = targetingConfigModule.getPosition(request.listItems, request.module)

                if (pos != -1) {
                    // Each index is used once: if two modules both ask for 5, the second goes to
                    // 6, or to 7 if 6 is also taken.
                    while (positions.contains(pos)) {
                        pos++
                    }

                    positions.add(pos)

                    // A position past the end appends the item. For example, with 10 items and pos
                    // 15, the item lands at index 10, but 15 is what is recorded. A pos equal to
                    // the size also appends, through the else branch.
                    if (pos > request.listItems.size) {
                        val listItem = targetingConfigModule.toNewsListItem()

                        // When toNewsListItem returns null, the position is still recorded and
                        // setFrontPosition is still called.
                        if (listItem != null) {
                            request.listItems.add(listItem)
                        }
                    } else {
                        val listItem = targetingConfigModule.toNewsListItem()

                        if (listItem != null) {
                            request.listItems.add(pos, listItem)
                        }

                    }
                    targetingConfigModule.setFrontPosition(pos)
                }
            }
        }

        // Sorted ascending so the fix-up can remove items from the last position to the first,
        // which keeps each lower index valid.
        if (isHp4UTopStories && request.listItems.size == 47) {
            validateTargetingConfigModules(request.listItems, positions.sorted().toMutableList())
        }
        return IncludeInlinesResponse().apply {
            this.positions = positions.toList()
            this.listItems = request.listItems }
    }

    // Moves the inline modules to the fixed callout positions, filling missing slots with empty items
    private fun validateTargetingConfigModules(newsListItems: MutableList<NewsListItem>, positionSet: MutableList<Int>) {
        // The four callout indices, in ascending order.
        val defaultCalloutPositions = arrayListOf(12, 30, 44, 45)

        // If the list already has exactly four inlines, all at these indices, nothing is moved.
        if (positionSet.size == 4 && positionSet.contains(defaultCalloutPositions[0])  && positionSet.contains(defaultCalloutPositions[1]) && positionSet.contains(defaultCalloutPositions[2] ) && positionSet.contains(defaultCalloutPositions[3])) {
            return
        }

        if (positionSet.size < 4) {
            var newsListItem1 = NewsListItem(VIEW_TYPE_NONE)
            var newsListItem2 = NewsListItem(VIEW_TYPE_NONE)
            var newsListItem3 = NewsListItem(VIEW_TYPE_NONE)
            val newsListItem4 = NewsListItem(VIEW_TYPE_NONE)

            // Items are removed from the highest index down so that lower indices stay valid.
            // Slots with no matching inline get a blank VIEW_TYPE_NONE item, and slot 45 is always
            // blank here.
            when (positionSet.size) {
                // With three inlines, the lowest goes to 12, the middle to 30 and the highest to
                // 44. For example, from [5, 20, 40], the list drops to 44 items and then grows to
                // 48 with a blank at 45.
                3 -> {
                    newsListItem1 = newsListItems[positionSet.get(2)]
                    newsListItems.removeAt(positionSet.get(2))
                    newsListItem2 = newsListItems[positionSet.get(1)]
                    newsListItems.removeAt(positionSet.get(1))
                    newsListItem3 = newsListItems[positionSet.get(0)]
                    newsListItems.removeAt(positionSet.get(0))
                }
                // With two inlines, the lower goes to 12 and the higher to 30, and 44 and 45 get
                // blanks.
                2 -> {
                    newsListItem2 = newsListItems[positionSet.get(1)]
                    newsListItems.removeAt(positionSet.get(1))
                    newsListItem3 = newsListItems[positionSet.get(0)]
                    newsListItems.removeAt(positionSet.get(0))
                }
                // A single inline goes to slot 12, and the other three slots get blanks.
                1 -> {
                    newsListItem3 = newsListItems[positionSet.get(0)]
                    newsListItems.removeAt(positionSet.get(0))
                }
            }
            // Inserting in ascending order keeps each slot's index correct, because an insert only
            // shifts the items after it.
            newsListItems.add(defaultCalloutPositions[0], newsListItem3)
            newsListItems.add(defaultCalloutPositions[1], newsListItem2)
            newsListItems.add(defaultCalloutPositions[2], newsListItem1)
            newsListItems.add(defaultCalloutPositions[3], newsListItem4)
        } else {
            if (positionSet.size > 4) {
                // Inlines past the fourth are removed from the list, highest position first, and
                // not put back.
                while (positionSet.size > 4) {
                    newsListItems.removeAt(positionSet.get(positionSet.size - 1))
                    positionSet.removeAt(positionSet.size - 1)
                }
            }
            // The four remaining inlines keep their order: the highest goes to 45, then 44, 30 and
            // 12.
            val newsListItem4 = newsListItems[positionSet.get(3)]
            newsListItems.removeAt(positionSet.get(3))
            val newsListItem1 = newsListItems[positionSet.get(2)]
            newsListItems.removeAt(positionSet.get(2))
            val newsListItem2 = newsListItems[positionSet.get(1)]
            newsListItems.removeAt(positionSet.get(1))
            val newsListItem3 = newsListItems[positionSet.get(0)]
            newsListItems.removeAt(positionSet.get(0))

            newsListItems.add(defaultCalloutPositions[0], newsListItem3)
            newsListItems.add(defaultCalloutPositions[1], newsListItem2)
            newsListItems.add(defaultCalloutPositions[2], newsListItem1)
            newsListItems.add(defaultCalloutPositions[3], newsListItem4)
        }
    }

    /**
     * Returns the first module whose recorded front position equals pos. A front position of -1
     * never matches.
     */
    fun getModuleByFrontPosition(pos: Int): TargetingConfigModule?  {
        for (module in targetingConfigModules) {
            if ((module.frontPos != -1) && (module.frontPos == pos)) {
                return module
            }
        }
        return null
    }

    @Suppress("UNCHECKED_CAST")
    @Throws(InvalidEntityException::class)
    override fun transform(input: Map<String, Any?>): TargetingConfigurationImpl {
        try {
            // The version must already be a Double; any other type throws ClassCastException,
            // which is turned into InvalidEntityException below.
            version = input["version"] as Double
            for (targetingConfigModule in input["modules"] as List<*>) {
                try {
                    // Each module is parsed by its own TargetingConfigModuleImpl and appended to
                    // the list. A failure in one module drops only that module.
                    targetingConfigModules.add(TargetingConfigModuleImpl(context).transform(targetingConfigModule as Map<String, Any>))
                } catch (e: Exception) {
                    // Modules that fail to parse are skipped
                }
            }

            return this
        } catch (e: ClassCastException) {
            throw InvalidEntityException("Element is wrong type", e)
        }
    }

    /**
     * The first call returns whether retainAll removed any module. Later calls return true without
     * filtering.
     */
    override fun postProcess(): Boolean {
        if (!postProcessed) {
            val            removedAny = targetingConfigModules.retainAll { it.postProcess() }
            postProcessed = true
            return removedAny
        }
        return true
    }
}

/** The platform whose inline settings apply to a nav module: this app's. */
private val NavModule.platform: String
    get() = Audience.Segments.Platform.ANDROID
