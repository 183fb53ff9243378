package plugin.file;

import static org.junit.Assert.*;

import android.app.Application;
import android.os.Environment;

import com.blankj.utilcode.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FileConstantsMapTest {

    @Test
    public void pathsAreTheAppsFolders() {
        // The map is resolved once, on first use: with shared storage mounted, for this test's app.
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Map<String, String> map = FileConstantsMap.Companion.getValueMap();

        assertEquals(app.getExternalFilesDir(null).getPath(), map.get("APP_FILE_PATH"));
        assertEquals(app.getExternalCacheDir().getPath(), map.get("APP_CACHE_PATH"));
        assertEquals(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath(),
                map.get("APP_DOWNLOAD_PATH"));
        assertEquals(app.getFilesDir().getPath(), map.get("APP_INTERNAL_FILE_PATH"));
        assertEquals(app.getCacheDir().getPath(), map.get("APP_INTERNAL_CACHE_PATH"));
    }
}
