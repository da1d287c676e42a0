// Stand-in for the Flutter embedding (io.flutter.plugin.common): a named channel that keeps its handler; calls to Dart go nowhere.
package io.flutter.plugin.common;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MethodChannel {

    public interface Result {
        void success(@Nullable Object result);

        void notImplemented();
    }

    public interface MethodCallHandler {
        void onMethodCall(@NonNull MethodCall call, Result result);
    }

    private final String name;
    private volatile MethodCallHandler handler;

    public MethodChannel(@NonNull BinaryMessenger messenger, @NonNull String name) {
        this.name = name;
    }

    public void setMethodCallHandler(@Nullable MethodCallHandler handler) {
        this.handler = handler;
    }

    /** No Dart side runs in this host, so the call is not delivered. */
    public void invokeMethod(@NonNull String method, @Nullable Object arguments) {
    }
}
