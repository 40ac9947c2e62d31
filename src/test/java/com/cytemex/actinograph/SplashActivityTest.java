package com.cytemex.actinograph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.cytemex.actinograph.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's start: the launcher activity, the privacy prompt, the splash ad flow and the banner.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * Robolectric gives each test a fresh application, so the agreement flag starts unset unless a
     * test sets it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Starts the activity that the manifest marks MAIN/LAUNCHER, as the launcher does. */
    private MySplashActivity launch() {
        // Resolved from the manifest, so this fails if the launcher entry names another activity.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MySplashActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(MySplashActivity.class, launcher).setup().get();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void firstRunAgreeingFetchesTheAdThenOpensMain() {
        MySplashActivity splash = launch();
        // The prompt is the latest dialog shown while setup() ran.
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        View root = prompt.getWindow().getDecorView();
        assertEquals("服务条款和隐私政策提示", text(root, R.id.txt_title));
        assertTrue(text(root, R.id.txt_msg).startsWith("欢迎使用本软件！"));
        assertEquals(View.VISIBLE, root.findViewById(R.id.links).getVisibility());
        // Nothing may open before the user answers the prompt.
        assertNull(shadowOf(splash).getNextStartedActivity());

        root.findViewById(R.id.txt_user_clause).performClick();
        // The links open their screens while the prompt stays up.
        Screens.opened(splash, UserClauseActivity.class);
        root.findViewById(R.id.txt_privacy).performClick();
        Screens.opened(splash, PolicyActivity.class);

        assertEquals("同意", text(root, R.id.btn_pos));
        root.findViewById(R.id.btn_pos).performClick();
        // Runs what the click posted to the main looper; the main screen is expected only after
        // that.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(prompt.isShowing());
        assertTrue(new SPUtil(app, "actinograph").isAgreePrivacy());
        Screens.opened(splash, MainActivity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void promptCannotBeCancelledAndDecliningOpensNothing() {
        MySplashActivity splash = launch();
        Dialog prompt = ShadowDialog.getLatestDialog();
        // Back must not close the prompt, so the user has to choose.
        prompt.onBackPressed();
        assertTrue(prompt.isShowing());

        View negative = prompt.getWindow().getDecorView().findViewById(R.id.btn_neg);
        assertEquals("不同意并退出>>", ((TextView) negative).getText().toString());
        negative.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Declining finishes the splash without storing agreement.
        assertFalse(new SPUtil(app, "actinograph").isAgreePrivacy());
    }

    @Test
    public void secondRunShowsNoPromptAndEndsOnMain() {
        // Set before launch so the splash reads it when it is created.
        new SPUtil(app, "actinograph").setIsAgreePrivacy(true);
        MySplashActivity splash = launch();
        assertNull(ShadowDialog.getLatestDialog());
        Screens.opened(splash, MainActivity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void presentedAdHidesTheHolderAndDismissOpensMainOnlyInForeground() {
        new SPUtil(app, "actinograph").setIsAgreePrivacy(true);
        // Only created, not started or resumed, so the activity is not in the foreground.
        ActivityController<MySplashActivity> controller = Robolectric.buildActivity(MySplashActivity.class).create();
        MySplashActivity splash = controller.get();

        // Back is consumed while the splash is up.
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        // Calls the ad callbacks directly, as the ad SDK would.
        splash.onADPresent();
        assertEquals(View.INVISIBLE, splash.findViewById(R.id.splash_holder).getVisibility());
        splash.onADDismissed();
        // A dismissal while in the background opens nothing and keeps the splash alive.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        // Reaching the foreground is what triggers the move to main.
        controller.start().resume();
        Screens.opened(splash, MainActivity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void bannerListenerSetRightAfterCreationHearsOneFailure() {
        SkyDexBanner banner = new SkyDexBanner(app, "app-id", "pos-id");
        final List<String> failures = new ArrayList<>();
        banner.setListener(new SkyDexBannerListener() {
            public void onAdReady() {
            }

            public void onAdShow() {
            }

            public void onAdClick() {
            }

            public void onAdFailed(String code) {
                failures.add(code);
            }

            public void onAdClose() {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, failures.size());
        assertEquals("get-cla-fail", failures.get(0));
    }
}
