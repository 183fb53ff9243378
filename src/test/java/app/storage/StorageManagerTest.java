/*
 * Exercises StorageManager's shared-preferences engine: initStore picks the engine and preferences
 * file on the shared instance, every put and get then goes to that file, and Parcelables are
 * written as JSON strings and read back into the given class. The test also reads the raw
 * preferences file to check the stored form and the fallback file name.
 */
package app.storage;

import static org.junit.Assert.*;

import android.content.Context;
import android.graphics.Point;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StorageManagerTest {

    @Test
    public void sharedPrefsEngineStoresEachTypeAndParcelablesAsJson() {
        Context app = RuntimeEnvironment.getApplication();
        // A single shared instance; initStore rebinds it, so every later call uses the most
        // recently given file.
        StorageManager store = StorageManager.getInstance();
        store.initStore(app, StorageManager.STORAGE_SHARED_PREFS, "store_test");
        store.putBoolean("b", true);
        store.putFloat("f", 1.5f);
        store.putInt("i", 7);
        store.putLong("l", 1L << 40);
        store.putString("s", "text");
        store.putParcelable("p", new Point(3, 4));
        assertTrue(store.getBoolean("b", false));
        assertEquals(1.5f, store.getFloat("f", 0f), 0f);
        assertEquals(7, store.getInt("i", 0));
        assertEquals(1L << 40, store.getLong("l", 0L));
        assertEquals("text", store.getString("s", null));
        assertEquals(new Point(3, 4), store.getParcelable("p", Point.class));
        // The raw stored value shows the JSON form: Point(3, 4) becomes an object with its x and y
        // fields.
        assertEquals("{\"x\":3,\"y\":4}",
                app.getSharedPreferences("store_test", Context.MODE_PRIVATE).getString("p", null));

        // Missing keys give the defaults; a missing or unreadable Parcelable gives null.
        assertEquals(-1, store.getInt("none", -1));
        assertNull(store.getParcelable("none", Point.class));
        store.putString("bad", "not json");
        // A stored string that isn't JSON makes getParcelable return null instead of throwing.
        assertNull(store.getParcelable("bad", Point.class));

        // No name: the shared "app_sp_name" file.
        store.initStore(app, StorageManager.STORAGE_SHARED_PREFS, null);
        store.putInt("i", 9);
        assertEquals(9, app.getSharedPreferences("app_sp_name", Context.MODE_PRIVATE).getInt("i", 0));
    }
}
