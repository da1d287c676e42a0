/*
 * Stand-in for the 360° SDK class OrionContentBase (fi.solnotec.orion360), written from its
 * callers: what a viewport item shows, named by a source URI. It asks its source (bound by
 * OrionContext.updateSources) to play, pause, stop or seek, and tells its listeners the source's
 * playback events with itself and its URI.
 */
package fi.solnotec.orion360;

import fi.solnotec.orion360.source.OrionSource;
import fi.solnotec.orion360.source.OrionSourceListener;
import fi.solnotec.orion360.source.OrionVideoSource;

import java.util.concurrent.CopyOnWriteArraySet;

public class OrionContentBase extends OrionObjectBase {
	private String mSourceURI = null;
	private OrionSource mSource = null;
	/** A new content plays as soon as its source is ready. */
	private OrionVideoSource.PlayingState mTargetState = OrionVideoSource.PlayingState.PLAYING;
	/** Seek asked before a source was bound, or -1. */
	private int mPendingSeekMs = -1;
	private final CopyOnWriteArraySet<OrionContentListener> mListeners = new CopyOnWriteArraySet<OrionContentListener>();
	private final OrionSourceListener mSourceListener = new SourceListener();

	public OrionContentBase() {
		super(OrionObjectClass.ORION_CONTENT);
	}

	/** The URI of the shown source, or null for none. */
	public synchronized String getSourceURI() {
		return mSourceURI;
	}

	/**
	 * Sets the URI of the source to show; null shows none. The source itself changes at the next
	 * OrionContext.updateSources().
	 */
	public synchronized void setSourceURI(String uri) {
		if (uri == null ? mSourceURI != null : !uri.equals(mSourceURI)) {
			mSourceURI = uri;
			mPendingSeekMs = -1;
		}
	}

	/** Whether this content shows the given URI (two null URIs match). */
	public synchronized boolean hasSourceURI(String uri) {
		return uri == null ? mSourceURI == null : uri.equals(mSourceURI);
	}

	/** The bound source, or null while none is. */
	public synchronized OrionSource getSource() {
		return mSource;
	}

	public void play() {
		setTargetState(OrionVideoSource.PlayingState.PLAYING);
	}

	public void pause() {
		setTargetState(OrionVideoSource.PlayingState.PAUSED);
	}

	public void stop() {
		setTargetState(OrionVideoSource.PlayingState.STOPPED);
	}

	/** The playing state last asked for. */
	public synchronized OrionVideoSource.PlayingState getPlayingState() {
		return mTargetState;
	}

	/** Seeks the video to the given position; kept until a source is bound when there is none. */
	public void seekTo(int positionMs) {
		OrionVideoSource video;
		String uri;
		synchronized (this) {
			if (!(mSource instanceof OrionVideoSource)) {
				mPendingSeekMs = positionMs;
				return;
			}
			video = (OrionVideoSource) mSource;
			uri = mSourceURI;
		}
		for (OrionContentListener l : mListeners) {
			l.onVideoSeekStarted(this, uri, positionMs);
		}
		video.seekTo(positionMs);
	}

	public void registerUpdateListener(OrionContentListener listener) {
		if (listener != null) {
			mListeners.add(listener);
		}
	}

	public void unregisterUpdateListener(OrionContentListener listener) {
		mListeners.remove(listener);
	}

	private void setTargetState(OrionVideoSource.PlayingState state) {
		OrionVideoSource video = null;
		synchronized (this) {
			mTargetState = state;
			if (mSource instanceof OrionVideoSource) {
				video = (OrionVideoSource) mSource;
			}
		}
		if (video != null) {
			video.setPlayingState(state);
		}
	}

	/**
	 * Binds the source of this content's URI (OrionContext), or with null releases the bound one.
	 * A new video source gets the asked playing state and a pending seek.
	 */
	synchronized void bindSource(OrionSource source) {
		if (mSource == source) {
			return;
		}
		if (mSource != null) {
			mSource.unregisterSourceListener(mSourceListener);
		}
		mSource = source;
		if (source != null) {
			source.registerSourceListener(mSourceListener);
			if (source instanceof OrionVideoSource) {
				OrionVideoSource video = (OrionVideoSource) source;
				if (mPendingSeekMs >= 0) {
					video.seekTo(mPendingSeekMs);
					mPendingSeekMs = -1;
				}
				video.setPlayingState(mTargetState);
			}
		}
	}

