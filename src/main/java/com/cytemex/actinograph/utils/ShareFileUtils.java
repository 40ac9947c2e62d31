package com.cytemex.actinograph.utils;

import android.content.Context;
import android.content.Intent;

public class ShareFileUtils {
    /**
     * Sends text as plain text through a chooser with the given title.
     */
    public static void shareUrl(Context context, String text, String title) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // The user picks the app each time through the chooser.
        context.startActivity(Intent.createChooser(intent, title));
    }
}
