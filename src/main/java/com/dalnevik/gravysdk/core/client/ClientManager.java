package com.dalnevik.gravysdk.core.client;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.provider.Settings;

import com.dalnevik.gravysdk.core.api.ClientReceiverActionFactory;
import com.dalnevik.gravysdk.core.api.GravyClientProperties;
import com.dalnevik.gravysdk.core.client.comm.GravyResponse;
import com.dalnevik.gravysdk.core.client.comm.ParcelableState;
import com.dalnevik.gravysdk.core.config.ReportingMode;
import com.dalnevik.gravysdk.core.data.GravyUser;

/**
 * Base of the SDK's client managers: the bound application context, the client properties and the
 * helpers built on them (preferences, listeners, local database).
 */
public abstract class ClientManager {

    protected Context context;
    protected GravyClientProperties gravyClientProperties;
    protected static ClassLoader gravyClassLoader;
    static final SessionManager sessionManager = new SessionManager();
    protected GravyLocationManager locationManager;

    private PreferenceManager preferenceManager;
    private final ListenerManager listenerManager = new ListenerManager();

    protected ClientManager(Context context, GravyClientProperties gravyClientProperties) throws IllegalArgumentException {
        if (context == null) {
            throw new IllegalArgumentException("Client Context cannot be null");
        }
        this.context = context;
        this.gravyClientProperties = gravyClientProperties;
    }

    public Context getContext() {
        return context;
    }

    public GravyClientProperties getGravyClientProperties() {
        return gravyClientProperties;
    }

    /** Keeps the properties and persists them, so later instances read them back. */
    public void setGravyClientProperties(GravyClientProperties gravyClientProperties) {
        this.gravyClientProperties = gravyClientProperties;
        getPreferenceManager().persistGravyClientProperties(gravyClientProperties);
    }

    /** Aurum managers keep their own preferences and database; AurumClientManager answers true. */
    public boolean isAurumInstance() {
        return false;
    }

    public synchronized PreferenceManager getPreferenceManager() {
        if (preferenceManager == null) {
            preferenceManager = new PreferenceManager(context, this, isAurumInstance(), gravyClientProperties);
        }
        return preferenceManager;
    }

    public ServiceDispatcher getServiceDispatch() {
        return ServiceDispatcher.getInstance(this);
    }

    public synchronized GravyLocationManager getLocationManager() {
        if (locationManager == null) {
            locationManager = new GravyLocationManager(this);
        }
        return locationManager;
    }

    /** Opens a session when none is open, so the receiver actions of this request carry its id. */
    protected void checkSession() {
        if (sessionManager.getSession() == null) {
            sessionManager.startSession();
        }
    }

    /**
     * Sends the response to the client app's receivers (holding the client permission) under
     * action, or under the SDK registration action when action is null.
     */
    protected void broadcastResponse(GravyResponse response, String action) {
        ParcelableState state = new ParcelableState();
        state.setResponseObject(response);
        Intent intent = new Intent(action != null ? action
                : ClientReceiverActionFactory.getInstance(context).getReceiverAction(22));
        intent.putExtra("EXTRA_GRAVY_BROADCAST_KEY", state);
        GravyClientProperties properties = gravyClientProperties;
        context.sendBroadcast(intent, properties != null && properties.getReceiverPermission() != null
                ? properties.getReceiverPermission() : getPermission());
    }

    /**
     * Wakes GravyService at the mode's next start (start true) or end, where it switches the
     * sleep or wake mode; the time is the mode's date plus its time of day.
     */
    public void setAlarm(ReportingMode mode, boolean start) {
        long at = start ? mode.getStartDate() + mode.getStarTime() : mode.getEndDate() + mode.getEndTime();
        Intent intent = new Intent(context, GravyService.class);
        intent.putExtra("ALARM_TYPE_KEY", mode.getCurrentType());
        intent.putExtra(start ? "ALARM_START_DATE_KEY" : "ALARM_END_DATE_KEY", at);
        PendingIntent operation = PendingIntent.getService(context, mode.getCurrentType() * 2 + (start ? 0 : 1),
                intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).set(AlarmManager.RTC_WAKEUP, at, operation);
    }

    public ListenerManager getListenerManager() {
        return listenerManager;
    }

    /** The id this device registers with: the platform's Android id. */
    public String getDeviceID() {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** The permission SDK broadcasts require when the client properties name none: the app's own. */
    public String getPermission() {
        return context.getPackageName() + ".permission.GRAVY_SDK";
    }

    /** The default user stored for this kind of request (aurum or global), with its device. */
    public GravyUser getUser(boolean isAurum) {
        return BaseDBDao.getDAO(this, isAurum).getDefaultUser();
    }

    /** Binds the helpers to the current context and properties; runs after every (re)initialisation. */
    protected void postInit() {
        preferenceManager = null;
        getPreferenceManager();
        getServiceDispatch().init(this);
        checkSession();
    }

    static boolean isDebuggable(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
