/*
 * Runs the SDK's background work as an Android service. Each start intent is routed by its extras
 * to alarm, property, push, location or batch-upload handling, to a local database task, to
 * registration, or to launching network work. Results of that work come back through
 * ServiceActionReceiver to dispatchTask and to one handler per task type. A handler unpacks the
 * ReqResParcel, puts a GravyResponse in its content map and broadcasts it to the caller's action,
 * or first stores user and device data through DataLocalProcessor, which then broadcasts instead.
 * Many of these paths reassign the shared clientManager field.
 */
package com.dalnevik.gravysdk.core.client;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcelable;
import android.util.SparseArray;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.common.api.ResultCallback;
import com.dalnevik.gravysdk.R;
import com.dalnevik.gravysdk.core.api.GravyClientProperties;
import com.dalnevik.gravysdk.core.api.GravyLocationServicesStateListener;
import com.dalnevik.gravysdk.core.client.comm.BaseRequest;
import com.dalnevik.gravysdk.core.client.comm.GravyDataRequest;
import com.dalnevik.gravysdk.core.client.comm.GravyRegisterSDKRequest;
import com.dalnevik.gravysdk.core.client.comm.GravyRequest;
import com.dalnevik.gravysdk.core.client.comm.GravyResponse;
import com.dalnevik.gravysdk.core.client.comm.ParcelableState;
import com.dalnevik.gravysdk.core.config.ReportingMode;
import com.dalnevik.gravysdk.core.data.GravyDevice;
import com.dalnevik.gravysdk.core.data.GravyUser;
import com.dalnevik.gravysdk.core.error.ErrorHandler;
import com.dalnevik.gravysdk.core.error.ErrorObject;
import com.dalnevik.gravysdk.core.error.GravyIntegrationException;
import com.dalnevik.gravysdk.core.util.Log;
import com.dalnevik.gravysdk.core.util.ServiceTimoutTimer;
import com.dalnevik.gravysdk.gold.client.GoldPartitionMananger;
import com.dalnevik.gravysdk.gold.client.comm.GravyBatchLocationRequest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements ServiceCancelBroadcaster so the ServiceTimoutTimer built in onStartCommand can call
 * sendCancelBroadcast when its countdown ends. All work shares the one service instance, so the
 * fields below carry state from one start command, bind or broadcast to the next.
 */
public final class GravyService extends Service implements ServiceTimoutTimer.ServiceCancelBroadcaster {

    /**
     * The current manager, always either the AurumClientManager or the GoldClientManager
     * singleton. onBind, both getClientManager methods, onStartCommand, the batch reply branch and
     * ServiceActionReceiver all overwrite it. Code that reads it later gets the last choice made,
     * not one fixed per request.
     */
    private GravyClientManager clientManager;
    /**
     * Cached by getGoldPartitionManager on the first successful lookup. Once set it is never
     * refreshed, even if clientManager later switches to the other kind of manager.
     */
    private GoldPartitionMananger goldPartition;
    /**
     * Created and registered at most once, on the first command with task super type 0, and
     * unregistered in onDestroy. Null means nothing has been registered yet.
     */
    private ServiceActionReceiver serviceActionReceiver;
    /**
     * One binder for the service's whole life; onBind points it at this instance before returning
     * it.
     */
    private GravyServiceBinder binder = new GravyServiceBinder();
    /**
     * Replaced on every start command that has an intent, and the old timer is cancelled first, so
     * only the newest countdown is live.
     */
    private ServiceTimoutTimer timeoutTimer;
    /**
     * Wall-clock time of the latest start command that had an intent. sendCancelBroadcast compares
     * against it, so a countdown started by an older command cannot stop the service.
     */
    private long lastStartTime = 0;
    /**
     * Guard for task type 1515. It is set in dispatchTask before handleBatchLocationResult runs
     * and cleared in that method's finally block, so dispatchTask skips a 1515 result only while
     * the flag is still set. It is volatile so the reset is seen by whichever thread delivers the
     * next result.
     */
    private volatile boolean processing = false;
    /**
     * Stays -1 until the first start command sets it to 5 * 60 * 1000 = 300000 ms.
     */
    private long timeoutMillis = -1;

    /**
     * Applies any GravyClientProperties carried in the bind intent to the manager from
     * getClientManager(), then returns the shared binder. A failure while reading the extras is
     * logged and the bind still succeeds.
     */
    @Override
    public IBinder onBind(Intent intent) {

        try {
            // A bind intent without extras skips the properties step and only links the binder.
            if (intent != null && intent.getExtras() != null) {
                Bundle extras = intent.getExtras();
                if (extras.containsKey("EXTRA_GRAVY_PROPERTIES_KEY")) {
                    GravyClientProperties properties = extras.getParcelable("EXTRA_GRAVY_PROPERTIES_KEY");
                    // The no-argument lookup picks Aurum or Gold from SDKConstants.CLIENT_ACCESS,
                    // not from anything in the intent.
                    clientManager = getClientManager();
                    clientManager.setGravyClientProperties(properties);
                }
            }
        } catch (Exception e) {
            Log.getLog().e("GravyService", "onBind  ", e, null);
        }
        // Runs on every bind, including one whose extras failed, so holders of the binder always
        // reach this instance.
        binder.setGravyService(this);
        return binder;
    }

    /**
     * Chooses the manager by the caller's flag, stores it in the shared field and returns it. If
     * getInstance throws GravyIntegrationException, the error is logged and the previous field
     * value is returned, which may be null or the other kind of manager.
     */
    public GravyClientManager getClientManager(boolean isAurum) {

        try {
            if (isAurum) {
                clientManager = AurumClientManager.getInstance(GravyService.this, null);
            } else {
                clientManager = GoldClientManager.getInstance(GravyService.this, null);
            }
        } catch (GravyIntegrationException e) {
            Log.getLog().e("GravyService", "getClientManager Exception: ", e, null);
        }
        return clientManager;
    }

    /**
     * Same as the flag version, except the flag comes from the SDKConstants.CLIENT_ACCESS setting.
     * RegistrationTask and the handlers use the flag version when the request already says which
     * kind it is.
     */
    public GravyClientManager getClientManager() {

        try {
            if (SDKConstants.CLIENT_ACCESS == SDKConstants.ClientAccess.CLIENT_ACCESS_AURUM) {
                clientManager = AurumClientManager.getInstance(GravyService.this, null);
            } else {
                clientManager = GoldClientManager.getInstance(GravyService.this, null);
            }
        } catch (GravyIntegrationException e) {
            Log.getLog().e("GravyService", "getClientManager Exception: ", e, null);
        }
        return clientManager;
    }

    /**
     * Routes one start intent by checking its extras in a fixed order: alarm type, client
     * properties, broadcast state, a location, a batch upload reply, and otherwise the task super
     * type. Only the first matching branch runs. A null intent or one without extras does nothing.
     * The method still returns START_NOT_STICKY, so Android does not recreate the service after
     * killing it unless new start intents are pending.
     */
    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {

        if (intent != null) {
            // Recorded before the timer is built so the new timer carries this exact timestamp.
            // sendCancelBroadcast later stops the service only for the timer of the latest
            // command.
            lastStartTime = System.currentTimeMillis();
            try {
                timeoutMillis = 5 * 60 * 1000;
                // Each command resets the countdown by cancelling and replacing any existing
                // timer, so the service stops 300000 ms after the last start command rather than
                // the first. Exceptions from the timer are ignored and the command is still
                // processed.
                if (timeoutTimer == null) {
                    timeoutTimer = new ServiceTimoutTimer(this, null, startId, timeoutMillis, lastStartTime);
                } else {
                    timeoutTimer.cancel();
                    timeoutTimer = new ServiceTimoutTimer(this, null, startId, timeoutMillis, lastStartTime);
                }
            } catch (Exception ignore) {
            }

            /**
             * If a registration request, this is the source of the client manager
             */
            Bundle extras = intent.getExtras();
            if (extras != null) {

                try {
                    // First choice of manager: the request inside the task data map says whether
                    // it is Aurum. Intents without that map throw here, for example on
                    // map.getComparisonMap() with a null map. The exception is swallowed and
                    // clientManager is left as it was.
                    ContentDataTypeMap map = extras.getParcelable("EXTRA_TASK_DATA_MAP_KEY");
                    BaseRequest request = map.getComparisonMap().getParcelable("EXTRA_GRAVY_REQUEST_KEY");
                    if (request.isGlobalRequestTypeAurum()) {
                        clientManager = AurumClientManager.getInstance(GravyService.this, null);
                    } else {
                        clientManager = GoldClientManager.getInstance(GravyService.this, null);
                    }
                } catch (Exception ignore) {
                }

                // Fallback that reads the INTENT_AURUM flag and defaults to Gold. Because
                // clientManager is a field, it is null only until some command sets it; after that
                // a manager chosen earlier is kept whenever the first lookup fails.
                if (clientManager == null) {
                    try {
                        if (extras.getBoolean("INTENT_AURUM", false)) {
                            clientManager = AurumClientManager.getInstance(GravyService.this, null);
                        } else {
                            clientManager = GoldClientManager.getInstance(GravyService.this, null);
                        }
                    } catch (Exception ignore) {
                    }
                }


                // ALARM_TYPE_KEY selects case 0 or case 1, and the presence of an end-date or
                // start-date key decides what happens. If both date keys are present, the end
                // branch wins because it is tested first. Other alarm types, and alarms with
                // neither date key, change nothing.
                if (intent.getExtras().containsKey("ALARM_TYPE_KEY")) {
                    boolean alarmEndTime = intent.getExtras().containsKey("ALARM_END_DATE_KEY");
                    boolean alarmStartTime = intent.getExtras().containsKey("ALARM_START_DATE_KEY");

                    switch (intent.getExtras().getInt("ALARM_TYPE_KEY")) {

                        case 0:

                            // Reads the stored reporting mode, with ReportingMode(0) as the
                            // default. At the end date it passes the mode to setAlarm with true
                            // and switches sleep mode off; at the start date it passes false and
                            // switches sleep mode on.
                            ReportingMode sleepReportingMode = clientManager.getPreferenceManager().getReportingMode(new ReportingMode(0));
                            if (alarmEndTime) {
                                clientManager.setAlarm(sleepReportingMode, true);
                                clientManager.getPreferenceManager().setSleepModeEnabled(false);
                            } else if (alarmStartTime) {
                                clientManager.setAlarm(sleepReportingMode, false);
                                clientManager.getPreferenceManager().setSleepModeEnabled(true);
                            }
                            break;
                        case 1:
                            // Same steps as case 0, using ReportingMode(1) as the default and the
                            // wake mode flag.
                            ReportingMode wakeReportingMode = clientManager.getPreferenceManager().getReportingMode(new ReportingMode(1));
                            if (alarmEndTime) {
                                clientManager.setAlarm(wakeReportingMode, true);
                                clientManager.getPreferenceManager().setWakeModeEnabled(false);
                            } else if (alarmStartTime) {
                                clientManager.setAlarm(wakeReportingMode, false);
                                clientManager.getPreferenceManager().setWakeModeEnabled(true);
                            }
                            break;
                    }
                } else if (extras.containsKey("EXTRA_GRAVY_PROPERTIES_KEY")) {
                    GravyClientProperties properties = extras.getParcelable("EXTRA_GRAVY_PROPERTIES_KEY");
                    clientManager.setGravyClientProperties(properties);
                } else if (extras.containsKey("EXTRA_GRAVY_BROADCAST_KEY")) {

                    // The whole extras bundle goes to the gold partition first. The accuracy flag
                    // inside the ParcelableState is then read separately.
                    getGoldPartitionManager().processGCMBundle(this, extras);

                    try {
                        ParcelableState state = extras.getParcelable("EXTRA_GRAVY_BROADCAST_KEY");
                        Bundle goldData = state.getIntentBundle();

                        LogTrack.getInstance(this).addToTrack("GravyService", "onStart - GRAVY_BROADCAST_KEY", false);
                        // Only a state whose intent bundle carries EXTRA_IS_ENABLE_ACCURACY leads
                        // to processAccuracyNeeded. If reading the flag fails, the failure is
                        // logged and processAccuracyNeeded still runs with false.
                        if (goldData.containsKey("EXTRA_IS_ENABLE_ACCURACY")) {
                            boolean enable = false;
                            try {

                                enable = goldData.getBoolean("EXTRA_IS_ENABLE_ACCURACY", false);

                                LogTrack.getInstance(this).addToTrack("GravyService", "onStart - IS_ENABLE_ACCURACY_KEY", enable);
                                Log.getLog().d("GravyService", "GRAVY_ACCURACY_NEEDED_KEY  ParcelableState " + state);
                            } catch (Exception ex) {
                                Log.getLog().e("GravyService", "GRAVY_ACCURACY_NEEDED_KEY  Exception ", ex);
                            }
                            getGoldPartitionManager().processAccuracyNeeded(enable);
                        }
                    } catch (Exception e) {

                        LogTrack.getInstance(this).addToTrack("GravyService", "onStart - IS_ENABLE_ACCURACY_KEY e ", true);
                        Log.getLog().e("GravyService", "GRAVY_ACCURACY_NEEDED_KEY  Exception ", e);
                    }
                } else if (extras.containsKey("GRAVY_LOCATION_KEY")) {
                    try {
                        try {
                            Log.getLog().i("GravyService", "onReceive location  " + extras.get("GRAVY_LOCATION_KEY"), null);
                            GoldClientManager goldManager = GoldClientManager.getInstance(this, null);
                            goldManager.getLocationManager().onLocationChanged((Location) extras.get("GRAVY_LOCATION_KEY"));
                        } catch (Exception e) {
                            Log.getLog().e("GravyService", "GRAVY_LOCATION_KEY  Exception ", e);
                        }
                    } catch (Throwable ignore) {
                    }
                } else if (extras.containsKey("EXTRA_GRAVY_BROADCAST_KEY31")) {  //AURUM BATCH REQUEST OBJECTS
                    try {
                        try {
                            ParcelableState state = extras.getParcelable("EXTRA_GRAVY_BROADCAST_KEY31");
                            GravyResponse response = (GravyResponse) state.getResponseObject();
                            GravyBatchLocationRequest gravyRequest = (GravyBatchLocationRequest) response.getOriginalRequest();
                            SparseArray locationSparseArray = gravyRequest.getLocationIdsToUpdate();
                            clientManager = AurumClientManager.getInstance(GravyService.this, null);
                            BatchLocationManager batchManager = BatchLocationManager.getInstance((AurumClientManager) clientManager);
                            if (response.getResponseCode() == 200) {
                                // Archive batches need only the id list. Location batches also
                                // need the sent records rebuilt with their local ids.
                                if (gravyRequest.isArchive()) {
                                    batchManager.updateArchiveBatch(true, locationSparseArray);
                                } else {
                                    String jsonRequestBody = gravyRequest.getRequestBodyJson();
                                    JSONObject jsonObject = new JSONObject(jsonRequestBody);
                                    JSONArray day1Array = jsonObject.getJSONArray("locationRecordsDay1");
                                    JSONArray day2Array = jsonObject.getJSONArray("locationRecordsDay2");
                                    JSONArray overallArray = new JSONArray();
                                    // index runs across both arrays, so local ids are matched by
                                    // position. With 2 records for day 1 and 3 for day 2, the
                                    // day-1 records get the values at sparse-array keys 0 and 1,
                                    // and the day-2 records get keys 2, 3 and 4. SparseArray.get
                                    // returns null for a key that is absent.
                                    int index = 0;
                                    for (int i = 0; i < day1Array.length(); i++) {
                                        JSONObject obj = (JSONObject) day1Array.get(i);
                                        obj.put("_id", locationSparseArray.get(index));
                                        overallArray.put(obj);
                                        index++;
                                    }
                                    for (int i = 0; i < day2Array.length(); i++) {
                                        JSONObject obj = (JSONObject) day2Array.get(i);
                                        obj.put("_id", locationSparseArray.get(index));
                                        overallArray.put(obj);
                                        index++;
                                    }
                                    // The success call passes null as the hash. Elements are not
                                    // caught one by one on this path, so a bad record sends
                                    // control to the outer catch and updateLocationBatch is never
                                    // called.
                                    batchManager.updateLocationBatch(true, locationSparseArray, overallArray, null);
                                }
                            } else {
                                if (gravyRequest.isArchive()) {
                                    batchManager.updateArchiveBatch(false, locationSparseArray);
                                } else {
                                    String jsonRequestBody = gravyRequest.getRequestBodyJson();
                                    JSONObject jsonObject = new JSONObject(jsonRequestBody);
                                    JSONArray day1Array = jsonObject.getJSONArray("locationRecordsDay1");
                                    JSONArray day2Array = jsonObject.getJSONArray("locationRecordsDay2");
                                    JSONArray overallArray = new JSONArray();
                                    int index = 0;
                                    // On the failure path each element is wrapped, so a bad one is
                                    // logged and skipped. Because index++ comes after put, a
                                    // skipped element does not use up a key, and the next element
                                    // takes it.
                                    for (int i = 0; i < day1Array.length(); i++) {
                                        try {
                                            JSONObject obj = (JSONObject) day1Array.get(i);
                                            obj.put("_id", locationSparseArray.get(index));
                                            overallArray.put(obj);
                                            index++;
                                        } catch (Exception e) {
                                            Log.getLog().e("GravyService", "GRAVY_BATCH_LOCATION  Exception ", e);
                                        }
                                    }
                                    for (int i = 0; i < day2Array.length(); i++) {
                                        try {
                                            JSONObject obj = (JSONObject) day2Array.get(i);
                                            obj.put("_id", locationSparseArray.get(index));
                                            overallArray.put(obj);
                                            index++;
                                        } catch (Exception e) {
                                            Log.getLog().e("GravyService", "GRAVY_BATCH_LOCATION  Exception ", e);
                                        }
                                    }
                                    // The failure call passes the request's hash string, where the
                                    // success call passes null.
                                    batchManager.updateLocationBatch(false, locationSparseArray, overallArray, gravyRequest.getHashString());

                                }
                            }
                        } catch (Exception e) {
                            Log.getLog().e("GravyService", "GRAVY_BATCH_LOCATION  Exception ", e);
                        }
                    } catch (Throwable ignore) {
                    }
                } else {
                    // Default route. getInt returns 0 when EXTRA_TASK_SUPER_TYPE_KEY is missing,
                    // so an intent with none of the keys above runs case 0. Super type 5, values
                    // above 7 and negative values do nothing.
                    try {
                        switch (extras.getInt("EXTRA_TASK_SUPER_TYPE_KEY")) {
                            case 0:

                                // Case 0 launches network work. The action from
                                // GReceiverActionFactory type 15 is handed to the launched work
                                // and is also the action ServiceActionReceiver filters on. The
                                // receiver is registered only the first time, with the SDK service
                                // permission, so only broadcasters holding that permission reach
                                // it.
                                GReceiverActionFactory receiverFactory = GReceiverActionFactory.getInstance(this, clientManager.isAurumInstance());
                                String action = receiverFactory.getReceiverAction(15, false);
                                if (serviceActionReceiver == null) {
                                    serviceActionReceiver = new ServiceActionReceiver();
                                    IntentFilter filter = new IntentFilter();
                                    filter.addAction(action);
                                    registerReceiver(serviceActionReceiver, filter, "com.dalnevik.gravysdk." + getPackageName() + ".SERVICE_PERMISSION", null);
                                }

                                // Request types are split three ways: the gold partition's
                                // launchIntents takes 1500, 1502, 1515 and 1516; launchTask on a
                                // MainServiceThread takes 1501, 1517, 1518 and 1519; push
                                // registration takes 1503. Any other type only gets the receiver
                                // registered.
                                int requestType = extras.getInt("EXTRA_TASK_TYPE_KEY");
                                switch (requestType) {
                                    case 1500:
                                    case 1502:
                                        getGoldPartitionManager().launchIntents(this, extras, requestType, null, false, action);
                                        break;
                                    case 1501:
                                    case 1517:
                                    case 1518:
                                    case 1519:
                                        launchTask(extras, requestType, null, false, action);
                                        break;
                                    case 1503:
                                        getGoldPartitionManager().registerGoogleCloudMessage(this, extras);
                                        break;
                                    case 1515:
                                        getGoldPartitionManager().launchIntents(this, extras, requestType, null, false, action);
                                        break;
                                    case 1516:
                                        getGoldPartitionManager().launchIntents(this, extras, requestType, null, false, action);
                                        break;
                                }
                                break;
                            case 1:
                                // Local database task
                                int dbTaskType = extras.getInt("EXTRA_TASK_TYPE_KEY");
                                int dbTaskSubType = extras.getInt("EXTRA_TASK_SUB_TYPE_KEY");
                                // The database work runs on its own DataLocalThread, off the
                                // thread that calls onStartCommand, so this command returns at
                                // once.
                                new DataLocalThread(dbTaskType, dbTaskSubType, extras).start();
                                break;
                            case 2:
                                getGoldPartitionManager().processGCMIntent(this, intent);
                                break;
                            case 3:
                                //Displaying Device Notification
                                getGoldPartitionManager().processNotificaitionService(this, intent);
                                break;
                            case 4:
                                getGoldPartitionManager().deleteGCM(this);
                                break;
                            case 6:
                                //Registration Service Task
                                GravyUser user = extras.getParcelable("REG_TASK_GRAVY_USER");
                                GravyDevice device = extras.getParcelable("REG_TASK_GRAVY_DEVICE");

                                // A device sent with the user is attached as the user's temporary
                                // device list; this needs REG_TASK_GRAVY_USER to be present.
                                if (device != null) {
                                    user.setDevicesTemp(new Parcelable[]{device});
                                }
                                BaseRequest request = extras.getParcelable("REG_TASK_REQUEST");
                                boolean isAurumClient = extras.getBoolean("REG_TASK_IS_AURUM");
                                boolean isEdit = extras.getBoolean("REG_TASK_IS_EDIT");

                                // The task does not keep the clientManager argument; it takes the
                                // Aurum or Gold singleton from isAurumClient. isEdit chooses the
                                // update operation over registration.
                                RegistrationTask registrationAsyncTask = new RegistrationTask(clientManager, user, isAurumClient, request, isEdit);
                                registrationAsyncTask.execute();
                                break;
                            case 7:
                                // Case 7 switches the shared clientManager by REG_TASK_IS_AURUM.
                                // byUserAction depends only on whether the key is present; the
                                // key's boolean value then goes to LocationEnableTask as the
                                // enable flag.
                                boolean byUserAction = extras.containsKey("LOCATION_REQUEST_BYUSER");
                                boolean isAurum = extras.getBoolean("REG_TASK_IS_AURUM", false);
                                if (isAurum) {
                                    clientManager = AurumClientManager.getInstance(GravyService.this, null);
                                } else {
                                    clientManager = GoldClientManager.getInstance(GravyService.this, null);
                                }

                                if (byUserAction) {
                                    GravyLocationServicesStateListener listener = null;
                                    try {
                                        // A missing or mistyped listener is logged, and the task
                                        // runs with a null listener, so the status result is not
                                        // reported to anyone.
                                        listener = (GravyLocationServicesStateListener) clientManager.getListenerManager().getListenerWrapper(extras.getString("LOCATION_REQUEST_LISTENER_ID")).getListener();
                                    } catch (Exception e) {
                                        Log.getLog().e("GravyService", "GravyLocationServicesStateListener ", e, null);
                                    }
                                    try {
                                        String tag = extras.getString("LOCATION_REQUEST_TAG");
                                        // The task starts only after clientManager has been set
                                        // just above, because enableLocation reads the field when
                                        // it runs.
                                        LocationEnableTask locTask = new LocationEnableTask(extras.getBoolean("LOCATION_REQUEST_BYUSER"), listener, tag);
                                        locTask.execute();
                                    } catch (Exception e) {
                                        Log.getLog().e("GravyService", "LocationEnableDisableServiceTask ", e, null);
                                    }
                                } else {
                                    try {
                                        // Without a user action, the location setting is applied
                                        // directly from LOCATION_REQUEST_DEFAULT, which defaults
                                        // to false.
                                        clientManager.getLocationManager().enableLocationFromService(extras.getBoolean("LOCATION_REQUEST_DEFAULT"));
                                    } catch (Exception e) {
                                        Log.getLog().e("GravyService", "SUPER_TYPE_LOCATION_ASYNC: ", e, null);
                                    }
                                }
                                break;
                        }
                    } catch (Exception e) {
                        Log.getLog().e("GravyService", "onStartCommand Exception: ", e, null);
                    }
                }
            }
        }
        return START_NOT_STICKY;
    }

