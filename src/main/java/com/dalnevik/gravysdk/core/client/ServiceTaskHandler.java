package com.dalnevik.gravysdk.core.client;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.dalnevik.gravysdk.core.network.NetworkProcessThread;
import com.dalnevik.gravysdk.core.util.Log;

/**
 * Runs one web task of GravyService: the request parcel goes out on a NetworkProcessThread, and
 * the answered parcel is broadcast back to the service's task receiver (the parcel's manager
 * action) as {"taskType": {EXTRA_REQUEST_OBJ_KEY: parcel}}, for senders of the service permission.
 */
final class ServiceTaskHandler implements Handler.Callback {

    private final String name;
    private final GravyService service;
    private String managerAction;

    ServiceTaskHandler(String name, GravyService service) {
        this.name = name;
        this.service = service;
    }

    void onHandleIntent(Intent intent) {
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras == null || extras.getBoolean("EXTRA_CANCEL_THIS_TASK_KEY")) {
            return;
        }
        ReqResParcel request = extras.getParcelable("EXTRA_REQUEST_OBJ_KEY");
        if (request == null) {
            return;
        }
        managerAction = request.getManagerReceiver();
        try {
            new NetworkProcessThread(name, request.getRequestURL(), extras.getInt("EXTRA_WEB_REQUEST_KEY"),
                    request, extras.getInt("EXTRA_TASK_INT_KEY"), this, service).start();
        } catch (Exception e) {
            Log.getLog().e(name, "ServiceTaskHandler onHandleIntent ", e);
        }
    }

    @Override
    public boolean handleMessage(Message message) {
        if (managerAction == null || !(message.obj instanceof ReqResParcel)) {
            return false;
        }
        Bundle result = new Bundle();
        result.putParcelable("EXTRA_REQUEST_OBJ_KEY", (ReqResParcel) message.obj);
        Intent broadcast = new Intent(managerAction);
        broadcast.putExtra(String.valueOf(message.what), result);
        service.sendBroadcast(broadcast, "com.dalnevik.gravysdk." + service.getPackageName() + ".SERVICE_PERMISSION");
        return true;
    }
}
