/*
 * Runs the same expectations against both PermissionHints and PermissionDescriber, so the two must
 * turn a list of permission names into the same joined label text. Labels come from string
 * resources, so the expected text is rebuilt from those resources rather than written out
 * literally.
 */
package app.permission;

import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.content.Context;

import app.bridge.PermissionDescriber;
import com.synovo.sjsxm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.function.BiFunction;

/** PermissionHints and PermissionDescriber: permission names to joined labels. */
@RunWith(RobolectricTestRunner.class)
public class PermissionHintsTest {

    @Test
    public void joinsOneLabelPerLabelWithBackgroundLocationOnlyAlone() {
        Context c = RuntimeEnvironment.getApplication();
        String fine = Manifest.permission.ACCESS_FINE_LOCATION;
        String background = Manifest.permission.ACCESS_BACKGROUND_LOCATION;
        // Both describers go through one loop, so a change to one that the other doesn't share
        // fails here.
        List<BiFunction<Context, List<String>, String>> describers =
                List.of(PermissionHints::describePermissions, PermissionDescriber::describePermissions);
        for (BiFunction<Context, List<String>, String> describe : describers) {
            // Read and write storage share one label and the repeated CAMERA is not shown twice:
            // five names give three labels, joined by "、" in the order first seen.
            assertEquals(c.getString(R.string.common_permission_camera) + "、"
                            + c.getString(R.string.common_permission_storage) + "、"
                            + c.getString(R.string.common_permission_microphone),
                    describe.apply(c, List.of(Manifest.permission.CAMERA,
                            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)));
            // Background location gets its own label only when it is the sole location permission
            // asked for.
            assertEquals(c.getString(R.string.common_permission_location_background),
                    describe.apply(c, List.of(background)));
            // Paired with fine or coarse location, background location collapses into the plain
            // location label.
            for (String foreground : List.of(fine, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                assertEquals(c.getString(R.string.common_permission_location),
                        describe.apply(c, List.of(background, foreground)));
            }
            // A name with no label and an empty list both give the unknown label, never an empty
            // string.
            assertEquals(c.getString(R.string.common_permission_unknown), describe.apply(c, List.of("x.y.Z")));
            assertEquals(c.getString(R.string.common_permission_unknown), describe.apply(c, List.of()));
        }
    }
}
