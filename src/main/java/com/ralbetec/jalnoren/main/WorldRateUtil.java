/*
 * Decides when to show the rate-guide screen and sends user feedback to the server. Domestic
 * builds keep a flag and a next-show time in SpUtil, which back off from 3 to 5 to 7 days and then
 * stop. International builds show the guide once, when a remote switch is on and at least ten
 * minutes have passed since the app started. Feedback is posted asynchronously, or saved to a
 * cache file and resent later by submitSaveFeedbackContent.
 */
package com.ralbetec.jalnoren.main;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.jalnoren.app.App;
import com.jalnoren.base.AppGlobal;
import com.jalnoren.gamecore.utils.AppSPUtil;
import com.jalnoren.plugins.pao.AccountPao;
import com.jalnoren.utils.ApkUtil;
import com.jalnoren.utils.BBFileUtil;
import com.jalnoren.utils.NetUtil;
import com.jalnoren.utils.SpUtil;
import com.jalnoren.utils.UIUtil;
import com.jalnoren.utils.deviceutils.DeviceUtil;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.bbnetwork.BBResponse;
import com.ralbetec.jalnoren.bbnetwork.BBResponseObserver;
import com.ralbetec.jalnoren.main.activity.RateGuideActivity;
import com.ralbetec.jalnoren.main.net.CityApiManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

public class WorldRateUtil {

    /**
     * This stores the current backoff step: 2, 3, 5, 7 or 0.
     */
    private static final String nowShowRateFlagKey = "now_evaluate_windown_next_show_time_flag";
    /**
     * This is the epoch-millisecond time after which the domestic prompt may show. A value of 0
     * means never show.
     */
    private static final String nextShowRateTimeKey = "evaluate_windown_next_show_time";

    private static final String feedbackFileName = "rate_feedback";

    /**
     * Debug builds post to the beta domain and all others to the production domain. Both use the
     * same path.
     */
    private static String getFeedbackUrl() {
        String formalDomain = "api.example";// 正式域名
        String domain = formalDomain;
        if (App.get().debug) {
            domain = "api-beta.example";// 测试域名
        }
        return "https://" + domain + "/V2/Feedback/add";
    }

