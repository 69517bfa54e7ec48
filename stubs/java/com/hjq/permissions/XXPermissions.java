// Working replacement for XXPermissions (the library is not served here), built on Android's own
// permission state. request() answers synchronously, on the caller's thread:
//  - each requested permission is granted when ContextCompat.checkSelfPermission says so;
//    SYSTEM_ALERT_WINDOW instead uses Settings.canDrawOverlays (API 23+);
//  - granted ones non-empty: onGranted(granted, all) with all = nothing denied (an empty request
//    also gets onGranted(empty, true));
//  - denied ones non-empty: onDenied(denied, never), after onGranted if both. never is true when
//    any denied permission is SYSTEM_ALERT_WINDOW or MANAGE_EXTERNAL_STORAGE (only the settings
//    screen grants those), or was already asked for by an earlier request() in this process and
//    the activity (if the context is one) does not ask to show a rationale for it;
//  - denied ones are then remembered as asked, and if the context is an Activity (API 23+) the
//    ordinary denied ones are passed to Activity.requestPermissions so the system dialog shows;
//    its answer is not reported back (call request() again to see the new state).
// startPermissionActivity opens the app's details screen in the system settings; from an Activity
// it is started for result with request code 1025 (the library's REQUEST_CODE), so the activity's
// onActivityResult hears the return.
package com.hjq.permissions;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class XXPermissions {

    private static final int REQUEST_CODE = 0x5850;
    private static final int SETTINGS_REQUEST_CODE = 1024 + 1;
    private static final Set<String> ASKED = Collections.synchronizedSet(new HashSet<String>());

    private final Context context;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("XXPermissions: context is null");
        }
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    public static XXPermissions with(Fragment fragment) {
        Activity activity = fragment.getActivity();
        return new XXPermissions(activity != null ? activity : fragment.requireContext());
    }

    public XXPermissions permission(String... permissions) {
        if (permissions != null) {
            add(Arrays.asList(permissions));
        }
        return this;
    }

    public XXPermissions permission(String[]... groups) {
        if (groups != null) {
            for (String[] group : groups) {
                if (group != null) {
                    add(Arrays.asList(group));
                }
            }
        }
        return this;
    }

    public XXPermissions permission(List<String> permissions) {
        if (permissions != null) {
            add(permissions);
        }
        return this;
    }

    public void request(OnPermissionCallback callback) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String p : permissions) {
            if (checkOne(context, p)) {
                granted.add(p);
            } else {
                denied.add(p);
            }
        }
        Activity activity = findActivity(context);
        boolean never = false;
        List<String> toAsk = new ArrayList<>();
        for (String p : denied) {
            // Special permissions are never asked for or opened here; they only set never.
            // XXPermissions itself opens their settings screens during request().
            if (isSpecial(p)) {
                never = true;
            } else {
                if (ASKED.contains(p) && !shouldShowRationale(activity, p)) {
                    never = true;
                }
                toAsk.add(p);
            }
            ASKED.add(p);
        }
        if (activity != null && !toAsk.isEmpty() && Build.VERSION.SDK_INT >= 23) {
            activity.requestPermissions(toAsk.toArray(new String[0]), REQUEST_CODE);
        }
        if (callback == null) {
            return;
        }
        if (!granted.isEmpty() || denied.isEmpty()) {
            callback.onGranted(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            callback.onDenied(denied, never);
        }
    }

    public static boolean isGranted(Context context, String... permissions) {
        if (permissions == null) {
            return true;
        }
        for (String p : permissions) {
            if (!checkOne(context, p)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Unlike XXPermissions, which opens a settings page suited to the permissions given (such as
     * the overlay screen for SYSTEM_ALERT_WINDOW), this overload and the three below ignore the
     * permissions argument and always open the app's details screen.
     */
    public static void startPermissionActivity(Context context, String... permissions) {
        openAppDetails(context);
    }

    public static void startPermissionActivity(Context context, List<String> permissions) {
        openAppDetails(context);
    }

    public static void startPermissionActivity(Activity activity, String... permissions) {
        openAppDetails(activity);
    }

    public static void startPermissionActivity(Activity activity, List<String> permissions) {
        openAppDetails(activity);
    }

    // ---- internals ----

    private void add(List<String> list) {
        for (String p : list) {
            if (p != null && !permissions.contains(p)) {
                permissions.add(p);
            }
        }
    }

    private static boolean checkOne(Context context, String permission) {
        if (Permission.SYSTEM_ALERT_WINDOW.equals(permission)) {
            return Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(context);
        }
        // XXPermissions checks MANAGE_EXTERNAL_STORAGE with Environment.isExternalStorageManager()
        // on Android 11 and later; here it goes through checkSelfPermission like any ordinary
        // permission.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private static boolean isSpecial(String permission) {
        return Permission.SYSTEM_ALERT_WINDOW.equals(permission)
                || Permission.MANAGE_EXTERNAL_STORAGE.equals(permission);
    }

    private static boolean shouldShowRationale(Activity activity, String permission) {
        return activity != null && Build.VERSION.SDK_INT >= 23
                && activity.shouldShowRequestPermissionRationale(permission);
    }

    private static Activity findActivity(Context context) {
        Context c = context;
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    private static void openAppDetails(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + context.getPackageName()));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, SETTINGS_REQUEST_CODE);
                return;
            }
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No settings screen on this device; nothing else to open.
        }
    }
}
