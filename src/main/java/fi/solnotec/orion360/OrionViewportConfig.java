package fi.solnotec.orion360;

import android.graphics.RectF;

public class OrionViewportConfig extends OrionObjectBase {
	private static final int COORDINATE_TYPE_UNFIXED = 0;
	private static final int COORDINATE_TYPE_NATURAL = 1;
	private static final int COORDINATE_TYPE_LONG = 2;
	private static final int COORDINATE_TYPE_SHORT = 3;
	
	/**
	 * value is the integer commitNative passes to native, so renumbering the constants changes
	 * what native receives.
	 */
	public enum CoordinateType {
		UNFIXED(COORDINATE_TYPE_UNFIXED),
		FIXED_NATURAL(COORDINATE_TYPE_NATURAL),
		FIXED_LONG(COORDINATE_TYPE_LONG),
		FIXED_SHORT(COORDINATE_TYPE_SHORT);

		int value;
		
		CoordinateType(int value) {
			this.value = value;
		}
	}
	
	private float mZOrder;
	private RectF mViewportRect;
	private CoordinateType mCoordinateType;
	
	private final static String TAG = ("OrionViewportConfig");
	
	/**
	 * Viewport rectangle specification for full screen viewport configuration.
	 */
	public final static RectF[] VIEWPORT_CONFIG_FULL = {
		new RectF(0.0f,1.0f,1.0f,0.0f),
	};
	
	/**
	 * Viewport rectangle specifications for vertical (top,bottom) viewport configuration.
	 */
	public final static RectF[] VIEWPORT_CONFIG_SPLIT_VERTICAL = {
		new RectF(0.0f,0.5f,1.0f,0.0f),
		new RectF(0.0f,1.0f,1.0f,0.5f),
	};
	
	/**
	 * Viewport rectangle specifications for horizontal (left,right) viewport configuration.
	 */
	public final static RectF[] VIEWPORT_CONFIG_SPLIT_HORIZONTAL = {
		new RectF(0.0f,1.0f,0.5f,0.0f),
		new RectF(0.5f,1.0f,1.0f,0.0f),
	};
	
	/**
	 * Viewport rectangle specifications for 3 viewport configuration.
	 */
	public final static RectF[] VIEWPORT_CONFIG_STACKED_VERTICAL = {
		new RectF(0.0f, 2.0f, 1.0f, 1.0f),
		new RectF(0.0f, 1.0f, 1.0f, 0.0f),
		new RectF(0.0f, 0.0f, 1.0f, -1.0f),
	};
	
	public OrionViewportConfig() {
		super(OrionObjectClass.ORION_VIEWPORT_CONFIG);
		this.mZOrder = 1.0f;
		this.mViewportRect = new RectF(0,1.0f,1.0f,0);
		// FIXED_NATURAL here differs from the FIXED_LONG that
		// OrionViewport.createDefaultViewportConfig sets.
		this.mCoordinateType = CoordinateType.FIXED_NATURAL;
	}
	
	/**
	 * Viewport configuration configured with viewport rectangle specified as float RectF in 0..1 range indicating the position of viewport as 0..1 left, bottom, right, top positions representing the viewport rectangle a fraction of the screen dimension.
	 * @return viewportRect The viewport rectangle presented in the framebuffer. The RectF is specified in format [left,bottom,right,top], ranging from left(portion of the framebuffer) in 0..1 (0.0f=left edge of the framebuffer, 1.0f=right edge), bottom(portion of the framebuffer) in 0..1 (0.0f=bottom edge of the framebuffer, 1.0f=top edge of the framebuffer), right(portion of the framebuffer) in 0..1 (1.0f=right edge of the framebuffer), top(portion of the framebuffer) in 0..1 (1.0f=top edge of the frame buffer).
	 */
	public RectF getViewportRect() {
		// This is the stored instance, not a copy. Mutating it changes what the next commitNative
		// sends.
		return this.mViewportRect;
	}
	
	/**
	 * Viewport configuration configured with viewport rectangle specified as float RectF in 0..1 range indicating the position of viewport as 0..1 left, bottom, right, top positions representing the viewport rectangle a fraction of the screen dimension.
	 * @param viewportRect The viewport rectangle presented in the framebuffer. The RectF is specified in format [left,bottom,right,top], ranging from left(portion of the framebuffer) in 0..1 (0.0f=left edge of the framebuffer, 1.0f=right edge), bottom(portion of the framebuffer) in 0..1 (0.0f=bottom edge of the framebuffer, 1.0f=top edge of the framebuffer), right(portion of the framebuffer) in 0..1 (1.0f=right edge of the framebuffer), top(portion of the framebuffer) in 0..1 (1.0f=top edge of the frame buffer).
	 * @param type coordinate type used for the viewport rectangle parameters. See CoordinateType enumeration.
	 */
	public void setViewportRect(RectF viewportRect, CoordinateType type) {
		// Copied, so later changes to the caller's rect, or to the shared VIEWPORT_CONFIG arrays,
		// do not alter this config.
		this.mViewportRect = new RectF(viewportRect);
		this.mCoordinateType = type;
	}
	
	/**
	 * Sets the z order of this viewport.
	 * Z order is used to define the order in which overlapping viewports are drawn. 
	 * @param zOrder
	 */
	public void setZOrder(float zOrder) {
		// Stored only. The value reaches native at the next commitNative.
		this.mZOrder = zOrder;
	}
	
	/**
	 * Commits the changes of this viewport configuration to the native Orion360 library.
	 */
	public void commitNative() {
		// Setters only store values locally; this is the only place rect, z order and coordinate
		// type are sent to native. The three calls run between lock and unlock.
		final int id = this.getOrionObjectID();
		this.lock();		
		this.nativeSetViewportRect(id, mViewportRect.left, mViewportRect.bottom, mViewportRect.right, mViewportRect.top);
		this.nativeSetZOrder(id, mZOrder);
		this.nativeSetCoordinateType(id, mCoordinateType.value);
		this.unlock();
	}
	
	/**
	 * Native wrappers
	 */
	private native void nativeSetViewportRect(int id, float left, float bottom, float right, float top);
	private native void nativeSetZOrder(int id, float zOrder);
	private native void nativeSetCoordinateType(int id, int coordinateType);
}
