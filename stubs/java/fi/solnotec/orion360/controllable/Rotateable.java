/*
 * Stand-in for the 360° SDK class Rotateable (fi.solnotec.orion360.controllable), written from its
 * callers: an object a rotation controller turns. It hears when its rotation base controller is
 * bound or released; the Java_ methods take the quaternion as four floats.
 */
package fi.solnotec.orion360.controllable;

import fi.solnotec.math.QuatF;
import fi.solnotec.orion360.OrionObject;

public interface Rotateable extends OrionObject {
	void Java_onRotationBaseControllerBound(float qx, float qy, float qz, float qw);

	void Java_onRotationBaseControllerReleased(float qx, float qy, float qz, float qw);

	void onRotationBaseControllerBound(QuatF inputRotation);

	void onRotationBaseControllerReleased(QuatF outputRotation);
}
