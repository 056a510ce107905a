/*
 * Drives the Google UMP consent flow and records each step through UmpEventRecorder.
 * requestConsentUpdate fetches consent info on a worker and caches the status. needsVerify then
 * combines a remote config show limit with that cached status to decide whether the age
 * verification screen is needed. showVerifyDialog opens that screen and handles its result through
 * UmpCallbackHolder: success shows the consent form, wrong input reopens the screen, and close
 * moves on. Each finished path continues the ACT_GOOGLE_UMP process step, and the consent result
 * decides whether the ad SDK is initialized.
 */
package com.jalnoren.plugin.ump.manager;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.jalnoren.app.App;
import com.jalnoren.gamecore.manager.ProcessController;
import com.jalnoren.managers.SoundManager;
import com.jalnoren.plugin.ump.R;
import com.jalnoren.plugin.ump.bean.UmpVerifyConfigBean;
import com.jalnoren.plugin.ump.callback.ConsentFormCallback;
import com.jalnoren.plugin.ump.ui.BaseUmpVerifyActivity;
import com.jalnoren.plugins.ad.AdManager;
import com.jalnoren.utils.SoundUtil;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.ralbetec.android.base.util.SpUtil;
import com.ralbetec.jalnoren.base.proxy.JsonUtil;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.base.proxy.ThreadManager;
import com.ralbetec.jalnoren.baseservice.impl.ConfigManager;
import com.ralbetec.jalnoren.utils.HandlerUtil;

/**
 * 谷歌 UMP 管理类
 *
 * <ul>
 * <li>获取更新的 ump 状态</li>
 * <li>获取是否必须提供出于隐私目的而修改用户选择所需要显示的按钮</li>
 * <li>展示 ump 年龄验证框</li>
 * <li>展示到 ump 同意框</li>
 * <li>展示隐私设置页面</li>
 * <li>重置 ump</li>
 * </ul>
 */
@SuppressWarnings("deprecation")
public class UmpManager {

    /**
     * ump 验证框展示的最大年龄
     */
    public static final int MAX_AGE = 200;

    /**
     * 获取 ump配置的 key
     */
    private static final String VERIFY_CONFIG_KEY = "matrix_Overseas_Ump_Verify";

    /**
     * ump 验证框样式默认
     */
    public static final int VERIFY_TYPE_DEFAULT = 1;

    /**
     * ump 验证框不限制展示次数
     */
    public static final int SHOW_LIMIT_UNLIMITED = 0;

    /**
     * ump 验证框不展示
     */
    public static final int SHOW_LIMIT_HIDDEN = -1;

    /**
     * SP 保存的 ump 展示次数的 key
     */
    private static final String SP_KEY_SHOW_TIME = "KEY_SP_SHOW_TIME";

    /**
     * 最大超时时长
     */
    public static final int TIMEOUT_MS = 1900;

    /**
     * 默认验证年龄
     */
    public static final int DEFAULT_AGE = 16;


    private static final String CONFIG_SIGNATURE = "0D996D2FBC4FF4C08BFA7D5815687951";

    /**
     * 单例
     */
    private static volatile UmpManager instance;

    /**
     * Lazily creates the single manager with double-checked locking on the volatile field.
     */
    public static UmpManager getInstance() {
        if (instance == null) {
            synchronized (UmpManager.class) {
                if (instance == null) {
                    instance = new UmpManager();
                }
            }
        }
        return instance;
    }

    private UmpManager() {
    }

    /**
     * ump 配置
     */
    private UmpVerifyConfigBean verifyConfig = createDefaultConfig();

    /**
     * UMP 同意信息
     */
    private ConsentInformation consentInformation;

    /**
     * 当前 UMP 同意状态
     */
    private int consentStatus = -1;

    /**
     * 是否允许初始化广告 SDK
     */
    private boolean adSdkEnabled;