    /**
     * Lazily fetches and caches the gold partition from the current clientManager. When
     * clientManager is null or the lookup throws, the error is logged and null is returned. The
     * next call tries again because the cache is still empty.
     */
    private GoldPartitionMananger getGoldPartitionManager() {
        if (goldPartition == null) {
            try {
                goldPartition = clientManager.getGoldPartition();
            } catch (Exception ex) {
                Log.getLog().e("GravyService", "getGoldPartitionMananger  ", ex, null);
            }
        }
        return goldPartition;
    }

    /**
     * Starts a MainServiceThread either from a whole intent or from the extras plus a request
     * type. onStartCommand only uses the extras form, with isIntent false and a null intent.
     */
    private void launchTask(Bundle extras, int requestType, Intent intent, boolean isIntent, String action) {
        if (isIntent) {
            new MainServiceThread(this, intent, isIntent, action).start();
        } else {
            new MainServiceThread(this, extras, requestType, action).start();
        }
    }

    /**
     * Called back by ServiceTimoutTimer. The service stops only when timeStamp equals
     * lastStartTime. An older timestamp means a newer start command has reset the countdown, so
     * that call is ignored. msg and requestType are not used.
     */
    @Override
    public void sendCancelBroadcast(String msg, int requestType, long timeStamp) {
        if (lastStartTime == timeStamp) {
            stopSelf();
        }
    }

    /**
     * Finishes a registration by storing the user. It puts the user and a 200 OK GravyResponse
     * into the task data map, then runs DataLocalProcessor synchronously as task 1600, subtype 1,
     * for the Aurum manager. That processor inserts the user with its temporary devices and
     * broadcasts the outcome to the caller's receiver action, so nothing is broadcast here.
     */
    private void sendUserRegistrationResult(final ReqResParcel reqResParcel, GravyUser gravyUser) {
        Bundle mBundle = new Bundle();
        reqResParcel.getKeyValueData().getContentValueMap().putParcelable("DB_USER_EXTRA_KEY", gravyUser);
        mBundle.putInt("EXTRA_TASK_TYPE_KEY", 1600);
        mBundle.putInt("EXTRA_TASK_SUB_TYPE_KEY", 1);
        mBundle.putString("EXTRA_UI_BROADCAST_RECEIVER_KEY", reqResParcel.getBroadcastReceiverAction());
        // The response wraps the request stored in the comparison map, so the receiver can match
        // it to its own call.
        GravyResponse response = new GravyResponse((GravyRequest) reqResParcel.getKeyValueData().getComparisonMap().getParcelable("EXTRA_GRAVY_REQUEST_KEY"), 200, "OK");
        reqResParcel.getKeyValueData().getContentValueMap().putParcelable("EXTRA_GRAVY_RESPONSE_KEY", response);
        mBundle.putParcelable("EXTRA_TASK_DATA_MAP_KEY", reqResParcel.getKeyValueData());
        mBundle.putInt("EXTRA_TASK_SUPER_TYPE_KEY", 1);
        DataLocalProcessor dbProcessor = new DataLocalProcessor(1600, 1, mBundle, true);
        dbProcessor.process();
    }

    /**
     * Routes a returned network result to its handler by task type and ignores unknown types. It
     * is synchronized, so results are handled one at a time on this instance. The handlers run on
     * the delivering thread, which for ServiceActionReceiver, registered without a Handler, is the
     * main thread.
     */
    private synchronized void dispatchTask(int taskType, Bundle extras) {

        System.gc();
        switch (taskType) {
            case 1500:
                handleSendLocationResult(taskType, extras);
                break;
            case 1501:
                handleRegisterUserResult(taskType, extras);
                break;
            case 1502:
                handleRegisterPushResult(taskType, extras);
                break;
            case 1504:
            case 1505:
            case 1506:
            case 1507:
            case 1508:
                handleContentChannelsResult(taskType, extras);
                break;
            case 1509:
                handlePopularResult(taskType, extras);
                break;
            case 1510:
                handleMoodsResult(taskType, extras);
                break;
            case 1511:
            case 1513:
            case 1514:
                handleContentEventsResult(taskType, extras);
                break;
            case 1512:
                handleChannelDetailResult(taskType, extras);
                break;
            case 1515:
                // only one batch result is handled at a time
                if (!processing) {
                    processing = true;
                    handleBatchLocationResult(taskType, extras);
                }
                break;
            case 1516:
                handleUpdateDeviceResult(taskType, extras);
                break;
            case 1517:
                handleGetUserResult(taskType, extras);
                break;
            case 1518:
                handleCreateDeviceResult(taskType, extras);
                break;
            case 1519:
                handleRegisterDeviceResult(taskType, extras);
                break;
        }
    }

    /**
     * Turns a registration reply into a stored user. On success the user and devices are written
     * through DataLocalProcessor, which broadcasts to the caller itself, and the method returns
     * early. Every other path builds an error or -1 response in mBundle and broadcasts it at the
     * end. The 700 path follows an error from assignResponseBundles; the 701 path follows an
     * exception while parsing a reply that did arrive.
     */
    private void handleRegisterUserResult(int requestType, Bundle extras) {
        Bundle content = new Bundle();
        Bundle data = new Bundle();
        Bundle errorBundle = new Bundle();
        Bundle comparedBundle = new Bundle();

        try {
            Bundle mBundle = new Bundle();

            // The parcel travels in the result bundle under EXTRA_REQUEST_OBJ_KEY. If it is
            // missing, the method ends with no broadcast at all.
            ReqResParcel reqResParcel = extras.getParcelable("EXTRA_REQUEST_OBJ_KEY");

            if (reqResParcel != null) {
                boolean isError = assignResponseBundles(reqResParcel, content, data, errorBundle, null, comparedBundle);

                if (!isError) {
                    putComparisonBundle(mBundle, comparedBundle);
                    // An empty return map means there is nothing to parse. sendEmptyReturnResult
                    // broadcasts the failure and this method stops.
                    if ((data == null ? 0 : data.size()) == 0) {
                        sendEmptyReturnResult(this, 1501, reqResParcel, errorBundle, mBundle);
                        return;
                    }

                    // Any error already reported with the reply is passed on under the background
                    // key, even on success.
                    putPriorityError(mBundle, errorBundle, "EXTRA_ERROR_BACKGROUND_KEY");

                    try {
                        // assignResponseBundles sets this flag only when the request asked for raw
                        // data and non-empty raw text came back.
                        boolean rawData = data.getBoolean("EXTRA_GRAVY_RESPONSE_RAW_DATA_KEY", false);

                        GravyRequest request = (GravyRequest) reqResParcel.getKeyValueData().getComparisonMap().getParcelable("EXTRA_GRAVY_REQUEST_KEY");
                        boolean isAurumInstance = request.isGlobalRequestTypeAurum();
                        // Aurum replies are parsed from the raw response text. Gold replies are
                        // parsed from the user string in the return map.
                        if (isAurumInstance) {
                            if (rawData) {
                                GravyUser user = new GravyUser(reqResParcel.getKeyValueData().getResponseRawData(), isAurumInstance);
                                boolean isEdit = comparedBundle.getBoolean("REG_TASK_IS_EDIT", false);

                                GravyDevice[] devices = user.getGravyDevices();
                                // For an edit, the devices in the reply are replaced by the one
                                // stored locally for this user's Gravy identifier, so the local
                                // device record is the one kept.
                                if (isEdit) {
                                    BaseDBDao dao = BaseDBDao.getDAO(AurumClientManager.getInstance(this, null), true);
                                    devices = new GravyDevice[]{dao.getGravyDeviceForGravyUser(user.getGravyUserIdentifier())};
                                    user.setDevicesTemp(devices);
                                }

                                // The advertisers id of the first device, when present, is saved
                                // in the Aurum preferences before the user is stored.
                                if (devices != null) {
                                    if (devices.length > 0) {
                                        String advertisingId = devices[0].getAdvertisersId();
                                        if (advertisingId != null) {
                                            AurumClientManager manager = AurumClientManager.getInstance(this, null);
                                            manager.getPreferenceManager().setAurumAdvertisersId(advertisingId);
                                        }
                                    }
                                }

                                Intent localDBServiceIntent = new Intent(this, GravyService.class);
                                Bundle extrasBundle = new Bundle();
                                reqResParcel.getKeyValueData().getContentValueMap().putParcelable("DB_USER_EXTRA_KEY", user);
                                reqResParcel.getKeyValueData().getContentValueMap().putParcelableArray("DB_DEVICE_EXTRA_KEY", devices);
                                extrasBundle.putInt("EXTRA_TASK_TYPE_KEY", 1600);
                                extrasBundle.putInt("EXTRA_TASK_SUB_TYPE_KEY", 5);
                                extrasBundle.putString("EXTRA_UI_BROADCAST_RECEIVER_KEY", reqResParcel.getBroadcastReceiverAction());
                                GravyResponse response = new GravyResponse((GravyRequest) reqResParcel.getKeyValueData().getComparisonMap().getParcelable("EXTRA_GRAVY_REQUEST_KEY"), 200, "OK");
                                reqResParcel.getKeyValueData().getContentValueMap().putParcelable("EXTRA_GRAVY_RESPONSE_KEY", response);
                                extrasBundle.putParcelable("EXTRA_TASK_DATA_MAP_KEY", reqResParcel.getKeyValueData());
                                extrasBundle.putInt("EXTRA_TASK_SUPER_TYPE_KEY", 1);
                                // Subtype 5 inserts the user with its devices and broadcasts to
                                // the receiver action put in extrasBundle above. The early return
                                // skips the broadcast at the end of this method.
                                DataLocalProcessor dbProcessor = new DataLocalProcessor(1600, 5, extrasBundle, isAurumInstance);
                                dbProcessor.process();
                                return;
                            } else {
                                // An Aurum reply without raw data is reported as a -1 response
                                // with status 3, without an error object.
                                GravyResponse response = new GravyResponse((GravyRequest) reqResParcel.getKeyValueData().getComparisonMap().getParcelable("EXTRA_GRAVY_REQUEST_KEY"), -1, "Error: No user object in response");
                                reqResParcel.getKeyValueData().getContentValueMap().putParcelable("EXTRA_GRAVY_RESPONSE_KEY", response);
                                mBundle.putParcelable("EXTRA_TASK_DATA_MAP_KEY", reqResParcel.getKeyValueData());
                                mBundle.putInt("EXTRA_TASK_KEY", 1501);
                                mBundle.putString("EXTRA_RESPONSE_CODE_KEY", "-1");
                                mBundle.putInt("EXTRA_NETWORK_STATUS_INT_KEY", 3);
                            }
                        } else {
                            try {
                                String userData = data.getString("user");
                                GravyUser user = new GravyUser(userData, isAurumInstance);

                                GravyDevice[] devices = (GravyDevice[]) user.getGravyDevices();
                                Intent localDBServiceIntent = new Intent(this, GravyService.class);
                                Bundle extrasBundle = new Bundle();
                                reqResParcel.getKeyValueData().getContentValueMap().putParcelable("DB_USER_EXTRA_KEY", user);
                                reqResParcel.getKeyValueData().getContentValueMap().putParcelableArray("DB_DEVICE_EXTRA_KEY", devices);
                                extrasBundle.putInt("EXTRA_TASK_TYPE_KEY", 1600);
                                extrasBundle.putInt("EXTRA_TASK_SUB_TYPE_KEY", 1);
                                extrasBundle.putString("EXTRA_UI_BROADCAST_RECEIVER_KEY", reqResParcel.getBroadcastReceiverAction());
                                GravyResponse response = new GravyResponse((GravyRequest) reqResParcel.getKeyValueData().getComparisonMap().getParcelable("EXTRA_GRAVY_REQUEST_KEY"), 200, "OK");
                                reqResParcel.getKeyValueData().getContentValueMap().putParcelable("EXTRA_GRAVY_RESPONSE_KEY", response);
                                extrasBundle.putParcelable("EXTRA_TASK_DATA_MAP_KEY", reqResParcel.getKeyValueData());
                                extrasBundle.putInt("EXTRA_TASK_SUPER_TYPE_KEY", 1);
                                // The Gold path stores with subtype 1 and the manager flag false,
                                // then returns early, as the Aurum path does.
                                DataLocalProcessor dbProcessor = new DataLocalProcessor(1600, 1, extrasBundle, isAurumInstance);
                                dbProcessor.process();
                                return;
                            } catch (Exception ex) {
                                Log.getLog().e("GravyService", "gravyRegisterUserResult  ", ex, null);
                                GravyResponse response = new GravyResponse((GravyRequest) reqResParcel.getKeyValueData().getComparisonMap().getParcelable("EXTRA_GRAVY_REQUEST_KEY"), -1, "Error: No user object in response");
                                reqResParcel.getKeyValueData().getContentValueMap().putParcelable("EXTRA_GRAVY_RESPONSE_KEY", response);
                                mBundle.putParcelable("EXTRA_TASK_DATA_MAP_KEY", reqResParcel.getKeyValueData());
                                mBundle.putInt("EXTRA_TASK_KEY", 1501);
                                mBundle.putString("EXTRA_RESPONSE_CODE_KEY", "-1");
                                mBundle.putInt("EXTRA_NETWORK_STATUS_INT_KEY", 3);
                            }
                        }
                    } catch (Exception ex) {
                        Log.getLog().e("GravyService", "gravyRegisterUserResult  ", ex, null);
                        // putErrorObject appends the 701 object to errorBundle and recomputes
                        // which error goes under the foreground key.
                        ErrorObject errObj = new ErrorObject();
                        errObj.assignValueToErrorObject(701,
                                "Response Failure",
                                null,
                                1,
                                1501);
                        putErrorObject(mBundle, errorBundle, "EXTRA_ERROR_FOREGROUND_KEY", errObj);
                        // The response code becomes the app's error_message string, not a number,
                        // on every error path.
                        mBundle.putString("EXTRA_RESPONSE_CODE_KEY", getString(R.string.error_message));
                        mBundle.putInt("EXTRA_TASK_KEY", 1501);
                        mBundle.putInt("EXTRA_NETWORK_STATUS_INT_KEY", 2);

                        GravyResponse response = new GravyResponse((GravyRequest) reqResParcel.getKeyValueData().getComparisonMap().getParcelable("EXTRA_GRAVY_REQUEST_KEY"), 701, "Response Failure");
                        response.setForegroundErrorObj(errObj);
                        reqResParcel.getKeyValueData().getContentValueMap().putParcelable("EXTRA_GRAVY_RESPONSE_KEY", response);
                        mBundle.putParcelable("EXTRA_TASK_DATA_MAP_KEY", reqResParcel.getKeyValueData());
                    }
                } else {
                    // Reached when assignResponseBundles reports an error; the same response
                    // fields are filled with code 700.
                    ErrorObject errObj = new ErrorObject();
                    errObj.assignValueToErrorObject(700,
                            "Response Failure",
                            null,
                            1,
                            1501);
                    putErrorObject(mBundle, errorBundle, "EXTRA_ERROR_FOREGROUND_KEY", errObj);
                    mBundle.putString("EXTRA_RESPONSE_CODE_KEY", getString(R.string.error_message));
                    mBundle.putInt("EXTRA_TASK_KEY", 1501);
                    mBundle.putInt("EXTRA_NETWORK_STATUS_INT_KEY", 2);

                    GravyResponse response = new GravyResponse((GravyRequest) reqResParcel.getKeyValueData().getComparisonMap().getParcelable("EXTRA_GRAVY_REQUEST_KEY"), 700, "Response Failure");
                    response.setForegroundErrorObj(errObj);
                    reqResParcel.getKeyValueData().getContentValueMap().putParcelable("EXTRA_GRAVY_RESPONSE_KEY", response);
                    mBundle.putParcelable("EXTRA_TASK_DATA_MAP_KEY", reqResParcel.getKeyValueData());
                }

                // Reached by every path that did not return early, including the error paths.
                broadCastIntentAction(reqResParcel.getBroadcastReceiverAction(), mBundle);


            }
        } catch (Exception ex) {
            Log.getLog().e("GravyService", "gravyRegisterUserResult  ", ex, null);
        }
    }

