/*
 * Robolectric tests that reach the settings screen the way a user does, through Screens.clickOpen
 * from a freshly built MainActivity, and then drive each entry: feedback, the clause and privacy
 * texts, the flash-play and personalisation toggles, sharing the installed APK, and the back
 * image's pressed state. Toggle state is checked twice, on the drawable a view was inflated from
 * and on the stored preference, and one test opens a second settings screen to prove the value was
 * kept. The APK test reshapes Robolectric's package manager between three clicks and waits for
 * each outcome through shareApp.
 */
package com.cytemex.actinograph;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytemex.actinograph.utils.MyConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The settings screen, opened from the main screen's entry, and the screens it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /**
     * Each call builds a new MainActivity and clicks its settings entry, so a second call in one
     * test yields a settings screen that reads the stored preferences afresh.
     */
    private static SettingsActivity settings() {
        return Screens.clickOpen(Screens.main(), R.id.settings_btn, SettingsActivity.class);
    }

    /**
     * Compares backgrounds by the drawable resource they were created from, since two Drawable
     * instances of one resource are not equal objects.
     */
    private static int background(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void feedbackIsSentThroughTheUsersOwnAppAndNotWhenEmpty() {
        FeedbackActivity feedback = Screens.clickOpen(settings(), R.id.setting_feedback, FeedbackActivity.class);
        EditText text = feedback.findViewById(R.id.feedback_text);
        // Submitting with an empty field must start nothing and only show a toast.
        feedback.findViewById(R.id.submit_btn).performClick();
        assertNull(shadowOf(feedback).getNextStartedActivity());
        assertEquals("请输入您的意见或建议~", ShadowToast.getTextOfLatestToast());

        text.setText("图表能导出吗");
        feedback.findViewById(R.id.submit_btn).performClick();
        // The text goes out through a chooser, which unwraps to a plain-text send carrying exactly
        // what was typed.
        Intent send = Screens.chooser(feedback);
        assertEquals("text/plain", send.getType());
        assertEquals("图表能导出吗", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void clauseAndPrivacyLinksShowTheirTexts() {
        SettingsActivity settings = settings();
        // One settings screen serves both links; Screens.opened consumes each started intent, so
        // the second click is checked on its own.
        UserClauseActivity clause = Screens.clickOpen(settings, R.id.clause_btn, UserClauseActivity.class);
        assertEquals("用户协议", ((TextView) clause.findViewById(R.id.title)).getText().toString());
        assertEquals(clause.getString(R.string.user_clause_text),
                ((TextView) clause.findViewById(R.id.content)).getText().toString());

        PolicyActivity policy = Screens.clickOpen(settings, R.id.privacy_btn, PolicyActivity.class);
        assertEquals("隐私政策", ((TextView) policy.findViewById(R.id.title)).getText().toString());
        assertEquals(policy.getString(R.string.privacy_policy_text),
                ((TextView) policy.findViewById(R.id.content)).getText().toString());
        policy.findViewById(R.id.back).performClick();
        assertTrue(policy.isFinishing());
    }

    @Test
    public void flashPlayToggleFlipsAndIsKept() {
        SettingsActivity settings = settings();
        View toggle = settings.findViewById(R.id.toggle_flash_play);
        assertEquals(R.drawable.toggle_off, background(toggle));
        toggle.performClick();
        assertEquals(R.drawable.toggle_on, background(toggle));
        assertTrue(settings.spUtil.isFlashPlay());

        // A fresh settings screen still shows the toggle on, so the click wrote the preference and
        // did not just swap the drawable.
        assertEquals(R.drawable.toggle_on, background(settings().findViewById(R.id.toggle_flash_play)));
    }

    @Test
    public void shareAppCopiesTheInstalledApkAndOffersItWithReadPermission() throws Exception {
        SettingsActivity settings = settings();
        byte[] apk = "PK fake apk bytes".getBytes(StandardCharsets.UTF_8);
        File installed = File.createTempFile("installed", ".apk");
        Files.write(installed.toPath(), apk);
        // Changing sourceDir on this package info changes the installed-APK path that the screen
        // under test sees.
        android.content.pm.ApplicationInfo app = shadowOf(settings.getPackageManager())
                .getInternalMutablePackageInfo(settings.getPackageName()).applicationInfo;
        // Stage one: a path to a file that does not exist makes the copy fail, which gives a toast
        // and leaves the latest dialog closed.
        app.sourceDir = installed.getPath() + ".missing";
        shareApp(settings);
        assertEquals("文件准备失败", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Stage two: the file exists but no app accepts an APK send, so a toast is shown and
        // nothing is started.
        app.sourceDir = installed.getPath();
        shareApp(settings);
        assertEquals("无可提供分享功能的应用", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(settings).getNextStartedActivity());

        Intent apkIntent = new Intent(Intent.ACTION_SEND).setType("application/vnd.android.package-archive");
        ResolveInfo receiver = new ResolveInfo();
        receiver.activityInfo = new android.content.pm.ActivityInfo();
        receiver.activityInfo.packageName = "com.example.chat";
        receiver.activityInfo.name = "ShareActivity";
        // Stage three: one registered receiver for a send of this MIME type lets the flow go on to
        // the chooser.
        shadowOf(settings.getPackageManager()).addResolveInfoForIntent(apkIntent, receiver);
        shareApp(settings);
        Intent send = Screens.chooser(settings);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.cytemex.actinograph.myprovider", uri.getAuthority());
        assertTrue(uri.getPath().endsWith("/" + MyConfig.getAppName() + ".apk"));
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The copy is expected under the external files directory in apk/, named after the app,
        // with the same bytes as the installed file.
        File copy = new File(settings.getExternalFilesDir(null), "apk/" + MyConfig.getAppName() + ".apk");
        assertArrayEquals(apk, Files.readAllBytes(copy.toPath()));
    }

    /** Clicks 分享应用, then lets the io scheduler and the main looper finish. */
    private static void shareApp(SettingsActivity settings) throws InterruptedException {
        // The toast count before the click is the baseline, so only a toast raised by this click
        // ends the wait.
        int toasts = ShadowToast.shownToastCount();
        // Needed because this helper runs three times in one test and the app would otherwise
        // refuse the later clicks as double clicks.
        Screens.allowClick();
        settings.findViewById(R.id.setting_send).performClick();
        // Waits at most 500 rounds of 10 ms, about 5 s, for a new toast or a started activity;
        // peek does not consume the intent, so Screens.chooser can still take it afterwards.
        for (int i = 0; i < 500 && ShadowToast.shownToastCount() == toasts
                && shadowOf(settings).peekNextStartedActivity() == null; i++) {
            Thread.sleep(10);
            // Runs whatever the background work posted back to the main looper, so its toast or
            // start can appear.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void personalisationTogglesFlipAndBackCloses() {
        GeXingHuaActivity geXingHua = Screens.clickOpen(settings(), R.id.setting_gexinghua, GeXingHuaActivity.class);
        View btn1 = geXingHua.findViewById(R.id.btn1);
        View btn2 = geXingHua.findViewById(R.id.btn2);
        // Both personalisation toggles start on when nothing is stored.
        assertEquals(R.drawable.toggle_on, background(btn1));
        assertEquals(R.drawable.toggle_on, background(btn2));
        btn1.performClick();
        assertEquals(R.drawable.toggle_off, background(btn1));
        // Flipping btn1 must change only its own stored value.
        assertFalse(geXingHua.spUtil.getBtn1());
        assertTrue(geXingHua.spUtil.getBtn2());
        btn2.performClick();
        assertEquals(R.drawable.toggle_off, background(btn2));
        assertFalse(geXingHua.spUtil.getBtn2());

        geXingHua.findViewById(R.id.back).performClick();
        assertTrue(geXingHua.isFinishing());
    }

    @Test
    public void imageButtonShowsItsPressImageWhileTouched() {
        ImageView back = settings().findViewById(R.id.back);
        // The back image shows its pressed drawable only between ACTION_DOWN and ACTION_UP.
        back.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN));
        assertEquals(R.drawable.back_pressed, shadowOf(back.getDrawable()).getCreatedFromResId());
        back.dispatchTouchEvent(touch(MotionEvent.ACTION_UP));
        assertEquals(R.drawable.back_normal, shadowOf(back.getDrawable()).getCreatedFromResId());
    }

    private static MotionEvent touch(int action) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now, at point (10, 10) inside the view, with no meta
        // keys.
        return MotionEvent.obtain(now, now, action, 10, 10, 0);
    }
}