    /**
     * 目的识别码 1 的用户同意情况
     *
     * @return true:同意，false:不同意
     */
    private boolean hasPurposeOneConsent() {
        // Reads the IAB TCF purpose consent string from default shared preferences, where the
        // first character stands for purpose 1. So "1011" gives true, while "0111" or a missing
        // value gives false. Any exception while reading is printed and also yields false.
        try {
            String purposeConsent = PreferenceManager.getDefaultSharedPreferences(App.get()).getString("IABTCF_PurposeConsents", "");
            logInfo("hasConsentForPurposeOne:" + purposeConsent);
            if (!TextUtils.isEmpty(purposeConsent)) {
                String result = String.valueOf(purposeConsent.charAt(0));
                return TextUtils.equals(result, "1");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 是否展示隐私设置按钮
     *
     * @return true:展示，false:不展示
     */
    public boolean isPrivacyOptionsRequired() {
        // Before initUmp there is no ConsentInformation, so the privacy options button is reported
        // as not required.
        if (consentInformation != null) {
            logInfo("是否展示用户同意：" + consentInformation.getPrivacyOptionsRequirementStatus());
            return consentInformation.getPrivacyOptionsRequirementStatus() == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED;
        }
        return false;
    }

    private boolean shouldShowVerify() {
        // Fetches the remote config under VERIFY_CONFIG_KEY, passing the current config along, and
        // stores the result back in the field while logging it as JSON.
        logInfo(JsonUtil.toJson(verifyConfig = ConfigManager.getInstance().getConfig(
                VERIFY_CONFIG_KEY, verifyConfig, UmpVerifyConfigBean.class)));
        // A null result is replaced by the defaults: age 16, default style and no close button.
        if (verifyConfig == null) {
            verifyConfig = createDefaultConfig();
        }
        if (verifyConfig != null) {
            // Ages outside 0..MAX_AGE are reset to DEFAULT_AGE, so 250 or -1 become 16. The
            // corrected value stays in the field that showVerifyDialog reads.
            if (verifyConfig.age > MAX_AGE || verifyConfig.age < 0) {
                verifyConfig.age = DEFAULT_AGE;
            }
            // A showLimit of 0 means unlimited, and any negative value hides the screen. A
            // positive limit is compared with the stored show count: with limit 3, a count of 2
            // still shows the screen and a count of 3 does not.
            if (verifyConfig.showLimit == SHOW_LIMIT_UNLIMITED) {
                logInfo("验证框展示次数不限");
                return true;
            } else if (verifyConfig.showLimit <= SHOW_LIMIT_HIDDEN) {
                logInfo("验证框不展示");
                return false;
            } else {
                int count = getSpUtil().get(SP_KEY_SHOW_TIME, 0);
                logInfo("展示次数是否超上限：已展示次数：" + count + "，展示上限是：" + verifyConfig.showLimit);
                return count < verifyConfig.showLimit;
            }
        }
        return false;
    }

    /**
     * 是否允许请求广告
     *
     * @return true：允许，false：不允许
     */
    public boolean canShowAds() {
        // Before initUmp there is no ConsentInformation, so ad requests are allowed by default.
        if (consentInformation != null) {
            return consentInformation.canRequestAds();
        }
        return true;
    }

    /**
     * 展示年龄验证框结果监听
     */
    private void showVerifyDialog() {
        // Every exit of the verify flow calls continueProcess(ACT_GOOGLE_UMP, ...), so the process moves on
        // even without a dialog. The dialog uses the config age, the default style when type
        // equals VERIFY_TYPE_DEFAULT, and showClose for the close button.
        if (verifyConfig == null) {
            // 如果无法获取到配置信息，直接走下一流程
            ProcessController.continueProcess(ProcessController.ProcessStep.ACT_GOOGLE_UMP, App.get().getCurAct());
            return;
        }
        // 设置结果临时回调
        UmpCallbackHolder.getInstance().setVerifyCallback(new ConsentFormCallback() {
            @Override
            public void onConsentFormResult(Activity activity, boolean isSuccess, boolean isClose) {
                // The label starts as unknown and changes only on success or wrong input, so
                // closing the screen records the unknown label.
                String result = "未知";
                // The holder is cleared before the result is handled, so a retry can install a
                // fresh callback through showVerifyDialog.
                UmpCallbackHolder.getInstance().setVerifyCallback(null);
                if (isSuccess) {
                    // 验证成功，弹出同意框
                    showConsentForm(activity);
                    result = "成功";
                } else {
                    if (isClose) {
                        try {
                            // 关闭验证框，走下一流程
                            logInfo("关闭验证框，走下一流程");
                            ProcessController.continueProcess(ProcessController.ProcessStep.ACT_GOOGLE_UMP, App.get().getCurAct());
                            // The process step continues first and the verification activity is
                            // finished afterwards; any exception here is only printed.
                            activity.finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // 输入错误，再次弹出验证框
                        logInfo("验证失败");
                        retryVerifyDialog();
                        result = "失败";
                    }
                }
                UmpEventRecorder.recordVerifyOutcome(result);
            }
        });
        // 展示验证框
        BaseUmpVerifyActivity.openVerify(verifyConfig.age, verifyConfig.type == VERIFY_TYPE_DEFAULT, verifyConfig.showClose);
    }

    /**
     * 重试验证框
     */
    public void retryVerifyDialog() {
        // Reopens the screen with the current verifyConfig and installs a new result callback.
        showVerifyDialog();
    }

    /**
     * 是否需要显示验证框
     *
     * @return true:需要，false：不需要
     */
    public boolean needsVerify() {
        // initUmp runs first so that isConsentRequired has a ConsentInformation. The answer still
        // rests on consentStatus, which stays -1 until a request succeeds, so before that this
        // returns false.
        initUmp();
        return shouldShowVerify() && isConsentRequired();
    }

    /**
     * 更新展示年龄验证框次数
     */
    public void incrementShowCount() {
        // Uses the same store and key that shouldShowVerify reads, so each call moves the count
        // toward the configured showLimit.
        int count = getSpUtil().get(SP_KEY_SHOW_TIME, 0);
        logInfo("更新展示次数：" + count);
        getSpUtil().set(SP_KEY_SHOW_TIME, count + 1);
    }

    /**
     * 初始化 UMP
     */
    public void initUmp() {
        // Later calls keep the first ConsentInformation.
        if (consentInformation == null) {
            logInfo("初始化UMP");
            consentInformation = UserMessagingPlatform.getConsentInformation(App.get());
        }
    }

    /**
     * 请求并检查当前的同意状况，不弹出同意框
     */
    public void requestConsentUpdate() {
        // Timing starts on the calling thread before the work is queued.
        UmpEventRecorder.recordVerifyTiming(true);
        ThreadManager.run(new Runnable() {
            @Override
            public void run() {
                initUmp();
                // 同意框请求
                logInfo("更新UMP的值");
                ConsentRequestParameters params = new ConsentRequestParameters.Builder()
                        .setTagForUnderAgeOfConsent(false).build();
                // With no current activity, nothing is requested, the cached status is unchanged
                // and the ad SDK check below is not reached.
                Activity activity = App.get().getCurAct();
                if (activity == null) {
                    return;
                }
                logInfo("setTagForUnderAgeOfConsent:" + false);
                consentInformation.requestConsentInfoUpdate(activity, params,
                        () -> {
                            UmpEventRecorder.recordVerifyTiming(false);
                            // 同意框请求成功
                            logInfo("requestConsentInfoUpdate_Success");
                            // Caches the new status for isConsentRequired before the ad SDK check
                            // that follows.
                            updateConsentStatus();
                            // 请求完成后再次检查并初始化广告SDK
                            initAdSdkIfAllowed();
                        }, requestConsentError -> {
                            // 同意框请求失败
                            UmpEventRecorder.recordVerifyTiming(false);
                            // On failure the cached status is left as it was, and only the error
                            // code is recorded.
                            logInfo("requestConsentInfoUpdate_Fail,errorCode =" + requestConsentError.getErrorCode() + ",errorMessage =" + requestConsentError.getMessage());
                            UmpEventRecorder.recordConsentError(requestConsentError.getErrorCode());
                        });
                // 初始化广告SDK
                initAdSdkIfAllowed();
            }
        });
    }

    /**
     * 允许时初始化广告SDK
     */
    private void initAdSdkIfAllowed() {
        logInfo("canInitAdSDK");
        // Because canShowAds is true before initUmp, this initializes the ad SDK whenever
        // ConsentInformation is absent or allows ad requests. It can run several times in one
        // flow, for example right after the request is sent and again when it succeeds.
        if (canShowAds()) {
            logInfo("canInitAdSDK initAdSDK");
            AdManager.INSTANCE.initAdSDK();
        }
    }

    /**
     * 更新检查状态
     */
    private void updateConsentStatus() {
        if (consentInformation != null) {
            // This is the only place consentStatus is written.
            consentStatus = consentInformation.getConsentStatus();
            logInfo("更新ump的值：" + consentStatus);
            UmpEventRecorder.recordConsentStatus(consentStatus);
        }
    }

    /**
     * 是否需要展示同意
     *
     * @return true:需要，false：不需要
     */
    public boolean isConsentRequired() {
        if (consentInformation == null) {
            logInfo("consentInformation is null:unknown error");
            return false;
        } else {
            logInfo("ConsentInformation.ConsentStatus =" + consentStatus);
        }
        // Compares the cached value, not a fresh read from ConsentInformation.
        return consentStatus == ConsentInformation.ConsentStatus.REQUIRED;
    }

    /**
     * 重置信息（仅调试使用）
     */
    public void resetConsent() {
        // Does nothing until initUmp has run.
        if (consentInformation != null) {
            consentInformation.reset();
        }
    }

    /**
     * 显示隐私设置页面，用户可修改其选择
     */
    public void showPrivacyOptions() {
        // The form needs a foreground activity; without one nothing is shown.
        Activity activity = App.get().getCurAct();
        if (activity == null) {
            return;
        }
        UserMessagingPlatform.showPrivacyOptionsForm(
                activity,
                new ConsentForm.OnConsentFormDismissedListener() {
                    @Override
                    public void onConsentFormDismissed(FormError formError) {
                        // Dismissal errors are only logged.
                        if (formError != null) {
                            logInfo("showPrivacyOptionsForm:Error,errorMessage =" + formError);
                        }
                    }
                });
    }

    /**
     * 验证后展示同意框
     *
     * @param targetActivity 验证页面
     */
    private void showConsentForm(Activity targetActivity) {
        // If the verification activity is gone, the consent form is skipped and the flow moves on
        // at once.
        if (targetActivity == null || targetActivity.isDestroyed() || targetActivity.isFinishing()) {
            ProcessController.continueProcess(ProcessController.ProcessStep.ACT_GOOGLE_UMP, App.get().getCurAct());
            return;
        }
        HandlerUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UmpEventRecorder.recordVerifyShown();
                // The sound is tied to the verification activity's class name and is released when
                // the form listener fires.
                SoundManager.get().builder()
                        .setSoundResId(R.raw.ump_verify_show)
                        .setTargetPagePlay(targetActivity.getLocalClassName())
                        .play();
                // The SDK shows the form only if it is still required, and the listener receives
                // null on success or a FormError otherwise.
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(targetActivity, loadAndShowError -> {
                    SoundUtil.get().release();
                    // Both branches differ only in logging: the ad SDK check runs either way, then
                    // the process continues and the activity finishes.
                    if (loadAndShowError == null) {
                        // 加载成功
                        logInfo("loadAndShowConsent:Success");
                        initAdSdkIfAllowed();
                    } else {
                        // 加载失败
                        logInfo("loadAndShowConsent:Fail,errorMessage =" + loadAndShowError.getMessage());
                        initAdSdkIfAllowed();
                    }
                    try {
                        ProcessController.continueProcess(ProcessController.ProcessStep.ACT_GOOGLE_UMP, App.get().getCurAct());
                        targetActivity.finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }
        });
    }

    public boolean isAdSdkEnabled() {
        return adSdkEnabled;
    }

    public void setAdSdkEnabled(boolean adSdkEnabled) {
        this.adSdkEnabled = adSdkEnabled;
    }

    /**
     * The show count lives in a store named UmpManager.
     */
    private SpUtil getSpUtil() {
        return SpUtil.getInstance("UmpManager");
    }

    private UmpVerifyConfigBean createDefaultConfig() {
        // Besides returning the bean, this also assigns it to verifyConfig, so the field and the
        // return value are the same object.
        verifyConfig = new UmpVerifyConfigBean();
        verifyConfig.age = DEFAULT_AGE;
        verifyConfig.showClose = false;
        verifyConfig.showNormalClose = true;
        verifyConfig.type = VERIFY_TYPE_DEFAULT;
        return verifyConfig;
    }

    private void logInfo(String msg) {
        LogUtil.d("UmpManager", msg);
    }

}
