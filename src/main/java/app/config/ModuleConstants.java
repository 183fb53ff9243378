/*
 * Holds compile-time constants for the debug flag, module name and build type.
 */
package app.config;

public final class ModuleConstants {

    public static final boolean DEBUG = false;
    public static final String MODULE_NAME = "com.example.module.common";
    public static final String BUILD_TYPE = "release";
}
