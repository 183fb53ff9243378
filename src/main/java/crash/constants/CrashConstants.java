/*
 * Compile-time build constants for the crash library: package name, debug off, release build type.
 */
package crash.constants;

/**
 * 崩溃库构建信息
 */
public final class CrashConstants {

    public static final String LIBRARY_PACKAGE = "com.synovo.lib.crash";
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";
}
