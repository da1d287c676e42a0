package com.alravik.android.analytics

import android.content.Context
import com.alravik.android.content.news.articles.entities.Video
import java.text.SimpleDateFormat
import java.util.HashMap
import java.util.Locale

/**
 * The custom labels comScore streaming measurement gets for a video's content parts (see
 * ComScoreSidecar.playVideoContentPart): the clip's id, length, title and air date, the
 * publisher (the app's name) and the c3 value of the build. A null video gives the publisher
 * labels only. isUsat (the build's flag) adds no label of its own.
 */
object ComScoreTracker {

    @JvmStatic
    fun getComScoreContentHashmap(
        context: Context,
        video: Video?,
        isUsat: Boolean,
        comscoreC3: String?,
        appName: String?
    ): HashMap<String, String> {
        val map = HashMap<String, String>()
        appName?.let { map["ns_st_pu"] = it }
        comscoreC3?.let { map["c3"] = it }
        if (video != null) {
            video.id?.let { map["ns_st_ci"] = it }
            map["ns_st_cl"] = video.lengthInMs.toString()
            (video.title ?: video.headline)?.let { map["ns_st_ep"] = it }
            video.dateCreated?.let {
                map["ns_st_ddt"] = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(it.time)
            }
        }
        return map
    }
}
