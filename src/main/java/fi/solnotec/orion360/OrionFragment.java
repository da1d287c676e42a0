/*
 * Hosts the Orion rendering surface as an Android Fragment and acts as its GLSurfaceView.Renderer.
 * Lifecycle callbacks are forwarded to OrionContext and to each bound Extension. Viewports, the
 * default camera and the rotation aligner are bound to the native side, keyed by this fragment's
 * object ID. The renderer callbacks only raise the mSurfaceCreated and mSurfaceChanged flags.
 * onDrawFrame later consumes those flags and reports them to native code, but only while
 * OrionContext reports this fragment as active. mOrionView is read under the fragment's own lock,
 * because the UI-thread lifecycle can null it while the renderer thread asks it for the next
 * frame.
 */
package fi.solnotec.orion360;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.res.Configuration;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import fi.solnotec.log.Logger;
import fi.solnotec.math.Vec2F;
import fi.solnotec.orion360.controllable.Clickable;
import fi.solnotec.orion360.controllable.Scrollable;
import fi.solnotec.orion360.controller.OrionControllerHost;
import fi.solnotec.orion360.controller.RotationAligner;
import fi.solnotec.orion360.item.OrionCamera;
import fi.solnotec.orion360.source.OrionSource;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.opengles.GL10;

/**
 * Fragment for holding Orion EGL surface and controlling EGL content rendering.
 */
