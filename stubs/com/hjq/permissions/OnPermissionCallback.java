// Stands in for the XXPermissions library (com.hjq.permissions), which no registry here serves.
package com.hjq.permissions;

import java.util.List;

/** Hears the outcome of a permission request. */
public interface OnPermissionCallback {

    /** Some or all of the requested permissions are granted. */
    void onGranted(List<String> permissions, boolean allGranted);

    /** Some permissions are denied; doNotAskAgain when the system will no longer ask for them. */
    default void onDenied(List<String> permissions, boolean doNotAskAgain) {
    }
}