	/**
	 * Asks the bound video source for the given state for a while (OrionContext pauses a paused
	 * fragment's sources) without changing the state this content asks for; null asks that state
	 * again.
	 */
	void overridePlayingState(OrionVideoSource.PlayingState state) {
		OrionVideoSource video = null;
		OrionVideoSource.PlayingState asked;
		synchronized (this) {
			asked = state != null ? state : mTargetState;
			if (mSource instanceof OrionVideoSource) {
				video = (OrionVideoSource) mSource;
			}
		}
		if (video != null) {
			video.setPlayingState(asked);
		}
	}

	/** Tells this content's listeners the events of its bound source. */
	private class SourceListener implements OrionSourceListener {
		private String uri(OrionSource source) {
			return source != null ? source.getSourceURI() : getSourceURI();
		}

		@Override
		public void onSourceURIChanged(OrionSource source) {
			for (OrionContentListener l : mListeners) l.onSourceURIChanged(OrionContentBase.this, uri(source));
		}

		@Override
		public void onInvalidURI(OrionSource source) {
			for (OrionContentListener l : mListeners) l.onInvalidURI(OrionContentBase.this, uri(source));
		}

		@Override
		public void onVideoStarted(OrionSource source) {
			for (OrionContentListener l : mListeners) l.onVideoStarted(OrionContentBase.this, uri(source));
		}

		@Override
		public void onVideoPaused(OrionSource source) {
			for (OrionContentListener l : mListeners) l.onVideoPaused(OrionContentBase.this, uri(source));
		}

		@Override
		public void onVideoStopped(OrionSource source) {
			for (OrionContentListener l : mListeners) l.onVideoStopped(OrionContentBase.this, uri(source));
		}

		@Override
		public void onVideoCompleted(OrionSource source) {
			for (OrionContentListener l : mListeners) l.onVideoCompleted(OrionContentBase.this, uri(source));
		}

		@Override
		public void onVideoSizeChanged(OrionSource source, int width, int height) {
			for (OrionContentListener l : mListeners) l.onVideoSizeChanged(OrionContentBase.this, uri(source), width, height);
		}

		@Override
		public void onVideoBufferingStart(OrionSource source) {
			for (OrionContentListener l : mListeners) l.onVideoBufferingStart(OrionContentBase.this, uri(source));
		}

		@Override
		public void onVideoBufferingEnd(OrionSource source) {
			for (OrionContentListener l : mListeners) l.onVideoBufferingEnd(OrionContentBase.this, uri(source));
		}

		@Override
		public void onVideoBufferingUpdate(OrionSource source, int fromPercent, int toPercent) {
			for (OrionContentListener l : mListeners) l.onVideoBufferingUpdate(OrionContentBase.this, uri(source), fromPercent, toPercent);
		}

		@Override
		public void onVideoRenderingStart(OrionSource source) {
			for (OrionContentListener l : mListeners) l.onVideoRenderingStart(OrionContentBase.this, uri(source));
		}

		@Override
		public void onVideoError(OrionSource source, int what, int extra) {
			for (OrionContentListener l : mListeners) l.onVideoError(OrionContentBase.this, uri(source), what, extra);
		}

		@Override
		public void onVideoInfo(OrionSource source, int what, String message) {
			for (OrionContentListener l : mListeners) l.onVideoInfo(OrionContentBase.this, uri(source), what, message);
		}

		@Override
		public void onVideoPrepared(OrionSource source) {
			for (OrionContentListener l : mListeners) l.onVideoPrepared(OrionContentBase.this, uri(source));
		}

		@Override
		public void onVideoSeekCompleted(OrionSource source, int positionMs) {
			for (OrionContentListener l : mListeners) l.onVideoSeekCompleted(OrionContentBase.this, uri(source), positionMs);
		}

		@Override
		public void onVideoPositionChanged(OrionSource source, int positionMs) {
			for (OrionContentListener l : mListeners) l.onVideoPositionChanged(OrionContentBase.this, uri(source), positionMs);
		}

		@Override
		public void onVideoDurationUpdate(OrionSource source, int durationMs) {
			for (OrionContentListener l : mListeners) l.onVideoDurationUpdate(OrionContentBase.this, uri(source), durationMs);
		}
	}
}
