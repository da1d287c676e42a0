package fi.solnotec.orion360;

import android.graphics.RectF;

import fi.solnotec.math.Vec2F;
import fi.solnotec.orion360.controllable.Scrollable;
import fi.solnotec.orion360.exception.NotSupportedException;
import fi.solnotec.orion360.item.OrionCamera;
import fi.solnotec.orion360.item.OrionPanorama;
import fi.solnotec.orion360.item.OrionViewportItem;
import fi.solnotec.orion360.source.OrionSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * OrionViewport presents Orion contents over a framebuffer rectangle defined with configurable position and size. OrionViewport may be presented as a rectangle over a screen, frame or rectangle over a 360 degree panorama item on the screen.
 *
 */
public class OrionViewport extends OrionObjectBase implements Scrollable {
	private final static String TAG = "OrionViewport"; //$NON-NLS-1$
	/**
	 * Guarded by synchronizing on the list itself, which doubles as the lock for every item
	 * operation.
	 */
	protected List<OrionViewportItem> mViewportItems;
	protected OrionCamera mCamera;
	protected OrionViewportConfig mViewportConfig;
	protected OrionPresentationConfig mPresentationConfig;
 
	public OrionViewport() {
		super(OrionObjectClass.ORION_VIEWPORT);
		this.mViewportConfig = null;
		this.mPresentationConfig = null;
		this.mViewportItems = new ArrayList<OrionViewportItem>();
		this.mCamera = null;
		// Bind default viewport config
		OrionViewportConfig vpConfig = this.createDefaultViewportConfig();
		this.setViewportConfig(vpConfig);
		OrionPresentationConfig presConfig = this.createDefaultPresentationConfig();
		this.bindPresentationConfig(presConfig);
	}
	
	/**
	 * Creates viewport with given configuration for viewport position and size, using default configuration for presentation.
	 * @param viewportRect The viewport rectangle presented in the framebuffer. The RectF is specified in format [left,bottom,right,top], ranging from left(ppotion) in 0..1 (0.0f=left edge of the framebuffer, 1.0f=right edge), bottom(portion) in 0..1 (0.0f=bottom edge of the framebuffer, 1.0f=top edge of the framebuffer), right(portion) in 0..1 (1.0f=right edge of the framebuffer), top(portion of the framebuffer) in 0..1 (1.0f=top edge of the frame buffer).
	 * @param coordinateType The type of coordinates defined in viewportRect.
	 */
	public OrionViewport(RectF viewportRect, OrionViewportConfig.CoordinateType coordinateType) {
		super(OrionObjectClass.ORION_VIEWPORT);
		this.mViewportConfig = null;
		this.mPresentationConfig = null;
		this.mViewportItems = new ArrayList<OrionViewportItem>();
		this.mCamera = null;
		
		// Create default viewport and presentation configs
		OrionViewportConfig vpConfig = this.createDefaultViewportConfig();
		OrionPresentationConfig presConfig = this.createDefaultPresentationConfig();
		// Bind default presentation config
		this.bindPresentationConfig(presConfig);
		// Set specified view port rect
		vpConfig.setViewportRect(viewportRect, coordinateType);
		this.setViewportConfig(vpConfig);
	}
	
	/**
	 * Creates viewport with given configuration for viewport position and size and presentation.
	 * @param viewportRect The viewport rectangle presented in the framebuffer. The RectF is specified in format [left,bottom,right,top], ranging from left(portion) in 0..1 (0.0f=left edge of the framebuffer, 1.0f=right edge), bottom(portion of buffer) in 0..1 (0.0f=bottom edge of the framebuffer, 1.0f=top edge of the framebuffer), right(portion) in 0..1 (1.0f=right edge of the framebuffer), top(portion) in 0..1 (1.0f=top edge of the frame buffer).
	 */
	public OrionViewport(RectF viewportRect, OrionViewportConfig.CoordinateType coordinateType, OrionPresentationConfig pc) {
		super(OrionObjectClass.ORION_VIEWPORT);
		this.mViewportConfig = null;
		this.mPresentationConfig = null;
		this.mViewportItems = new ArrayList<OrionViewportItem>();
		this.mCamera = null;
		// Create default viewport config
		OrionViewportConfig vpConfig = this.createDefaultViewportConfig();
		// A null pc is ignored by bindPresentationConfig, so this viewport then has no
		// presentation config at all.
		this.bindPresentationConfig(pc);
		// Set the specified viewport rect
		vpConfig.setViewportRect(viewportRect, coordinateType);
		this.setViewportConfig(vpConfig);
	}
	
	public void onResume() {		
	}
	
	public void onPause() {		
	}
	
	public OrionViewportConfig getViewportConfig() {
		return this.mViewportConfig;
	}
	
