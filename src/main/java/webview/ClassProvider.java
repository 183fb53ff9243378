/*
 * Single lookup that returns an Object for a class name; callers must cast the result.
 */
package webview;

/**
 * Hands the client adapters their delegate, looked up by class name.
 */
public interface ClassProvider {
    Object loadClass(String name);
}
