/*
 * Wraps one script value with type tests from isBoolean to isObject, conversions to a number, an
 * object, a buffer or a requested Java class, and call or construct with argument arrays.
 * JsValueHandler converts between script values and Java objects in both directions.
 */
package webview.engine;

import java.nio.ByteBuffer;

public interface JsValue {
    Number asNumber();
    Object asObject();
    interface JsValueHandler{
        Object toJava(JsValue value);
        JsValue fromJava(Object obj);
        String getTypeName();
    }
    <T> T asType(Class<T> clazz);
    boolean isBoolean();
    boolean isString();
    boolean isArray();
    boolean isSymbol();
    boolean isBigInt();
    boolean isRegExp();
    boolean isUndefined();
    boolean isNull();
    boolean isFunction();
    boolean isError();
    boolean isPromise();
    boolean isDate();
    boolean isObject();

    ByteBuffer asBuffer();
    JsValue call(Object[] args);
    JsValue construct(Object[] args);
    int getLength();
    void setValue(Object key, boolean interceptor);
    @Override
    String toString();
}
