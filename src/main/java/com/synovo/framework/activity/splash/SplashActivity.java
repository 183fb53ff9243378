/*
 * Launch screen that takes the user through an optional privacy-agreement dialog and a permission
 * request, then hands off to callbacks configured in SplashSettings. doBusiness picks the entry
 * point: the privacy check when showPrivacy is set, otherwise the permission request or
 * goNextActivity directly. The dialog's confirm button rejoins the same path. Denied permissions
 * either let startup go on (when privacyAgreed is set) or loop through a non-cancelable dialog and
 * the settings page until they are granted or the user exits. The static showLottie flag is set by
 * the privacy path and narrowed by the permission step, and it decides whether goNextActivity
 * delays the agree callback by two seconds.
 */
package com.synovo.framework.activity.splash;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;

import com.airbnb.lottie.LottieAnimationView;
import com.midatix.module.base.BaseDialog;
import com.midatix.module.common.activity.CommonActivity;
import com.midatix.module.ui.dialog.MessageDialog;
import com.synovo.framework.R;
import app.splash.SplashSettings;
import app.callback2.PrivacyDialog;
import app.permission.PermissionHints;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.OnPermissionPageCallback;
import com.hjq.permissions.XXPermissions;

import java.util.List;

public class SplashActivity extends CommonActivity {
    public static final String TAG = "SplashActivity";
    //存放动画背景图
    private LottieAnimationView lottieView;
    //是否显示主题渐变动画
    public static boolean showLottie;

    @Override
    public int getLayoutId() {
        return R.layout.launch_screen;
    }


    @Override
    public void initActivity() {
        // When this splash is not the root of its task and was started by a launcher MAIN intent,
        // the app's task already exists beneath it. Finishing here avoids stacking a second
        // splash, and the early return skips the base setup.
        if (!isTaskRoot()) {
            final Intent intent = getIntent();
            if (intent != null && intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(intent.getAction())) {
                finish();
                return;
            }
        }
        super.initActivity();
    }

    @Override
    public void initView() {
        lottieView = findViewById(R.id.lav_splash_lottie);
    }

    @Override
    public void initData() {

    }

    @Override
    public void doBusiness() {
        super.doBusiness();
        LogUtils.d(TAG, "doBusiness  FKConfig.showPrivacy = " + SplashSettings.showPrivacy + "  " );
        if (SplashSettings.showPrivacy) {
            checkPrivacyPolicy();
        }else {
            LogUtils.d(TAG, SplashSettings.pendingPermissions);
            // An empty pending-permission array skips the request entirely.
            if (SplashSettings.pendingPermissions.length>0){
                requestPermissions();
            }else {
                goNextActivity();
            }
        }

    }

