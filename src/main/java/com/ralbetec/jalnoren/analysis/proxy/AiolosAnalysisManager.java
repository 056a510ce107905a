package com.ralbetec.jalnoren.analysis.proxy;

import com.ralbetec.android.ipc.annotation.IPCAnnotation;
import com.ralbetec.jalnoren.analysis.AnalysisHelper;
import com.ralbetec.jalnoren.analysis.core.RecordEventManager;
import com.ralbetec.jalnoren.analysis.interfaces.IAiolosAnalysis;
import com.ralbetec.jalnoren.ipc.intercept.IPCIntercept;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Describe: IAiolosAnalysis的代理
 */
public class AiolosAnalysisManager implements IAiolosAnalysis {
    /**
     * Proxy for IAiolosAnalysis. Most calls are routed through IPCIntercept, and each call ends up
     * at the implementation that AnalysisHelper supplies. This field is set once in the static
     * block, so it is non-null as soon as the class is loaded.
     */
    private static AiolosAnalysisManager instance;

    /**
     * The IPCAnnotation on the methods below names this method by the string "getInstance". If it
     * is renamed, those annotation values must be renamed with it.
     */
    public static AiolosAnalysisManager getInstance() {
        return instance;
    }

    static {
        //初始化切面
        ajc$preClinit();
        // The instance is created only after ajc$preClinit has filled every join-point static
        // part. Any method called on it can therefore build its JoinPoint without seeing a null
        // static part.
        instance = new AiolosAnalysisManager();
    }

    /**
     * None of these fields has an initializer, and that matters. They are declared after the
     * static block, so an explicit "= null" here would run after ajc$preClinit and wipe the values
     * it set.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    private static JoinPoint.StaticPart ajc$tjp_1;

    private static JoinPoint.StaticPart ajc$tjp_10;

    private static JoinPoint.StaticPart ajc$tjp_11;

    private static JoinPoint.StaticPart ajc$tjp_12;

    private static JoinPoint.StaticPart ajc$tjp_13;

    private static JoinPoint.StaticPart ajc$tjp_14;

    private static JoinPoint.StaticPart ajc$tjp_15;

    private static JoinPoint.StaticPart ajc$tjp_16;

    private static JoinPoint.StaticPart ajc$tjp_17;

    private static JoinPoint.StaticPart ajc$tjp_18;

    private static JoinPoint.StaticPart ajc$tjp_19;

    private static JoinPoint.StaticPart ajc$tjp_2;

    private static JoinPoint.StaticPart ajc$tjp_20;

    private static JoinPoint.StaticPart ajc$tjp_21;

    private static JoinPoint.StaticPart ajc$tjp_22;

    private static JoinPoint.StaticPart ajc$tjp_23;

    private static JoinPoint.StaticPart ajc$tjp_24;

    private static JoinPoint.StaticPart ajc$tjp_25;

    private static JoinPoint.StaticPart ajc$tjp_26;

    private static JoinPoint.StaticPart ajc$tjp_27;

    private static JoinPoint.StaticPart ajc$tjp_28;

    private static JoinPoint.StaticPart ajc$tjp_29;

    private static JoinPoint.StaticPart ajc$tjp_3;

    private static JoinPoint.StaticPart ajc$tjp_30;

    private static JoinPoint.StaticPart ajc$tjp_31;

    private static JoinPoint.StaticPart ajc$tjp_32;

    private static JoinPoint.StaticPart ajc$tjp_33;

    private static JoinPoint.StaticPart ajc$tjp_34;

    private static JoinPoint.StaticPart ajc$tjp_35;

    private static JoinPoint.StaticPart ajc$tjp_36;

    private static JoinPoint.StaticPart ajc$tjp_37;

    private static JoinPoint.StaticPart ajc$tjp_38;

    private static JoinPoint.StaticPart ajc$tjp_39;

    private static JoinPoint.StaticPart ajc$tjp_4;

    private static JoinPoint.StaticPart ajc$tjp_40;

    private static JoinPoint.StaticPart ajc$tjp_41;

    private static JoinPoint.StaticPart ajc$tjp_42;

    private static JoinPoint.StaticPart ajc$tjp_43;

    private static JoinPoint.StaticPart ajc$tjp_44;

    private static JoinPoint.StaticPart ajc$tjp_45;

    private static JoinPoint.StaticPart ajc$tjp_46;

    private static JoinPoint.StaticPart ajc$tjp_47;

    private static JoinPoint.StaticPart ajc$tjp_5;

    private static JoinPoint.StaticPart ajc$tjp_6;

    private static JoinPoint.StaticPart ajc$tjp_7;

    private static JoinPoint.StaticPart ajc$tjp_8;

    private static JoinPoint.StaticPart ajc$tjp_9;

    /**
     * Builds one static part per intercepted method, each from its name, parameter types,
     * parameter names and return type. Every public method that calls Factory.makeJP reads its own
     * field from here, so a new intercepted method needs a new field and a new line here.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("AiolosAnalysisManager.java", AiolosAnalysisManager.class);
        // The assignments are listed in name order, not numeric order, so _10 follows _1 and _2
        // follows _19. Each signature string must keep matching the name and parameter list of the
        // method that uses that field.
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "startEvent", "com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager", "java.lang.String", "s", "", "void"), 25);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "startEvent", "com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager", "java.lang.String:java.lang.String", "s:s1", "", "void"), 34);
        ajc$tjp_10 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "exitModule", "com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager", "java.lang.String", "s", "", "void"), 115);
        ajc$tjp_11 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "viewActivating", "com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager", "java.lang.String", "s", "", "void"), 124);
        ajc$tjp_12 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "viewActivating", "com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager", "java.lang.String:java.lang.String", "s:s1", "", "void"), 133);
        ajc$tjp_13 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "initDevice", "com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager", "", "", "", "void"), 142);
        ajc$tjp_14 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setGoogleAppInstanceId", "com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager", "java.lang.String", "s", "", "void"), 151);
        ajc$tjp_15 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setHuaweiPromoteInfo", "com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager", "java.lang.String:java.lang.String:java.lang.String", "channel:clickTime:installCompleteTime", "", "void"), 160);
        ajc$tjp_16 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setHuaweiPromoteInfo", "com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager", "java.lang.String:java.lang.String:java.lang.String:java.lang.String", "channel:clickTime:installCompleteTime:trackId", "", "void"), 170);
        ajc$tjp_17 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setTofKey", "com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager", "java.lang.String:java.lang.String", "key:value", "", "void"), 187);
        ajc$tjp_18 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "loginAction", "com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager", "java.lang.String:java.lang.String:int:long:long", "accountId:loginSignature:vipType:startTime:endTime", "", "void"), 212);
        ajc$tjp_19 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setTag", "com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager", "java.lang.String:java.lang.String", "key:value", "", "void"), 221);
        ajc$tjp_2 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "startEvent", "com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager", "java.lang.String:java.lang.String:java.lang.String", "s:s1:s2", "", "void"), 43);
        ajc$tjp_20 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getAndroidid", "com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager", "", "", "", "java.lang.String"), 230);
        ajc$tjp_21 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getOaid", "com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager", "", "", "", "java.lang.String"), 239);
        ajc$tjp_22 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setOaid", "com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager", "java.lang.String", "oaid", "", "void"), 248);
        ajc$tjp_23 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getMac", "com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager", "", "", "", "java.lang.String"), 289);
        ajc$tjp_24 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getImei", "com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager", "", "", "", "java.lang.String"), 298);
        ajc$tjp_25 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getDeviceid", "com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager", "", "", "", "java.lang.String"), 307);
        ajc$tjp_26 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getDeviceInitInfo", "com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager", "", "", "", "java.lang.String"), 316);
        ajc$tjp_27 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getAppUserType", "com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager", "", "", "", "java.lang.String"), 325);
        ajc$tjp_28 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getDeviceUserType", "com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager", "", "", "", "java.lang.String"), 334);
        ajc$tjp_29 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getAiolosHeader", "com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager", "", "", "", "java.util.Map"), 343);
        ajc$tjp_3 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "endEvent", "com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager", "java.lang.String", "s", "", "void"), 52);
        ajc$tjp_30 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getTimeStamp", "com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager", "", "", "", "long"), 352);
        ajc$tjp_31 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "requestABTest", "com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager", "java.lang.String:java.lang.String", "testKey:testVa", "", "void"), 361);
        ajc$tjp_32 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getABTestResult", "com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager", "java.lang.String:java.lang.String", "testKey:testVar", "", "java.lang.String"), 370);
        ajc$tjp_33 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "requestABTestNew", "com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager", "java.lang.String:java.lang.String", "testKey:testVa", "", "void"), 379);
        ajc$tjp_34 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getABTestResultNew", "com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager", "java.lang.String:java.lang.String", "testKey:testVar", "", "java.lang.String"), 388);
        ajc$tjp_35 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "isABTestNeedReportNew", "com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager", "java.lang.String:java.lang.String", "testKey:testVar", "", "boolean"), 397);
        ajc$tjp_36 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCreate", "com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager", "java.lang.String", "activityName", "", "void"), 406);
        ajc$tjp_37 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onResume", "com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager", "java.lang.String", "activityName", "", "void"), 415);
        ajc$tjp_38 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onStop", "com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager", "java.lang.String", "activityName", "", "void"), 424);
        ajc$tjp_39 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onPause", "com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager", "java.lang.String", "activityName", "", "void"), 433);
        ajc$tjp_4 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "startTrack", "com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager", "java.lang.String:java.lang.String", "s:s1", "", "void"), 61);
        ajc$tjp_40 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onStart", "com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager", "java.lang.String", "activityName", "", "void"), 442);
        ajc$tjp_41 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "calculateEvent", "com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager", "java.lang.String", "eventId", "", "void"), 463);
        ajc$tjp_42 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "calculateEvent", "com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager", "java.lang.String:java.lang.String", "eventId:msg", "", "void"), 470);
        ajc$tjp_43 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "calculateEvent", "com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager", "java.lang.String:java.lang.String:java.lang.String", "eventId:tag:msg", "", "void"), 477);
        ajc$tjp_44 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "endEventAction", "com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager", "java.lang.String", "eventId", "", "void"), 509);
        ajc$tjp_45 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "endEventAction", "com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager", "java.lang.String:java.lang.String", "eventId:msg", "", "void"), 518);
        ajc$tjp_46 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "endEventAction", "com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager", "java.lang.String:java.lang.String:java.lang.String", "eventId:tag:msg", "", "void"), 527);
        ajc$tjp_47 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getCurrentSessionId", "com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager", "", "", "", "java.lang.String"), 560);
        ajc$tjp_5 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "startTrack", "com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager", "java.lang.String:java.lang.String:java.lang.String", "s:s1:s2", "", "void"), 70);
        ajc$tjp_6 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "startTrack", "com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager", "java.lang.String:java.util.Map", "s:map", "", "void"), 79);
        ajc$tjp_7 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "startTrack", "com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager", "java.lang.String:java.lang.String:java.util.Map", "s:s1:map", "", "void"), 88);
        ajc$tjp_8 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setCS", "com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager", "java.lang.String:java.lang.String", "s:s1", "", "void"), 97);
        ajc$tjp_9 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "enterModule", "com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager", "java.lang.String", "s", "", "void"), 106);
    }

    /**
     * Body that runs once IPCIntercept lets the call proceed. When no implementation is available
     * the call is dropped silently. Every void _aroundBody method below follows this same rule.
     */
    final static void startEvent_aroundBody0(AiolosAnalysisManager context, String eventId, JoinPoint joinPoint) {
        if (context.getImpl() == null) return;
        context.getImpl().startEvent(eventId);
    }

