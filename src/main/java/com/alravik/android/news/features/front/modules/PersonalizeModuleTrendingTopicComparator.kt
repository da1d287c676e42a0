/*
 * Orders trending topics by ascending position, so a sort with it puts lower positions first.
 */
package com.alravik.android.news.features.front.modules

import com.alravik.android.news.features.base.news.modules.model.TrendingTopicContent

private class PersonalizeModuleTrendingTopicComparator: Comparator<TrendingTopicContent> {
    override fun compare(first: TrendingTopicContent, second: TrendingTopicContent): Int {
        return first.position.compareTo(second.position)
    }
}
