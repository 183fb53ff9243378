/*
 * Keeps one mutable, process-wide map of named values, reached through its static field.
 */
package app.video.plugin;

import java.util.HashMap;
import java.util.Map;

public class PluginValues {
  public static Map<String, Object> values = new HashMap<>();

}
