/*
 * Intercepts XXPermissions requests to explain them before and after the system prompt. In
 * portrait, with no ungranted special permission involved, launchPermissionRequest starts the
 * request at once. It then shows a popup with the reason at the top, 300 ms later on the main
 * thread. Otherwise it asks first through a dialog. The showHint flag links the steps: launch sets
 * it, and finishPermissionRequest clears it and hides the popup, so a popup whose delay outlives
 * the request is skipped. Denials end in a toast naming what is missing, or in a dialog leading to
 * the settings page.
 */
package app.permission;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.hjq.permissions.IPermissionInterceptor;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.PermissionFragment;
import com.hjq.permissions.XXPermissions;
import com.midatix.module.base.BaseDialog;
import com.midatix.module.ui.dialog.MessageDialog;
import app.core.R;

import java.util.ArrayList;
import java.util.List;

public class PermissionRequester implements IPermissionInterceptor {

  public static final Handler MAIN_HANDLER =
      new Handler(Looper.getMainLooper());
  private PopupWindow popup;
  private boolean showHint;

  @Override
  public void launchPermissionRequest(@NonNull Activity activity, @NonNull List<String> allPermissions,
      @Nullable OnPermissionCallback callback) {
    // Set before the delayed popup is posted, because showPopupSafely reads it when the delay
    // runs.
    showHint = true;

    // The message names only permissions not yet granted. This list is also what the dialog's
    // cancel path reports.
    List<String> deniedPermissions = XXPermissions.getDenied(activity, allPermissions);
    String message = activity.getString(R.string.common_permission_message,
        PermissionHints.describePermissions(activity, deniedPermissions));

    ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();

    // The hint popup is only used in portrait; otherwise a dialog explains first
    boolean show = activity.getResources()
                       .getConfiguration()
                       .orientation == Configuration.ORIENTATION_PORTRAIT;

    for (String permission : allPermissions) {

      // Ordinary permissions, and special ones already granted, never force the dialog.
      if (!XXPermissions.isSpecial(permission) || XXPermissions.isGranted(activity, permission)) {
        continue;
      }
      // MANAGE_EXTERNAL_STORAGE exists only from Android 11 (R) on, so below that it is ignored
      // here.
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R
          && TextUtils.equals("android.permission.MANAGE_EXTERNAL_STORAGE", permission)) {
        continue;
      }
      // Any other ungranted special permission switches to the dialog, and one is enough to end
      // the scan.
      show = false;
      break;
    }

