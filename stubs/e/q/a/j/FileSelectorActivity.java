// Stands in for a file picker that no registry serves.
package e.q.a.j;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

/**
 * The picker screen: it holds the fragment that lists the files.
 */
public class FileSelectorActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new f_2()).commitNow();
        }
    }
}
