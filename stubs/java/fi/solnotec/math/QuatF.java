/*
 * Stand-in for the 360° SDK class QuatF (fi.solnotec.math), written from its callers: a float
 * quaternion x, y, z, w (w is the scalar part).
 */
package fi.solnotec.math;

public class QuatF {
	public float x;
	public float y;
	public float z;
	public float w;

	/** The identity rotation. */
	public QuatF() {
		this(0.0f, 0.0f, 0.0f, 1.0f);
	}

	public QuatF(float x, float y, float z, float w) {
		set(x, y, z, w);
	}

	/**
	 * @param xyzw the components x, y, z and w (the first four values).
	 */
	public QuatF(float[] xyzw) {
		this(xyzw[0], xyzw[1], xyzw[2], xyzw[3]);
	}

	public QuatF set(float x, float y, float z, float w) {
		this.x = x;
		this.y = y;
		this.z = z;
		this.w = w;
		return this;
	}
}
