package app.permission;

import e.i.a.k0;
import e.i.a.k_2;
import e.i.a.m_2;

public class SettingsReturnListener implements m_2 {

  public final SettingsDialogListener listener;

  public SettingsReturnListener(final SettingsDialogListener listener) {
    this.listener = listener;
  }

  @Override
  public void a() {
    k_2 callback = listener.callback;
    if (callback == null) {
      return;
    }
    callback.b(listener.allPermissions, true);
  }

  @Override
  public void b() {

    PermissionRequester.requestAgain(listener.requester, listener.activity,
        listener.allPermissions,
        k0.c(listener.activity, listener.allPermissions),
        listener.callback);
  }
}