	/**
	 * Null is ignored. The config is committed on every call, even when it is already bound, so
	 * re-setting the current config pushes its latest values. A different config first releases
	 * the old binding natively.
	 */
	public final void setViewportConfig(OrionViewportConfig config) {
		if (config != null) {
			config.commitNative();
			if(this.mViewportConfig != config) {
				if(this.mViewportConfig != null)
					this.nativeReleaseViewportConfig(this.getOrionObjectID());
				this.mViewportConfig = config;
				this.nativeBindViewportConfig(this.getOrionObjectID(), this.mViewportConfig.getOrionObjectID());
			}
		}
	}
	
	public OrionPresentationConfig getPresentationConfig() {
		return this.mPresentationConfig;
	}
	
	/**
	 * Unlike setViewportConfig, this never commits. Null or the already bound instance leaves
	 * everything unchanged.
	 */
	public final void bindPresentationConfig(OrionPresentationConfig pc) {
		if (pc != null && this.mPresentationConfig != pc) {
			if(this.mPresentationConfig != null)
				this.nativeReleasePresentationConfig(this.getOrionObjectID());
			this.mPresentationConfig = pc;
			this.nativeBindPresentationConfig(this.getOrionObjectID(), this.mPresentationConfig.getOrionObjectID());
		}
	}
	
	/**
	 * The result is a read-only view of the live list, so it shows later binds and removals. The
	 * lock covers only creating the view, not the caller's iteration.
	 */
	public final List<OrionViewportItem> getViewportItems() {
		synchronized(this.mViewportItems) {
			return Collections.unmodifiableList(this.mViewportItems);
		}
	}
	
	/**
	 * Duplicates are not rejected. Binding the same item twice adds it twice and binds it natively
	 * twice.
	 */
	public final void bindViewportItem(OrionViewportItem item) {
		if (item != null) {
			synchronized(this.mViewportItems) {
				this.mViewportItems.add(item);
				this.nativeBindViewportItem(this.getOrionObjectID(), item.getOrionObjectID());
			}
		}
	}
	
	/**
	 * List.remove drops only the first occurrence, so an item bound twice needs two removals.
	 */
	public final void removeViewportItem(OrionViewportItem item) {
		synchronized(this.mViewportItems) {
			if(item != null && this.mViewportItems.contains(item)) {
				this.mViewportItems.remove(item);
				nativeReleaseViewportItem(this.getOrionObjectID(), item.getOrionObjectID());
			}
		}
	}
	
	public final void clearViewportItems() {
		synchronized(this.mViewportItems) {
			// Each item is released natively before the Java list is emptied.
			for(OrionViewportItem it : this.mViewportItems) {
				this.nativeReleaseViewportItem(this.getOrionObjectID(), it.getOrionObjectID());
			}
			this.mViewportItems.clear();
		}
	}
	
	/**
	 * Only OrionPanorama items are inspected. The set collapses content shared by several
	 * panoramas. source must not be null, because its URI is read first.
	 */
	public Set<OrionContentBase> getContentsWithSource(OrionSource source) {
		final String sURI = source.getSourceURI();
		final Set<OrionContentBase> res = new HashSet<OrionContentBase>();
		synchronized(this.mViewportItems) {
			for(OrionViewportItem it : this.mViewportItems) {
				if (it instanceof OrionPanorama) {
					OrionPanorama ps = (OrionPanorama)it;
					OrionContentBase content = ps.getContent();
					if(content != null && content.hasSourceURI(sURI)) 
						res.add(content);
				}
			}
		}
		return res;
	}
	
	public OrionCamera getCamera() {
		return this.mCamera;
	}
	
	/**
	 * Passing null releases the current camera and leaves the viewport without one.
	 */
	public void bindCamera(OrionCamera camera) {
		if(mCamera != null)
			nativeReleaseCurrentCamera(getOrionObjectID());
		mCamera = camera;
		if(mCamera != null)
			nativeBindCurrentCamera(getOrionObjectID(), mCamera.getOrionObjectID());
	}
	
	/**
	 * A new instance on each call, covering the full framebuffer with FIXED_LONG coordinates and z
	 * order 1.
	 */
	public OrionViewportConfig createDefaultViewportConfig() {
		OrionViewportConfig res = new OrionViewportConfig();
		res.setViewportRect(OrionViewportConfig.VIEWPORT_CONFIG_FULL[0], OrionViewportConfig.CoordinateType.FIXED_LONG);
		res.setZOrder(1.0f);
		return res;
	}
	
	/**
	 * A new instance on each call, so viewports never share a default presentation config.
	 */
	public OrionPresentationConfig createDefaultPresentationConfig() {
		OrionPresentationConfig res = new OrionPresentationConfig();
		res.setImageFX(OrionPresentationConfig.ImageFX.NONE);
		res.setBarrelLensCenterOffset(0.0f, 0.0f);
		res.setBarrelDistortionCoeffs(1.0f, 0.0f, 0.0f, 0.0f);
		res.setBarrelFillScale(1.0f);
		return res;
	}
	 
