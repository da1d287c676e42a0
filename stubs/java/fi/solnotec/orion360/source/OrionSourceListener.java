/*
 * Stand-in for the 360° SDK class OrionSourceListener (fi.solnotec.orion360.source), written from
 * its callers: hears the playback events of a source. A player that has no source object of its own
 * passes null as the source; its source then tells its listeners with itself.
 */
package fi.solnotec.orion360.source;

public interface OrionSourceListener {
	void onSourceURIChanged(OrionSource source);

	void onInvalidURI(OrionSource source);

	void onVideoStarted(OrionSource source);

	void onVideoPaused(OrionSource source);

	void onVideoStopped(OrionSource source);

	void onVideoCompleted(OrionSource source);

	void onVideoSizeChanged(OrionSource source, int width, int height);

	void onVideoBufferingStart(OrionSource source);

	void onVideoBufferingEnd(OrionSource source);

	void onVideoBufferingUpdate(OrionSource source, int fromPercent, int toPercent);

	void onVideoRenderingStart(OrionSource source);

	void onVideoError(OrionSource source, int what, int extra);

	void onVideoInfo(OrionSource source, int what, String message);

	void onVideoPrepared(OrionSource source);

	void onVideoSeekCompleted(OrionSource source, int positionMs);

	void onVideoPositionChanged(OrionSource source, int positionMs);

	void onVideoDurationUpdate(OrionSource source, int durationMs);
}
