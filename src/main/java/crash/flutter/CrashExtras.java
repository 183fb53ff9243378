/*
 * One mutable static map shared across the process, created empty.
 */
package crash.flutter;

import java.util.HashMap;
import java.util.Map;

/**
 * desc   : 崩溃异常额外
 */
public class CrashExtras {

    public static Map<String, Object> extras = new HashMap<>();

}
