/*
 * Static analytics entry points that send every call through IPCIntercept's around advice before
 * the real work runs. Each public method packs its arguments plus a JoinPoint into the matching
 * closure class and hands it to the advice; when the advice proceeds, the closure's run calls the
 * package-private Impl method with the same arguments. Start, end and view calls reach the
 * AiolosAnalysisManager singleton, while record calls go to AnalysisManager's static methods. The
 * static initializer builds one JoinPoint.StaticPart per public method before any of them can run.
 */
package com.ralbetec.jalnoren.main.manager;

import com.ralbetec.android.ipc.annotation.IPCAnnotation;
import com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager;
import com.ralbetec.jalnoren.base.proxy.AnalysisManager;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.ipc.intercept.IPCIntercept;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CityAnalyticsHelper {

    public static final String LAUNCH_DURATION_TIME = "121a2a55-34c4-48ba-9cf8-46772f3722a4";

    // ✨定制城市切换点后的次数✨
    public static final String CITY_SWITCH_COUNT = "ZC3F37C82_6CCE_3486_116A_8FBB6323D4FE";
    /**
     * Unlike the constants around them, these two fields are not final, so any code can reassign
     * them at runtime.
     */
    public static String HOME_STAY_TIME = "T8EE90B43_7FB0_4350_80AA_18FC24E7269F";
    public static String HOME_CLICK_BUILDING = "Z1D319FA4_C4CE_476D_B1ED_41473F2B77AE";

    /**
     * Identifiers for subscription-view and purchase events; this class never reads them itself,
     * they are public for callers.
     */
    public static final String EVENT_SUBS_VIEW_EXPLORE = "EA9DC0707_4589_9996_8CD0_2274054B48FD";
    public static final String EVENT_SUBS_VIEW_DURATION = "B4A1EF971_FAFC_2398_675B_72DC9FD836D2";
    public static final String EVENT_SUBS_VIEW_CLICK = "D7D41DFB2_1784_ACDC_745B_03BEC7C87DBA";
    public static final String EVENT_SUBS_VIEW_SUBS_SUCCESS = "OF8415D0D_A96C_40E7_EC69_2C14D554FDE4";
    public static final String EVENT_SUBS_VIEW_SUBS_FAIL = "ME525F753_809C_F671_68EC_69DD3D64A94E";
    public static final String EVENT_PURCHASE_SUCCESS_LOGIN_TYPE_EXPLORE = "L91FB5390_ECC9_9CA7_4A96_7BBF15401042";
    public static final String EVENT_PURCHASE_SUCCESS_LOGIN_TYPE_CLICK = "M172AF667_90EA_D78D_A042_E1B71B5C49D4";

    /**
     * One static part per public overload, set once by initJoinPoints and reused on every call;
     * each describes a public static void method of this class for Factory.makeJP.
     */
    private static JoinPoint.StaticPart recordEventPart;
    private static JoinPoint.StaticPart recordEventPart2;
    private static JoinPoint.StaticPart recordEventPart3;
    private static JoinPoint.StaticPart startEventPart;
    private static JoinPoint.StaticPart startEventPart2;
    private static JoinPoint.StaticPart startEventPart3;
    private static JoinPoint.StaticPart endEventPart;
    private static JoinPoint.StaticPart viewActivitingPart;

    // Each public call is wrapped in a closure and run through IPCIntercept's around advice.
    @IPCAnnotation
    public static void startEvent(String event) {
        // startEvent(String) declares no checked exception, so any Throwable from the advice or
        // the closure goes through rethrow and reaches the caller unchanged without a throws
        // clause.
        try {
            // The state array order must match the closure's casts: startEvent("e") builds {"e",
            // jp}, and StartEventClosure1.run reads state[0] as the event and state[1] as the
            // JoinPoint; this and target are null because the method is static.
            IPCIntercept.aspectOf().around(new CityAnalyticsHelper$StartEventClosure1(new Object[] {event, Factory.makeJP(startEventPart, null, null, event)}).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Unlike the one-argument form, this overload declares throws Throwable, so callers must
     * handle whatever the advice or the closure throws.
     */
    @IPCAnnotation
    public static void startEvent(String event, String eventType) throws Throwable {
        IPCIntercept.aspectOf().around(new CityAnalyticsHelper$StartEventClosure2(new Object[] {event, eventType, Factory.makeJP(startEventPart2, null, null, event, eventType)}).linkClosureAndJoinPoint(65536));
    }

    @IPCAnnotation
    public static void startEvent(String event, String eventType, String otherInto) throws Throwable {
        // With three arguments makeJP takes them as an Object[], while the one- and two-argument
        // calls pass them directly; the closure state still ends with the JoinPoint at index 3.
        IPCIntercept.aspectOf().around(new CityAnalyticsHelper$StartEventClosure3(new Object[] {event, eventType, otherInto, Factory.makeJP(startEventPart3, null, null, new Object[] {event, eventType, otherInto})}).linkClosureAndJoinPoint(65536));
    }

    @IPCAnnotation
    public static void endEvent(String event) {
        // Same wrapping as startEvent(String): any Throwable is rethrown unchecked, so callers of
        // endEvent need no try block.
        try {
            IPCIntercept.aspectOf().around(new CityAnalyticsHelper$EndEventClosure(new Object[] {event, Factory.makeJP(endEventPart, null, null, event)}).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @IPCAnnotation
    public static void recordEvent(String event) throws Throwable {
        // The record overloads mirror the start ones but end in AnalysisManager's static
        // recordEvent rather than the AiolosAnalysisManager singleton.
        IPCIntercept.aspectOf().around(new CityAnalyticsHelper$RecordEventClosure1(new Object[] {event, Factory.makeJP(recordEventPart, null, null, event)}).linkClosureAndJoinPoint(65536));
    }

    @IPCAnnotation
    public static void recordEvent(String event, String eventType) throws Throwable {
        IPCIntercept.aspectOf().around(new CityAnalyticsHelper$RecordEventClosure2(new Object[] {event, eventType, Factory.makeJP(recordEventPart2, null, null, event, eventType)}).linkClosureAndJoinPoint(65536));
    }

    @IPCAnnotation
    public static void recordEvent(String event, String eventType, String otherInto) throws Throwable {
        IPCIntercept.aspectOf().around(new CityAnalyticsHelper$RecordEventClosure3(new Object[] {event, eventType, otherInto, Factory.makeJP(recordEventPart3, null, null, new Object[] {event, eventType, otherInto})}).linkClosureAndJoinPoint(65536));
    }

    @IPCAnnotation
    public static void viewActiviting(String overrideActivityName) throws Throwable {
        IPCIntercept.aspectOf().around(new CityAnalyticsHelper$ViewActivitingClosure(new Object[] {overrideActivityName, Factory.makeJP(viewActivitingPart, null, null, overrideActivityName)}).linkClosureAndJoinPoint(65536));
    }

    /**
     * The Impl methods are the bodies the closures call; each accepts the JoinPoint built by its
     * public method but does not read it.
     */
    static final void endEventImpl(String event, JoinPoint joinPoint) {
        AiolosAnalysisManager.getInstance().endEvent(event);
    }

    static final void recordEventImpl(String event, String eventType, String otherInto, JoinPoint joinPoint) {
        AnalysisManager.recordEvent(event, eventType, otherInto);
    }

    static final void recordEventImpl(String event, String eventType, JoinPoint joinPoint) {
        AnalysisManager.recordEvent(event, eventType);
    }

    static final void recordEventImpl(String event, JoinPoint joinPoint) {
        AnalysisManager.recordEvent(event);
    }

    static final void startEventImpl(String event, String eventType, String otherInto, JoinPoint joinPoint) {
        AiolosAnalysisManager.getInstance().startEvent(event, eventType, otherInto);
    }

    static final void startEventImpl(String event, String eventType, JoinPoint joinPoint) {
        AiolosAnalysisManager.getInstance().startEvent(event, eventType);
    }

    static final void startEventImpl(String event, JoinPoint joinPoint) {
        AiolosAnalysisManager.getInstance().startEvent(event);
    }

    /**
     * Logs the activity name at error level under the tag AnalyticsManager before forwarding it to
     * viewActivating.
     */
    static final void viewActivitingImpl(String overrideActivityName, JoinPoint joinPoint) {
        LogUtil.e("AnalyticsManager", "viewActiviting:" + overrideActivityName);
        AiolosAnalysisManager.getInstance().viewActivating(overrideActivityName);
    }

    /**
     * Builds each static part with a Factory bound to this class; the modifier string "9" is
     * public plus static (1 + 8), and parameter types and names are colon-separated, so
     * two-argument signatures read "java.lang.String:java.lang.String" and "arg0:arg1".
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("TbsSdkJava", CityAnalyticsHelper.class);
        recordEventPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "recordEvent", "com.ralbetec.jalnoren.main.manager.CityAnalyticsHelper", "java.lang.String", "arg0", "", "void"), 0);
        recordEventPart2 = factory.makeSJP("method-execution", factory.makeMethodSig("9", "recordEvent", "com.ralbetec.jalnoren.main.manager.CityAnalyticsHelper", "java.lang.String:java.lang.String", "arg0:arg1", "", "void"), 0);
        recordEventPart3 = factory.makeSJP("method-execution", factory.makeMethodSig("9", "recordEvent", "com.ralbetec.jalnoren.main.manager.CityAnalyticsHelper", "java.lang.String:java.lang.String:java.lang.String", "arg0:arg1:arg2", "", "void"), 0);
        startEventPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "startEvent", "com.ralbetec.jalnoren.main.manager.CityAnalyticsHelper", "java.lang.String", "arg0", "", "void"), 1);
        startEventPart2 = factory.makeSJP("method-execution", factory.makeMethodSig("9", "startEvent", "com.ralbetec.jalnoren.main.manager.CityAnalyticsHelper", "java.lang.String:java.lang.String", "arg0:arg1", "", "void"), 2);
        startEventPart3 = factory.makeSJP("method-execution", factory.makeMethodSig("9", "startEvent", "com.ralbetec.jalnoren.main.manager.CityAnalyticsHelper", "java.lang.String:java.lang.String:java.lang.String", "arg0:arg1:arg2", "", "void"), 3);
        endEventPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "endEvent", "com.ralbetec.jalnoren.main.manager.CityAnalyticsHelper", "java.lang.String", "arg0", "", "void"), 1);
        viewActivitingPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "viewActiviting", "com.ralbetec.jalnoren.main.manager.CityAnalyticsHelper", "java.lang.String", "arg0", "", "void"), 1);
    }

    static {
        // Runs when the class loads, so every static part is set before any public method can pass
        // it to makeJP.
        initJoinPoints();
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T erases to Throwable, so the original exception is thrown as is;
        // the RuntimeException return type only lets callers write throw rethrow(t), and the
        // method never returns normally.
        throw (T) thrown;
    }
}