    /**
     * Handles an Aurum device update reply. The device parsed from the raw text is stored as task
     * 1601, subtype 5, through DataLocalProcessor, which broadcasts its result. The success path
     * has no return, so the caller's action also receives the bundle at the end, holding only the
     * comparison bundle and any background error. Other outcomes are broadcast from here with -1,
     * 700 or 701.
     */
    private void handleUpdateDeviceResult(int requestType, Bundle extras) {
        Bundle content = new Bundle();
        Bundle data = new Bundle();
        Bundle errorBundle = new Bundle();
        Bundle comparedBundle = new Bundle();

        try {
            Bundle mBundle = new Bundle();
            ReqResParcel reqResParcel = extras.getParcelable("EXTRA_REQUEST_OBJ_KEY");
            if (reqResParcel != null) {
                boolean isError = assignResponseBundles(reqResParcel, content, data, errorBundle, null, comparedBundle);
                if (!isError) {
                    putComparisonBundle(mBundle, comparedBundle);
                    // Empty replies are reported with task key 1516.
                    if ((data == null ? 0 : data.size()) == 0) {
                        sendEmptyReturnResult(this, 1516, reqResParcel, errorBundle, mBundle);
                        return;
                    }
                    putPriorityError(mBundle, errorBundle, "EXTRA_ERROR_BACKGROUND_KEY");

                    try {
                        boolean rawData = data.getBoolean("EXTRA_GRAVY_RESPONSE_RAW_DATA_KEY", false);
                        if (rawData) {
                            // Parsed from the raw text, so this path needs the raw-data flag that
                            // assignResponseBundles sets.
                            GravyDevice device = new GravyDevice(new JSONObject(reqResParcel.getKeyValueData().getResponseRawData()), true);

                            // The advertisers id from the reply, when present, replaces the stored
                            // Aurum one before the device is saved.
                            String advertisingId = device.getAdvertisersId();
                            if (advertisingId != null) {
                                AurumClientManager manager = AurumClientManager.getInstance(this, null);
                                manager.getPreferenceManager().setAurumAdvertisersId(advertisingId);
                            }

                            Bundle extrasBundle = new Bundle();
                            reqResParcel.getKeyValueData().getContentValueMap().putParcelable("DB_DEVICE_EXTRA_KEY", device);
                            extrasBundle.putInt("EXTRA_TASK_TYPE_KEY", 1601);
                            extrasBundle.putInt("EXTRA_TASK_SUB_TYPE_KEY", 5);
                            extrasBundle.putString("EXTRA_UI_BROADCAST_RECEIVER_KEY", reqResParcel.getBroadcastReceiverAction());
                            GravyResponse response = new GravyResponse((GravyRequest) reqResParcel.getKeyValueData().getComparisonMap().getParcelable("EXTRA_GRAVY_REQUEST_KEY"), 200, "OK");
                            reqResParcel.getKeyValueData().getContentValueMap().putParcelable("EXTRA_GRAVY_RESPONSE_KEY", response);
                            extrasBundle.putParcelable("EXTRA_TASK_DATA_MAP_KEY", reqResParcel.getKeyValueData());
                            extrasBundle.putInt("EXTRA_TASK_SUPER_TYPE_KEY", 1);
                            DataLocalProcessor dbProcessor = new DataLocalProcessor(1601, 5, extrasBundle, true);
                            dbProcessor.process();
                        } else {
                            // Without raw data the update is reported as a -1 response with status
                            // 3.
                            GravyResponse response = new GravyResponse((GravyRequest) reqResParcel.getKeyValueData().getComparisonMap().getParcelable("EXTRA_GRAVY_REQUEST_KEY"), -1, "Error: No user object in response");
                            reqResParcel.getKeyValueData().getContentValueMap().putParcelable("EXTRA_GRAVY_RESPONSE_KEY", response);
                            mBundle.putParcelable("EXTRA_TASK_DATA_MAP_KEY", reqResParcel.getKeyValueData());
                            mBundle.putInt("EXTRA_TASK_KEY", 1516);
                            mBundle.putString("EXTRA_RESPONSE_CODE_KEY", "-1");
                            mBundle.putInt("EXTRA_NETWORK_STATUS_INT_KEY", 3);
                        }
                    } catch (Exception ex) {
                        Log.getLog().e("GravyService", "gravyAurumUpdateDeviceResult  ", ex, null);
                        ErrorObject errObj = new ErrorObject();
                        errObj.assignValueToErrorObject(701,
                                "Response Failure",
                                null,
                                1,
                                1516);
                        putErrorObject(mBundle, errorBundle, "EXTRA_ERROR_FOREGROUND_KEY", errObj);
                        mBundle.putString("EXTRA_RESPONSE_CODE_KEY", getString(R.string.error_message));
                        mBundle.putInt("EXTRA_TASK_KEY", 1516);
                        mBundle.putInt("EXTRA_NETWORK_STATUS_INT_KEY", 2);

                        GravyResponse response = new GravyResponse((GravyRequest) reqResParcel.getKeyValueData().getComparisonMap().getParcelable("EXTRA_GRAVY_REQUEST_KEY"), 701, "Response Failure");
                        response.setForegroundErrorObj(errObj);
                        reqResParcel.getKeyValueData().getContentValueMap().putParcelable("EXTRA_GRAVY_RESPONSE_KEY", response);
                        mBundle.putParcelable("EXTRA_TASK_DATA_MAP_KEY", reqResParcel.getKeyValueData());
                    }
                } else {
                    ErrorObject errObj = new ErrorObject();
                    errObj.assignValueToErrorObject(700,
                            "Response Failure",
                            null,
                            1,
                            1516);
                    putErrorObject(mBundle, errorBundle, "EXTRA_ERROR_FOREGROUND_KEY", errObj);
                    mBundle.putString("EXTRA_RESPONSE_CODE_KEY", getString(R.string.error_message));
                    mBundle.putInt("EXTRA_TASK_KEY", 1516);
                    mBundle.putInt("EXTRA_NETWORK_STATUS_INT_KEY", 2);

                    GravyResponse response = new GravyResponse((GravyRequest) reqResParcel.getKeyValueData().getComparisonMap().getParcelable("EXTRA_GRAVY_REQUEST_KEY"), 700, "Response Failure");
                    response.setForegroundErrorObj(errObj);
                    reqResParcel.getKeyValueData().getContentValueMap().putParcelable("EXTRA_GRAVY_RESPONSE_KEY", response);
                    mBundle.putParcelable("EXTRA_TASK_DATA_MAP_KEY", reqResParcel.getKeyValueData());
                }

                broadCastIntentAction(reqResParcel.getBroadcastReceiverAction(), mBundle);
            }
        } catch (Exception ex) {
            Log.getLog().e("GravyService", "gravyAurumUpdateDeviceResult  ", ex, null);
        }
    }

    /**
     * Handles the reply to creating a device for an Aurum user. The request is marked Aurum first.
     * The created device is attached to the user saved in the comparison map under
     * REG_TASK_GRAVY_USER, and the pair is stored through sendUserRegistrationResult. Empty
     * replies and error paths are reported with task key 1516.
     */
    private void handleCreateDeviceResult(int requestType, Bundle extras) {
        Bundle content = new Bundle();
        Bundle data = new Bundle();
        Bundle errorBundle = new Bundle();
        Bundle comparedBundle = new Bundle();

        try {
            Bundle mBundle = new Bundle();
            ReqResParcel reqResParcel = extras.getParcelable("EXTRA_REQUEST_OBJ_KEY");
            GravyRequest request = (GravyRequest) reqResParcel.getKeyValueData().getComparisonMap().getParcelable("EXTRA_GRAVY_REQUEST_KEY");
            request.setGlobalRequestTypeAurum(true);
            if (reqResParcel != null) {
                boolean isError = assignResponseBundles(reqResParcel, content, data, errorBundle, null, comparedBundle);
                if (!isError) {
                    putComparisonBundle(mBundle, comparedBundle);
                    if ((data == null ? 0 : data.size()) == 0) {
                        // An empty reply goes out as a failure with task key 1516.
                        sendEmptyReturnResult(this, 1516, reqResParcel, errorBundle, mBundle);
                        return;
                    }
                    putPriorityError(mBundle, errorBundle, "EXTRA_ERROR_BACKGROUND_KEY");

                    try {
                        boolean rawData = data.getBoolean("EXTRA_GRAVY_RESPONSE_RAW_DATA_KEY", false);
                        if (rawData) {
                            // The device comes from the raw response text, as in
                            // handleUpdateDeviceResult.
                            GravyDevice device = new GravyDevice(new JSONObject(reqResParcel.getKeyValueData().getResponseRawData()), true);
                            String advertisingId = device.getAdvertisersId();
                            if (advertisingId != null) {
                                AurumClientManager manager = AurumClientManager.getInstance(this, null);
                                manager.getPreferenceManager().setAurumAdvertisersId(advertisingId);
                            }

                            // The user waiting for this device comes from the comparison map. The
                            // new device becomes its only temporary device before it is stored.
                            GravyUser user = reqResParcel.getKeyValueData().getComparisonMap().getParcelable("REG_TASK_GRAVY_USER");
                            user.setDevicesTemp(new Parcelable[]{device});
                            sendUserRegistrationResult(reqResParcel, user);
                            return;
                        } else {
                            // Without raw data there is no device to attach, so the caller
                            // receives a -1 response with status 3.
                            GravyResponse response = new GravyResponse((GravyRequest) reqResParcel.getKeyValueData().getComparisonMap().getParcelable("EXTRA_GRAVY_REQUEST_KEY"), -1, "Error: No user object in response");
                            reqResParcel.getKeyValueData().getContentValueMap().putParcelable("EXTRA_GRAVY_RESPONSE_KEY", response);
                            mBundle.putParcelable("EXTRA_TASK_DATA_MAP_KEY", reqResParcel.getKeyValueData());
                            mBundle.putInt("EXTRA_TASK_KEY", 1516);
                            mBundle.putString("EXTRA_RESPONSE_CODE_KEY", "-1");
                            mBundle.putInt("EXTRA_NETWORK_STATUS_INT_KEY", 3);
                        }
                    } catch (Exception ex) {
                        Log.getLog().e("GravyService", "gravyAurumCreateDeviceResult  ", ex, null);
                        ErrorObject errObj = new ErrorObject();
                        errObj.assignValueToErrorObject(701,
                                "Response Failure",
                                null,
                                1,
                                1516);
                        putErrorObject(mBundle, errorBundle, "EXTRA_ERROR_FOREGROUND_KEY", errObj);
                        mBundle.putString("EXTRA_RESPONSE_CODE_KEY", getString(R.string.error_message));
                        mBundle.putInt("EXTRA_TASK_KEY", 1516);
                        mBundle.putInt("EXTRA_NETWORK_STATUS_INT_KEY", 2);

                        GravyResponse response = new GravyResponse((GravyRequest) reqResParcel.getKeyValueData().getComparisonMap().getParcelable("EXTRA_GRAVY_REQUEST_KEY"), 701, "Response Failure");
                        response.setForegroundErrorObj(errObj);
                        reqResParcel.getKeyValueData().getContentValueMap().putParcelable("EXTRA_GRAVY_RESPONSE_KEY", response);
                        mBundle.putParcelable("EXTRA_TASK_DATA_MAP_KEY", reqResParcel.getKeyValueData());
                    }
                } else {
                    ErrorObject errObj = new ErrorObject();
                    errObj.assignValueToErrorObject(700,
                            "Response Failure",
                            null,
                            1,
                            1516);
                    putErrorObject(mBundle, errorBundle, "EXTRA_ERROR_FOREGROUND_KEY", errObj);
                    mBundle.putString("EXTRA_RESPONSE_CODE_KEY", getString(R.string.error_message));
                    mBundle.putInt("EXTRA_TASK_KEY", 1516);
                    mBundle.putInt("EXTRA_NETWORK_STATUS_INT_KEY", 2);

                    GravyResponse response = new GravyResponse((GravyRequest) reqResParcel.getKeyValueData().getComparisonMap().getParcelable("EXTRA_GRAVY_REQUEST_KEY"), 700, "Response Failure");
                    response.setForegroundErrorObj(errObj);
                    reqResParcel.getKeyValueData().getContentValueMap().putParcelable("EXTRA_GRAVY_RESPONSE_KEY", response);
                    mBundle.putParcelable("EXTRA_TASK_DATA_MAP_KEY", reqResParcel.getKeyValueData());
                }

                broadCastIntentAction(reqResParcel.getBroadcastReceiverAction(), mBundle);
            }
        } catch (Exception ex) {
            Log.getLog().e("GravyService", "gravyAurumCreateDeviceResult  ", ex, null);
        }
    }

