/*
 * Stand-in for the Tencent ad SDK's privacy settings (no ad server here): it keeps what the app
 * allows the SDK to collect.
 */
package com.qq.e.comm.managers.setting;

import java.util.HashMap;
import java.util.Map;

public class GlobalSetting {
    private static final Map<String, Boolean> privacyInfo = new HashMap<>();
    private static boolean collectAppInstallStatus = true;

    public static void setAgreeReadPrivacyInfo(Map<String, Boolean> status) {
        privacyInfo.putAll(status);
    }

    public static void setEnableCollectAppInstallStatus(boolean enable) {
        collectAppInstallStatus = enable;
    }
}
