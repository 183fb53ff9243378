// Stands in for the XXPermissions library (com.hjq.permissions), which no registry here serves.
package com.hjq.permissions;

/** Hears the user's return from a settings page opened by XXPermissions.startPermissionActivity. */
public interface OnPermissionPageCallback {

    /** Every permission is granted now. */
    void onGranted();

    /** Some permissions are still denied. */
    void onDenied();
}
