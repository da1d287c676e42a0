/*
 * Stand-in for the 360° SDK class OrionContentGroup (fi.solnotec.orion360), written from its
 * callers: the contents a viewport item shows, driven together. Listeners registered on the group
 * hear every content of it.
 */
package fi.solnotec.orion360;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class OrionContentGroup extends OrionObjectBase {
	private final CopyOnWriteArrayList<OrionContentBase> mContents = new CopyOnWriteArrayList<OrionContentBase>();
	private final CopyOnWriteArrayList<OrionContentListener> mListeners = new CopyOnWriteArrayList<OrionContentListener>();

	public OrionContentGroup() {
		super(OrionObjectClass.ORION_CONTENT_GROUP);
	}

	/** Adds a content (once); the group's listeners are registered on it. */
	public void addContent(OrionContentBase content) {
		if (content != null && mContents.addIfAbsent(content)) {
			for (OrionContentListener l : mListeners) {
				content.registerUpdateListener(l);
			}
		}
	}

	/** The content at the index, or null when there is none. */
	public OrionContentBase getContent(int index) {
		return index >= 0 && index < mContents.size() ? mContents.get(index) : null;
	}

	public void play() {
		for (OrionContentBase c : mContents) c.play();
	}

	public void pause() {
		for (OrionContentBase c : mContents) c.pause();
	}

	public void stop() {
		for (OrionContentBase c : mContents) c.stop();
	}

	/** Seeks every content of the group. */
	public void seekTo(int positionMs) {
		for (OrionContentBase c : mContents) c.seekTo(positionMs);
	}

	public void registerUpdateListener(OrionContentListener listener) {
		if (listener != null && mListeners.addIfAbsent(listener)) {
			for (OrionContentBase c : mContents) c.registerUpdateListener(listener);
		}
	}

	public void unregisterUpdateListener(OrionContentListener listener) {
		if (mListeners.remove(listener)) {
			for (OrionContentBase c : mContents) c.unregisterUpdateListener(listener);
		}
	}
}
