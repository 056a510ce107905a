/*
 * Singleton ISharjah that forwards analytics events to AnalysisManager.sharjah(), either as an
 * event id with path and extras or, for timed events, packed into an AnalyticsDataBean. Static
 * helpers build shared extras: installed pack count, a free-space bucket and the asset switch
 * state.
 */
package com.jalnoren.managers;

import com.jalnoren.base.AppGlobal;
import com.jalnoren.interfaces.ISharjah;
import com.jalnoren.utils.SdUtil;
import com.ralbetec.jalnoren.base.analytics.AnalyticsDataBean;
import com.ralbetec.jalnoren.base.proxy.AnalysisManager;
import com.ralbetec.jalnoren.packmanager.PackManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SharjahManager implements ISharjah {

    private final static SharjahManager INSTANCE = new SharjahManager();

    public static ISharjah getInstance() {
        return INSTANCE;
    }

    @Override
    public void recordEvent(String eventId, Map<String, String> extras) {
        AnalysisManager.sharjah().recordEvent(eventId, extras);
    }

    @Override
    public void recordEvent(String eventId, String[] eventPath, Map<String, String> extras) {
        AnalysisManager.sharjah().recordEvent(eventId, eventPath, extras);
    }

    @Override
    public void recordEventWidthTime(String eventId,
                                     String[] eventPath,
                                     long startTime,
                                     long endTime,
                                     Map<String, String> extras) {
        AnalyticsDataBean dataBean = new AnalyticsDataBean();
        dataBean.setEventID(eventId);
        dataBean.setSource(eventPath);
        // startTime is stored as the create time and endTime as the play time, both unchanged; no
        // duration is computed here.
        dataBean.setCreateTime(startTime);
        dataBean.setPlayTime(endTime);
        dataBean.setCustomExtras(extras);
        AnalysisManager.sharjah().recordEvent(dataBean);
    }



    public static void setCommonExtras(Map<String, String> map) {
        if (map == null) {
            return;
        }

        // A null pack list counts as "0"; the false argument is passed to PackManager as-is.
        List localPackBeans = PackManager.getInstance().getLocalPackInfo(false);
        map.put("installNumber", localPackBeans != null ? localPackBeans.size() + "" : "0");
        map.put("remainSpace", getGameSDAvailableSizeByte());
        // Reads AppGlobal.commonConfig directly, so it must be set before extras are built.
        map.put("bundleSwitch", AppGlobal.commonConfig.gameAssetsSwitch ? "开启" : "关闭");
    }


    public static Map<String, String> getCommonExtras() {
        Map<String, String> map = new HashMap<>(4);
        setCommonExtras(map);
        return map;
    }



    private static String getGameSDAvailableSizeByte() {
        // Thresholds are tried from 1000 MB down to 40 MB, and the first one for which SdUtil
        // returns a positive value picks the label; e.g. failing at 1000 MB but passing at 500 MB
        // gives "500-1000MB". The largest product, 1,048,576,000, still fits in an int.
        if (SdUtil.getGameSDAvailableSizeByte(1024 * 1024 * 1000) > 0) {
            return "1000MB以上";
        } else if (SdUtil.getGameSDAvailableSizeByte(1024 * 1024 * 500) > 0) {
            return "500-1000MB";
        } else if (SdUtil.getGameSDAvailableSizeByte(1024 * 1024 * 200) > 0) {
            return "200-500MB";
        } else if (SdUtil.getGameSDAvailableSizeByte(1024 * 1024 * 100) > 0) {
            return "100-200MB";
        } else if (SdUtil.getGameSDAvailableSizeByte(1024 * 1024 * 40) > 0) {
            return "40-100MB";
        } else {
            return "0-40MB";
        }
    }


}
