// Working replacement for XXPermissions' result callback (the library is not served here):
// onGranted gets the granted permissions and whether all requested ones are granted; onDenied,
// which has an empty default, gets the denied ones and whether any of them can only be granted
// from the system settings screen now ("never").
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    void onGranted(List<String> permissions, boolean all);

    default void onDenied(List<String> permissions, boolean never) {
    }
}
