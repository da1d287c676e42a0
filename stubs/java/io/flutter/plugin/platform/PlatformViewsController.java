// Stand-in for the Flutter embedding (io.flutter.plugin.platform): an engine's platform views.
package io.flutter.plugin.platform;

import androidx.annotation.NonNull;

public class PlatformViewsController {

    private final PlatformViewRegistry registry = new PlatformViewRegistry();

    @NonNull
    public PlatformViewRegistry getRegistry() {
        return registry;
    }
}
