// Stands in for the XXPermissions library (com.hjq.permissions), which no registry here serves.
package com.hjq.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

/**
 * A headless fragment that opens a settings screen and, when the user comes back, tells the
 * callback whether every permission is granted now; then removes itself.
 */
public final class PermissionPageFragment extends Fragment {

    public static final String TAG = "XXPermissions.PermissionPageFragment";
    private static final int REQUEST_CODE = 1025;

    private ArrayList<String> permissions;
    private Intent settings;
    private OnPermissionPageCallback callback;

    static void launch(Activity activity, ArrayList<String> permissions, Intent settings,
            OnPermissionPageCallback callback) {
        PermissionPageFragment fragment = new PermissionPageFragment();
        fragment.permissions = permissions;
        fragment.settings = settings;
        fragment.callback = callback;
        activity.getFragmentManager().beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
        if (permissions == null) {
            // Brought back after the process died: the callback is gone.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            return;
        }
        startActivityForResult(settings, REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (permissions == null) {
            return;
        }
        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        if (XXPermissions.isGranted(getActivity(), permissions)) {
            callback.onGranted();
        } else {
            callback.onDenied();
        }
    }
}
