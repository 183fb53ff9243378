/*
 * Implements the key-value store on a private SharedPreferences file, with Parcelables converted
 * to and from JSON by Gson. One editor, made in the constructor, is reused by every put. Each put
 * calls apply, so later reads see the value at once while the disk write happens in the
 * background.
 */
package app.storage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;

/**
 * SharedPreferences engine. Parcelables are kept as the string Gson produces, stored under the same
 * key as a plain string.
 */
public class SharedPrefsStore implements KeyValueStore {

    private final SharedPreferences prefs;
    private final SharedPreferences.Editor editor;

    /**
     * The lint check on unapplied edits is suppressed because the editor made here is only applied
     * later, by each put. A null or empty name falls back to the fixed file name.
     */
    @SuppressLint("CommitPrefEdits")
    public SharedPrefsStore(Context context, String name) {
        prefs = context.getSharedPreferences(TextUtils.isEmpty(name) ? "app_sp_name" : name, Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    @Override
    public <T extends Parcelable> T getParcelable(String key, Class<T> type) {
        try {
            String content = getString(key, "");
            // A missing key reads back as the empty default and yields null without calling Gson.
            // JSON that does not match the type throws inside the try, is printed, and also gives
            // null.
            if (!TextUtils.isEmpty(content)) {
                return new Gson().fromJson(content, type);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void putParcelable(String key, Parcelable parcelable) {
        try {
            String jsonStr = new Gson().toJson(parcelable);
            // Gson works by reflection on the object's fields rather than through the Parcel
            // mechanism, and an exception from it is printed and the write is skipped.
            editor.putString(key, jsonStr).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    @Override
    public float getFloat(String key, float defaultValue) {
        return prefs.getFloat(key, defaultValue);
    }

    @Override
    public int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    @Override
    public long getLong(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    @Override
    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value).apply();
    }

    @Override
    public void putFloat(String key, float value) {
        editor.putFloat(key, value).apply();
    }

    @Override
    public void putInt(String key, int value) {
        editor.putInt(key, value).apply();
    }

    @Override
    public void putLong(String key, long value) {
        editor.putLong(key, value).apply();
    }

    @Override
    public void putString(String key, String value) {
        editor.putString(key, value).apply();
    }

}
