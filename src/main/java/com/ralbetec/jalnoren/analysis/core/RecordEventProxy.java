/*
 * Forwards analytics event calls to the RecordEventImpl singleton, with a synchronous and an
 * asynchronous variant for each signature. Each synchronous method calls RecordEventImpl directly
 * on the calling thread. Each Async variant posts a Runnable to a thread manager, and that
 * Runnable calls the matching synchronous method on this same object, so both paths end at the
 * same RecordEventImpl call. Every annotation names getInstance as the accessor, and getInstance
 * returns the one static instance below. Overloads without fromType pass 0 for it.
 */
package com.ralbetec.jalnoren.analysis.core;

import com.ralbetec.android.ipc.annotation.IPCAnnotation;
import com.ralbetec.jalnoren.base.analytics.AnalyticsDataBean;
import com.ralbetec.jalnoren.ipc.intercept.IPCIntercept;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * <p> 记录事件 动态代理类
 * 通过下面IPC注解配置使当前类在Main进程中去处理
 */
public class RecordEventProxy {
    /**
     * Created eagerly when the class loads and returned by getInstance, which every annotation
     * names as its instance accessor.
     */
    static RecordEventProxy instance = new RecordEventProxy();

    @IPCAnnotation(instance = "getInstance", processTag="Main")
    public void saveEvent(String subProduct, String positionID, String contentID) {
        // Passes the three ids unchanged and in the same order.
        RecordEventImpl.getInstance().saveEvent(subProduct, positionID, contentID);
    }

    /**
     * The caller returns as soon as the task is posted; the parameters are final so the anonymous
     * Runnable can capture them.
     */
    @IPCAnnotation(instance = "getInstance", processTag="Main",async = true)
    public void saveEventAsync(final String subProduct, final String positionID, final String contentID) {
        AnalysisThreadManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                // Goes through the synchronous method rather than calling RecordEventImpl
                // directly, so a change to saveEvent also changes what the async path does.
                saveEvent(subProduct, positionID, contentID);
            }
        });
    }

    @IPCAnnotation(instance = "getInstance", processTag="Main")
    public void saveEventTag(String tag, String group) {
        // Passes tag and group through in the order received.
        RecordEventImpl.getInstance().saveEventTag(tag, group);
    }

    @IPCAnnotation(instance = "getInstance", processTag="Main",async = true)
    public void saveEventTagAsync(final String tag, final String group) {
        AnalysisThreadManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                saveEventTag(tag, group);
            }
        });
    }

    @IPCAnnotation(instance = "getInstance", processTag="Main")
    public void saveEventMsg(String msg, String group) {
        // Passes msg and group through in the order received.
        RecordEventImpl.getInstance().saveEventMsg(msg, group);
    }

    @IPCAnnotation(instance = "getInstance", processTag="Main",async = true)
    public void saveEventMsgAsync(final String msg, final String group) {
        AnalysisThreadManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                saveEventMsg(msg, group);
            }
        });
    }

    @IPCAnnotation(instance = "getInstance", processTag="Main")
    public void recordEvent(String group, boolean isSave2Database) {
        // RecordEventImpl takes (fromType, isSave2Database, group), so fromType is fixed at 0 and
        // the flag moves ahead of group; recordEvent("g", true) becomes recordEvent(0, true, "g").
        RecordEventImpl.getInstance().recordEvent(0, isSave2Database, group);
    }

    @IPCAnnotation(instance = "getInstance", processTag="Main", async = true)
    public void recordEventAsync(final String group, final boolean isSave2Database) {
        AnalysisThreadManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                recordEvent(group, isSave2Database);
            }
        });
    }

    @IPCAnnotation(instance = "getInstance", processTag="Main")
    public void recordEvent(String group, String key, boolean isSave2Database) {
        // Same reordering with the key appended after group: recordEvent("g", "k", false) becomes
        // recordEvent(0, false, "g", "k").
        RecordEventImpl.getInstance().recordEvent(0, isSave2Database, group, key);
    }

    @IPCAnnotation(instance = "getInstance", processTag="Main", async = true)
    public void recordEventAsync(final String group, final String key, final boolean isSave2Database) {
        AnalysisThreadManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                recordEvent(group, key, isSave2Database);
            }
        });
    }

    @IPCAnnotation(instance = "getInstance", processTag="Main")
    public void recordEvent(String group, String key, String value, boolean isSave2Database) {
        // The value follows the key: recordEvent("g", "k", "v", true) becomes recordEvent(0, true,
        // "g", "k", "v").
        RecordEventImpl.getInstance().recordEvent(0, isSave2Database, group, key, value);
    }

    @IPCAnnotation(instance = "getInstance", processTag="Main", async = true)
    public void recordEventAsync(final String group, final String key, final String value, final boolean isSave2Database) {
        AnalysisThreadManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                recordEvent(group, key, value, isSave2Database);
            }
        });
    }


    @IPCAnnotation(instance = "getInstance", processTag="Main")
    public void recordEvent(int fromType, String group, boolean isSave2Database) {
        // Same as the group-only overload but the caller supplies fromType: recordEvent(3, "g",
        // false) becomes recordEvent(3, false, "g").
        RecordEventImpl.getInstance().recordEvent(fromType, isSave2Database, group);
    }

    @IPCAnnotation(instance = "getInstance", processTag="Main", async = true)
    public void recordEventAsync(final int fromType, final String group, final boolean isSave2Database) {
        AnalysisThreadManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                recordEvent(fromType, group, isSave2Database);
            }
        });
    }

    @IPCAnnotation(instance = "getInstance", processTag="Main")
    public void recordEvent(int fromType, String group, String key, boolean isSave2Database) {
        // The caller's fromType leads and the flag follows it, ahead of group and key.
        RecordEventImpl.getInstance().recordEvent(fromType, isSave2Database, group, key);
    }

    @IPCAnnotation(instance = "getInstance", processTag="Main", async = true)
    public void recordEventAsync(final int fromType, final String group, final String key, final boolean isSave2Database) {
        AnalysisThreadManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                recordEvent(fromType, group, key, isSave2Database);
            }
        });
    }

    @IPCAnnotation(instance = "getInstance", processTag="Main")
    public void recordEvent(int fromType, String group, String key, String value, boolean isSave2Database) {
        // Full form that the fromType-less four-argument overload matches with fromType 0.
        RecordEventImpl.getInstance().recordEvent(fromType, isSave2Database, group, key, value);
    }

    @IPCAnnotation(instance = "getInstance", processTag="Main", async = true)
    public void recordEventAsync(final int fromType, final String group, final String key, final String value, final boolean isSave2Database) {
        AnalysisThreadManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                recordEvent(fromType, group, key, value, isSave2Database);
            }
        });
    }

    /**
     * Static accessor that the annotations name; it returns the shared field rather than creating
     * an object.
     */
    public static RecordEventProxy getInstance() {
        return instance;
    }

    @IPCAnnotation(instance = "getInstance", processTag="Main")
    public void recordEvent(AnalyticsDataBean analyticsDataBean) {
        // The bean goes to RecordEventImpl unchanged; this path has no fromType or flag arguments.
        RecordEventImpl.getInstance().recordEvent(analyticsDataBean);
    }

    @IPCAnnotation(instance = "getInstance", processTag="Main", async = true)
    public void recordEventAsync(final AnalyticsDataBean analyticsDataBean) {
        // Unlike every other async method here, this one posts to MapEventThreadManager instead of
        // AnalysisThreadManager, so bean events go to a different queue from the string-based
        // events.
        MapEventThreadManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                recordEvent(analyticsDataBean);
            }
        });
    }
}
