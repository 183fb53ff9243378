/*
 * Static map from sort-order names to picker sort indexes, sent to Dart by getConstants. Each
 * index is a position in the picker library's sort-rule enum.
 */
package fileselector.flutter;

import java.util.HashMap;
import java.util.Map;

/**
 * desc   : 文件选择排序方式
 */
public class FileSelectorSortTypes {

    public static Map<String, Object> SORT_TYPES = new HashMap<>();

    static {
        SORT_TYPES.put("SORT_NAME_ASC", 0);
        SORT_TYPES.put("SORT_NAME_DESC", 1);
        SORT_TYPES.put("SORT_TIME_ASC", 2);
        SORT_TYPES.put("SORT_TIME_DESC", 3);
        SORT_TYPES.put("SORT_SIZE_ASC", 4);
        SORT_TYPES.put("SORT_SIZE_DESC", 5);
    }
}
