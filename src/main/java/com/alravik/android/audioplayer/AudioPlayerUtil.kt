/*
 * Keeps a single ExoPlayer and the content it reads as shared state. play releases any previous
 * player before building a new one. Listeners registered here are kept in a set, so they carry
 * over onto each new player. getAudio looks up a story's audio through AudioApi, and the
 * ContentAudio it yields is what play needs.
 */
package com.alravik.android.audioplayer

import android.content.Context
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.alravik.android.audioplayer.models.ContentAudio
import com.alravik.android.audioplayer.network.AudioApi
import com.alravik.android.content.news.articles.entities.Content

/** The one audio player of the app ("hear this story"), shared by every screen's player bar. */
object AudioPlayerUtil {
    private const val SKIP_MS = 10_000L

    fun interface Listener {
        fun onAudio(contentAudio: ContentAudio?)
    }

    var player: ExoPlayer? = null
        private set
    private var content: Content? = null
    /**
     * Insertion-ordered and free of duplicates, so a listener added twice is attached only once.
     */
    private val listeners = LinkedHashSet<Player.Listener>()

    /** Looks up the audio of [content]; [listener] gets null when it has none. */
    fun getAudio(content: Content, listener: Listener) {
        val id = content.id
        if (id.isNullOrEmpty()) listener.onAudio(null) else AudioApi().getAudio(id, listener)
    }

    fun play(context: Context, contentAudio: ContentAudio, content: Content) {
        // Without a URL nothing changes: the current player keeps playing.
        val url = contentAudio.url ?: return
        release()
        this.content = content
        // The application context keeps the player from holding on to the calling activity.
        player = ExoPlayer.Builder(context.applicationContext).build().also { p ->
            listeners.forEach(p::addListener)
            p.setMediaItem(MediaItem.fromUri(url))
            p.prepare()
            p.playWhenReady = true
        }
    }

    fun hasStarted() = player != null

    /**
     * Reports the intent to play, not whether audio is sounding, so it is already true while
     * buffering.
     */
    fun isPlaying() = player?.playWhenReady == true

    /** The content being read; only while [hasStarted]. */
    fun getContent(): Content = checkNotNull(content) { "no audio started" }

    fun addListener(listener: Player.Listener) {
        if (listeners.add(listener)) player?.addListener(listener)
    }

    fun removeListener(listener: Player.Listener) {
        listeners.remove(listener)
        player?.removeListener(listener)
    }

    fun pause() {
        player?.playWhenReady = false
    }

    fun resume() {
        player?.playWhenReady = true
    }

    fun forward10() {
        player?.let { it.seekTo(it.currentPosition + SKIP_MS) }
    }

    fun back10() {
        // Clamped at the start: from 4 s, back10 seeks to 0 rather than to -6 s.
        player?.let { it.seekTo((it.currentPosition - SKIP_MS).coerceAtLeast(0)) }
    }

    fun stop(context: Context) {
        release()
    }

    private fun release() {
        player?.let { p ->
            listeners.forEach(p::removeListener)
            p.release()
        }
        player = null
        // Clearing the content makes getContent throw until the next play.
        content = null
    }
}
