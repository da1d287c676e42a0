// Stand-in for Airship (com.urbanairship.push): forwards a notification's wrapped content or delete intent, then closes.
package com.urbanairship.push;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;

public class NotificationProxyActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            boolean dismissed = "com.urbanairship.push.ACTION_NOTIFICATION_DISMISSED".equals(intent.getAction());
            PendingIntent target = intent.getParcelableExtra(dismissed
                    ? "com.urbanairship.push.EXTRA_NOTIFICATION_DELETE_INTENT"
                    : "com.urbanairship.push.EXTRA_NOTIFICATION_CONTENT_INTENT");
            if (target != null) {
                try {
                    target.send();
                } catch (PendingIntent.CanceledException ignored) {
                    // the app cancelled it; nothing to forward
                }
            }
        }
        finish();
    }
}
