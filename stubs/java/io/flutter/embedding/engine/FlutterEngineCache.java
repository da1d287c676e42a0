// Stand-in for the Flutter embedding (io.flutter.embedding.engine): engines kept by id.
package io.flutter.embedding.engine;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

public class FlutterEngineCache {

    private static final FlutterEngineCache INSTANCE = new FlutterEngineCache();
    private final Map<String, FlutterEngine> cachedEngines = new HashMap<>();

    @NonNull
    public static FlutterEngineCache getInstance() {
        return INSTANCE;
    }

    @Nullable
    public synchronized FlutterEngine get(@NonNull String engineId) {
        return cachedEngines.get(engineId);
    }

    public synchronized void put(@NonNull String engineId, @Nullable FlutterEngine engine) {
        if (engine != null) {
            cachedEngines.put(engineId, engine);
        } else {
            cachedEngines.remove(engineId);
        }
    }

    public synchronized void remove(@NonNull String engineId) {
        cachedEngines.remove(engineId);
    }
}
