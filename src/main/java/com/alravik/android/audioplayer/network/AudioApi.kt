/*
 * Requests audio by id through a Retrofit-created service, passing the results to a listener.
 */
package com.alravik.android.audioplayer.network

import com.alravik.android.audioplayer.AudioPlayerUtil
import com.alravik.android.core_networking.ContentRetriever

class AudioApi {
    private val service: AudioService =
        ContentRetriever.retrofit.create(AudioService::class.java)

    fun getAudio(id: String, listener: AudioPlayerUtil.Listener) {
        // Asynchronous: the call returns at once, and AudioCallback handles the response later.
        service.getAudio(id).enqueue(AudioCallback(listener))
    }
}
