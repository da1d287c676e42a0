// Stand-in for the Flutter embedding (io.flutter.embedding.android): whether the Flutter surface is see-through.
package io.flutter.embedding.android;

public enum TransparencyMode {
    opaque
}
