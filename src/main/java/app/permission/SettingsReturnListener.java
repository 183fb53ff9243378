/*
 * Handles the return from the settings page opened by SettingsDialogListener, either reporting
 * success or reopening the settings dialog.
 */
package app.permission;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.OnPermissionPageCallback;
import com.hjq.permissions.XXPermissions;

public class SettingsReturnListener implements OnPermissionPageCallback {

  public final SettingsDialogListener listener;

  public SettingsReturnListener(final SettingsDialogListener listener) {
    this.listener = listener;
  }

  @Override
  public void onGranted() {
    OnPermissionCallback callback = listener.callback;
    if (callback == null) {
      return;
    }
    // Reports every requested permission with allGranted true; a null callback is ignored.
    callback.onGranted(listener.allPermissions, true);
  }

  @Override
  public void onDenied() {

    // The denied list is recomputed from allPermissions, so permissions granted in settings drop
    // out before the dialog reappears.
    PermissionRequester.requestAgain(listener.requester, listener.activity,
        listener.allPermissions,
        XXPermissions.getDenied(listener.activity, listener.allPermissions),
        listener.callback);
  }
}
