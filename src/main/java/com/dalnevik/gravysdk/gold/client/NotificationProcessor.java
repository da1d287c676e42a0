/*
 * Turns an incoming pager intent into a status-bar notification from inside GravyService.
 * processIntent routes id 900 to processPagerIntent, which parses the pager params and may store
 * the message through a service task. It then builds the launch intent with the static
 * NotificationPopupManager.preparePagerIntent. createNotification checks for a configured icon:
 * without a usable one it broadcasts an error GravyResponse instead of notifying; with one it
 * posts a custom-layout notification. Tapping that notification sends the launch broadcast, and
 * dismissing it starts GravyService with super type 4. pagerParams is instance state and is
 * overwritten by each pager intent.
 */
package com.dalnevik.gravysdk.gold.client;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Parcelable;
import android.widget.RemoteViews;

import com.dalnevik.gravysdk.R;
import com.dalnevik.gravysdk.core.client.ContentDataTypeMap;
import com.dalnevik.gravysdk.core.client.GReceiverActionFactory;
import com.dalnevik.gravysdk.core.client.GoldClientManager;
import com.dalnevik.gravysdk.core.client.GravyService;
import com.dalnevik.gravysdk.core.client.comm.GravyResponse;
import com.dalnevik.gravysdk.core.util.Log;
import com.dalnevik.gravysdk.core.util.Utils;
import com.dalnevik.gravysdk.gold.data.GravyMessage;

public final class NotificationProcessor {

    /**
     * Used as the Context for system services, resources, pending intents and the static intent
     * builder; context below is used only in sendMessageToService.
     */
    private final com.dalnevik.gravysdk.core.client.GravyService gravyService;

    private final Context context;
    private PagerParser.PagerParams pagerParams;

    public NotificationProcessor(Context context, com.dalnevik.gravysdk.core.client.GravyService gravyService) {
        this.gravyService = gravyService;
        this.context = context;
    }

