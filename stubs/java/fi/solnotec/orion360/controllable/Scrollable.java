/*
 * Stand-in for the 360° SDK class Scrollable (fi.solnotec.orion360.controllable), written from its
 * callers: an object that hears translations. The Java_ methods take the renderer's raw values.
 */
package fi.solnotec.orion360.controllable;

import fi.solnotec.math.Vec2F;
import fi.solnotec.orion360.OrionObject;

public interface Scrollable extends OrionObject {
	void Java_onTranslationChanged(float x, float y);

	void Java_onTranslationLimitReached(float x, float y);

	void Java_onTranslationStepReached(float x, float y);

	void onTranslationChanged(Vec2F translation);

	void onTranslationLimitReached(Vec2F translation);

	void onTranslationStepReached(Vec2F translation);
}
