/*
 * Stand-in for the 360° SDK class OrionContentListener (fi.solnotec.orion360), written from its
 * callers: hears the playback events of a content. Each call names the content and its source URI.
 * Called on the main thread.
 */
package fi.solnotec.orion360;

public interface OrionContentListener {
	/** The source of the content was opened from a new URI. */
	void onSourceURIChanged(OrionContentBase content, String uri);

	/** The URI cannot be opened. */
	void onInvalidURI(OrionContentBase content, String uri);

	void onVideoStarted(OrionContentBase content, String uri);

	void onVideoPaused(OrionContentBase content, String uri);

	void onVideoStopped(OrionContentBase content, String uri);

	void onVideoCompleted(OrionContentBase content, String uri);

	void onVideoSizeChanged(OrionContentBase content, String uri, int width, int height);

	void onVideoBufferingStart(OrionContentBase content, String uri);

	void onVideoBufferingEnd(OrionContentBase content, String uri);

	void onVideoBufferingUpdate(OrionContentBase content, String uri, int fromPercent, int toPercent);

	void onVideoRenderingStart(OrionContentBase content, String uri);

	/** what and extra as MediaPlayer reports them, or the player's own codes. */
	void onVideoError(OrionContentBase content, String uri, int what, int extra);

	void onVideoInfo(OrionContentBase content, String uri, int what, String message);

	void onVideoPrepared(OrionContentBase content, String uri);

	void onVideoSeekStarted(OrionContentBase content, String uri, int positionMs);

	void onVideoSeekCompleted(OrionContentBase content, String uri, int positionMs);

	void onVideoPositionChanged(OrionContentBase content, String uri, int positionMs);

	void onVideoDurationUpdate(OrionContentBase content, String uri, int durationMs);
}
