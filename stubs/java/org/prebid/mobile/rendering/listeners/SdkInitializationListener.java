// Stand-in for Prebid Mobile (org.prebid.mobile): receives the outcome of SDK initialization.
package org.prebid.mobile.rendering.listeners;

import androidx.annotation.NonNull;

import org.prebid.mobile.api.data.InitializationStatus;

public interface SdkInitializationListener {

    void onInitializationComplete(@NonNull InitializationStatus status);
}