    public final void processIntent(Intent intent) {

        Log.getLog().i("DalneVikNotificationService", "handleIntent  arg0  " + intent, new String[] { "" + intent });

        // Only id 900 is handled; other ids, and the -1 default for a missing extra, are ignored
        // after the entry log.
        switch (intent.getIntExtra("EXTRA_NOTIFICATION_ID_KEY", -1)) {
            case 900:
                processPagerIntent(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Any exception during parsing, storing or posting is logged, and a bad intent produces no
     * notification.
     */
    private void processPagerIntent(final Intent intent) {
        if (intent != null) {

            try {

                final String pagerMessageString = intent.getStringExtra("pager_message");

                final String pagerParamString = intent.getStringExtra("pager_params");

                pagerParams = PagerParser.parse(pagerParamString);

                // Flag bit 1 asks for the message to be stored
                if ((pagerParams.getFlags() & 1) == 1) {
                    GravyMessage gravyMessage = new GravyMessage();
                    gravyMessage.setDateReceived(System.currentTimeMillis());
                    gravyMessage.setDateExpire(pagerParams.getValidUpto());
                    gravyMessage.setMessage(pagerMessageString);
                    gravyMessage.setParams(pagerParamString);
                    sendMessageToService(gravyMessage);
                }

                // The static overload is used because no popup instance exists here; gravyService
                // serves as its context.
                Intent pagerLauchIntent = NotificationPopupManager.preparePagerIntent(gravyService, pagerParams);

                // The title is fixed, the body is the raw message, and 5 is the value handed to
                // the preference counter.
                createNotification("Gravy", pagerMessageString, 5, pagerLauchIntent, intent);
            } catch (final Exception e) {
                Log.getLog().e("DalneVikNotificationService", "processPagerIntent failed " + e, e);
            }
        }
    }

    private void sendMessageToService(final GravyMessage gravyMessage) {
        final Intent intent = new Intent(context, GravyService.class);

        Bundle bundle = new Bundle();
        bundle.putInt("EXTRA_TASK_TYPE_KEY", 1603);
        bundle.putInt("EXTRA_TASK_SUB_TYPE_KEY", 1);
        bundle.putString("EXTRA_UI_BROADCAST_RECEIVER_KEY", GReceiverActionFactory.getInstance(context, false).getReceiverAction(11, true));
        bundle.putInt("EXTRA_TASK_SUPER_TYPE_KEY", 1);

        ContentDataTypeMap contentDataTypeMap = new ContentDataTypeMap();

        contentDataTypeMap.getContentValueMap().putParcelable("DB_MESSAGE_EXTRA_KEY", gravyMessage);

        bundle.putParcelable("EXTRA_TASK_DATA_MAP_KEY", contentDataTypeMap);

        intent.putExtras(bundle);
        gravyService.startService(intent);
    }

    /**
     * message1 becomes the title and message2 the body. notificationTag only feeds the preference
     * manager's counter and is not the id passed to notify.
     */
    void createNotification(final String message1, final String message2, final int notificationTag, final Intent pagerLaunchIntent, final Intent intent) {


        NotificationManager nm = (NotificationManager) gravyService.getSystemService(Context.NOTIFICATION_SERVICE);
        int notificationResourceID;
        // Any failure while reading the configured icon, including an IllegalStateException,
        // leaves the id at -1.
        try {
            notificationResourceID = GoldClientManager.getInstance(gravyService, null).getPreferenceManager().getGravyClientProperties().getNotificationResourceID();
        } catch (IllegalStateException ise) {
            notificationResourceID = -1;
        } catch (Exception e) {
            notificationResourceID = -1;
        }

        boolean showErrorResponse;
        try {
            // The error path is chosen when the id is -1, when the drawable is null, or when the
            // lookup throws NotFoundException. An id that names no drawable therefore yields an
            // error broadcast and no notification.
            showErrorResponse = (notificationResourceID == -1) ? true : (gravyService.getResources().getDrawable(notificationResourceID) == null) ? true : false;
        } catch (Resources.NotFoundException nfe) {
            showErrorResponse = true;
        }
        if (showErrorResponse) {
            {
                Intent responseIntent = new Intent();
                GravyResponse gravyResponse = new GravyResponse();
                gravyResponse.setResponseCode(-1);
                gravyResponse.setResponseMessage("No Icon specified for Notification\nPlease specify icon using the meta tag param");
                responseIntent.putExtra("EXTRA_GRAVY_RESPONSE_KEY", gravyResponse);
                // The original intent's extras are echoed back with the response, and the
                // broadcast action comes from factory code 10.
                responseIntent.putExtra("EXTRA_GRAVY_BROADCAST_KEY", intent.getExtras());
                responseIntent.setAction(GReceiverActionFactory.getInstance(gravyService, false).getReceiverAction(10, true));
                gravyService.sendBroadcast(responseIntent);
            }
        } else {
            Notification notification = new Notification(notificationResourceID, "Gravy", System.currentTimeMillis());

            notification.flags |= Notification.FLAG_AUTO_CANCEL;

            applyNotificationContent(notification, message1, message2, notificationResourceID);

            // The counter is increased before it is read below, so notification.number, which
            // starts at 0, includes this notification.
            gravyService.getClientManager().getPreferenceManager().addNotifactionNumbersFromPreferences(notificationTag);

            Intent broadcastIntent = new Intent(pagerLaunchIntent);
            broadcastIntent.setAction(pagerLaunchIntent.getAction());

            Parcelable uniqueNotificationTag = intent.getParcelableExtra("EXTRA_NOTIFICATION_TAG_KEY");
            broadcastIntent.putExtra("EXTRA_NOTIFICATION_TAG_KEY", uniqueNotificationTag);

            // Both pending intents share this random request code, which is also stored as
            // REQ_CODE. Different request codes keep pending intents from separate notifications
            // distinct.
            int reqCode = Utils.getRamdomResultCode();
            broadcastIntent.putExtra("REQ_CODE", reqCode);

            // FLAG_ONE_SHOT lets the tap broadcast be sent only once.
            PendingIntent contentPendingIntent = PendingIntent.getBroadcast(gravyService, reqCode, broadcastIntent, PendingIntent.FLAG_ONE_SHOT);

            Intent deleteIntent = new Intent(gravyService, GravyService.class);
            Bundle bundle = new Bundle();
            bundle.putInt("EXTRA_TASK_SUPER_TYPE_KEY", 4);
            deleteIntent.putExtras(bundle);
            // FLAG_CANCEL_CURRENT replaces any existing service pending intent that matches this
            // one.
            PendingIntent deletePendingIntent = PendingIntent.getService(gravyService, reqCode, deleteIntent, PendingIntent.FLAG_CANCEL_CURRENT);

            notification.contentIntent = contentPendingIntent;
            notification.deleteIntent = deletePendingIntent;

            notification.defaults |= Notification.DEFAULT_LIGHTS;
            notification.number += gravyService.getClientManager().getPreferenceManager().getNotifactionNumbersFromPreferences();
            Log.getLog().i("createNotification", notification.number + "", new String[] { notification.number + "" });
            // The notify id is the fixed layout resource id, so each new notification replaces the
            // previous one, and the running count is shown through number.
            nm.notify(R.layout.ggsdk_gravy_gold_notificationlayout, notification);
        }
    }

    /**
     * Both image views show the same icon. The time stamp is set only when Utils returns a
     * non-null array, joining its first two entries with a space.
     */
    private void applyNotificationContent(final Notification notification, final String message1, final String message2, final int notificationResourceID) {

        RemoteViews contentView = new RemoteViews(gravyService.getPackageName(), R.layout.ggsdk_gravy_gold_notificationlayout);

        contentView.setImageViewResource(R.id.image, notificationResourceID);
        contentView.setTextViewText(R.id.title, message1);
        contentView.setTextViewText(R.id.text, message2);

        contentView.setImageViewResource(R.id.imageSmall, notificationResourceID);

        Log.getLog().i("createNotification", "title: " + message1, new String[] { message1 });
        Log.getLog().i("createNotification", "message: " + message2, new String[] { message2 });
        String[] times = Utils.getTime_And_AM_PM(System.currentTimeMillis(), false);
        if (times != null) {
            contentView.setTextViewText(R.id.time_stamp, times[0] + " " + times[1]);
        }

        notification.contentView = contentView;
    }

}
