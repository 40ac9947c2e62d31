/*
 * Settings screen that wires each row to an action: opening the feedback, terms, privacy and
 * GeXingHua screens, toggling the flash-play preference, and sharing the app's own APK.
 * Preferences live in the "actinograph" SPUtil store, which the toggle reads on every tap. Sharing
 * copies the package's file to app-specific external storage on an RxJava io thread. It then
 * builds a FileProvider URI on the main thread and hands it to IntentUtils.shareApkFile, with a
 * progress dialog shown for the whole operation.
 */
package com.cytemex.actinograph;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cytemex.actinograph.utils.FileUtils;
import com.cytemex.actinograph.utils.IntentUtils;
import com.cytemex.actinograph.utils.MyConfig;
import com.cytemex.actinograph.utils.PackageUtils;
import com.cytemex.actinograph.utils.SPUtil;
import com.cytemex.actinograph.utils.StatusBarUtils;
import com.cytemex.actinograph.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;

public class SettingsActivity extends AppCompatActivity {
    private ImageView mBackIV;

    private ImageView mToggleCyclePlay;

    private RelativeLayout mVoiceTypeRL;
    private TextView tvVoiceTypeDesc;
    private RelativeLayout mVoiceQualityRL;
    private TextView tvVoiceQualityDesc;
    private RelativeLayout mGeXingHuaRL;
    private boolean settingChangeable;

    public SPUtil spUtil = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display awake while this screen is in front.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_settings);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.sea_green);
        //Set the Title for the AppBar
        TextView mTextView = findViewById(R.id.title);
        mTextView.setText("设置");

        RelativeLayout mFeedBack = findViewById(R.id.setting_feedback);
        mFeedBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent feedbackIntent = new Intent(SettingsActivity.this, FeedbackActivity.class);
                startActivity(feedbackIntent);
            }
        });

        // Opens the store under the same name, "actinograph", that MySplashActivity uses.
        spUtil = new SPUtil(this, "actinograph");

        mBackIV = findViewById(R.id.back);
        mBackIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTextView = findViewById(R.id.title);
        mTextView.setText("设置");
        TextView clause = findViewById(R.id.clause_btn);
        clause.setLinksClickable(true);
        clause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isFastDoubleClick()) {
                    // 避免点击过快导致启动两次界面
                    return;
                } else {
                    Intent fintent = new Intent(SettingsActivity.this, UserClauseActivity.class);
                    SettingsActivity.this.startActivity(fintent);
                }
            }
        });

        TextView privacy = findViewById(R.id.privacy_btn);
        privacy.setLinksClickable(true);
        privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isFastDoubleClick()) {
                    // 避免点击过快导致启动两次界面
                    return;
                } else {
                    Intent intent = null;
                    // Utils.isUseNewPolicy() selects PolicyActivity; otherwise PrivacyActivity is
                    // shown.
                    if(Utils.isUseNewPolicy()){
                        intent = new Intent(SettingsActivity.this, PolicyActivity.class);
                    }else{
                        intent = new Intent(SettingsActivity.this, PrivacyActivity.class);
                    }
                    SettingsActivity.this.startActivity(intent);
                }
            }
        });

        mToggleCyclePlay = findViewById(R.id.toggle_flash_play);
        // The icon starts from the stored value so it matches the preference when the screen
        // opens.
        if (!spUtil.isFlashPlay()) {
            mToggleCyclePlay.setBackgroundResource(R.drawable.toggle_off);
        } else {
            mToggleCyclePlay.setBackgroundResource(R.drawable.toggle_on);
        }
        mToggleCyclePlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap reads the stored value rather than the icon and writes its opposite, so
                // icon and preference flip together; for example, stored false gives icon on and
                // stored true.
                if(!spUtil.isFlashPlay()){
                    mToggleCyclePlay.setBackgroundResource(R.drawable.toggle_on);
                    spUtil.setFlashPlay(true);
                }else {
                    mToggleCyclePlay.setBackgroundResource(R.drawable.toggle_off);
                    spUtil.setFlashPlay(false);
                }
            }
        });

        // 分享程序安装包
        RelativeLayout mShareRl = findViewById(R.id.setting_send);
        mShareRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignores a rapid second tap, so two copy jobs are not started.
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                final ProgressDialog progressDialog = new ProgressDialog(SettingsActivity.this);
                progressDialog.setMessage("正在准备文件...");
                progressDialog.show();
                // The copy runs on Schedulers.io() and results are delivered on the main thread,
                // where the dialog and Toasts are touched.
                Observable.create(new ObservableOnSubscribe<File>() {
                    @Override
                    public void subscribe(ObservableEmitter<File> emitter) throws Exception {
                        // The "storage" entry of the app info map is used as the source file path.
                        // A missing entry makes new File throw, and Observable.create routes that
                        // exception to the error consumer.
                        HashMap<String, Object> app = PackageUtils.getAppInfo(SettingsActivity.this, getApplication().getPackageName(), false);
                        File sourceFile = new File((String) app.get("storage"));
                        // The target is apk/<app name>.apk under this app's external files
                        // directory.
                        File targetFile = new File(SettingsActivity.this.getExternalFilesDir(null), "apk/" + MyConfig.getAppName() + ".apk");
                        // Any copy left by a previous share is deleted first, and the apk folder
                        // is created if absent, so the copy writes a fresh file.
                        if (targetFile.exists()) {
                            targetFile.delete();
                        }
                        if (!targetFile.getParentFile().exists()) {
                            targetFile.getParentFile().mkdirs();
                        }
                        FileUtils.copyFileUsingStream(sourceFile, targetFile);
                        // One file is emitted, followed by completion.
                        emitter.onNext(targetFile);
                        emitter.onComplete();
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<File>() {

                            @Override
                            public void accept(File file) throws Exception {
                                progressDialog.dismiss();
                                // If the copy produced no file, no share is attempted and no Toast
                                // is shown.
                                if (file != null && file.exists()) {
                                    // The authority is the package name plus ".myprovider";
                                    // FileProvider.getUriForFile throws unless a provider with
                                    // that authority is declared and its paths cover this file.
                                    Uri fileUri = android.support.v4.content.FileProvider.getUriForFile(SettingsActivity.this, getApplication().getPackageName() + ".myprovider", file);
                                    // A false return leads to a Toast saying no app can share the
                                    // file.
                                    if (!IntentUtils.shareApkFile(SettingsActivity.this, fileUri)) {
                                        Toast.makeText(SettingsActivity.this, "无可提供分享功能的应用", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        }, new Consumer<Throwable>() {

                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Failures from the copy job end here; the dialog is closed so it
                                // does not stay on screen.
                                progressDialog.dismiss();
                                Toast.makeText(SettingsActivity.this, "文件准备失败", Toast.LENGTH_SHORT).show();
                            }
                        });
            }
        });

        // 个性化设置
        mGeXingHuaRL = findViewById(R.id.setting_gexinghua);
        mGeXingHuaRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent actGeXingHuaIntent = new Intent(SettingsActivity.this, GeXingHuaActivity.class);
                startActivity(actGeXingHuaIntent);
            }
        });
    }
}
