/*
 * Exits the app only after both the analysis upload and the ad-data upload report done, or after a
 * 4000 ms fallback countdown. Each of the three callbacks sets its flag or flags and calls exit().
 * exit() checks both flags under a lock, together with the isExit guard, so the shutdown steps run
 * at most once.
 */
package com.jalnoren.app;

import com.jalnoren.plugins.ad.AdManager;
import com.jalnoren.plugins.interfaces.IADSendDataCallback;
import com.jalnoren.utils.BBLogUtil;
import com.jalnoren.utils.CountTimeHelp;
import com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager;
import com.ralbetec.jalnoren.analysis.proxy.OnExitListener;

/**
 * 退出时发送数据统一管理
 * 1.经分数据、广告数据采集完毕
 * 2.设置一个倒计时，超过时间则直接退出
 */
public class SendDataWhenExitLogic {
    private static final String TAG = "SendDataWhenExitLogic_TAG";

    private boolean sendAiolosAnalysisOver = false;//是否已经发送完经分自有数据
    private boolean sendAdDataOver = false; //是否已经发送完广告数据

    /**
     * Once set, this blocks any callback that arrives after shutdown has begun from running the
     * exit path a second time.
     */
    private boolean isExit = false;

    private CountTimeHelp countTimeHelp;

    /**
     * 统一发送经分、广告等数据，全部完成后退出应用
     */
    public void sendData() {
        AiolosAnalysisManager.getInstance().onExit(new OnExitListener() {
            @Override
            public void onExit() {
                showLog("发送经分数据结束");
                sendAiolosAnalysisOver = true;
                exit();
            }
        });

        //发送广告数据
        AdManager.INSTANCE.sendDataWhenExit(new IADSendDataCallback() {
            @Override
            public void onFinish() {
                showLog("发送广告数据结束");
                sendAdDataOver = true;
                exit();
            }
        });

        //设置一个的 防卡死退出
        countTimeHelp = CountTimeHelp.newCountDownHelp(4000L);
        // On finish, both flags are forced true, so the process exits 4000 ms after sendData even
        // if an upload never calls back.
        countTimeHelp.setOnCountListener(new CountTimeHelp.OnCountListener() {
            @Override
            public void onFinish() {
                showLog("兜底倒计时结束");
                sendAiolosAnalysisOver = true;
                sendAdDataOver = true;
                exit();
            }

            @Override
            public void onCount(long total, long number, long progress, float rate) {

            }
        });
        countTimeHelp.start();
    }

    /**
     * 唯一的退出处
     */
    private void exit() {
        synchronized (this) {
            // Both flags must be true. For example, if ads finish first, exit() does nothing until
            // the analysis callback sets its flag.
            if (sendAiolosAnalysisOver && sendAdDataOver&&!isExit) {
                sendAiolosAnalysisOver = false;
                sendAdDataOver = false;
                isExit = true;
                // This is null if both callbacks already fired inside sendData, before the
                // countdown was created.
                if (countTimeHelp != null) {
                    countTimeHelp.destory();
                }
                showLog("app 执行退出");
                // This terminates the whole JVM, so nothing queued after this point runs.
                System.exit(0);
            }
        }
    }

    private void showLog(String message) {
        BBLogUtil.d(TAG, message);
    }
}
