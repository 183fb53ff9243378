/*
 * Typed get and put pairs under string keys, for booleans, floats, ints, longs, strings and
 * Parcelables. The primitive and string getters take a default chosen by the caller, and
 * getParcelable takes the Class that fixes its result type.
 */
package app.storage;

import android.os.Parcelable;

/**
 * The key-value engine contract that StorageManager forwards to: SharedPrefsStore or MmkvStore.
 */
public interface KeyValueStore {

    <T extends Parcelable> T getParcelable(String key, Class<T> type);

    void putParcelable(String key, Parcelable parcelable);

    boolean getBoolean(String key, boolean defaultValue);

    float getFloat(String key, float defaultValue);

    int getInt(String key, int defaultValue);

    long getLong(String key, long defaultValue);

    String getString(String key, String defaultValue);

    void putBoolean(String key, boolean value);

    void putFloat(String key, float value);

    void putInt(String key, int value);

    void putLong(String key, long value);

    void putString(String key, String value);
}
