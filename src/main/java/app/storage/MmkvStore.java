package app.storage;

import android.content.Context;
import android.os.Parcelable;
import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

import java.io.File;

/**
 * KeyValueStore backed by one MMKV instance. The library root is set up before the instance is
 * opened, so these steps must stay in this order.
 */
public class MmkvStore implements KeyValueStore {

    private final MMKV mmkv;

    public MmkvStore(Context context, String name) {
        context.getFilesDir().getParentFile();
        // getExternalFilesDir returns null when shared storage is unavailable, and MMKV.U(context)
        // is used instead.
        File mmapFile = context.getExternalFilesDir("mmkv");
        if (mmapFile != null) {
            MMKV.Y(context, mmapFile.getAbsolutePath());
        } else {
            MMKV.U(context);
        }
        // Null and "" both take this branch, so an empty name is treated the same as no name.
        if (TextUtils.isEmpty(name)) {
            this.mmkv = MMKV.B(2, null);
        } else {
            this.mmkv = MMKV.m0(name, 2);
        }
    }

    /**
     * Gets and puts go straight to MMKV without the try/catch that SharedPrefsStore wraps around
     * Parcelables.
     */
    @Override
    public <T extends Parcelable> T getParcelable(String key, Class<T> type) {
        return mmkv.t(key, type);
    }

    @Override
    public void putParcelable(String key, Parcelable parcelable) {
        mmkv.K(key, parcelable);
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        return mmkv.i(key, defaultValue);
    }

    @Override
    public float getFloat(String key, float defaultValue) {
        return mmkv.o(key, defaultValue);
    }

    @Override
    public int getInt(String key, int defaultValue) {
        return mmkv.q(key, defaultValue);
    }

    @Override
    public long getLong(String key, long defaultValue) {
        return mmkv.s(key, defaultValue);
    }

    @Override
    public String getString(String key, String defaultValue) {
        return mmkv.w(key, defaultValue);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        mmkv.N(key, value);
    }

    @Override
    public void putFloat(String key, float value) {
        mmkv.H(key, value);
    }

    @Override
    public void putInt(String key, int value) {
        mmkv.I(key, value);
    }

    @Override
    public void putLong(String key, long value) {
        mmkv.J(key, value);
    }

    @Override
    public void putString(String key, String value) {
        mmkv.L(key, value);
    }

}
