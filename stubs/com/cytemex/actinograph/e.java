/*
 * Stand-in for the banner SDK's run-time ad class loader (an ad service with no server here).
 * There are no ad classes to load, so it reports failed() on the main looper, after the
 * constructor has returned, so that a listener set right after construction hears it.
 */
package com.cytemex.actinograph;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class e {
    private static final String TAG = "SkyDexLoader";
    static ClassLoader m;

    public e(Context context, final OnDexLoadedListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.failed();
            }
        });
    }

    static void a(Context context, String key, String value) {
        Log.d(TAG, key + " " + value);
    }

    static void a(Context context, String tag, Exception ex) {
        Log.w(TAG, tag, ex);
    }
}
