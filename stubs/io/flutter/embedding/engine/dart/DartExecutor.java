// Stand-in for the Flutter engine's DartExecutor: the messenger between Dart and native code. A call "from
// Dart" goes to the handler registered for its channel and the reply comes back to the caller; what native
// code sends to Dart is kept in order in sentToDart.
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import java.math.BigInteger;
import java.util.AbstractMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class DartExecutor implements BinaryMessenger {
    private final Map<String, MethodChannel.MethodCallHandler> handlers = new ConcurrentHashMap<>();
    public final List<Map.Entry<String, MethodCall>> sentToDart = new CopyOnWriteArrayList<>();

    public BinaryMessenger getBinaryMessenger() {
        return this;
    }

    @Override
    public void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    @Override
    public void invokeMethod(String channel, String method, Object arguments) {
        sentToDart.add(new AbstractMap.SimpleEntry<>(channel, new MethodCall(method, encodable(arguments))));
    }

    /**
     * A call from Dart; without a handler on the channel Dart sees the method as not implemented, and an
     * exception thrown by the handler reaches Dart as error "error", as in Flutter.
     */
    public void send(String channel, String method, Object arguments, MethodChannel.Result reply) {
        MethodChannel.MethodCallHandler handler = handlers.get(channel);
        if (handler == null) {
            reply.notImplemented();
            return;
        }
        try {
            handler.onMethodCall(new MethodCall(method, arguments), new MethodChannel.Result() {
                @Override
                public void success(Object result) {
                    reply.success(encodable(result));
                }

                @Override
                public void error(String errorCode, String errorMessage, Object errorDetails) {
                    reply.error(errorCode, errorMessage, encodable(errorDetails));
                }

                @Override
                public void notImplemented() {
                    reply.notImplemented();
                }
            });
        } catch (RuntimeException e) {
            reply.error("error", e.getMessage(), null);
        }
    }

    /** Flutter's standard codec carries only these values and throws IllegalArgumentException for any other. */
    private static Object encodable(Object value) {
        if (value instanceof List) {
            for (Object item : (List<?>) value) encodable(item);
        } else if (value instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                encodable(e.getKey());
                encodable(e.getValue());
            }
        } else if (!(value == null || value instanceof Boolean || value instanceof Integer || value instanceof Long
                || value instanceof Short || value instanceof Byte || value instanceof Double || value instanceof Float
                || value instanceof BigInteger || value instanceof CharSequence || value instanceof byte[]
                || value instanceof int[] || value instanceof long[] || value instanceof double[])) {
            throw new IllegalArgumentException("Unsupported value: '" + value + "' of type '" + value.getClass() + "'");
        }
        return value;
    }
}