    /**
     * 检测隐私协议
     */
    private void checkPrivacyPolicy() {
        //是否同意隐私协议
        boolean isAgreed = SPUtils.getInstance(SplashSettings.splashViewKey).getBoolean("privacy_policy", false);
        // isAgreed comes from the key privacy_policy in the preference store named by
        // SplashSettings.splashViewKey, and is false when the key is absent.
        LogUtils.d(TAG, "showPrivacy isAgree = " + isAgreed + "  " );
        //没有同意隐私政策，弹出隐私协议
        if (!isAgreed){
            //开启主题渐变动画
            showLottie=true;
            // Dialog creation is posted to the UI thread. Flow then waits until btnEnter fires,
            // which makes the same permission-or-continue choice as the already-agreed branch.
            ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            PrivacyDialog privacyDialog = new PrivacyDialog(SplashActivity.this);
                            privacyDialog.setMyInterface(new PrivacyDialog.MyInterface() {
                                @Override
                                public void btnEnter() {
                                    //判断权限有没有请求,没有的话请求
                                    if (SplashSettings.pendingPermissions.length>0){
                                        requestPermissionsFor(SplashActivity.this);
                                    }else{//跳转下一个Activity
                                        goNextActivity();
                                    }
                                }
                            });
                            privacyDialog.showPrivacy();
                        }
                    });

        }else {
            if (SplashSettings.pendingPermissions.length>0){
                requestPermissions();
            }else {
                goNextActivity();
            }
        }

    }

    /**
     * Static bridge that lets the dialog callback call the private requestPermissions.
     */
    public static void requestPermissionsFor(SplashActivity activity) {
        activity.requestPermissions();
    }

    /**
     * 请求权限
     */
    private void requestPermissions() {
        // Only the privacy-dialog path sets showLottie, and it stays true here only if every
        // pending permission is already granted. Example: the dialog was shown and one pending
        // permission is still missing, so showLottie becomes false and goNextActivity later runs
        // the agree callback without the 2000 ms delay.
        if (showLottie){
            showLottie = XXPermissions.isGranted(this, SplashSettings.pendingPermissions);
        }
        XXPermissions.with(this).permission(SplashSettings.pendingPermissions) // 多种权限
                .request(new OnPermissionCallback() {
                    @Override
                    public void onDenied(List<String> permissions, boolean all) {
                        OnPermissionCallback.super.onDenied(permissions, all);
                        // With privacyAgreed set, a denial does not block startup. Otherwise the
                        // user enters the settings dialog loop.
                        if (SplashSettings.privacyAgreed){
                            goNextActivity();
                        }
                        else {
                            showPermissionDeniedDialog(SplashActivity.this, permissions);
                        }
                    }

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // A partial grant (all false) does nothing here, so startup can only
                        // continue through the denial handler.
                        if (all) {
                            goNextActivity();
                        }
                    }
                });
    }

    /**
     * Static accessor the animator listener uses to reach the lottie view.
     */
    public static LottieAnimationView getLottieView(SplashActivity activity) {return activity.lottieView;}

    public void goNextActivity(){
        LogUtils.d(TAG,"goNextActivity toShowLottie = " +showLottie+"  " );
        //预留 refuse 回调
        if (SplashSettings.refuseCallback!=null){
            SplashSettings.refuseCallback.prepare(this,this);
        }
        //判断是否有动画
        if (showLottie){
            //主题渐变动画
            lottieView.addAnimatorListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    getLottieView(SplashActivity.this).removeAnimatorListener(this);
                }
            });
            // Handler() binds to the calling thread's looper. The agree callback runs 2000 ms
            // later whatever the animation's actual length.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    //预留 agree 回调
                    if (SplashSettings.agreeCallback!=null){
                        SplashSettings.agreeCallback.prepare(SplashActivity.this,SplashActivity.this);
                    }
                }
            }, 2000);
        }else {
            //预留 agree 回调
            if (SplashSettings.agreeCallback!=null){
                SplashSettings.agreeCallback.prepare(this,this);
            }
        }

    }

    /**
     * Called before super.onCreate so the window flags are in place before the superclass setup
     * runs.
     */
    public void setFullScreen() {
        //保持页面全屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // 如果 Android 版本 ≥ P
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {

            // 允许内容延伸到屏幕刘海区域
            getWindow().getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }

        // 布局延伸到状态栏
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    /**
     * The empty body swallows the back key, so the splash can only be left through the startup
     * flow or the dialog's exit button.
     */
    @Override
    public void onBackPressed() {
        //屏蔽返回键
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        //保持全屏
        setFullScreen();
        super.onCreate(savedInstanceState);
    }

    @Deprecated
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void showPermissionDeniedDialog(Activity activity, List<String> permissions) {
        //通过 permissions 对应做出相应动作;
        List<String> hints = PermissionHints.collectHints(activity, permissions);
        String hint;
        // When collectHints returns entries, they are joined into the assign-fail message. An
        // empty list falls back to the generic manual-grant message.
        if (!hints.isEmpty()) {
            hint = activity.getString(R.string.common_permission_manual_assign_fail_hint, PermissionHints.joinHints(activity, hints));
        } else {
            hint = activity.getString(R.string.common_permission_manual_fail_hint);
        }
        // Marked not cancelable, so the dialog closes only through confirm or exit.
        new MessageDialog.Builder(activity)
                .setTitle(R.string.common_permission_alert)
                .setMessage(hint)
                .setConfirm(R.string.common_permission_goto_setting_page)
                .setCancel("退出")
                .setCancelable(false)
                .setListener(new PermissionDialogListener(this, activity, permissions))
                .show();

    }

    /**
     * Keeps the splash, the host activity and the denied list, so that the settings-page result
     * can either continue startup or reopen the dialog.
     */
    private class PermissionDialogListener implements MessageDialog.OnListener {
        private final SplashActivity splash;
        private final Activity activity;
        private final List<String> deniedPermissions;

        public PermissionDialogListener(SplashActivity splash, Activity activity, List<String> deniedPermissions) {
            this.splash = splash;
            this.activity = activity;
            this.deniedPermissions = deniedPermissions;
        }

        @Override
        public void onCancel(BaseDialog dialog) {
                // Exit finishes the splash activity.
                splash.finish();
        }

        @Override
        public void onConfirm(BaseDialog dialog) {
            // Opens the system permission page for the denied permissions. The result comes back
            // through SettingPageCallback.
            XXPermissions.startPermissionActivity(activity, deniedPermissions, new SettingPageCallback());
        }

        private class SettingPageCallback implements OnPermissionPageCallback {

            @Override
            public void onGranted() {
                splash.goNextActivity();
            }

            @Override
            public void onDenied() {
                // The dialog is shown again, so it keeps returning until onGranted() leads to
                // goNextActivity or the user exits.
                splash.showPermissionDeniedDialog(activity, XXPermissions.getDenied(activity, deniedPermissions));
            }
        }
    }
}
