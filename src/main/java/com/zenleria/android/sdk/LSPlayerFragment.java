package com.zenleria.android.sdk;

import android.content.Context;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenleria.android.sdk.log.Logger;

import fi.solnotec.math.Vec3F;
import fi.solnotec.orion360.OrionContentBase;
import fi.solnotec.orion360.OrionContentGroup;
import fi.solnotec.orion360.OrionContentListener;
import fi.solnotec.orion360.OrionContext;
import fi.solnotec.orion360.OrionFragment;
import fi.solnotec.orion360.OrionPresentationConfig;
import fi.solnotec.orion360.OrionViewport;
import fi.solnotec.orion360.OrionViewportConfig;
import fi.solnotec.orion360.controller.RotationAligner;
import fi.solnotec.orion360.controller.TouchPincher;
import fi.solnotec.orion360.controller.TouchRotater;
import fi.solnotec.orion360.extension.ControlPanel;
import fi.solnotec.orion360.item.OrionCamera;
import fi.solnotec.orion360.item.OrionPanorama;

/**
 * This class provides the video player Fragment that can be attached to an
 * Activity to render Orion360 content to screen.
 */
public class LSPlayerFragment extends OrionFragment {

    /**
     * The anonymous subclass's enclosing class resolves to LSPlayerFragment, so the tag follows
     * the class name without hard-coding it.
     */
    public static final String TAG = new Object(){}.getClass().getEnclosingClass().getSimpleName();
    public static final String FRAGMENT_TAG = TAG;

    // Orion SDK Objects
    private OrionPanorama mPanorama;
    private OrionCamera mDefaultCamera;
    private RotationAligner mRotationAligner;
    private TouchPincher mTouchPincher;
    private TouchRotater mTouchRotater;

    private OrionContentGroup mContentGroup;

    // States
    private boolean mVRModeEnabled = false;     // Is VR mode enabled?
    private boolean mVRModeActive = false;      // Is VR mode currently being used?
    private boolean mGyroEnabled = true;        // Is gyro enabled?
    private boolean mGyroActive = false;        // Is gyro currently producing input?

    // Other variables
    private OrionContentListener mContentListener;
    protected OrionPresentationConfig mPresConf;
    protected ControlPanel mControlPanel;

    /**
     * Constructor
     */
    public LSPlayerFragment() {
        super();
    }

    /**
     * Init Orion.
     * NOTE is mandatory to be called.
     * @param context The application context.
     */
    synchronized public static void init(Context context) {
        OrionContext.init(context);
    }

