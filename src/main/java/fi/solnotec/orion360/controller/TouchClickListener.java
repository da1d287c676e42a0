/*
 * Controller that binds Clickable objects to the native engine through the base class's bind and
 * release logic.
 */
package fi.solnotec.orion360.controller;

import fi.solnotec.orion360.controllable.Clickable;

public class TouchClickListener extends OrionControllerBase<Clickable> {

    public TouchClickListener() {
        super(134217735);
    }
}
