// Stands in for the XXPermissions library (com.hjq.permissions), which no registry here serves.
package com.hjq.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * A headless fragment that runs one request: each denied special permission's settings screen in
 * turn, then the system's request for the runtime ones; it reports the outcome through the
 * interceptor and removes itself.
 */
public final class PermissionFragment extends Fragment {

    public static final String TAG = "XXPermissions.PermissionFragment";
    private static final int REQUEST_CODE = 1024;

    private ArrayList<String> permissions;
    private IPermissionInterceptor interceptor;
    private OnPermissionCallback callback;
    /** The index of the next permission whose settings screen may be shown. */
    private int next;

    public static void launch(Activity activity, ArrayList<String> permissions,
            IPermissionInterceptor interceptor, OnPermissionCallback callback) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.permissions = permissions;
        fragment.interceptor = interceptor;
        fragment.callback = callback;
        activity.getFragmentManager().beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
        if (permissions == null) {
            // Brought back after the process died: the request is gone.
            remove();
            return;
        }
        requestNext();
    }

    private void requestNext() {
        Activity activity = getActivity();
        while (next < permissions.size()) {
            String permission = permissions.get(next++);
            if (XXPermissions.systemNames(permission).isEmpty()
                    && !XXPermissions.isGranted(activity, permission)) {
                startActivityForResult(XXPermissions.settingsIntent(activity, permission), REQUEST_CODE);
                return;
            }
        }
        List<String> ask = new ArrayList<>();
        for (String permission : XXPermissions.getDenied(activity, permissions)) {
            for (String name : XXPermissions.systemNames(permission)) {
                if (!ask.contains(name)) {
                    ask.add(name);
                }
            }
        }
        if (ask.isEmpty() || Build.VERSION.SDK_INT < 23) {
            report();
            return;
        }
        requestPermissions(ask.toArray(new String[0]), REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (permissions != null) {
            requestNext();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] names, int[] grantResults) {
        if (permissions != null) {
            report();
        }
    }

    /** Reads what is granted now and tells the interceptor, as the library does: denied, then granted, then finish. */
    private void report() {
        Activity activity = getActivity();
        List<String> denied = XXPermissions.getDenied(activity, permissions);
        List<String> granted = new ArrayList<>(permissions);
        granted.removeAll(denied);
        if (!denied.isEmpty()) {
            boolean doNotAskAgain = false;
            for (String permission : denied) {
                List<String> names = XXPermissions.systemNames(permission);
                // A special permission is only ever granted on its settings screen.
                doNotAskAgain |= names.isEmpty();
                for (String name : names) {
                    doNotAskAgain |= !XXPermissions.isGranted(activity, name)
                            && !ActivityCompat.shouldShowRequestPermissionRationale(activity, name);
                }
            }
            interceptor.deniedPermissionRequest(activity, permissions, denied, doNotAskAgain, callback);
        }
        if (!granted.isEmpty()) {
            interceptor.grantedPermissionRequest(activity, permissions, granted, denied.isEmpty(), callback);
        }
        interceptor.finishPermissionRequest(activity, permissions, false, callback);
        remove();
    }

    private void remove() {
        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}