    /**
     * Handles a device registration reply whose return map holds the device JSON under "device".
     * The single parsed device goes into the content map, and DataLocalProcessor stores it as task
     * 1600, subtype 1, for Gold. The user for that step is read from the content map or return map
     * already in the parcel. Failure paths are broadcast with task key 1501.
     */
    private void handleRegisterDeviceResult(int requestType, Bundle extras) {
        Bundle content = new Bundle();
        Bundle data = new Bundle();
        Bundle errorBundle = new Bundle();
        Bundle comparedBundle = new Bundle();

        try {
            Bundle mBundle = new Bundle();
            ReqResParcel reqResParcel = extras.getParcelable("EXTRA_REQUEST_OBJ_KEY");
            if (reqResParcel != null) {
                boolean isError = assignResponseBundles(reqResParcel, content, data, errorBundle, null, comparedBundle);
                if (!isError) {
                    putComparisonBundle(mBundle, comparedBundle);
                    if ((data == null ? 0 : data.size()) == 0) {
                        sendEmptyReturnResult(this, 1519, reqResParcel, errorBundle, mBundle);
                        return;
                    }
                    putPriorityError(mBundle, errorBundle, "EXTRA_ERROR_BACKGROUND_KEY");

                    try {
                        GravyDevice devices[] = new GravyDevice[1];
                        // A missing or invalid device string throws, which leads to the -1
                        // response in the catch below.
                        JSONObject responseJsonObj = new JSONObject(data.getString("device"));
                        devices[0] = new GravyDevice(responseJsonObj);
                        Intent localDBServiceIntent = new Intent(this, GravyService.class);
                        Bundle extrasBundle = new Bundle();
                        reqResParcel.getKeyValueData().getContentValueMap().putParcelableArray("DB_DEVICE_EXTRA_KEY", devices);
                        // Task 1600 with subtype 1 inserts a user, so this path relies on
                        // DB_USER_EXTRA_KEY already being in the parcel's maps.
                        extrasBundle.putInt("EXTRA_TASK_TYPE_KEY", 1600);
                        extrasBundle.putInt("EXTRA_TASK_SUB_TYPE_KEY", 1);
                        extrasBundle.putString("EXTRA_UI_BROADCAST_RECEIVER_KEY", reqResParcel.getBroadcastReceiverAction());
                        GravyResponse response = new GravyResponse((GravyRequest) reqResParcel.getKeyValueData().getComparisonMap().getParcelable("EXTRA_GRAVY_REQUEST_KEY"), 200, "OK");
                        reqResParcel.getKeyValueData().getContentValueMap().putParcelable("EXTRA_GRAVY_RESPONSE_KEY", response);
                        extrasBundle.putParcelable("EXTRA_TASK_DATA_MAP_KEY", reqResParcel.getKeyValueData());
                        extrasBundle.putInt("EXTRA_TASK_SUPER_TYPE_KEY", 1);
                        DataLocalProcessor dbProcessor = new DataLocalProcessor(1600, 1, extrasBundle, false);
                        dbProcessor.process();
                        return;
                    } catch (Exception ex) {
                        // Because of the nested try, the 701 error object is built only if
                        // building the -1 response itself throws.
                        try {
                            Log.getLog().e("GravyService", "gravyRegisterUserResult  ", ex, null);
                            GravyResponse response = new GravyResponse((GravyRequest) reqResParcel.getKeyValueData().getComparisonMap().getParcelable("EXTRA_GRAVY_REQUEST_KEY"), -1, "Error: No user object in response");
                            reqResParcel.getKeyValueData().getContentValueMap().putParcelable("EXTRA_GRAVY_RESPONSE_KEY", response);
                            mBundle.putParcelable("EXTRA_TASK_DATA_MAP_KEY", reqResParcel.getKeyValueData());
                            mBundle.putInt("EXTRA_TASK_KEY", 1501);
                            mBundle.putString("EXTRA_RESPONSE_CODE_KEY", "-1");
                            mBundle.putInt("EXTRA_NETWORK_STATUS_INT_KEY", 3);
                        } catch (Exception ex2) {
                            Log.getLog().e("GravyService", "gravyRegisterUserResult  ", ex2, null);
                            ErrorObject errObj = new ErrorObject();
                            errObj.assignValueToErrorObject(701,
                                    "Response Failure",
                                    null,
                                    1,
                                    1501);
                            putErrorObject(mBundle, errorBundle, "EXTRA_ERROR_FOREGROUND_KEY", errObj);
                            mBundle.putString("EXTRA_RESPONSE_CODE_KEY", getString(R.string.error_message));
                            mBundle.putInt("EXTRA_TASK_KEY", 1501);
                            mBundle.putInt("EXTRA_NETWORK_STATUS_INT_KEY", 2);

                            GravyResponse response = new GravyResponse((GravyRequest) reqResParcel.getKeyValueData().getComparisonMap().getParcelable("EXTRA_GRAVY_REQUEST_KEY"), 701, "Response Failure");
                            response.setForegroundErrorObj(errObj);
                            reqResParcel.getKeyValueData().getContentValueMap().putParcelable("EXTRA_GRAVY_RESPONSE_KEY", response);
                            mBundle.putParcelable("EXTRA_TASK_DATA_MAP_KEY", reqResParcel.getKeyValueData());
                        }
                    }
                } else {
                    // The 700 path here also reports task key 1501.
                    ErrorObject errObj = new ErrorObject();
                    errObj.assignValueToErrorObject(700,
                            "Response Failure",
                            null,
                            1,
                            1501);
                    putErrorObject(mBundle, errorBundle, "EXTRA_ERROR_FOREGROUND_KEY", errObj);
                    mBundle.putString("EXTRA_RESPONSE_CODE_KEY", getString(R.string.error_message));
                    mBundle.putInt("EXTRA_TASK_KEY", 1501);
                    mBundle.putInt("EXTRA_NETWORK_STATUS_INT_KEY", 2);

                    GravyResponse response = new GravyResponse((GravyRequest) reqResParcel.getKeyValueData().getComparisonMap().getParcelable("EXTRA_GRAVY_REQUEST_KEY"), 700, "Response Failure");
                    response.setForegroundErrorObj(errObj);
                    reqResParcel.getKeyValueData().getContentValueMap().putParcelable("EXTRA_GRAVY_RESPONSE_KEY", response);
                    mBundle.putParcelable("EXTRA_TASK_DATA_MAP_KEY", reqResParcel.getKeyValueData());
                }

                broadCastIntentAction(reqResParcel.getBroadcastReceiverAction(), mBundle);
            }
        } catch (Exception ex) {
            Log.getLog().e("GravyService", "gravyRegisterUserResult  ", ex, null);
        }
    }

    /**
     * Handles the reply to fetching a user. A 404 in the first error slot leads to registering the
     * user again. Otherwise an Aurum raw reply either creates a device for the user or stores the
     * user. On both paths the comparison map's request is replaced by the internal action request,
     * so every response built afterwards refers to that request.
     */
    private void handleGetUserResult(int requestType, Bundle extras) {
        Bundle content = new Bundle();
        Bundle data = new Bundle();
        Bundle errorBundle = new Bundle();
        Bundle comparedBundle = new Bundle();

        try {

            // Starts from the SDKConstants choice; the 404 path replaces it with the manager
            // matching the internal action.
            GravyClientManager manager = getClientManager();

            Bundle mBundle = new Bundle();

            ReqResParcel reqResParcel = extras.getParcelable("EXTRA_REQUEST_OBJ_KEY");

            if (reqResParcel != null) {
                boolean isError = assignResponseBundles(reqResParcel, content, data, errorBundle, null, comparedBundle);
                if (errorBundle != null) {
                    // Only the error stored under key "0", the first one added, is checked for
                    // 404.
                    ErrorObject error = (ErrorObject) errorBundle.getParcelable("0");
                    if (error != null) {
                        if (error.getCode() == 404) {
                            // On 404 the user is registered again with the internal action request
                            GravyRegisterSDKRequest request = (GravyRegisterSDKRequest) reqResParcel.getKeyValueData().getComparisonMap().getParcelable("EXTRA_GRAVY_REQUEST_KEY");
                            GravyRegisterSDKRequest internalAction = (GravyRegisterSDKRequest) reqResParcel.getKeyValueData().getComparisonMap().getParcelable("EXTRA_ACTION_REQUEST_KEY");
                            reqResParcel.getKeyValueData().getComparisonMap().putParcelable("EXTRA_GRAVY_REQUEST_KEY", internalAction);

                            manager = getClientManager(internalAction.isGlobalRequestTypeAurum());
                            // The user comes from the internal action, or failing that from the
                            // manager's stored user. With neither, the 404 path falls through to
                            // the normal handling below.
                            GravyUser user = internalAction.getInternalUser().getGravyUser();
                            if (user == null) {
                                user = manager.getUser(true);

                            }
                            if (user != null) {

                                // The identifier from the content map becomes both the customer
                                // user id and the user id before registering again.
                                String userId = content.getString("userIdentifier");

                                if (user.getCustomerUserId() == null) {

                                }

                                user.setCustomerUserId(userId);
                                user.setUserId(userId);
                                // The six-argument form keeps the operation as registration but
                                // sets the task's isEdit flag to true, which is passed to
                                // gravyRegisterUserFromService.
                                RegistrationTask task = new RegistrationTask(manager, user, true, internalAction, false, true);
                                task.execute();
                                return;
                            }
                        }
                    }
                }

                // The request is swapped on this path too, so the empty-result broadcast and every
                // response below are built for the internal action.
                GravyRegisterSDKRequest internalAction = (GravyRegisterSDKRequest) reqResParcel.getKeyValueData().getComparisonMap().getParcelable("EXTRA_ACTION_REQUEST_KEY");
                reqResParcel.getKeyValueData().getComparisonMap().putParcelable("EXTRA_GRAVY_REQUEST_KEY", internalAction);
                if (!isError) {
                    putComparisonBundle(mBundle, comparedBundle);
                    // An empty reply is reported with task key 1517.
                    if ((data == null ? 0 : data.size()) == 0) {
                        sendEmptyReturnResult(this, 1517, reqResParcel, errorBundle, mBundle);
                        return;
                    }
                    putPriorityError(mBundle, errorBundle, "EXTRA_ERROR_BACKGROUND_KEY");

                    try {
                        GravyRequest request = (GravyRequest) reqResParcel.getKeyValueData().getComparisonMap().getParcelable("EXTRA_GRAVY_REQUEST_KEY");
                        boolean isAurumInstance = request.isGlobalRequestTypeAurum();
                        // Only Aurum requests are handled here. For a Gold request the try sets no
                        // task or response keys, so the broadcast at the end carries only the
                        // comparison bundle and any background error.
                        if (isAurumInstance) {

                            boolean rawData = data.getBoolean("EXTRA_GRAVY_RESPONSE_RAW_DATA_KEY", false);
                            if (rawData) {
                                GravyUser user = new GravyUser(reqResParcel.getKeyValueData().getResponseRawData(), isAurumInstance, true);

                                if (user.getDevicesTemp() == null || user.getDevicesTemp().length == 0) {
                                    // no device yet, so one is created on the server
                                    RegistrationTask task = new RegistrationTask(manager, user, isAurumInstance, internalAction);
                                    task.execute();
                                    return;
                                } else {
                                    // A user that already has devices goes straight to local
                                    // storage as task 1600, subtype 1, and that step broadcasts to
                                    // the caller.
                                    sendUserRegistrationResult(reqResParcel, user);
                                    return;
                                }
                            } else {
                                // An Aurum reply without raw data is reported as a -1 response
                                // with status 3.
                                GravyResponse response = new GravyResponse((GravyRequest) reqResParcel.getKeyValueData().getComparisonMap().getParcelable("EXTRA_GRAVY_REQUEST_KEY"), -1, "Error: No user object in response");
                                reqResParcel.getKeyValueData().getContentValueMap().putParcelable("EXTRA_GRAVY_RESPONSE_KEY", response);
                                mBundle.putParcelable("EXTRA_TASK_DATA_MAP_KEY", reqResParcel.getKeyValueData());
                                mBundle.putInt("EXTRA_TASK_KEY", 1517);
                                mBundle.putString("EXTRA_RESPONSE_CODE_KEY", "-1");
                                mBundle.putInt("EXTRA_NETWORK_STATUS_INT_KEY", 3);
                            }
                        }
                    } catch (Exception ex) {
                        Log.getLog().e("GravyService", "gravyGetUserResult  ", ex, null);
                        ErrorObject errObj = new ErrorObject();
                        errObj.assignValueToErrorObject(701,
                                "Response Failure",
                                null,
                                1,
                                1517);
                        putErrorObject(mBundle, errorBundle, "EXTRA_ERROR_FOREGROUND_KEY", errObj);
                        mBundle.putString("EXTRA_RESPONSE_CODE_KEY", getString(R.string.error_message));
                        mBundle.putInt("EXTRA_TASK_KEY", 1517);
                        mBundle.putInt("EXTRA_NETWORK_STATUS_INT_KEY", 2);

                        GravyResponse response = new GravyResponse((GravyRequest) reqResParcel.getKeyValueData().getComparisonMap().getParcelable("EXTRA_GRAVY_REQUEST_KEY"), 701, "Response Failure");
                        response.setForegroundErrorObj(errObj);
                        reqResParcel.getKeyValueData().getContentValueMap().putParcelable("EXTRA_GRAVY_RESPONSE_KEY", response);
                        mBundle.putParcelable("EXTRA_TASK_DATA_MAP_KEY", reqResParcel.getKeyValueData());
                    }
                } else {
                    // assignResponseBundles reported an error, so the caller receives code 700
                    // with task key 1517.
                    ErrorObject errObj = new ErrorObject();
                    errObj.assignValueToErrorObject(700,
                            "Response Failure",
                            null,
                            1,
                            1517);
                    putErrorObject(mBundle, errorBundle, "EXTRA_ERROR_FOREGROUND_KEY", errObj);
                    mBundle.putString("EXTRA_RESPONSE_CODE_KEY", getString(R.string.error_message));
                    mBundle.putInt("EXTRA_TASK_KEY", 1517);
                    mBundle.putInt("EXTRA_NETWORK_STATUS_INT_KEY", 2);

                    GravyResponse response = new GravyResponse((GravyRequest) reqResParcel.getKeyValueData().getComparisonMap().getParcelable("EXTRA_GRAVY_REQUEST_KEY"), 700, "Response Failure");
                    response.setForegroundErrorObj(errObj);
                    reqResParcel.getKeyValueData().getContentValueMap().putParcelable("EXTRA_GRAVY_RESPONSE_KEY", response);
                    mBundle.putParcelable("EXTRA_TASK_DATA_MAP_KEY", reqResParcel.getKeyValueData());
                }

                broadCastIntentAction(reqResParcel.getBroadcastReceiverAction(), mBundle);
            }

        } catch (Exception ex) {
            Log.getLog().e("GravyService", "gravyGetUserResult  ", ex, null);
        }
    }

    /**
     * Handles a push registration reply. Success needs the message "OK" in any letter case and a
     * device entry. The device is then saved by a separate start command to this service with task
     * super type 1, task 1601, subtype 2. The caller gets the 200 response broadcast at the end
     * without waiting for that save.
     */
    private void handleRegisterPushResult(int requestType, Bundle extras) {
        Bundle content = new Bundle();
        Bundle data = new Bundle();
        Bundle errorBundle = new Bundle();
        Bundle comparedBundle = new Bundle();

        try {
            Bundle mBundle = new Bundle();

            ReqResParcel reqResParcel = extras.getParcelable("EXTRA_REQUEST_OBJ_KEY");

            if (reqResParcel != null) {
                boolean isError = assignResponseBundles(reqResParcel, content, data, errorBundle, null, comparedBundle);

                if (!isError) {
                    putComparisonBundle(mBundle, comparedBundle);
                    if ((data == null ? 0 : data.size()) == 0) {
                        sendEmptyReturnResult(this, 1502, reqResParcel, errorBundle, mBundle);
                        return;
                    }
                    putPriorityError(mBundle, errorBundle, "EXTRA_ERROR_BACKGROUND_KEY");

                    try {
                        // A missing message gives null, and "OK".equalsIgnoreCase(null) is false,
                        // so such a reply takes the -1 branch.
                        if ("OK".equalsIgnoreCase(data.getString("message")) && data.containsKey("device")) {
                            GravyResponse response = new GravyResponse((GravyRequest) reqResParcel.getKeyValueData().getComparisonMap().getParcelable("EXTRA_GRAVY_REQUEST_KEY"), 200, "OK");
                            reqResParcel.getKeyValueData().getContentValueMap().putParcelable("EXTRA_GRAVY_RESPONSE_KEY", response);
                            mBundle.putParcelable("EXTRA_TASK_DATA_MAP_KEY", reqResParcel.getKeyValueData());
                            mBundle.putInt("EXTRA_TASK_KEY", 1502);
                            mBundle.putString("EXTRA_RESPONSE_CODE_KEY", "200");
                            mBundle.putInt("EXTRA_NETWORK_STATUS_INT_KEY", 3);
                            // The device's Aurum flag follows the original request, read back
                            // through the response.
                            GravyDevice device = new GravyDevice(new JSONObject(data.getString("device")), response.getOriginalRequest().isGlobalRequestTypeAurum());
                            Intent localDBServiceIntent = new Intent(this, GravyService.class);
                            Bundle extrasBundle = new Bundle();
                            reqResParcel.getKeyValueData().getContentValueMap().putParcelable("DB_DEVICE_EXTRA_KEY", device);
                            extrasBundle.putParcelable("EXTRA_TASK_DATA_MAP_KEY", reqResParcel.getKeyValueData());
                            extrasBundle.putInt("EXTRA_TASK_TYPE_KEY", 1601);
                            extrasBundle.putInt("EXTRA_TASK_SUB_TYPE_KEY", 2);
                            // A null receiver action means broadCastIntentAction sends nothing
                            // when that database task finishes. The caller hears only from the
                            // broadcast at the end of this method.
                            extrasBundle.putString("EXTRA_UI_BROADCAST_RECEIVER_KEY", null);
                            extrasBundle.putInt("EXTRA_TASK_SUPER_TYPE_KEY", 1);
                            // INTENT_AURUM carries the manager choice to DataLocalThread, which
                            // otherwise falls back to SDKConstants.CLIENT_ACCESS.
                            extrasBundle.putBoolean("INTENT_AURUM", response.getOriginalRequest().isGlobalRequestTypeAurum());
                            localDBServiceIntent.putExtras(extrasBundle);
                            // The save goes through onStartCommand's default route, because these
                            // extras carry none of the keys tested before it.
                            startService(localDBServiceIntent);
                        } else {
                            GravyResponse response = new GravyResponse((GravyRequest) reqResParcel.getKeyValueData().getComparisonMap().getParcelable("EXTRA_GRAVY_REQUEST_KEY"), -1, "Error: No device object in message response");
                            reqResParcel.getKeyValueData().getContentValueMap().putParcelable("EXTRA_GRAVY_RESPONSE_KEY", response);
                            mBundle.putParcelable("EXTRA_TASK_DATA_MAP_KEY", reqResParcel.getKeyValueData());
                            mBundle.putInt("EXTRA_TASK_KEY", 1502);
                            mBundle.putString("EXTRA_RESPONSE_CODE_KEY", "-1");
                            mBundle.putInt("EXTRA_NETWORK_STATUS_INT_KEY", 3);
                        }
                    } catch (Exception ex) {
                        Log.getLog().e("GravyService", "gravyRegisterPushResult  ", ex, null);
                        ErrorObject errObj = new ErrorObject();
                        errObj.assignValueToErrorObject(701,
                                "Response Failure",
                                null,
                                1,
                                1502);
                        putErrorObject(mBundle, errorBundle, "EXTRA_ERROR_FOREGROUND_KEY", errObj);
                        // A parse failure sets the response code to -1 while the error object
                        // records 701.
                        GravyResponse response = new GravyResponse((GravyRequest) reqResParcel.getKeyValueData().getComparisonMap().getParcelable("EXTRA_GRAVY_REQUEST_KEY"), -1, "Error: Parsing Messages response");
                        response.setForegroundErrorObj(errObj);
                        reqResParcel.getKeyValueData().getContentValueMap().putParcelable("EXTRA_GRAVY_RESPONSE_KEY", response);
                        mBundle.putParcelable("EXTRA_TASK_DATA_MAP_KEY", reqResParcel.getKeyValueData());
                        mBundle.putString("EXTRA_RESPONSE_CODE_KEY", getString(R.string.error_message));
                        mBundle.putInt("EXTRA_TASK_KEY", 1502);
                        mBundle.putInt("EXTRA_NETWORK_STATUS_INT_KEY", 2);
                    }
                } else {
                    ErrorObject errObj = new ErrorObject();
                    errObj.assignValueToErrorObject(700,
                            "Response Failure",
                            null,
                            1,
                            1502);
                    putErrorObject(mBundle, errorBundle, "EXTRA_ERROR_FOREGROUND_KEY", errObj);
                    GravyResponse response = new GravyResponse((GravyRequest) reqResParcel.getKeyValueData().getComparisonMap().getParcelable("EXTRA_GRAVY_REQUEST_KEY"), -1, "Error: An error occurred in processing response content");
                    response.setForegroundErrorObj(errObj);
                    reqResParcel.getKeyValueData().getContentValueMap().putParcelable("EXTRA_GRAVY_RESPONSE_KEY", response);
                    mBundle.putParcelable("EXTRA_TASK_DATA_MAP_KEY", reqResParcel.getKeyValueData());
                    mBundle.putString("EXTRA_RESPONSE_CODE_KEY", getString(R.string.error_message));
                    mBundle.putInt("EXTRA_TASK_KEY", 1502);
                    mBundle.putInt("EXTRA_NETWORK_STATUS_INT_KEY", 2);
                }

                broadCastIntentAction(reqResParcel.getBroadcastReceiverAction(), mBundle);
            }
        } catch (Exception ex) {
            Log.getLog().e("GravyService", "gravyRegisterPushResult  ", ex, null);
        }
    }