    /**
     * Only methods with this annotation go through IPCIntercept. The unannotated overrides further
     * down call the implementation directly in the calling process.
     */
    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    @Override
    public void startEvent(String eventId) {
        // The JoinPoint carries this proxy as both "this" and target, plus the call arguments, so
        // the aspect can see what was called and with what.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, eventId);
        // The array order is this, then the arguments, then the JoinPoint, the same order as the
        // parameters of startEvent_aroundBody0. Keep both in step when a parameter is added or
        // moved.
        AiolosAnalysisManager$AjcClosure1 aiolosAnalysisManager$AjcClosure1 = new AiolosAnalysisManager$AjcClosure1(new Object[]{this, eventId, joinPoint});
        IPCIntercept aspectOf = IPCIntercept.aspectOf();
        // Every intercepted method passes this same flag value to linkClosureAndJoinPoint. A new
        // method should copy it unchanged.
        ProceedingJoinPoint linkClosureAndJoinPoint = aiolosAnalysisManager$AjcClosure1.linkClosureAndJoinPoint(69648);
        try {
            // IPCIntercept decides how and where the body runs. For void methods any value it
            // returns is ignored.
            aspectOf.around(linkClosureAndJoinPoint);
        } catch (Throwable th) {
            // rethrow lets any Throwable from the aspect, checked or not, leave this method
            // unchanged and unwrapped, even though the method declares no exceptions.
            throw rethrow(th);
        }
    }

