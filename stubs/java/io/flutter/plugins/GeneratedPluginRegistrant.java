// Stand-in for the Flutter tool's generated plugin registrant (io.flutter.plugins): this host has no plugins.
package io.flutter.plugins;

import androidx.annotation.NonNull;

import io.flutter.embedding.engine.FlutterEngine;

public final class GeneratedPluginRegistrant {

    public static void registerWith(@NonNull FlutterEngine flutterEngine) {
    }
}
