/*
 * Builds a bottom bar with a play/pause button and an enlarge button over a video, driven by a
 * MediaPlayerControl. The play/pause button toggles playback, refreshes its icon and restarts the
 * auto-hide timer through updateShowState. updateShowState shows the bar and queues a hide only
 * while the video plays. show and hide each cancel any pending hide first. With hideActionBar set,
 * they also show or hide the action bar of the AppCompatActivity found by unwrapping the context.
 */
package com.alravik.android.common.video;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.MediaController;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

/**
 * The controls over a video: a play/pause button and an enlarge button along the bottom. They
 * show on demand and hide again after a timeout while the video plays. With hideActionBar set,
 * the activity's action bar shows and hides with them.
 */
public class VideoControls extends FrameLayout {
	/**
	 * Milliseconds the controls stay visible while playing.
	 */
	private static final int DEFAULT_TIMEOUT = 3000;

	private ImageButton pausePlayButton;
	private ImageButton enlargeButton;
	private MediaController.MediaPlayerControl mediaPlayer;
	private boolean hideActionBar;
	/**
	 * This single Runnable instance lets removeCallbacks cancel exactly what postDelayed queued.
	 */
	private final Runnable hideRunnable = this::hide;

	public VideoControls(Context context) {
		super(context);
		init();
	}

	public VideoControls(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		LinearLayout bar = new LinearLayout(getContext());
		bar.setOrientation(LinearLayout.HORIZONTAL);
		pausePlayButton = new ImageButton(getContext());
		pausePlayButton.setImageResource(android.R.drawable.ic_media_play);
		pausePlayButton.setOnClickListener(v -> {
			if (mediaPlayer == null) {
				return;
			}
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.pause();
			} else {
				mediaPlayer.start();
			}
			updatePausePlay();
			updateShowState();
		});
		enlargeButton = new ImageButton(getContext());
		enlargeButton.setImageResource(android.R.drawable.ic_menu_zoom);
		bar.addView(pausePlayButton);
		bar.addView(enlargeButton);
		addView(bar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM | Gravity.START));
	}

	public void setMediaPlayer(MediaController.MediaPlayerControl mediaPlayer) {
		this.mediaPlayer = mediaPlayer;
		updatePausePlay();
	}

	public void setHideActionBar(boolean hideActionBar) {
		this.hideActionBar = hideActionBar;
	}

	public void setHideEnlargeButton(boolean hideEnlargeButton) {
		enlargeButton.setVisibility(hideEnlargeButton ? GONE : VISIBLE);
	}

	public void setEnlargeListener(OnClickListener listener) {
		enlargeButton.setOnClickListener(listener);
	}

	public void show() {
		// Cancels any queued hide, so an earlier timer cannot hide the bar just shown.
		removeCallbacks(hideRunnable);
		setVisibility(VISIBLE);
		updatePausePlay();
		ActionBar actionBar = getActionBar();
		if (hideActionBar && actionBar != null) {
			actionBar.show();
		}
	}

	public void hide() {
		removeCallbacks(hideRunnable);
		// INVISIBLE rather than GONE keeps the bar's space in the layout.
		setVisibility(INVISIBLE);
		ActionBar actionBar = getActionBar();
		if (hideActionBar && actionBar != null) {
			actionBar.hide();
		}
	}

	/**
	 * Shows the controls, and hides them after timeoutMs while the video plays.
	 */
	public void updateShowState(int timeoutMs) {
		show();
		// While paused, no hide is queued, so the bar stays until hide is called.
		if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			postDelayed(hideRunnable, timeoutMs);
		}
	}

	public void updateShowState() {
		updateShowState(DEFAULT_TIMEOUT);
	}

	public void updatePausePlay() {
		if (mediaPlayer != null) {
			pausePlayButton.setImageResource(mediaPlayer.isPlaying()
					? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
		}
	}

	private ActionBar getActionBar() {
		Context context = getContext();
		// Unwraps ContextWrapper layers until an AppCompatActivity turns up. Any other kind of
		// context ends the walk and yields no action bar.
		while (context instanceof ContextWrapper && !(context instanceof AppCompatActivity)) {
			context = ((ContextWrapper) context).getBaseContext();
		}
		return context instanceof AppCompatActivity
				? ((AppCompatActivity) context).getSupportActionBar() : null;
	}
}
