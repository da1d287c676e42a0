package com.alravik.android.audioplayer.network

import com.alravik.android.audioplayer.AudioPlayerUtil
import com.alravik.android.audioplayer.models.ContentAudio
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Hands the audio found, or null when there is none, to the listener. */
class AudioCallback(private val listener: AudioPlayerUtil.Listener) : Callback<ContentAudio> {
    override fun onResponse(call: Call<ContentAudio>, response: Response<ContentAudio>) {
        listener.onAudio(if (response.isSuccessful) response.body() else null)
    }

    override fun onFailure(call: Call<ContentAudio>, t: Throwable) {
        listener.onAudio(null)
    }
}
