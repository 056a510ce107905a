/*
 * Runs a repeating background check of whether the signed-in account is still valid on this
 * device, driven by exact alarms that re-deliver this receiver to itself. onReceive records the
 * context and whether the broadcast came from the alarm, then goes to startCheckTask.
 * startCheckTask uses a persisted last-check timestamp to decide whether a check is due. When one
 * is, doTask calls LoginModel.loginOnlyDevice and a "Login" response code signs the user out,
 * fires the kicked callback and cancels the alarm. Two static flags are shared by every receiver
 * instance in the process: one blocks overlapping requests and one records that a check has run.
 */
package com.ralbetec.android.account.personalcenter;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;

import com.ralbetec.android.account.base.BBAccountCenter;
import com.ralbetec.android.account.base.interfaces.IKickedCallBack;
import com.ralbetec.android.account.personalcenter.mvp.model.LoginModel;
import com.ralbetec.android.base.BBModuleManager;
import com.ralbetec.android.base.util.L;
import com.ralbetec.android.base.util.SpUtil;
import com.ralbetec.jalnoren.network.BaseResponse;
import com.ralbetec.jalnoren.network.Transformer;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class CheckOnlyDeviceReceiver extends BroadcastReceiver {
    public static final String TAG = "CheckOnlyReceiver";
    private static final int INTERVAL_OFFSET_PERCENT = 5;
    /**
     * Set to true only in doTask and never reset here, so it stays true until the process dies.
     */
    private static boolean sHasStarted;
    /**
     * Set from the intent extra in onReceive, so it is false for any broadcast sent without that
     * extra.
     */
    private boolean fromAlarm = true;
    /**
     * True from the start of a request until onError or onComplete; while it is true, further
     * broadcasts are ignored.
     */
    private static boolean isAtDoingTask = false;
    private Context context;
    private PendingIntent pi;

    /**
     * Cached per receiver instance; the same component and request code 0 let cancel remove an
     * alarm that an earlier instance set.
     */
    private PendingIntent getPendingIntent() {
        if (pi == null) {
            Intent intent = new Intent(BBModuleManager.getContext(), CheckOnlyDeviceReceiver.class);
            intent.putExtra("fromAlarm", true);
            // From Android 12 a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is
            // used there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                pi = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
            } else {
                pi = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            }
        }
        return pi;
    }

    private void startCheckTask() {
        // This return schedules no next alarm, so the chain relies on the in-flight run having
        // already set one.
        if (isAtDoingTask) {
            L.i(TAG, "正在执行中，跳过本次任务...");
            return;
        }
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        L.i(TAG, "正在执行中，sHasStarted..." + sHasStarted + ", fromAlarm=" + fromAlarm);
        if (checkTaskTime() && (BBAccountCenter.getDefault().isCheckOnlyDevice() && BBAccountCenter.getDefault().getUserBean() != null)) {
            // An alarm that arrives before any check has run in this process cancels the alarm
            // instead of checking.
            if (fromAlarm && !sHasStarted) {
                L.i(TAG, "条件不满足 stopCheckTask");
                stopCheckTask();
            } else {
                L.i(TAG, "时间检测通过，启动本次任务...");
                doTask();
                setNextAlarm(alarmManager);
            }
        } else if (!fromAlarm) {
            L.i(TAG, "时间检测未通过，跳过本次任务，刷新闹钟时间");
            alarmManager.cancel(getPendingIntent());
            setNextAlarm(alarmManager);
        } else {
            L.i(TAG, "时间检测未通过，跳过本次任务...");
            setNextAlarm(alarmManager);
        }
    }

    private void setNextAlarm(AlarmManager alarmManager) {
        if (alarmManager == null) {
            return;
        }
        long interval = BBAccountCenter.getDefault().getCheckOnlyDeviceInterval();
        // Exact alarm on elapsed time that wakes the device and can fire in idle mode; the
        // interval is in milliseconds.
        alarmManager.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime() + interval, getPendingIntent());
    }

    /**
     * A check is due when no timestamp is stored, when more than one interval has passed, or when
     * it is within 1 s of the interval; e.g. with 60000 ms, 59500 ms ago gives diff 500 and
     * passes, while 30000 ms ago fails.
     */
    private boolean checkTaskTime() {
        long preCheckTaskTime = SpUtil.getInstance().get("spf_personal_last_check_time", -1L);
        if (preCheckTaskTime <= -1) {
            return true;
        }
        long interval = System.currentTimeMillis() - preCheckTaskTime;
        //超过检测间隔，或与检测间隔相差不到1秒时执行
        L.i(TAG, "interval = " + interval + ", diff=" + (BBAccountCenter.getDefault().getCheckOnlyDeviceInterval() - interval));
        return interval > BBAccountCenter.getDefault().getCheckOnlyDeviceInterval() || Math.abs(BBAccountCenter.getDefault().getCheckOnlyDeviceInterval() - interval) < 1000;
    }

    private void doTask() {
        isAtDoingTask = true;
        sHasStarted = true;
        // The timestamp is stored before the request, so a failed request still counts as the last
        // check.
        SpUtil.getInstance().set("spf_personal_last_check_time", System.currentTimeMillis());
        new LoginModel()
                .loginOnlyDevice().compose(Transformer.switchSchedulers())
                .subscribe(new Observer<BaseResponse<Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<Object> response) {
                        // Clearing user info here also makes the next onReceive fail its login
                        // test and cancel the alarm.
                        if ("Login".equals(response.getCode())) {
                            BBAccountCenter.getDefault().updateUserInfo(null);
                            IKickedCallBack kickedCallBack = BBAccountCenter.getDefault().getKickedCallBack();
                            if (kickedCallBack != null) {
                                kickedCallBack.onKicked();
                            }
                            stopCheckTask();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        isAtDoingTask = false;
                    }

                    @Override
                    public void onComplete() {
                        isAtDoingTask = false;
                    }
                });
    }

    private void stopCheckTask() {
        L.i(TAG, "stopTask");
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(getPendingIntent());
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        this.fromAlarm = intent.getBooleanExtra("fromAlarm", false);
        //未开启单设备检测或未登录时，停止定时任务
        if (BBAccountCenter.getDefault().isCheckOnlyDevice() && BBAccountCenter.getDefault().getUserBean() != null) {
            startCheckTask();
        } else {
            L.i(TAG, "没登录，不启动定时任务");
            stopCheckTask();
        }
    }

}
