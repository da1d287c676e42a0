/*
 * Keeps a Java-side list of the objects a controller drives and mirrors each bind and release to
 * the native engine by object ID, so the list and the native bindings change together.
 */
package fi.solnotec.orion360.controller;

import fi.solnotec.orion360.OrionObject;
import fi.solnotec.orion360.OrionObjectBase;

import java.util.ArrayList;
import java.util.List;

abstract class OrionControllerBase<T extends OrionObject> extends OrionObjectBase {
    /**
     * Bound controllables in bind order; subclasses read its size to react when the first one is
     * bound or the last one released.
     */
    protected List<T> mControllables = new ArrayList<>();

    public OrionControllerBase(int objectType) {
        super(objectType);
    }

    public void bindControllable(T controllable) {
        // Null and already bound objects are ignored, so the native side never receives the same
        // pair twice.
        if (controllable != null && !mControllables.contains(controllable)) {
            mControllables.add(controllable);
            nativeBindControllable(getOrionObjectID(), controllable.getOrionObjectID());
        }
    }

    public void releaseControllable(T controllable) {
        if (controllable != null && mControllables.contains(controllable)) {
            mControllables.remove(controllable);
            nativeReleaseControllable(getOrionObjectID(), controllable.getOrionObjectID());
        }
    }

    private native boolean nativeBindControllable(int controllerId, int controllableId);

    private native boolean nativeReleaseControllable(int controllerId, int controllableId);
}
