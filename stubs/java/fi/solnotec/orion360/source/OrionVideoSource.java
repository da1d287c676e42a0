/*
 * Stand-in for the 360° SDK class OrionVideoSource (fi.solnotec.orion360.source), written from its
 * callers: a source that plays the video of a URI with an OrionVideoPlayer and tells its listeners
 * what the player reports. The video is not drawn (no GL surface is given to the player).
 */
package fi.solnotec.orion360.source;

import android.content.Context;
import android.net.Uri;

import fi.solnotec.orion360.OrionObjectClass;

public class OrionVideoSource extends OrionSource implements OrionSourceListener {

	/** The playing state a content asks of its source. */
	public enum PlayingState {
		STOPPED,
		PAUSED,
		PLAYING
	}

	private final OrionVideoPlayer mPlayer;

	/**
	 * @param context any context.
	 * @param sourceURI the video URI: an internet address, a file path or a content URI.
	 */
	public OrionVideoSource(Context context, String sourceURI) {
		super(OrionObjectClass.ORION_VIDEO_SOURCE, sourceURI);
		mPlayer = new OrionVideoPlayer(context, this);
		mPlayer.setVideoURI(Uri.parse(sourceURI));
	}

	/** Asks the player to reach the given state. */
	public void setPlayingState(PlayingState state) {
		if (state != null && !isReleased()) {
			mPlayer.setTargetPlayingState(state);
		}
	}

	public void seekTo(int positionMs) {
		if (!isReleased()) {
			mPlayer.seekTo(positionMs);
		}
	}

	@Override
	public void release() {
		super.release();
		mPlayer.release();
	}

	// OrionSourceListener of the player: it passes no source, so this source tells its own
	// listeners with itself.

	@Override
	public void onSourceURIChanged(OrionSource source) {
		for (OrionSourceListener l : getSourceListeners()) l.onSourceURIChanged(this);
	}

	@Override
	public void onInvalidURI(OrionSource source) {
		for (OrionSourceListener l : getSourceListeners()) l.onInvalidURI(this);
	}

	@Override
	public void onVideoStarted(OrionSource source) {
		for (OrionSourceListener l : getSourceListeners()) l.onVideoStarted(this);
	}

	@Override
	public void onVideoPaused(OrionSource source) {
		for (OrionSourceListener l : getSourceListeners()) l.onVideoPaused(this);
	}

	@Override
	public void onVideoStopped(OrionSource source) {
		for (OrionSourceListener l : getSourceListeners()) l.onVideoStopped(this);
	}

	@Override
	public void onVideoCompleted(OrionSource source) {
		for (OrionSourceListener l : getSourceListeners()) l.onVideoCompleted(this);
	}

	@Override
	public void onVideoSizeChanged(OrionSource source, int width, int height) {
		for (OrionSourceListener l : getSourceListeners()) l.onVideoSizeChanged(this, width, height);
	}

	@Override
	public void onVideoBufferingStart(OrionSource source) {
		for (OrionSourceListener l : getSourceListeners()) l.onVideoBufferingStart(this);
	}

	@Override
	public void onVideoBufferingEnd(OrionSource source) {
		for (OrionSourceListener l : getSourceListeners()) l.onVideoBufferingEnd(this);
	}

	@Override
	public void onVideoBufferingUpdate(OrionSource source, int fromPercent, int toPercent) {
		for (OrionSourceListener l : getSourceListeners()) l.onVideoBufferingUpdate(this, fromPercent, toPercent);
	}

	@Override
	public void onVideoRenderingStart(OrionSource source) {
		for (OrionSourceListener l : getSourceListeners()) l.onVideoRenderingStart(this);
	}

	@Override
	public void onVideoError(OrionSource source, int what, int extra) {
		for (OrionSourceListener l : getSourceListeners()) l.onVideoError(this, what, extra);
	}

	@Override
	public void onVideoInfo(OrionSource source, int what, String message) {
		for (OrionSourceListener l : getSourceListeners()) l.onVideoInfo(this, what, message);
	}

	@Override
	public void onVideoPrepared(OrionSource source) {
		for (OrionSourceListener l : getSourceListeners()) l.onVideoPrepared(this);
	}

	@Override
	public void onVideoSeekCompleted(OrionSource source, int positionMs) {
		for (OrionSourceListener l : getSourceListeners()) l.onVideoSeekCompleted(this, positionMs);
	}

	@Override
	public void onVideoPositionChanged(OrionSource source, int positionMs) {
		for (OrionSourceListener l : getSourceListeners()) l.onVideoPositionChanged(this, positionMs);
	}

	@Override
	public void onVideoDurationUpdate(OrionSource source, int durationMs) {
		for (OrionSourceListener l : getSourceListeners()) l.onVideoDurationUpdate(this, durationMs);
	}
}
