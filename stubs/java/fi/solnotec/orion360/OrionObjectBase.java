/*
 * Stand-in for the 360° SDK class OrionObjectBase (fi.solnotec.orion360), written from its
 * callers: gives each object its ID and type, a floating-reference flag and a lock.
 */
package fi.solnotec.orion360;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantLock;

public class OrionObjectBase implements OrionObject {
	private static final AtomicInteger sNextObjectID = new AtomicInteger(1);

	private final int mObjectID;
	private final int mObjectType;
	private volatile boolean mFloatingReference = false;
	private final ReentrantLock mLock = new ReentrantLock();

	/**
	 * @param objectType the class type, one of the OrionObjectClass values.
	 */
	public OrionObjectBase(int objectType) {
		this(objectType, null);
	}

	/**
	 * @param objectType the class type, one of the OrionObjectClass values.
	 * @param owner the object that delegates to this one, or null; its ID is this object's ID.
	 */
	public OrionObjectBase(int objectType, OrionObject owner) {
		mObjectID = sNextObjectID.getAndIncrement();
		mObjectType = objectType;
	}

	@Override
	public int getOrionObjectID() {
		return mObjectID;
	}

	@Override
	public int getOrionObjectType() {
		return mObjectType;
	}

	@Override
	public boolean isFloatingReference() {
		return mFloatingReference;
	}

	@Override
	public void setFloatingReference(boolean isFloating) {
		mFloatingReference = isFloating;
	}

	/** Takes this object's lock (reentrant); pair with unlock(). */
	public void lock() {
		mLock.lock();
	}

	public void unlock() {
		mLock.unlock();
	}
}
