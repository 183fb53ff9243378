/*
 * Holds one static, process-wide map of named values any class can use.
 */
package app.mediaselector.bridge;

import java.util.HashMap;
import java.util.Map;

public class SharedValues {
    public static Map<String, Object>  values = new HashMap<>();
}
