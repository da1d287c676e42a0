// Stand-in for the Flutter embedding (io.flutter.embedding.engine.dart): runs no Dart; gives the engine's messenger.
package io.flutter.embedding.engine.dart;

import androidx.annotation.NonNull;

import io.flutter.plugin.common.BinaryMessenger;

public class DartExecutor implements BinaryMessenger {

    @NonNull
    public BinaryMessenger getBinaryMessenger() {
        return this;
    }
}
