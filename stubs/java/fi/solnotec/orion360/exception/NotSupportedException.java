/*
 * Stand-in for the 360° SDK class NotSupportedException (fi.solnotec.orion360.exception), written
 * from its callers: the platform does not support a configuration or item.
 */
package fi.solnotec.orion360.exception;

public class NotSupportedException extends Exception {
	private static final long serialVersionUID = 1L;

	public NotSupportedException() {
		super();
	}
}
