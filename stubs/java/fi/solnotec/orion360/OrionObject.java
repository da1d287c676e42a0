/*
 * Stand-in for the 360° SDK class OrionObject (fi.solnotec.orion360), written from its callers: an
 * object of the renderer known by an ID and a class type.
 */
package fi.solnotec.orion360;

public interface OrionObject {
	/** The ID of this object, unique among the objects of the process. */
	int getOrionObjectID();

	/** The class type of this object, one of the OrionObjectClass values. */
	int getOrionObjectType();

	/** Whether this object is marked as floating (held by the application, not by another object). */
	boolean isFloatingReference();

	void setFloatingReference(boolean isFloating);
}
