// Stands in for the XXPermissions library (com.hjq.permissions), which no registry here serves.
package com.hjq.permissions;

/** Permission names. */
public final class Permission {

    private Permission() {
    }

    /** Permissions that are asked for together. */
    public static final class Group {

        public static final String[] STORAGE = {
                XXPermissions.READ_EXTERNAL_STORAGE, XXPermissions.WRITE_EXTERNAL_STORAGE};

        private Group() {
        }
    }
}
