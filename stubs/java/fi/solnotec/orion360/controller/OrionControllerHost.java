/*
 * Stand-in for the 360° SDK class OrionControllerHost (fi.solnotec.orion360.controller), written
 * from its callers: the controllers and watchers a fragment has bound, each once, in binding order.
 */
package fi.solnotec.orion360.controller;

import fi.solnotec.orion360.OrionObject;

import java.util.ArrayList;
import java.util.List;

public class OrionControllerHost {
	private final int mHostID;
	private final List<OrionObject> mControllers = new ArrayList<OrionObject>();
	private final List<OrionObject> mWatchers = new ArrayList<OrionObject>();

	/**
	 * @param hostID object ID of the fragment the controllers work for.
	 */
	public OrionControllerHost(int hostID) {
		mHostID = hostID;
	}

	public synchronized void bindController(OrionObject controller) {
		if (controller != null && !mControllers.contains(controller)) {
			mControllers.add(controller);
		}
	}

	public synchronized void releaseController(OrionObject controller) {
		mControllers.remove(controller);
	}

	public synchronized void bindWatcher(OrionObject watcher) {
		if (watcher != null && !mWatchers.contains(watcher)) {
			mWatchers.add(watcher);
		}
	}

	public synchronized void releaseWatcher(OrionObject watcher) {
		mWatchers.remove(watcher);
	}
}
