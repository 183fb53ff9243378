/*
 * Holds compile-time constants for the video library: a debug flag, package name and build type.
 */
package app.video.config;

/**
 * 应用基本配置
 *
 */

public final class VideoConfig {

  public static final boolean DEBUG = false;
  public static final String PACKAGE_NAME = "com.synovo.lib.video";
  public static final String BUILD_TYPE = "release";
}
