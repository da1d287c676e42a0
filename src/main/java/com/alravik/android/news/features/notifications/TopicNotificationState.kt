/*
 * Names four notification states for topics, from inactive to several topics.
 */
package com.alravik.android.news.features.notifications

enum class TopicNotificationState { INACTIVE, SINGLE_ITEM, SINGLE_TOPIC, MULTI_TOPIC }
