// Stand-in for the Flutter embedding (io.flutter.plugin.platform): keeps the registered view factories by view type.
package io.flutter.plugin.platform;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

public class PlatformViewRegistry {

    private final Map<String, PlatformViewFactory> factories = new HashMap<>();

    /** False when a factory is already registered for the view type. */
    public synchronized boolean registerViewFactory(@NonNull String viewTypeId, @NonNull PlatformViewFactory factory) {
        if (factories.containsKey(viewTypeId)) {
            return false;
        }
        factories.put(viewTypeId, factory);
        return true;
    }
}
