/*
 * Stand-in for the 360° SDK class Vec2F (fi.solnotec.math), written from its callers: a 2D float
 * vector.
 */
package fi.solnotec.math;

public class Vec2F {
	public float x;
	public float y;

	public Vec2F(float x, float y) {
		this.x = x;
		this.y = y;
	}
}
