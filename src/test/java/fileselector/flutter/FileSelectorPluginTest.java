/*
 * Drives the file_selector channel as Dart would, through MainActivity's engine, and checks four
 * methods. fileSelector opens the path picker configured from JSON and answers the chosen file's
 * path; a bad config answers error -1; getConstants answers the sort types; installApk starts a
 * view intent through the file provider. call invokes a method and idles the main looper, so every
 * reply is collected in order in answers.
 */
package fileselector.flutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.permissions.Permission;
import com.molihuan.pathselector.activity.impl.PathSelectActivity;
import com.molihuan.pathselector.adapter.FileListAdapter;
import com.molihuan.pathselector.utils.MConstants;

import com.synovo.fl.app.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.flutter.plugin.common.MethodChannel;

/** The file_selector channel as Dart calls it through MainActivity's engine. */
@RunWith(RobolectricTestRunner.class)
public class FileSelectorPluginTest {

    private MainActivity main;
    private final List<Object> answers = new ArrayList<>();

    @Before
    public void setUp() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // picker is static. It is cleared so the bad-config test can show that no picker was made.
        FileSelectorPlugin.picker = null;
    }

    private void call(String method, Map<String, Object> args) {
        main.getFlutterEngine().getDartExecutor().invokeMethod(FileSelectorPlugin.CHANNEL_NAME, method, args,
                new MethodChannel.Result() {
                    public void success(Object r) { answers.add(r); }
                    public void error(String c, String m, Object d) { answers.add("error " + c); }
                    public void notImplemented() { answers.add("notImplemented"); }
                });
        // Idling lets replies posted to the main looper land in answers before the test reads
        // them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds the two-entry argument map that fileSelector takes.
     */
    private static Map<String, Object> args(String key, Object value, String key2, Object value2) {
        Map<String, Object> args = new HashMap<>();
        args.put(key, value);
        args.put(key2, value2);
        return args;
    }

    @Test
    public void fileSelectorOpensThePickerWithTheConfigAndAnswersTheChosenPath() throws Exception {
        // Both the storage permission group and the manage-external-storage app op are granted, so
        // no permission request is started before the picker.
        shadowOf(main.getApplication()).grantPermissions(Permission.Group.STORAGE);
        ShadowEnvironment.addExternalDir("storage");
        shadowOf(main.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                main.getApplicationInfo().uid, main.getPackageName(), AppOpsManager.MODE_ALLOWED);
        // The picker lists its default root, the external storage of the test that first loaded it.
        File root = new File(MConstants.DEFAULT_ROOTPATH);
        // One folder, one txt and one pdf; with the txt filter the pdf must not be listed.
        assertTrue(new File(root, "docs").mkdirs());
        File b = new File(root, "b.txt");
        assertTrue(b.createNewFile() && new File(root, "c.pdf").createNewFile());

        call("fileSelector", args("fileTypes", "[\"txt\"]",
                "config", "{\"title\":\"Pick\",\"sortType\":1,\"titleColor\":\"#000000\",\"showTabBar\":false}"));
        Intent started = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(PathSelectActivity.class.getName(), started.getComponent().getClassName());

        PathSelectActivity screen = Robolectric.buildActivity(PathSelectActivity.class, started).setup().get();
        TextView title = screen.findViewById(com.molihuan.pathselector.R.id.tv_main_title_titlebar);
        assertEquals("Pick", title.getText().toString());
        // The config's "#000000" parses to opaque black, 0xff000000.
        assertEquals(0xff000000, title.getCurrentTextColor());
        RecyclerView list = screen.findViewById(com.molihuan.pathselector.R.id.recv_file_show);
        // The list fills asynchronously. The loop polls up to 100 times at 20 ms, about two
        // seconds, idling the looper until three rows are there.
        for (int i = 0; i < 100 && (list.getAdapter() == null || list.getAdapter().getItemCount() < 3); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Measuring and laying out the list creates the view holders that
        // findViewHolderForAdapterPosition needs.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // A row that leads up a folder, then the folders and the txt files, each sorted from z to a.
        FileListAdapter files = (FileListAdapter) list.getAdapter();
        // Three rows: the up row at 0, docs at 1 and b.txt at 2; c.pdf is filtered out.
        assertEquals(3, files.getData().size());
        assertEquals("docs", files.getData().get(1).getName());
        assertEquals("b.txt", files.getData().get(2).getName());
        // Clicking the file row answers its absolute path on the channel and finishes the picker.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(List.of(b.getAbsolutePath()), answers);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aBadConfigOpensNothingAndAnswersMinusOne() {
        // "#xyz" is not a valid colour, so the config fails to parse before anything is opened.
        call("fileSelector", args("fileTypes", "[]", "config", "{\"titleColor\":\"#xyz\"}"));
        assertNull(shadowOf(main).getNextStartedActivity());
        assertNull(FileSelectorPlugin.picker);
        assertEquals(List.of("error -1"), answers);
    }

    @Test
    public void getConstantsAnswersTheSortTypes() {
        call("getConstants", null);
        Map<?, ?> types = (Map<?, ?>) answers.get(0);
        // Six sort types, from SORT_NAME_ASC at 0 to SORT_SIZE_DESC at 5.
        assertEquals(6, types.size());
        assertEquals(0, types.get("SORT_NAME_ASC"));
        assertEquals(5, types.get("SORT_SIZE_DESC"));
    }

    @Test
    public void installApkStartsAnInstallIntentThroughTheFileProvider() throws Exception {
        // The apk is made under the app's external files directory, which the provider maps to the
        // external_files path checked below.
        File apk = new File(main.getExternalFilesDir(null), "app.apk");
        assertTrue(apk.createNewFile());
        call("installApk", Map.of("filePath", apk.getAbsolutePath()));
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("content://com.synovo.sjsxm.fileProvider/external_files/app.apk", install.getData().toString());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        // A path that does not exist answers false and starts nothing, so answers holds true and
        // then false, one reply per call.
        call("installApk", Map.of("filePath", "/no/such/dir/app.apk"));
        assertEquals(List.of(true, false), answers);
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
