// Stand-in for the Flutter embedding (io.flutter.plugin.platform): a native view shown inside Flutter.
package io.flutter.plugin.platform;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface PlatformView {

    @Nullable
    View getView();

    default void onFlutterViewAttached(@NonNull View flutterView) {
    }

    void dispose();
}
