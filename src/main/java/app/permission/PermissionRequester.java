package app.permission;

import android.app.Activity;
import android.content.res.Configuration;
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

import c.b.o0;
import c.b.q0;

import e.d.b.d.o1;
import e.i.a.c0;
import e.i.a.g_2;
import e.i.a.k0;
import e.i.a.k_2;
import e.k.b.g.b.j_2;
import app.core.R;

import java.util.ArrayList;
import java.util.List;

public class PermissionRequester implements g_2 {

  public static final Handler MAIN_HANDLER =
      new Handler(Looper.getMainLooper());
  private PopupWindow popup;
  private boolean showHint;

  @Override
  public void a(@o0 Activity activity, @o0 List<String> allPermissions,
      @q0 k_2 callback) {
    showHint = true;

    List<String> deniedPermissions = k0.c(activity, allPermissions);
    String message = activity.getString(R.string.common_permission_message,
        PermissionHints.describePermissions(activity, deniedPermissions));

    ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();

    // The hint popup is only used in portrait; otherwise a dialog explains first
    boolean show = activity.getResources()
                       .getConfiguration()
                       .orientation == Configuration.ORIENTATION_PORTRAIT;

    for (String permission : allPermissions) {

      if (!k0.o(permission) || k0.j(activity, permission)) {
        continue;
      }
      if (Build.VERSION.SDK_INT < 30
          && TextUtils.equals("android.permission.MANAGE_EXTERNAL_STORAGE", permission)) {
        continue;
      }
      show = false;
      break;
    }

    if (show) {

      c0.c(activity, new ArrayList<>(allPermissions), this, callback);

      MAIN_HANDLER.postDelayed(
          () -> showPopupSafely(activity, decorView, message), 300);
    } else {

      new j_2.a_2(activity)
          .r0(R.string.common_permission_description)
          .v0(message)
          .n0(R.string.common_permission_granted)
          .l0(R.string.common_permission_denied)
          .D(false)
          .t0(new j_2.b_2() {

            @Override
            public void b(e.k.b.c.f_2 dialog) {
              dialog.dismiss();
              c0.c(
                  activity, new ArrayList<>(allPermissions), PermissionRequester.this, callback);
            }

            @Override
            public void a(e.k.b.c.f_2 dialog) {
              dialog.dismiss();
              if (callback == null) {
                return;
              }
              callback.a(deniedPermissions, false);
            }
          })
          .h0();
    }
  }

  @Override
  public void b(@o0 Activity activity, @o0 List<String> allPermissions,
      @o0 List<String> grantedPermissions, boolean allGranted,
      @q0 k_2 callback) {
    if (callback == null) {
      return;
    }
    callback.b(grantedPermissions, allGranted);
  }

  @Override
  public void c(@o0 Activity activity, @o0 List<String> allPermissions,
      boolean skipRequest, @q0 k_2 callback) {
    showHint = false;
    dismissPopup();
  }

  @Override
  public void d(@o0 Activity activity, @o0 List<String> allPermissions,
      @o0 List<String> deniedPermissions, boolean doNotAskAgain,
      @q0 k_2 callback) {
    if (callback != null) {
      callback.a(deniedPermissions, doNotAskAgain);
    }

    if (doNotAskAgain) {

      if (deniedPermissions.size() == 1
          && "android.permission.ACCESS_MEDIA_LOCATION".equals(deniedPermissions.get(0))) {
        o1.T(
            R.string.common_permission_media_location_hint_fail);
        return;
      }
      showSettingsDialog(activity, allPermissions, deniedPermissions, callback);
      return;
    }

    if (deniedPermissions.size() == 1) {
      String permission = deniedPermissions.get(0);
      String backgroundOption = null;
      if (Build.VERSION.SDK_INT >= 30) {
        backgroundOption = String.valueOf(
            activity.getPackageManager()
                .getBackgroundPermissionOptionLabel());
      }

      if (TextUtils.isEmpty(backgroundOption)) {
        backgroundOption = activity.getString(
            R.string
                .common_permission_background_default_option_label);
      }

      if ("android.permission.ACCESS_BACKGROUND_LOCATION".equals(permission)) {
        o1.V(activity.getString(
            R.string
                .common_permission_background_location_fail_hint,
            backgroundOption));
        return;
      }

      if ("android.permission.BODY_SENSORS_BACKGROUND".equals(permission)) {
        o1.V(activity.getString(
            R.string
                .common_permission_background_sensors_fail_hint,
            backgroundOption));
        return;
      }
    }

    List<String> permissionNameList =
        PermissionHints.collectHints(activity, deniedPermissions);

    o1.V(!permissionNameList.isEmpty()
            ? activity.getString(
                R.string.common_permission_fail_assign_hint,
                PermissionHints.joinHints(activity, permissionNameList))
            : activity.getString(
                R.string.common_permission_fail_hint));
  }

  private void showPopupSafely(
      Activity activity, ViewGroup decorView, String message) {
    if (!showHint) {

      return;
    }
    if (activity.isFinishing()) {
      return;
    }

    if (Build.VERSION.SDK_INT >= 17 && activity.isDestroyed()) {
      return;
    }
    showPopup(activity, decorView, message);
  }

  private void showPopup(
      Activity activity, ViewGroup decorView, String message) {
    if (popup == null) {
      View contentView = LayoutInflater.from(activity).inflate(
          R.layout.permission_description_popup,
          decorView, false);
      popup = new PopupWindow(activity);
      popup.setContentView(contentView);
      popup.setWidth(-1);
      popup.setHeight(-2);

      popup.setAnimationStyle(android.R.style.Animation_Dialog);

      popup.setBackgroundDrawable(new ColorDrawable(0));

      popup.setTouchable(true);
      popup.setOutsideTouchable(true);
    }

    ((TextView) popup.getContentView()
            .findViewById(
                R.id.tv_permission_description_message))
        .setText(message);
    popup.showAtLocation(decorView, Gravity.TOP, 0, 0);
  }

  private void dismissPopup() {
    if (popup == null || !popup.isShowing()) {
      return;
    }
    popup.dismiss();
  }

  private void showSettingsDialog(Activity activity,
      List<String> allPermissions, List<String> deniedPermissions,
      k_2 callback) {

    if (activity == null || activity.isFinishing()) {
      return;
    }

    if (Build.VERSION.SDK_INT >= 17 && activity.isDestroyed()) {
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

    j_2.a_2 dialog = new j_2.a_2(activity)
                         .r0(R.string.common_permission_alert)
                         .v0(message)
                         .n0(R.string
                                 .common_permission_goto_setting_page)
                         .m0(null)
                         .t0(new SettingsDialogListener(this, activity,
                             deniedPermissions, callback, allPermissions));
    dialog.h0();
  }

  public static void requestAgain(PermissionRequester instance,
      Activity activity, List<String> allPermissions,
      List<String> deniedPermissions, k_2 callback) {

    instance.showSettingsDialog(
        activity, allPermissions, deniedPermissions, callback);
  }
}
