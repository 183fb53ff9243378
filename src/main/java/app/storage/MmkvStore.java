/*
 * Stores typed key-value pairs and Parcelables in an MMKV instance opened in multi-process mode,
 * so the data can be shared between processes of the app. The constructor first initializes MMKV
 * with a root directory, then opens either the default instance or one named by the caller. Every
 * get and put afterwards passes straight through to that instance, and a missing key returns the
 * caller's default.
 */
package app.storage;

import android.content.Context;
import android.os.Parcelable;
import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

import java.io.File;

public class MmkvStore implements KeyValueStore {

    private final MMKV mmkv;

    public MmkvStore(Context context, String name) {
        context.getFilesDir().getParentFile();
        // getExternalFilesDir returns null when shared storage is unavailable, and MMKV.initialize(context)
        // is used instead.
        File mmapFile = context.getExternalFilesDir("mmkv");
        // MMKV.initialize is called on each construction, before any instance is opened, because
        // opening an MMKV instance requires it.
        if (mmapFile != null) {
            MMKV.initialize(context, mmapFile.getAbsolutePath());
        } else {
            MMKV.initialize(context);
        }
        // TextUtils.isEmpty is true for null as well as empty, so either selects the default
        // instance. Any other name opens a separate instance with that ID, so stores with
        // different names keep separate data.
        if (TextUtils.isEmpty(name)) {
            this.mmkv = MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null);
        } else {
            this.mmkv = MMKV.mmkvWithID(name, MMKV.MULTI_PROCESS_MODE);
        }
    }

    @Override
    public <T extends Parcelable> T getParcelable(String key, Class<T> type) {
        return mmkv.decodeParcelable(key, type);
    }

    @Override
    public void putParcelable(String key, Parcelable parcelable) {
        mmkv.encode(key, parcelable);
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        return mmkv.decodeBool(key, defaultValue);
    }

    @Override
    public float getFloat(String key, float defaultValue) {
        return mmkv.decodeFloat(key, defaultValue);
    }

    @Override
    public int getInt(String key, int defaultValue) {
        return mmkv.decodeInt(key, defaultValue);
    }

    @Override
    public long getLong(String key, long defaultValue) {
        return mmkv.decodeLong(key, defaultValue);
    }

    @Override
    public String getString(String key, String defaultValue) {
        return mmkv.decodeString(key, defaultValue);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        mmkv.encode(key, value);
    }

    @Override
    public void putFloat(String key, float value) {
        mmkv.encode(key, value);
    }

    @Override
    public void putInt(String key, int value) {
        mmkv.encode(key, value);
    }

    @Override
    public void putLong(String key, long value) {
        mmkv.encode(key, value);
    }

    @Override
    public void putString(String key, String value) {
        mmkv.encode(key, value);
    }

}
