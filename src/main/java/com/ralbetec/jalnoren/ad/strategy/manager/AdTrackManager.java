package com.ralbetec.jalnoren.ad.strategy.manager;

import android.content.Context;

import com.ralbetec.jalnoren.ad.core.AdConfig;
import com.ralbetec.jalnoren.ad.core.JalnoRenAd;
import com.ralbetec.jalnoren.ad.core.bean.AdTrackInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Ad statistics: each tracked step (1 request, 2 fill, 3 unit fail, 4 show call, 10 bid win,
 * 102 placement fill, 103 placement fail, 104 show, 105 show without ad) is queued and handed to
 * the app's analytics recorder; sendDataWhenExit flushes the queue.
 */
public class AdTrackManager {

    private static AdTrackManager sInstance;

    private final List<Map<String, String>> mQueue = new ArrayList<>();

    public static synchronized AdTrackManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AdTrackManager();
        }
        return sInstance;
    }

    public void addAdTrackInfo(int type, AdTrackInfo info) {
        Map<String, String> event = new HashMap<>();
        event.put("type", String.valueOf(type));
        if (info != null) {
            event.put("placementId", String.valueOf(info.getPlacementId()));
            event.put("adUnitId", String.valueOf(info.getAdUnitId()));
            event.put("adProviderType", String.valueOf(info.getAdProviderType()));
            if (info.getAdError() != null) {
                event.put("error", info.getAdError().printStackTrace());
            }
        }
        synchronized (mQueue) {
            mQueue.add(event);
        }
    }

    public void addAdTrackInfoForError(int type, AdTrackInfo info) {
        addAdTrackInfo(type, info);
    }

    /**
     * Hands every queued event to the recorder and empties the queue.
     */
    public void flush() {
        List<Map<String, String>> events;
        synchronized (mQueue) {
            events = new ArrayList<>(mQueue);
            mQueue.clear();
        }
        AdConfig config = JalnoRenAd.getInstance().getAdConfig();
        AdConfig.IAnalyticsEventRecorder recorder = config == null ? null : config.getAnalyticsEventRecorder();
        if (recorder == null) {
            return;
        }
        for (Map<String, String> event : events) {
            recorder.recordEvent("AD_TRACK_" + event.get("type"), event);
        }
    }
}
