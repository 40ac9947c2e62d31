package com.cytemex.actinograph.utils;

/**
 * Fixed settings: the app's name for the shared APK file, and the day window (year, 0-based
 * month, first and last day) that Utils.isDuringSpecificTime checks.
 */
public class MyConfig {
    public static String getAppName() {
        return "图表生成器";
    }

    public static int getYear() {
        return 2023;
    }

    /**
     * 0-based as in Calendar, so 7 is the eighth month.
     */
    public static int getMonth() {
        return 7;
    }

    public static int getDay1() {
        return 13;
    }

    public static int getDay2() {
        return 20;
    }
}