    /**
     * Handles a location upload reply. Only the message "OK", in any letter case, counts as
     * success, and nothing is stored locally.
     */
    private void handleSendLocationResult(int requestType, Bundle extras) {
        Bundle content = new Bundle();
        Bundle data = new Bundle();
        Bundle errorBundle = new Bundle();
        Bundle comparedBundle = new Bundle();


        try {
            Bundle mBundle = new Bundle();
            ReqResParcel reqResParcel = extras.getParcelable("EXTRA_REQUEST_OBJ_KEY");
            if (reqResParcel != null) {
                boolean isError = assignResponseBundles(reqResParcel, content, data, errorBundle, null, comparedBundle);

                if (!isError) {
                    putComparisonBundle(mBundle, comparedBundle);
                    if ((data == null ? 0 : data.size()) == 0) {
                        sendEmptyReturnResult(this, 1500, reqResParcel, errorBundle, mBundle);
                        return;
                    }
                    putPriorityError(mBundle, errorBundle, "EXTRA_ERROR_BACKGROUND_KEY");

                    try {
                        // A reply without a message gives null, which fails the comparison and
                        // gives the -1 branch.
                        if ("OK".equalsIgnoreCase(data.getString("message"))) {
                            GravyResponse response = new GravyResponse((GravyRequest) reqResParcel.getKeyValueData().getComparisonMap().getParcelable("EXTRA_GRAVY_REQUEST_KEY"), 200, "OK");
                            reqResParcel.getKeyValueData().getContentValueMap().putParcelable("EXTRA_GRAVY_RESPONSE_KEY", response);
                            mBundle.putParcelable("EXTRA_TASK_DATA_MAP_KEY", reqResParcel.getKeyValueData());
                            mBundle.putInt("EXTRA_TASK_KEY", 1500);
                            mBundle.putString("EXTRA_RESPONSE_CODE_KEY", "OK");
                            mBundle.putInt("EXTRA_NETWORK_STATUS_INT_KEY", 3);
                        } else {
                            GravyResponse response = new GravyResponse((GravyRequest) reqResParcel.getKeyValueData().getComparisonMap().getParcelable("EXTRA_GRAVY_REQUEST_KEY"), -1, "Error: No Message object in response");
                            reqResParcel.getKeyValueData().getContentValueMap().putParcelable("EXTRA_GRAVY_RESPONSE_KEY", response);
                            mBundle.putParcelable("EXTRA_TASK_DATA_MAP_KEY", reqResParcel.getKeyValueData());
                            mBundle.putInt("EXTRA_TASK_KEY", 1500);
                            mBundle.putString("EXTRA_RESPONSE_CODE_KEY", "-1");
                            mBundle.putInt("EXTRA_NETWORK_STATUS_INT_KEY", 3);
                        }
                    } catch (Exception ex) {
                        Log.getLog().e("GravyService", "gravySendLocationResult  ", ex, null);
                        ErrorObject errObj = new ErrorObject();
                        errObj.assignValueToErrorObject(701,
                                "Response Failure",
                                null,
                                1,
                                1500);
                        putErrorObject(mBundle, errorBundle, "EXTRA_ERROR_FOREGROUND_KEY", errObj);
                        GravyResponse response = new GravyResponse((GravyRequest) reqResParcel.getKeyValueData().getComparisonMap().getParcelable("EXTRA_GRAVY_REQUEST_KEY"), -1, "Error: Parsing Messages response");
                        reqResParcel.getKeyValueData().getContentValueMap().putParcelable("EXTRA_GRAVY_RESPONSE_KEY", response);
                        mBundle.putParcelable("EXTRA_TASK_DATA_MAP_KEY", reqResParcel.getKeyValueData());
                        mBundle.putString("EXTRA_RESPONSE_CODE_KEY", getString(R.string.error_message));
                        mBundle.putInt("EXTRA_TASK_KEY", 1500);
                        mBundle.putInt("EXTRA_NETWORK_STATUS_INT_KEY", 2);
                    }
                } else {
                    ErrorObject errObj = new ErrorObject();
                    errObj.assignValueToErrorObject(700,
                            "Response Failure",
                            null,
                            1,
                            1500);
                    putErrorObject(mBundle, errorBundle, "EXTRA_ERROR_FOREGROUND_KEY", errObj);
                    GravyResponse response = new GravyResponse((GravyRequest) reqResParcel.getKeyValueData().getComparisonMap().getParcelable("EXTRA_GRAVY_REQUEST_KEY"), -1, "Error: An error occurred in processing response content");
                    response.setForegroundErrorObj(errObj);
                    reqResParcel.getKeyValueData().getContentValueMap().putParcelable("EXTRA_GRAVY_RESPONSE_KEY", response);
                    mBundle.putParcelable("EXTRA_TASK_DATA_MAP_KEY", reqResParcel.getKeyValueData());
                    mBundle.putString("EXTRA_RESPONSE_CODE_KEY", getString(R.string.error_message));
                    mBundle.putInt("EXTRA_TASK_KEY", 1500);
                    mBundle.putInt("EXTRA_NETWORK_STATUS_INT_KEY", 2);
                }

                broadCastIntentAction(reqResParcel.getBroadcastReceiverAction(), mBundle);
            }
        } catch (Exception ex) {
            Log.getLog().e("GravyService", "gravySendLocationResult  ", ex, null);
        }
    }

    /**
     * Handles a batch location upload reply by reading statusCode from the raw response JSON. A
     * value of 200 is success; a missing field defaults to -1, and that, any other value or
     * unreadable text gives a -1 failure. Only a null data bundle counts as an empty reply here,
     * so an empty return map is still examined. The finally block clears processing on every exit,
     * including the early return.
     */
    private void handleBatchLocationResult(int requestType, Bundle extras) {
        Bundle content = new Bundle();
        Bundle data = new Bundle();
        Bundle errorBundle = new Bundle();
        Bundle comparedBundle = new Bundle();

        try {
            Bundle mBundle = new Bundle();
            ReqResParcel reqResParcel = extras.getParcelable("EXTRA_REQUEST_OBJ_KEY");
            if (reqResParcel != null) {
                boolean isError = assignResponseBundles(reqResParcel, content, data, errorBundle, null, comparedBundle);

                if (!isError) {
                    putComparisonBundle(mBundle, comparedBundle);
                    if (data == null) {
                        sendEmptyReturnResult(this, 1515, reqResParcel, errorBundle, mBundle);
                        return;
                    }
                    putPriorityError(mBundle, errorBundle, "EXTRA_ERROR_BACKGROUND_KEY");

                    try {
                        boolean ok = false;
                        String response = reqResParcel.getKeyValueData().getResponseRawData();
                        try {
                            if (response != null) {
                                // For example {"statusCode":200} sets ok. optInt also converts the
                                // string "200", while {"status":200} gives -1 and is reported as a
                                // failure.
                                JSONObject object = new JSONObject(response);
                                int statusCode = object.optInt("statusCode", -1);
                                if (statusCode == 200) {
                                    ok = true;
                                }
                            }
                        } catch (Exception e) {
                            // A parse error is only logged; ok stays false and the reply is
                            // reported as a -1 failure, not as a 701 error.
                            Log.getLog().e("GravyService", "gravyBatchLocationResult", e, null);
                        }
                        if (ok) {
                            GravyResponse gravyResponse = new GravyResponse((GravyRequest) reqResParcel.getKeyValueData().getComparisonMap().getParcelable("EXTRA_GRAVY_REQUEST_KEY"), 200, "OK");
                            reqResParcel.getKeyValueData().getContentValueMap().putParcelable("EXTRA_GRAVY_RESPONSE_KEY", gravyResponse);
                            mBundle.putParcelable("EXTRA_TASK_DATA_MAP_KEY", reqResParcel.getKeyValueData());
                            mBundle.putInt("EXTRA_TASK_KEY", 1515);
                            mBundle.putString("EXTRA_RESPONSE_CODE_KEY", "OK");
                            mBundle.putInt("EXTRA_NETWORK_STATUS_INT_KEY", 3);
                        } else {
                            GravyResponse gravyResponse = new GravyResponse((GravyRequest) reqResParcel.getKeyValueData().getComparisonMap().getParcelable("EXTRA_GRAVY_REQUEST_KEY"), -1, "Error: No Message object in response");
                            reqResParcel.getKeyValueData().getContentValueMap().putParcelable("EXTRA_GRAVY_RESPONSE_KEY", gravyResponse);
                            mBundle.putParcelable("EXTRA_TASK_DATA_MAP_KEY", reqResParcel.getKeyValueData());
                            mBundle.putInt("EXTRA_TASK_KEY", 1515);
                            mBundle.putString("EXTRA_RESPONSE_CODE_KEY", "-1");
                            mBundle.putInt("EXTRA_NETWORK_STATUS_INT_KEY", 3);
                        }
                    } catch (Exception ex) {
                        Log.getLog().e("GravyService", "gravyBatchLocationResult  ", ex, null);
                        ErrorObject errObj = new ErrorObject();
                        errObj.assignValueToErrorObject(701,
                                "Response Failure",
                                null,
                                1,
                                1515);
                        putErrorObject(mBundle, errorBundle, "EXTRA_ERROR_FOREGROUND_KEY", errObj);
                        GravyResponse gravyResponse = new GravyResponse((GravyRequest) reqResParcel.getKeyValueData().getComparisonMap().getParcelable("EXTRA_GRAVY_REQUEST_KEY"), -1, "Error: Parsing Messages response");
                        reqResParcel.getKeyValueData().getContentValueMap().putParcelable("EXTRA_GRAVY_RESPONSE_KEY", gravyResponse);
                        mBundle.putParcelable("EXTRA_TASK_DATA_MAP_KEY", reqResParcel.getKeyValueData());
                        mBundle.putString("EXTRA_RESPONSE_CODE_KEY", getString(R.string.error_message));
                        mBundle.putInt("EXTRA_TASK_KEY", 1515);
                        mBundle.putInt("EXTRA_NETWORK_STATUS_INT_KEY", 2);
                    }
                } else {
                    ErrorObject errObj = new ErrorObject();
                    errObj.assignValueToErrorObject(700,
                            "Response Failure",
                            null,
                            1,
                            1515);
                    putErrorObject(mBundle, errorBundle, "EXTRA_ERROR_FOREGROUND_KEY", errObj);
                    GravyResponse response = new GravyResponse((GravyRequest) reqResParcel.getKeyValueData().getComparisonMap().getParcelable("EXTRA_GRAVY_REQUEST_KEY"), -1, "Error: An error occurred in processing response content");
                    response.setForegroundErrorObj(errObj);
                    reqResParcel.getKeyValueData().getContentValueMap().putParcelable("EXTRA_GRAVY_RESPONSE_KEY", response);
                    mBundle.putParcelable("EXTRA_TASK_DATA_MAP_KEY", reqResParcel.getKeyValueData());
                    mBundle.putString("EXTRA_RESPONSE_CODE_KEY", getString(R.string.error_message));
                    mBundle.putInt("EXTRA_TASK_KEY", 1515);
                    mBundle.putInt("EXTRA_NETWORK_STATUS_INT_KEY", 2);
                }

                broadCastIntentAction(reqResParcel.getBroadcastReceiverAction(), mBundle);
            }
        } catch (Exception ex) {
            Log.getLog().e("GravyService", "gravyBatchLocationResult  ", ex, null);
        } finally {
            // Cleared even when the handler returns early or throws, so the next 1515 result is
            // not skipped.
            processing = false;
        }
    }

    /**
     * Handles task types 1504 to 1508. Success depends only on the raw-data flag found by
     * parseCampaignResponse. The JSON string it also extracts does not affect the outcome, so a
     * reply without raw text is reported as -1 even if the return map holds campaign fields.
     */
    private void handleContentChannelsResult(int requestType, Bundle extras) {
        Bundle content = new Bundle();
        Bundle data = new Bundle();
        Bundle errorBundle = new Bundle();
        Bundle comparedBundle = new Bundle();

        try {
            Bundle mBundle = new Bundle();
            ReqResParcel reqResParcel = extras.getParcelable("EXTRA_REQUEST_OBJ_KEY");
            if (reqResParcel != null) {
                boolean isError = assignResponseBundles(reqResParcel, content, data, errorBundle, null, comparedBundle);


                if (!isError) {
                    putComparisonBundle(mBundle, comparedBundle);
                    if ((data == null ? 0 : data.size()) == 0) {
                        // Empty replies are reported with the task's own type, unlike the handlers
                        // above that pass a fixed number.
                        sendEmptyReturnResult(this, requestType, reqResParcel, errorBundle, mBundle);
                        return;
                    }
                    putPriorityError(mBundle, errorBundle, "EXTRA_ERROR_BACKGROUND_KEY");

                    try {

                        CampaignResult result = parseCampaignResponse(data, requestType);
                        if (result.rawDataIncluded) {
                            GravyResponse response = new GravyResponse((GravyRequest) reqResParcel.getKeyValueData().getComparisonMap().getParcelable("EXTRA_GRAVY_REQUEST_KEY"), 200, "OK");
                            reqResParcel.getKeyValueData().getContentValueMap().putParcelable("EXTRA_GRAVY_RESPONSE_KEY", response);
                            mBundle.putParcelable("EXTRA_TASK_DATA_MAP_KEY", reqResParcel.getKeyValueData());
                            mBundle.putInt("EXTRA_TASK_KEY", requestType);
                            mBundle.putString("EXTRA_RESPONSE_CODE_KEY", "200");
                            mBundle.putInt("EXTRA_NETWORK_STATUS_INT_KEY", 3);

                        } else {
                            GravyResponse response = new GravyResponse((GravyRequest) reqResParcel.getKeyValueData().getComparisonMap().getParcelable("EXTRA_GRAVY_REQUEST_KEY"), -1, "Error: No Channel Data response");
                            reqResParcel.getKeyValueData().getContentValueMap().putParcelable("EXTRA_GRAVY_RESPONSE_KEY", response);
                            mBundle.putParcelable("EXTRA_TASK_DATA_MAP_KEY", reqResParcel.getKeyValueData());
                            mBundle.putInt("EXTRA_TASK_KEY", requestType);
                            mBundle.putString("EXTRA_RESPONSE_CODE_KEY", "-1");
                            mBundle.putInt("EXTRA_NETWORK_STATUS_INT_KEY", 3);
                        }
                    } catch (Exception ex) {
                        Log.getLog().e("GravyService", "contentChannelsResults  ", ex, null);
                        ErrorObject errObj = new ErrorObject();
                        errObj.assignValueToErrorObject(701,
                                "Response Failure",
                                null,
                                1,
                                requestType);
                        putErrorObject(mBundle, errorBundle, "EXTRA_ERROR_FOREGROUND_KEY", errObj);
                        GravyResponse response = new GravyResponse((GravyRequest) reqResParcel.getKeyValueData().getComparisonMap().getParcelable("EXTRA_GRAVY_REQUEST_KEY"), -1, "Error: Parsing response");
                        response.setForegroundErrorObj(errObj);
                        reqResParcel.getKeyValueData().getContentValueMap().putParcelable("EXTRA_GRAVY_RESPONSE_KEY", response);
                        mBundle.putParcelable("EXTRA_TASK_DATA_MAP_KEY", reqResParcel.getKeyValueData());
                        mBundle.putString("EXTRA_RESPONSE_CODE_KEY", getString(R.string.error_message));
                        mBundle.putInt("EXTRA_TASK_KEY", requestType);
                        mBundle.putInt("EXTRA_NETWORK_STATUS_INT_KEY", 2);
                    }
                } else {
                    ErrorObject errObj = new ErrorObject();
                    errObj.assignValueToErrorObject(700,
                            "Response Failure",
                            null,
                            1,
                            requestType);
                    putErrorObject(mBundle, errorBundle, "EXTRA_ERROR_FOREGROUND_KEY", errObj);
                    GravyResponse response = new GravyResponse((GravyRequest) reqResParcel.getKeyValueData().getComparisonMap().getParcelable("EXTRA_GRAVY_REQUEST_KEY"), -1, "Error: An error occurred in processing response content");
                    response.setForegroundErrorObj(errObj);
                    reqResParcel.getKeyValueData().getContentValueMap().putParcelable("EXTRA_GRAVY_RESPONSE_KEY", response);
                    mBundle.putParcelable("EXTRA_TASK_DATA_MAP_KEY", reqResParcel.getKeyValueData());
                    mBundle.putString("EXTRA_RESPONSE_CODE_KEY", getString(R.string.error_message));
                    mBundle.putInt("EXTRA_TASK_KEY", requestType);
                    mBundle.putInt("EXTRA_NETWORK_STATUS_INT_KEY", 2);
                }

                broadCastIntentAction(reqResParcel.getBroadcastReceiverAction(), mBundle);
            }
        } catch (Exception ex) {
            Log.getLog().e("GravyService", "contentChannelsResults  ", ex, null);
        }
    }

