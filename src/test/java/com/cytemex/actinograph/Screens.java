package com.cytemex.actinograph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.cytemex.actinograph.utils.Utils;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;

/**
 * Opens the app's screens as a user does: from MainActivity's entries, following the intents that
 * the screens start.
 */
final class Screens {
    private Screens() {
    }

    /** Forgets the last accepted click, so the next one is not refused as a double click. */
    static void allowClick() {
        // The field is found by its name as a string, so renaming it in Utils breaks every click
        // helper here. Passing null to setLong needs the field to be a static long.
        try {
            Field last = Utils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The intent that from started last; it must open screen. */
    static Intent opened(Activity from, Class<? extends Activity> screen) {
        // getNextStartedActivity takes the intent off Robolectric's queue, so each call sees the
        // next one. Checking the same click twice fails with "nothing was opened".
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was opened", next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The intent that a chooser that from started last offers to share. */
    static Intent chooser(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was opened", next);
        assertEquals(Intent.ACTION_CHOOSER, next.getAction());
        // The shared intent rides inside the chooser as EXTRA_INTENT. It is null if the chooser
        // carries none.
        return next.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /** Clicks the view with id in from, then shows the screen that the click opened. */
    static <T extends Activity> T clickOpen(Activity from, int id, Class<T> screen) {
        // This must come before the click, or a click soon after the last accepted one is refused
        // and nothing opens.
        allowClick();
        from.findViewById(id).performClick();
        // Work the click posts to the main looper runs here, before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The new screen is built from the captured intent, so it sees the extras the click put
        // in.
        return Robolectric.buildActivity(screen, opened(from, screen)).setup().get();
    }

    static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }
}
