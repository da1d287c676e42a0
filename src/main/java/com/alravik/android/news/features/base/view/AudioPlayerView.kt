/*
 * A two-mode audio player bar for one article, with a collapsed and an expanded layout, that
 * controls the shared AudioPlayerUtil player and shows its state. Every constructor inflates the
 * same layout, binds its views and wires the clicks: title or author expands, carat collapses, and
 * either close button stops playback, hides its layout, notifies closeCallback and logs a stop
 * event. setData fills in the article and registers the time bar scrub callbacks.
 * updateProgressBar copies position, duration and buffer into the time bar and re-posts itself on
 * the view's handler until the player is idle or ended. onDestroy cancels that loop and detaches
 * the view from the player.
 */
package com.alravik.android.news.features.base.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.media3.common.Player
import androidx.media3.ui.DefaultTimeBar
import androidx.media3.ui.TimeBar
import com.alravik.android.audioplayer.AudioPlayerUtil
import com.alravik.android.common.ui.view.GlideImageView
import com.alravik.android.content.news.articles.entities.Content
import com.alravik.android.news.R
import com.alravik.android.news.features.base.analytics.AnalyticsUtility
import com.alravik.android.news.features.base.utils.Utils

class AudioPlayerView : FrameLayout, Player.Listener, TimeBar.OnScrubListener {
    private val TAG = AudioPlayerView::class.java.canonicalName

    /**
     * All three constructors run the same setup, so a change to the wiring must be made in each of
     * them; layoutParams is set before inflating so the view fills its parent's width and wraps
     * its height.
     */
    constructor(context: Context) : super(context) {
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        inflate(context, R.layout.audio_player_view, this)
        title = findViewById(R.id.title)
        expanded_title = findViewById(R.id.expanded_title)
        author = findViewById(R.id.author)
        expanded_author = findViewById(R.id.expanded_author)
        image = findViewById(R.id.image)
        close = findViewById(R.id.close)
        expanded_close = findViewById(R.id.expanded_close)
        time = findViewById(R.id.time)
        seekBar = findViewById(R.id.exo_progress)
        playPause = findViewById(R.id.play_pause)
        expanded_playPause = findViewById(R.id.expanded_play_pause)
        carat = findViewById(R.id.carat)
        collapsedLayout = findViewById(R.id.collapsed_layout)
        expandedLayout = findViewById(R.id.expanded_layout)
        fastforward = findViewById(R.id.fastforward)
        rewind = findViewById(R.id.rewind)
        // The listener is removed before stop, so an idle state that stop may cause cannot reach
        // onPlayerStateChanged, which would click a close button again.
        expanded_close.setOnClickListener {
            AudioPlayerUtil.removeListener(this)
            AudioPlayerUtil.stop(it.context)
            expandedLayout.visibility = GONE
            closeCallback?.onClose()
            if (content != null) {
                // The position and duration logged here are the values cached by the last
                // updateProgressBar, not fresh reads from the player.
                AnalyticsUtility.gaHearTheStoryStop(context, content!!, full, currentPosition, audioDuration)
            }
        }
        close.setOnClickListener {
            AudioPlayerUtil.removeListener(this)
            AudioPlayerUtil.stop(it.context)
            collapsedLayout.visibility = GONE
            closeCallback?.onClose()
            if (content != null) {
                AnalyticsUtility.gaHearTheStoryStop(context, content!!, mini, currentPosition, audioDuration)
            }
        }
        // updateProgressBar runs before the expanded layout is shown so its time bar starts at the
        // current values; it also logs the start event on its first call with content.
        title.setOnClickListener {
            if (content != null) {
                AnalyticsUtility.gaHearTheStoryExpanded(context, content!!)
            }
            updateProgressBar()
            collapsedLayout.visibility = GONE
            expandedLayout.visibility = VISIBLE
        }
        author.setOnClickListener {
            if (content != null) {
                AnalyticsUtility.gaHearTheStoryExpanded(context, content!!)
            }
            updateProgressBar()
            collapsedLayout.visibility = GONE
            expandedLayout.visibility = VISIBLE
        }
        // Collapsing only swaps visibility and logs nothing, unlike expanding.
        carat.setOnClickListener {
            collapsedLayout.visibility = VISIBLE
            expandedLayout.visibility = GONE
        }
        playPause.setOnClickListener { playClicked() }
        expanded_playPause.setOnClickListener { playClicked() }
        // Skips go straight to the player; the playing flag and icons are unchanged, and the time
        // bar catches up on the next scheduled update.
        fastforward.setOnClickListener { AudioPlayerUtil.forward10() }
        rewind.setOnClickListener { AudioPlayerUtil.back10() }
    }