    /**
     * Handles task types 1511, 1513 and 1514. Type 1514 looks for a single "event" entry and the
     * others look for "events". Success only needs that key to hold a string; the payload stays in
     * the parcel for the receiver.
     */
    private void handleContentEventsResult(int requestType, Bundle extras) {
        Bundle content = new Bundle();
        Bundle data = new Bundle();
        Bundle errorBundle = new Bundle();
        Bundle comparedBundle = new Bundle();

        try {
            Bundle mBundle = new Bundle();
            ReqResParcel reqResParcel = extras.getParcelable("EXTRA_REQUEST_OBJ_KEY");
            if (reqResParcel != null) {
                boolean isError = assignResponseBundles(reqResParcel, content, data, errorBundle, null, comparedBundle);

                if (!isError) {
                    putComparisonBundle(mBundle, comparedBundle);
                    if ((data == null ? 0 : data.size()) == 0) {
                        sendEmptyReturnResult(this, requestType, reqResParcel, errorBundle, mBundle);
                        return;
                    }
                    putPriorityError(mBundle, errorBundle, "EXTRA_ERROR_BACKGROUND_KEY");

                    String eventKey = "events";
                    if (requestType == 1514) {
                        eventKey = "event";
                    }
                    try {
                        // Bundle.getString returns null for a missing key or a value that is not a
                        // String, and either case gives the -1 "No Events Data" response.
                        if (data.getString(eventKey) != null) {
                            GravyResponse response = new GravyResponse((GravyRequest) reqResParcel.getKeyValueData().getComparisonMap().getParcelable("EXTRA_GRAVY_REQUEST_KEY"), 200, "OK");
                            reqResParcel.getKeyValueData().getContentValueMap().putParcelable("EXTRA_GRAVY_RESPONSE_KEY", response);
                            mBundle.putParcelable("EXTRA_TASK_DATA_MAP_KEY", reqResParcel.getKeyValueData());
                            mBundle.putInt("EXTRA_TASK_KEY", requestType);
                            mBundle.putString("EXTRA_RESPONSE_CODE_KEY", "200");
                            mBundle.putInt("EXTRA_NETWORK_STATUS_INT_KEY", 3);

                        } else {
                            GravyResponse response = new GravyResponse((GravyRequest) reqResParcel.getKeyValueData().getComparisonMap().getParcelable("EXTRA_GRAVY_REQUEST_KEY"), -1, "No Events Data");
                            reqResParcel.getKeyValueData().getContentValueMap().putParcelable("EXTRA_GRAVY_RESPONSE_KEY", response);
                            mBundle.putParcelable("EXTRA_TASK_DATA_MAP_KEY", reqResParcel.getKeyValueData());
                            mBundle.putInt("EXTRA_TASK_KEY", requestType);
                            mBundle.putString("EXTRA_RESPONSE_CODE_KEY", "-1");
                            mBundle.putInt("EXTRA_NETWORK_STATUS_INT_KEY", 3);
                        }
                    } catch (Exception ex) {
                        Log.getLog().e("GravyService", "contentEventsResults  ", ex, null);
                        ErrorObject errObj = new ErrorObject();
                        errObj.assignValueToErrorObject(701,
                                "Response Failure",
                                null,
                                1,
                                requestType);
                        putErrorObject(mBundle, errorBundle, "EXTRA_ERROR_FOREGROUND_KEY", errObj);
                        GravyResponse response = new GravyResponse((GravyRequest) reqResParcel.getKeyValueData().getComparisonMap().getParcelable("EXTRA_GRAVY_REQUEST_KEY"), -1, "Error: Parsing response");
                        response.setForegroundErrorObj(errObj);
                        reqResParcel.getKeyValueData().getContentValueMap().putParcelable("EXTRA_GRAVY_RESPONSE_KEY", response);
                        mBundle.putParcelable("EXTRA_TASK_DATA_MAP_KEY", reqResParcel.getKeyValueData());
                        mBundle.putString("EXTRA_RESPONSE_CODE_KEY", getString(R.string.error_message));
                        mBundle.putInt("EXTRA_TASK_KEY", requestType);
                        mBundle.putInt("EXTRA_NETWORK_STATUS_INT_KEY", 2);
                    }
                } else {
                    ErrorObject errObj = new ErrorObject();
                    errObj.assignValueToErrorObject(700,
                            "Response Failure",
                            null,
                            1,
                            requestType);
                    putErrorObject(mBundle, errorBundle, "EXTRA_ERROR_FOREGROUND_KEY", errObj);
                    GravyResponse response = new GravyResponse((GravyRequest) reqResParcel.getKeyValueData().getComparisonMap().getParcelable("EXTRA_GRAVY_REQUEST_KEY"), -1, "Error: An error occurred in processing response content");
                    response.setForegroundErrorObj(errObj);
                    reqResParcel.getKeyValueData().getContentValueMap().putParcelable("EXTRA_GRAVY_RESPONSE_KEY", response);
                    mBundle.putParcelable("EXTRA_TASK_DATA_MAP_KEY", reqResParcel.getKeyValueData());
                    mBundle.putString("EXTRA_RESPONSE_CODE_KEY", getString(R.string.error_message));
                    mBundle.putInt("EXTRA_TASK_KEY", requestType);
                    mBundle.putInt("EXTRA_NETWORK_STATUS_INT_KEY", 2);
                }

                broadCastIntentAction(reqResParcel.getBroadcastReceiverAction(), mBundle);
            }
        } catch (Exception e) {
            Log.getLog().e("GravyService", "contentEventsResults  ", e, null);
        }
    }

    /**
     * Same pattern as the events handler, with success decided by an "events" string in the return
     * map.
     */
    private void handleChannelDetailResult(int requestType, Bundle extras) {
        Bundle content = new Bundle();
        Bundle data = new Bundle();
        Bundle errorBundle = new Bundle();
        Bundle comparedBundle = new Bundle();

        try {
            Bundle mBundle = new Bundle();
            ReqResParcel reqResParcel = extras.getParcelable("EXTRA_REQUEST_OBJ_KEY");
            if (reqResParcel != null) {
                boolean isError = assignResponseBundles(reqResParcel, content, data, errorBundle, null, comparedBundle);

                if (!isError) {
                    putComparisonBundle(mBundle, comparedBundle);
                    if ((data == null ? 0 : data.size()) == 0) {
                        sendEmptyReturnResult(this, requestType, reqResParcel, errorBundle, mBundle);
                        return;
                    }
                    putPriorityError(mBundle, errorBundle, "EXTRA_ERROR_BACKGROUND_KEY");

                    try {

                        // A channel detail reply is accepted only if its return map has a string
                        // under "events".
                        if (data.getString("events") != null) {
                            GravyResponse response = new GravyResponse((GravyRequest) reqResParcel.getKeyValueData().getComparisonMap().getParcelable("EXTRA_GRAVY_REQUEST_KEY"), 200, "OK");
                            reqResParcel.getKeyValueData().getContentValueMap().putParcelable("EXTRA_GRAVY_RESPONSE_KEY", response);
                            mBundle.putParcelable("EXTRA_TASK_DATA_MAP_KEY", reqResParcel.getKeyValueData());
                            mBundle.putInt("EXTRA_TASK_KEY", requestType);
                            mBundle.putString("EXTRA_RESPONSE_CODE_KEY", "200");
                            mBundle.putInt("EXTRA_NETWORK_STATUS_INT_KEY", 3);

                        } else {
                            GravyResponse response = new GravyResponse((GravyRequest) reqResParcel.getKeyValueData().getComparisonMap().getParcelable("EXTRA_GRAVY_REQUEST_KEY"), -1, "Error: No Channel Detail in response");
                            reqResParcel.getKeyValueData().getContentValueMap().putParcelable("EXTRA_GRAVY_RESPONSE_KEY", response);
                            mBundle.putParcelable("EXTRA_TASK_DATA_MAP_KEY", reqResParcel.getKeyValueData());
                            mBundle.putInt("EXTRA_TASK_KEY", requestType);
                            mBundle.putString("EXTRA_RESPONSE_CODE_KEY", "-1");
                            mBundle.putInt("EXTRA_NETWORK_STATUS_INT_KEY", 3);
                        }
                    } catch (Exception ex) {

                        Log.getLog().e("GravyService", "contentChannelAPIDetailResults  ", ex, null);
                        ErrorObject errObj = new ErrorObject();
                        errObj.assignValueToErrorObject(701,
                                "Response Failure",
                                null,
                                1,
                                requestType);
                        putErrorObject(mBundle, errorBundle, "EXTRA_ERROR_FOREGROUND_KEY", errObj);
                        GravyResponse response = new GravyResponse((GravyRequest) reqResParcel.getKeyValueData().getComparisonMap().getParcelable("EXTRA_GRAVY_REQUEST_KEY"), -1, "Error: Parsing response");
                        reqResParcel.getKeyValueData().getContentValueMap().putParcelable("EXTRA_GRAVY_RESPONSE_KEY", response);
                        response.setForegroundErrorObj(errObj);
                        mBundle.putParcelable("EXTRA_TASK_DATA_MAP_KEY", reqResParcel.getKeyValueData());
                        mBundle.putString("EXTRA_RESPONSE_CODE_KEY", getString(R.string.error_message));
                        mBundle.putInt("EXTRA_TASK_KEY", requestType);
                        mBundle.putInt("EXTRA_NETWORK_STATUS_INT_KEY", 2);
                    }
                } else {
                    ErrorObject errObj = new ErrorObject();
                    errObj.assignValueToErrorObject(700,
                            "Response Failure",
                            null,
                            1,
                            requestType);
                    putErrorObject(mBundle, errorBundle, "EXTRA_ERROR_FOREGROUND_KEY", errObj);
                    GravyResponse response = new GravyResponse((GravyRequest) reqResParcel.getKeyValueData().getComparisonMap().getParcelable("EXTRA_GRAVY_REQUEST_KEY"), -1, "Error: An error occurred in processing response content");
                    reqResParcel.getKeyValueData().getContentValueMap().putParcelable("EXTRA_GRAVY_RESPONSE_KEY", response);
                    response.setForegroundErrorObj(errObj);
                    mBundle.putParcelable("EXTRA_TASK_DATA_MAP_KEY", reqResParcel.getKeyValueData());
                    mBundle.putString("EXTRA_RESPONSE_CODE_KEY", getString(R.string.error_message));
                    mBundle.putInt("EXTRA_TASK_KEY", requestType);
                    mBundle.putInt("EXTRA_NETWORK_STATUS_INT_KEY", 2);
                }

                broadCastIntentAction(reqResParcel.getBroadcastReceiverAction(), mBundle);
            }
        } catch (Exception ex) {
            Log.getLog().e("GravyService", "contentChannelAPIDetailResults  ", ex, null);
        }
    }

    /**
     * Same pattern, with success decided by a "moods" string in the return map.
     */
    private void handleMoodsResult(int requestType, Bundle extras) {
        Bundle content = new Bundle();
        Bundle data = new Bundle();
        Bundle errorBundle = new Bundle();
        Bundle comparedBundle = new Bundle();

        try {
            Bundle mBundle = new Bundle();
            ReqResParcel reqResParcel = extras.getParcelable("EXTRA_REQUEST_OBJ_KEY");
            if (reqResParcel != null) {
                boolean isError = assignResponseBundles(reqResParcel, content, data, errorBundle, null, comparedBundle);
                if (!isError) {
                    putComparisonBundle(mBundle, comparedBundle);
                    if ((data == null ? 0 : data.size()) == 0) {
                        sendEmptyReturnResult(this, requestType, reqResParcel, errorBundle, mBundle);
                        return;
                    }
                    putPriorityError(mBundle, errorBundle, "EXTRA_ERROR_BACKGROUND_KEY");

                    try {

                        if (data.getString("moods") != null) {
                            GravyResponse response = new GravyResponse((GravyRequest) reqResParcel.getKeyValueData().getComparisonMap().getParcelable("EXTRA_GRAVY_REQUEST_KEY"), 200, "OK");
                            reqResParcel.getKeyValueData().getContentValueMap().putParcelable("EXTRA_GRAVY_RESPONSE_KEY", response);
                            mBundle.putParcelable("EXTRA_TASK_DATA_MAP_KEY", reqResParcel.getKeyValueData());
                            mBundle.putInt("EXTRA_TASK_KEY", requestType);
                            mBundle.putString("EXTRA_RESPONSE_CODE_KEY", "200");
                            mBundle.putInt("EXTRA_NETWORK_STATUS_INT_KEY", 3);

                        } else {
                            GravyResponse response = new GravyResponse((GravyRequest) reqResParcel.getKeyValueData().getComparisonMap().getParcelable("EXTRA_GRAVY_REQUEST_KEY"), -1, "Error: No Mood data in response");
                            reqResParcel.getKeyValueData().getContentValueMap().putParcelable("EXTRA_GRAVY_RESPONSE_KEY", response);
                            mBundle.putParcelable("EXTRA_TASK_DATA_MAP_KEY", reqResParcel.getKeyValueData());
                            mBundle.putInt("EXTRA_TASK_KEY", requestType);
                            mBundle.putString("EXTRA_RESPONSE_CODE_KEY", "-1");
                            mBundle.putInt("EXTRA_NETWORK_STATUS_INT_KEY", 3);
                        }
                    } catch (Exception ex) {

                        Log.getLog().e("GravyService", "contentMoodsResults  ", ex, null);
                        ErrorObject errObj = new ErrorObject();
                        errObj.assignValueToErrorObject(701,
                                "Response Failure",
                                null,
                                1,
                                requestType);
                        putErrorObject(mBundle, errorBundle, "EXTRA_ERROR_FOREGROUND_KEY", errObj);
                        GravyResponse response = new GravyResponse((GravyRequest) reqResParcel.getKeyValueData().getComparisonMap().getParcelable("EXTRA_GRAVY_REQUEST_KEY"), -1, "Error: Parsing response");
                        response.setForegroundErrorObj(errObj);
                        reqResParcel.getKeyValueData().getContentValueMap().putParcelable("EXTRA_GRAVY_RESPONSE_KEY", response);
                        mBundle.putParcelable("EXTRA_TASK_DATA_MAP_KEY", reqResParcel.getKeyValueData());
                        mBundle.putString("EXTRA_RESPONSE_CODE_KEY", getString(R.string.error_message));
                        mBundle.putInt("EXTRA_TASK_KEY", requestType);
                        mBundle.putInt("EXTRA_NETWORK_STATUS_INT_KEY", 2);
                    }
                } else {
                    ErrorObject errObj = new ErrorObject();
                    errObj.assignValueToErrorObject(700,
                            "Response Failure",
                            null,
                            1,
                            requestType);
                    putErrorObject(mBundle, errorBundle, "EXTRA_ERROR_FOREGROUND_KEY", errObj);
                    GravyResponse response = new GravyResponse((GravyRequest) reqResParcel.getKeyValueData().getComparisonMap().getParcelable("EXTRA_GRAVY_REQUEST_KEY"), -1, "Error: An error occurred in processing response content");
                    response.setForegroundErrorObj(errObj);
                    reqResParcel.getKeyValueData().getContentValueMap().putParcelable("EXTRA_GRAVY_RESPONSE_KEY", response);
                    mBundle.putParcelable("EXTRA_TASK_DATA_MAP_KEY", reqResParcel.getKeyValueData());
                    mBundle.putString("EXTRA_RESPONSE_CODE_KEY", getString(R.string.error_message));
                    mBundle.putInt("EXTRA_TASK_KEY", requestType);
                    mBundle.putInt("EXTRA_NETWORK_STATUS_INT_KEY", 2);
                }

                broadCastIntentAction(reqResParcel.getBroadcastReceiverAction(), mBundle);
            }
        } catch (Exception ex) {
            Log.getLog().e("GravyService", "contentMoodsResults  ", ex, null);
        }
    }

