// Stand-in for Airship (com.urbanairship.push): a listener the app registers for received pushes.
package com.urbanairship.push;

import androidx.annotation.NonNull;

public interface PushListener {

    void onPushReceived(@NonNull PushMessage message, boolean notificationPosted);
}