    /**
     * Same setup as the single-argument constructor, with attributes passed to FrameLayout.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        inflate(context, R.layout.audio_player_view, this)
        title = findViewById(R.id.title)
        expanded_title = findViewById(R.id.expanded_title)
        author = findViewById(R.id.author)
        expanded_author = findViewById(R.id.expanded_author)
        image = findViewById(R.id.image)
        close = findViewById(R.id.close)
        expanded_close = findViewById(R.id.expanded_close)
        time = findViewById(R.id.time)
        seekBar = findViewById(R.id.exo_progress)
        playPause = findViewById(R.id.play_pause)
        expanded_playPause = findViewById(R.id.expanded_play_pause)
        carat = findViewById(R.id.carat)
        collapsedLayout = findViewById(R.id.collapsed_layout)
        expandedLayout = findViewById(R.id.expanded_layout)
        fastforward = findViewById(R.id.fastforward)
        rewind = findViewById(R.id.rewind)
        expanded_close.setOnClickListener {
            AudioPlayerUtil.removeListener(this)
            AudioPlayerUtil.stop(it.context)
            expandedLayout.visibility = GONE
            closeCallback?.onClose()
            if (content != null) {
                AnalyticsUtility.gaHearTheStoryStop(context, content!!, full, currentPosition, audioDuration)
            }
        }
        close.setOnClickListener {
            AudioPlayerUtil.removeListener(this)
            AudioPlayerUtil.stop(it.context)
            collapsedLayout.visibility = GONE
            closeCallback?.onClose()
            if (content != null) {
                AnalyticsUtility.gaHearTheStoryStop(context, content!!, mini, currentPosition, audioDuration)
            }
        }
        title.setOnClickListener {
            if (content != null) {
                AnalyticsUtility.gaHearTheStoryExpanded(context, content!!)
            }
            updateProgressBar()
            collapsedLayout.visibility = GONE
            expandedLayout.visibility = VISIBLE
        }
        author.setOnClickListener {
            if (content != null) {
                AnalyticsUtility.gaHearTheStoryExpanded(context, content!!)
            }
            updateProgressBar()
            collapsedLayout.visibility = GONE
            expandedLayout.visibility = VISIBLE
        }
        carat.setOnClickListener {
            collapsedLayout.visibility = VISIBLE
            expandedLayout.visibility = GONE
        }
        playPause.setOnClickListener { playClicked() }
        expanded_playPause.setOnClickListener { playClicked() }
        fastforward.setOnClickListener { AudioPlayerUtil.forward10() }
        rewind.setOnClickListener { AudioPlayerUtil.back10() }
    }

    /**
     * Same setup again, with attributes and a default style passed to FrameLayout.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        inflate(context, R.layout.audio_player_view, this)
        title = findViewById(R.id.title)
        expanded_title = findViewById(R.id.expanded_title)
        author = findViewById(R.id.author)
        expanded_author = findViewById(R.id.expanded_author)
        image = findViewById(R.id.image)
        close = findViewById(R.id.close)
        expanded_close = findViewById(R.id.expanded_close)
        time = findViewById(R.id.time)
        seekBar = findViewById(R.id.exo_progress)
        playPause = findViewById(R.id.play_pause)
        expanded_playPause = findViewById(R.id.expanded_play_pause)
        carat = findViewById(R.id.carat)
        collapsedLayout = findViewById(R.id.collapsed_layout)
        expandedLayout = findViewById(R.id.expanded_layout)
        fastforward = findViewById(R.id.fastforward)
        rewind = findViewById(R.id.rewind)
        expanded_close.setOnClickListener {
            AudioPlayerUtil.removeListener(this)
            AudioPlayerUtil.stop(it.context)
            expandedLayout.visibility = GONE
            closeCallback?.onClose()
            if (content != null) {
                AnalyticsUtility.gaHearTheStoryStop(context, content!!, full, currentPosition, audioDuration)
            }
        }
        close.setOnClickListener {
            AudioPlayerUtil.removeListener(this)
            AudioPlayerUtil.stop(it.context)
            collapsedLayout.visibility = GONE
            closeCallback?.onClose()
            if (content != null) {
                AnalyticsUtility.gaHearTheStoryStop(context, content!!, mini, currentPosition, audioDuration)
            }
        }
        title.setOnClickListener {
            if (content != null) {
                AnalyticsUtility.gaHearTheStoryExpanded(context, content!!)
            }
            updateProgressBar()
            collapsedLayout.visibility = GONE
            expandedLayout.visibility = VISIBLE
        }
        author.setOnClickListener {
            if (content != null) {
                AnalyticsUtility.gaHearTheStoryExpanded(context, content!!)
            }
            updateProgressBar()
            collapsedLayout.visibility = GONE
            expandedLayout.visibility = VISIBLE
        }
        carat.setOnClickListener {
            collapsedLayout.visibility = VISIBLE
            expandedLayout.visibility = GONE
        }
        playPause.setOnClickListener { playClicked() }
        expanded_playPause.setOnClickListener { playClicked() }
        fastforward.setOnClickListener { AudioPlayerUtil.forward10() }
        rewind.setOnClickListener { AudioPlayerUtil.back10() }
    }

    lateinit var title: TextView
    lateinit var expanded_title: TextView
    lateinit var author: TextView
    lateinit var expanded_author: TextView
    lateinit var image: GlideImageView
    lateinit var close: ImageView
    lateinit var expanded_close: ImageView
    lateinit var time: TextView
    lateinit var seekBar: DefaultTimeBar
    lateinit var playPause: ImageView
    lateinit var expanded_playPause: ImageView
    lateinit var carat: ImageView
    lateinit var collapsedLayout: RelativeLayout
    lateinit var expandedLayout: RelativeLayout
    lateinit var fastforward: ImageView
    lateinit var rewind: ImageView
    /**
     * Starts true, which assumes audio is playing when the view appears; playClicked flips it
     * locally and updatePlayPause resyncs it from the player.
     */
    var playing = true
    var content: Content? = null
    /**
     * True between onScrubStart and onScrubStop, so the polling loop does not move the thumb under
     * the user's finger.
     */
    private var dragging = false
    var audioDuration: Long = 0
    /**
     * Both cached values are in milliseconds and are written only by updateProgressBar.
     */
    var currentPosition: Long = 0
    /**
     * Set once by updateProgressBar and not reset anywhere here, so each view instance logs at
     * most one start event.
     */
    var hasLoggedStartEvent = false
    var closeCallback: CloseCallback? = null