    /**
     * Creates a new instance of LSPlayerFragment.
     * @return LSPlayerFragment
     */
    public static LSPlayerFragment newInstance() {
        // The arguments bundle is empty; it is attached so that getArguments() returns a bundle
        // instead of null.
        LSPlayerFragment fragment = new LSPlayerFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Create the Orion SDK objects.
     * This is designed to be called when the Fragment is created.
     */
    private void createOrionObjects() {
        // Create panorama and default camera. These are referred to many times later when
        // we build and update Viewports.
        mPanorama = new OrionPanorama();
        // This is reset to false in destroyOrionObjects, so the two calls form a pair over the
        // fragment's life.
        mPanorama.setFloatingReference(true);

        // Create owned content only
        mContentGroup = mPanorama.createContentGroup(null);

        // Create Default camera
        mDefaultCamera = new OrionCamera();
        // The camera and the presentation config are built here, in onCreate, so the public
        // setters and getters that use them must run only after onCreate.
        mDefaultCamera.setZoomMax(3.0f);
        mDefaultCamera.setVRCameraDistance(0.035f);
        mDefaultCamera.setVRCameraFocalDistance(1.5f);

        mPresConf = new OrionPresentationConfig();

        // Set initial barrel distortion params.
        mPresConf.setBarrelDistortionEnabled(false);
        mPresConf.setBarrelDistortionCoeffs(2.6f, 0.3f, 0.6f, 0.3f);
        mPresConf.setBarrelFillScale(2.8f);
        mPresConf.setBarrelLensCenterOffset(0.0f, 0.0f);

        // Align the device down vector with the current display rotation.
        mRotationAligner = new RotationAligner();
        Vec3F devAlignVector = new Vec3F(0.0f, -1.0f, 0.0f);
        int rotDegreesFromNatural = getDisplayRotationDegreesFromNatural();
        // The down vector is rotated opposite to the display rotation. For example, 90 degrees
        // from natural gives a Z rotation of -1.5708 radians.
        mRotationAligner.setDeviceAlignVector(devAlignVector.rotateZ((float)Math.toRadians(-rotDegreesFromNatural)));

        mTouchPincher = new TouchPincher();
        // getActivity() must be non-null here, which holds while this runs from onCreate.
        mTouchPincher.setMinimumDistanceDp(getActivity(), 20.0f);
        mTouchRotater = new TouchRotater();
    }

    /**
     * Update Orion SDK object bindings.
     * This is designed to be called when the Fragment is created.
     */
    private void updateOrionObjectBindings() {
        // Bindings to camera
        bindDefaultCamera(mDefaultCamera);
        // This depends on createOrionObjects having run first; getCamera() returns the
        // mDefaultCamera created there.
        OrionContext.getSensorFusion().bindControllable(getCamera());
        mRotationAligner.bindControllable(getCamera());

        // Bindings to rotationAligner
        OrionContext.getSensorFusion().bindControllable(mRotationAligner);
        bindDefaultRotationAligner(mRotationAligner);

        // Bindings to Controllees and controllers
        mTouchPincher.bindControllable(getCamera(), 10);
        bindController(mTouchPincher);
        mTouchRotater.bindControllable(getCamera());
        bindController(mTouchRotater);
    }

    /**
     * Let go of any SDK objects.
     * This is called from onDestroy.
     */
    private void destroyOrionObjects() {
        if (mRotationAligner != null) {
            OrionContext.getSensorFusion().releaseControllable(mRotationAligner);
        }
        if (mDefaultCamera != null) {
            OrionContext.getSensorFusion().releaseControllable(mDefaultCamera);
            mGyroActive = false;
        }
        // The camera and viewports are released before the content group and panorama are dropped.
        releaseDefaultCamera();
        clearViewports();
        if (mContentGroup != null) {
            // Unregister the content listener before dropping the content group.
            contentSetListener(null);
            // The listener is cleared while mContentGroup is still set, because contentSetListener
            // returns early once the group is null and would leave the old listener registered.
            mContentGroup = null;
        }
        if (mPanorama != null) {
            mPanorama.setFloatingReference(false);
            mPanorama = null;
        }
    }

    /**
     * Update view port configurations. Resets view ports if there are none or if the
     * VR mode setting has changed.
     */
    private void updateViewports() {
        // Viewports are rebuilt only when none exist or the VR setting differs from the layout in
        // use, so repeated calls with no change do nothing.
        if (mViewports.size() <= 0 || mVRModeEnabled != mVRModeActive) {
            // Reset viewports
            clearViewports();
            RectF[] viewportConfig = mVRModeEnabled ? OrionViewportConfig.VIEWPORT_CONFIG_SPLIT_VERTICAL : OrionViewportConfig.VIEWPORT_CONFIG_FULL;
            // Create viewports
            for (int i = 0; i < viewportConfig.length; ++i) {
                // One viewport is created per rectangle in the chosen config, and all of them
                // share mPresConf.
                OrionViewport viewport = new OrionViewport(viewportConfig[i], OrionViewportConfig.CoordinateType.FIXED_SHORT, mPresConf);
                updateViewportItems(viewport);
                bindViewport(viewport);
            }
            // This records the layout that was just built, so the next call is a no-op until
            // setVRModeEnabled changes it.
            mVRModeActive = mVRModeEnabled;
        }
    }

    /**
     * Update viewport items. Do this when viewport is created or VR mode changes.
     * @param viewport the Viewport that needs updating.
     */
    private void updateViewportItems(OrionViewport viewport) {
        // This needs mPanorama to be non-null, so viewports can only be built after
        // createOrionObjects.
        viewport.bindViewportItem(mPanorama);
    }

    /**
     * Update gyro settings.
     */
    private void updateGyro() {
        // mGyroActive tracks whether the camera is currently bound to sensor fusion. If the camera
        // is null, nothing changes and the state stays unsynced until a later call.
        if (mGyroEnabled != mGyroActive) {
            // Activate gyro
            if (mGyroEnabled) {
                if (!mGyroActive && mDefaultCamera != null) {
                    OrionContext.getSensorFusion().bindControllable(mDefaultCamera);
                    mGyroActive = true;
                }
            }
            // Deactivate gyro
            else {
                if (mGyroActive && mDefaultCamera != null) {
                    OrionContext.getSensorFusion().releaseControllable(mDefaultCamera);
                    mGyroActive = false;
                }
            }
        }
    }

    /**
     * Called when this Fragment is first created. Creates and binds the Orion objects.
     * @param savedInstanceState Not used.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Create and set up the Orion objects
        createOrionObjects();
        updateOrionObjectBindings();
        // Set up the viewports
        updateViewports();
        // Update gyro options
        updateGyro();

        // Sources are refreshed after every binding and viewport is in place.
        OrionContext.updateSources();
    }

    /**
     * Create the view hierarchy for this Fragment.
     * @param inflater LayoutInflater
     * @param container ViewGroup
     * @param savedInstanceState Bundle
     * @return View The view created by the Orion SDK.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        Logger.logF();
        OrionContext.updateSources();

        // Continue with normal view creation
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Called when the Fragment is being destroyed.
     */
    @Override
    public void onDestroy() {
        Logger.logF();
        // Destroy the Orion Objects
        destroyOrionObjects();
        // Call super implementation
        super.onDestroy();
    }


    /**
     * Get the OrionCamera object.
     * @return The OrionCamera object
     */
    public OrionCamera getCamera() {
        return mDefaultCamera;
    }

    /**
     * Gets the OrionPresentationConfig object that applies most of the Viewport settings.
     * @return The OrionPresentationConfig object
     */
    public OrionPresentationConfig getPresentationConfig() {
        return mPresConf;
    }

    /**
     * Sets the VR mode enabled or disabled.
     * @param enabled If true VR mode is enabled.
     */
    public void setVRModeEnabled(boolean enabled) {
        this.mVRModeEnabled = enabled;
        // Barrel distortion follows VR mode, so it is on only for the VR layout.
        mPresConf.setBarrelDistortionEnabled(enabled);
        updateViewports();
    }

    /**
     * Queries if VR mode is enabled.
     * @return boolean If true, VR mode is enabled.
     */
    public boolean isVRModeEnabled() {
        return mVRModeEnabled;
    }

    /**
     * Sets the gyro enabled or disabled.
     * @param enabled If true gyro is enabled.
     */
    public void setGyroEnabled(boolean enabled) {
        this.mGyroEnabled = enabled;
        // When the gyro setting is unchanged, updateGyro leaves the bindings alone.
        updateGyro();
    }

    /**
     * Queries if Gyro is enabled.
     * @return boolean If true, Gyro is enabled.
     */
    public boolean isGyroEnabled() {
        return mGyroEnabled;
    }

    public void contentSetSource(LSMedia content) {

        // Without a content group, set up in onCreate, this call does nothing.
        if(mContentGroup != null) {

            if (content != null) {
                String sourceUri = "";
                LSContent.LSContentType contentType = content.mContentType;
                if (contentType == LSContent.LSContentType.CONTENT_VIDEO){
                    LSVideo video = (LSVideo) content;
                    // Play local file instead if downloaded
                    if (video.localUrl != null && !video.localUrl.isEmpty()) {
                        sourceUri = video.localUrl;
                    } else {
                        sourceUri = video.versions.mobileUrl;
                    }

                } else if (contentType == LSContent.LSContentType.CONTENT_PHOTO) {
                    LSPhoto photo = (LSPhoto) content;
                    // Photos are only ever shown from their local file.
                    sourceUri = photo.localUrl;

                } else {
                    // An unknown type still falls through and sets the empty sourceUri as the
                    // source.
                    Logger.logE(TAG, "Surprising content type: " + contentType);
                }

                // Set source
                String currentSource = mContentGroup.getContent(0).getSourceURI();
                // Reference equality covers the case where both values are null, and equals covers
                // distinct string objects. When the source is unchanged, it returns before
                // updateSources, so the same source is not applied again.
                if (sourceUri == currentSource || (sourceUri != null && currentSource != null && currentSource.equals(sourceUri)) ) return;

                mContentGroup.getContent(0).setSourceURI(sourceUri);

            } else {    // Set NULL source
                // A null media object clears the source, and sources are still refreshed below.
                mContentGroup.getContent(0).setSourceURI(null);
            }

            OrionContext.updateSources();
        }
    }

    /**
     * Base class for OrionContentListeners. Provides empty method
     * overrides. Override individual listeners in classes that extend this one.
     */
    protected class OrionContentListenerBase implements OrionContentListener {
        @Override
        public void onSourceURIChanged(OrionContentBase content, String uri) {}
        @Override
        public void onInvalidURI(OrionContentBase content, String uri) {}
        @Override
        public void onVideoStarted(OrionContentBase content, String uri) {}
        @Override
        public void onVideoPaused(OrionContentBase content, String uri) {}
        @Override
        public void onVideoStopped(OrionContentBase content, String uri) {}
        @Override
        public void onVideoCompleted(OrionContentBase content, String uri) {}
        @Override
        public void onVideoSizeChanged(OrionContentBase content, String uri, int width, int height) {}
        @Override
        public void onVideoBufferingStart(OrionContentBase content, String uri) {}
        @Override
        public void onVideoBufferingEnd(OrionContentBase content, String uri) {}
        @Override
        public void onVideoBufferingUpdate(OrionContentBase content, String uri, int fromPercent, int toPercent) {}
        @Override
        public void onVideoRenderingStart(OrionContentBase content, String uri) {}
        @Override
        public void onVideoError(OrionContentBase content, String uri, int what, int extra) {}
        @Override
        public void onVideoInfo(OrionContentBase content, String uri, int what, String message) {}
        @Override
        public void onVideoPrepared(OrionContentBase content, String uri) {}
        @Override
        public void onVideoSeekStarted(OrionContentBase content, String uri, int positionMs) {}
        @Override
        public void onVideoSeekCompleted(OrionContentBase content, String uri, int positionMs) {}
        @Override
        public void onVideoPositionChanged(OrionContentBase content, String uri, int positionMs) {}
        @Override
        public void onVideoDurationUpdate(OrionContentBase content, String uri, int durationMs) {}
    }

    /**
     * Sets the given listener to the content. Allows setting null Listeners too.
     *
     * Make sure to set it to null before its object becomes a zombie.
     * E.g. when your context is obsolete ie. activity was changed or destroyed.
     * Will cause Orion to call destroyed object for example
     * when a video starts buffering after activity has changed.
     * @param listener Listener object to put listen to Orion content events.
     * @return boolean Was update done
     * */
    final public boolean contentSetListener(OrionContentListener listener) {
        // This returns false and changes nothing when the same listener is passed again or the
        // content group does not exist.
        if (mContentListener == listener || mContentGroup == null) return false;
        // If listener is already added, unregister it before
        if (mContentListener != null) {
            // The previous listener is unregistered first, so at most one listener from this
            // fragment is registered at a time.
            mContentGroup.unregisterUpdateListener(mContentListener);
        }
        // Register if not null
        mContentListener = listener;
        if (mContentListener != null) {
            mContentGroup.registerUpdateListener(listener);
        }
        return true;
    }

    /**
     * Starts playing the video content
     */
    final public void contentPlay() {
        // When a control panel is set, it takes precedence and the content is not driven directly.
        // The same applies to stop and pause.
        if (mControlPanel != null) {
            mControlPanel.play();
        }
        else if (mContentGroup != null) {
            mContentGroup.getContent(0).play();
        }
    }

    /**
     * Stops the video content.
     */
    final public void contentStop() {
        if (mControlPanel != null) {
            mControlPanel.stop();
        }
        else if (mContentGroup != null) {
            mContentGroup.getContent(0).stop();
        }
    }

    /**
     * Pauses the video content
     */
    final public void contentPause() {
        if (mControlPanel != null) {
            mControlPanel.pause();
        }
        else if (mContentGroup != null) {
            mContentGroup.getContent(0).pause();
        }
    }

    /**
     * Seeks to the position provided, in milliseconds.
     * @param msec Integer The video position, in milliseconds.
     */
    final public void contentSeekTo(int msec) {
        if (mContentGroup != null) {
            // Seeking always goes to the content group, even when a control panel is set.
            mContentGroup.seekTo(msec);
        }
    }

    /**
     * Sets the control panel to control the content
     * @param controlPanel The control panel View to operate the content
     */
    final public void contentSetControlPanel(LSPlayerControls controlPanel) {
        // Setting the same panel again is a no-op. Passing null detaches the current panel from
        // both content and camera.
        if (mControlPanel != controlPanel) {
            if (mControlPanel != null) {
                mControlPanel.setControlledContent(null);
                mControlPanel.setControlledCamera(null);
            }
            mControlPanel = controlPanel;
            if (mControlPanel != null) {
                // If this is called before onCreate, null content and a null camera are passed to
                // the panel.
                mControlPanel.setControlledContent(mContentGroup);
                mControlPanel.setControlledCamera(mDefaultCamera);
            }
        }
    }

}
