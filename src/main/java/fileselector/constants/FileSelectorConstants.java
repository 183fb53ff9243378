/*
 * Compile-time build constants for the file selector library: package name, debug off, release
 * build type.
 */
package fileselector.constants;

/**
 * 文件选择库构建信息
 */
public final class FileSelectorConstants {

    public static final String LIBRARY_PACKAGE = "com.synovo.lib.fileselector";
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";
}
