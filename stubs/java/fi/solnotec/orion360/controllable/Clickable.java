/*
 * Stand-in for the 360° SDK class Clickable (fi.solnotec.orion360.controllable), written from its
 * callers: an object that hears clicks. The Java_ methods take the renderer's raw coordinates.
 */
package fi.solnotec.orion360.controllable;

import fi.solnotec.math.Vec2F;
import fi.solnotec.orion360.OrionObject;

public interface Clickable extends OrionObject {
	void Java_onClick(float x, float y);

	void Java_onDoubleClick(float x, float y);

	void Java_onLongClick(float x, float y);

	void onClick(Vec2F pos);

	void onDoubleClick(Vec2F pos);

	void onLongClick(Vec2F pos);
}