    /**
     * Same pattern, with success decided by an "experiences" string in the return map.
     */
    private void handlePopularResult(int requestType, Bundle extras) {
        Bundle content = new Bundle();
        Bundle data = new Bundle();
        Bundle errorBundle = new Bundle();
        Bundle comparedBundle = new Bundle();

        try {
            Bundle mBundle = new Bundle();
            ReqResParcel reqResParcel = extras.getParcelable("EXTRA_REQUEST_OBJ_KEY");
            if (reqResParcel != null) {
                boolean isError = assignResponseBundles(reqResParcel, content, data, errorBundle, null, comparedBundle);
                if (!isError) {
                    putComparisonBundle(mBundle, comparedBundle);
                    if ((data == null ? 0 : data.size()) == 0) {
                        sendEmptyReturnResult(this, requestType, reqResParcel, errorBundle, mBundle);
                        return;
                    }
                    putPriorityError(mBundle, errorBundle, "EXTRA_ERROR_BACKGROUND_KEY");

                    try {

                        if (data.getString("experiences") != null) {
                            GravyResponse response = new GravyResponse((GravyRequest) reqResParcel.getKeyValueData().getComparisonMap().getParcelable("EXTRA_GRAVY_REQUEST_KEY"), 200, "OK");
                            reqResParcel.getKeyValueData().getContentValueMap().putParcelable("EXTRA_GRAVY_RESPONSE_KEY", response);
                            mBundle.putParcelable("EXTRA_TASK_DATA_MAP_KEY", reqResParcel.getKeyValueData());
                            mBundle.putInt("EXTRA_TASK_KEY", requestType);
                            mBundle.putString("EXTRA_RESPONSE_CODE_KEY", "200");
                            mBundle.putInt("EXTRA_NETWORK_STATUS_INT_KEY", 3);

                        } else {
                            GravyResponse response = new GravyResponse((GravyRequest) reqResParcel.getKeyValueData().getComparisonMap().getParcelable("EXTRA_GRAVY_REQUEST_KEY"), -1, "Error: Popular content data unavailable");
                            reqResParcel.getKeyValueData().getContentValueMap().putParcelable("EXTRA_GRAVY_RESPONSE_KEY", response);
                            mBundle.putParcelable("EXTRA_TASK_DATA_MAP_KEY", reqResParcel.getKeyValueData());
                            mBundle.putInt("EXTRA_TASK_KEY", requestType);
                            mBundle.putString("EXTRA_RESPONSE_CODE_KEY", "-1");
                            mBundle.putInt("EXTRA_NETWORK_STATUS_INT_KEY", 3);
                        }
                    } catch (Exception ex) {

                        Log.getLog().e("GravyService", "contentPopularResults  ", ex, null);
                        ErrorObject errObj = new ErrorObject();
                        errObj.assignValueToErrorObject(701,
                                "Response Failure",
                                null,
                                1,
                                requestType);
                        putErrorObject(mBundle, errorBundle, "EXTRA_ERROR_FOREGROUND_KEY", errObj);
                        // On this parse failure the response text is the generic processing
                        // message, where the sibling handlers use "Error: Parsing response".
                        GravyResponse response = new GravyResponse((GravyRequest) reqResParcel.getKeyValueData().getComparisonMap().getParcelable("EXTRA_GRAVY_REQUEST_KEY"), -1, "Error: An error occurred in processing response content");
                        response.setForegroundErrorObj(errObj);
                        reqResParcel.getKeyValueData().getContentValueMap().putParcelable("EXTRA_GRAVY_RESPONSE_KEY", response);
                        mBundle.putParcelable("EXTRA_TASK_DATA_MAP_KEY", reqResParcel.getKeyValueData());
                        mBundle.putString("EXTRA_RESPONSE_CODE_KEY", getString(R.string.error_message));
                        mBundle.putInt("EXTRA_TASK_KEY", requestType);
                        mBundle.putInt("EXTRA_NETWORK_STATUS_INT_KEY", 2);
                    }
                } else {
                    ErrorObject errObj = new ErrorObject();
                    errObj.assignValueToErrorObject(700,
                            "Response Failure",
                            null,
                            1,
                            requestType);
                    putErrorObject(mBundle, errorBundle, "EXTRA_ERROR_FOREGROUND_KEY", errObj);
                    GravyResponse response = new GravyResponse((GravyRequest) reqResParcel.getKeyValueData().getComparisonMap().getParcelable("EXTRA_GRAVY_REQUEST_KEY"), -1, "Error: An error occurred in processing response content");
                    response.setForegroundErrorObj(errObj);
                    reqResParcel.getKeyValueData().getContentValueMap().putParcelable("EXTRA_GRAVY_RESPONSE_KEY", response);
                    mBundle.putParcelable("EXTRA_TASK_DATA_MAP_KEY", reqResParcel.getKeyValueData());
                    mBundle.putString("EXTRA_RESPONSE_CODE_KEY", getString(R.string.error_message));
                    mBundle.putInt("EXTRA_TASK_KEY", requestType);
                    mBundle.putInt("EXTRA_NETWORK_STATUS_INT_KEY", 2);
                }

                broadCastIntentAction(reqResParcel.getBroadcastReceiverAction(), mBundle);
            }
        } catch (Exception ex) {
            Log.getLog().e("GravyService", "contentPopularResults  ", ex, null);
        }
    }

    /**
     * Picks the campaign JSON field for the request type: 1504 and 1508 read "alertMeCampaigns",
     * 1505 and 1506 read "responseMessage", and 1507 reads "channel". Other types leave json null.
     * rawDataIncluded copies the raw-data flag set by assignResponseBundles. Missing keys give
     * null rather than an exception.
     */
    private synchronized CampaignResult parseCampaignResponse(Bundle data, int requestType) {
        CampaignResult result = new CampaignResult();
        if (data.getBoolean("EXTRA_GRAVY_RESPONSE_RAW_DATA_KEY", false)) {
            result.rawDataIncluded = true;
        }
        try {
            switch (requestType) {
                case 1504:
                    result.json = data.getString("alertMeCampaigns");
                    break;
                case 1505:
                    result.json = data.getString("responseMessage");
                    break;
                case 1506:
                    result.json = data.getString("responseMessage");
                    break;
                case 1507:
                    result.json = data.getString("channel");
                    break;
                case 1508:
                    result.json = data.getString("alertMeCampaigns");
                    break;
            }

        } catch (Exception e) {
            Log.getLog().e("GravyService", "getCampaignJsonBasedOnType  ", e, null);
        }
        return result;
    }


    /**
     * Copies the parcel's maps into the caller's bundles, skipping any bundle passed as null and
     * treating a null map as empty. It returns true, meaning error, only when the parcel has no
     * data map; otherwise it returns false, even if every map is empty. The raw-data flag lands in
     * data, so a reply with raw text and the include flag set gives data.size() of at least 1 and
     * is not treated as empty.
     */
    private boolean assignResponseBundles(ReqResParcel reqResContainer, Bundle content, Bundle data, Bundle errorBundle, Bundle oauthBundle, Bundle comparisonBundle) {
        boolean isError = true;
        ContentDataTypeMap keyValueData = reqResContainer.getKeyValueData();
        if (keyValueData != null) {

            if (content != null) {
                content.putAll(keyValueData.getContentValueMap() == null ? new Bundle() : keyValueData.getContentValueMap());
            }
            if (data != null) {
                data.putAll(keyValueData.getReturnValueMap() == null ? new Bundle() : keyValueData.getReturnValueMap());
            }
            try {
                String rawData = reqResContainer.getKeyValueData().getResponseRawData();
                // For example, with EXTRA_GRAVY_INCLUDE_RAW_DATA_KEY true and raw text "{}", the
                // flag is set; with raw text "" or null it is not. A null comparison map throws
                // here, and the exception is logged without setting the flag.
                if (keyValueData.getComparisonMap().getBoolean("EXTRA_GRAVY_INCLUDE_RAW_DATA_KEY", false)) {
                    if (rawData != null && rawData.length() > 0) {
                        data.putBoolean("EXTRA_GRAVY_RESPONSE_RAW_DATA_KEY", true);
                    }
                }
            } catch (Exception e) {
                Log.getLog().e("GravyService", "assignResponseBundles Exception: ", e, null);
            }
            if (errorBundle != null) {
                errorBundle.putAll(keyValueData.getErrorValueMap() == null ? new Bundle() : keyValueData.getErrorValueMap());
            }
            if (comparisonBundle != null) {
                comparisonBundle.putAll(keyValueData.getComparisonMap() == null ? new Bundle() : keyValueData.getComparisonMap());
            }
            if (oauthBundle != null) {
                oauthBundle.putAll(keyValueData.getOauthValueMap() == null ? new Bundle() : keyValueData.getOauthValueMap());
            }
            // Reached whenever a data map exists, whatever the maps contain.
            isError = false;
        }
        return isError;
    }

    /**
     * Broadcasts a failure for a reply with no data. The response code is the error_message string
     * and the status is 2. The priority error goes under the background key, and the error under
     * key "0" is attached to the -1 response as its background error. The service argument is not
     * used.
     */
    private void sendEmptyReturnResult(Service service, int requestType, ReqResParcel reqResContainer, Bundle errorBundle, Bundle mBundle) {
        try {
            mBundle.putString("EXTRA_RESPONSE_CODE_KEY", getString(R.string.error_message));
            mBundle.putInt("EXTRA_TASK_KEY", requestType);
            mBundle.putInt("EXTRA_NETWORK_STATUS_INT_KEY", 2);
            putPriorityError(mBundle, errorBundle, "EXTRA_ERROR_BACKGROUND_KEY");

            GravyResponse response = new GravyResponse((GravyRequest) reqResContainer.getKeyValueData().getComparisonMap().getParcelable("EXTRA_GRAVY_REQUEST_KEY"), -1, "Error: An error occurred in processing response content");

            if (errorBundle != null) {
                try {
                    // Key "0" is the first error added, because putErrorObject numbers keys from
                    // the bundle's size.
                    if (errorBundle.size() > 0) {
                        response.setBackgroundErrorObj((ErrorObject) errorBundle.getParcelable("0"));
                    }
                } catch (Exception ex) {
                    Log.getLog().e("GravyService", "emptyReturnMap  ", ex, null);
                }
            }

            reqResContainer.getKeyValueData().getContentValueMap().putParcelable("EXTRA_GRAVY_RESPONSE_KEY", response);
            mBundle.putParcelable("EXTRA_TASK_DATA_MAP_KEY", reqResContainer.getKeyValueData());
            try {
                // Error keys run "0", "1" and so on in insertion order, so size() - 1 names the
                // last one. With an empty bundle this asks for "-1" and logs null.
                Log.getLog().i("GravyService", "emptyReturnMap errorObject: \n" + errorBundle.getParcelable("" + (errorBundle.size() - 1)), new String[]{"" + errorBundle.getParcelable("" + (errorBundle.size() - 1))});
                Log.getLog().i("GravyService", "emptyReturnMap errorBundle.size(): \n" + errorBundle.size());
            } catch (Exception ex) {
                Log.getLog().e("GravyService", "emptyReturnMap  ", ex, null);
            }

            broadCastIntentAction(reqResContainer.getBroadcastReceiverAction(), mBundle);
        } catch (Exception ex) {
            Log.getLog().e("GravyService", "emptyReturnMap  ", ex, null);
        }
    }

    /**
     * Puts the error that ErrorHandler.getPriorityObject picks under errorKey. A null or empty
     * errorBundle, or a null pick, leaves mBundle untouched, so an earlier value under the same
     * key stays.
     */
    private void putPriorityError(Bundle mBundle, Bundle errorBundle, String errorKey) {
        if (errorBundle != null && !errorBundle.isEmpty()) {
            ErrorObject errorObject = ErrorHandler.getPriorityObject(errorBundle);
            if (errorObject != null) {
                mBundle.putParcelable(errorKey, errorObject);
            }
        }
    }

    /**
     * The whole comparison map goes back to the caller under EXTRA_COMPARISON_KEY, but only when
     * it has entries.
     */
    private void putComparisonBundle(Bundle mBundle, Bundle comparisonBundle) {
        if (comparisonBundle != null && !comparisonBundle.isEmpty()) {
            mBundle.putParcelable("EXTRA_COMPARISON_KEY", comparisonBundle);
        }
    }

    /**
     * Appends errorObject under the next numeric key: with "0" and "1" present, it goes under "2".
     * The priority error is then recomputed over all entries, so the value under key may be an
     * older error rather than the one just added.
     */
    private void putErrorObject(Bundle mBundle, Bundle errorBundle, String key, ErrorObject errorObject) {
        if (errorObject != null && errorBundle != null) {
            errorBundle.putParcelable("" + errorBundle.size(), errorObject);
            putPriorityError(mBundle, errorBundle, key);
        }
    }

    /**
     * Runs a DataLocalProcessor on a new thread. INTENT_AURUM in the extras decides the manager
     * when present; otherwise SDKConstants.CLIENT_ACCESS decides.
     */
    private class DataLocalThread extends Thread {

        DataLocalProcessor processor;


        public DataLocalThread(int requestType, int subType, Bundle extrasBundle) {

            boolean isAurum = false;
            if (extrasBundle.containsKey("INTENT_AURUM")) {
                try {
                    isAurum = extrasBundle.getBoolean("INTENT_AURUM", false);
                } catch (Exception ex) {
                    Log.getLog().e("GravyService", "DataLocalThread  ", ex, null);
                }
            } else {
                if (SDKConstants.CLIENT_ACCESS == SDKConstants.ClientAccess.CLIENT_ACCESS_AURUM) {
                    isAurum = true;
                }
            }

            // The processor, with its manager and DAO, is built on the calling thread; only
            // process() runs on the new thread.
            processor = new DataLocalProcessor(requestType, subType, extrasBundle, isAurum);
        }

        @Override
        public void run() {
            processor.process();
        }
    }

    /**
     * Performs one local database task described by a task type and subtype, then broadcasts the
     * updated data map to the bundle's UI receiver action. Task 1600 works on users, 1601 on
     * devices, 1603 is passed to the gold partition, and 1604 can clear the database. Any other
     * type returns without a broadcast. The result handlers run it synchronously, and
     * DataLocalThread runs it on its own thread.
     */
    private class DataLocalProcessor {

        BaseDBDao dao;
        int taskType;
        int subType;
        Bundle taskBundle;
        boolean isAurum = false;

        GravyClientManager clientManager;

        public DataLocalProcessor(int requestType, int subType, Bundle extrasBundle, boolean isAurum) {
            this.taskType = requestType;
            this.subType = subType;
            // Copies the bundle so later puts on taskBundle leave the caller's bundle as it was.
            this.taskBundle = new Bundle(extrasBundle);
            this.isAurum = isAurum;
            try {
                if (isAurum) {
                    clientManager = AurumClientManager.getInstance(GravyService.this, null);
                } else {
                    clientManager = GoldClientManager.getInstance(GravyService.this, null);
                }
            } catch (GravyIntegrationException e) {
                Log.getLog().e("GravyService", "DataLocalProcessor(b)  ", e, null);
            }
            dao = BaseDBDao.getDAO(clientManager, clientManager.isAurumInstance());
        }

