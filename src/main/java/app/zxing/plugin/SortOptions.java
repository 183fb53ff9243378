package app.zxing.plugin;

import java.util.HashMap;
import java.util.Map;

public class SortOptions {
  public static Map<String, Object> options = new HashMap<>();
  static {
    // Filled once at class load; the map stays shared and mutable.
    options.put("SORT_NAME_ASC", "111");
  }
}
