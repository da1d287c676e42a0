package com.alravik.android.configuration.entities

/** A topic the reader can follow, or a category ("topics" set) grouping such topics. */
interface FollowableTopicConfig {
    var category: String?
    var front: String?
    var name: String?
    var contentTagId: String?
    var acronym: String?
    var teamId: String?
    var league: String?
    var topics: List<FollowableTopicConfig>?
    var logo: String?
}