        public void process() {
            ContentDataTypeMap keyValueData = taskBundle.getParcelable("EXTRA_TASK_DATA_MAP_KEY");
            // This action decides where the result goes; a null value means the task runs but
            // nothing is broadcast.
            String intentAction = taskBundle.getString("EXTRA_UI_BROADCAST_RECEIVER_KEY");

            GravyDataRequest request = null;
            try {
                // The request may already be in the content map. A value of another type throws
                // ClassCastException, which is logged, and the request is treated as missing.
                request = (GravyDataRequest) keyValueData.getContentValueMap().getParcelable("EXTRA_GRAVY_REQUEST_KEY");
            } catch (Exception ex) {
                Log.getLog().e("GravyService", "DataLocalProcessor processs  ", ex, null);
            }
            if (request == null) {

                // map the local task type to a request type
                int requestType = -1;
                if (taskType == 1601) {
                    requestType = 6;
                } else if (taskType == 1603) {
                    requestType = 4;
                } else if (taskType == 1600) {
                    requestType = 5;
                }

                // Subtypes map to request subtypes as follows: 0 stays 0, 1 becomes 4, 2 and 5
                // both give 5, 3 becomes 2, 4 becomes 3, and anything else becomes -1. For
                // example, task 1600 with subtype 1 asks RequestFactory for request type 5 with
                // subtype 4. The built request is stored back in the content map so the receiver
                // finds it there.
                if (requestType != -1) {
                    try {
                        int subDeviceType = 5;

                        switch (subType) {
                            case 0:
                                subDeviceType = 0;
                                break;
                            case 1:
                                subDeviceType = 4;
                                break;
                            case 2:
                            case 5:
                                break;
                            case 3:
                                subDeviceType = 2;
                                break;
                            case 4:
                                subDeviceType = 3;
                                break;
                            default:
                                subDeviceType = -1;
                                break;
                        }
                        RequestFactory factory = RequestFactory.getInstance(GravyService.this);
                        request = (GravyDataRequest) factory.getRequestWrapper(requestType, null, subDeviceType).getGravyRequest();
                        request.setGlobalRequestTypeAurum(isAurum);
                        request.setRequestSubType(subDeviceType);
                        keyValueData.getContentValueMap().putParcelable("EXTRA_GRAVY_REQUEST_KEY", request);
                    } catch (Exception ex) {
                        Log.getLog().e("GravyService", "DataLocalProcessor processs  ", ex, null);
                    }
                }
            }

            try {
                ParcelableState intentData;
                // Only 1600 and 1601 go on to the DAO work and the broadcast below. 1603 and 1604
                // return early, so this method sends no broadcast for them.
                switch (taskType) {
                    case 1600:
                        intentData = new ParcelableState();
                        break;
                    case 1601:
                        intentData = new ParcelableState();
                        break;
                    case 1603:
                        // The gold partition receives the action and bundle, so any reply for 1603
                        // is its own to send.
                        getGoldPartitionManager().handleGoldDBMessage(GravyService.this, subType, keyValueData, intentAction, taskBundle);
                        return;
                    case 1604:
                        try {
                            // The database is cleared only when the flag is set; either way the
                            // task ends without a broadcast.
                            if (taskBundle.getBoolean("DB_CLEAR_DB_EXTRA_KEY", false)) {
                                dao.clearDB();
                            }
                        } catch (Exception ex) {
                            Log.getLog().e("GravyService", "DataLocalProcessor GRAVY_DB_CLOSE  ", ex, null);
                        }
                        return;
                    default:
                        return;
                }

                boolean success = true;
                // For users, success starts false and becomes true only if the subtype switch
                // finishes without an exception. A subtype with no case also counts as success.
                if (taskType == 1600) {
                    success = false;
                    GravyUser user = null;
                    GravyDevice devices[] = null;

                    try {
                        try {
                            // The user is looked for first in the content map, where the result
                            // handlers put it, and then in the return map.
                            user = keyValueData.getContentValueMap().getParcelable("DB_USER_EXTRA_KEY");
                            if (user == null) {
                                user = keyValueData.getReturnValueMap().getParcelable("DB_USER_EXTRA_KEY");
                            }
                            try {
                                // Devices are read only from the content map; a failure here is
                                // logged and leaves devices null.
                                devices = GravyUser.getGravyStaticDevices(keyValueData.getContentValueMap().getParcelableArray("DB_DEVICE_EXTRA_KEY"));
                            } catch (Exception ex) {
                                Log.getLog().e("GravyService", "DataLocalProcessor GRAVY_DB_USER  ", ex, null);
                            }
                        } catch (Exception ex) {
                            Log.getLog().e("GravyService", "SDKConstants.Tasks.GRAVY_DB_USER Exception ", ex, null);
                        }
                        try {
                            switch (subType) {
                                case 0:
                                    // Subtype 0 deletes by the request's id, not the user's.
                                    dao.deleteUserByDbID(request.getId());
                                    break;
                                case 1:
                                    if (devices != null) {
                                        user.setDevicesTemp(devices);
                                    }
                                    if (user != null) {
                                        // The result of insertUser replaces the user and is what
                                        // the receiver gets back, both in the return map and in
                                        // the broadcast state.
                                        user = dao.insertUser(user, true);
                                    }
                                    intentData.setContextValue(user);
                                    keyValueData.getReturnValueMap().putParcelable("DB_USER_EXTRA_KEY", user);
                                    break;
                                case 2:
                                    if (devices != null) {
                                        user.setDevicesTemp(devices);
                                    }
                                    // Subtype 2 updates the stored row with the user's own id, and
                                    // the returned user is the one sent back.
                                    GravyUser uuser = dao.updateGravyUserById(user.getId(), user);

                                    intentData.setContextValue(uuser);

                                    keyValueData.getReturnValueMap().putParcelable("DB_USER_EXTRA_KEY", uuser);
                                    break;
                                case 3:

                                    GravyUser fuser = dao.getDefaultUser();
                                    // Subtypes 3 and 4 both read the default user and every stored
                                    // device. When none are stored, the devices read from the
                                    // content map, if any, are returned instead.
                                    ArrayList<GravyDevice> alt = dao.getAllDevices();
                                    if (alt != null) {
                                        if (alt.size() > 0) {
                                            devices = new GravyDevice[alt.size()];
                                            for (int i = 0; i < alt.size(); i++) {
                                                devices[i] = alt.get(i);
                                            }
                                        }
                                    }
                                    keyValueData.getReturnValueMap().putParcelable("DB_USER_EXTRA_KEY", fuser);

                                    intentData.setContextValue(fuser);
                                    if (devices != null) {
                                        keyValueData.getReturnValueMap().putParcelableArray("DB_DEVICE_EXTRA_KEY", devices);
                                    }

                                    break;
                                case 4:

                                    GravyUser euser = dao.getDefaultUser();
                                    ArrayList<GravyDevice> alt2 = dao.getAllDevices();
                                    if (alt2 != null) {
                                        if (alt2.size() > 0) {
                                            devices = new GravyDevice[alt2.size()];
                                            for (int i = 0; i < alt2.size(); i++) {
                                                devices[i] = alt2.get(i);
                                            }
                                        }
                                    }
                                    keyValueData.getReturnValueMap().putParcelable("DB_USER_EXTRA_KEY", euser);

                                    intentData.setContextValue(euser);
                                    if (devices != null) {
                                        keyValueData.getReturnValueMap().putParcelableArray("DB_DEVICE_EXTRA_KEY", devices);
                                    }
                                    break;
                                case 5:

                                    if (devices != null) {
                                        user.setDevicesTemp(devices);
                                    }
                                    // Subtype 5 inserts with the devices attached. A null result
                                    // from insertUser leaves the return map and broadcast state
                                    // without a user.
                                    GravyUser upuser = dao.insertUser(user, true);

                                    if (upuser != null) {
                                        keyValueData.getReturnValueMap().putParcelable("DB_USER_EXTRA_KEY", upuser);

                                        intentData.setContextValue(upuser);
                                    }
                                    break;
                            }
                            success = true;
                        } catch (Exception ex) {
                            Log.getLog().e("GravyService", "SDKConstants.Tasks.GRAVY_DB_USER Exception A ", ex, null);
                            success = false;
                        }
                    } catch (Exception ex) {
                        Log.getLog().e("GravyService", "SDKConstants.Tasks.GRAVY_DB_USER Exception B ", ex, null);
                    }
                    // The ParcelableState always goes back, even when the DAO call failed,
                    // carrying whatever context value was set.
                    keyValueData.getReturnValueMap().putParcelable("EXTRA_GRAVY_BROADCAST_KEY", intentData);

                } else if (taskType == 1601) {

                    try {
                        // Device subtypes: 0 deletes by local id, 1 and 5 insert through two
                        // insertDevice overloads, 2 updates by Gravy device id, and 3 reads by
                        // Gravy device id. Subtype 4, or any other, has no case and still reports
                        // success.
                        GravyDevice device = keyValueData.getContentValueMap().getParcelable("DB_DEVICE_EXTRA_KEY");
                        switch (subType) {
                            case 0:
                                dao.deleteDeviceByDbID(device.getId());
                                break;
                            case 1:
                                GravyDevice ndevice = dao.insertDevice(device, true, false);
                                keyValueData.getReturnValueMap().putParcelable("DB_DEVICE_EXTRA_KEY", ndevice);
                                intentData.setContextValue(ndevice);
                                break;
                            case 2:
                                device = dao.updateDeviceByGravyDeviceId(device);
                                keyValueData.getReturnValueMap().putParcelable("DB_DEVICE_EXTRA_KEY", device);
                                intentData.setContextValue(device);
                                break;
                            case 3:
                                GravyDevice idevice = dao.getGravyDeviceForGravyDeviceId(device.getGravyDeviceId());
                                keyValueData.getReturnValueMap().putParcelable("DB_DEVICE_EXTRA_KEY", idevice);
                                intentData.setContextValue(idevice);
                                break;
                            case 5:
                                GravyDevice wdevice = dao.insertDevice(device, true);
                                keyValueData.getReturnValueMap().putParcelable("DB_DEVICE_EXTRA_KEY", wdevice);
                                intentData.setContextValue(wdevice);
                                break;
                        }

                    } catch (Exception ex) {
                        Log.getLog().e("GravyService", "DataLocalProcessor GRAVY_DB_DEVICE  ", ex, null);
                        success = false;
                    }
                    keyValueData.getReturnValueMap().putParcelable("EXTRA_GRAVY_BROADCAST_KEY", intentData);
                }
                // The receiver learns the outcome from DB_SUCCESS_EXTRA_KEY. The map is put back
                // into taskBundle so the broadcast carries the changes.
                keyValueData.getReturnValueMap().putBoolean("DB_SUCCESS_EXTRA_KEY", success);
                taskBundle.putParcelable("EXTRA_TASK_DATA_MAP_KEY", keyValueData);

                broadCastIntentAction(intentAction, taskBundle);
            } catch (Exception e) {
                Log.getLog().e("GravyService", "DataLocalProcessor   ", e, null);
            }
        }
    }

    /**
     * Sends mBundle as an ordered broadcast to intentAction, delivered only to receivers holding
     * the SDK service permission. With a null action nothing is sent. A null bundle, or one
     * without a data map, is caught by the try, and the intent goes out with whatever extras it
     * has.
     */
    public void broadCastIntentAction(String intentAction, Bundle mBundle) {

        Intent intent = new Intent();
        if (mBundle != null) {

            intent.putExtras(mBundle);
        }
        try {
            ContentDataTypeMap keyValueData = mBundle.getParcelable("EXTRA_TASK_DATA_MAP_KEY");
            if (keyValueData.getComparisonMap().containsKey("EXTRA_INTENT_AUTH_KEY")) {

                IntentAuth auth = keyValueData.getComparisonMap().getParcelable("EXTRA_INTENT_AUTH_KEY");

                // the permissions are only read; the broadcast always uses the service permission below
                auth.getSdkPermission();
            }
        } catch (Exception ex) {
            Log.getLog().e("GravyService", "broadCastIntentAction  ", ex, null);
        }

        if (intentAction != null) {
            intent.setAction(intentAction);
            // The permission string is built from the host package name, so each app that embeds
            // the SDK gets its own.
            sendOrderedBroadcast(intent, "com.dalnevik.gravysdk." + getPackageName() + ".SERVICE_PERMISSION");
        }
        System.gc();
    }

    /**
     * Unregisters the receiver registered by a command with task super type 0. Unregistering a
     * receiver that is not registered throws IllegalArgumentException, which is logged before
     * super.onDestroy runs.
     */
    @Override
    public void onDestroy() {
        try {
            if (serviceActionReceiver != null) {
                unregisterReceiver(serviceActionReceiver);
            }
        } catch (Exception e) {
            Log.getLog().e("GravyService", "onDestroy  ", e, null);
        }
        super.onDestroy();
    }

    /**
     * Runs a user registration, a user update or a device creation through the manager's service
     * dispatch on an AsyncTask background thread. The constructor used fixes the operation: the
     * four-argument form creates a device, and the other forms register or update depending on
     * isEdit.
     */
    class RegistrationTask extends AsyncTask<Void, Void, Void> {

        private GravyUser user;
        private BaseRequest request;
        private GravyClientManager manager;

        private boolean isEdit;
        private boolean isAurum;
        private int operation = -1;
        /**
         * Values of operation used by the switch in runRegistration.
         */
        private final int registerType = 0;
        private final int updateType = 1;
        private final int createDeviceType = 2;

        /**
         * Delegates to the five-argument form, which sets operation from isEdit, and then sets the
         * isEdit field from updateDevice. That field is passed only to
         * gravyRegisterUserFromService.
         */
        public RegistrationTask(GravyClientManager manager, GravyUser user, boolean isAurum, BaseRequest request, boolean isEdit, boolean updateDevice) {
            this(manager, user, isAurum, request, isEdit);
            this.isEdit = updateDevice;
        }

        /**
         * Stores the registration inputs. The manager argument is not kept; the Aurum or Gold
         * singleton is taken from isAurum instead. This form leaves the isEdit field false.
         */
        public RegistrationTask(GravyClientManager manager, GravyUser user, boolean isAurum, BaseRequest request, boolean isEdit) {
            this.user = user;
            this.isAurum = isAurum;
            operation = (isEdit) ? updateType : registerType;
            this.request = request;
            try {
                if (isAurum) {
                    this.manager = AurumClientManager.getInstance(GravyService.this, null);
                } else {
                    this.manager = GoldClientManager.getInstance(GravyService.this, null);
                }
            } catch (GravyIntegrationException e) {
                Log.getLog().e("GravyService", "RegistrationAsyncTask ", e, null);
            }
        }

        /**
         * Replaces the operation chosen by the five-argument form, so a create-device task never
         * registers or updates.
         */
        public RegistrationTask(GravyClientManager clientManager, GravyUser user, boolean isAurum, BaseRequest request) {
            this(clientManager, user, isAurum, request, false);
            operation = createDeviceType;
        }


        @Override
        protected void onPostExecute(Void callback) {
            notifyRegistrationDone(callback);
        }

        /**
         * Runs on the background thread. The advertising id is looked up only when the client
         * properties enable it; the lookup blocks and is not allowed on the main thread. Any
         * failure leaves the id null, and the dispatch call still goes ahead.
         */
        protected Void runRegistration(Void... args) {
            try {
                String googleAdvertisingId = null;
                // The properties come from the manager chosen by isAurum, which also reassigns the
                // service's shared clientManager.
                GravyClientProperties properties = getClientManager(isAurum).getPreferenceManager().getGravyClientProperties();
                if (properties.isEnableAdvertsisersId()) {
                    try {
                        AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(GravyService.this);
                        googleAdvertisingId = info.getId();
                    } catch (IOException e) {
                        Log.getLog().e("GravyService", "RegistrationAsyncTask doInBackground Exception: ", e, null);
                    } catch (GooglePlayServicesNotAvailableException e) {
                        Log.getLog().e("GravyService", "RegistrationAsyncTask doInBackground Exception: ", e, null);
                    } catch (GooglePlayServicesRepairableException e) {
                        Log.getLog().e("GravyService", "RegistrationAsyncTask doInBackground Exception: ", e, null);
                    } catch (Exception e) {
                        Log.getLog().e("GravyService", "RegistrationAsyncTask doInBackground Exception: ", e, null);
                    }
                }


                switch (operation) {
                    case registerType:
                        manager.getServiceDispatch().gravyRegisterUserFromService(request, user, isAurum, googleAdvertisingId, isEdit);
                        break;
                    case updateType:

                        // An update sends the user first and then the device, both with the same
                        // request.
                        manager.getServiceDispatch().gravyUpdateUserFromService(request, user, isAurum);
                        manager.getServiceDispatch().gravyUpdateDeviceFromService(request, user, isAurum, googleAdvertisingId);
                        break;
                    case createDeviceType:
                        manager.getServiceDispatch().gravyCreateDeviceFromService(request, user, googleAdvertisingId);
                        break;
                }

            } catch (Exception e) {
                Log.getLog().e("GravyService", "RegistrationAsyncTask doinbackground exe ", e, null);
            }

            return null;
        }

        protected void notifyRegistrationDone(Void callback) {
            super.onPostExecute(callback);
        }

        @Override
        protected Void doInBackground(Void... voids) {

            return runRegistration(voids);
        }
    }

    /**
     * Receives the results of launched network tasks. It recomputes the expected action from the
     * current manager and ignores intents with any other action. Each result sits in the extras as
     * a bundle under its numeric task type; for example, key "1500" holds the bundle passed to
     * dispatchTask(1500, ...).
     */
    private class ServiceActionReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // Reassigns the shared manager from SDKConstants, overriding any choice made by an
                // earlier command.
                clientManager = getClientManager();
                GReceiverActionFactory factory = GReceiverActionFactory.getInstance(context, clientManager.isAurumInstance());
                String action = factory.getReceiverAction(15, false);

                if (intent != null && action.equalsIgnoreCase(intent.getAction())) {
                    // only the first key of the extras is handled; it holds the task type
                    Bundle extrasBundle = intent.getExtras();
                    if (extrasBundle != null) {
                        Set<String> keys = extrasBundle.keySet();
                        int requestType;
                        Bundle bundle;
                        for (String key : keys) {
                            try {
                                // A key that is not a number throws NumberFormatException, which
                                // is logged; either way the loop stops after the first key.
                                requestType = Integer.parseInt(key);
                                bundle = extrasBundle.getBundle(key);
                                dispatchTask(requestType, bundle);
                            } catch (Exception e) {
                                Log.getLog().e("GravyService", "getGoldPartitionMananger  ", e, null);
                            }
                            break;
                        }
                    }
                }
            } catch (Throwable t) {

            } finally {
                System.gc();
            }
        }
    }

    /**
     * Holder for parseCampaignResponse: whether raw data came back, and the JSON string of the
     * field for the request type.
     */
    class CampaignResult {
        boolean rawDataIncluded;
        String json;
    }


    /**
     * Asks the location manager, off the main thread, to turn location services on or off as a
     * user action. The Play services status is reported to the listener through
     * LocationStatusCallback. onEnableResult does nothing.
     */
    class LocationEnableTask extends AsyncTask<Void, Void, Void> {

        boolean enable;
        GravyLocationServicesStateListener listener;
        String tag;

        public LocationEnableTask(boolean enable, GravyLocationServicesStateListener listener, String tag) {
            this.listener = listener;
            this.enable = enable;
            this.tag = tag;
        }


        protected Void enableLocation(Void... args) {
            try {

                // Uses the shared clientManager as it is when the task runs. Case 7 sets it just
                // before starting the task, but a later command may have changed it since.
                clientManager.getLocationManager().enableLocationServicesByUserFromService(enable).setResultCallback(new LocationStatusCallback(enable, tag, listener));
            } catch (Exception e) {
                Log.getLog().e("GravyService", "LocationEnableDisableServiceTask: ", e, null);
            }
            return null;
        }

        protected void onEnableResult(Void callback) {

        }

        @Override
        protected void onPostExecute(Void callback) {
            onEnableResult(callback);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            return enableLocation(voids);
        }
    }

    /**
     * Forwards the Status result, with the enable flag and tag, to the listener. A null listener
     * gets nothing, and exceptions from the listener are logged.
     */
    class LocationStatusCallback implements ResultCallback {

        final boolean enabled;
        final GravyLocationServicesStateListener listener;
        final String tag;

        public LocationStatusCallback(boolean enabled, String tag, GravyLocationServicesStateListener listener) {
            this.enabled = enabled;
            this.listener = listener;
            this.tag = tag;
        }


        @Override
        public void onResult(final com.google.android.gms.common.api.Result result) {
            // The Result is cast to Status, so a result of another type throws ClassCastException
            // here, outside the try in dispatchStatus.
            dispatchStatus((com.google.android.gms.common.api.Status) result);
        }

        public void dispatchStatus(com.google.android.gms.common.api.Status status) {
            try {
                if (listener != null) {
                    listener.onLocationServicesChanged(enabled, tag, status);
                }
            } catch (Exception e) {
                Log.getLog().e("GravyService", "LocalCallback  onResult : ", e, null);
            }
        }
    }
}
