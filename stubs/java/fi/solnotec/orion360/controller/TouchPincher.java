/*
 * Stand-in for the 360° SDK class TouchPincher (fi.solnotec.orion360.controller), written from its
 * callers: zooms the bound cameras by two-finger pinches longer than a minimum distance. Binding is
 * inherited; the renderer that would zoom the view is not rebuilt.
 */
package fi.solnotec.orion360.controller;

import android.content.Context;

import fi.solnotec.orion360.OrionObjectClass;
import fi.solnotec.orion360.item.OrionCamera;

import java.util.HashMap;
import java.util.Map;

public class TouchPincher extends OrionControllerBase<OrionCamera> {
	private float mMinimumDistancePx = 0.0f;
	private final Map<OrionCamera, Integer> mPriorities = new HashMap<OrionCamera, Integer>();

	public TouchPincher() {
		super(OrionObjectClass.ORION_TOUCH_PINCHER);
	}

	/**
	 * Binds a camera with a priority among the pinchers bound to it (a greater value wins).
	 */
	public void bindControllable(OrionCamera controllable, int priority) {
		bindControllable(controllable);
		if (controllable != null) {
			synchronized (mPriorities) {
				mPriorities.put(controllable, priority);
			}
		}
	}

	@Override
	public void releaseControllable(OrionCamera controllable) {
		super.releaseControllable(controllable);
		synchronized (mPriorities) {
			mPriorities.remove(controllable);
		}
	}

	/**
	 * Sets the distance the fingers must move before a pinch counts.
	 *
	 * @param context context whose display density converts dp to pixels.
	 * @param distanceDp the distance in dp.
	 */
	public void setMinimumDistanceDp(Context context, float distanceDp) {
		mMinimumDistancePx = distanceDp * context.getResources().getDisplayMetrics().density;
	}
}
