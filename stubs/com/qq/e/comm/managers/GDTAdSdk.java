/*
 * Stand-in for the Tencent ad SDK (no ad server here): it only records the app id and answers
 * start() on the main looper.
 */
package com.qq.e.comm.managers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class GDTAdSdk {
    private static String appId;

    public interface OnStartListener {
        void onStartSuccess();

        void onStartFailed(Exception e);
    }

    public static void initWithoutStart(Context context, String id) {
        appId = id;
    }

    public static void start(final OnStartListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (appId == null) {
                    listener.onStartFailed(new IllegalStateException("initWithoutStart was not called"));
                } else {
                    listener.onStartSuccess();
                }
            }
        });
    }
}
