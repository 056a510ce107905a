/*
 * Singleton facade for GrowingIO analysis calls. Each annotated method looks up the current
 * implementation from AnalysisHelper on every call and forwards to it, doing nothing while none is
 * available. The annotations name getInstance as the instance accessor and Main as the process
 * tag. The three string recordEvent overloads skip the implementation and go straight to
 * RecordEventManager.
 */
package com.ralbetec.jalnoren.analysis.proxy;

import com.ralbetec.android.ipc.annotation.IPCAnnotation;
import com.ralbetec.jalnoren.analysis.AnalysisHelper;
import com.ralbetec.jalnoren.analysis.core.RecordEventManager;
import com.ralbetec.jalnoren.analysis.interfaces.IGrowingIOAnalysis;
import com.ralbetec.jalnoren.base.analytics.AnalyticsDataBean;

import java.util.Map;

public class GrowingIOAnalysisManager implements IGrowingIOAnalysis {
    private static GrowingIOAnalysisManager instance;

    public static GrowingIOAnalysisManager getInstance() {
        return instance;
    }

    static {
        // Created eagerly when the class loads, so getInstance never returns null.
        instance = new GrowingIOAnalysisManager();
    }

    /**
     * Not cached, so an implementation that becomes available later is used from the next call on.
     */
    private IGrowingIOAnalysis getImpl() {
        return AnalysisHelper.getGrowingIOAnalysis();
    }

    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    @Override
    public void onTrack(String eventId) {
        // Each forwarder calls getImpl twice, once for this check and once for the forwarded call.
        if (getImpl() == null) {
            return;
        }
        getImpl().onTrack(eventId);
    }

    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    @Override
    public void onTrack(String eventId, String key, String value) {
        if (getImpl() == null) {
            return;
        }
        getImpl().onTrack(eventId, key, value);
    }

    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    @Override
    public void onTrackWithMap(String eventId, Map<String, String> attrs) {
        if (getImpl() == null) {
            return;
        }
        getImpl().onTrackWithMap(eventId, attrs);
    }

    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    @Override
    public void onEvar(Map<String, String> eventVars) {
        if (getImpl() == null) {
            return;
        }
        getImpl().onEvar(eventVars);
    }

    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    @Override
    public void setPeopleVariable(Map<String, String> peopleVariable) {
        if (getImpl() == null) {
            return;
        }
        getImpl().setPeopleVariable(peopleVariable);
    }

    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    @Override
    public void onSetUserId(String userId) {
        if (getImpl() == null) {
            return;
        }
        getImpl().onSetUserId(userId);
    }

    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    @Override
    public void onClearUserId() {
        if (getImpl() == null) {
            return;
        }
        getImpl().onClearUserId();
    }

    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    @Override
    public void setVisitor(Map<String, String> properties) {
        if (getImpl() == null) {
            return;
        }
        getImpl().setVisitor(properties);
    }

    @Override
    public void recordEvent(String eventId) {
        // Records through RecordEventManager with the fixed type value 5 instead of forwarding;
        // these three overloads carry no IPCAnnotation.
        RecordEventManager.getInstance().recordEvent(5, eventId);
    }

    @Override
    public void recordEvent(String eventId, String aEvent) {
        RecordEventManager.getInstance().recordEvent(5, eventId, aEvent);
    }

    @Override
    public void recordEvent(String eventId, String aEvent, String ptoderId) {
        RecordEventManager.getInstance().recordEvent(5, eventId, aEvent, ptoderId);
    }

    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    @Override
    public void recordEvent(AnalyticsDataBean analyticsDataBean) {
        // Unlike the string overloads, a bean goes to the implementation and is dropped when none
        // is set.
        if (getImpl() == null) {
            return;
        }
        getImpl().recordEvent(analyticsDataBean);
    }
}
