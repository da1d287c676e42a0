/*
 * Stand-in for the 360° SDK class OrionContext (fi.solnotec.orion360), written from its callers:
 * the process-wide state of the renderer. It keeps the application context, the sensor fusion
 * controller and the live fragments, and opens one source per URI the fragments' contents show
 * (a video source), releasing sources no content shows any more. A paused fragment's sources are
 * paused, and resumed with it. GL work is not rebuilt: the EGL, texture and frame hooks do nothing.
 * No license is read, so there are no license parameters.
 */
package fi.solnotec.orion360;

import android.app.Activity;
import android.content.Context;

import fi.solnotec.orion360.controller.SensorFusion;
import fi.solnotec.orion360.source.OrionSource;
import fi.solnotec.orion360.source.OrionVideoSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class OrionContext {
	private static Context sContext = null;
	private static SensorFusion sSensorFusion = null;
	private static final Map<String, List<String>> sLicenseParameters = new HashMap<String, List<String>>();
	private static final List<OrionFragment> sFragments = new ArrayList<OrionFragment>();
	private static final Set<OrionFragment> sStartedFragments = new HashSet<OrionFragment>();
	private static final Set<OrionFragment> sResumedFragments = new HashSet<OrionFragment>();
	private static final Map<String, OrionSource> sSources = new LinkedHashMap<String, OrionSource>();

	private OrionContext() {
	}

	/** Keeps the application context; later calls change nothing. */
	public static synchronized void init(Context context) {
		if (sContext == null && context != null) {
			Context app = context.getApplicationContext();
			sContext = app != null ? app : context;
		}
	}

	/** The sensor fusion controller shared by all fragments (needs init first). */
	public static synchronized SensorFusion getSensorFusion() {
		if (sSensorFusion == null) {
			if (sContext == null) {
				throw new IllegalStateException("OrionContext.init() has not been called");
			}
			sSensorFusion = new SensorFusion(sContext);
		}
		return sSensorFusion;
	}

	/** The values of a license parameter; an empty list when the license has none. */
	public static synchronized List<String> getLicenseParameterValuesByKey(String key) {
		List<String> values = sLicenseParameters.get(key);
		return values != null ? new ArrayList<String>(values) : new ArrayList<String>();
	}

	/**
	 * Opens a source for each URI the live fragments' contents show and binds it to them, and
	 * releases the sources no content shows any more. Call on the main thread.
	 */
	public static void updateSources() {
		List<OrionContentBase> contents = new ArrayList<OrionContentBase>();
		List<OrionSource> released = new ArrayList<OrionSource>();
		Map<OrionContentBase, OrionSource> bindings = new HashMap<OrionContentBase, OrionSource>();
		synchronized (OrionContext.class) {
			for (OrionFragment fragment : sFragments) {
				contents.addAll(fragment.getRequiredContents());
			}
			Map<String, OrionSource> needed = new HashMap<String, OrionSource>();
			for (OrionContentBase content : contents) {
				String uri = content.getSourceURI();
				OrionSource source = null;
				if (uri != null) {
					source = needed.get(uri);
					if (source == null) {
						source = sSources.get(uri);
					}
					if (source == null && sContext != null) {
						source = new OrionVideoSource(sContext, uri);
						sSources.put(uri, source);
					}
					if (source != null) {
						needed.put(uri, source);
					}
				}
				bindings.put(content, source);
			}
			for (Iterator<Map.Entry<String, OrionSource>> it = sSources.entrySet().iterator(); it.hasNext();) {
				Map.Entry<String, OrionSource> entry = it.next();
				if (!needed.containsKey(entry.getKey())) {
					released.add(entry.getValue());
					it.remove();
				}
			}
		}
		for (Map.Entry<OrionContentBase, OrionSource> binding : bindings.entrySet()) {
			binding.getKey().bindSource(binding.getValue());
		}
		for (OrionSource source : released) {
			source.release();
		}
	}

	/**
	 * The sources the fragment's contents show now (called on the rendering thread each frame).
	 *
	 * @param previous the set the fragment had; returned when unchanged.
	 */
	public static Set<OrionSource> updateSources(OrionFragment fragment, Set<OrionSource> previous) {
		Set<OrionSource> res = new HashSet<OrionSource>();
		for (OrionContentBase content : fragment.getRequiredContents()) {
			OrionSource source = content.getSource();
			if (source != null && !source.isReleased()) {
				res.add(source);
			}
		}
		return res.equals(previous) ? previous : res;
	}

	/** Whether the fragment is resumed (and so draws). */
	public static synchronized boolean isActive(OrionFragment fragment) {
		return sResumedFragments.contains(fragment);
	}

	/** Reads the GL texture size limit; no GL context is made by this stand-in. */
	public static void updateMaxTextureSize() {
	}

	/** Per-frame work of the renderer; none without one. */
	public static void onDrawFrame() {
	}

	public static void onEGLContextCreated() {
	}

	public static void onEGLContextDestroyed(OrionFragment fragment) {
	}

	public static void onFragmentCreated(OrionFragment fragment) {
		Activity activity = fragment.getActivity();
		if (activity != null) {
			init(activity);
		}
		synchronized (OrionContext.class) {
			if (!sFragments.contains(fragment)) {
				sFragments.add(fragment);
			}
		}
	}

	public static synchronized void onFragmentStart(OrionFragment fragment) {
		sStartedFragments.add(fragment);
	}

	/** Asks the fragment's contents' states of their sources again. */
	public static void onFragmentResume(OrionFragment fragment) {
		synchronized (OrionContext.class) {
			sResumedFragments.add(fragment);
		}
		for (OrionContentBase content : fragment.getRequiredContents()) {
			content.overridePlayingState(null);
		}
	}

	/** Pauses the sources of the fragment's contents; the states the contents ask for are kept. */
	public static void onFragmentPause(OrionFragment fragment) {
		synchronized (OrionContext.class) {
			sResumedFragments.remove(fragment);
		}
		for (OrionContentBase content : fragment.getRequiredContents()) {
			if (content.getPlayingState() == OrionVideoSource.PlayingState.PLAYING) {
				content.overridePlayingState(OrionVideoSource.PlayingState.PAUSED);
			}
		}
	}

	public static synchronized void onFragmentStop(OrionFragment fragment) {
		sStartedFragments.remove(fragment);
	}

	public static synchronized void onFragmentDestroyed(OrionFragment fragment) {
		sFragments.remove(fragment);
		sStartedFragments.remove(fragment);
		sResumedFragments.remove(fragment);
	}

	/** Releases the sources no live fragment shows. */
	public static void cleanup() {
		updateSources();
	}
}
