// Stand-in for the Tencent open (QQ sign-in) SDK, which is not available here: the app only tells
// it whether the user has accepted the privacy terms, which is recorded and otherwise unused.
package com.tencent.tauth;

public class Tencent {

    private static volatile boolean permissionGranted;
    private static volatile String deviceModel;

    public static void setIsPermissionGranted(boolean granted, String model) {
        permissionGranted = granted;
        deviceModel = model;
    }
}
