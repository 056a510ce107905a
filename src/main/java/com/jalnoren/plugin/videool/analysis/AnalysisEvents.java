/*
 * Sends app-level analytics events through UmengAnalytics and builds lists of AnalysisBean records
 * for push, ad and description tracking. Session duration uses shared static state:
 * markSessionStart stores a timestamp, and reportDuration turns it into a duration string and then
 * clears it. The list builders hold no state. Each one fills a base bean from an OpenAppBean,
 * clones it once for each status step, and returns the beans in step order.
 */
package com.jalnoren.plugin.videool.analysis;

import android.text.TextUtils;

import com.jalnoren.bean.AnalysisBean;
import com.jalnoren.bean.OpenAppBean;
import com.jalnoren.umeng.UmengAnalytics;
import com.jalnoren.utils.AnalysisStrUitl;
import com.jalnoren.utils.NetUtil;

import java.util.ArrayList;
import java.util.List;

public class AnalysisEvents {

    /**
     * Only newEventKey is used in this class, as the event id in reportEvent.
     */
    public static final String ifEventKey = "7ccf2c83da4f4976a6c9325a119961e5";
    public static final String newEventKey ="878a14f036134fa19e5586be0d60dd87";
    public static final String forEventKey = "27de4c6a93984d359a16e9a4899a99aa";
    public static final String caseEventKey = "Q31CCB199_1D59_95E5_5ABA_1DE5C5E3EDF2";
    public static final String elseEventKey = "HBB8EBF26_0CB7_21E1_4407_811A97B24362";


    /**
     * Zero means no session is open. Since it is a single static field, all callers share one
     * session.
     */
    private static long sessionStartTime = 0L;

    public static void reportDuration() {
        long now = System.currentTimeMillis();
        // Integer division truncates to whole seconds: 1999 ms gives 1 second, and 999 ms gives 0.
        long duration = (now - sessionStartTime) / 1000;
        // If no session was marked, or less than a second has passed, the method returns without
        // clearing the start time. A later call can then still report the same session.
        if (sessionStartTime == 0 || duration <= 0) {
            return;
        }
        String timeStr = AnalysisStrUitl.getDuration4Analytics(duration);
        if (TextUtils.isEmpty(timeStr)) {
            return;
        }
        UmengAnalytics.get().sendEvent("30D95761F9BE6E5F10AF467201340C21", timeStr, true);
        // The start time is cleared only after a successful send, so each marked session is
        // reported at most once.
        sessionStartTime = 0L;
    }

    public static void markSessionStart() {
        sessionStartTime = System.currentTimeMillis();
    }

    public static void reportNetworkType() {
        // The traffic check runs first, so mobile data wins if both checks return true. If neither
        // does, the third label is sent.
        String networkType = NetUtil.isUseTraffic() ? "数据网络" : NetUtil.isWiFiActive() ? "WIFI" : "无网络";
        UmengAnalytics.get().sendEvent("7B0B45A9FBA4376ABEAFD66BDEA804D8", networkType, true);
    }

    /**
     * Returns four push beans that all have apiTag "1" and the push id in str2, with status "1" to
     * "4" and a distinct str1 per step. Beans are added only at the end, so any exception (for
     * example a null appBean) returns an empty list.
     */
    public static List<AnalysisBean> buildPushAnalysis(OpenAppBean appBean) {
        List<AnalysisBean> analysisBeans = new ArrayList<>();
        try {
            AnalysisBean bean = new AnalysisBean();
            bean.status = "1";
            bean.apiTag = "1";
            bean.str1 = "afae1258b339441da3a39709ac91716f";
            bean.str2 = appBean.pushId;

            // The clones start from the first bean's values, so each one only overrides status and
            // str1. The explicit str2 assignment repeats the value it already inherited.
            AnalysisBean bean2 = bean.clone();
            bean2.status = "2";
            bean2.str1 = "25f04e6056254b8fab75408ba436c005";
            bean2.str2 = appBean.pushId;

            AnalysisBean bean3 = bean.clone();
            bean3.status = "3";
            bean3.str1 = "f8106d0a96ed46748b6086ecd14fa0d0";
            bean3.str2 = appBean.pushId;

            AnalysisBean bean4 = bean.clone();
            bean4.status = "4";
            bean4.str1 = "9ad8fec477a7401993a3368314233608";
            bean4.str2 = appBean.pushId;

            analysisBeans.add(bean);
            analysisBeans.add(bean2);
            analysisBeans.add(bean3);
            analysisBeans.add(bean4);
            return analysisBeans;
        } catch (Exception e) {
            e.printStackTrace();
            return analysisBeans;
        }
    }

    public static void reportEvent(String key) {
        UmengAnalytics.get().sendEvent(newEventKey, key);
    }