    final static void startEvent_aroundBody2(AiolosAnalysisManager context, String eventId, String tag, JoinPoint joinPoint) {
        if (context.getImpl() == null) return;
        context.getImpl().startEvent(eventId, tag);
    }

    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    @Override
    public void startEvent(String eventId, String tag) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this, eventId, tag);
        AiolosAnalysisManager$AjcClosure3 aiolosAnalysisManager$AjcClosure3 = new AiolosAnalysisManager$AjcClosure3(new Object[]{this, eventId, tag, joinPoint});
        IPCIntercept aspectOf = IPCIntercept.aspectOf();
        ProceedingJoinPoint linkClosureAndJoinPoint = aiolosAnalysisManager$AjcClosure3.linkClosureAndJoinPoint(69648);
        try {
            aspectOf.around(linkClosureAndJoinPoint);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    final static void startEvent_aroundBody4(AiolosAnalysisManager context, String eventId, String tag, String msg, JoinPoint joinPoint) {
        if (context.getImpl() == null) return;
        context.getImpl().startEvent(eventId, tag, msg);
    }

    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    @Override
    public void startEvent(String eventId, String tag, String msg) {
        // With more than two arguments, the arguments go to makeJP as an explicit Object[]. With
        // one or two they are passed directly.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_2, this, this, new Object[]{eventId, tag, msg});
        AiolosAnalysisManager$AjcClosure5 aiolosAnalysisManager$AjcClosure5 = new AiolosAnalysisManager$AjcClosure5(new Object[]{this, eventId, tag, msg, joinPoint});
        IPCIntercept aspectOf = IPCIntercept.aspectOf();
        ProceedingJoinPoint linkClosureAndJoinPoint = aiolosAnalysisManager$AjcClosure5.linkClosureAndJoinPoint(69648);
        try {
            aspectOf.around(linkClosureAndJoinPoint);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    final static void endEvent_aroundBody6(AiolosAnalysisManager context, String eventId, JoinPoint joinPoint) {
        if (context.getImpl() == null) return;
        context.getImpl().endEvent(eventId);
    }

    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    @Override
    public void endEvent(String eventId) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_3, this, this, eventId);
        AiolosAnalysisManager$AjcClosure7 aiolosAnalysisManager$AjcClosure7 = new AiolosAnalysisManager$AjcClosure7(new Object[]{this, eventId, joinPoint});
        IPCIntercept aspectOf = IPCIntercept.aspectOf();
        ProceedingJoinPoint linkClosureAndJoinPoint = aiolosAnalysisManager$AjcClosure7.linkClosureAndJoinPoint(69648);
        try {
            aspectOf.around(linkClosureAndJoinPoint);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    final static void startTrack_aroundBody8(AiolosAnalysisManager context, String eventId, String value, JoinPoint joinPoint) {
        if (context.getImpl() == null) return;
        context.getImpl().startTrack(eventId, value);
    }

    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    @Override
    public void startTrack(String eventId, String value) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_4, this, this, eventId, value);
        AiolosAnalysisManager$AjcClosure9 aiolosAnalysisManager$AjcClosure9 = new AiolosAnalysisManager$AjcClosure9(new Object[]{this, eventId, value, joinPoint});
        IPCIntercept aspectOf = IPCIntercept.aspectOf();
        ProceedingJoinPoint linkClosureAndJoinPoint = aiolosAnalysisManager$AjcClosure9.linkClosureAndJoinPoint(69648);
        try {
            aspectOf.around(linkClosureAndJoinPoint);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    final static void startTrack_aroundBody10(AiolosAnalysisManager context, String eventId, String value, String value2, JoinPoint joinPoint) {
        if (context.getImpl() == null) return;
        context.getImpl().startTrack(eventId, value, value2);
    }

    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    @Override
    public void startTrack(String eventId, String value, String value2) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_5, this, this, new Object[]{eventId, value, value2});
        AiolosAnalysisManager$AjcClosure11 aiolosAnalysisManager$AjcClosure11 = new AiolosAnalysisManager$AjcClosure11(new Object[]{this, eventId, value, value2, joinPoint});
        IPCIntercept aspectOf = IPCIntercept.aspectOf();
        ProceedingJoinPoint linkClosureAndJoinPoint = aiolosAnalysisManager$AjcClosure11.linkClosureAndJoinPoint(69648);
        try {
            aspectOf.around(linkClosureAndJoinPoint);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    final static void startTrack_aroundBody12(AiolosAnalysisManager context, String eventId, Map<String, String> map, JoinPoint joinPoint) {
        if (context.getImpl() == null) return;
        context.getImpl().startTrack(eventId, map);
    }

    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    @Override
    public void startTrack(String eventId, Map<String, String> map) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_6, this, this, eventId, map);
        AiolosAnalysisManager$AjcClosure13 aiolosAnalysisManager$AjcClosure13 = new AiolosAnalysisManager$AjcClosure13(new Object[]{this, eventId, map, joinPoint});
        IPCIntercept aspectOf = IPCIntercept.aspectOf();
        ProceedingJoinPoint linkClosureAndJoinPoint = aiolosAnalysisManager$AjcClosure13.linkClosureAndJoinPoint(69648);
        try {
            aspectOf.around(linkClosureAndJoinPoint);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    final static void startTrack_aroundBody14(AiolosAnalysisManager context, String eventId, String value, Map<String, String> map, JoinPoint joinPoint) {
        if (context.getImpl() == null) return;
        context.getImpl().startTrack(eventId, value, map);
    }

    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    @Override
    public void startTrack(String eventId, String value, Map<String, String> map) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_7, this, this, new Object[]{eventId, value, map});
        AiolosAnalysisManager$AjcClosure15 aiolosAnalysisManager$AjcClosure15 = new AiolosAnalysisManager$AjcClosure15(new Object[]{this, eventId, value, map, joinPoint});
        IPCIntercept aspectOf = IPCIntercept.aspectOf();
        ProceedingJoinPoint linkClosureAndJoinPoint = aiolosAnalysisManager$AjcClosure15.linkClosureAndJoinPoint(69648);
        try {
            aspectOf.around(linkClosureAndJoinPoint);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    final static void setCS_aroundBody16(AiolosAnalysisManager context, String key, String value, JoinPoint joinPoint) {
        if (context.getImpl() == null) return;
        context.getImpl().setCS(key, value);
    }

    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    @Override
    public void setCS(String key, String value) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_8, this, this, key, value);
        AiolosAnalysisManager$AjcClosure17 aiolosAnalysisManager$AjcClosure17 = new AiolosAnalysisManager$AjcClosure17(new Object[]{this, key, value, joinPoint});
        IPCIntercept aspectOf = IPCIntercept.aspectOf();
        ProceedingJoinPoint linkClosureAndJoinPoint = aiolosAnalysisManager$AjcClosure17.linkClosureAndJoinPoint(69648);
        try {
            aspectOf.around(linkClosureAndJoinPoint);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    final static void enterModule_aroundBody18(AiolosAnalysisManager context, String module, JoinPoint joinPoint) {
        if (context.getImpl() == null) return;
        context.getImpl().enterModule(module);
    }

    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    @Override
    public void enterModule(String module) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_9, this, this, module);
        AiolosAnalysisManager$AjcClosure19 aiolosAnalysisManager$AjcClosure19 = new AiolosAnalysisManager$AjcClosure19(new Object[]{this, module, joinPoint});
        IPCIntercept aspectOf = IPCIntercept.aspectOf();
        ProceedingJoinPoint linkClosureAndJoinPoint = aiolosAnalysisManager$AjcClosure19.linkClosureAndJoinPoint(69648);
        try {
            aspectOf.around(linkClosureAndJoinPoint);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    final static void exitModule_aroundBody20(AiolosAnalysisManager context, String module, JoinPoint joinPoint) {
        if (context.getImpl() == null) return;
        context.getImpl().exitModule(module);
    }

    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    @Override
    public void exitModule(String module) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_10, this, this, module);
        AiolosAnalysisManager$AjcClosure21 aiolosAnalysisManager$AjcClosure21 = new AiolosAnalysisManager$AjcClosure21(new Object[]{this, module, joinPoint});
        IPCIntercept aspectOf = IPCIntercept.aspectOf();
        ProceedingJoinPoint linkClosureAndJoinPoint = aiolosAnalysisManager$AjcClosure21.linkClosureAndJoinPoint(69648);
        try {
            aspectOf.around(linkClosureAndJoinPoint);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    final static void viewActivating_aroundBody22(AiolosAnalysisManager context, String viewName, JoinPoint joinPoint) {
        if (context.getImpl() == null) return;
        context.getImpl().viewActivating(viewName);
    }

    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    @Override
    public void viewActivating(String viewName) {

        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_11, this, this, viewName);
        AiolosAnalysisManager$AjcClosure23 aiolosAnalysisManager$AjcClosure23 = new AiolosAnalysisManager$AjcClosure23(new Object[]{this, viewName, joinPoint});
        IPCIntercept aspectOf = IPCIntercept.aspectOf();
        ProceedingJoinPoint linkClosureAndJoinPoint = aiolosAnalysisManager$AjcClosure23.linkClosureAndJoinPoint(69648);
        try {
            aspectOf.around(linkClosureAndJoinPoint);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    final static void viewActivating_aroundBody24(AiolosAnalysisManager context, String parentName, String viewName, JoinPoint joinPoint) {
        if (context.getImpl() == null) return;
        context.getImpl().viewActivating(parentName ,viewName);
    }

    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    @Override
    public void viewActivating(String parentName, String viewName) {

        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_12, this, this, parentName ,viewName);
        AiolosAnalysisManager$AjcClosure25 aiolosAnalysisManager$AjcClosure25 = new AiolosAnalysisManager$AjcClosure25(new Object[]{this, parentName ,viewName, joinPoint});
        IPCIntercept aspectOf = IPCIntercept.aspectOf();
        ProceedingJoinPoint linkClosureAndJoinPoint = aiolosAnalysisManager$AjcClosure25.linkClosureAndJoinPoint(69648);
        try {
            aspectOf.around(linkClosureAndJoinPoint);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    final static void initDevice_aroundBody26(AiolosAnalysisManager context, JoinPoint joinPoint) {
        if (context.getImpl() == null) return;
        context.getImpl().initDevice();
    }

    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    @Override
    public void initDevice() {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_13, this, this);
        AiolosAnalysisManager$AjcClosure27 aiolosAnalysisManager$AjcClosure27 = new AiolosAnalysisManager$AjcClosure27(new Object[]{this, joinPoint});
        IPCIntercept aspectOf = IPCIntercept.aspectOf();
        ProceedingJoinPoint linkClosureAndJoinPoint = aiolosAnalysisManager$AjcClosure27.linkClosureAndJoinPoint(69648);
        try {
            aspectOf.around(linkClosureAndJoinPoint);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    final static void setGoogleAppInstanceId_aroundBody28(AiolosAnalysisManager context, String id, JoinPoint joinPoint) {
        if (context.getImpl() == null) return;
        context.getImpl().setGoogleAppInstanceId(id);
    }

    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    @Override
    public void setGoogleAppInstanceId(String id) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_14, this, this, id);
        AiolosAnalysisManager$AjcClosure29 aiolosAnalysisManager$AjcClosure29 = new AiolosAnalysisManager$AjcClosure29(new Object[]{this, id, joinPoint});
        IPCIntercept aspectOf = IPCIntercept.aspectOf();
        ProceedingJoinPoint linkClosureAndJoinPoint = aiolosAnalysisManager$AjcClosure29.linkClosureAndJoinPoint(69648);
        try {
            aspectOf.around(linkClosureAndJoinPoint);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    final static void setHuaweiPromoteInfo_aroundBody30(AiolosAnalysisManager context, String channel, String clickTime, String installCompleteTime, JoinPoint joinPoint) {
        if (context.getImpl() == null) return;
        context.getImpl().setHuaweiPromoteInfo(channel, clickTime, installCompleteTime);
    }

    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    @Override
    public void setHuaweiPromoteInfo(String channel, String clickTime, String installCompleteTime) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_15, this, this, new Object[]{channel, clickTime, installCompleteTime});
        AiolosAnalysisManager$AjcClosure31 aiolosAnalysisManager$AjcClosure31 = new AiolosAnalysisManager$AjcClosure31(new Object[]{this, channel, clickTime, installCompleteTime, joinPoint});
        IPCIntercept aspectOf = IPCIntercept.aspectOf();
        ProceedingJoinPoint linkClosureAndJoinPoint = aiolosAnalysisManager$AjcClosure31.linkClosureAndJoinPoint(69648);
        try {
            aspectOf.around(linkClosureAndJoinPoint);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    final static void setHuaweiPromoteInfo_aroundBody32(AiolosAnalysisManager context, String channel, String clickTime, String installCompleteTime, String trackId, JoinPoint joinPoint) {
        if (context.getImpl() == null) return;
        context.getImpl().setHuaweiPromoteInfo(channel, clickTime, installCompleteTime, trackId);
    }

    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    @Override
    public void setHuaweiPromoteInfo(String channel, String clickTime, String installCompleteTime, String trackId) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_16, this, this, new Object[]{channel, clickTime, installCompleteTime, trackId});
        AiolosAnalysisManager$AjcClosure33 aiolosAnalysisManager$AjcClosure33 = new AiolosAnalysisManager$AjcClosure33(new Object[]{this, channel, clickTime, installCompleteTime, trackId, joinPoint});
        IPCIntercept aspectOf = IPCIntercept.aspectOf();
        ProceedingJoinPoint linkClosureAndJoinPoint = aiolosAnalysisManager$AjcClosure33.linkClosureAndJoinPoint(69648);
        try {
            aspectOf.around(linkClosureAndJoinPoint);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Not intercepted: runs in the caller's process and is dropped when no implementation is
     * available.
     */
    @Override
    public void setHonorPromoteInfo(String channel, String clickTime, String installCompleteTime, String trackId) {
        if (getImpl() == null) {
            return;
        }
        getImpl().setHonorPromoteInfo(channel, clickTime, installCompleteTime, trackId);
    }

    final static void setTofKey_aroundBody34(AiolosAnalysisManager context, String key, String value, JoinPoint joinPoint) {
        if (context.getImpl() == null) return;
        context.getImpl().setTofKey(key, value);
    }

    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    @Override
    public void setTofKey(String key, String value) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_17, this, this, key, value);
        AiolosAnalysisManager$AjcClosure35 aiolosAnalysisManager$AjcClosure35 = new AiolosAnalysisManager$AjcClosure35(new Object[]{this, key, value, joinPoint});
        IPCIntercept aspectOf = IPCIntercept.aspectOf();
        ProceedingJoinPoint linkClosureAndJoinPoint = aiolosAnalysisManager$AjcClosure35.linkClosureAndJoinPoint(69648);
        try {
            aspectOf.around(linkClosureAndJoinPoint);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Not intercepted, like setHonorPromoteInfo. The three ids are forwarded as given.
     */
    @Override
    public void setMsaData(String oaid, String vaid, String aaid) {
        if (getImpl() == null) {
            return;
        }
        getImpl().setMsaData(oaid, vaid, aaid);
    }

    /**
     * Not intercepted. The call is a no-op when no implementation is available.
     */
    @Override
    public void setAppSetId(String appSetId) {
        if (getImpl() == null) {
            return;
        }
        getImpl().setAppSetId(appSetId);
    }

    final static void loginAction_aroundBody36(AiolosAnalysisManager context, String accountId, String loginSignature,  int vipType, long startTime, long endTime, JoinPoint joinPoint) {
        if (context.getImpl() == null) return;
        context.getImpl().loginAction(accountId, loginSignature,vipType,startTime,endTime);
    }

    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    @Override
    public void loginAction(String accountId, String loginSignature, int vipType, long startTime, long endTime) {
        // The int and long arguments are boxed through Conversions because both the JoinPoint and
        // the closure carry Object[]. The boxing must follow the same order in both arrays.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_18, this, this, new Object[]{accountId, loginSignature, Conversions.intObject(vipType), Conversions.longObject(startTime), Conversions.longObject(endTime)});
        AiolosAnalysisManager$AjcClosure37 aiolosAnalysisManager$AjcClosure37 = new AiolosAnalysisManager$AjcClosure37(new Object[]{this, accountId, loginSignature,Conversions.intObject( vipType),Conversions.longObject( startTime), Conversions.longObject( endTime), joinPoint});
        IPCIntercept aspectOf = IPCIntercept.aspectOf();
        ProceedingJoinPoint linkClosureAndJoinPoint = aiolosAnalysisManager$AjcClosure37.linkClosureAndJoinPoint(69648);
        try {
            aspectOf.around(linkClosureAndJoinPoint);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    final static void setTag_aroundBody38(AiolosAnalysisManager context, String key, String value, JoinPoint joinPoint) {
        if (context.getImpl() == null) return;
        context.getImpl().setTag(key, value);
    }

    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    @Override
    public void setTag(String key, String value) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_19, this, this, key, value);
        AiolosAnalysisManager$AjcClosure39 aiolosAnalysisManager$AjcClosure39 = new AiolosAnalysisManager$AjcClosure39(new Object[]{this, key, value, joinPoint});
        IPCIntercept aspectOf = IPCIntercept.aspectOf();
        ProceedingJoinPoint linkClosureAndJoinPoint = aiolosAnalysisManager$AjcClosure39.linkClosureAndJoinPoint(69648);
        try {
            aspectOf.around(linkClosureAndJoinPoint);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Returns "" rather than null when no implementation is available. getOaid, getMac, getImei,
     * getDeviceid and getCurrentSessionId do the same.
     */
    final static String getAndroidid_aroundBody40(AiolosAnalysisManager context, JoinPoint joinPoint) {
        if (context.getImpl() == null) return "";
        return context.getImpl().getAndroidid();
    }

    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    @Override
    public String getAndroidid() {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_20, this, this);
        AiolosAnalysisManager$AjcClosure41 aiolosAnalysisManager$AjcClosure41 = new AiolosAnalysisManager$AjcClosure41(new Object[]{this, joinPoint});
        IPCIntercept aspectOf = IPCIntercept.aspectOf();
        ProceedingJoinPoint linkClosureAndJoinPoint = aiolosAnalysisManager$AjcClosure41.linkClosureAndJoinPoint(69648);
        try {
            // Whatever IPCIntercept returns is cast to String, so it must be a String or null. Any
            // other type throws ClassCastException here.
            return (String) aspectOf.around(linkClosureAndJoinPoint);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    final static String getOaid_aroundBody42(AiolosAnalysisManager context, JoinPoint joinPoint) {
        if (context.getImpl() == null) return "";
        return context.getImpl().getOaid();
    }

    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    @Override
    public String getOaid() {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_21, this, this);
        AiolosAnalysisManager$AjcClosure43 aiolosAnalysisManager$AjcClosure43 = new AiolosAnalysisManager$AjcClosure43(new Object[]{this, joinPoint});
        IPCIntercept aspectOf = IPCIntercept.aspectOf();
        ProceedingJoinPoint linkClosureAndJoinPoint = aiolosAnalysisManager$AjcClosure43.linkClosureAndJoinPoint(69648);
        try {
            return (String) aspectOf.around(linkClosureAndJoinPoint);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    final static void setOaid_aroundBody44(AiolosAnalysisManager context, String oaid, JoinPoint joinPoint) {
        if (context.getImpl() == null) return;
        context.getImpl().setOaid(oaid);
    }

    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    @Override
    public void setOaid(String oaid) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_22, this, this, oaid);
        AiolosAnalysisManager$AjcClosure45 aiolosAnalysisManager$AjcClosure45 = new AiolosAnalysisManager$AjcClosure45(new Object[]{this, oaid, joinPoint});
        IPCIntercept aspectOf = IPCIntercept.aspectOf();
        ProceedingJoinPoint linkClosureAndJoinPoint = aiolosAnalysisManager$AjcClosure45.linkClosureAndJoinPoint(69648);
        try {
            aspectOf.around(linkClosureAndJoinPoint);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Not intercepted. Like the other getters that use "" as their fallback, it never returns null
     * on its own account. It can return null only if the implementation does.
     */
    @Override
    public String getAaid() {
        if (getImpl() == null) {
            return "";
        }
        return getImpl().getAaid();
    }

    @Override
    public String getVaid() {
        if (getImpl() == null) {
            return "";
        }
        return getImpl().getVaid();
    }

    /**
     * Not intercepted. Returns "" when no implementation is available.
     */
    @Override
    public String getOpenID() {
        if (getImpl() == null) {
            return "";
        }
        return getImpl().getOpenID();
    }

    /**
     * Not intercepted. Returns "" when no implementation is available.
     */
    @Override
    public String getSerial() {
        if (getImpl() == null) {
            return "";
        }
        return getImpl().getSerial();
    }

    final static String getMac_aroundBody46(AiolosAnalysisManager context, JoinPoint joinPoint) {
        if (context.getImpl() == null) return "";
        return context.getImpl().getMac();
    }

    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    @Override
    public String getMac() {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_23, this, this);
        AiolosAnalysisManager$AjcClosure47 aiolosAnalysisManager$AjcClosure47 = new AiolosAnalysisManager$AjcClosure47(new Object[]{this, joinPoint});
        IPCIntercept aspectOf = IPCIntercept.aspectOf();
        ProceedingJoinPoint linkClosureAndJoinPoint = aiolosAnalysisManager$AjcClosure47.linkClosureAndJoinPoint(69648);
        try {
            return (String) aspectOf.around(linkClosureAndJoinPoint);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    final static String getImei_aroundBody48(AiolosAnalysisManager context, JoinPoint joinPoint) {
        if (context.getImpl() == null) return "";
        return context.getImpl().getImei();
    }

    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    @Override
    public String getImei() {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_24, this, this);
        AiolosAnalysisManager$AjcClosure49 aiolosAnalysisManager$AjcClosure49 = new AiolosAnalysisManager$AjcClosure49(new Object[]{this, joinPoint});
        IPCIntercept aspectOf = IPCIntercept.aspectOf();
        ProceedingJoinPoint linkClosureAndJoinPoint = aiolosAnalysisManager$AjcClosure49.linkClosureAndJoinPoint(69648);
        try {
            return (String) aspectOf.around(linkClosureAndJoinPoint);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }


    final static String getDeviceid_aroundBody50(AiolosAnalysisManager context, JoinPoint joinPoint) {
        if (context.getImpl() == null) return "";
        return context.getImpl().getDeviceid();
    }


    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    @Override
    public String getDeviceid() {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_25, this, this);
        AiolosAnalysisManager$AjcClosure51 aiolosAnalysisManager$AjcClosure51 = new AiolosAnalysisManager$AjcClosure51(new Object[]{this, joinPoint});
        IPCIntercept aspectOf = IPCIntercept.aspectOf();
        ProceedingJoinPoint linkClosureAndJoinPoint = aiolosAnalysisManager$AjcClosure51.linkClosureAndJoinPoint(69648);
        try {
            return (String) aspectOf.around(linkClosureAndJoinPoint);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    final static String getDeviceInitInfo_aroundBody52(AiolosAnalysisManager context, JoinPoint joinPoint) {
        // Unlike the id getters, this returns null when no implementation is available, as do
        // getAppUserType, getDeviceUserType, getAiolosHeader and both AB-test result getters.
        // Callers must handle null as well as "".
        if (context.getImpl() == null) return null;
        return context.getImpl().getDeviceInitInfo();
    }

    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    @Override
    public String getDeviceInitInfo() {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_26, this, this);
        AiolosAnalysisManager$AjcClosure53 aiolosAnalysisManager$AjcClosure53 = new AiolosAnalysisManager$AjcClosure53(new Object[]{this, joinPoint});
        IPCIntercept aspectOf = IPCIntercept.aspectOf();
        ProceedingJoinPoint linkClosureAndJoinPoint = aiolosAnalysisManager$AjcClosure53.linkClosureAndJoinPoint(69648);
        try {
            return (String) aspectOf.around(linkClosureAndJoinPoint);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    final static String getAppUserType_aroundBody54(AiolosAnalysisManager context, JoinPoint joinPoint) {
        if (context.getImpl() == null) return null;
        return context.getImpl().getAppUserType();
    }

    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    @Override
    public String getAppUserType() {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_27, this, this);
        AiolosAnalysisManager$AjcClosure55 aiolosAnalysisManager$AjcClosure55 = new AiolosAnalysisManager$AjcClosure55(new Object[]{this, joinPoint});
        IPCIntercept aspectOf = IPCIntercept.aspectOf();
        ProceedingJoinPoint linkClosureAndJoinPoint = aiolosAnalysisManager$AjcClosure55.linkClosureAndJoinPoint(69648);
        try {
            return (String) aspectOf.around(linkClosureAndJoinPoint);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    final static String getDeviceUserType_aroundBody56(AiolosAnalysisManager context, JoinPoint joinPoint) {
        if (context.getImpl() == null) return null;
        return context.getImpl().getDeviceUserType();
    }

    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    @Override
    public String getDeviceUserType() {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_28, this, this);
        AiolosAnalysisManager$AjcClosure57 aiolosAnalysisManager$AjcClosure57 = new AiolosAnalysisManager$AjcClosure57(new Object[]{this, joinPoint});
        IPCIntercept aspectOf = IPCIntercept.aspectOf();
        ProceedingJoinPoint linkClosureAndJoinPoint = aiolosAnalysisManager$AjcClosure57.linkClosureAndJoinPoint(69648);
        try {
            return (String) aspectOf.around(linkClosureAndJoinPoint);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Raw Map to match the closure's untyped return. The public method casts it back to
     * Map<String, String> without checking the entries.
     */
    final static Map getAiolosHeader_aroundBody58(AiolosAnalysisManager context, JoinPoint joinPoint) {
        if (context.getImpl() == null) return null;
        return context.getImpl().getAiolosHeader();
    }

    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    @Override
    public Map<String, String> getAiolosHeader() {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_29, this, this);
        AiolosAnalysisManager$AjcClosure59 aiolosAnalysisManager$AjcClosure59 = new AiolosAnalysisManager$AjcClosure59(new Object[]{this, joinPoint});
        IPCIntercept aspectOf = IPCIntercept.aspectOf();
        ProceedingJoinPoint linkClosureAndJoinPoint = aiolosAnalysisManager$AjcClosure59.linkClosureAndJoinPoint(69648);
        try {
            return (Map) aspectOf.around(linkClosureAndJoinPoint);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Without an implementation the timestamp is 0. Callers cannot tell this apart from a real
     * zero value.
     */
    final static long getTimeStamp_aroundBody60(AiolosAnalysisManager context, JoinPoint joinPoint) {
        if (context.getImpl() == null) return 0;
        return context.getImpl().getTimeStamp();
    }

    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    @Override
    public long getTimeStamp() {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_30, this, this);
        AiolosAnalysisManager$AjcClosure61 aiolosAnalysisManager$AjcClosure61 = new AiolosAnalysisManager$AjcClosure61(new Object[]{this, joinPoint});
        IPCIntercept aspectOf = IPCIntercept.aspectOf();
        ProceedingJoinPoint linkClosureAndJoinPoint = aiolosAnalysisManager$AjcClosure61.linkClosureAndJoinPoint(69648);
        try {
            // The aspect returns a boxed object. Conversions.longValue unboxes it into the
            // primitive that this method declares.
            return Conversions.longValue(aspectOf.around(linkClosureAndJoinPoint));
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Starts an AB test request. It is dropped when no implementation is available.
     */
    final static void requestABTest_aroundBody62(AiolosAnalysisManager context, String testKey, String testVar, JoinPoint joinPoint) {
        if (context.getImpl() == null) return;
        context.getImpl().requestABTest(testKey, testVar);
    }

    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    @Override
    public void requestABTest(String testKey, String testVar) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_31, this, this, testKey, testVar);
        AiolosAnalysisManager$AjcClosure63 aiolosAnalysisManager$AjcClosure63 = new AiolosAnalysisManager$AjcClosure63(new Object[]{this, testKey, testVar, joinPoint});
        IPCIntercept aspectOf = IPCIntercept.aspectOf();
        ProceedingJoinPoint linkClosureAndJoinPoint = aiolosAnalysisManager$AjcClosure63.linkClosureAndJoinPoint(69648);
        try {
            aspectOf.around(linkClosureAndJoinPoint);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Returns null when no implementation is available.
     */
    final static String getABTestResult_aroundBody64(AiolosAnalysisManager context, String testKey, String testVar, JoinPoint joinPoint) {
        if (context.getImpl() == null) return null;
        return context.getImpl().getABTestResult(testKey, testVar);
    }

    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    @Override
    public String getABTestResult(String testKey, String testVar) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_32, this, this, testKey, testVar);
        AiolosAnalysisManager$AjcClosure65 aiolosAnalysisManager$AjcClosure65 = new AiolosAnalysisManager$AjcClosure65(new Object[]{this, testKey, testVar, joinPoint});
        IPCIntercept aspectOf = IPCIntercept.aspectOf();
        ProceedingJoinPoint linkClosureAndJoinPoint = aiolosAnalysisManager$AjcClosure65.linkClosureAndJoinPoint(69648);
        try {
            return (String) aspectOf.around(linkClosureAndJoinPoint);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    final static void requestABTestNew_aroundBody66(AiolosAnalysisManager context, String testKey, String testVar, JoinPoint joinPoint) {
        if (context.getImpl() == null) return;
        context.getImpl().requestABTestNew(testKey, testVar);
    }

    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    @Override
    public void requestABTestNew(String testKey, String testVar) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_33, this, this, testKey, testVar);
        AiolosAnalysisManager$AjcClosure67 aiolosAnalysisManager$AjcClosure67 = new AiolosAnalysisManager$AjcClosure67(new Object[]{this, testKey, testVar, joinPoint});
        IPCIntercept aspectOf = IPCIntercept.aspectOf();
        ProceedingJoinPoint linkClosureAndJoinPoint = aiolosAnalysisManager$AjcClosure67.linkClosureAndJoinPoint(69648);
        try {
            aspectOf.around(linkClosureAndJoinPoint);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    final static String getABTestResultNew_aroundBody68(AiolosAnalysisManager context, String testKey, String testVar, JoinPoint joinPoint) {
        if (context.getImpl() == null) return null;
        return context.getImpl().getABTestResultNew(testKey, testVar);
    }

    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    @Override
    public String getABTestResultNew(String testKey, String testVar) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_34, this, this, testKey, testVar);
        AiolosAnalysisManager$AjcClosure69 aiolosAnalysisManager$AjcClosure69 = new AiolosAnalysisManager$AjcClosure69(new Object[]{this, testKey, testVar, joinPoint});
        IPCIntercept aspectOf = IPCIntercept.aspectOf();
        ProceedingJoinPoint linkClosureAndJoinPoint = aiolosAnalysisManager$AjcClosure69.linkClosureAndJoinPoint(69648);
        try {
            return (String) aspectOf.around(linkClosureAndJoinPoint);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Returns false when no implementation is available, so nothing is reported for the test.
     */
    final static boolean isABTestNeedReportNew_aroundBody70(AiolosAnalysisManager context, String testKey, String testVar, JoinPoint joinPoint) {
        if (context.getImpl() == null) return false;
        return context.getImpl().isABTestNeedReportNew(testKey, testVar);
    }

    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    @Override
    public boolean isABTestNeedReportNew(String testKey, String testVar) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_35, this, this, testKey, testVar);
        AiolosAnalysisManager$AjcClosure71 aiolosAnalysisManager$AjcClosure71 = new AiolosAnalysisManager$AjcClosure71(new Object[]{this, testKey, testVar, joinPoint});
        IPCIntercept aspectOf = IPCIntercept.aspectOf();
        ProceedingJoinPoint linkClosureAndJoinPoint = aiolosAnalysisManager$AjcClosure71.linkClosureAndJoinPoint(69648);
        try {
            // The aspect's result is unboxed with Conversions.booleanValue to give the primitive
            // return.
            return Conversions.booleanValue(aspectOf.around(linkClosureAndJoinPoint));
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Activity lifecycle calls are forwarded by activity name. onResume, onStop, onPause and
     * onStart below follow the same pattern.
     */
    final static void onCreate_aroundBody72(AiolosAnalysisManager context, String activityName, JoinPoint joinPoint) {
        if (context.getImpl() == null) return;
        context.getImpl().onCreate(activityName);
    }

    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    @Override
    public void onCreate(String activityName) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_36, this, this, activityName);
        AiolosAnalysisManager$AjcClosure73 aiolosAnalysisManager$AjcClosure73 = new AiolosAnalysisManager$AjcClosure73(new Object[]{this, activityName, joinPoint});
        IPCIntercept aspectOf = IPCIntercept.aspectOf();
        ProceedingJoinPoint linkClosureAndJoinPoint = aiolosAnalysisManager$AjcClosure73.linkClosureAndJoinPoint(69648);
        try {
            aspectOf.around(linkClosureAndJoinPoint);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    final static void onResume_aroundBody74(AiolosAnalysisManager context, String activityName, JoinPoint joinPoint) {
        if (context.getImpl() == null) return;
        context.getImpl().onResume(activityName);
    }

    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    @Override
    public void onResume(String activityName) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_37, this, this, activityName);
        AiolosAnalysisManager$AjcClosure75 aiolosAnalysisManager$AjcClosure75 = new AiolosAnalysisManager$AjcClosure75(new Object[]{this, activityName, joinPoint});
        IPCIntercept aspectOf = IPCIntercept.aspectOf();
        ProceedingJoinPoint linkClosureAndJoinPoint = aiolosAnalysisManager$AjcClosure75.linkClosureAndJoinPoint(69648);
        try {
            aspectOf.around(linkClosureAndJoinPoint);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    final static void onStop_aroundBody76(AiolosAnalysisManager context, String activityName, JoinPoint joinPoint) {
        if (context.getImpl() == null) return;
        context.getImpl().onStop(activityName);
    }

    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    @Override
    public void onStop(String activityName) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_38, this, this, activityName);
        AiolosAnalysisManager$AjcClosure77 aiolosAnalysisManager$AjcClosure77 = new AiolosAnalysisManager$AjcClosure77(new Object[]{this, activityName, joinPoint});
        IPCIntercept aspectOf = IPCIntercept.aspectOf();
        ProceedingJoinPoint linkClosureAndJoinPoint = aiolosAnalysisManager$AjcClosure77.linkClosureAndJoinPoint(69648);
        try {
            aspectOf.around(linkClosureAndJoinPoint);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    final static void onPause_aroundBody78(AiolosAnalysisManager context, String activityName, JoinPoint joinPoint) {
        if (context.getImpl() == null) return;
        context.getImpl().onPause(activityName);
    }

    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    @Override
    public void onPause(String activityName) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_39, this, this, activityName);
        AiolosAnalysisManager$AjcClosure79 aiolosAnalysisManager$AjcClosure79 = new AiolosAnalysisManager$AjcClosure79(new Object[]{this, activityName, joinPoint});
        IPCIntercept aspectOf = IPCIntercept.aspectOf();
        ProceedingJoinPoint linkClosureAndJoinPoint = aiolosAnalysisManager$AjcClosure79.linkClosureAndJoinPoint(69648);
        try {
            aspectOf.around(linkClosureAndJoinPoint);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    final static void onStart_aroundBody80(AiolosAnalysisManager context, String activityName, JoinPoint joinPoint) {
        if (context.getImpl() == null) return;
        context.getImpl().onStart(activityName);
    }

    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    @Override
    public void onStart(String activityName) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_40, this, this, activityName);
        AiolosAnalysisManager$AjcClosure81 aiolosAnalysisManager$AjcClosure81 = new AiolosAnalysisManager$AjcClosure81(new Object[]{this, activityName, joinPoint});
        IPCIntercept aspectOf = IPCIntercept.aspectOf();
        ProceedingJoinPoint linkClosureAndJoinPoint = aiolosAnalysisManager$AjcClosure81.linkClosureAndJoinPoint(69648);
        try {
            aspectOf.around(linkClosureAndJoinPoint);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Not intercepted. Without an implementation the listener is still called at once, so a caller
     * waiting for exit is not left waiting. A null listener is allowed in that case.
     */
    @Override
    public void onExit(OnExitListener onExitListener) {
        if (getImpl() == null) {
            if (onExitListener != null) {
                onExitListener.onExit();
            }
        } else {
            getImpl().onExit(onExitListener);
        }
    }

    /**
     * Does not touch the implementation directly. It calls this proxy's own gapTime overload with
     * 0, and that overload does the null check. The two- and three-argument bodies below do the
     * same.
     */
    final static void calculateEvent_aroundBody82(AiolosAnalysisManager context, String eventId, JoinPoint joinPoint) {
        context.calculateEvent(eventId, 0);
    }

    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    @Override
    public void calculateEvent(String eventId) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_41, this, this, eventId);
        AiolosAnalysisManager$AjcClosure83 aiolosAnalysisManager$AjcClosure83 = new AiolosAnalysisManager$AjcClosure83(new Object[]{this, eventId, joinPoint});
        IPCIntercept aspectOf = IPCIntercept.aspectOf();
        ProceedingJoinPoint linkClosureAndJoinPoint = aiolosAnalysisManager$AjcClosure83.linkClosureAndJoinPoint(69648);
        try {
            aspectOf.around(linkClosureAndJoinPoint);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    final static void calculateEvent_aroundBody84(AiolosAnalysisManager context, String eventId, String msg, JoinPoint joinPoint) {
        context.calculateEvent(eventId, msg, 0);
    }

    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    @Override
    public void calculateEvent(String eventId, String msg) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_42, this, this, eventId, msg);
        AiolosAnalysisManager$AjcClosure85 aiolosAnalysisManager$AjcClosure85 = new AiolosAnalysisManager$AjcClosure85(new Object[]{this, eventId, msg, joinPoint});
        IPCIntercept aspectOf = IPCIntercept.aspectOf();
        ProceedingJoinPoint linkClosureAndJoinPoint = aiolosAnalysisManager$AjcClosure85.linkClosureAndJoinPoint(69648);
        try {
            aspectOf.around(linkClosureAndJoinPoint);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    final static void calculateEvent_aroundBody86(AiolosAnalysisManager context, String eventId, String tag, String msg, JoinPoint joinPoint) {
        // Example: calculateEvent("e", "t", "m") becomes calculateEvent("e", "t", "m", 0) on this
        // proxy, which then goes straight to the implementation without a second pass through
        // IPCIntercept.
        context.calculateEvent(eventId, tag, msg, 0);
    }

    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    @Override
    public void calculateEvent(String eventId, String tag, String msg) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_43, this, this, new Object[]{eventId, tag, msg});
        AiolosAnalysisManager$AjcClosure87 aiolosAnalysisManager$AjcClosure87 = new AiolosAnalysisManager$AjcClosure87(new Object[]{this, eventId, tag, msg, joinPoint});
        IPCIntercept aspectOf = IPCIntercept.aspectOf();
        ProceedingJoinPoint linkClosureAndJoinPoint = aiolosAnalysisManager$AjcClosure87.linkClosureAndJoinPoint(69648);
        try {
            aspectOf.around(linkClosureAndJoinPoint);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * The gapTime overloads carry no IPCAnnotation, so calls that arrive through the intercepted
     * overloads are not intercepted a second time.
     */
    @Override
    public void calculateEvent(String eventId, int gapTime) {
        if (getImpl() == null) {
            return;
        }
        getImpl().calculateEvent(eventId, gapTime);
    }

    @Override
    public void calculateEvent(String eventId, String msg, int gapTime) {
        if (getImpl() == null) {
            return;
        }
        getImpl().calculateEvent(eventId, msg, gapTime);
    }

    @Override
    public void calculateEvent(String eventId, String tag, String msg, int gapTime) {
        if (getImpl() == null) {
            return;
        }
        getImpl().calculateEvent(eventId, tag, msg, gapTime);
    }

    final static void endEventAction_aroundBody88(AiolosAnalysisManager context, String eventId, JoinPoint joinPoint) {
        if (context.getImpl() == null) return;
        context.getImpl().endEventAction(eventId);
    }

    /**
     * Unlike the other intercepted methods, the endEventAction overloads give no processTag in
     * their annotation. Keep the three consistent with each other.
     */
    @IPCAnnotation(instance = "getInstance")
    @Override
    public void endEventAction(String eventId) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_44, this, this, eventId);
        AiolosAnalysisManager$AjcClosure89 aiolosAnalysisManager$AjcClosure89 = new AiolosAnalysisManager$AjcClosure89(new Object[]{this, eventId, joinPoint});
        IPCIntercept aspectOf = IPCIntercept.aspectOf();
        ProceedingJoinPoint linkClosureAndJoinPoint = aiolosAnalysisManager$AjcClosure89.linkClosureAndJoinPoint(69648);
        try {
            aspectOf.around(linkClosureAndJoinPoint);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    final static void endEventAction_aroundBody90(AiolosAnalysisManager context, String eventId, String msg, JoinPoint joinPoint) {
        if (context.getImpl() == null) return;
        context.getImpl().endEventAction(eventId, msg);
    }

    @IPCAnnotation(instance = "getInstance")
    @Override
    public void endEventAction(String eventId, String msg) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_45, this, this, eventId, msg);
        AiolosAnalysisManager$AjcClosure91 aiolosAnalysisManager$AjcClosure91 = new AiolosAnalysisManager$AjcClosure91(new Object[]{this, eventId, msg, joinPoint});
        IPCIntercept aspectOf = IPCIntercept.aspectOf();
        ProceedingJoinPoint linkClosureAndJoinPoint = aiolosAnalysisManager$AjcClosure91.linkClosureAndJoinPoint(69648);
        try {
            aspectOf.around(linkClosureAndJoinPoint);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    final static void endEventAction_aroundBody92(AiolosAnalysisManager context, String eventId, String tag, String msg, JoinPoint joinPoint) {
        if (context.getImpl() == null) return;
        context.getImpl().endEventAction(eventId, tag, msg);
    }

    @IPCAnnotation(instance = "getInstance")
    @Override
    public void endEventAction(String eventId, String tag, String msg) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_46, this, this, new Object[]{eventId, tag, msg});
        AiolosAnalysisManager$AjcClosure93 aiolosAnalysisManager$AjcClosure93 = new AiolosAnalysisManager$AjcClosure93(new Object[]{this, eventId, tag, msg, joinPoint});
        IPCIntercept aspectOf = IPCIntercept.aspectOf();
        ProceedingJoinPoint linkClosureAndJoinPoint = aiolosAnalysisManager$AjcClosure93.linkClosureAndJoinPoint(69648);
        try {
            aspectOf.around(linkClosureAndJoinPoint);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }


    /**
     * Not intercepted. Both setUserTagParams overloads forward as given and are dropped when no
     * implementation is available.
     */
    @Override
    public void setUserTagParams(String keyString,String paramJson){
        if (getImpl() == null) {
            return;
        }
        getImpl().setUserTagParams(keyString,paramJson);
    }

    @Override
    public void setUserTagParams(Map<String,String> map){
        if (getImpl() == null) {
            return;
        }
        getImpl().setUserTagParams(map);
    }

    /**
     * Not intercepted. Returns "" when no implementation is available.
     */
    @Override
    public String getZmt(){
        if (getImpl() == null) {
            return "";
        }
        return getImpl().getZmt();
    }

    final static String getCurrentSessionId_aroundBody94(AiolosAnalysisManager context, JoinPoint joinPoint) {
        if (context.getImpl() == null) return "";
        return context.getImpl().getCurrentSessionId();
    }

    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    @Override
    public String getCurrentSessionId() {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_47, this, this);
        AiolosAnalysisManager$AjcClosure95 aiolosAnalysisManager$AjcClosure95 = new AiolosAnalysisManager$AjcClosure95(new Object[]{this, joinPoint});
        IPCIntercept aspectOf = IPCIntercept.aspectOf();
        ProceedingJoinPoint linkClosureAndJoinPoint = aiolosAnalysisManager$AjcClosure95.linkClosureAndJoinPoint(69648);
        try {
            return (String) aspectOf.around(linkClosureAndJoinPoint);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }



    /**
     * The keyed record, start and end event methods below are not intercepted. Each is a no-op
     * when no implementation is available.
     */
    @Override
    public void recordEventWithKey(String eventKey, String key, String value) {
        if (getImpl() == null) return;
        getImpl().recordEventWithKey(eventKey, key, value);
    }

    @Override
    public void recordEventWithKey(String eventKey, String key, String value, String tag, String msg) {
        if (getImpl() == null) return;
        getImpl().recordEventWithKey(eventKey, key, value, tag, msg);
    }

    @Override
    public void startEventWithKey(String eventKey, String key, String value) {
        if (getImpl() == null) {
            return;
        }
        getImpl().startEventWithKey(eventKey, key, value);
    }

    @Override
    public void startEventWithKey(String eventKey, String key, String value, String tag, String msg) {
        if (getImpl() == null) {
            return;
        }
        getImpl().startEventWithKey(eventKey, key, value, tag, msg);
    }

    @Override
    public void endEventWithKey(String eventKey, String key, String value) {
        if (getImpl() == null) {
            return;
        }
        getImpl().endEventWithKey(eventKey, key, value);
    }

    @Override
    public void endEventWithKey(String eventKey, String key, String value, String tag, String msg) {
        if (getImpl() == null) {
            return;
        }
        getImpl().endEventWithKey(eventKey, key, value, tag, msg);
    }

    /**
     * Not intercepted. The timestamp, JSON and map are passed through unchanged.
     */
    @Override
    public void updateUserTag(long timeStample, String paramJson, Map<String,String> map){
        if (getImpl() == null) {
            return;
        }
        getImpl().updateUserTag(timeStample,paramJson,map);
    }

    /**
     * The recordEvent overloads do not use getImpl at all. They go to RecordEventManager with the
     * same first argument 1 every time, and they still run when no implementation is set.
     */
    @Override
    public void recordEvent(String eventId) {
        RecordEventManager.getInstance().recordEvent(1, eventId);
    }

    @Override
    public void recordEvent(String eventId, String msg) {
        RecordEventManager.getInstance().recordEvent(1, eventId, msg);
    }

    @Override
    public void recordEvent(String eventId, String tag, String msg) {
        RecordEventManager.getInstance().recordEvent(1, eventId, tag, msg);
    }

    /**
     * Looked up on every call, never cached. An implementation registered later with
     * AnalysisHelper is picked up by the next call, and until then every method falls back to its
     * no-op or default value.
     */
    private IAiolosAnalysis getImpl() {
        return AnalysisHelper.getAiolosAnalysis();
    }

    // Rethrows any Throwable unchecked
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased and never checked at run time. At a call site like
        // "throw rethrow(th)", T is inferred as RuntimeException, so the original Throwable
        // propagates as is. The method never returns normally. Its RuntimeException return type
        // exists only so callers can write "throw".
        throw (T) thrown;
    }
}
