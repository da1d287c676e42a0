/*
 * Stand-in for the 360° SDK class TouchRotater (fi.solnotec.orion360.controller), written from its
 * callers: turns the bound Rotateables by touch drags. Binding is inherited; the renderer that would
 * turn the view is not rebuilt.
 */
package fi.solnotec.orion360.controller;

import fi.solnotec.orion360.OrionObjectClass;
import fi.solnotec.orion360.controllable.Rotateable;

public class TouchRotater extends OrionControllerBase<Rotateable> {

	public TouchRotater() {
		super(OrionObjectClass.ORION_ROTATER_TOUCH);
	}
}
