/*
 * Defines the integer class IDs that Orion objects pass to their base constructor, as
 * OrionViewport does with ORION_VIEWPORT and OrionViewportConfig does with ORION_VIEWPORT_CONFIG.
 * Every value here is distinct, and a new ID must not reuse one.
 */
package fi.solnotec.orion360;

/**
 * Class ID's defining each available Orion player class type.
 */
public class OrionObjectClass {
	public static final int ORION_CONTEXT = 	65537;		/*- 0x00010001 -*/
	/**
	 * Represents OrionViewport.
	 */
	public static final int ORION_VIEWPORT = 	262145;		/*- 0x00040001 -*/
	public static final int ORION_FRAGMENT = 	67239937;	/*- 0x04020001 -**/
	/**
	 * Plain small numbers, unlike the hex-commented IDs around them; OrionViewportConfig's
	 * constructor passes this one.
	 */
	public static final int ORION_VIEWPORT_CONFIG = 	20;
	public static final int ORION_PRESENTATION_CONFIG =  21;
	public static final int ORION_IMAGE_SOURCE  = 	268435458;	/*- 0x10000002 -*/
	/**
	 * The rotater, touch and controller IDs below run consecutively from 134217729 (0x08000001) up
	 * to 134217739 (0x0800000B).
	 */
	public static final int ORION_WATCHER_DIRECTION = 33554433;
	public static final int ORION_ROTATER_SENSORFUSION =134217729;
	public static final int ORION_ROTATER_ALIGNER =		134217730;
	public static final int ORION_ROTATER_LIMITER = 	134217731;
	public static final int ORION_ROTATER_TRACE_PLAYER= 134217732;
	public static final int ORION_ROTATER_TOUCH = 		134217733;
	public static final int ORION_TOUCH_SCROLLER = 		134217734;
	public static final int ORION_TOUCH_CLICK_LISTENER= 134217735;
	public static final int ORION_TOUCH_PINCHER=		134217736;
	public static final int ORION_VIEWPORT_ITEM_CONTROLLER = 134217737;
	public static final int PIE_TEXTURE_FILTER = 		524289;		/*- 0x00080001 -*/
	public static final int CONTROLLER_FRAME_ANIMATOR = 134217739;
	public static final int ORION_CAMERA = 			536870913;	/*- 0x20000001 -*/
	public static final int ORION_PANORAMA = 		536870914;	/*- 0x20000002 -*/
	public static final int ORION_SPRITE = 			536870915;	/*- 0x20000003 -*/
	public static final int ORION_TEXT = 			536870916;	/*- 0x20000004 -*/
	public static final int ORION_HEATMAP = 		536870917;	/*- 0x20000005 -*/
	/**
	 * One below ORION_IMAGE_SOURCE (0x10000002), so both sources share the same upper bits.
	 */
	public static final int ORION_VIDEO_SOURCE = 		268435457;	/*- 0x10000001 -*/

	/**
	 * Fills the gap between ORION_VIEWPORT_ITEM_CONTROLLER (134217737) and
	 * CONTROLLER_FRAME_ANIMATOR (134217739).
	 */
	public static final int ORION_SPHERE_WAYPOINT_CONTROLLER = 134217738;
	public static final int ORION_CONTENT = 	134217758;	/*- 0x0800001E -*/
	public static final int ORION_CONTENT_GROUP = 134217759;	/*- 0x0800001F -*/
}
