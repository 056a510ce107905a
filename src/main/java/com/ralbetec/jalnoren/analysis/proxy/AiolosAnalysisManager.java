/*
 * Forwards each IAiolosAnalysis call to the implementation that AnalysisHelper.getAiolosAnalysis
 * returns. When that lookup yields null, the call does nothing or returns a fallback value. Most
 * methods do not call the implementation themselves. They build a JoinPoint from a static part
 * prepared once in the static block, pack this, the arguments and the JoinPoint into a closure
 * object, and pass the resulting ProceedingJoinPoint to IPCIntercept's around advice, and the
 * static XxxImpl methods hold the forwarding logic for those calls. The remaining methods forward
 * directly without IPCIntercept, and the recordEvent overloads go to RecordEventManager instead. A
 * single instance, reached through getInstance, is the object the IPCAnnotation attributes name.
 */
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
     * Holds the one instance this class creates. It is assigned in the static block and nothing in
     * the class reassigns it.
     */
    private static AiolosAnalysisManager instance;

    /**
     * Calling this static method triggers class initialization first, so callers outside the class
     * always get the instance the static block assigned. Every IPCAnnotation in this class names
     * this accessor by the string "getInstance", so renaming the method would break that link.
     */
    public static AiolosAnalysisManager getInstance() {
        return instance;
    }

    static {
        //初始化切面
        initJoinPoints();
        // The instance is created only after initJoinPoints has filled every join-point static
        // part. Any method called on it can therefore build its JoinPoint without seeing a null
        // static part.
        instance = new AiolosAnalysisManager();
    }

    /**
     * None of these fields has an initializer, and that matters. They are declared after the
     * static block, so an explicit "= null" here would run after initJoinPoints and wipe the values
     * it set.
     */
    private static JoinPoint.StaticPart startEventPart;

    /**
     * Static part for the two-String startEvent. On the startEvent, viewActivating,
     * setHuaweiPromoteInfo, calculateEvent and endEventAction parts, the suffixes 2 and 3 rise
     * with the argument count of the overload.
     */
    private static JoinPoint.StaticPart startEventPart2;

    /**
     * Static part for exitModule(String). Like every part here, it is read only by its own wrapper
     * method, which passes it to Factory.makeJP.
     */
    private static JoinPoint.StaticPart exitModulePart;

    private static JoinPoint.StaticPart viewActivatingPart;

    private static JoinPoint.StaticPart viewActivatingPart2;

    /**
     * initDevice takes no arguments, so the signature string for this part lists empty parameter
     * types and names.
     */
    private static JoinPoint.StaticPart initDevicePart;

    private static JoinPoint.StaticPart setGoogleAppInstanceIdPart;

    private static JoinPoint.StaticPart setHuaweiPromoteInfoPart;

    private static JoinPoint.StaticPart setHuaweiPromoteInfoPart2;

    private static JoinPoint.StaticPart setTofKeyPart;

    /**
     * Static part for loginAction, whose signature mixes String, int and long parameters. Its
     * wrapper boxes the primitives before building the JoinPoint.
     */
    private static JoinPoint.StaticPart loginActionPart;

    private static JoinPoint.StaticPart setTagPart;

    private static JoinPoint.StaticPart startEventPart3;

    /**
     * Static part for getAndroidid, the first of the getter wrappers. The getter wrappers differ
     * from the void ones only in casting or converting the value that around returns.
     */
    private static JoinPoint.StaticPart getAndroididPart;

    private static JoinPoint.StaticPart getOaidPart;

    private static JoinPoint.StaticPart setOaidPart;

    private static JoinPoint.StaticPart getMacPart;

    private static JoinPoint.StaticPart getImeiPart;

    private static JoinPoint.StaticPart getDeviceidPart;

    private static JoinPoint.StaticPart getDeviceInitInfoPart;

    private static JoinPoint.StaticPart getAppUserTypePart;

    private static JoinPoint.StaticPart getDeviceUserTypePart;

    private static JoinPoint.StaticPart getAiolosHeaderPart;

    /**
     * endEvent has only this one-argument form here, so its part carries no suffix.
     */
    private static JoinPoint.StaticPart endEventPart;

    private static JoinPoint.StaticPart getTimeStampPart;

    private static JoinPoint.StaticPart requestABTestPart;

    private static JoinPoint.StaticPart getABTestResultPart;

    private static JoinPoint.StaticPart requestABTestNewPart;

    private static JoinPoint.StaticPart getABTestResultNewPart;

    private static JoinPoint.StaticPart isABTestNeedReportNewPart;

    /**
     * The five lifecycle parts (onCreate, onResume, onStop, onPause, onStart) each describe a
     * method taking a single String named activityName.
     */
    private static JoinPoint.StaticPart onCreatePart;

    private static JoinPoint.StaticPart onResumePart;

    private static JoinPoint.StaticPart onStopPart;

    private static JoinPoint.StaticPart onPausePart;

    /**
     * Static part for startTrack(String, String). The four startTrack parts do not rise with
     * argument count: part 3 takes a String and a Map, and part 4 takes two Strings and a Map.
     */
    private static JoinPoint.StaticPart startTrackPart;

    private static JoinPoint.StaticPart onStartPart;

    /**
     * The three calculateEvent parts cover only the overloads without gapTime. The gapTime
     * overloads are not intercepted and get no static part.
     */
    private static JoinPoint.StaticPart calculateEventPart;

    private static JoinPoint.StaticPart calculateEventPart2;

    private static JoinPoint.StaticPart calculateEventPart3;

    /**
     * These endEventAction parts serve the only wrappers whose IPCAnnotation sets no processTag.
     */
    private static JoinPoint.StaticPart endEventActionPart;

    private static JoinPoint.StaticPart endEventActionPart2;

    private static JoinPoint.StaticPart endEventActionPart3;

    private static JoinPoint.StaticPart getCurrentSessionIdPart;

    private static JoinPoint.StaticPart startTrackPart2;

    private static JoinPoint.StaticPart startTrackPart3;

    private static JoinPoint.StaticPart startTrackPart4;

    /**
     * The setCS and enterModule parts are the last two that initJoinPoints assigns, even though
     * their methods come early in the class.
     */
    private static JoinPoint.StaticPart setCSPart;

    private static JoinPoint.StaticPart enterModulePart;

    /**
     * Fills every static-part field with one makeSJP call per field and runs once, from the static
     * block. Each part records the join-point kind "method-execution" and a signature from
     * makeMethodSig. The signature is built from modifiers, method name, declaring type,
     * colon-separated parameter types, colon-separated parameter names, exception types and return
     * type.
     */
    private static void initJoinPoints() {
        // One local Factory, given the source file name and this class, builds all the parts. It
        // is not kept after this method returns.
        Factory factory = new Factory("AiolosAnalysisManager.java", AiolosAnalysisManager.class);
        // The assignments are not in declaration order: exitModulePart follows startEventPart2 and
        // startEventPart3 follows setTagPart. Each signature string must keep matching the name and
        // parameter list of the method that uses that field.
        startEventPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "startEvent", "com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager", "java.lang.String", "s", "", "void"), 25);
        // The parameter names in these signature strings (s, s1) differ from the Java names of the
        // wrapper's parameters (eventId, tag). The types and their order are what separate this
        // overload from the one-argument startEvent.
        startEventPart2 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "startEvent", "com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager", "java.lang.String:java.lang.String", "s:s1", "", "void"), 34);
        exitModulePart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "exitModule", "com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager", "java.lang.String", "s", "", "void"), 115);
        viewActivatingPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "viewActivating", "com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager", "java.lang.String", "s", "", "void"), 124);
        viewActivatingPart2 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "viewActivating", "com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager", "java.lang.String:java.lang.String", "s:s1", "", "void"), 133);
        initDevicePart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "initDevice", "com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager", "", "", "", "void"), 142);
        setGoogleAppInstanceIdPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setGoogleAppInstanceId", "com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager", "java.lang.String", "s", "", "void"), 151);
        // The three-String and four-String setHuaweiPromoteInfo overloads get separate parts, and
        // the trailing trackId is their only difference.
        setHuaweiPromoteInfoPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setHuaweiPromoteInfo", "com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager", "java.lang.String:java.lang.String:java.lang.String", "channel:clickTime:installCompleteTime", "", "void"), 160);
        setHuaweiPromoteInfoPart2 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setHuaweiPromoteInfo", "com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager", "java.lang.String:java.lang.String:java.lang.String:java.lang.String", "channel:clickTime:installCompleteTime:trackId", "", "void"), 170);
        setTofKeyPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setTofKey", "com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager", "java.lang.String:java.lang.String", "key:value", "", "void"), 187);
        // The primitive parameters appear here as int and long, matching the boxed values that the
        // loginAction wrapper puts into its JoinPoint.
        loginActionPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "loginAction", "com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager", "java.lang.String:java.lang.String:int:long:long", "accountId:loginSignature:vipType:startTime:endTime", "", "void"), 212);
        setTagPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setTag", "com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager", "java.lang.String:java.lang.String", "key:value", "", "void"), 221);
        startEventPart3 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "startEvent", "com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager", "java.lang.String:java.lang.String:java.lang.String", "s:s1:s2", "", "void"), 43);
        // Methods without parameters, such as getAndroidid, pass empty strings for both parameter
        // types and names. The last string is the return type, java.lang.String here.
        getAndroididPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getAndroidid", "com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager", "", "", "", "java.lang.String"), 230);
        getOaidPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getOaid", "com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager", "", "", "", "java.lang.String"), 239);
        setOaidPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setOaid", "com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager", "java.lang.String", "oaid", "", "void"), 248);
        getMacPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getMac", "com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager", "", "", "", "java.lang.String"), 289);
        getImeiPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getImei", "com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager", "", "", "", "java.lang.String"), 298);
        getDeviceidPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getDeviceid", "com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager", "", "", "", "java.lang.String"), 307);
        getDeviceInitInfoPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getDeviceInitInfo", "com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager", "", "", "", "java.lang.String"), 316);
        getAppUserTypePart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getAppUserType", "com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager", "", "", "", "java.lang.String"), 325);
        getDeviceUserTypePart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getDeviceUserType", "com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager", "", "", "", "java.lang.String"), 334);
        // getAiolosHeader's return type is recorded as the raw java.util.Map, without its String
        // type arguments.
        getAiolosHeaderPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getAiolosHeader", "com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager", "", "", "", "java.util.Map"), 343);
        endEventPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "endEvent", "com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager", "java.lang.String", "s", "", "void"), 52);
        // The return type is long here and boolean for isABTestNeedReportNew. Their wrappers
        // convert the Object result of around back into these primitives.
        getTimeStampPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getTimeStamp", "com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager", "", "", "", "long"), 352);
        requestABTestPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "requestABTest", "com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager", "java.lang.String:java.lang.String", "testKey:testVa", "", "void"), 361);
        getABTestResultPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getABTestResult", "com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager", "java.lang.String:java.lang.String", "testKey:testVar", "", "java.lang.String"), 370);
        requestABTestNewPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "requestABTestNew", "com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager", "java.lang.String:java.lang.String", "testKey:testVa", "", "void"), 379);
        getABTestResultNewPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getABTestResultNew", "com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager", "java.lang.String:java.lang.String", "testKey:testVar", "", "java.lang.String"), 388);
        isABTestNeedReportNewPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "isABTestNeedReportNew", "com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager", "java.lang.String:java.lang.String", "testKey:testVar", "", "boolean"), 397);
        onCreatePart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCreate", "com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager", "java.lang.String", "activityName", "", "void"), 406);
        onResumePart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onResume", "com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager", "java.lang.String", "activityName", "", "void"), 415);
        onStopPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onStop", "com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager", "java.lang.String", "activityName", "", "void"), 424);
        onPausePart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onPause", "com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager", "java.lang.String", "activityName", "", "void"), 433);
        // The startTrack parts are assigned out of numeric order: this first one sits among the
        // lifecycle parts, and parts 2 to 4 come near the end of the method.
        startTrackPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "startTrack", "com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager", "java.lang.String:java.lang.String", "s:s1", "", "void"), 61);
        onStartPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onStart", "com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager", "java.lang.String", "activityName", "", "void"), 442);
        calculateEventPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "calculateEvent", "com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager", "java.lang.String", "eventId", "", "void"), 463);
        calculateEventPart2 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "calculateEvent", "com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager", "java.lang.String:java.lang.String", "eventId:msg", "", "void"), 470);
        calculateEventPart3 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "calculateEvent", "com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager", "java.lang.String:java.lang.String:java.lang.String", "eventId:tag:msg", "", "void"), 477);
        endEventActionPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "endEventAction", "com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager", "java.lang.String", "eventId", "", "void"), 509);
        endEventActionPart2 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "endEventAction", "com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager", "java.lang.String:java.lang.String", "eventId:msg", "", "void"), 518);
        endEventActionPart3 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "endEventAction", "com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager", "java.lang.String:java.lang.String:java.lang.String", "eventId:tag:msg", "", "void"), 527);
        getCurrentSessionIdPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getCurrentSessionId", "com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager", "", "", "", "java.lang.String"), 560);
        startTrackPart2 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "startTrack", "com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager", "java.lang.String:java.lang.String:java.lang.String", "s:s1:s2", "", "void"), 70);
        // The Map-taking startTrack overloads record java.util.Map as a parameter type, again
        // without type arguments.
        startTrackPart3 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "startTrack", "com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager", "java.lang.String:java.util.Map", "s:map", "", "void"), 79);
        startTrackPart4 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "startTrack", "com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager", "java.lang.String:java.lang.String:java.util.Map", "s:s1:map", "", "void"), 88);
        setCSPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setCS", "com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager", "java.lang.String:java.lang.String", "s:s1", "", "void"), 97);
        enterModulePart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "enterModule", "com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager", "java.lang.String", "s", "", "void"), 106);
    }

    /**
     * Body that runs once IPCIntercept lets the call proceed. When no implementation is available
     * the call is dropped silently. Every void Impl method below follows this same rule.
     */
    final static void startEventImpl(AiolosAnalysisManager context, String eventId, JoinPoint joinPoint) {
        // The null check and the forwarding call each fetch the implementation anew through
        // getImpl. An implementation that AnalysisHelper supplies later is therefore used without
        // recreating the singleton.
        if (context.getImpl() == null) return;
        context.getImpl().startEvent(eventId);
    }

    /**
     * The instance attribute names the static accessor getInstance. processTag is "Main" on this
     * wrapper and on every other annotated wrapper except the three endEventAction ones.
     */
    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    @Override
    public void startEvent(String eventId) {
        // Factory.makeJP has overloads for zero, one and two arguments. Wrappers with three or
        // more arguments pass an Object[] instead, as the three-argument startEvent below does.
        JoinPoint joinPoint = Factory.makeJP(startEventPart, this, this, eventId);
        // The array order is this, then the arguments, then the JoinPoint, the same order as the
        // parameters of startEventImpl. Keep both in step when a parameter is added or
        // moved.
        AiolosAnalysisManager$StartEventClosure1 closure = new AiolosAnalysisManager$StartEventClosure1(new Object[]{this, eventId, joinPoint});
        // aspectOf returns the IPCIntercept aspect instance whose around advice receives this
        // call.
        IPCIntercept aspectOf = IPCIntercept.aspectOf();
        // Ties the closure to the JoinPoint and returns it as the ProceedingJoinPoint that around
        // receives. Every wrapper in this class passes this same int value.
        ProceedingJoinPoint linkClosureAndJoinPoint = closure.linkClosureAndJoinPoint(69648);
        try {
            // startEvent is void, so whatever around returns is discarded.
            aspectOf.around(linkClosureAndJoinPoint);
        } catch (Throwable th) {
            // rethrow throws th itself, not a wrapper. A checked exception from around therefore
            // reaches the caller unchanged even though startEvent declares none.
            throw rethrow(th);
        }
    }

    /**
     * Forwards eventId and then tag to the implementation's two-String startEvent. The wrapper
     * below stores the same values in that order in its closure array, ahead of the JoinPoint.
     */
    final static void startEventImpl(AiolosAnalysisManager context, String eventId, String tag, JoinPoint joinPoint) {
        if (context.getImpl() == null) return;
        context.getImpl().startEvent(eventId, tag);
    }

    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    @Override
    public void startEvent(String eventId, String tag) {
        // Two arguments still fit a fixed-arity makeJP overload, so no array is needed for the
        // JoinPoint.
        JoinPoint joinPoint = Factory.makeJP(startEventPart2, this, this, eventId, tag);
        // The closure array has four entries: this, eventId, tag and the JoinPoint.
        AiolosAnalysisManager$StartEventClosure2 closure = new AiolosAnalysisManager$StartEventClosure2(new Object[]{this, eventId, tag, joinPoint});
        IPCIntercept aspectOf = IPCIntercept.aspectOf();
        ProceedingJoinPoint linkClosureAndJoinPoint = closure.linkClosureAndJoinPoint(69648);
        try {
            aspectOf.around(linkClosureAndJoinPoint);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * With no implementation, all three strings are dropped without any error reaching the caller.
     */
    final static void startEventImpl(AiolosAnalysisManager context, String eventId, String tag, String msg, JoinPoint joinPoint) {
        if (context.getImpl() == null) return;
        context.getImpl().startEvent(eventId, tag, msg);
    }

    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    @Override
    public void startEvent(String eventId, String tag, String msg) {
        // Three arguments exceed the fixed-arity makeJP overloads, so they go in an Object[] here.
        // The closure array still lists this, the three arguments and the JoinPoint as flat
        // entries.
        JoinPoint joinPoint = Factory.makeJP(startEventPart3, this, this, new Object[]{eventId, tag, msg});
        AiolosAnalysisManager$StartEventClosure3 closure = new AiolosAnalysisManager$StartEventClosure3(new Object[]{this, eventId, tag, msg, joinPoint});
        IPCIntercept aspectOf = IPCIntercept.aspectOf();
        ProceedingJoinPoint linkClosureAndJoinPoint = closure.linkClosureAndJoinPoint(69648);
        try {
            aspectOf.around(linkClosureAndJoinPoint);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Forwards only eventId, like the one-argument startEventImpl.
     */
    final static void endEventImpl(AiolosAnalysisManager context, String eventId, JoinPoint joinPoint) {
        if (context.getImpl() == null) return;
        context.getImpl().endEvent(eventId);
    }

    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    @Override
    public void endEvent(String eventId) {
        // Uses endEventPart, the one-argument part that has no numbered siblings.
        JoinPoint joinPoint = Factory.makeJP(endEventPart, this, this, eventId);
        AiolosAnalysisManager$EndEventClosure closure = new AiolosAnalysisManager$EndEventClosure(new Object[]{this, eventId, joinPoint});
        IPCIntercept aspectOf = IPCIntercept.aspectOf();
        ProceedingJoinPoint linkClosureAndJoinPoint = closure.linkClosureAndJoinPoint(69648);
        try {
            aspectOf.around(linkClosureAndJoinPoint);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * eventId and value are forwarded exactly as received. Nothing here checks them for null or
     * empty.
     */
    final static void startTrackImpl(AiolosAnalysisManager context, String eventId, String value, JoinPoint joinPoint) {
        if (context.getImpl() == null) return;
        context.getImpl().startTrack(eventId, value);
    }

    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    @Override
    public void startTrack(String eventId, String value) {
        // Uses startTrackPart, the part whose signature lists two Strings.
        JoinPoint joinPoint = Factory.makeJP(startTrackPart, this, this, eventId, value);
        AiolosAnalysisManager$StartTrackClosure1 closure = new AiolosAnalysisManager$StartTrackClosure1(new Object[]{this, eventId, value, joinPoint});
        IPCIntercept aspectOf = IPCIntercept.aspectOf();
        ProceedingJoinPoint linkClosureAndJoinPoint = closure.linkClosureAndJoinPoint(69648);
        try {
            aspectOf.around(linkClosureAndJoinPoint);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    final static void startTrackImpl(AiolosAnalysisManager context, String eventId, String value, String value2, JoinPoint joinPoint) {
        if (context.getImpl() == null) return;
        context.getImpl().startTrack(eventId, value, value2);
    }

    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    @Override
    public void startTrack(String eventId, String value, String value2) {
        // startTrackPart2 is the three-String part, and the argument count forces the Object[]
        // form of makeJP.
        JoinPoint joinPoint = Factory.makeJP(startTrackPart2, this, this, new Object[]{eventId, value, value2});
        AiolosAnalysisManager$StartTrackClosure2 closure = new AiolosAnalysisManager$StartTrackClosure2(new Object[]{this, eventId, value, value2, joinPoint});
        IPCIntercept aspectOf = IPCIntercept.aspectOf();
        ProceedingJoinPoint linkClosureAndJoinPoint = closure.linkClosureAndJoinPoint(69648);
        try {
            aspectOf.around(linkClosureAndJoinPoint);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * The Map reference the caller passed goes to the implementation as is. This method makes no
     * copy of it.
     */
    final static void startTrackImpl(AiolosAnalysisManager context, String eventId, Map<String, String> map, JoinPoint joinPoint) {
        if (context.getImpl() == null) return;
        context.getImpl().startTrack(eventId, map);
    }

    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    @Override
    public void startTrack(String eventId, Map<String, String> map) {
        // startTrackPart3 is the String-and-Map part. With two arguments it uses the two-argument
        // makeJP overload.
        JoinPoint joinPoint = Factory.makeJP(startTrackPart3, this, this, eventId, map);
        AiolosAnalysisManager$StartTrackClosure3 closure = new AiolosAnalysisManager$StartTrackClosure3(new Object[]{this, eventId, map, joinPoint});
        IPCIntercept aspectOf = IPCIntercept.aspectOf();
        ProceedingJoinPoint linkClosureAndJoinPoint = closure.linkClosureAndJoinPoint(69648);
        try {
            aspectOf.around(linkClosureAndJoinPoint);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Fourth startTrack form: eventId, value and a Map, forwarded in that order.
     */
    final static void startTrackImpl(AiolosAnalysisManager context, String eventId, String value, Map<String, String> map, JoinPoint joinPoint) {
        if (context.getImpl() == null) return;
        context.getImpl().startTrack(eventId, value, map);
    }

    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    @Override
    public void startTrack(String eventId, String value, Map<String, String> map) {
        // startTrackPart4 has three arguments, so the JoinPoint takes the Object[] form.
        JoinPoint joinPoint = Factory.makeJP(startTrackPart4, this, this, new Object[]{eventId, value, map});
        AiolosAnalysisManager$StartTrackClosure4 closure = new AiolosAnalysisManager$StartTrackClosure4(new Object[]{this, eventId, value, map, joinPoint});
        IPCIntercept aspectOf = IPCIntercept.aspectOf();
        ProceedingJoinPoint linkClosureAndJoinPoint = closure.linkClosureAndJoinPoint(69648);
        try {
            aspectOf.around(linkClosureAndJoinPoint);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * key and value reach the implementation's setCS in the order received.
     */
    final static void setCSImpl(AiolosAnalysisManager context, String key, String value, JoinPoint joinPoint) {
        if (context.getImpl() == null) return;
        context.getImpl().setCS(key, value);
    }

    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    @Override
    public void setCS(String key, String value) {
        JoinPoint joinPoint = Factory.makeJP(setCSPart, this, this, key, value);
        AiolosAnalysisManager$SetCSClosure closure = new AiolosAnalysisManager$SetCSClosure(new Object[]{this, key, value, joinPoint});
        IPCIntercept aspectOf = IPCIntercept.aspectOf();
        ProceedingJoinPoint linkClosureAndJoinPoint = closure.linkClosureAndJoinPoint(69648);
        try {
            aspectOf.around(linkClosureAndJoinPoint);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * enterModuleImpl and exitModuleImpl below differ only in which implementation method they
     * call with the module name.
     */
    final static void enterModuleImpl(AiolosAnalysisManager context, String module, JoinPoint joinPoint) {
        if (context.getImpl() == null) return;
        context.getImpl().enterModule(module);
    }

    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    @Override
    public void enterModule(String module) {
        JoinPoint joinPoint = Factory.makeJP(enterModulePart, this, this, module);
        AiolosAnalysisManager$EnterModuleClosure closure = new AiolosAnalysisManager$EnterModuleClosure(new Object[]{this, module, joinPoint});
        IPCIntercept aspectOf = IPCIntercept.aspectOf();
        ProceedingJoinPoint linkClosureAndJoinPoint = closure.linkClosureAndJoinPoint(69648);
        try {
            aspectOf.around(linkClosureAndJoinPoint);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * The module name passes through unchecked. A null reaches the implementation's exitModule if
     * one is available.
     */
    final static void exitModuleImpl(AiolosAnalysisManager context, String module, JoinPoint joinPoint) {
        if (context.getImpl() == null) return;
        context.getImpl().exitModule(module);
    }

    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    @Override
    public void exitModule(String module) {
        JoinPoint joinPoint = Factory.makeJP(exitModulePart, this, this, module);
        AiolosAnalysisManager$ExitModuleClosure closure = new AiolosAnalysisManager$ExitModuleClosure(new Object[]{this, module, joinPoint});
        IPCIntercept aspectOf = IPCIntercept.aspectOf();
        ProceedingJoinPoint linkClosureAndJoinPoint = closure.linkClosureAndJoinPoint(69648);
        try {
            aspectOf.around(linkClosureAndJoinPoint);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * The one-argument form carries only viewName. The two-argument form below adds parentName in
     * front of it.
     */
    final static void viewActivatingImpl(AiolosAnalysisManager context, String viewName, JoinPoint joinPoint) {
        if (context.getImpl() == null) return;
        context.getImpl().viewActivating(viewName);
    }

    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    @Override
    public void viewActivating(String viewName) {

        JoinPoint joinPoint = Factory.makeJP(viewActivatingPart, this, this, viewName);
        AiolosAnalysisManager$ViewActivatingClosure1 closure = new AiolosAnalysisManager$ViewActivatingClosure1(new Object[]{this, viewName, joinPoint});
        IPCIntercept aspectOf = IPCIntercept.aspectOf();
        ProceedingJoinPoint linkClosureAndJoinPoint = closure.linkClosureAndJoinPoint(69648);
        try {
            aspectOf.around(linkClosureAndJoinPoint);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    final static void viewActivatingImpl(AiolosAnalysisManager context, String parentName, String viewName, JoinPoint joinPoint) {
        if (context.getImpl() == null) return;
        // parentName comes first, matching the parameter order of the wrapper and of its closure
        // array.
        context.getImpl().viewActivating(parentName ,viewName);
    }

    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    @Override
    public void viewActivating(String parentName, String viewName) {

        JoinPoint joinPoint = Factory.makeJP(viewActivatingPart2, this, this, parentName ,viewName);
        AiolosAnalysisManager$ViewActivatingClosure2 closure = new AiolosAnalysisManager$ViewActivatingClosure2(new Object[]{this, parentName ,viewName, joinPoint});
        IPCIntercept aspectOf = IPCIntercept.aspectOf();
        ProceedingJoinPoint linkClosureAndJoinPoint = closure.linkClosureAndJoinPoint(69648);
        try {
            aspectOf.around(linkClosureAndJoinPoint);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Takes only the context and the JoinPoint, since initDevice has no arguments to carry.
     */
    final static void initDeviceImpl(AiolosAnalysisManager context, JoinPoint joinPoint) {
        if (context.getImpl() == null) return;
        context.getImpl().initDevice();
    }

    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    @Override
    public void initDevice() {
        // With no arguments, makeJP receives just the static part, this as the executing object
        // and this as the target.
        JoinPoint joinPoint = Factory.makeJP(initDevicePart, this, this);
        // The closure array has two entries: this and the JoinPoint.
        AiolosAnalysisManager$InitDeviceClosure closure = new AiolosAnalysisManager$InitDeviceClosure(new Object[]{this, joinPoint});
        IPCIntercept aspectOf = IPCIntercept.aspectOf();
        ProceedingJoinPoint linkClosureAndJoinPoint = closure.linkClosureAndJoinPoint(69648);
        try {
            aspectOf.around(linkClosureAndJoinPoint);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    final static void setGoogleAppInstanceIdImpl(AiolosAnalysisManager context, String id, JoinPoint joinPoint) {
        if (context.getImpl() == null) return;
        context.getImpl().setGoogleAppInstanceId(id);
    }

    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    @Override
    public void setGoogleAppInstanceId(String id) {
        JoinPoint joinPoint = Factory.makeJP(setGoogleAppInstanceIdPart, this, this, id);
        AiolosAnalysisManager$SetGoogleAppInstanceIdClosure closure = new AiolosAnalysisManager$SetGoogleAppInstanceIdClosure(new Object[]{this, id, joinPoint});
        IPCIntercept aspectOf = IPCIntercept.aspectOf();
        ProceedingJoinPoint linkClosureAndJoinPoint = closure.linkClosureAndJoinPoint(69648);
        try {
            aspectOf.around(linkClosureAndJoinPoint);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Forwards the three promotion strings in the order channel, clickTime, installCompleteTime.
     * The four-argument form below adds trackId.
     */
    final static void setHuaweiPromoteInfoImpl(AiolosAnalysisManager context, String channel, String clickTime, String installCompleteTime, JoinPoint joinPoint) {
        if (context.getImpl() == null) return;
        context.getImpl().setHuaweiPromoteInfo(channel, clickTime, installCompleteTime);
    }

    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    @Override
    public void setHuaweiPromoteInfo(String channel, String clickTime, String installCompleteTime) {
        // Three arguments, so the JoinPoint gets them as an Object[].
        JoinPoint joinPoint = Factory.makeJP(setHuaweiPromoteInfoPart, this, this, new Object[]{channel, clickTime, installCompleteTime});
        AiolosAnalysisManager$SetHuaweiPromoteInfoClosure1 closure = new AiolosAnalysisManager$SetHuaweiPromoteInfoClosure1(new Object[]{this, channel, clickTime, installCompleteTime, joinPoint});
        IPCIntercept aspectOf = IPCIntercept.aspectOf();
        ProceedingJoinPoint linkClosureAndJoinPoint = closure.linkClosureAndJoinPoint(69648);
        try {
            aspectOf.around(linkClosureAndJoinPoint);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * The four-String overload reaches the implementation's four-argument setHuaweiPromoteInfo,
     * not the three-argument one.
     */
    final static void setHuaweiPromoteInfoImpl(AiolosAnalysisManager context, String channel, String clickTime, String installCompleteTime, String trackId, JoinPoint joinPoint) {
        if (context.getImpl() == null) return;
        context.getImpl().setHuaweiPromoteInfo(channel, clickTime, installCompleteTime, trackId);
    }

    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    @Override
    public void setHuaweiPromoteInfo(String channel, String clickTime, String installCompleteTime, String trackId) {
        // Uses setHuaweiPromoteInfoPart2, whose signature lists four String parameters.
        JoinPoint joinPoint = Factory.makeJP(setHuaweiPromoteInfoPart2, this, this, new Object[]{channel, clickTime, installCompleteTime, trackId});
        AiolosAnalysisManager$SetHuaweiPromoteInfoClosure2 closure = new AiolosAnalysisManager$SetHuaweiPromoteInfoClosure2(new Object[]{this, channel, clickTime, installCompleteTime, trackId, joinPoint});
        IPCIntercept aspectOf = IPCIntercept.aspectOf();
        ProceedingJoinPoint linkClosureAndJoinPoint = closure.linkClosureAndJoinPoint(69648);
        try {
            aspectOf.around(linkClosureAndJoinPoint);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Takes the same four values as the four-argument Huawei overload but has no IPCAnnotation and
     * builds no JoinPoint. It calls the implementation directly in this method and skips the call
     * when none is available.
     */
    @Override
    public void setHonorPromoteInfo(String channel, String clickTime, String installCompleteTime, String trackId) {
        if (getImpl() == null) {
            return;
        }
        getImpl().setHonorPromoteInfo(channel, clickTime, installCompleteTime, trackId);
    }

    /**
     * key and value are forwarded to setTofKey unchanged and in order.
     */
    final static void setTofKeyImpl(AiolosAnalysisManager context, String key, String value, JoinPoint joinPoint) {
        if (context.getImpl() == null) return;
        context.getImpl().setTofKey(key, value);
    }

    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    @Override
    public void setTofKey(String key, String value) {
        JoinPoint joinPoint = Factory.makeJP(setTofKeyPart, this, this, key, value);
        AiolosAnalysisManager$SetTofKeyClosure closure = new AiolosAnalysisManager$SetTofKeyClosure(new Object[]{this, key, value, joinPoint});
        IPCIntercept aspectOf = IPCIntercept.aspectOf();
        ProceedingJoinPoint linkClosureAndJoinPoint = closure.linkClosureAndJoinPoint(69648);
        try {
            aspectOf.around(linkClosureAndJoinPoint);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Forwards its three identifiers straight to the implementation, bypassing IPCIntercept like
     * setHonorPromoteInfo.
     */
    @Override
    public void setMsaData(String oaid, String vaid, String aaid) {
        if (getImpl() == null) {
            return;
        }
        getImpl().setMsaData(oaid, vaid, aaid);
    }

    /**
     * Also a direct forwarder: no interception, and nothing happens without an implementation.
     */
    @Override
    public void setAppSetId(String appSetId) {
        if (getImpl() == null) {
            return;
        }
        getImpl().setAppSetId(appSetId);
    }

    /**
     * vipType, startTime and endTime are primitives here, although the closure array that reaches
     * this method holds them boxed.
     */
    final static void loginActionImpl(AiolosAnalysisManager context, String accountId, String loginSignature,  int vipType, long startTime, long endTime, JoinPoint joinPoint) {
        if (context.getImpl() == null) return;
        context.getImpl().loginAction(accountId, loginSignature,vipType,startTime,endTime);
    }

    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    @Override
    public void loginAction(String accountId, String loginSignature, int vipType, long startTime, long endTime) {
        // Conversions.intObject and longObject box the primitives for the JoinPoint's argument
        // list. Five arguments means the Object[] form of makeJP.
        JoinPoint joinPoint = Factory.makeJP(loginActionPart, this, this, new Object[]{accountId, loginSignature, Conversions.intObject(vipType), Conversions.longObject(startTime), Conversions.longObject(endTime)});
        // The primitives are boxed a second time for the closure array, in the same order as
        // loginActionImpl's parameters.
        AiolosAnalysisManager$LoginActionClosure closure = new AiolosAnalysisManager$LoginActionClosure(new Object[]{this, accountId, loginSignature,Conversions.intObject( vipType),Conversions.longObject( startTime), Conversions.longObject( endTime), joinPoint});
        IPCIntercept aspectOf = IPCIntercept.aspectOf();
        ProceedingJoinPoint linkClosureAndJoinPoint = closure.linkClosureAndJoinPoint(69648);
        try {
            aspectOf.around(linkClosureAndJoinPoint);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * key and value are forwarded to setTag unchanged.
     */
    final static void setTagImpl(AiolosAnalysisManager context, String key, String value, JoinPoint joinPoint) {
        if (context.getImpl() == null) return;
        context.getImpl().setTag(key, value);
    }

    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    @Override
    public void setTag(String key, String value) {
        JoinPoint joinPoint = Factory.makeJP(setTagPart, this, this, key, value);
        AiolosAnalysisManager$SetTagClosure closure = new AiolosAnalysisManager$SetTagClosure(new Object[]{this, key, value, joinPoint});
        IPCIntercept aspectOf = IPCIntercept.aspectOf();
        ProceedingJoinPoint linkClosureAndJoinPoint = closure.linkClosureAndJoinPoint(69648);
        try {
            aspectOf.around(linkClosureAndJoinPoint);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Returns the empty string when no implementation is available. getDeviceInitInfo,
     * getAppUserType, getDeviceUserType, getAiolosHeader and both AB-test result getters return
     * null instead, so callers of this class must handle both fallbacks.
     */
    final static String getAndroididImpl(AiolosAnalysisManager context, JoinPoint joinPoint) {
        if (context.getImpl() == null) return "";
        return context.getImpl().getAndroidid();
    }

    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    @Override
    public String getAndroidid() {
        // A no-argument JoinPoint, like every getter wrapper without parameters.
        JoinPoint joinPoint = Factory.makeJP(getAndroididPart, this, this);
        AiolosAnalysisManager$GetAndroididClosure closure = new AiolosAnalysisManager$GetAndroididClosure(new Object[]{this, joinPoint});
        IPCIntercept aspectOf = IPCIntercept.aspectOf();
        ProceedingJoinPoint linkClosureAndJoinPoint = closure.linkClosureAndJoinPoint(69648);
        try {
            // around returns Object, and this cast gives the caller its String. A non-String
            // result would fail here with ClassCastException.
            return (String) aspectOf.around(linkClosureAndJoinPoint);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Like getAndroididImpl, it falls back to the empty string rather than null.
     */
    final static String getOaidImpl(AiolosAnalysisManager context, JoinPoint joinPoint) {
        if (context.getImpl() == null) return "";
        return context.getImpl().getOaid();
    }

    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    @Override
    public String getOaid() {
        JoinPoint joinPoint = Factory.makeJP(getOaidPart, this, this);
        AiolosAnalysisManager$GetOaidClosure closure = new AiolosAnalysisManager$GetOaidClosure(new Object[]{this, joinPoint});
        IPCIntercept aspectOf = IPCIntercept.aspectOf();
        ProceedingJoinPoint linkClosureAndJoinPoint = closure.linkClosureAndJoinPoint(69648);
        try {
            return (String) aspectOf.around(linkClosureAndJoinPoint);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * setOaid goes through IPCIntercept, whereas setMsaData, which also takes an oaid, does not.
     */
    final static void setOaidImpl(AiolosAnalysisManager context, String oaid, JoinPoint joinPoint) {
        if (context.getImpl() == null) return;
        context.getImpl().setOaid(oaid);
    }

    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    @Override
    public void setOaid(String oaid) {
        JoinPoint joinPoint = Factory.makeJP(setOaidPart, this, this, oaid);
        AiolosAnalysisManager$SetOaidClosure closure = new AiolosAnalysisManager$SetOaidClosure(new Object[]{this, oaid, joinPoint});
        IPCIntercept aspectOf = IPCIntercept.aspectOf();
        ProceedingJoinPoint linkClosureAndJoinPoint = closure.linkClosureAndJoinPoint(69648);
        try {
            aspectOf.around(linkClosureAndJoinPoint);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * getAaid, getVaid, getOpenID and getSerial are not intercepted. Each returns the empty string
     * when no implementation is available.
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

    @Override
    public String getOpenID() {
        if (getImpl() == null) {
            return "";
        }
        return getImpl().getOpenID();
    }

    @Override
    public String getSerial() {
        if (getImpl() == null) {
            return "";
        }
        return getImpl().getSerial();
    }

    /**
     * Empty-string fallback, same as the other device-identifier getters.
     */
    final static String getMacImpl(AiolosAnalysisManager context, JoinPoint joinPoint) {
        if (context.getImpl() == null) return "";
        return context.getImpl().getMac();
    }

    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    @Override
    public String getMac() {
        JoinPoint joinPoint = Factory.makeJP(getMacPart, this, this);
        AiolosAnalysisManager$GetMacClosure closure = new AiolosAnalysisManager$GetMacClosure(new Object[]{this, joinPoint});
        IPCIntercept aspectOf = IPCIntercept.aspectOf();
        ProceedingJoinPoint linkClosureAndJoinPoint = closure.linkClosureAndJoinPoint(69648);
        try {
            return (String) aspectOf.around(linkClosureAndJoinPoint);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Returns the empty string when no implementation is available; otherwise it returns whatever
     * the implementation's getImei gives.
     */
    final static String getImeiImpl(AiolosAnalysisManager context, JoinPoint joinPoint) {
        if (context.getImpl() == null) return "";
        return context.getImpl().getImei();
    }

    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    @Override
    public String getImei() {
        JoinPoint joinPoint = Factory.makeJP(getImeiPart, this, this);
        AiolosAnalysisManager$GetImeiClosure closure = new AiolosAnalysisManager$GetImeiClosure(new Object[]{this, joinPoint});
        IPCIntercept aspectOf = IPCIntercept.aspectOf();
        ProceedingJoinPoint linkClosureAndJoinPoint = closure.linkClosureAndJoinPoint(69648);
        try {
            return (String) aspectOf.around(linkClosureAndJoinPoint);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }


    /**
     * Empty-string fallback; the implementation's value, null included, is returned as is.
     */
    final static String getDeviceidImpl(AiolosAnalysisManager context, JoinPoint joinPoint) {
        if (context.getImpl() == null) return "";
        return context.getImpl().getDeviceid();
    }


    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    @Override
    public String getDeviceid() {
        JoinPoint joinPoint = Factory.makeJP(getDeviceidPart, this, this);
        AiolosAnalysisManager$GetDeviceidClosure closure = new AiolosAnalysisManager$GetDeviceidClosure(new Object[]{this, joinPoint});
        IPCIntercept aspectOf = IPCIntercept.aspectOf();
        ProceedingJoinPoint linkClosureAndJoinPoint = closure.linkClosureAndJoinPoint(69648);
        try {
            return (String) aspectOf.around(linkClosureAndJoinPoint);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Returns null, not the empty string, when no implementation is available.
     */
    final static String getDeviceInitInfoImpl(AiolosAnalysisManager context, JoinPoint joinPoint) {
        if (context.getImpl() == null) return null;
        return context.getImpl().getDeviceInitInfo();
    }

    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    @Override
    public String getDeviceInitInfo() {
        JoinPoint joinPoint = Factory.makeJP(getDeviceInitInfoPart, this, this);
        AiolosAnalysisManager$GetDeviceInitInfoClosure closure = new AiolosAnalysisManager$GetDeviceInitInfoClosure(new Object[]{this, joinPoint});
        IPCIntercept aspectOf = IPCIntercept.aspectOf();
        ProceedingJoinPoint linkClosureAndJoinPoint = closure.linkClosureAndJoinPoint(69648);
        try {
            return (String) aspectOf.around(linkClosureAndJoinPoint);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Null fallback, like getDeviceInitInfoImpl.
     */
    final static String getAppUserTypeImpl(AiolosAnalysisManager context, JoinPoint joinPoint) {
        if (context.getImpl() == null) return null;
        return context.getImpl().getAppUserType();
    }

    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    @Override
    public String getAppUserType() {
        JoinPoint joinPoint = Factory.makeJP(getAppUserTypePart, this, this);
        AiolosAnalysisManager$GetAppUserTypeClosure closure = new AiolosAnalysisManager$GetAppUserTypeClosure(new Object[]{this, joinPoint});
        IPCIntercept aspectOf = IPCIntercept.aspectOf();
        ProceedingJoinPoint linkClosureAndJoinPoint = closure.linkClosureAndJoinPoint(69648);
        try {
            return (String) aspectOf.around(linkClosureAndJoinPoint);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Null fallback as well, so both user-type getters behave the same without an implementation.
     */
    final static String getDeviceUserTypeImpl(AiolosAnalysisManager context, JoinPoint joinPoint) {
        if (context.getImpl() == null) return null;
        return context.getImpl().getDeviceUserType();
    }

    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    @Override
    public String getDeviceUserType() {
        JoinPoint joinPoint = Factory.makeJP(getDeviceUserTypePart, this, this);
        AiolosAnalysisManager$GetDeviceUserTypeClosure closure = new AiolosAnalysisManager$GetDeviceUserTypeClosure(new Object[]{this, joinPoint});
        IPCIntercept aspectOf = IPCIntercept.aspectOf();
        ProceedingJoinPoint linkClosureAndJoinPoint = closure.linkClosureAndJoinPoint(69648);
        try {
            return (String) aspectOf.around(linkClosureAndJoinPoint);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Returns the raw Map type. The wrapper casts the around result to Map, and its declared
     * Map<String, String> return makes that an unchecked conversion.
     */
    final static Map getAiolosHeaderImpl(AiolosAnalysisManager context, JoinPoint joinPoint) {
        if (context.getImpl() == null) return null;
        return context.getImpl().getAiolosHeader();
    }

    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    @Override
    public Map<String, String> getAiolosHeader() {
        JoinPoint joinPoint = Factory.makeJP(getAiolosHeaderPart, this, this);
        AiolosAnalysisManager$GetAiolosHeaderClosure closure = new AiolosAnalysisManager$GetAiolosHeaderClosure(new Object[]{this, joinPoint});
        IPCIntercept aspectOf = IPCIntercept.aspectOf();
        ProceedingJoinPoint linkClosureAndJoinPoint = closure.linkClosureAndJoinPoint(69648);
        try {
            return (Map) aspectOf.around(linkClosureAndJoinPoint);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Falls back to 0 when no implementation is available.
     */
    final static long getTimeStampImpl(AiolosAnalysisManager context, JoinPoint joinPoint) {
        if (context.getImpl() == null) return 0;
        return context.getImpl().getTimeStamp();
    }

    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    @Override
    public long getTimeStamp() {
        JoinPoint joinPoint = Factory.makeJP(getTimeStampPart, this, this);
        AiolosAnalysisManager$GetTimeStampClosure closure = new AiolosAnalysisManager$GetTimeStampClosure(new Object[]{this, joinPoint});
        IPCIntercept aspectOf = IPCIntercept.aspectOf();
        ProceedingJoinPoint linkClosureAndJoinPoint = closure.linkClosureAndJoinPoint(69648);
        try {
            // Conversions.longValue turns the Object that around returns into the long the caller
            // expects.
            return Conversions.longValue(aspectOf.around(linkClosureAndJoinPoint));
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * testKey and testVar are forwarded in order to requestABTest.
     */
    final static void requestABTestImpl(AiolosAnalysisManager context, String testKey, String testVar, JoinPoint joinPoint) {
        if (context.getImpl() == null) return;
        context.getImpl().requestABTest(testKey, testVar);
    }

    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    @Override
    public void requestABTest(String testKey, String testVar) {
        // The requestABTest part's signature names its second parameter testVa, while the Java
        // parameter is testVar. Only the String types and their order are shared.
        JoinPoint joinPoint = Factory.makeJP(requestABTestPart, this, this, testKey, testVar);
        AiolosAnalysisManager$RequestABTestClosure closure = new AiolosAnalysisManager$RequestABTestClosure(new Object[]{this, testKey, testVar, joinPoint});
        IPCIntercept aspectOf = IPCIntercept.aspectOf();
        ProceedingJoinPoint linkClosureAndJoinPoint = closure.linkClosureAndJoinPoint(69648);
        try {
            aspectOf.around(linkClosureAndJoinPoint);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Returns null when no implementation is available, so a missing implementation looks the same
     * to callers as the implementation returning null.
     */
    final static String getABTestResultImpl(AiolosAnalysisManager context, String testKey, String testVar, JoinPoint joinPoint) {
        if (context.getImpl() == null) return null;
        return context.getImpl().getABTestResult(testKey, testVar);
    }

    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    @Override
    public String getABTestResult(String testKey, String testVar) {
        JoinPoint joinPoint = Factory.makeJP(getABTestResultPart, this, this, testKey, testVar);
        AiolosAnalysisManager$GetABTestResultClosure closure = new AiolosAnalysisManager$GetABTestResultClosure(new Object[]{this, testKey, testVar, joinPoint});
        IPCIntercept aspectOf = IPCIntercept.aspectOf();
        ProceedingJoinPoint linkClosureAndJoinPoint = closure.linkClosureAndJoinPoint(69648);
        try {
            return (String) aspectOf.around(linkClosureAndJoinPoint);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * The New variant forwards to requestABTestNew on the implementation, not to requestABTest.
     */
    final static void requestABTestNewImpl(AiolosAnalysisManager context, String testKey, String testVar, JoinPoint joinPoint) {
        if (context.getImpl() == null) return;
        context.getImpl().requestABTestNew(testKey, testVar);
    }

    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    @Override
    public void requestABTestNew(String testKey, String testVar) {
        JoinPoint joinPoint = Factory.makeJP(requestABTestNewPart, this, this, testKey, testVar);
        AiolosAnalysisManager$RequestABTestNewClosure closure = new AiolosAnalysisManager$RequestABTestNewClosure(new Object[]{this, testKey, testVar, joinPoint});
        IPCIntercept aspectOf = IPCIntercept.aspectOf();
        ProceedingJoinPoint linkClosureAndJoinPoint = closure.linkClosureAndJoinPoint(69648);
        try {
            aspectOf.around(linkClosureAndJoinPoint);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Null fallback, like getABTestResultImpl.
     */
    final static String getABTestResultNewImpl(AiolosAnalysisManager context, String testKey, String testVar, JoinPoint joinPoint) {
        if (context.getImpl() == null) return null;
        return context.getImpl().getABTestResultNew(testKey, testVar);
    }

    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    @Override
    public String getABTestResultNew(String testKey, String testVar) {
        JoinPoint joinPoint = Factory.makeJP(getABTestResultNewPart, this, this, testKey, testVar);
        AiolosAnalysisManager$GetABTestResultNewClosure closure = new AiolosAnalysisManager$GetABTestResultNewClosure(new Object[]{this, testKey, testVar, joinPoint});
        IPCIntercept aspectOf = IPCIntercept.aspectOf();
        ProceedingJoinPoint linkClosureAndJoinPoint = closure.linkClosureAndJoinPoint(69648);
        try {
            return (String) aspectOf.around(linkClosureAndJoinPoint);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Falls back to false when no implementation is available.
     */
    final static boolean isABTestNeedReportNewImpl(AiolosAnalysisManager context, String testKey, String testVar, JoinPoint joinPoint) {
        if (context.getImpl() == null) return false;
        return context.getImpl().isABTestNeedReportNew(testKey, testVar);
    }

    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    @Override
    public boolean isABTestNeedReportNew(String testKey, String testVar) {
        JoinPoint joinPoint = Factory.makeJP(isABTestNeedReportNewPart, this, this, testKey, testVar);
        AiolosAnalysisManager$IsABTestNeedReportNewClosure closure = new AiolosAnalysisManager$IsABTestNeedReportNewClosure(new Object[]{this, testKey, testVar, joinPoint});
        IPCIntercept aspectOf = IPCIntercept.aspectOf();
        ProceedingJoinPoint linkClosureAndJoinPoint = closure.linkClosureAndJoinPoint(69648);
        try {
            // Conversions.booleanValue turns the around result into the primitive boolean.
            return Conversions.booleanValue(aspectOf.around(linkClosureAndJoinPoint));
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * The lifecycle Impl methods forward the activity name unchanged to the matching
     * implementation callback.
     */
    final static void onCreateImpl(AiolosAnalysisManager context, String activityName, JoinPoint joinPoint) {
        if (context.getImpl() == null) return;
        context.getImpl().onCreate(activityName);
    }

    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    @Override
    public void onCreate(String activityName) {
        // Each lifecycle wrapper builds a one-argument JoinPoint from its own part, here
        // onCreatePart.
        JoinPoint joinPoint = Factory.makeJP(onCreatePart, this, this, activityName);
        AiolosAnalysisManager$OnCreateClosure closure = new AiolosAnalysisManager$OnCreateClosure(new Object[]{this, activityName, joinPoint});
        IPCIntercept aspectOf = IPCIntercept.aspectOf();
        ProceedingJoinPoint linkClosureAndJoinPoint = closure.linkClosureAndJoinPoint(69648);
        try {
            aspectOf.around(linkClosureAndJoinPoint);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    final static void onResumeImpl(AiolosAnalysisManager context, String activityName, JoinPoint joinPoint) {
        if (context.getImpl() == null) return;
        context.getImpl().onResume(activityName);
    }

    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    @Override
    public void onResume(String activityName) {
        JoinPoint joinPoint = Factory.makeJP(onResumePart, this, this, activityName);
        AiolosAnalysisManager$OnResumeClosure closure = new AiolosAnalysisManager$OnResumeClosure(new Object[]{this, activityName, joinPoint});
        IPCIntercept aspectOf = IPCIntercept.aspectOf();
        ProceedingJoinPoint linkClosureAndJoinPoint = closure.linkClosureAndJoinPoint(69648);
        try {
            aspectOf.around(linkClosureAndJoinPoint);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    final static void onStopImpl(AiolosAnalysisManager context, String activityName, JoinPoint joinPoint) {
        if (context.getImpl() == null) return;
        context.getImpl().onStop(activityName);
    }

    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    @Override
    public void onStop(String activityName) {
        JoinPoint joinPoint = Factory.makeJP(onStopPart, this, this, activityName);
        AiolosAnalysisManager$OnStopClosure closure = new AiolosAnalysisManager$OnStopClosure(new Object[]{this, activityName, joinPoint});
        IPCIntercept aspectOf = IPCIntercept.aspectOf();
        ProceedingJoinPoint linkClosureAndJoinPoint = closure.linkClosureAndJoinPoint(69648);
        try {
            aspectOf.around(linkClosureAndJoinPoint);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    final static void onPauseImpl(AiolosAnalysisManager context, String activityName, JoinPoint joinPoint) {
        if (context.getImpl() == null) return;
        context.getImpl().onPause(activityName);
    }

    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    @Override
    public void onPause(String activityName) {
        JoinPoint joinPoint = Factory.makeJP(onPausePart, this, this, activityName);
        AiolosAnalysisManager$OnPauseClosure closure = new AiolosAnalysisManager$OnPauseClosure(new Object[]{this, activityName, joinPoint});
        IPCIntercept aspectOf = IPCIntercept.aspectOf();
        ProceedingJoinPoint linkClosureAndJoinPoint = closure.linkClosureAndJoinPoint(69648);
        try {
            aspectOf.around(linkClosureAndJoinPoint);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    final static void onStartImpl(AiolosAnalysisManager context, String activityName, JoinPoint joinPoint) {
        if (context.getImpl() == null) return;
        context.getImpl().onStart(activityName);
    }

    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    @Override
    public void onStart(String activityName) {
        JoinPoint joinPoint = Factory.makeJP(onStartPart, this, this, activityName);
        AiolosAnalysisManager$OnStartClosure closure = new AiolosAnalysisManager$OnStartClosure(new Object[]{this, activityName, joinPoint});
        IPCIntercept aspectOf = IPCIntercept.aspectOf();
        ProceedingJoinPoint linkClosureAndJoinPoint = closure.linkClosureAndJoinPoint(69648);
        try {
            aspectOf.around(linkClosureAndJoinPoint);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Not intercepted. With no implementation, it invokes the listener's onExit itself, so a
     * caller waiting on that callback still gets it.
     */
    @Override
    public void onExit(OnExitListener onExitListener) {
        if (getImpl() == null) {
            // The null check applies only in this branch. A null listener does nothing here.
            if (onExitListener != null) {
                onExitListener.onExit();
            }
        } else {
            // The listener is handed over as given, possibly null, and the implementation decides
            // when to call it.
            getImpl().onExit(onExitListener);
        }
    }

    /**
     * No null check here. It calls the gapTime overload on the same context with 0, and that
     * overload checks for an implementation itself. That call goes straight to the implementation
     * and does not pass through IPCIntercept again. For example, calculateEvent("x") ends, after
     * interception, as the implementation's calculateEvent("x", 0).
     */
    final static void calculateEventImpl(AiolosAnalysisManager context, String eventId, JoinPoint joinPoint) {
        context.calculateEvent(eventId, 0);
    }

    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    @Override
    public void calculateEvent(String eventId) {
        JoinPoint joinPoint = Factory.makeJP(calculateEventPart, this, this, eventId);
        AiolosAnalysisManager$CalculateEventClosure1 closure = new AiolosAnalysisManager$CalculateEventClosure1(new Object[]{this, eventId, joinPoint});
        IPCIntercept aspectOf = IPCIntercept.aspectOf();
        ProceedingJoinPoint linkClosureAndJoinPoint = closure.linkClosureAndJoinPoint(69648);
        try {
            aspectOf.around(linkClosureAndJoinPoint);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Same pattern as the one-argument form: after interception, calculateEvent(eventId, msg)
     * becomes the implementation's calculateEvent(eventId, msg, 0).
     */
    final static void calculateEventImpl(AiolosAnalysisManager context, String eventId, String msg, JoinPoint joinPoint) {
        context.calculateEvent(eventId, msg, 0);
    }

    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    @Override
    public void calculateEvent(String eventId, String msg) {
        JoinPoint joinPoint = Factory.makeJP(calculateEventPart2, this, this, eventId, msg);
        AiolosAnalysisManager$CalculateEventClosure2 closure = new AiolosAnalysisManager$CalculateEventClosure2(new Object[]{this, eventId, msg, joinPoint});
        IPCIntercept aspectOf = IPCIntercept.aspectOf();
        ProceedingJoinPoint linkClosureAndJoinPoint = closure.linkClosureAndJoinPoint(69648);
        try {
            aspectOf.around(linkClosureAndJoinPoint);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Three-String form: it becomes calculateEvent(eventId, tag, msg, 0) on this object and then
     * on the implementation.
     */
    final static void calculateEventImpl(AiolosAnalysisManager context, String eventId, String tag, String msg, JoinPoint joinPoint) {
        context.calculateEvent(eventId, tag, msg, 0);
    }

    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    @Override
    public void calculateEvent(String eventId, String tag, String msg) {
        JoinPoint joinPoint = Factory.makeJP(calculateEventPart3, this, this, new Object[]{eventId, tag, msg});
        AiolosAnalysisManager$CalculateEventClosure3 closure = new AiolosAnalysisManager$CalculateEventClosure3(new Object[]{this, eventId, tag, msg, joinPoint});
        IPCIntercept aspectOf = IPCIntercept.aspectOf();
        ProceedingJoinPoint linkClosureAndJoinPoint = closure.linkClosureAndJoinPoint(69648);
        try {
            aspectOf.around(linkClosureAndJoinPoint);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * The gapTime overloads are plain forwarders without IPCAnnotation. The intercepted overloads
     * above reach them with gapTime 0.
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

    final static void endEventActionImpl(AiolosAnalysisManager context, String eventId, JoinPoint joinPoint) {
        if (context.getImpl() == null) return;
        context.getImpl().endEventAction(eventId);
    }

    /**
     * Unlike the other annotated wrappers, the three endEventAction wrappers give IPCAnnotation no
     * processTag.
     */
    @IPCAnnotation(instance = "getInstance")
    @Override
    public void endEventAction(String eventId) {
        JoinPoint joinPoint = Factory.makeJP(endEventActionPart, this, this, eventId);
        AiolosAnalysisManager$EndEventActionClosure1 closure = new AiolosAnalysisManager$EndEventActionClosure1(new Object[]{this, eventId, joinPoint});
        IPCIntercept aspectOf = IPCIntercept.aspectOf();
        ProceedingJoinPoint linkClosureAndJoinPoint = closure.linkClosureAndJoinPoint(69648);
        try {
            aspectOf.around(linkClosureAndJoinPoint);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    final static void endEventActionImpl(AiolosAnalysisManager context, String eventId, String msg, JoinPoint joinPoint) {
        if (context.getImpl() == null) return;
        context.getImpl().endEventAction(eventId, msg);
    }

    @IPCAnnotation(instance = "getInstance")
    @Override
    public void endEventAction(String eventId, String msg) {
        JoinPoint joinPoint = Factory.makeJP(endEventActionPart2, this, this, eventId, msg);
        AiolosAnalysisManager$EndEventActionClosure2 closure = new AiolosAnalysisManager$EndEventActionClosure2(new Object[]{this, eventId, msg, joinPoint});
        IPCIntercept aspectOf = IPCIntercept.aspectOf();
        ProceedingJoinPoint linkClosureAndJoinPoint = closure.linkClosureAndJoinPoint(69648);
        try {
            aspectOf.around(linkClosureAndJoinPoint);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    final static void endEventActionImpl(AiolosAnalysisManager context, String eventId, String tag, String msg, JoinPoint joinPoint) {
        if (context.getImpl() == null) return;
        context.getImpl().endEventAction(eventId, tag, msg);
    }

    @IPCAnnotation(instance = "getInstance")
    @Override
    public void endEventAction(String eventId, String tag, String msg) {
        JoinPoint joinPoint = Factory.makeJP(endEventActionPart3, this, this, new Object[]{eventId, tag, msg});
        AiolosAnalysisManager$EndEventActionClosure3 closure = new AiolosAnalysisManager$EndEventActionClosure3(new Object[]{this, eventId, tag, msg, joinPoint});
        IPCIntercept aspectOf = IPCIntercept.aspectOf();
        ProceedingJoinPoint linkClosureAndJoinPoint = closure.linkClosureAndJoinPoint(69648);
        try {
            aspectOf.around(linkClosureAndJoinPoint);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }


    /**
     * The setUserTagParams overloads forward directly and do nothing without an implementation.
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
     * Direct forwarder with an empty-string fallback.
     */
    @Override
    public String getZmt(){
        if (getImpl() == null) {
            return "";
        }
        return getImpl().getZmt();
    }

    /**
     * Empty-string fallback, like the device-identifier getters.
     */
    final static String getCurrentSessionIdImpl(AiolosAnalysisManager context, JoinPoint joinPoint) {
        if (context.getImpl() == null) return "";
        return context.getImpl().getCurrentSessionId();
    }

    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    @Override
    public String getCurrentSessionId() {
        JoinPoint joinPoint = Factory.makeJP(getCurrentSessionIdPart, this, this);
        AiolosAnalysisManager$GetCurrentSessionIdClosure closure = new AiolosAnalysisManager$GetCurrentSessionIdClosure(new Object[]{this, joinPoint});
        IPCIntercept aspectOf = IPCIntercept.aspectOf();
        ProceedingJoinPoint linkClosureAndJoinPoint = closure.linkClosureAndJoinPoint(69648);
        try {
            return (String) aspectOf.around(linkClosureAndJoinPoint);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }



    /**
     * The recordEventWithKey, startEventWithKey and endEventWithKey overloads all forward directly
     * without interception.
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
     * Forwards the timestamp, the JSON string and the map unchanged.
     */
    @Override
    public void updateUserTag(long timeStample, String paramJson, Map<String,String> map){
        if (getImpl() == null) {
            return;
        }
        getImpl().updateUserTag(timeStample,paramJson,map);
    }

    /**
     * Never consults getImpl. It passes 1 and the event id to RecordEventManager's singleton, so
     * the event is neither intercepted nor dropped when no implementation is available.
     */
    @Override
    public void recordEvent(String eventId) {
        RecordEventManager.getInstance().recordEvent(1, eventId);
    }

    @Override
    public void recordEvent(String eventId, String msg) {
        // Same route as the one-argument recordEvent, with msg added after eventId.
        RecordEventManager.getInstance().recordEvent(1, eventId, msg);
    }

    @Override
    public void recordEvent(String eventId, String tag, String msg) {
        // Three-String form of the same RecordEventManager call, still with 1 first.
        RecordEventManager.getInstance().recordEvent(1, eventId, tag, msg);
    }

    /**
     * Looks the implementation up on every call instead of caching it. The null checks throughout
     * this class therefore reflect whatever AnalysisHelper returns at that moment.
     */
    private IAiolosAnalysis getImpl() {
        return AnalysisHelper.getAiolosAnalysis();
    }

    // Rethrows any Throwable unchecked
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site, so checked exceptions leave the
        // wrapper methods without a throws clause. The cast is erased and cannot fail, so the
        // original Throwable object is what gets thrown. The RuntimeException return type is never
        // produced. It only lets callers write throw rethrow(th), which satisfies the compiler in
        // methods that must return a value.
        throw (T) thrown;
    }
}
