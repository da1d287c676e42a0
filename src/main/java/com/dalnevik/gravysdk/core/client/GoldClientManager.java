package com.dalnevik.gravysdk.core.client;

import android.content.Context;

import com.dalnevik.gravysdk.core.api.GravyClientProperties;
import com.dalnevik.gravysdk.core.error.GravyIntegrationException;

final public class GoldClientManager extends GravyClientManager {

	// singleton instance
	private static GoldClientManager instance = null;

	protected GoldClientManager(Context context, GravyClientProperties gravyClientProperties)
			throws IllegalArgumentException, GravyIntegrationException {
		super(context, gravyClientProperties);
	}

	/**
	 * 
	 * 
	 * @param context
	 *            context whose application context is bound to the SDK
	 * @param gravyProperties
	 *            client properties; when null the persisted ones are used
	 * @return GoldClientManager created or retrieved instance
	 * @throws GravyIntegrationException
	 *             exception if gravy integration piece of code was not done
	 *             successfully
	 */
	public synchronized static GoldClientManager getInstance(Context context, GravyClientProperties gravyProperties)
			throws IllegalStateException, GravyIntegrationException {
		if (context == null) {
			throw new IllegalStateException("Client Context cannot be  null");
		}
		// only the application context is held
		Context applicationContext = context.getApplicationContext();
		if (instance == null) {
			instance = new GoldClientManager(applicationContext, gravyProperties);
			// When gravyProperties is null, logging is set up from the persisted properties.
			initLogs(gravyProperties == null ? instance.getPreferenceManager().getGravyClientProperties()
					: gravyProperties, applicationContext);
		} else {
			// Later calls rebind the context and replace the properties, falling back to the
			// persisted ones when null, then persist them and run postInit again.
			initLogs(gravyProperties == null ? instance.getPreferenceManager().getGravyClientProperties()
					: gravyProperties, applicationContext);
			instance.context = applicationContext;
			instance.gravyClientProperties = gravyProperties == null ? instance.getPreferenceManager()
					.getGravyClientProperties() : gravyProperties;
			instance.getPreferenceManager().persistGravyClientProperties(instance.gravyClientProperties);
			instance.postInit();
		}
		return instance;
	}
	
}
