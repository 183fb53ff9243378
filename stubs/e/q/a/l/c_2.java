// Stands in for a file picker that no registry serves.
package e.q.a.l;

import android.view.View;

import e.q.a.i.a_2;
import e.q.a.j.f_2;

/**
 * Told of the file the user taps in the picker.
 */
public interface c_2 {

    /** The tapped row, the file, its name and the fragment listing it; the result is not used here. */
    boolean a(View view, a_2 fileType, String pathName, f_2 fragment);
}
