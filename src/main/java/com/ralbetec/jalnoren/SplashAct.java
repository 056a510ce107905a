/*
 * Runs the launch screen and decides what must happen before the main flow continues. onCreate
 * adds the splash view and defers init. init records launch data, stores launch parameters, and
 * then either hands off straight to the main activity or moves on to the privacy agreement or the
 * permission request. Results come back through onActivityResult and onRequestPermissionsResult,
 * which call requestPermissions, requestFailPermissions or readyToMainActivity in turn.
 * readyToMainActivity waits for SDK setup, then continues the process after a delay measured from
 * onResume.
 */
package com.ralbetec.jalnoren;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

import com.jalnoren.app.App;
import com.jalnoren.gamecore.manager.ProcessController;
import com.jalnoren.gamecore.utils.AppSPUtil;
import com.jalnoren.managers.CrashExtraInfoManager;
import com.jalnoren.managers.PermissionsServiceManager;
import com.jalnoren.managers.SchemeManager;
import com.jalnoren.managers.WebAgreementManager;
import com.jalnoren.utils.ApkUtil;
import com.jalnoren.utils.ExtendPermissonUtil;
import com.jalnoren.utils.NetUtil;
import com.jalnoren.utils.SpUtil;
import com.jalnoren.utils.UIUtil;
import com.jalnoren.utils.permissionsutils.RequestPermissionResultManager;
import com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager;
import com.ralbetec.jalnoren.base.proxy.AnalysisManager;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.baseservice.AppModuleManager;
import com.ralbetec.jalnoren.baseservice.BBPermissionRequestManager;
import com.ralbetec.jalnoren.utils.HandlerUtil;
import com.ralbetec.jalnoren.utils.NotchScreenUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Iterator;
import java.util.List;

public class SplashAct extends Activity {