    /**
     * Builds eight beans: four statuses, each sent once with apiTag "1" and once with apiTag "3".
     * The order is 1/"1", 1/"3", 2/"1", 2/"3" and so on. The ad id goes in str2.
     */
    public static List<AnalysisBean> buildAdAnalysisOne(OpenAppBean appBean) {
        List<AnalysisBean> analysisBeans = new ArrayList<>();
        try {
            AnalysisBean bean = new AnalysisBean();
            bean.status = "1";
            bean.apiTag = "1";
            bean.str1 = "1027661357BD67EE539DE41B3D95A0B9";
            bean.str2 = appBean.adId;

            // This bean differs from the first only in apiTag, so the same status-1 step is
            // recorded under two tags.
            AnalysisBean bean2 = bean.clone();
            bean2.apiTag = "3";

            AnalysisBean bean3 = bean.clone();
            bean3.status = "2";
            bean3.str1 = "016C9FD9A2ECCC3E4031804D8FD0EBD4";

            // bean4 is cloned from bean3 rather than from the base bean, so it inherits status "2"
            // and bean3's str1. Only apiTag changes.
            AnalysisBean bean4 = bean3.clone();
            bean4.apiTag = "3";

            AnalysisBean bean5 = bean.clone();
            bean5.status = "3";
            bean5.str1 = "90940EBA7065DFE530427F4E5285676D";

            AnalysisBean bean6 = bean5.clone();
            bean6.apiTag = "3";

            AnalysisBean bean7 = bean.clone();
            bean7.status = "4";
            bean7.str1 = "AD0F956C5F2C5735B1F0940440C5B194";

            AnalysisBean bean8 = bean7.clone();
            bean8.apiTag = "3";

            analysisBeans.add(bean);
            analysisBeans.add(bean2);
            analysisBeans.add(bean3);
            analysisBeans.add(bean4);
            analysisBeans.add(bean5);
            analysisBeans.add(bean6);
            analysisBeans.add(bean7);
            analysisBeans.add(bean8);
            return analysisBeans;
        } catch (Exception e) {
            e.printStackTrace();
            return analysisBeans;
        }
    }

    /**
     * Builds the same eight-bean layout as buildAdAnalysisOne with a different set of str1 ids.
     * The two builders differ only in those four ids.
     */
    public static List<AnalysisBean> buildAdAnalysisTwo(OpenAppBean appBean) {
        List<AnalysisBean> analysisBeans = new ArrayList<>();
        try {
            AnalysisBean bean = new AnalysisBean();
            bean.status = "1";
            bean.apiTag = "1";
            bean.str1 = "7212A43813D42ADA2C0E5FC24C74A4EF";
            bean.str2 = appBean.adId;

            AnalysisBean bean2 = bean.clone();
            bean2.apiTag = "3";

            AnalysisBean bean3 = bean.clone();
            bean3.status = "2";
            bean3.str1 = "83EF66D866A4CD449DF49E66A2CD20CA";

            AnalysisBean bean4 = bean3.clone();
            bean4.apiTag = "3";

            AnalysisBean bean5 = bean.clone();
            bean5.status = "3";
            bean5.str1 = "333A15A044209678BE5ACE259CB5372A";

            AnalysisBean bean6 = bean5.clone();
            bean6.apiTag = "3";

            AnalysisBean bean7 = bean.clone();
            bean7.status = "4";
            bean7.str1 = "706429DFBD24CD73A97B1F05B3632D11";

            AnalysisBean bean8 = bean7.clone();
            bean8.apiTag = "3";

            analysisBeans.add(bean);
            analysisBeans.add(bean2);
            analysisBeans.add(bean3);
            analysisBeans.add(bean4);
            analysisBeans.add(bean5);
            analysisBeans.add(bean6);
            analysisBeans.add(bean7);
            analysisBeans.add(bean8);
            return analysisBeans;
        } catch (Exception e) {
            e.printStackTrace();
            return analysisBeans;
        }
    }

    /**
     * Builds four beans with apiTag "2", the description in str2 and the ad id in str3, for
     * statuses "1" to "4". Each status has its own str1.
     */
    public static List<AnalysisBean> buildDescribeAnalysis(OpenAppBean appBean) {
        List<AnalysisBean> analysisBeans = new ArrayList<>();
        try {
            AnalysisBean bean = new AnalysisBean();
            bean.status = "1";
            bean.apiTag = "2";
            bean.str1 = "F0E3E283663EBD30E22D10C169C1A82D";
            bean.str2 = appBean.describe;
            bean.str3 = appBean.adId;

            AnalysisBean bean2 = bean.clone();
            bean2.status = "2";
            bean2.str1 = "1F84AA5CE9A11FC2EF9194DA0B2EF8B3";

            AnalysisBean bean3 = bean.clone();
            bean3.status = "3";
            bean3.str1 = "937421106F221C1FBF6EE301E814E229";

            AnalysisBean bean4 = bean.clone();
            bean4.status = "4";
            bean4.str1 = "6765587E73CF53B61A938C5FE6358329";

            analysisBeans.add(bean);
            analysisBeans.add(bean2);
            analysisBeans.add(bean3);
            analysisBeans.add(bean4);
            return analysisBeans;
        } catch (Exception e) {
            e.printStackTrace();
            return analysisBeans;
        }
    }
}
