/*
 * Registers a debug page with five buttons for exercising Google UMP by hand: print supported
 * countries, open the age verification screen with a logging callback, request a consent info
 * update, reset consent and open the privacy options form. Results go only to the debug log under
 * DEBUG_TAG. The reset and privacy buttons go through UmpManager, while the update button fetches
 * its own ConsentInformation from UserMessagingPlatform and leaves UmpManager's cached state
 * untouched.
 */
package com.jalnoren.plugin.ump.manager;

import android.app.Activity;

import com.jalnoren.app.App;
import com.jalnoren.helper.LocaleHelper;
import com.jalnoren.plugin.ump.callback.ConsentFormCallback;
import com.jalnoren.plugin.ump.ui.BaseUmpVerifyActivity;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.ds.base.DebugSystemManager;
import com.ralbetec.jalnoren.ds.base.page.PageWidgetGroup;
import com.ralbetec.jalnoren.ds.base.widget.WidgetButton;

/**
 * 调试模块
 */
public class UmpDebugPanel {

    private static final String DEBUG_TAG = "DebugManager";


    public static void registerDebugPage() {
        // 使用自定义页面
        DebugSystemManager.getInstance().addPage(new PageWidgetGroup("谷歌UMP", "谷歌UMP调试入口") {
            @Override
            public void init() {
                addWidget(new WidgetButton("打印适合的国家") {
                    @Override
                    public void onClick() {
                        LocaleHelper.printEnableCountry();
                    }
                });
                addWidget(new WidgetButton("年龄选择验证") {
                    @Override
                    public void onClick() {
                        // The callback clears itself from the holder after logging, so it serves a
                        // single verification result; unlike the one UmpManager installs, it
                        // neither finishes the verification activity nor continues the process
                        // flow.
                        UmpCallbackHolder.getInstance().setVerifyCallback(new ConsentFormCallback() {
                            @Override
                            public void onConsentFormResult(Activity activity, boolean isSuccess, boolean isClose) {
                                logDebug("onVerifyResult() called with: isSuccess = [" + isSuccess + "], isClose = [" + isClose + "]");
                                UmpCallbackHolder.getInstance().setVerifyCallback(null);
                            }
                        });
                        // Arguments follow UmpManager's call order: age 16, true for the default
                        // style, and false for the close button.
                        BaseUmpVerifyActivity.openVerify(16, true, false);
                    }
                });
                addWidget(new WidgetButton("获取调试信息") {
                    @Override
                    public void onClick() {
                        logDebug("requestConsentInfoUpdate");
                        ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(App.get());
                        // Tags the request as under the age of consent, while
                        // UmpManager.requestConsentUpdate passes false, so results here can differ
                        // from the normal request.
                        ConsentRequestParameters params = new ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(true).build();
                        Activity activity = App.get().getCurAct();
                        // With no foreground activity the request is not sent, and the distinct
                        // log line marks this exit.
                        if (activity == null) {
                            logDebug("requestConsentInfoUpdate1");
                            return;
                        }
                        // Both outcomes are only logged; the manager's cached consent status and
                        // the ad SDK are not affected.
                        consentInformation.requestConsentInfoUpdate(activity, params, () -> {
                                    logDebug("requestConsentInfoUpdate_Success");
                                },
                                requestConsentError -> {
                                    logDebug("requestConsentInfoUpdate_Fail,errorCode =" + requestConsentError.getErrorCode() + ",errorMessage =" + requestConsentError.getMessage());
                                });
                    }
                });
                addWidget(new WidgetButton("重置调试") {
                    @Override
                    public void onClick() {
                        logDebug("重置");
                        // Has no effect until UmpManager.initUmp has created its
                        // ConsentInformation.
                        UmpManager.getInstance().resetConsent();
                    }
                });
                addWidget(new WidgetButton("更新用户同意情况") {
                    @Override
                    public void onClick() {
                        logDebug("更新用户同意情况");
                        // Does nothing when there is no current activity.
                        UmpManager.getInstance().showPrivacyOptions();
                    }
                });
            }
        });
    }

    private static void logDebug(String msg) {
        LogUtil.d(DEBUG_TAG, msg);
    }
}
