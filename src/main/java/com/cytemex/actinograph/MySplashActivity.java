/*
 * Launch screen that holds the ad SDK back until the user agrees to the privacy terms, fetches a
 * splash ad and then opens MainActivity. onCreate first sets the SDK's privacy flags. It then
 * either asks for agreement on first run or starts the SDK directly. After agreement, both paths
 * reach showAdvertise, which either skips the ad (when Utils.isDuringSpecificTime says so) or
 * fetches it. From then on, SDK callbacks drive the flow: onADLoaded shows the ad, onNoAD retries,
 * and onADDismissed calls next(), where canJump and isPaused (shared with onPause and onResume)
 * hold navigation until the activity is in the foreground.
 */
package com.cytemex.actinograph;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cytemex.actinograph.utils.AlertDialog;
import com.cytemex.actinograph.utils.SPUtil;
import com.cytemex.actinograph.utils.Utils;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements SplashADListener itself, so this activity is passed as the listener for every fetch
 * and retry.
 */
public class MySplashActivity extends Activity implements SplashADListener {
    private static final String SKIP_TEXT = "点击跳过 %d";
    /**
     * Armed by onResume and next(); when true, the next call to next() or onResume may navigate.
     * onPause clears it.
     */
    public boolean canJump = false;
    private SplashAD splashAD;
    private ViewGroup container;
    private ImageView splashHolder;
    private int minSplashTimeWhenNoAD = 2000;
    private long fetchSplashADTime = 0;
    Handler handler = null;
    boolean isFullScreen = false;
    /**
     * Counts consecutive onNoAD refetches; onADPresent resets it to 0.
     */
    private int noAdCount = 0;
    private boolean hasAd= false;
    private boolean fallbackJumped = false;
    private boolean isADDismissed = false;
    SPUtil spUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        container = this.findViewById(R.id.splash_container);
        splashHolder = findViewById(R.id.splash_holder);
        // The logo is hidden only when the caller passes need_logo=false; a missing extra keeps it
        // visible.
        if(!getIntent().getBooleanExtra("need_logo",true)){
            findViewById(R.id.app_logo).setVisibility(View.GONE);
        }
        handler = new Handler();
        spUtil = new SPUtil(this,"actinograph");
        // Stores false for CpPoped on every launch of this screen.
        spUtil.setCpPoped(false);
        //禁止获取设备信息
        Map<String, Boolean> privacyStatus = new HashMap<>();
        privacyStatus.put("mac_address", false);
        privacyStatus.put("android_id", false);
        privacyStatus.put("device_id", false);
        privacyStatus.put("ssid", false);
        privacyStatus.put("bssid", false);
        // These flags are set before either GDTAdSdk.initWithoutStart call below, in both
        // branches.
        GlobalSetting.setAgreeReadPrivacyInfo(privacyStatus);
        //禁止已安装应用列表
        GlobalSetting.setEnableCollectAppInstallStatus(false);

