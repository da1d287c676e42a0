/*
 * Wraps a native rotation-aligning controller that is itself a Rotateable: it drives Rotateables
 * bound to it and can be driven by another controller. The getters copy float arrays from native
 * code into QuatF or Vec3F. The setters pass vector components to the native object that its ID
 * names.
 */
package fi.solnotec.orion360.controller;

import fi.solnotec.math.QuatF;
import fi.solnotec.math.Vec3F;
import fi.solnotec.orion360.controllable.Rotateable;

public class RotationAligner extends OrionControllerBase<Rotateable> implements Rotateable {

    public RotationAligner() {
        super(134217730);
        // Every new aligner starts with the world align vector (0, -1, 0) until
        // setWorldAlignVector is called again.
        setWorldAlignVector(new Vec3F(0,-1,0));
    }

    public QuatF getRotation() {
        float[] fquat = nativeGetRotation(getOrionObjectID());
        // Returns null instead of a quaternion when the native call yields no array; getDirection
        // and getDirectionBase follow the same rule.
        return (fquat != null) ? new QuatF(fquat) : null;
    }

    public Vec3F getDirection() {
        float[] f = nativeGetDirection(getOrionObjectID());
        return (f != null) ? new Vec3F(f) : null;
    }

    public Vec3F getDirectionBase()  {
        float[] f = nativeGetDirectionBase(getOrionObjectID());
        return (f != null) ? new Vec3F(f) : null;
    }

    public void setWorldAlignVector(Vec3F vec) {
        // vec must not be null; only its components are passed, so later changes to vec do not
        // reach the native object.
        nativeSetWorldAlignVector(getOrionObjectID(), vec.x, vec.y, vec.z);
    }

    public void setDeviceAlignVector(Vec3F vec) {
        nativeSetDeviceAlignVector(getOrionObjectID(), vec.x, vec.y, vec.z);
    }

    @Override
    public void Java_onRotationBaseControllerBound(float qx, float qy, float qz, float qw)
    {
        // Receives the bound controller's rotation as four floats from native code, wraps them in
        // a QuatF and forwards it to the overridable hook below, which does nothing here.
        QuatF quat = new QuatF(qx,qy,qz,qw);
        onRotationBaseControllerBound(quat);
    }

    @Override
    public void Java_onRotationBaseControllerReleased(float qx, float qy, float qz, float qw)
    {
        QuatF quat = new QuatF(qx,qy,qz,qw);
        onRotationBaseControllerReleased(quat);
    }

    @Override
    public void onRotationBaseControllerBound(QuatF inputRotation) {

    }

    @Override
    public void onRotationBaseControllerReleased(QuatF outputRotation) {

    }

    private native float[] nativeGetRotation(int instance);
    private native float[] nativeGetDirection(int instance);
    private native float[] nativeGetDirectionBase(int instance);
    private native void nativeSetWorldAlignVector(int instance, float vx, float vy, float vz);
    private native void nativeSetDeviceAlignVector(int instance, float vx, float vy, float vz);
}
