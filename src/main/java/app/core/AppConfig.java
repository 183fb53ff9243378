/*
 * Compile-time build flags and identifiers, all held as constants in a final class.
 */
package app.core;

public final class AppConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.synovo.framework";
  public static final String BUILD_TYPE = "release";
}