    if (show) {

      // The request starts first and the popup is posted afterwards. The popup therefore appears
      // 300 ms after the request begins, unless the request has finished by then.
      PermissionFragment.launch(activity, new ArrayList<>(allPermissions), this, callback);

      MAIN_HANDLER.postDelayed(
          () -> showPopupSafely(activity, decorView, message), 300);
    } else {

      new MessageDialog.Builder(activity)
          .setTitle(R.string.common_permission_description)
          .setMessage(message)
          .setConfirm(R.string.common_permission_granted)
          .setCancel(R.string.common_permission_denied)
          .setCancelable(false)
          .setListener(new MessageDialog.OnListener() {

            @Override
            public void onConfirm(BaseDialog dialog) {
              dialog.dismiss();
              PermissionFragment.launch(
                  activity, new ArrayList<>(allPermissions), PermissionRequester.this, callback);
            }

            @Override
            public void onCancel(BaseDialog dialog) {
              dialog.dismiss();
              if (callback == null) {
                return;
              }
              // Cancelling reports the permissions denied at launch, with doNotAskAgain false,
              // without the system prompt ever being shown.
              callback.onDenied(deniedPermissions, false);
            }
          })
          .show();
    }
  }

  @Override
  public void grantedPermissionRequest(@NonNull Activity activity, @NonNull List<String> allPermissions,
      @NonNull List<String> grantedPermissions, boolean allGranted,
      @Nullable OnPermissionCallback callback) {
    if (callback == null) {
      return;
    }
    callback.onGranted(grantedPermissions, allGranted);
  }

  @Override
  public void finishPermissionRequest(@NonNull Activity activity, @NonNull List<String> allPermissions,
      boolean skipRequest, @Nullable OnPermissionCallback callback) {
    // Clearing showHint here is what stops a still-pending delayed popup from appearing.
    showHint = false;
    dismissPopup();
  }

  @Override
  public void deniedPermissionRequest(@NonNull Activity activity, @NonNull List<String> allPermissions,
      @NonNull List<String> deniedPermissions, boolean doNotAskAgain,
      @Nullable OnPermissionCallback callback) {
    // The callback hears about the denial before any hint is shown, whichever branch follows.
    if (callback != null) {
      callback.onDenied(deniedPermissions, doNotAskAgain);
    }

    if (doNotAskAgain) {

      // A lone ACCESS_MEDIA_LOCATION denial gets only a toast instead of the settings dialog.
      if (deniedPermissions.size() == 1
          && "android.permission.ACCESS_MEDIA_LOCATION".equals(deniedPermissions.get(0))) {
        ToastUtils.showShort(
            R.string.common_permission_media_location_hint_fail);
        return;
      }
      showSettingsDialog(activity, allPermissions, deniedPermissions, callback);
      return;
    }

    if (deniedPermissions.size() == 1) {
      String permission = deniedPermissions.get(0);
      String backgroundOption = null;
      // The system label for the background option is read only on Android 11 and later. Older
      // versions, or an empty label, fall back to the string resource.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        backgroundOption = String.valueOf(
            activity.getPackageManager()
                .getBackgroundPermissionOptionLabel());
      }

      if (TextUtils.isEmpty(backgroundOption)) {
        backgroundOption = activity.getString(
            R.string
                .common_permission_background_default_option_label);
      }

      // These two background permissions get a toast naming the option to pick, and they skip the
      // generic hint below.
      if ("android.permission.ACCESS_BACKGROUND_LOCATION".equals(permission)) {
        ToastUtils.showShort(activity.getString(
            R.string
                .common_permission_background_location_fail_hint,
            backgroundOption));
        return;
      }

      if ("android.permission.BODY_SENSORS_BACKGROUND".equals(permission)) {
        ToastUtils.showShort(activity.getString(
            R.string
                .common_permission_background_sensors_fail_hint,
            backgroundOption));
        return;
      }
    }

    // When names are found the toast lists them; an empty list falls back to the generic failure
    // text.
    List<String> permissionNameList =
        PermissionHints.collectHints(activity, deniedPermissions);

    ToastUtils.showShort(!permissionNameList.isEmpty()
            ? activity.getString(
                R.string.common_permission_fail_assign_hint,
                PermissionHints.joinHints(activity, permissionNameList))
            : activity.getString(
                R.string.common_permission_fail_hint));
  }

  private void showPopupSafely(
      Activity activity, ViewGroup decorView, String message) {
    // False here means finishPermissionRequest already ran during the 300 ms delay.
    if (!showHint) {

      return;
    }
    if (activity.isFinishing()) {
      return;
    }

    // isDestroyed exists only from API 17, so older devices rely on the isFinishing check alone.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
      return;
    }
    showPopup(activity, decorView, message);
  }

  private void showPopup(
      Activity activity, ViewGroup decorView, String message) {
    // The popup is built on first use and reused afterwards. The layout is inflated against
    // decorView for its layout params but not attached to it.
    if (popup == null) {
      View contentView = LayoutInflater.from(activity).inflate(
          R.layout.permission_description_popup,
          decorView, false);
      popup = new PopupWindow(activity);
      popup.setContentView(contentView);
      popup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
      popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

      popup.setAnimationStyle(android.R.style.Animation_Dialog);

      popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

      popup.setTouchable(true);
      popup.setOutsideTouchable(true);
    }

    ((TextView) popup.getContentView()
            .findViewById(
                R.id.tv_permission_description_message))
        .setText(message);
    // The text is replaced on every call, so a reused popup shows the current request's
    // permissions. The popup is anchored at the top of the window.
    popup.showAtLocation(decorView, Gravity.TOP, 0, 0);
  }

  private void dismissPopup() {
    // Does nothing if the popup was never created or is already hidden.
    if (popup == null || !popup.isShowing()) {
      return;
    }
    popup.dismiss();
  }

  private void showSettingsDialog(Activity activity,
      List<String> allPermissions, List<String> deniedPermissions,
      OnPermissionCallback callback) {

    // Skips the dialog when the activity is null or closing, so no dialog is attached to a window
    // that is going away.
    if (activity == null || activity.isFinishing()) {
      return;
    }

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
      return;
    }

    List<String> lackPermissions =
        PermissionHints.collectHints(activity, deniedPermissions);
    String message = !lackPermissions.isEmpty()
        ? activity.getString(R.string
                .common_permission_manual_assign_fail_hint,
            PermissionHints.joinHints(activity, lackPermissions))
        : activity.getString(
            R.string.common_permission_manual_fail_hint);

    // Confirm is handled by SettingsDialogListener, which opens the settings page and comes back
    // here through requestAgain while permissions stay denied.
    new MessageDialog.Builder(activity)
                         .setTitle(R.string.common_permission_alert)
                         .setMessage(message)
                         .setConfirm(R.string
                                 .common_permission_goto_setting_page)
                         .setCancel(null)
                         .setListener(new SettingsDialogListener(this, activity,
                             deniedPermissions, callback, allPermissions))
                         .show();
  }

  /**
   * Public static bridge that lets SettingsReturnListener reopen the private settings dialog with
   * a freshly computed denied list.
   */
  public static void requestAgain(PermissionRequester instance,
      Activity activity, List<String> allPermissions,
      List<String> deniedPermissions, OnPermissionCallback callback) {

    instance.showSettingsDialog(
        activity, allPermissions, deniedPermissions, callback);
  }
}
