// Stand-in for the Flutter embedding (no Dart runs here): a method call passed as an object.
package io.flutter.plugin.common;

import java.util.Map;

public final class MethodCall {

    public final String method;

    /** null, or a Map of named arguments (what argument(key) reads). */
    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    @SuppressWarnings("unchecked")
    public <T> T argument(String key) {
        // Flutter also reads a JSONObject here; this stub casts to Map only.
        return arguments == null ? null : (T) ((Map<?, ?>) arguments).get(key);
    }
}
