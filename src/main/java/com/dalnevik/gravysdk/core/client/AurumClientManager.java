package com.dalnevik.gravysdk.core.client;

import android.content.Context;

import com.dalnevik.gravysdk.core.api.GravyClientProperties;
import com.dalnevik.gravysdk.core.error.GravyIntegrationException;
import com.dalnevik.gravysdk.core.util.Log;

/**
 * Singleton client manager for the aurum client side apps.
 */
public final class AurumClientManager extends GravyClientManager {
    /**
     * Both managers are held statically for the life of the process; getInstance is the only place
     * that assigns them.
     */
    private static AurumClientManager aurumInstance = null;
    private static GoldClientManager goldManager = null;

    /**
     * Constructor to create an instance of the ClientManager class.
     *
     * @param context             context for the constructor to create its instance
     * @param gravyClientProperty the GravyClientProperties object to use
     */
    protected AurumClientManager(Context context, GravyClientProperties gravyClientProperty) throws IllegalArgumentException, GravyIntegrationException {
        super(context, gravyClientProperty);
    }

    @Override
    public boolean isAurumInstance() {
        return true;
    }

    /**
     * The only way to initiate the AurumClientManager singleton class object.
     *
     * @param context             context for the getInstance method to create its instance
     * @param gravyClientProperty the GravyClientProperties object; if null the persisted properties are used
     * @return AurumClientManager object instance
     * @throws IllegalStateException if the supplied context is null.
     */
    public synchronized static AurumClientManager getInstance(Context context, GravyClientProperties gravyClientProperty) throws IllegalStateException, GravyIntegrationException {
        // A null context is reported as IllegalStateException, not IllegalArgumentException, as
        // the javadoc states.
        if (context == null) {
            throw new IllegalStateException("Client Context cannot be  null");
        }

        // Only the application context is kept, so the singleton never holds a shorter-lived
        // context passed by a caller.
        Context applicationContext = context.getApplicationContext();

        if (aurumInstance == null) {
            aurumInstance = new AurumClientManager(applicationContext, gravyClientProperty);
            // Logging is set up after construction because a null property set falls back to the
            // persisted properties, read through the new instance.
            initLogs(gravyClientProperty == null ? aurumInstance.getPreferenceManager().getGravyClientProperties() : gravyClientProperty, applicationContext);

        } else {
            initLogs(gravyClientProperty == null ? aurumInstance.getPreferenceManager().getGravyClientProperties() : gravyClientProperty, applicationContext);
            // Later calls replace context and properties, persist them and rerun postInit, so the
            // last caller's settings win.
            aurumInstance.context = applicationContext;
            aurumInstance.gravyClientProperties = gravyClientProperty == null ? aurumInstance.getPreferenceManager().getGravyClientProperties() : gravyClientProperty;
            aurumInstance.getPreferenceManager().persistGravyClientProperties(aurumInstance.gravyClientProperties);
            aurumInstance.postInit();
        }

        // A failure to start the gold manager is only logged; the aurum instance is still
        // returned.
        try {
            if (SDKConstants.CLIENT_ACCESS == SDKConstants.ClientAccess.CLIENT_ACCESS_BOTH) {
                goldManager = GoldClientManager.getInstance(context, gravyClientProperty);
            }
        } catch (IllegalStateException e) {
            Log.getLog().e("GravyClientManager", "getInstance Exception: " + e, e, null);
        } catch (GravyIntegrationException e) {
            Log.getLog().e("GravyClientManager", "getInstance Exception: " + e, e, null);
        }
        Log.isSandbox = SDKConstants.IS_RELEASE_SANDBOX;
        return aurumInstance;
    }
}