	/**
	 * Sources required by all viewport items.
	 * @return sources required
	 */
	public Set<OrionContentBase> getRequiredContents() {
		// Union over all items. Content required by several items appears once.
		Set<OrionContentBase> res = new HashSet<OrionContentBase>();
		synchronized(this.mViewportItems) {
			// loop over all viewportItems
			for(OrionViewportItem item : this.mViewportItems)
				// add all required contents of the ViewportItem
				res.addAll(item.getRequiredContents());
		}
		return res;
	}
	/**
	 * Checks if the platform supports the specified viewport configuration.
	 * @param vpConfig The viewport configuration to be checked.
	 * @return true if the specified viewport configuration is supported
	 */
	public final boolean isSupported(OrionViewportConfig vpConfig) {
		// Returns true exactly when checkSupported throws no NotSupportedException.
		try {
			this.checkSupported(vpConfig);
			return true;
		}
		catch(NotSupportedException ex) {
			return false;
		}
	}
	/**
	 * Checks if platform supports the specified configuration of presentation effects in this viewport.
	 * @param pc Presentation configuration
	 * @return true if the specified presentation configuration is supported
	 */
	public final boolean isSupported(OrionPresentationConfig pc) {
		try {
			this.checkSupported(pc);
			return true;
		}
		catch(NotSupportedException ex) {
			return false;
		}	
	}
	
	/**
	 * Checks if the platform supports the specified Image Effect.
	 * @param fx	Image FX which is to be queried if supported by this device.
	 * @param pc Presentation config defining the relevant image fx parameters, not relevant for all imagefx
	 * @return true if the specified Image Effect is supported
	 */
	public final boolean isSupportedImageFX(OrionPresentationConfig.ImageFX fx, OrionPresentationConfig pc) {
		try {
			this.checkSupportedImageFX(fx, pc);
			return true;
		}
		catch(NotSupportedException ex) {
			return false;
		}
	}
	
	/**
	 * Checks if the platform supports the viewport item in this viewport. The viewport item may be already added, or to be added to the viewport.
	 * @param item
	 * @throws NotSupportedException if the platform does not support the specified item.
	 */
	public final void checkSupported(OrionViewportItem item) throws NotSupportedException {
		// Only OrionPanorama items are checked. Any other item type, and null, passes without an
		// exception.
		if(item instanceof OrionPanorama) {
			OrionPanorama ps = (OrionPanorama)item;
			this.checkSupportedPanoramaItem(ps);
		}
	}
	
	/**
	 * Checks if the platform supports a panorama viewport item in this viewport.
	 * @param item panorama viewport item 
	 * @throws NotSupportedException if the platform does not support the specified item.
	 */
	public final void checkSupportedPanoramaItem(OrionPanorama item) throws NotSupportedException {
	}
	
	/**
	 * Checks if the platform supports the specified viewport configuration.
	 * @param vpConfig The viewport configuration to be checked.
	 * @throws NotSupportedException if the specified viewport configuration is not supported in the current platform. 
	 */
	public final void checkSupported(OrionViewportConfig vpConfig) throws NotSupportedException {
		
	}
	
	/**
	 * Checks if the platform supports the given presentation configuration for this viewport.
	 * @param pc Presentation configuration
	 * @throws NotSupportedException
	 */
	public final void checkSupported(OrionPresentationConfig pc) throws NotSupportedException {
	}
	
	/**
	 * Checks if the platform supports the specified Image Effect.
	 * @param fx Image Effect to be checked if the platform supports it.
	 * @param pc Presentation config defining the relevant image fx parameters to use, not relevant to all ImageFX modes	 
	 * @throws NotSupportedException if the specified Image Effect is not supported.
	 */
	public final void checkSupportedImageFX(OrionPresentationConfig.ImageFX fx, OrionPresentationConfig pc) throws NotSupportedException {
		
	}
	
	/**
	 * Native wrappers 
	 */
	private native void nativeBindViewportConfig(int orionContextID, int configID);
	private native void nativeReleaseViewportConfig(int orionContextID);
	private native void nativeBindPresentationConfig(int orionContextID, int configID);
	private native void nativeReleasePresentationConfig(int orionContextID);
	private native void nativeBindViewportItem(int orionContextID, int itemID);
	private native void nativeReleaseViewportItem(int orionContextID, int itemID);
	private native void nativeBindCurrentCamera(int orionContextID, int itemID);
	private native void nativeReleaseCurrentCamera(int orionContextID);

	@Override
	public void onTranslationChanged(Vec2F translation) {
		
	}
	
	@Override
	public void onTranslationStepReached(Vec2F angular) {
		
	};
	
	@Override
	public void onTranslationLimitReached(Vec2F translation) {
		
	};
		
	// JNI callbacks:
	@Override
	public void Java_onTranslationChanged(float x, float y) {
		onTranslationChanged(new Vec2F(x,y));
	}
	
	@Override
	public void Java_onTranslationStepReached(float x, float y) {
		onTranslationStepReached(new Vec2F(x,y));
	}
	
	@Override
	public void Java_onTranslationLimitReached(float x, float y) {
		onTranslationLimitReached(new Vec2F(x,y));
	}

}
