/*
 * Stand-in for the 360° SDK class OrionViewportItem (fi.solnotec.orion360.item), written from its
 * callers: something a viewport shows. Drawing is not rebuilt.
 */
package fi.solnotec.orion360.item;

import fi.solnotec.orion360.OrionContentBase;
import fi.solnotec.orion360.OrionObjectBase;

import java.util.HashSet;
import java.util.Set;

public abstract class OrionViewportItem extends OrionObjectBase {

	protected OrionViewportItem(int objectType) {
		super(objectType);
	}

	/** The contents this item shows; a new set on each call (empty for an item without content). */
	public Set<OrionContentBase> getRequiredContents() {
		return new HashSet<OrionContentBase>();
	}
}
