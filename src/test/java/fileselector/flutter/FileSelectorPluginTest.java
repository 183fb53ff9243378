package fileselector.flutter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.ListView;

import com.synovo.fl.app.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import e.q.a.j.FileSelectorActivity;
import io.flutter.plugin.common.MethodChannel;

/** The file_selector channel as Dart calls it through MainActivity's engine. */
@RunWith(RobolectricTestRunner.class)
public class FileSelectorPluginTest {

    private MainActivity main;
    private final List<Object> answers = new ArrayList<>();

    @Before
    public void setUp() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FileSelectorPlugin.picker = null;
    }

    private void call(String method, Map<String, Object> args) {
        main.getFlutterEngine().getDartExecutor().invokeMethod(FileSelectorPlugin.CHANNEL_NAME, method, args,
                new MethodChannel.Result() {
                    public void success(Object r) { answers.add(r); }
                    public void error(String c, String m, Object d) { answers.add("error " + c); }
                    public void notImplemented() { answers.add("notImplemented"); }
                });
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Map<String, Object> args(String key, Object value, String key2, Object value2) {
        Map<String, Object> args = new HashMap<>();
        args.put(key, value);
        args.put(key2, value2);
        return args;
    }

    @Test
    public void fileSelectorOpensThePickerWithTheConfigAndAnswersTheChosenPath() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        new File(root, "docs").mkdirs();
        File a = new File(root, "docs/a.txt");
        File b = new File(root, "b.txt");
        assertTrue(a.createNewFile() && b.createNewFile() && new File(root, "c.pdf").createNewFile());

        call("fileSelector", args("fileTypes", "[\"txt\"]",
                "config", "{\"title\":\"Pick\",\"sortType\":1,\"titleColor\":\"#000000\",\"showTabBar\":false}"));
        Intent started = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(FileSelectorActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Pick", FileSelectorPlugin.picker.titleStyle.title);
        assertEquals(0xff000000, FileSelectorPlugin.picker.titleStyle.color);
        assertEquals(0xff39b8ef, FileSelectorPlugin.picker.titleBarColor);
        assertArrayEquals(new String[]{"txt"}, FileSelectorPlugin.picker.fileTypes);
        assertEquals(false, FileSelectorPlugin.picker.showTabBar);

        FileSelectorActivity screen = Robolectric.buildActivity(FileSelectorActivity.class, started).setup().get();
        ListView list = screen.findViewById(android.R.id.list);
        assertEquals(2, list.getCount());
        assertEquals("docs/a.txt", list.getItemAtPosition(1));
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        assertEquals(List.of(a.getAbsolutePath()), answers);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aBadConfigOpensNothingAndAnswersMinusOne() {
        call("fileSelector", args("fileTypes", "[]", "config", "{\"titleColor\":\"#xyz\"}"));
        assertNull(shadowOf(main).getNextStartedActivity());
        assertNull(FileSelectorPlugin.picker);
        assertEquals(List.of("error -1"), answers);
    }

    @Test
    public void getConstantsAnswersTheSortTypes() {
        call("getConstants", null);
        Map<?, ?> types = (Map<?, ?>) answers.get(0);
        assertEquals(6, types.size());
        assertEquals(0, types.get("SORT_NAME_ASC"));
        assertEquals(5, types.get("SORT_SIZE_DESC"));
    }

    @Test
    public void installApkStartsAnInstallIntentThroughTheFileProvider() throws Exception {
        File apk = new File(main.getExternalFilesDir(null), "app.apk");
        assertTrue(apk.createNewFile());
        call("installApk", Map.of("filePath", apk.getAbsolutePath()));
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("content://com.synovo.sjsxm.fileProvider/external_files/app.apk", install.getData().toString());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        call("installApk", Map.of("filePath", "/no/such/dir/app.apk"));
        assertEquals(List.of(true, false), answers);
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
