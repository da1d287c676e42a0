// Stand-in for the Flutter embedding (io.flutter.plugin.common): the codec a platform view factory names.
package io.flutter.plugin.common;

public class StandardMessageCodec {

    public static final StandardMessageCodec INSTANCE = new StandardMessageCodec();
}
