/*
 * Provides one process-wide key-value store that forwards every typed get and put to an engine
 * chosen at setup, either MMKV or SharedPreferences. The single instance is created lazily through
 * the holder class. init or initStore must run before any get or put, since until then the engine
 * field is null and every forwarding call throws NullPointerException. Calling initStore again
 * replaces the engine, so values written to the previous one are no longer read.
 */
package app.storage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Parcelable;

public class StorageManager implements KeyValueStore {

    /**
     * Only STORAGE_SHARED_PREFS is tested by initStore; any other value, not just STORAGE_MMKV,
     * selects MMKV.
     */
    public static final int STORAGE_MMKV = 0;
    public static final int STORAGE_SHARED_PREFS = 1;
    
    private KeyValueStore store;
    /**
     * Keeps the last context passed to initStore and returns it from getContext; it is null before
     * setup.
     */
    private Context context;

    public static final class Holder {
        /**
         * The JVM initializes this class once, on the first getInstance call, so every caller gets
         * the same manager without locking.
         */
        @SuppressLint("StaticFieldLeak")
        public static final StorageManager INSTANCE = new StorageManager();

        private Holder() {
        }
    }

    public static StorageManager getInstance() {
        return Holder.INSTANCE;
    }

    public Context getContext() {
        return context;
    }

    /**
     * 初始化存储引擎
     * Initialize storage engine
     *
     * @param application Application context
     */
    public void init(Context application) {
        // Passes a null name, which MmkvStore maps to its default MMKV instance.
        initStore(application, StorageManager.STORAGE_MMKV, null);
    }

    /**
     * 初始化存储引擎
     * Initialize storage engine
     *
     * @param application Application context
     * @param storageType Type of storage engine
     * @param name        Name of storage engine
     */
    public void initStore(Context application, int storageType, String name) {
        context = application;
        if (storageType == STORAGE_SHARED_PREFS) {
            store = new SharedPrefsStore(application, name);
        } else {
            // 使用MMKV多进程模式
            // Use MMKV multi-process mode
            store = new MmkvStore(application, name);
        }
    }

    @Override
    public <T extends Parcelable> T getParcelable(String key, Class<T> type) {
        return store.getParcelable(key, type);
    }

    @Override
    public void putParcelable(String key, Parcelable parcelable) {
        store.putParcelable(key, parcelable);
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        return store.getBoolean(key, defaultValue);
    }

    @Override
    public float getFloat(String key, float defaultValue) {
        return store.getFloat(key, defaultValue);
    }

    @Override
    public int getInt(String key, int defaultValue) {
        return store.getInt(key, defaultValue);
    }

    @Override
    public long getLong(String key, long defaultValue) {
        return store.getLong(key, defaultValue);
    }

    @Override
    public String getString(String key, String defaultValue) {
        return store.getString(key, defaultValue);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        store.putBoolean(key, value);
    }

    @Override
    public void putFloat(String key, float value) {
        store.putFloat(key, value);
    }

    @Override
    public void putInt(String key, int value) {
        store.putInt(key, value);
    }

    @Override
    public void putLong(String key, long value) {
        store.putLong(key, value);
    }

    @Override
    public void putString(String key, String value) {
        store.putString(key, value);
    }

}
