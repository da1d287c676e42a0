/*
 * Stand-in for the 360° SDK class OrionView (fi.solnotec.orion360), written from its callers: the
 * surface an OrionFragment shows. The renderer is not rebuilt: no GL thread runs and nothing is
 * drawn on the surface, so a render request has nothing to do.
 */
package fi.solnotec.orion360;

import android.content.Context;
import android.view.SurfaceView;

public class OrionView extends SurfaceView {
	private OrionFragment mOrionFragment = null;

	public OrionView(Context context) {
		super(context);
	}

	public void setOrionFragment(OrionFragment fragment) {
		mOrionFragment = fragment;
	}

	/** Asks for a frame; without a rendering thread there is none to ask. */
	public void requestRender() {
	}
}
