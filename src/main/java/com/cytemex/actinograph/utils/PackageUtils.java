package com.cytemex.actinograph.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.HashMap;

public class PackageUtils {
    /**
     * Facts about an installed package: "storage" is the path of its APK. An unknown package
     * gives an empty map. withIcon is not used: no caller asks for more than the path.
     */
    public static HashMap<String, Object> getAppInfo(Context context, String packageName, boolean withIcon) {
        HashMap<String, Object> info = new HashMap<>();
        try {
            // Flag 0 asks for no extra metadata; only sourceDir is read.
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(packageName, 0);
            info.put("storage", appInfo.sourceDir);
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package only logs. Callers must check for the "storage" key.
            e.printStackTrace();
        }
        return info;
    }
}
