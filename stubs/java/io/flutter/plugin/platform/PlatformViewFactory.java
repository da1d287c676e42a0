// Stand-in for the Flutter embedding (io.flutter.plugin.platform): builds platform views by view type.
package io.flutter.plugin.platform;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.flutter.plugin.common.StandardMessageCodec;

public abstract class PlatformViewFactory {

    private final StandardMessageCodec createArgsCodec;

    public PlatformViewFactory(@Nullable StandardMessageCodec createArgsCodec) {
        this.createArgsCodec = createArgsCodec;
    }

    @NonNull
    public abstract PlatformView create(@NonNull Context context, int viewId, @Nullable Object args);
}
