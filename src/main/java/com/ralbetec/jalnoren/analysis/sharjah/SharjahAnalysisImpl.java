/*
 * Forwards analytics events to EventAssistHelper, choosing between queued and immediate reporting
 * and between a plain and a page-path report. Every public overload funnels into one of two
 * private methods, one untimed and one timed. Each private method first adds an "isDebug" flag to
 * the extras map, creating an empty map when none is given. It then builds a PagePathDataEntry
 * from the optional codes array, logs the call and dispatches it. recordEvent(AnalyticsDataBean)
 * chooses the timed or untimed route from the bean's playTime and its immediate flag.
 */
package com.ralbetec.jalnoren.analysis.sharjah;

import com.ralbetec.android.analysis.helper.EventAssistHelper;
import com.ralbetec.android.analysis.sharjah.bean.PagePathDataEntry;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.analytics.AnalyticsDataBean;
import com.ralbetec.jalnoren.base.interfaces.ISharjahAnalysis;
import com.ralbetec.jalnoren.base.proxy.LogUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class SharjahAnalysisImpl implements ISharjahAnalysis {
    public static final String TAG = "SharjahAnalysis";
    /**
     * Created eagerly when the class is initialised, so every getInstance call returns this same
     * object.
     */
    private static SharjahAnalysisImpl INSTANCE = new SharjahAnalysisImpl();

    public static SharjahAnalysisImpl getInstance() {
        return INSTANCE;
    }

    @Override
    public void recordEvent(String eventName, Map<String, String> map) {
        // No codes means no page path, and false selects the queued rather than the immediate
        // report.
        recordEvent(eventName, null, map, false);
    }

    @Override
    public void recordEvent(String eventName, String[] codes, Map<String, String> map) {
        recordEvent(eventName, codes, map, false);
    }

    @Override
    public void recordEventImmediate(String eventName, Map<String, String> map) {
        recordEvent(eventName, null, map, true);
    }

    @Override
    public void recordEventImmediate(String eventName, String[] codes, Map<String, String> map) {
        recordEvent(eventName, codes, map, true);
    }

    /**
     * The "WidthTime" overloads take playTime in milliseconds; the private method converts it to
     * whole seconds before reporting.
     */
    @Override
    public void recordEventWidthTime(String eventName, long createTime, long playTime, Map<String, String> map) {
        recordEventWidthTime(eventName, null, createTime, playTime, map, false);
    }

    @Override
    public void recordEventWidthTime(String eventName, String[] codes, long createTime, long playTime, Map<String, String> map) {
        recordEventWidthTime(eventName, codes, createTime, playTime, map, false);
    }

    @Override
    public void recordEventImmediateWidthTime(String eventName, long createTime, long playTime, Map<String, String> map) {
        recordEventWidthTime(eventName, null, createTime, playTime, map, true);
    }

    @Override
    public void recordEventImmediateWidthTime(String eventName, String[] codes, long createTime, long playTime, Map<String, String> map) {
        recordEventWidthTime(eventName, codes, createTime, playTime, map, true);
    }

    /**
     * A non-null map passed by the caller is modified in place, so the caller sees the added
     * "isDebug" entry afterwards.
     */
    private void recordEvent(String eventName, String[] codes, Map<String, String> map, boolean isImmediate) {
        if (map == null) {
            map = new HashMap<>();
        }
        // This overwrites any "isDebug" value the caller already put in the map.
        map.put("isDebug", BBHelper.isDebugApp() ? "1" : "0");
        //如果codes是空的，就直接调用EventAssistHelper.customEventsReport的简单埋点方法。如果有值，说明使用带有全路径埋点的方法
        PagePathDataEntry path = null;
        // codes map by position: index 0 is the section, 1 the page and 2 the area, and further
        // elements are ignored; for example {"s","p"} sets section "s" and page "p" and leaves the
        // area unset.
        if (codes != null && codes.length > 0) {
            path = new PagePathDataEntry();
            if (codes.length > 2) {
                path.setAreaCode(codes[2]);
            }
            if (codes.length > 1) {
                path.setPageCode(codes[1]);
            }
            if (codes.length > 0) {
                path.setSectionCode(codes[0]);
            }
        }
        LogUtil.printBorder().e(TAG, "中台统计:recordEvent", eventName, codes, map);
        // With a path, the path overload is called with null for its third argument; without one,
        // the overload taking a boolean is called with false.
        if (path != null) {
            if (isImmediate) {
                EventAssistHelper.customEventsImmediateReport(eventName, path, null, map);
            } else {
                EventAssistHelper.customEventsReport(eventName, path, null, map);
            }
        } else {
            if (isImmediate) {
                EventAssistHelper.customEventsImmediateReport(eventName, false, map);
            } else {
                EventAssistHelper.customEventsReport(eventName, false, map);
            }
        }
    }


    /**
     * The same steps as the untimed recordEvent, plus createTime and playTime passed to the
     * time-aware report methods.
     */
    private void recordEventWidthTime(String eventName, String[] codes, long createTime, long playTime, Map<String, String> map, boolean isImmediate) {
        if (map == null) {
            map = new HashMap<>();
        }
        map.put("isDebug", BBHelper.isDebugApp() ? "1" : "0");
        PagePathDataEntry path = null;
        if (codes != null && codes.length > 0) {
            path = new PagePathDataEntry();
            if (codes.length > 2) {
                path.setAreaCode(codes[2]);
            }
            if (codes.length > 1) {
                path.setPageCode(codes[1]);
            }
            if (codes.length > 0) {
                path.setSectionCode(codes[0]);
            }
        }
        LogUtil.printBorder().e(TAG, "中台统计:recordEventWidthTime", eventName, codes, "createTime:" + createTime, "playTime:" + playTime, map);
        if (path != null) {
            if (isImmediate) {
                // playTime is truncated to whole seconds and cast to int, so 1500 ms is reported
                // as 1 and 999 ms as 0; createTime is passed unchanged.
                EventAssistHelper.customEventsImmediateReportWithTime(eventName, path, null, false, createTime, (int) TimeUnit.MILLISECONDS.toSeconds(playTime), map);
            } else {
                EventAssistHelper.customEventsReportWithTime(eventName, path, null, false, createTime, (int) TimeUnit.MILLISECONDS.toSeconds(playTime), map);
            }
        } else {
            if (isImmediate) {
                EventAssistHelper.customEventsImmediateReportWithTime(eventName, false, false, createTime, (int) TimeUnit.MILLISECONDS.toSeconds(playTime), map);
            } else {
                EventAssistHelper.customEventsReportWithTime(eventName, false, false, createTime, (int) TimeUnit.MILLISECONDS.toSeconds(playTime), map);
            }
        }
    }

    /**
     * A null bean is ignored. A playTime above zero selects the timed route, while zero or a
     * negative value selects the untimed one. getSource supplies the codes array.
     */
    @Override
    public void recordEvent(AnalyticsDataBean analyticsDataBean) {
        if (analyticsDataBean == null) return;
        if (analyticsDataBean.getPlayTime() > 0) {
            if (analyticsDataBean.isImmediate()) {
                recordEventImmediateWidthTime(analyticsDataBean.getEventName(), analyticsDataBean.getSource(), analyticsDataBean.getCreateTime(), analyticsDataBean.getPlayTime(), analyticsDataBean.getCustomExtras());
            } else {
                recordEventWidthTime(analyticsDataBean.getEventName(), analyticsDataBean.getSource(), analyticsDataBean.getCreateTime(), analyticsDataBean.getPlayTime(), analyticsDataBean.getCustomExtras());
            }
        } else {
            if (analyticsDataBean.isImmediate()) {
                recordEventImmediate(analyticsDataBean.getEventName(), analyticsDataBean.getSource(), analyticsDataBean.getCustomExtras());
            } else {
                recordEvent(analyticsDataBean.getEventName(), analyticsDataBean.getSource(), analyticsDataBean.getCustomExtras());
            }
        }
    }
}
