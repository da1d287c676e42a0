/*
 * Stand-in for the 360° SDK class Vec3F (fi.solnotec.math), written from its callers: a 3D float
 * vector.
 */
package fi.solnotec.math;

public class Vec3F {
	public float x;
	public float y;
	public float z;

	public Vec3F(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	/**
	 * @param xyz the components x, y and z (the first three values).
	 */
	public Vec3F(float[] xyz) {
		this(xyz[0], xyz[1], xyz[2]);
	}

	/**
	 * Returns this vector rotated about the Z axis (counter-clockwise for a positive angle when
	 * looking down the Z axis towards the origin); this vector is left unchanged.
	 *
	 * @param radians rotation angle in radians.
	 */
	public Vec3F rotateZ(float radians) {
		double c = Math.cos(radians);
		double s = Math.sin(radians);
		return new Vec3F((float) (x * c - y * s), (float) (x * s + y * c), z);
	}
}
