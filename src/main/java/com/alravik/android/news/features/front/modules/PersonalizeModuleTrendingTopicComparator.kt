package com.alravik.android.news.features.front.modules

import com.alravik.android.news.features.base.news.modules.model.TrendingTopicContent

/**
 * Sorts by position in ascending order. Equal positions compare as equal, so a stable sort keeps
 * their order.
 */
private class PersonalizeModuleTrendingTopicComparator: Comparator<TrendingTopicContent> {
    override fun compare(p0: TrendingTopicContent, p1: TrendingTopicContent): Int {
        return p0.position.compareTo(p1.position)
    }
}
