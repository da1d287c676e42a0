/*
 * Stand-in for the 360° SDK class ControlPanel (fi.solnotec.orion360.extension), written from its
 * callers: a fragment extension that drives a content group (play, pause, stop, seek) and knows the
 * camera it controls. Subclasses bind the views.
 */
package fi.solnotec.orion360.extension;

import fi.solnotec.orion360.OrionContentGroup;
import fi.solnotec.orion360.OrionFragment;
import fi.solnotec.orion360.item.OrionCamera;

public class ControlPanel extends OrionFragment.ExtensionBase {
	private OrionContentGroup mControlledContent = null;
	private OrionCamera mControlledCamera = null;

	/**
	 * @param parent the fragment to bind this extension to, or null to bind it later.
	 */
	public ControlPanel(OrionFragment parent) {
		super(parent);
	}

	/** Sets the content group to control; null controls none. */
	public void setControlledContent(OrionContentGroup content) {
		OrionContentGroup old = mControlledContent;
		if (old != content) {
			mControlledContent = content;
			onControlledContentChanged(old, content);
		}
	}

	/** Sets the camera to control; null controls none. */
	public void setControlledCamera(OrionCamera camera) {
		mControlledCamera = camera;
	}

	/** Called when the controlled content group changes, after the change. */
	protected void onControlledContentChanged(OrionContentGroup oldContent, OrionContentGroup newContent) {
	}

	public void play() {
		if (mControlledContent != null) {
			mControlledContent.play();
		}
	}

	public void pause() {
		if (mControlledContent != null) {
			mControlledContent.pause();
		}
	}

	public void stop() {
		if (mControlledContent != null) {
			mControlledContent.stop();
		}
	}

	public void seekTo(int positionMs) {
		if (mControlledContent != null) {
			mControlledContent.seekTo(positionMs);
		}
	}
}