    /**
     * 跳转到评星引导
     *
     * @param context
     */
    public static void gotoRateGuideActivity(Context context) {
        Intent intent = new Intent(context, RateGuideActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("from", "主界面");
        context.startActivity(intent);

    }

    /**
     * This arms the domestic schedule one day ahead and sets the flag to 2, so the next
     * setNextShowRateTime moves it to the three-day step.
     */
    public static void resetShowRateLogic() {
        if (ApkUtil.isInternationalApp()) {
            return;
        }
        SpUtil.getInstance().putLong(nextShowRateTimeKey, System.currentTimeMillis() + DateUtils.DAY_IN_MILLIS);
        SpUtil.getInstance().putInt(nowShowRateFlagKey, 2);
    }

    public static void saveSubmitContent(String content) {
        // 存储
        BBFileUtil.writeToFile(App.get().getExternalCacheDir(), feedbackFileName, content.getBytes());
    }

    /**
     * When fromSuccess is true, the flag becomes 0, which falls into the final else branch and
     * keeps the time at 0, so the prompt stops. Otherwise, an unset flag reads as 2. Example: 2
     * gives now plus 3 days and flag 3, then now plus 5 days and flag 5, then now plus 7 days and
     * flag 7, after which the time becomes 0.
     */
    public static void setNextShowRateTime(boolean fromSuccess) {
        if (fromSuccess) {
            SpUtil.getInstance().putInt(nowShowRateFlagKey, 0);
            SpUtil.getInstance().putLong(nextShowRateTimeKey, 0);
        }

        int nowFlag = SpUtil.getInstance().getInt(nowShowRateFlagKey, 2);
        //如果是2，则修改为下次时间是3days从现在开始计算，同时标识改为3
        if (nowFlag == 2) {
            SpUtil.getInstance().putLong(nextShowRateTimeKey, System.currentTimeMillis() + 3 * DateUtils.DAY_IN_MILLIS);
            SpUtil.getInstance().putInt(nowShowRateFlagKey, 3);
        } else if (nowFlag == 3) {
            //如果是3，则修改为下次时间是5days从现在开始计算，同时标识改为5
            SpUtil.getInstance().putLong(nextShowRateTimeKey, System.currentTimeMillis() + 5 * DateUtils.DAY_IN_MILLIS);
            SpUtil.getInstance().putInt(nowShowRateFlagKey, 5);
        } else if (nowFlag == 5) {
            //如果是5，则修改为下次时间是7days从现在开始计算，同时标识改为7
            SpUtil.getInstance().putLong(nextShowRateTimeKey, System.currentTimeMillis() + 7 * DateUtils.DAY_IN_MILLIS);
            SpUtil.getInstance().putInt(nowShowRateFlagKey, 7);
        } else {
            //其他情况，清空下次显示时间，下次不再提醒
            SpUtil.getInstance().putLong(nextShowRateTimeKey, 0);
        }
    }

    public static void submitFeedback(String content) {
        // The source value is "7" for domestic builds and switches to "9" for international
        // builds.
        String feedbackFrom = "7";
        if (ApkUtil.isInternationalApp()) {
            feedbackFrom = "9";
        }
        // The request is made on the io scheduler and its result is delivered on the main thread.
        // Success and failure are only logged, and nothing is retried.
        CityApiManager.get().postFeedback(getFeedbackUrl(),
                        DeviceUtil.getDeviceId(App.get()),
                        AccountPao.getAccount(),
                        UIUtil.getDeviceModel(),
                        "",
                        feedbackFrom,
                        content,
                        "示例乐园",
                        App.get().versionName + "",
                        UIUtil.getDeviceOperationVersion(),
                        NetUtil.getTenDigitsTime()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BBResponseObserver<BBResponse>() {
                    @Override
                    public void onFail(Response<BBResponse> response, Throwable errorMsg) {
                        super.onFail(response, errorMsg);
                        LogUtil.e("onFail" + errorMsg.getMessage());
                    }

                    @Override
                    public void onSuccess(BBResponse objResult) {
                        super.onSuccess(objResult);
                        LogUtil.e("onSuccess");
                    }
                });

    }

    public static void submitSaveFeedbackContent() {
        if (!NetUtil.isNetActive()) {
            return;
        }
        // This skips sending when there is no network or no saved file, so the file is kept for a
        // later call.
        if (!BBFileUtil.checkFile(App.get().getExternalCacheDir() + "/" + feedbackFileName)) {
            return;
        }

        // The bytes are decoded with the default charset, matching the getBytes() call in
        // saveSubmitContent.
        String content = new String(BBFileUtil.readFromFile(App.get().getExternalCacheDir(), feedbackFileName));
        if (TextUtils.isEmpty(content)) {
            return;
        }
        submitFeedback(content);

        // The file is deleted right after the asynchronous submit starts, so it is gone whether or
        // not the post succeeds.
        BBFileUtil.removeFile(App.get().getExternalCacheDir() + "/" + feedbackFileName);
    }

    /**
     * 国内逻辑，进入了家长中心，就触发
     *
     * @param context
     */
    public static void tryInlandToShowRateView(Context context) {
        if (!NetUtil.isNetActive()) {
            return;
        }
        // Nothing here moves the schedule forward. The prompt shows on every call until
        // setNextShowRateTime or resetShowRateLogic changes the stored time.
        long showRateTime = SpUtil.getInstance().getLong(nextShowRateTimeKey, 0);
        if (showRateTime == 0) {
            return;
        }

        long nowTime = System.currentTimeMillis();
        // Example: if the stored time is 1000 ms in the future, distance is -1000 and nothing is
        // shown. Once that time has passed, distance is 0 or more and the guide opens.
        long distance = nowTime - showRateTime;
        if (distance < 0) {
            return;
        }
        Intent intent = new Intent(context, RateGuideActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("from", "家长中心");
        context.startActivity(intent);

    }

    /**
     * 国际版-评星引导判断
     */
    public static boolean tryToShowRateView(Context context) {
        boolean showRate = false;
        if (!ApkUtil.isInternationalApp()) {
            return showRate;
        }
        if (!AppGlobal.commonConfig.rateGuideSwitch) {
            return showRate;
        }
        // A non-zero stored time means the guide was already shown, so international users see it
        // at most once.
        long showRateTime = AppSPUtil.getInstance().getLong("world_show_rate_time", 0L);
        if (showRateTime != 0) {
            return showRate;
        }
        long startTime = AppGlobal.getLong("GLOBAL_APP_START_TIME");
        long duration = System.currentTimeMillis() - startTime;
        // Example: an app started nine minutes ago has a duration under ten minutes, so this
        // returns false.
        if (duration < (10 * DateUtils.MINUTE_IN_MILLIS)) {
            return showRate;
        }

        gotoRateGuideActivity(context);
        showRate = true;

        // The show time is recorded after the activity starts, which blocks any later prompt.
        AppSPUtil.getInstance().putLong("world_show_rate_time", System.currentTimeMillis());
        return showRate;
    }
}