    /**
     * The choice goes by the local playing flag, not by the player. If the flag is out of step,
     * the first tap only brings the flag and icons back into agreement. Both layouts' buttons get
     * the same icon.
     */
    fun playClicked() {
        if (playing) {
            playPause.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.play))
            expanded_playPause.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.play))
            AudioPlayerUtil.pause()
            playing = false
        } else {
            playPause.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.pause))
            expanded_playPause.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.pause))
            AudioPlayerUtil.resume()
            playing = true
        }
    }

    /**
     * Collapsed mode shows shortHeadline and expanded mode the full title; with no promoImage the
     * default logo is shown. Registering the scrub listener here means seeking works only after
     * setData has been called.
     */
    fun setData(content: Content) {
        seekBar.addListener(this)
        this.content = content
        title.text = content.shortHeadline
        expanded_title.text = content.title
        author.text = content.author
        expanded_author.text = content.author
        if (content.promoImage != null) {
            image.setImageUrl(content.promoImage!!.thumbUrl)
        } else {
            image.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.logo_default))
        }
        time.text = Utils.getArticleTimestampTop(content.dateCreated, content.dateModified)
    }

    /**
     * When the player has not started, nothing changes, so the flag and icons keep their previous
     * values.
     */
    fun updatePlayPause() {
        if (AudioPlayerUtil.hasStarted()) {
            playing = AudioPlayerUtil.isPlaying()
            if (!playing) {
                playPause.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.play))
                expanded_playPause.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.play))
            } else {
                playPause.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.pause))
                expanded_playPause.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.pause))
            }
        }
    }

    fun updateCollapsedLayoutVisibility() {
        collapsedLayout.visibility = VISIBLE
        expandedLayout.visibility = GONE
    }

    /**
     * On idle, the close button of whichever layout is showing is clicked, so the stop event
     * carries the matching "mini" or "full" label. If the collapsed layout is not visible, the
     * expanded close runs.
     */
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        updateProgressBar()
        if (playbackState == Player.STATE_IDLE) {
            if (collapsedLayout.visibility == VISIBLE) {
                close.callOnClick()
            } else {
                expanded_close.callOnClick()
            }
            return
        }
    }

    /**
     * A single Runnable instance is kept so removeCallbacks can cancel exactly the pending update.
     */
    private val updateProgressAction = Runnable { this.updateProgressBar() }

    /**
     * A null player reads as zero position and duration and an idle state, so nothing is
     * rescheduled.
     */
    fun updateProgressBar() {
        audioDuration = AudioPlayerUtil.player?.duration ?: 0
        currentPosition = AudioPlayerUtil.player?.currentPosition ?: 0
        // The first call with content logs start with the duration read just above, which is 0
        // when there is no player.
        if (!hasLoggedStartEvent && content != null) {
            if (content != null) {
                hasLoggedStartEvent = true
                AnalyticsUtility.gaHearTheStoryStart(context, content!!, audioDuration)
            }
        }
        // The duration and buffer below are always applied; only the thumb position waits while
        // dragging.
        if (!dragging) {
            seekBar.setPosition(currentPosition)
        }
        seekBar.setDuration(audioDuration)
        seekBar.setBufferedPosition(AudioPlayerUtil.player?.bufferedPosition ?: 0)
        val playbackState = AudioPlayerUtil.player?.playbackState ?: Player.STATE_IDLE
        // Any pending update is cancelled first, so calls from clicks and state changes do not
        // start a second polling loop.
        handler?.removeCallbacks(updateProgressAction)
        if (playbackState != Player.STATE_IDLE && playbackState != Player.STATE_ENDED) {
            // While playing, schedule the next update near the next whole second of playback
            var delayMs: Long
            if (AudioPlayerUtil.player?.playWhenReady == true && playbackState == Player.STATE_READY) {
                // This aligns the next update to the next whole second; at 3450 ms the delay is
                // 550 ms, so it fires at 4000 ms.
                delayMs = 1000 - currentPosition % 1000
                // Near a boundary the next second is skipped to avoid a burst of updates; at 3850
                // ms the delay becomes 150 + 1000 = 1150 ms, so it fires at 5000 ms.
                if (delayMs < 200) {
                    delayMs += 1000
                }
            } else {
                // When paused or buffering, the loop polls once a second without alignment.
                delayMs = 1000
            }

            // handler is null while the view is detached, so no update is posted and the loop
            // stops until updateProgressBar is called again.
            handler?.postDelayed(updateProgressAction, delayMs)
        }
    }

    override fun onScrubStart(timeBar: TimeBar, position: Long) {
        dragging = true
    }

    override fun onScrubMove(timeBar: TimeBar, position: Long) {
    }

    /**
     * A cancelled scrub leaves the position alone. dragging is cleared either way, and the next
     * update moves the thumb to the player's real position.
     */
    override fun onScrubStop(timeBar: TimeBar, position: Long, canceled: Boolean) {
        if (!canceled) {
            AudioPlayerUtil.player?.seekTo(position)
        }
        dragging = false
    }

    /**
     * Playback is not stopped here; only the polling and the player listener are released.
     */
    fun onDestroy() {
        handler?.removeCallbacks(updateProgressAction)
        AudioPlayerUtil.removeListener(this)
    }

    /**
     * Called after playback is stopped and the layout hidden, and before the stop event is logged.
     */
    interface CloseCallback {
        fun onClose()
    }

    /**
     * Labels passed to the stop event: full for the expanded close and mini for the collapsed
     * close.
     */
    companion object {
        private const val Full = "full"
        val full: String
            get() {
                return Full
            }
        private const val Mini = "mini"
        val mini: String
            get() {
                return Mini
            }
    }
}
