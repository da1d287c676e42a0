// Stand-in for the Flutter embedding (io.flutter.plugin.common): the messenger channels are built on; no Dart side runs here.
package io.flutter.plugin.common;

public interface BinaryMessenger {
}