public class OrionFragment
        extends Fragment
        implements GLSurfaceView.Renderer,
                   OrionObject,
                   Clickable,
                   Scrollable
{
    private static String TAG = OrionFragment.class.getSimpleName();

    /**
     * Lifecycle hooks called on each bound extension, in binding order. For attach, create, start
     * and resume they run after the fragment's own work. For pause, stop, destroy-view and destroy
     * they run before super and before OrionContext is told, so teardown mirrors setup.
     */
    public interface Extension {
        void setParent(OrionFragment parent);
        void onAttach(Activity activity);
        void onCreate(Bundle savedInstanceState);
        void onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);
        void onViewCreated(View view, Bundle savedInstanceState);
        void onActivityCreated(Bundle savedInstanceState);
        void onViewStateRestored(Bundle savedInstanceState);
        void onStart();
        void onResume();
        void onPause();
        void onStop();
        void onDestroyView();
        void onDestroy();
        void onDetach();
        void onBindViewport(OrionViewport vp);
        void onReleaseViewport(OrionViewport vp);
    }

    /**
     * Default implementation with no-op hooks that tracks whether the parent fragment and its view
     * currently exist. A subclass that overrides onCreate, onViewCreated, onDestroyView or
     * onDestroy must call super to keep mIsFragmentCreated and mIsFragmentViewCreated correct.
     */
    public static class ExtensionBase
            implements Extension {
        /**
         * The anonymous class is declared inside ExtensionBase, so its enclosing class gives the
         * simple name "ExtensionBase" without hard-coding it.
         */
        private static final String TAG = new Object() {}.getClass().getEnclosingClass().getSimpleName();
        protected OrionFragment mFragment = null;
        protected boolean mIsFragmentCreated = false;
        protected boolean mIsFragmentViewCreated = false;
        /**
         * A null parent leaves mFragment null until bindExtension is called on some fragment,
         * which then calls setParent.
         */
        public ExtensionBase(OrionFragment parent) {
            if (parent != null) {
                parent.bindExtension(this);
            }
        }
        public void setParent(OrionFragment parent) {
            // Binding to a second fragment only logs a warning. The newer parent then replaces the
            // older one in mFragment.
            if (mFragment != null && mFragment != parent) {
                Logger.logW(TAG, "Cannot bind the same OrionFragment.Extension instance to more than one OrionFragment!");
            }
            mFragment = parent;
        }
        public void onAttach(Activity activity) {}
        public void onCreate(Bundle savedInstanceState) {
            mIsFragmentCreated = true;
        }
        public void onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {}
        public void onViewCreated(View view, Bundle savedInstanceState) {
            mIsFragmentViewCreated = true;
        }
        public void onActivityCreated(Bundle savedInstanceState) {}
        public void onViewStateRestored(Bundle savedInstanceState) {}
        public void onStart() {}
        public void onResume() {}
        public void onPause() {}
        public void onStop() {}
        public void onDestroyView() {
            mIsFragmentViewCreated = false;
        }
        public void onDestroy() {
            mIsFragmentCreated = false;
        }
        public void onDetach() {}
        public void onBindViewport(OrionViewport vp) {}
        public void onReleaseViewport(OrionViewport vp) {}
    }

    /**
     * Holds this fragment's object ID and floating-reference flag. The ID is the first argument of
     * every native call and also keys the controller host.
     */
    private OrionObjectBase mOrionObjectBase = new OrionObjectBase(
    		67239937, this);
    private boolean mDestroyed = false;
    private boolean mStarted = false;
    private boolean mResumed = false;
    
    protected OrionView mOrionView = null;
    
    /**
     * Stays -1 until the first onSurfaceChanged. mSurfaceHeight is also used to flip touch y
     * coordinates.
     */
    protected int mSurfaceWidth = -1;
    protected int mSurfaceHeight = -1;
    /**
     * One of 0, 90, -90 or 180, as produced by getDisplayRotationDegrees. It is refreshed on every
     * active frame.
     */
    protected int mSurfaceRotationDegrees;

    /**
     * Set by the renderer callbacks, and mSurfaceChanged also by a rotation change. onDrawFrame
     * clears each flag when it reports it to native code, so each event is reported once. An EGL
     * context loss clears both flags.
     */
    protected boolean mSurfaceCreated = false;
    protected boolean mSurfaceChanged = false;

    /**
     * Guarded by its own monitor rather than by the fragment's lock.
     */
    protected List<OrionViewport> mViewports = new ArrayList<OrionViewport>();
    /**
     * Replaced on each active frame by whatever OrionContext.updateSources returns for the
     * previous set.
     */
    protected Set<OrionSource> mRequiredSources = new HashSet<OrionSource>();
    
    private OrionCamera mDefaultCamera = null;
    private RotationAligner mDefaultRotationAligner = null;
    protected OrionControllerHost mOrionControllers;
    private List<Extension> mExtensions = new LinkedList<Extension>();

    /**
     * The controller host is created with the same object ID used for the native calls.
     */
    public OrionFragment() {
        Logger.logV(TAG, "OrionFragment "+mOrionObjectBase.getOrionObjectID()+": <init>: " +
                "thread = " + Thread.currentThread().getName());
    	mOrionControllers = new OrionControllerHost(mOrionObjectBase.getOrionObjectID());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        for (Extension ext : mExtensions) {
            ext.onAttach(activity);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.logV(TAG, "OrionFragment "+mOrionObjectBase.getOrionObjectID()+": onCreate(): " +
                "thread = " + Thread.currentThread().getName());
        super.onCreate(savedInstanceState);
        // Marks the fragment as a floating reference for as long as it is created; onDestroy
        // clears the flag again.
        setFloatingReference(true);
    	OrionContext.onFragmentCreated(this);
        for (Extension ext : mExtensions) {
            ext.onCreate(savedInstanceState);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.logV(TAG, "OrionFragment "+mOrionObjectBase.getOrionObjectID()+": onCreateView()");
        // Locked because onDrawFrame reads mOrionView under the same monitor before requesting a
        // render.
        synchronized (this)
        {
            mOrionView = new OrionView(getActivity());
            mOrionView.setOrionFragment(this);
        }
        for (Extension ext : mExtensions) {
            ext.onCreateView(inflater, container, savedInstanceState);
        }
        // The new OrionView becomes the fragment's root view.
        return mOrionView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Logger.logV(TAG, "OrionFragment "+mOrionObjectBase.getOrionObjectID()+": onViewCreated()");
        super.onViewCreated(view, savedInstanceState);
        for (Extension ext : mExtensions) {
            ext.onViewCreated(view, savedInstanceState);
        }
    }

    @Override
    public void onStart() {
        Logger.logV(TAG, "OrionFragment "+mOrionObjectBase.getOrionObjectID()+": onStart()");
        super.onStart();
    	mStarted = true;
    	OrionContext.onFragmentStart(this);
        for (Extension ext : mExtensions) {
            ext.onStart();
        }
    }

    @Override
    public void onResume() {
        Logger.logV(TAG, "OrionFragment "+mOrionObjectBase.getOrionObjectID()+": onResume()");
        // Set before super.onResume, while onPause clears the flag first and then notifies
        // extensions before super.
        mResumed = true;
    	super.onResume();
        OrionContext.onFragmentResume(this);
        for (Extension ext : mExtensions) {
            ext.onResume();
        }
    }

    @Override
    public void onPause() {
        Logger.logV(TAG, "OrionFragment "+mOrionObjectBase.getOrionObjectID()+": onPause()");
        mResumed = false;
        for (Extension ext : mExtensions) {
            ext.onPause();
        }
        super.onPause();
        OrionContext.onFragmentPause(this);
    }

    @Override
    public void onStop() {
        Logger.logV(TAG, "OrionFragment "+mOrionObjectBase.getOrionObjectID()+": onStop()");
        mStarted = false;
        for (Extension ext : mExtensions) {
            ext.onStop();
        }
        super.onStop();
        OrionContext.onFragmentStop(this);
    }

    @Override
    public void onDestroyView() {
        Logger.logV(TAG, "OrionFragment "+mOrionObjectBase.getOrionObjectID()+": onDestroyView()");
        for (Extension ext : mExtensions) {
            ext.onDestroyView();
        }
        super.onDestroyView();
        // Nulling the view under the lock stops onDrawFrame from requesting renders from the
        // destroyed view.
        synchronized (this)
        {
            mOrionView = null;
        }
    }

    @Override
    public void onDestroy() {
        Logger.logV(TAG, "OrionFragment "+mOrionObjectBase.getOrionObjectID()+": onDestroy()");
        for (Extension ext : mExtensions) {
            ext.onDestroy();
        }
        // OrionContext is told of the destruction before the floating flag is cleared and before
        // cleanup runs. All of this happens before super.onDestroy.
        OrionContext.onFragmentDestroyed(this);
        mOrionObjectBase.setFloatingReference(false);
    	OrionContext.cleanup();
    	super.onDestroy();
    }

    @Override
    public final int getOrionObjectID() {
		return mOrionObjectBase.getOrionObjectID();
    }

    @Override
    public final int getOrionObjectType() {
		return mOrionObjectBase.getOrionObjectType();
    }
    
    public int getSurfaceRotationDegrees() {
    	return mSurfaceRotationDegrees;
    }

    // interface OrionObject
    public boolean isFloatingReference() {
    	return mOrionObjectBase.isFloatingReference();
    }
    
    // interface OrionObject
    public void setFloatingReference(boolean isFloating) {
    	mOrionObjectBase.setFloatingReference(isFloating);
    }

    /**
     * Duplicates are detected with List.contains, so equals decides. An extension bound after a
     * lifecycle step has passed does not receive that earlier callback.
     */
    public void bindExtension(Extension ext) {
        if (mExtensions.contains(ext)) {
            Logger.logW(TAG, "Cannot bind the same OrionFragment.Extension more than once to the same OrionFragment");
            return;
        }
        else {
            ext.setParent(this);
            mExtensions.add(ext);
        }
    }

    public void bindWatcher(OrionObject wat) {
        mOrionControllers.bindWatcher(wat);
    }

    public void bindController(OrionObject con) {
        mOrionControllers.bindController(con);
    }
    
    /**
     * A null camera, or the camera already bound, is ignored. Otherwise the native side is told
     * first, then the field is updated. For example, binding camera A twice makes only one native
     * call.
     */
    public void bindDefaultCamera(OrionCamera cam) {
    	if (mDefaultCamera != cam && cam != null) {
        	nativeBindDefaultCamera(getOrionObjectID(), cam.getOrionObjectID());
	    	mDefaultCamera = cam;
	    }
    }

    /**
     * A null aligner, or the one already set, is ignored. The aligner is bound as an ordinary
     * controller in the host. A previously set aligner is not released here.
     */
    public void bindDefaultRotationAligner(RotationAligner ralign) {
    	if (mDefaultRotationAligner != ralign && ralign != null) {
	    	mOrionControllers.bindController(ralign);
	    	mDefaultRotationAligner = ralign;
	    }
    }
    
    /**
     * Null is ignored, and an already bound viewport only logs a warning. A viewport without a
     * camera gets mDefaultCamera, which is still null if no default camera has been bound. The
     * native bind and extension hooks run after the lock is released.
     */
    public void bindViewport(OrionViewport vp) {
    	if (vp != null) {
    		synchronized (mViewports) {
    			if (mViewports.contains(vp)) {
                    Logger.logW(TAG,
                            "OrionFragment " + mOrionObjectBase.getOrionObjectID() + ": " +
						    "Cannot bind viewport " + vp.getOrionObjectID() + ". " +
							"Viewport already bound.");
    				return;
    			}
		    	if (vp.getCamera() == null) {
		    		vp.bindCamera(mDefaultCamera);
		    	}
		    	mViewports.add(vp);
			}

	    	nativeBindViewport(mOrionObjectBase.getOrionObjectID(), vp.getOrionObjectID());

	    	for (Extension ext : mExtensions) {
		    	ext.onBindViewport(vp);
		    }
	    }
    }

    public void releaseWatcher(OrionObject wat) {
    	mOrionControllers.releaseWatcher(wat);
    }
    
    public void releaseDefaultCamera() {
    	if (mDefaultCamera != null) {
	    	nativeReleaseDefaultCamera(getOrionObjectID());
	    	mDefaultCamera = null;
	    }
    }

    public void releaseController(OrionObject con) {
    	mOrionControllers.releaseController(con);
    }
    
    /**
     * Extensions see the viewport while it is still in mViewports. Only after that is it removed
     * and released natively. An unknown viewport logs a warning and nothing else happens.
     */
    public void releaseViewport(OrionViewport vp) {
    	if (vp != null) {
    		synchronized (mViewports) {
                if (!mViewports.contains(vp)) {
                    Logger.logW(TAG,
                            "OrionFragment " + mOrionObjectBase.getOrionObjectID() + ": " +
                            "Cannot release viewport " + vp.getOrionObjectID() + ". " +
                            "Viewport no bound.");
                    return;
                }
            }

            for (Extension ext : mExtensions) {
		    	ext.onReleaseViewport(vp);
		    }

	    	synchronized (mViewports) {
		    	mViewports.remove(vp);
            }

			nativeReleaseViewport(mOrionObjectBase.getOrionObjectID(), vp.getOrionObjectID());
    	}
    }

    public void releaseDefaultRotationAligner() {
    	if (mDefaultRotationAligner != null) {
	    	mOrionControllers.releaseController(mDefaultRotationAligner);
	    	mDefaultRotationAligner = null;
	    }
    }

    /**
     * releaseViewport re-enters the mViewports monitor, which Java allows for the thread that
     * already holds it. Each pass removes element 0, so the loop ends once the list is empty, and
     * extension hooks run while the lock is held.
     */
    public void clearViewports() {
        synchronized (mViewports) {
            while (mViewports.size() > 0) {
                releaseViewport(mViewports.get(0));
            }
        }
    }
    
    /**
     * A HashSet merges contents shared by several viewports. The result is a new set, so the
     * caller can iterate it without holding mViewports.
     */
    public Set<OrionContentBase> getRequiredContents() {
    	Set<OrionContentBase> requiredcontents = new HashSet<OrionContentBase>();
    	synchronized (mViewports) {
	    	for (OrionViewport viewport : mViewports) {
	    		requiredcontents.addAll(viewport.getRequiredContents());
	    	}
	    }
    	return requiredcontents;
    }
    
	/**
	 * Not a GLSurfaceView.Renderer method; it only forwards the event to OrionContext.
	 */
	public void onEGLContextCreated(
            EGLDisplay display,
            EGLContext context) {
		OrionContext.onEGLContextCreated();
	}

	/**
	 * Clearing both flags keeps stale surface events from reaching native code after the context
	 * is gone. The native surface is destroyed before OrionContext is told.
	 */
	public void onEGLContextDestroyed(
            EGLDisplay display,
            EGLContext context) {
		mSurfaceCreated = false;
		mSurfaceChanged = false;
		nativeOnSurfaceDestroyed(getOrionObjectID());
    	OrionContext.onEGLContextDestroyed(this);
	}
	
    /**
     * Native setup is deferred to the next active onDrawFrame, where nativeOnSurfaceCreated is
     * called.
     */
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        Logger.logD(TAG, "EGL context ("+Thread.currentThread().getName()+"): surface created");
        mSurfaceCreated = true;
    }

	/**
	 * Only stores the size; onDrawFrame passes it on together with the current rotation.
	 */
	public void onSurfaceChanged(GL10 gl, int width, int height) {
	    Logger.logD(TAG, "EGL context ("+Thread.currentThread().getName()+"): surface changed, size = "+width+"x"+height);
		mSurfaceWidth = width;
		mSurfaceHeight = height;
	    mSurfaceChanged = true;
	}

	/**
	 * updateDisplayRotation runs first because it may set mSurfaceChanged, which is checked later
	 * in the same frame. Sources are updated before they draw. While the fragment is inactive the
	 * flags stay pending, and only the render request below runs.
	 */
	public void onDrawFrame(GL10 gl) {
		// Only draw when active
		if (OrionContext.isActive(this)) {
			// Update surface rotation
			updateDisplayRotation();
			
			// Update max texture size
			OrionContext.updateMaxTextureSize();
			
			// Update sources
			mRequiredSources = OrionContext.updateSources(this, mRequiredSources);
            	
	        // Check surface change
	        if (mSurfaceChanged) {
	        	mSurfaceChanged = false;
	        	// Example: the display turns from ROTATION_0 to ROTATION_90. updateDisplayRotation
	        	// sets the flag, and this frame passes 90 along with the stored width and height.
	        	nativeOnSurfaceChanged(getOrionObjectID(), mSurfaceRotationDegrees, mSurfaceWidth, mSurfaceHeight);
	        }

	        // Check surface creation
	    	if (mSurfaceCreated) {
	    		mSurfaceCreated = false;
	    		nativeOnSurfaceCreated(getOrionObjectID());
	    	}

            // Draw sources
            for (OrionSource source : mRequiredSources) {
                source.onDrawFrame(getOrionObjectID());
            }

            // Update contexts
            OrionContext.onDrawFrame();
            
	        // Render frame
	        nativeRenderFrame(getOrionObjectID());	        
		}

        // A render is requested on every frame, whether or not the fragment is active, for as long
        // as the view exists. This keeps frames coming.
        synchronized (this)
        {
            if (mOrionView != null) {
                mOrionView.requestRender();
            }
        }
	}

	/**
	 * Depends on getActivity() being non-null, because it is called on every active frame.
	 */
	protected void updateDisplayRotation() {
    	WindowManager wm = (WindowManager)getActivity().getSystemService(Context.WINDOW_SERVICE);
    	int rotationDegrees = getDisplayRotationDegrees(wm.getDefaultDisplay().getRotation());
   		if (rotationDegrees != mSurfaceRotationDegrees) {
   			mSurfaceRotationDegrees = rotationDegrees;
   			mSurfaceChanged = true;
   		}
    }
	
	/**
	 * ROTATION_270 maps to -90 rather than 270, and unknown values map to 0.
	 * getDisplayRotationDegreesFromNatural instead gives 270 and -1 for these cases.
	 */
	private static int getDisplayRotationDegrees(int displayRotation) {
		int degrees;
        if (displayRotation == Surface.ROTATION_0) {
            degrees = 0;
        } else if (displayRotation == Surface.ROTATION_90) {
            degrees = 90;
        } else if (displayRotation == Surface.ROTATION_270) {
            degrees = -90;
        } else if (displayRotation == Surface.ROTATION_180) {
            degrees = 180;
        } else {
        	degrees = 0;
        }
        return degrees;
	}
	
	/**
	 * Gets natural display rotation from <code>Surface.ROTATION_*</code>
	 * <p>Natural rotation may be for example landscape for some tablets and
	 * portrait for some mobile phones.
	 */
	public int getDisplayRotationSetting() {
		// Check activity
		Activity activity = getActivity();
		// -1 when detached from an activity, which cannot be confused with the Surface.ROTATION_*
		// values.
		if (activity == null) {
			return -1;
		}

        // Get display
		WindowManager wm = (WindowManager)activity.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		return display.getRotation();
	}
	
	/**
	 * Gets natural display rotation in degrees
	 * <p>Natural rotation may be for example landscape for some tablets and
	 * portrait for some mobile phones.
	 */
	public int getDisplayRotationDegreesFromNatural() {
		// Gives 0, 90, 180 or 270 for the four rotation constants, and -1 for a missing activity
		// or an unknown value.
		int rot = getDisplayRotationSetting();
		switch (rot) {
		case Surface.ROTATION_0:
			return 0;
		case Surface.ROTATION_90:
			return 90;
		case Surface.ROTATION_180:
			return 180;
		case Surface.ROTATION_270:
			return 270;
		default:
			return -1;
		}
	}
	
	/**
	 * Gets portrait display rotation in degrees
	 */
	public int getDisplayRotationDegreesFromPortrait() {
		// If the rotation and the configured orientation disagree with a portrait natural
		// orientation, 90 is added. Example: ROTATION_90 with a portrait configuration gives
		// (90+90)%360 = 180, and ROTATION_270 gives 0. Undefined orientations give -1.
		int rot = getDisplayRotationSetting();
		if (rot == -1) {
			return -1;
		}
		int rotdeg = getDisplayRotationDegreesFromNatural();

		// Get current config
		int orientation = getResources().getConfiguration().orientation;
		
		// Fix for orientation if needed
		if (rot == Surface.ROTATION_0 || rot == Surface.ROTATION_180) {
			if (orientation == Configuration.ORIENTATION_PORTRAIT) {
				// nothing to compensate
			} else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
				// natural orientation is landscape
				rotdeg = (rotdeg + 90) % 360;
			}
			else {
				return -1;
			}
		}
		else if (rot == Surface.ROTATION_90 || rot == Surface.ROTATION_270) {
			if (orientation == Configuration.ORIENTATION_PORTRAIT) {
				// natural orientation is landscape
				rotdeg = (rotdeg + 90) % 360;
			} else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
				// nothing to compensate
			}
			else {
				return -1;
			}
		}
		else {
			return -1;
		}
		
		return rotdeg;
	}

	/**
	 * Gets landscape display rotation in degrees
	 */
	public int getDisplayRotationDegreesFromLandscape() {
		// Mirrors the portrait case by subtracting 90. Java's % keeps the sign, so ROTATION_0 in a
		// portrait configuration gives (0-90)%360 = -90, not 270.
		int rot = getDisplayRotationSetting();
		if (rot == -1) {
			return -1;
		}
		int rotdeg = getDisplayRotationDegreesFromNatural();

		// Get current config
		int orientation = getResources().getConfiguration().orientation;
		
		// Fix for orientation if needed
		if (rot == Surface.ROTATION_0 || rot == Surface.ROTATION_180) {
			if (orientation == Configuration.ORIENTATION_PORTRAIT) {
				// natural orientation is portrait
				rotdeg = (rotdeg - 90) % 360;
			} else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
				// nothing to compensate
			}
			else {
				return -1;
			}
		}
		else if (rot == Surface.ROTATION_90 || rot == Surface.ROTATION_270) {
			if (orientation == Configuration.ORIENTATION_PORTRAIT) {
				// nothing to compensate
			} else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
				// natural orientation is portrait
				rotdeg = (rotdeg - 90) % 360;
			}
			else {
				return -1;
			}
		}
		else {
			return -1;
		}
		
		return rotdeg;
	}

    void onTouchEvent(int event, int pointer_id, float x, float y, long timeMS, boolean confirmed) {
    	// Android touch y grows downward, so it is measured from the bottom before it reaches
    	// native code. Example: height 1080 and y 100 give 980.
    	nativeOnTouchEvent(getOrionObjectID(), event, pointer_id, x, (float)mSurfaceHeight - y, timeMS, confirmed);
    }

    /**
     * Entry points that wrap raw coordinates in a Vec2F and dispatch to the overridable handlers
     * below, which do nothing here.
     */
    @Override
    public void Java_onTranslationChanged(float x, float y){
        onTranslationChanged(new Vec2F(x, y));
    }

    @Override
    public void Java_onTranslationLimitReached(float x, float y) {
        onTranslationLimitReached(new Vec2F(x, y));
    }

    @Override
    public void Java_onTranslationStepReached(float x, float y) {
        onTranslationStepReached(new Vec2F(x, y));
    }

    @Override
    public void Java_onClick(float x, float y) {
        onClick(new Vec2F(x, y));
    }

    @Override
    public void Java_onDoubleClick(float x, float y) {
        onDoubleClick(new Vec2F(x, y));
    }

    @Override
    public void Java_onLongClick(float x, float y) {
        onLongClick(new Vec2F(x, y));
    }

    @Override
    public void onTranslationChanged(Vec2F pos){}

    @Override
    public void onTranslationLimitReached(Vec2F pos){}

    @Override
    public void onTranslationStepReached(Vec2F pos){}

    @Override
    public void onClick(Vec2F pos){};

    @Override
    public void onDoubleClick(Vec2F pos){};

    @Override
    public void onLongClick(Vec2F pos){};

    /**
     * Each native method takes this fragment's object ID first and, where present, the ID of the
     * camera or viewport concerned.
     */
    private native void nativeBindDefaultCamera(int oid, int cid);
    private native void nativeBindViewport(int fid, int vid);
    private native void nativeReleaseDefaultCamera(int oid);
    private native void nativeReleaseViewport(int fid, int vid);
    private native void nativeOnSurfaceCreated(int oid);
	private native void nativeOnSurfaceChanged(int oid, int surfaceRotationDegrees, int width, int height);
    private native void nativeOnSurfaceDestroyed(int oid);
	private native void nativeRenderFrame(int oid);
	private native void nativeOnTouchEvent(int oid, int action, int pointer_id, float x, float y, long timeMS, boolean confirmed);
}
