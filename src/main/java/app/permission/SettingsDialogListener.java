/*
 * Carries everything the settings dialog needs. On confirm it dismisses the dialog and opens the
 * XXPermissions settings page for the denied permissions. The fields are public and final so
 * SettingsReturnListener can read them when the user comes back.
 */
package app.permission;

import android.app.Activity;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.midatix.module.base.BaseDialog;
import com.midatix.module.ui.dialog.MessageDialog;

import java.util.List;

public class SettingsDialogListener implements MessageDialog.OnListener {

  public final PermissionRequester requester;
  public final Activity activity;
  public final List<String> deniedPermissions;
  public final OnPermissionCallback callback;
  public final List<String> allPermissions;

  public SettingsDialogListener(final PermissionRequester requester,
      final Activity activity, final List<String> deniedPermissions,
      final OnPermissionCallback callback, final List<String> allPermissions) {
    this.requester = requester;
    this.activity = activity;
    this.deniedPermissions = deniedPermissions;
    this.callback = callback;
    this.allPermissions = allPermissions;
  }

  @Override
  public void onCancel(BaseDialog dialog) {
    // Cancel defers to the interface's default behavior and never calls the permission callback
    // itself.
    MessageDialog.OnListener.super.onCancel(dialog);
  }

  @Override
  public void onConfirm(BaseDialog dialog) {
    dialog.dismiss();

    // The return listener gets this whole object, so it can reach the requester, activity,
    // callback and full permission list later.
    XXPermissions.startPermissionActivity(activity, deniedPermissions,
        new SettingsReturnListener(this));
  }
}
