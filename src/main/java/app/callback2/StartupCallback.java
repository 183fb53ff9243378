/*
 * Single-method callback whose prepare receives both a Context and the Activity.
 */
package app.callback2;

import android.app.Activity;
import android.content.Context;

public interface StartupCallback {

    void prepare(Context context, Activity activity);
}