    /**
     * Uptime at the latest onResume; readyToMainActivity uses it so the splash stays up about one
     * second counted from then.
     */
    private long resumeTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.e("Test558", "Splash Create:" + (System.currentTimeMillis() - App.APP_START_TIME));
        CrashExtraInfoManager.INSTANCE.setExtraInfo("appState", "应用启动初始化SDK");
        NotchScreenUtil.openNotchSupport(this);
        App.get(this);
        UIUtil.addSplashView(this);
        // init is handed to HandlerUtil with a 1 ms delay instead of being called directly, so the
        // agreement and permission flow starts only after onCreate has finished and the splash
        // view is in place.
        HandlerUtil.postTaskDelay(new Runnable() {
            @Override
            public void run() {
                // 根据授权模式，检查相应的权限
                init();
            }
        }, 1);
        LogUtil.e("Test558", "Splash Create  END:" + (System.currentTimeMillis() - App.APP_START_TIME));
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumeTime = SystemClock.uptimeMillis();
    }

    private void init() {
        AnalysisManager.recordEvent("16A67553E89D6A3A8E893958E6A581F2", NetUtil.getNetString());
        SchemeManager.get().startSplashAct(getIntent());
        SchemeManager.get().handlerScheme(getIntent());
        initLaunchAppParams();

        // When the process already reports done, every prompt is skipped; finish runs even if
        // opening the main activity throws.
        if (ProcessController.hasDone()) {
            try {
                ProcessController.gotoMainActivity(SplashAct.this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            finish();
        } else {
            // 如果需要弹首次隐私协议，就弹隐私协议
            if (WebAgreementManager.INSTANCE.isShowFirstPrivacyAgreement()) {
                WebAgreementManager.INSTANCE.firstToPrivacyAgreementH(this);
            } else {
                requestPermissions();
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * 请求权限
     */
    public void requestPermissions() {
        // 国内版，并且android6_0以上，需要请求动态权限
        // 国内版本
        if (!ApkUtil.isInternationalApp()) {
            // android6_0以上，需要请求动态权限
            if (ExtendPermissonUtil.isOverMarshmallow()) {
                PermissionsServiceManager.get().init();
                // isShowPermissionDialog decides whether a dialog is shown first or the system
                // request is made at once.
                requestFailPermissions(WebAgreementManager.INSTANCE.isShowPermissionDialog());
                return;
            }
        }
        // Reached for the international variant or below Android 6.0, where no runtime permission
        // request is made.
        readyToMainActivity();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        RequestPermissionResultManager.get().onRequestPermissionsResult(permissions);
        BBPermissionRequestManager.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 7004 is the code requestFailPermissions passes to the system request. Any result,
        // granted or not, moves on, and the saved flag makes later requestFailPermissions calls go
        // straight to readyToMainActivity.
        if (requestCode == 7004) {
            readyToMainActivity();
            AppSPUtil.saveIsRequestedPermission();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both outcomes record the privacy choice. Only RESULT_OK continues to requestPermissions;
        // anything else exits the app.
        if (requestCode == 10010) {
            if (resultCode == RESULT_OK) {
                sendPrivacyAgreement("同意");
                AiolosAnalysisManager.getInstance().viewActivating("隐私政策弹窗", "我已阅读");
                SpUtil.getInstance().putBoolean("privacy_agreement", true);
                requestPermissions();
            } else {
                sendPrivacyAgreement("不同意");
                AiolosAnalysisManager.getInstance().viewActivating("隐私政策弹窗", "暂不使用");
                App.get().exitImmediately();
            }
        } else if (requestCode == 10013) {
            // 10013 gives a second chance: RESULT_OK re-runs the check without the dialog, so the
            // system request is made directly. Otherwise the permissions are marked as asked and
            // the app proceeds without them.
            if (resultCode == RESULT_OK) {
                // 再次弹窗询问
                requestFailPermissions(false);
            } else {
                AppSPUtil.saveIsRequestedPermission();
                readyToMainActivity();
            }
        }
    }

    private void requestFailPermissions(boolean isShowDialog) {
        List<String> manifestPermissions = ExtendPermissonUtil.getManifestPermissions(this);
        // The request is skipped when permissions were already asked for in an earlier pass, or
        // when the manifest declares none.
        if (!AppSPUtil.isRequestedPermissions() && manifestPermissions != null && !manifestPermissions.isEmpty()) {
            //1.获取应用中没有授权的权限
            List<String> failPermissions = ExtendPermissonUtil.getFailPermissions(this, manifestPermissions);
            if (failPermissions != null && !failPermissions.isEmpty()) {
                // After an earlier request, a permission whose rationale check returns false is
                // dropped. Android returns false once the user has chosen not to be asked again,
                // and the system would then deny it without prompting. If every ungranted
                // permission is dropped this way, the list is empty and the splash proceeds.
                if (AppSPUtil.isRequestedPermissionsBefore()) {
                    Iterator<String> iterator = failPermissions.iterator();
                    while (iterator.hasNext()) {
                        String failPermission = iterator.next();
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, failPermission)) {
                            iterator.remove();
                        }
                    }
                }
                //只要有一个权限没有被授权,就要申请该权限
                if (!failPermissions.isEmpty()) {
                    // Without the dialog, the remaining permissions go straight to the system
                    // request under code 7004, answered in onRequestPermissionsResult.
                    if (isShowDialog) {
                        WebAgreementManager.INSTANCE.showPermissionDialog(this);
                    } else {
                        //2.申请权限
                        SplashAct.this.requestPermissions(failPermissions.toArray(new String[failPermissions.size()]),
                                7004);
                    }
                } else {
                    readyToMainActivity();
                }
            } else {
                readyToMainActivity();
            }
        } else {
            readyToMainActivity();
        }
    }

    private void readyToMainActivity() {
        // The delay is one second minus the time since onResume, clamped to 20..1000 ms. Example:
        // resumed 300 ms ago gives 1000 - 300 = 700 ms; resumed 1500 ms ago gives -500, raised to
        // 20 ms.
        long delayTime = Math.min(Math.max(20, 1000 - (SystemClock.uptimeMillis() - resumeTime)), 1000);
        AppModuleManager.get().initSDK();
        // If initSDK has not finished, the same continuation waits in a callback, so the process
        // never continues before the SDK is ready. delayTime keeps the value computed above and is
        // not recomputed when the callback fires.
        if (AppModuleManager.get().hasInitSDK()) {
            LogUtil.e("Test558", "222222222222222:" + (System.currentTimeMillis() - App.APP_START_TIME));
            CrashExtraInfoManager.INSTANCE.setExtraInfo("appState", "SDK初始化完成，准备进入MainActivity");
            HandlerUtil.postTaskDelay(new Runnable() {
                @Override
                public void run() {
                    // finishWhenDone then closes the splash only if ProcessController reports
                    // done; otherwise this activity stays open.
                    ProcessController.continueProcess(ProcessController.ProcessStep.ACT_SPLASH, SplashAct.this);
                    finishWhenDone();
                }
            }, delayTime);
        } else {
            AppModuleManager.get().addInitSDKCallback(new AppModuleManager.InitSDKCallback() {
                @Override
                public void afterSDKInit() {
                    LogUtil.e("Test558", "111111111111111:" + (System.currentTimeMillis() - App.APP_START_TIME));
                    CrashExtraInfoManager.INSTANCE.setExtraInfo("appState", "SDK初始化完成，准备进入MainActivity");
                    HandlerUtil.postTaskDelay(new Runnable() {
                        @Override
                        public void run() {
                            ProcessController.continueProcess(ProcessController.ProcessStep.ACT_SPLASH, SplashAct.this);
                            finishWhenDone();
                        }
                    }, delayTime);
                }

                @Override
                public void beforeSDKInit() {
                }
            });
        }
    }

    /** The flow has opened the home page (no start video or consent step waits): the splash ends. */
    private void finishWhenDone() {
        if (ProcessController.hasDone()) {
            finish();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        NotchScreenUtil.updateCutModeHeight(this);
    }
    /**
     * 保存过来的参数，用于后续使用
     */
    public void initLaunchAppParams() {
        // LAUNCH_APP_PARAMS is always written, as an empty string when there is no intent or no
        // extra, so a value from an earlier launch is overwritten.
        if (getIntent() != null) {
            String param = getIntent().getStringExtra("LAUNCH_APP_PARAMS");
            if (TextUtils.isEmpty(param)) {
                param = "";
                SpUtil.getInstance().putString("LAUNCH_APP_PARAMS", param);
            } else {
                // url解码
                try {
                    LogUtil.e("SplashAct " + param);
                    // If decoding fails, the exception is printed and the raw string is stored
                    // unchanged; on success, for example, "a%3Db" is stored as "a=b".
                    param = URLDecoder.decode(param, "UTF-8");
                } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                    e.printStackTrace();
                }
                LogUtil.e("SplashAct decode " + param);
                SpUtil.getInstance().putString("LAUNCH_APP_PARAMS", param);
            }
        } else {
            SpUtil.getInstance().putString("LAUNCH_APP_PARAMS", "");
        }
    }

    //--------------------------------------------------------------------------------------------
    // 以下为数据打点
    //--------------------------------------------------------------------------------------------

    /**
     * 同意隐私政策
     */
    public static void sendPrivacyAgreement(String param) {
        // Records the privacy choice under a fixed event id; callers here pass 同意 on acceptance
        // and 不同意 on refusal.
        AnalysisManager.recordEvent("07485eea-708c-4faa-83a8-6289f5fa436b", param);
    }

}
