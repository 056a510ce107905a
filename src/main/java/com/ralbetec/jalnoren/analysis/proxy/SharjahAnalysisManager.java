/*
 * Exposes one shared ISharjahAnalysis instance whose eight recording overloads pass each call
 * through IPCIntercept around advice before anything is recorded. Each public overload packs its
 * arguments into an AspectJ join point and a closure array, then hands the closure to the advice.
 * The matching static Impl method takes those same values and forwards them to the backend from
 * AnalysisHelper.getSharjahAnalysis(). All calls share the static join-point parts, which are
 * built once at class load. recordEvent(AnalyticsDataBean) picks one of the four source-taking
 * overloads from the bean's play time and immediate flag.
 */
package com.ralbetec.jalnoren.analysis.proxy;

import com.ralbetec.android.ipc.annotation.IPCAnnotation;
import com.ralbetec.jalnoren.analysis.AnalysisHelper;
import com.ralbetec.jalnoren.base.analytics.AnalyticsDataBean;
import com.ralbetec.jalnoren.base.interfaces.ISharjahAnalysis;
import com.ralbetec.jalnoren.ipc.intercept.IPCIntercept;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class SharjahAnalysisManager implements ISharjahAnalysis {
    /**
     * There is one static join-point part per overload, each describing the method's modifiers,
     * name, declaring type, parameter types and names, and return type. Fields ending in 2
     * describe the overloads that also take a String[] source.
     */
    private static JoinPoint.StaticPart recordEventPart;
    private static JoinPoint.StaticPart recordEventPart2;
    private static JoinPoint.StaticPart recordEventImmediatePart;
    private static JoinPoint.StaticPart recordEventImmediatePart2;
    private static JoinPoint.StaticPart recordEventWidthTimePart;
    private static JoinPoint.StaticPart recordEventWidthTimePart2;
    private static JoinPoint.StaticPart recordEventImmediateWidthTimePart;
    private static JoinPoint.StaticPart recordEventImmediateWidthTimePart2;
    private static SharjahAnalysisManager INSTANCE;

    static {
        // The join-point parts are filled before INSTANCE is created, so none is still null once
        // getInstance can hand out the instance.
        initJoinPoints();
        INSTANCE = new SharjahAnalysisManager();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("SharjahAnalysisManager.java", SharjahAnalysisManager.class);
        // In the signature strings, "1" is the Modifier.PUBLIC bit, parameter types are
        // colon-separated, and [Ljava.lang.String; is JVM notation for String[]. The names string
        // must list one name per type, for example s:map for String:Map. A signature that no
        // longer matches its real method misdescribes the join point given to the advice.
        recordEventPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "recordEvent", "com.ralbetec.jalnoren.analysis.proxy.SharjahAnalysisManager", "java.lang.String:java.util.Map", "s:map", "", "void"), 22);
        recordEventPart2 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "recordEvent", "com.ralbetec.jalnoren.analysis.proxy.SharjahAnalysisManager", "java.lang.String:[Ljava.lang.String;:java.util.Map", "s:strings:map", "", "void"), 30);
        recordEventImmediatePart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "recordEventImmediate", "com.ralbetec.jalnoren.analysis.proxy.SharjahAnalysisManager", "java.lang.String:java.util.Map", "s:map", "", "void"), 38);
        recordEventImmediatePart2 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "recordEventImmediate", "com.ralbetec.jalnoren.analysis.proxy.SharjahAnalysisManager", "java.lang.String:[Ljava.lang.String;:java.util.Map", "s:strings:map", "", "void"), 46);
        recordEventWidthTimePart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "recordEventWidthTime", "com.ralbetec.jalnoren.analysis.proxy.SharjahAnalysisManager", "java.lang.String:long:long:java.util.Map", "s:l:l1:map", "", "void"), 54);
        recordEventWidthTimePart2 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "recordEventWidthTime", "com.ralbetec.jalnoren.analysis.proxy.SharjahAnalysisManager", "java.lang.String:[Ljava.lang.String;:long:long:java.util.Map", "s:strings:l:l1:map", "", "void"), 62);
        recordEventImmediateWidthTimePart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "recordEventImmediateWidthTime", "com.ralbetec.jalnoren.analysis.proxy.SharjahAnalysisManager", "java.lang.String:long:long:java.util.Map", "s:l:l1:map", "", "void"), 70);
        recordEventImmediateWidthTimePart2 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "recordEventImmediateWidthTime", "com.ralbetec.jalnoren.analysis.proxy.SharjahAnalysisManager", "java.lang.String:[Ljava.lang.String;:long:long:java.util.Map", "s:strings:l:l1:map", "", "void"), 78);
    }

    /**
     * Drops the event with no error when AnalysisHelper has no backend set. Otherwise it forwards
     * only the event name and map; the manager and join-point parameters are there so the
     * parameter list matches the closure array's order.
     */
    static final void recordEventImpl(SharjahAnalysisManager sharjahAnalysisManager, String eventName, Map map, JoinPoint joinPoint) {
        if (AnalysisHelper.getSharjahAnalysis() == null) {
            return;
        }
        AnalysisHelper.getSharjahAnalysis().recordEvent(eventName, map);
    }

    /**
     * This is the same null-guarded forwarding as above, with the source array passed through
     * between the name and the map.
     */
    static final void recordEventImpl(SharjahAnalysisManager sharjahAnalysisManager, String eventName, String[] source, Map map, JoinPoint joinPoint) {
        if (AnalysisHelper.getSharjahAnalysis() == null) {
            return;
        }
        AnalysisHelper.getSharjahAnalysis().recordEvent(eventName, source, map);
    }

    /**
     * This forwards to the backend's immediate variant under the same no-backend guard.
     */
    static final void recordEventImmediateImpl(SharjahAnalysisManager sharjahAnalysisManager, String eventName, Map map, JoinPoint joinPoint) {
        if (AnalysisHelper.getSharjahAnalysis() == null) {
            return;
        }
        AnalysisHelper.getSharjahAnalysis().recordEventImmediate(eventName, map);
    }

    static final void recordEventImmediateImpl(SharjahAnalysisManager sharjahAnalysisManager, String eventName, String[] source, Map map, JoinPoint joinPoint) {
        if (AnalysisHelper.getSharjahAnalysis() == null) {
            return;
        }
        AnalysisHelper.getSharjahAnalysis().recordEventImmediate(eventName, source, map);
    }

    /**
     * createTime and playTime arrive here as primitives and go to the backend in that order.
     * Swapping them would compile silently, since both are long.
     */
    static final void recordEventWidthTimeImpl(SharjahAnalysisManager sharjahAnalysisManager, String eventName, long createTime, long playTime, Map map, JoinPoint joinPoint) {
        if (AnalysisHelper.getSharjahAnalysis() == null) {
            return;
        }
        AnalysisHelper.getSharjahAnalysis().recordEventWidthTime(eventName, createTime, playTime, map);
    }

    static final void recordEventWidthTimeImpl(SharjahAnalysisManager sharjahAnalysisManager, String eventName, String[] source, long createTime, long playTime, Map map, JoinPoint joinPoint) {
        if (AnalysisHelper.getSharjahAnalysis() == null) {
            return;
        }
        AnalysisHelper.getSharjahAnalysis().recordEventWidthTime(eventName, source, createTime, playTime, map);
    }

    /**
     * This is the immediate counterpart of recordEventWidthTimeImpl. Argument order and the null
     * guard are identical.
     */
    static final void recordEventImmediateWidthTimeImpl(SharjahAnalysisManager sharjahAnalysisManager, String eventName, long createTime, long playTime, Map map, JoinPoint joinPoint) {
        if (AnalysisHelper.getSharjahAnalysis() == null) {
            return;
        }
        AnalysisHelper.getSharjahAnalysis().recordEventImmediateWidthTime(eventName, createTime, playTime, map);
    }

    static final void recordEventImmediateWidthTimeImpl(SharjahAnalysisManager sharjahAnalysisManager, String eventName, String[] source, long createTime, long playTime, Map map, JoinPoint joinPoint) {
        if (AnalysisHelper.getSharjahAnalysis() == null) {
            return;
        }
        AnalysisHelper.getSharjahAnalysis().recordEventImmediateWidthTime(eventName, source, createTime, playTime, map);
    }

    /**
     * Returns the instance built in the static initializer, so every caller gets the same object.
     */
    public static SharjahAnalysisManager getInstance() {
        return INSTANCE;
    }

    @Override
    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    public void recordEvent(String eventName, Map<String, String> map) {
        // The body runs only if the IPCIntercept around advice proceeds into the closure. The
        // closure array must keep the same order as the Impl parameters: this, then the
        // arguments, then the join point.
        try {
            // Factory.makeJP has overloads for zero, one or two arguments and an Object[] form for
            // more. The (Object) cast picks the two-argument overload rather than the
            // varargs-style array form.
            JoinPoint joinPoint = Factory.makeJP(recordEventPart, this, this, eventName, (Object) map);
            IPCIntercept.aspectOf().around(new SharjahAnalysisManager$RecordEventClosure1(new Object[]{this, eventName, map, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // The checked Throwable that around() may throw leaves this method unwrapped, so
            // callers see the advice's exception as it was thrown.
            throw rethrow(throwable);
        }
    }

    @Override
    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    public void recordEvent(String eventName, String[] source, Map<String, String> map) {
        try {
            // Three arguments exceed the fixed-arity overloads, so they go in an Object[]. The
            // order there (name, source, map) must match recordEventPart2's declared parameter
            // list.
            JoinPoint joinPoint = Factory.makeJP(recordEventPart2, this, this, new Object[]{eventName, source, map});
            IPCIntercept.aspectOf().around(new SharjahAnalysisManager$RecordEventClosure2(new Object[]{this, eventName, source, map, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    public void recordEventImmediate(String eventName, Map<String, String> map) {
        try {
            // Apart from the join-point part and the closure class, this mirrors the two-argument
            // recordEvent. A mismatch between the two would route calls to the wrong Impl.
            JoinPoint joinPoint = Factory.makeJP(recordEventImmediatePart, this, this, eventName, (Object) map);
            IPCIntercept.aspectOf().around(new SharjahAnalysisManager$RecordEventImmediateClosure1(new Object[]{this, eventName, map, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    public void recordEventImmediate(String eventName, String[] source, Map<String, String> map) {
        try {
            // The source array is passed as is into both the join point and the closure. Changes
            // made to it before the advice proceeds would show in the recorded event.
            JoinPoint joinPoint = Factory.makeJP(recordEventImmediatePart2, this, this, new Object[]{eventName, source, map});
            IPCIntercept.aspectOf().around(new SharjahAnalysisManager$RecordEventImmediateClosure2(new Object[]{this, eventName, source, map, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    public void recordEventWidthTime(String eventName, long createTime, long playTime, Map<String, String> map) {
        try {
            JoinPoint joinPoint = Factory.makeJP(recordEventWidthTimePart, this, this, new Object[]{eventName, Conversions.longObject(createTime), Conversions.longObject(playTime), map});
            // The longs are boxed twice, once for the join point and once for the closure array,
            // because both hold only Objects. The Impl method unboxes the closure's copies.
            IPCIntercept.aspectOf().around(new SharjahAnalysisManager$RecordEventWidthTimeClosure1(new Object[]{this, eventName, Conversions.longObject(createTime), Conversions.longObject(playTime), map, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    public void recordEventWidthTime(String eventName, String[] source, long createTime, long playTime, Map<String, String> map) {
        try {
            // Here the source sits second, before the boxed times, matching both
            // recordEventWidthTimePart2's signature and the Impl parameter order.
            JoinPoint joinPoint = Factory.makeJP(recordEventWidthTimePart2, this, this, new Object[]{eventName, source, Conversions.longObject(createTime), Conversions.longObject(playTime), map});
            IPCIntercept.aspectOf().around(new SharjahAnalysisManager$RecordEventWidthTimeClosure2(new Object[]{this, eventName, source, Conversions.longObject(createTime), Conversions.longObject(playTime), map, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    public void recordEventImmediateWidthTime(String eventName, long createTime, long playTime, Map<String, String> map) {
        try {
            // The boxed times are kept in createTime then playTime order. Conversions.longObject
            // wraps each primitive so it fits the Object[] the join point holds.
            JoinPoint joinPoint = Factory.makeJP(recordEventImmediateWidthTimePart, this, this, new Object[]{eventName, Conversions.longObject(createTime), Conversions.longObject(playTime), map});
            IPCIntercept.aspectOf().around(new SharjahAnalysisManager$RecordEventImmediateWidthTimeClosure1(new Object[]{this, eventName, Conversions.longObject(createTime), Conversions.longObject(playTime), map, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    public void recordEventImmediateWidthTime(String eventName, String[] source, long createTime, long playTime, Map<String, String> map) {
        try {
            // This is the fullest overload, with five arguments plus this and the join point,
            // making seven closure entries. Every slot's position must line up with
            // recordEventImmediateWidthTimeImpl.
            JoinPoint joinPoint = Factory.makeJP(recordEventImmediateWidthTimePart2, this, this, new Object[]{eventName, source, Conversions.longObject(createTime), Conversions.longObject(playTime), map});
            IPCIntercept.aspectOf().around(new SharjahAnalysisManager$RecordEventImmediateWidthTimeClosure2(new Object[]{this, eventName, source, Conversions.longObject(createTime), Conversions.longObject(playTime), map, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Callers go through the public overloads, so the IPC advice still applies to whichever
     * overload this picks. This method itself carries no annotation or join point.
     */
    @Override
    public void recordEvent(AnalyticsDataBean analyticsDataBean) {
        // A null bean records nothing and raises no error.
        if (analyticsDataBean == null) {
            return;
        }
        // Only a strictly positive play time selects the timed overloads, so zero or negative
        // values fall through to the plain ones. For example, play time 0 with the immediate flag
        // set calls recordEventImmediate(name, source, extras).
        if (analyticsDataBean.getPlayTime() > 0) {
            if (analyticsDataBean.isImmediate()) {
                // Play time 5000 with the immediate flag set lands here, passing the bean's create
                // time and play time through unchanged.
                recordEventImmediateWidthTime(analyticsDataBean.getEventName(), analyticsDataBean.getSource(), analyticsDataBean.getCreateTime(), analyticsDataBean.getPlayTime(), analyticsDataBean.getCustomExtras());
            } else {
                recordEventWidthTime(analyticsDataBean.getEventName(), analyticsDataBean.getSource(), analyticsDataBean.getCreateTime(), analyticsDataBean.getPlayTime(), analyticsDataBean.getCustomExtras());
            }
        } else if (analyticsDataBean.isImmediate()) {
            recordEventImmediate(analyticsDataBean.getEventName(), analyticsDataBean.getSource(), analyticsDataBean.getCustomExtras());
        } else {
            // This branch runs with no play time and no immediate flag. Even here the
            // source-taking overload is used, so the bean's source is forwarded whether or not it
            // is null.
            recordEvent(analyticsDataBean.getEventName(), analyticsDataBean.getSource(), analyticsDataBean.getCustomExtras());
        }
    }

    // Rethrows any throwable unchecked, so the advice's exceptions pass through unchanged.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so it never fails at runtime. Because callers
        // infer T as RuntimeException, checked throwables escape without a throws clause or
        // wrapping.
        throw (T) thrown;
    }
}
