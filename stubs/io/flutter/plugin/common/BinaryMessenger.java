// Stand-in for the Flutter engine's BinaryMessenger (a host program, not served): it routes method calls by
// channel name instead of encoded bytes.
package io.flutter.plugin.common;

public interface BinaryMessenger {
    void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler);

    /** A message from native code to Dart. */
    void invokeMethod(String channel, String method, Object arguments);
}
