package app.permission;

import android.app.Activity;

import e.i.a.k0;
import e.i.a.k_2;
import e.k.b.g.b.j_2;

import java.util.List;

public class SettingsDialogListener implements j_2.b_2 {

  public final PermissionRequester requester;
  public final Activity activity;
  public final List deniedPermissions;
  public final k_2 callback;
  public final List allPermissions;

  public SettingsDialogListener(final PermissionRequester requester,
      final Activity activity, final List deniedPermissions,
      final k_2 callback, final List allPermissions) {
    this.requester = requester;
    this.activity = activity;
    this.deniedPermissions = deniedPermissions;
    this.callback = callback;
    this.allPermissions = allPermissions;
  }

  @Override
  public void a(e.k.b.c.f_2 dialog) {
    e.k.b.g.b.k_2.a(this, dialog);
  }

  @Override
  public void b(e.k.b.c.f_2 dialog) {
    dialog.dismiss();

    k0.A(activity, deniedPermissions,
        new SettingsReturnListener(this));
  }
}
