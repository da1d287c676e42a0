// Stand-in for Airship's FCM module (com.urbanairship.push.fcm): turns a Firebase message into a PushMessage for the app's listeners.
package com.urbanairship.push.fcm;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.RemoteMessage;
import com.urbanairship.Airship;
import com.urbanairship.push.PushMessage;

public class AirshipFirebaseIntegration {

    private AirshipFirebaseIntegration() {
    }

    public static void processMessageSync(@NonNull Context context, @NonNull RemoteMessage message) {
        Airship.takeOff(context);
        Airship.getPush().deliverPush(new PushMessage(message.getData()));
    }

    /** There is no push registration server here, so the token is not sent anywhere. */
    public static void processNewToken(@NonNull Context context, @NonNull String token) {
    }
}
