/*
 * Stand-in for the 360° SDK class OrionPanorama (fi.solnotec.orion360.item), written from its
 * callers: a 360° panorama item that shows the first content of its content group. Drawing is not
 * rebuilt.
 */
package fi.solnotec.orion360.item;

import fi.solnotec.orion360.OrionContentBase;
import fi.solnotec.orion360.OrionContentGroup;
import fi.solnotec.orion360.OrionObjectClass;

import java.util.HashSet;
import java.util.Set;

public class OrionPanorama extends OrionViewportItem {
	private OrionContentGroup mContentGroup = null;

	public OrionPanorama() {
		super(OrionObjectClass.ORION_PANORAMA);
	}

	/**
	 * Sets the content group this panorama shows and returns it.
	 *
	 * @param shared a group to share with other items, or null to create a group of its own with
	 *            one new content.
	 */
	public synchronized OrionContentGroup createContentGroup(OrionContentGroup shared) {
		OrionContentGroup group = shared;
		if (group == null) {
			group = new OrionContentGroup();
			group.addContent(new OrionContentBase());
		}
		mContentGroup = group;
		return group;
	}

	/** The shown content: the first of the group, or null without a group. */
	public synchronized OrionContentBase getContent() {
		return mContentGroup != null ? mContentGroup.getContent(0) : null;
	}

	@Override
	public Set<OrionContentBase> getRequiredContents() {
		Set<OrionContentBase> res = new HashSet<OrionContentBase>();
		OrionContentBase content = getContent();
		if (content != null) {
			res.add(content);
		}
		return res;
	}
}