        // First run: a non-cancelable dialog waits for a choice. Agreement is persisted only by
        // the agree button, so declining means the dialog appears again on the next launch.
        if(!spUtil.isAgreePrivacy()){
            new AlertDialog(this).builder()
                    .setCancelable(false)
                    .setTitle("服务条款和隐私政策提示")
                    .setMsg("欢迎使用本软件！\n" +
                            "在您使用本软件前，请您认真阅读并了解相应的隐私政策和服务协议，以了解我们的服务内容和对您相关个人信息的处理规则。我们将严格的按照隐私政策和服务协议为您提供服务，保护您的个人信息。\n"+
                            "另外为了更好地使用产品功能，需征求您的允许，获得以下权限：\n"+
                            "设备信息。用户根据不同的设备及系统版本来提供不同的功能和体验，获取产品的使用情况及bug信息，帮助我们不断改进产品功能和体验。\n")
                    .setPositiveButton("同意", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The SDK is initialised only after agreement. The start listener
                            // ignores both success and failure, so the ad fetch below goes ahead
                            // either way.
                            GDTAdSdk.initWithoutStart(MySplashActivity.this, "YOUR_GDT_APP_ID");
                            GDTAdSdk.start(new GDTAdSdk.OnStartListener() {
                                @Override
                                public void onStartSuccess() {
                                }

                                @Override
                                public void onStartFailed(Exception e) {
                                }
                            });
                            spUtil.setIsAgreePrivacy(true);
                            // Runtime permission APIs exist from Android 6.0 (M); older versions
                            // go straight to the ad.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                checkAndRequestPermission();
                            } else {
                                showAdvertise();
                            }
                        }
                    }).setNegativeButton("不同意并退出>>", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Declining closes the splash without starting MainActivity.
                    finish();
                }
            }).show();
        }else{
            // Agreement was stored on an earlier launch, so the SDK starts without asking again.
            GDTAdSdk.initWithoutStart(this, "YOUR_GDT_APP_ID");
            GDTAdSdk.start(new GDTAdSdk.OnStartListener() {
                @Override
                public void onStartSuccess() {
                }

                @Override
                public void onStartFailed(Exception e) {
                }
            });
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                checkAndRequestPermission();
            } else {
                showAdvertise();
            }
        }
    }

    private boolean isPaused = false;
    @Override
    protected void onPause() {
        super.onPause();
        isPaused = true;
        // Clearing canJump here means a dismiss that arrives while paused only re-arms it in
        // next(), which leaves navigation to onResume.
        canJump = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isPaused = false;
        // Example: the user taps the ad and leaves. onPause clears canJump, the dismiss calls
        // next() which sets it true, and on return this branch calls next() again, which now
        // navigates. On the very first resume canJump is false, so nothing happens here.
        if (canJump) {
            next();
        }
        canJump = true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and home key events reaching this activity are consumed, so they cannot close the
        // splash.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void checkAndRequestPermission() {
        List<String> lackedPermission = new ArrayList<String>();
        // 权限都已经有了，那么直接调用SDK
        if (lackedPermission.size() == 0) {
            showAdvertise();
        } else {// 请求所缺少的权限，结果在onRequestPermissionsResult中处理
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            // 1024 is the request code; onRequestPermissionsResult does not check it.
            requestPermissions(requestPermissions, 1024);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The ad is fetched whether or not the permissions were granted.
        showAdvertise();
    }

    /**
     * 拉取开屏广告，加载完成后在onADLoaded中展示。
     *
     * @param activity      展示广告的activity
     * @param adContainer   展示广告的大容器
     * @param posId         广告位ID
     * @param adListener    广告状态监听器
     * @param fetchDelay    拉取广告的超时时长
     */
    private void fetchSplashAD(Activity activity, ViewGroup adContainer, String posId,
                               SplashADListener adListener, int fetchDelay) {
        fetchSplashADTime = System.currentTimeMillis();
        splashAD = getSplashAd(activity, posId, adListener, fetchDelay);
        // Each call replaces splashAD, so onADLoaded shows whichever ad object was fetched last.
        splashAD.fetchAdOnly();
    }

    protected SplashAD getSplashAd(Activity activity, String posId, SplashADListener adListener, Integer fetchDelay) {
        // A null fetchDelay is passed to the SDK as 0.
        return new SplashAD(activity, posId, adListener, fetchDelay == null ? 0 : fetchDelay);
    }

    @Override
    public void onADPresent() {
        // A presented ad resets the retry count, removes any pending runnable from the handler and
        // drops the handler.
        noAdCount = 0;
        hasAd = true;
        if(handler != null) {
            handler.removeCallbacks(runnable);
            handler = null;
        }
        // INVISIBLE hides the placeholder image but keeps its layout space.
        splashHolder.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onADDismissed() {
        // fallbackJumped is set once the fallback runnable has already taken the user on, so a
        // late dismiss does not navigate a second time.
        if(!fallbackJumped){
            // next() either navigates now or arms canJump so that onResume does it later.
            isADDismissed = true;
            next();
        }
    }

    @Override
    public void onADTick(long millisUntilFinished) {
    }

    @Override
    public void onADExposure() {
    }

    @Override
    public void onADLoaded(long expireTimestamp) {
        // Chooses between showFullScreenAd and showAd; both render into container.
        if (isFullScreen) {
            splashAD.showFullScreenAd(container);
        } else {
            splashAD.showAd(container);
        }
    }

    @Override
    public void onNoAD(AdError adError) {
        // Retries while noAdCount is 0 to 3, which gives four refetches after the first attempt;
        // the fifth consecutive failure (noAdCount 4) goes to MainActivity.
        if(noAdCount <= 3){
            noAdCount ++;
            fetchSplashAD(this, container, getPosId(), this, 0);
        }else {
            goToMainActivity();
        }
    }

    private void goToMainActivity() {
        // finish() removes the splash, so going back from MainActivity does not return to it.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    private void next() {
        // Navigates only when armed and in the foreground. An unarmed call just arms canJump for
        // the next call or onResume; an armed call while paused does nothing.
        if (canJump) {
            if (!isPaused) {
                startActivity(new Intent(this, MainActivity.class));
                finish();
            }
        } else {
            canJump = true;
        }
    }

    private void showAdvertise(){
        // When Utils.isDuringSpecificTime returns true for the "splash" key, the ad is skipped
        // entirely and MainActivity opens at once.
        if(Utils.isDuringSpecificTime(spUtil,"splash")){
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }else{
            fetchSplashAD(this, container, getPosId(), this, 0);
        }
    }
    private String getPosId() {
        // Used for the first fetch and for every retry, so all attempts target one ad position.
        return "YOUR_SPLASH_POS_ID";
    }

    @Override
    public void onADClicked() {
    }

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if(!hasAd){
                if(handler != null) {
                    handler.removeCallbacks(runnable);
                    handler = null;
                }
                fallbackJumped = true;
                if(!isPaused) {
                    startActivity(new Intent(MySplashActivity.this, MainActivity.class));
                    finish();
                }else{
                    canJump = true;
                }
            }
        }
    };
}
