package com.alravik.android.news.features.base.front

import com.alravik.android.news.entities.FrontModuleConfigs
import com.alravik.android.news.ui.view.frontgrouping.GroupingType
import com.alravik.android.news.ui.view.frontmodule.factory.PatternFrontModuleFactory

/** Front layout variations, named as in the front config's "layouts" and a feed's layoutName. */
object FrontLayout {

    enum class FrontLayoutType(val nameInRemoteConfig: String, val oneColumn: Boolean) {
        STANDARD("standard", true),
        TALL_HERO("tallHero", true),
        HORIZONTAL_FOUR("horizontalFour", false),
        POPULAR("popular", false);

        companion object {
            /** The layout named [name] (case ignored); STANDARD for any other name. */
            @JvmStatic
            fun getByNameInRemoteConfig(name: String?): FrontLayoutType =
                entries.firstOrNull { it.nameInRemoteConfig.equals(name, ignoreCase = true) } ?: STANDARD

            /** The one-column layout named [name] (case ignored); STANDARD for any other name. */
            @JvmStatic
            fun getByNameInRemoteConfigForOneColumn(name: String?): FrontLayoutType =
                entries.firstOrNull { it.oneColumn && it.nameInRemoteConfig.equals(name, ignoreCase = true) } ?: STANDARD
        }
    }

    /** How many groupings an older tablet front plans; the factory stops earlier when content runs out. */
    private const val TEMPLATE_SEQUENCE_LENGTH = 12

    /** The two-column grouping sequence of an older front of layout [type]; see [templateSequence]. */
    @JvmStatic
    fun getFrontTemplateSequenceForTwoColumns(
        type: FrontLayoutType, configs: FrontModuleConfigs?, factory: PatternFrontModuleFactory
    ): List<GroupingType> = templateSequence(
        when (type) {
            FrontLayoutType.TALL_HERO -> GroupingType.VARIATION_TWO_COL_11
            FrontLayoutType.HORIZONTAL_FOUR -> GroupingType.VARIATION_TWO_COL_12
            else -> GroupingType.VARIATION_TWO_COL_1
        },
        listOf(GroupingType.VARIATION_TWO_COL_2, GroupingType.VARIATION_TWO_COL_3, GroupingType.VARIATION_TWO_COL_4,
            GroupingType.VARIATION_TWO_COL_5, GroupingType.VARIATION_TWO_COL_7, GroupingType.VARIATION_TWO_COL_8,
            GroupingType.VARIATION_TWO_COL_9),
        GroupingType.VARIATION_2_SUB_CONTENT, GroupingType.VARIATION_TWO_COL_6, configs, factory.personalizedContentPositions
    )

    /** The three-column grouping sequence of an older front of layout [type]; see [templateSequence]. */
    @JvmStatic
    fun getFrontTemplateSequenceForThreeColumns(
        type: FrontLayoutType, configs: FrontModuleConfigs?, factory: PatternFrontModuleFactory
    ): List<GroupingType> = templateSequence(
        when (type) {
            FrontLayoutType.TALL_HERO -> GroupingType.VARIATION_THREE_COL_11
            FrontLayoutType.HORIZONTAL_FOUR -> GroupingType.VARIATION_THREE_COL_12
            else -> GroupingType.VARIATION_THREE_COL_1
        },
        listOf(GroupingType.VARIATION_THREE_COL_2, GroupingType.VARIATION_THREE_COL_3, GroupingType.VARIATION_THREE_COL_4,
            GroupingType.VARIATION_THREE_COL_5, GroupingType.VARIATION_THREE_COL_7, GroupingType.VARIATION_THREE_COL_8,
            GroupingType.VARIATION_THREE_COL_9),
        GroupingType.VARIATION_3_SUB_CONTENT, GroupingType.VARIATION_THREE_COL_6, configs, factory.personalizedContentPositions
    )

    /**
     * [TEMPLATE_SEQUENCE_LENGTH] groupings: the sub-content grouping at each index holding a personalized section,
     * the day gallery grouping at the day gallery's configured position when it has an id, [first] at the first
     * other index and [cycle] in turn at the rest.
     */
    private fun templateSequence(
        first: GroupingType, cycle: List<GroupingType>, subContent: GroupingType, dayGallery: GroupingType,
        configs: FrontModuleConfigs?, personalizedPositions: Set<Int>
    ): List<GroupingType> {
        val dayGalleryPosition = configs?.dayGallery?.takeIf { !it.id.isNullOrEmpty() }?.position ?: -1
        var contentGroupings = 0
        return (0 until TEMPLATE_SEQUENCE_LENGTH).map { index ->
            when {
                index in personalizedPositions -> subContent
                index == dayGalleryPosition -> dayGallery
                contentGroupings++ == 0 -> first
                else -> cycle[(contentGroupings - 2) % cycle.size]
            }
        }
    }
}
