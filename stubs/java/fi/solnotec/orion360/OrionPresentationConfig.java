/*
 * Stand-in for the 360° SDK class OrionPresentationConfig (fi.solnotec.orion360), written from its
 * callers: how a viewport presents its items (image effect, barrel distortion for VR viewers). It
 * keeps the values; nothing is rendered with them.
 */
package fi.solnotec.orion360;

public class OrionPresentationConfig extends OrionObjectBase {

	/** Image effect applied to the viewport. */
	public enum ImageFX {
		NONE
	}

	private ImageFX mImageFX = ImageFX.NONE;
	private boolean mBarrelDistortionEnabled = false;
	private final float[] mBarrelDistortionCoeffs = { 1.0f, 0.0f, 0.0f, 0.0f };
	private float mBarrelFillScale = 1.0f;
	private float mBarrelLensCenterOffsetX = 0.0f;
	private float mBarrelLensCenterOffsetY = 0.0f;

	public OrionPresentationConfig() {
		super(OrionObjectClass.ORION_PRESENTATION_CONFIG);
	}

	public synchronized void setImageFX(ImageFX fx) {
		mImageFX = fx;
	}

	public synchronized void setBarrelDistortionEnabled(boolean enabled) {
		mBarrelDistortionEnabled = enabled;
	}

	/** The coefficients of the barrel distortion polynomial, lowest order first. */
	public synchronized void setBarrelDistortionCoeffs(float c0, float c1, float c2, float c3) {
		mBarrelDistortionCoeffs[0] = c0;
		mBarrelDistortionCoeffs[1] = c1;
		mBarrelDistortionCoeffs[2] = c2;
		mBarrelDistortionCoeffs[3] = c3;
	}

	public synchronized void setBarrelFillScale(float scale) {
		mBarrelFillScale = scale;
	}

	public synchronized void setBarrelLensCenterOffset(float x, float y) {
		mBarrelLensCenterOffsetX = x;
		mBarrelLensCenterOffsetY = y;
	}
}
