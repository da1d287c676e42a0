package com.alravik.android.common.video;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.VideoView;

import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * VideoView that reports its playback to IMA's ad player callbacks while an ad is loaded (play,
 * pause, resume, end, error), and the end of any source to a completion callback.
 */
public class TrackingVideoView extends VideoView implements MediaPlayer.OnCompletionListener,
		MediaPlayer.OnErrorListener {

	/**
	 * Told when the current source has played to its end.
	 */
	public interface CompleteCallback {
		void onComplete();
	}

	private final List<VideoAdPlayer.VideoAdPlayerCallback> callbacks = new ArrayList<>();
	private CompleteCallback completeCallback;
	// The ad being played, or null while the view plays content.
	private AdMediaInfo adMediaInfo;
	private boolean paused;

	public TrackingVideoView(Context context) {
		super(context);
		init();
	}

	public TrackingVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public TrackingVideoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		setOnCompletionListener(this);
		setOnErrorListener(this);
	}

	public void addCallback(VideoAdPlayer.VideoAdPlayerCallback callback) {
		callbacks.add(callback);
	}

	public void removeCallback(VideoAdPlayer.VideoAdPlayerCallback callback) {
		callbacks.remove(callback);
	}

	public void setCompleteCallback(CompleteCallback completeCallback) {
		this.completeCallback = completeCallback;
	}

	public void setAdMediaInfo(AdMediaInfo adMediaInfo) {
		this.adMediaInfo = adMediaInfo;
		paused = false;
	}

	public void togglePlayback() {
		if (isPlaying()) {
			pause();
		} else {
			start();
		}
	}

	@Override
	public void start() {
		super.start();
		if (adMediaInfo != null) {
			for (VideoAdPlayer.VideoAdPlayerCallback callback : callbacks) {
				if (paused) {
					callback.onResume(adMediaInfo);
				} else {
					callback.onPlay(adMediaInfo);
				}
			}
		}
		paused = false;
	}

	@Override
	public void pause() {
		super.pause();
		paused = true;
		if (adMediaInfo != null) {
			for (VideoAdPlayer.VideoAdPlayerCallback callback : callbacks) {
				callback.onPause(adMediaInfo);
			}
		}
	}

	@Override
	public void onCompletion(MediaPlayer mediaPlayer) {
		for (VideoAdPlayer.VideoAdPlayerCallback callback : callbacks) {
			if (adMediaInfo != null) {
				callback.onEnded(adMediaInfo);
			} else {
				callback.onContentComplete();
			}
		}
		if (completeCallback != null) {
			completeCallback.onComplete();
		}
	}

	@Override
	public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
		if (adMediaInfo != null) {
			for (VideoAdPlayer.VideoAdPlayerCallback callback : callbacks) {
				callback.onError(adMediaInfo);
			}
		}
		// Handled: VideoView shows no error dialog of its own.
		return true;
	}
}
