/*
 * Stand-in for the 360° SDK class OrionSource (fi.solnotec.orion360.source), written from its
 * callers: the media opened from one URI, shared by the contents that show it. Its listeners hear
 * its playback events. Drawing is not rebuilt: onDrawFrame draws nothing.
 */
package fi.solnotec.orion360.source;

import fi.solnotec.orion360.OrionObjectBase;

import java.util.concurrent.CopyOnWriteArraySet;

public abstract class OrionSource extends OrionObjectBase {
	private final String mSourceURI;
	private final CopyOnWriteArraySet<OrionSourceListener> mListeners = new CopyOnWriteArraySet<OrionSourceListener>();
	private volatile boolean mReleased = false;

	protected OrionSource(int objectType, String sourceURI) {
		super(objectType);
		mSourceURI = sourceURI;
	}

	public String getSourceURI() {
		return mSourceURI;
	}

	public void registerSourceListener(OrionSourceListener listener) {
		if (listener != null) {
			mListeners.add(listener);
		}
	}

	public void unregisterSourceListener(OrionSourceListener listener) {
		mListeners.remove(listener);
	}

	/** The registered listeners, in registration order. */
	protected Iterable<OrionSourceListener> getSourceListeners() {
		return mListeners;
	}

	/**
	 * Called on the rendering thread before a fragment draws a frame that shows this source. This
	 * stand-in renders nothing.
	 *
	 * @param fragmentId ID of the drawing fragment.
	 */
	public void onDrawFrame(int fragmentId) {
	}

	/** Releases the media; the source cannot be used after this. */
	public void release() {
		mReleased = true;
		mListeners.clear();
	}

	public boolean isReleased() {
		return mReleased;
	}
}
