/*
 * Sets up the DT Exchange SDK for this ad framework and maps each ad request to the helper class
 * that serves it. The callback-based init starts a 30-second timeout on the work handle thread,
 * then configures and initializes the SDK on a worker thread. The SDK result callback and the
 * catch block both cancel that timeout before reporting, so each outcome is meant to reach
 * initCallback once. All three failure paths set the inherited mInitStatus to 4 and store a
 * message in mInitFailMessage. The config-based init only starts the SDK when the DT Exchange app
 * id is present and not yet initialized.
 */
package com.ralbetec.jalnoren.ad.dt;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.fyber.inneractive.sdk.external.InneractiveAdManager;
import com.fyber.inneractive.sdk.external.OnFyberMarketplaceInitializedListener;
import com.ralbetec.jalnoren.ad.core.AdConfig;
import com.ralbetec.jalnoren.ad.core.AdParam;
import com.ralbetec.jalnoren.ad.core.JalnoRenAd;
import com.ralbetec.jalnoren.ad.core.BaseAdProvider;
import com.ralbetec.jalnoren.ad.core.common.ThreadHelper;
import com.ralbetec.jalnoren.ad.core.internal.util.LogUtil;
import com.ralbetec.jalnoren.ad.core.internal.util.StackTraceUtil;
import com.ralbetec.jalnoren.ad.dt.helper.DtBannerHelper;
import com.ralbetec.jalnoren.ad.dt.helper.DtInterstitialHelper;
import com.ralbetec.jalnoren.ad.dt.helper.DtRewardVideoHelper;

public class DtProvider extends BaseAdProvider {

    @Override
    public void init(final Context context, final Activity activity, final String placeId, String appKey, final IInitCallback initCallback) {
        setIniting();
        final Context applicationContext = context.getApplicationContext();
        // Runs only if nothing removed it within 30000 ms. It calls setInited for the placement,
        // then forces mInitStatus to 4 with a timeout message and reports failure.
        final Runnable timeoutTimerRunnable = () -> {
            setInited(placeId);
            mInitStatus = 4;
            mInitFailMessage = "初始化 DT Exchange 错误: 30s超时";
            if (initCallback != null) {
                initCallback.onFail();
            }
        };
        ThreadHelper.postWorkHandleThread(timeoutTimerRunnable, 30000);
        // Read on the calling thread and captured by the worker lambda: either debug flag selects
        // Log.VERBOSE, otherwise Log.ERROR.
        boolean config = JalnoRenAd.getInstance().getAdConfig().isDebug() || JalnoRenAd.getInstance().getAdConfig().isServerDebug();
        ThreadHelper.postWorkThread(() -> {
            int loglevel = config ? Log.VERBOSE : Log.ERROR;
            try {
                // The log level and privacy settings are applied before initialize, so the SDK
                // starts with them already in place.
                InneractiveAdManager.setLogLevel(loglevel);
                //设置儿童合规
                InneractiveAdManager.currentAudienceIsAChild();
                //设置美国隐私字符串
                InneractiveAdManager.setUSPrivacyString("1YYN");
                //设置个性化广告服务合规
                InneractiveAdManager.setGdprConsent(false);
                InneractiveAdManager.initialize(applicationContext, placeId, new OnFyberMarketplaceInitializedListener() {
                    @Override
                    public void onFyberMarketplaceInitialized(FyberInitStatus status) {
                        // Cancelling the timer first stops a late timeout from sending a second
                        // failure after this result.
                        ThreadHelper.removeWorkHandleThread(timeoutTimerRunnable);
                        if (status == FyberInitStatus.SUCCESSFULLY) {
                            setInited(placeId);
                            if (initCallback != null) {
                                initCallback.onSuccess();
                            }
                        } else {
                            // Any status other than SUCCESSFULLY counts as a failure, and the
                            // status name is appended to the message for diagnosis.
                            mInitStatus = 4;
                            mInitFailMessage = "DtProvider 初始化失败 appId:" + placeId + ", reason: " + status.name();
                            if (initCallback != null) {
                                initCallback.onFail();
                            }
                        }
                    }
                });
            } catch (Exception e) {
                // Covers exceptions thrown synchronously by the SDK calls above: the timer is
                // cancelled and the full stack trace becomes the failure message.
                ThreadHelper.removeWorkHandleThread(timeoutTimerRunnable);
                LogUtil.e(() -> "DtProvider init", e);
                mInitStatus = 4;
                mInitFailMessage = "初始化错误 " + StackTraceUtil.getString(e);
                if (initCallback != null) {
                    initCallback.onFail();
                }
            }
        });
    }

    @Override
    public void init(Context context, AdConfig config) {
        // Nothing happens and no callback fires when the id is already initialized or empty.
        // Otherwise it calls the three-argument init with an empty app key.
        if (!isInited(config.getDtExchangeAppId())) {
            if (!TextUtils.isEmpty(config.getDtExchangeAppId())) {
                init(context, config.getDtExchangeAppId(), "");
            }
        }
    }

    @Override
    public void updatePersonalData(boolean personalAllowed) {
    }

    @Override
    public void destroy(Context context) {
        InneractiveAdManager.destroy();
    }

    @Override
    public String getVersion() {
        return InneractiveAdManager.getVersion();
    }

    /**
     * Only hybrid type 0 is mapped for interstitial, reward video and banner. Any other type or
     * parameter class falls through and returns null.
     */
    @Override
    public Class getHelperClass(Context context, AdParam.Base param) {
        if (param instanceof AdParam.Interstitial) {
            switch (param.getHybridType()) {
                case 0:
                    return DtInterstitialHelper.class;
            }
        } else if (param instanceof AdParam.RewardVideo) {
            switch (param.getHybridType()) {
                case 0:
                    return DtRewardVideoHelper.class;
            }
        } else if (param instanceof AdParam.Banner) {
            switch (param.getHybridType()) {
                case 0:
                    return DtBannerHelper.class;
            }
        }

        return null;
    }

}
