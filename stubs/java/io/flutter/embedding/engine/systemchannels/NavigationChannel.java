// Stand-in for the Flutter embedding (io.flutter.embedding.engine.systemchannels): the engine's navigation channel.
package io.flutter.embedding.engine.systemchannels;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodChannel;

public class NavigationChannel {

    private final MethodChannel channel;

    public NavigationChannel(@NonNull DartExecutor dartExecutor) {
        // The library builds this channel with JSONMethodCodec; no codec is given here.
        channel = new MethodChannel(dartExecutor, "flutter/navigation");
    }

    public void setMethodCallHandler(@Nullable MethodChannel.MethodCallHandler handler) {
        channel.setMethodCallHandler(handler);
    }
}
