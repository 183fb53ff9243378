// Stands in for a file picker that no registry serves.
package e.q.a;

import android.content.Context;

/**
 * The picker's entry.
 */
public class b_2 {

    /** A builder for a picker started from this context; the picker has one mode, listing files. */
    public static e.q.a.m.b_2 a(Context context, int mode) {
        return new e.q.a.m.b_2(context);
    }
}
