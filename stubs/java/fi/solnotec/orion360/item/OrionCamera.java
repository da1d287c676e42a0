/*
 * Stand-in for the 360° SDK class OrionCamera (fi.solnotec.orion360.item), written from its
 * callers: the camera a viewport looks through, turned by rotation controllers. It keeps its
 * settings and the rotation of its base controller; no view is rendered from it.
 */
package fi.solnotec.orion360.item;

import fi.solnotec.math.QuatF;
import fi.solnotec.orion360.OrionObjectClass;
import fi.solnotec.orion360.controllable.Rotateable;

public class OrionCamera extends OrionViewportItem implements Rotateable {
	private float mZoomMax = 1.0f;
	private float mVRCameraDistance = 0.0f;
	private float mVRCameraFocalDistance = 1.0f;
	private final QuatF mBaseRotation = new QuatF();

	public OrionCamera() {
		super(OrionObjectClass.ORION_CAMERA);
	}

	/** The largest zoom factor (1 = no zoom). */
	public synchronized void setZoomMax(float zoomMax) {
		mZoomMax = zoomMax;
	}

	/** Distance between the eye cameras in VR mode. */
	public synchronized void setVRCameraDistance(float distance) {
		mVRCameraDistance = distance;
	}

	/** Focal distance of the eye cameras in VR mode. */
	public synchronized void setVRCameraFocalDistance(float distance) {
		mVRCameraFocalDistance = distance;
	}

	@Override
	public void Java_onRotationBaseControllerBound(float qx, float qy, float qz, float qw) {
		onRotationBaseControllerBound(new QuatF(qx, qy, qz, qw));
	}

	@Override
	public void Java_onRotationBaseControllerReleased(float qx, float qy, float qz, float qw) {
		onRotationBaseControllerReleased(new QuatF(qx, qy, qz, qw));
	}

	@Override
	public synchronized void onRotationBaseControllerBound(QuatF inputRotation) {
		mBaseRotation.set(inputRotation.x, inputRotation.y, inputRotation.z, inputRotation.w);
	}

	@Override
	public synchronized void onRotationBaseControllerReleased(QuatF outputRotation) {
		mBaseRotation.set(outputRotation.x, outputRotation.y, outputRotation.z, outputRotation.w);
	}
}
