/*
 * Routes analytics requests by interface name to the Aiolos, Umeng and Sentry SDK calls, and
 * writes a success, parameter-error or value result back onto the request. Each handler reads its
 * named parameters from the request stored by the base class, checks the required ones are
 * non-empty, picks the SDK overload that fits how many optional values were given, then sets
 * exactly one result. Outside the main process no SDK call is made at all and success is reported
 * straight away. Parameter lookups only work after the base class has stored the request, so every
 * handler depends on the dispatch method running first.
 */
package com.jalnoren.bbmodule.system.route.routetable;

import android.text.TextUtils;

import com.jalnoren.analytics.AiolosAnalytics;
import com.jalnoren.app.App;
import com.jalnoren.bbmodule.system.route.BBRouteConstant;
import com.jalnoren.bbmodule.system.route.BBRouteRequest;
import com.jalnoren.plugins.pao.SentryPao;
import com.jalnoren.umeng.UmengAnalytics;
import com.ralbetec.jalnoren.base.BBHelper;

/**
 * 描述 :统计SDK数据转发
 */
public class AnalysisRouteTable extends BBRouteTable {


    public AnalysisRouteTable(String classify) {
        super(classify);
    }

    @Override
    public void startMatchInteface(BBRouteRequest bbRouteRequest) {
        // The base call stores the request; it must come before any getStringParame or setResult
        // call below, since both read the stored request.
        super.startMatchInteface(bbRouteRequest);
        // In any process other than the main one the request is acknowledged as successful without
        // reaching an SDK, so callers cannot tell it was skipped.
        if (!BBHelper.isMainProcess()) {
            setResult(BBRouteConstant.getRequestSuccess());
            return;
        }
        // An unknown interface name falls to the default branch and sets no result here, so the
        // request keeps whatever response it already carried.
        switch (bbRouteRequest.interfaceName) {
            case "getAiolosOaid":
                getAiolosOaid();
                break;
            case "aiolosRecordEvent":
                aiolosRecordEvent();
                break;
            case "aiolosStartEvent":
                aiolosStartEvent();
                break;
            case "aiolosEndEvent":
                aiolosEndEvent();
                break;
            case "umengSendEvent":
                umengSendEvent();
                break;
            case "umengSendEventWithMap":
                umengSendEventWithMap();
                break;
            case "umengBeginPage":
                umengBeginPage();
                break;
            case "umengEndPage":
                umengEndPage();
                break;
            case "umengOnEventBegin":
                umengOnEventBegin();
                break;
            case "umengOnEventEnd":
                umengOnEventEnd();
                break;
            case "umengEventValue":
                umengEventValue();
                break;
            case "umengEventValueWithMap":
                umengEventValueWithMap();
                break;
            case "umengEventValueWithAge":
                umengEventValueWithAge();
                break;
            case "umengEventValueWithJson":
                umengEventValueWithJson();
                break;
            case "viewActivating":
                viewActivating();
                break;
            case "caughtLuaError":
                caughtLuaError();
                break;
            case "caughtu3dError":
                caughtu3dError();
                break;
            case "cppCrashPath":
                cppCrashPath();
                break;
            case "getAbTestType":
                getAbTestType();
                break;
            case "getAbTestTypeNew":
                getAbTestTypeNew();
                break;
            case "requestAbTest":
                requestAbTest();
                break;
            case "requestAbTestNew":
                requestAbTestNew();
                break;
            case "aiolosSetTag":
                aiolosSetTag();
                break;
            case "aiolosStartTrackMap":
                aiolosStartTrackMap();
                break;
            default:
                break;
        }
    }

    /**
     * The identifier from the Aiolos SDK goes through the setResult overload that matches its
     * type, so a string comes back JSON-quoted.
     */
    private void getAiolosOaid() {
        setResult(AiolosAnalytics.get().getOaid());
    }

    /**
     * Parameters are positional: var1 is the event name, var2 and var3 are optional extras. The
     * first branch whose values are all non-empty wins, so var3 is used only when var2 is also
     * set; with var1="a", var2="" and var3="c" the call is recordEvent("a") and "c" is dropped.
     */
    private void aiolosRecordEvent() {
        String enentName = getStringParame("var1", "");
        String var2 = getStringParame("var2", "");
        String var3 = getStringParame("var3", "");
        if (!TextUtils.isEmpty(enentName) && !TextUtils.isEmpty(var2) && !TextUtils.isEmpty(var3)) {
            AiolosAnalytics.get().recordEvent(enentName, var2, var3);
            setResult(BBRouteConstant.getRequestSuccess());
        } else if (!TextUtils.isEmpty(enentName) && !TextUtils.isEmpty(var2)) {
            AiolosAnalytics.get().recordEvent(enentName, var2);
            setResult(BBRouteConstant.getRequestSuccess());
        } else if (!TextUtils.isEmpty(enentName)) {
            AiolosAnalytics.get().recordEvent(enentName);
            setResult(BBRouteConstant.getRequestSuccess());
        } else {
            setResult(BBRouteConstant.getRequestParamError());
        }
    }

    /**
     * Same cascade as aiolosRecordEvent: var2 without var1 gives a parameter error, and var3 is
     * ignored unless var2 is present.
     */
    private void aiolosStartEvent() {
        String enentName = getStringParame("var1", "");
        String var2 = getStringParame("var2", "");
        String var3 = getStringParame("var3", "");
        if (!TextUtils.isEmpty(enentName) && !TextUtils.isEmpty(var2) && !TextUtils.isEmpty(var3)) {
            AiolosAnalytics.get().startEvent(enentName, var2, var3);
            setResult(BBRouteConstant.getRequestSuccess());
        } else if (!TextUtils.isEmpty(enentName) && !TextUtils.isEmpty(var2)) {
            AiolosAnalytics.get().startEvent(enentName, var2);
            setResult(BBRouteConstant.getRequestSuccess());
        } else if (!TextUtils.isEmpty(enentName)) {
            AiolosAnalytics.get().startEvent(enentName);
            setResult(BBRouteConstant.getRequestSuccess());
        } else {
            setResult(BBRouteConstant.getRequestParamError());
        }
    }

    /**
     * Only the event name is read here; no extra values are forwarded to the end call.
     */
    private void aiolosEndEvent() {
        String enentName = getStringParame("var1", "");
        if (TextUtils.isEmpty(enentName)) {
            setResult(BBRouteConstant.getRequestParamError());
        } else {
            AiolosAnalytics.get().endEvent(enentName);
            setResult(BBRouteConstant.getRequestSuccess());
        }
    }

    /**
     * The event name is required; desc is optional and, when empty, the one-argument send is used
     * instead.
     */
    private void umengSendEvent() {
        String eventName = getStringParame("eventName", "");
        String desc = getStringParame("desc", "");
        if (TextUtils.isEmpty(eventName)) {
            setResult(BBRouteConstant.getRequestParamError());
        } else {
            if (TextUtils.isEmpty(desc)) {
                UmengAnalytics.get().sendEvent(eventName);
            } else {
                UmengAnalytics.get().sendEvent(eventName, desc);
            }
            setResult(BBRouteConstant.getRequestSuccess());
        }
    }

    /**
     * All three values are required together; a single key and value pair is forwarded rather than
     * a full map.
     */
    private void umengSendEventWithMap() {
        String eventName = getStringParame("eventName", "");
        String key = getStringParame("key", "");
        String value = getStringParame("value", "");
        if (TextUtils.isEmpty(eventName)
                || TextUtils.isEmpty(key)
                || TextUtils.isEmpty(value)) {
            setResult(BBRouteConstant.getRequestParamError());
        } else {
            UmengAnalytics.get().sendEventWithMap(eventName, key, value);
            setResult(BBRouteConstant.getRequestSuccess());
        }
    }

    /**
     * Pairs with umengEndPage through the same pageName parameter.
     */
    private void umengBeginPage() {
        String eventName = getStringParame("pageName", "");
        if (TextUtils.isEmpty(eventName)) {
            setResult(BBRouteConstant.getRequestParamError());
        } else {
            UmengAnalytics.get().beginPage(eventName);
            setResult(BBRouteConstant.getRequestSuccess());
        }
    }

    private void umengEndPage() {
        String eventName = getStringParame("pageName", "");
        if (TextUtils.isEmpty(eventName)) {
            setResult(BBRouteConstant.getRequestParamError());
        } else {
            UmengAnalytics.get().endPage(eventName);
            setResult(BBRouteConstant.getRequestSuccess());
        }
    }

    /**
     * eventName, key and value are all required; any one empty gives a parameter error and nothing
     * is sent.
     */
    private void umengOnEventBegin() {
        String eventName = getStringParame("eventName", "");
        String key = getStringParame("key", "");
        String value = getStringParame("value", "");
        if (TextUtils.isEmpty(eventName)
                || TextUtils.isEmpty(key)
                || TextUtils.isEmpty(value)) {
            setResult(BBRouteConstant.getRequestParamError());
        } else {
            UmengAnalytics.get().onEventBegin(eventName, key, value);
            setResult(BBRouteConstant.getRequestSuccess());
        }
    }

    /**
     * Unlike umengOnEventBegin, the end call also passes the application object as its first
     * argument.
     */
    private void umengOnEventEnd() {
        String eventName = getStringParame("eventName", "");
        String key = getStringParame("key", "");
        String value = getStringParame("value", "");
        if (TextUtils.isEmpty(eventName)
                || TextUtils.isEmpty(key)
                || TextUtils.isEmpty(value)) {
            setResult(BBRouteConstant.getRequestParamError());
        } else {
            UmengAnalytics.get().onEventEnd(App.get(), eventName, key, value);
            setResult(BBRouteConstant.getRequestSuccess());
        }
    }

    /**
     * The duration du is read only after id passes the check; if absent it becomes 0, so an event
     * with no duration is still sent with 0.
     */
    private void umengEventValue() {
        String id = getStringParame("id", "");
        if (TextUtils.isEmpty(id)) {
            setResult(BBRouteConstant.getRequestParamError());
        } else {
            int du = getIntegerParame("du", 0);
            UmengAnalytics.get().sendEventValue(id, du);
            setResult(BBRouteConstant.getRequestSuccess());
        }
    }

    /**
     * id, key and value are all required; du is optional and defaults to 0 as in umengEventValue.
     */
    private void umengEventValueWithMap() {
        String id = getStringParame("id", "");
        String key = getStringParame("key", "");
        String value = getStringParame("value", "");
        if (TextUtils.isEmpty(id)
                || TextUtils.isEmpty(key)
                || TextUtils.isEmpty(value)) {
            setResult(BBRouteConstant.getRequestParamError());
        } else {
            int du = getIntegerParame("du", 0);
            UmengAnalytics.get().sendEventValueWithMap(id, key, value, du);
            setResult(BBRouteConstant.getRequestSuccess());
        }
    }

    /**
     * Only id and value are required here; du again defaults to 0 when not supplied.
     */
    private void umengEventValueWithAge() {
        String id = getStringParame("id", "");
        String value = getStringParame("value", "");
        if (TextUtils.isEmpty(id)
                || TextUtils.isEmpty(value)) {
            setResult(BBRouteConstant.getRequestParamError());
        } else {
            int du = getIntegerParame("du", 0);
            UmengAnalytics.get().sendEventValueWithAge(id, value, du);
            setResult(BBRouteConstant.getRequestSuccess());
        }
    }

    /**
     * The json parameter is passed through as a string without being parsed or checked here.
     */
    private void umengEventValueWithJson() {
        String id = getStringParame("id", "");
        String json = getStringParame("json", "");
        if (TextUtils.isEmpty(id)
                || TextUtils.isEmpty(json)) {
            setResult(BBRouteConstant.getRequestParamError());
        } else {
            UmengAnalytics.get().onEventObject(id, json);
            setResult(BBRouteConstant.getRequestSuccess());
        }
    }

    /**
     * screenName is required and spriteName optional; spriteName alone, without screenName, is a
     * parameter error.
     */
    private void viewActivating() {
        String screenName = getStringParame("screenName", "");
        String spriteName = getStringParame("spriteName", "");
        if (!TextUtils.isEmpty(screenName) && !TextUtils.isEmpty(spriteName)) {
            AiolosAnalytics.get().viewActivating(screenName, spriteName);
            setResult(BBRouteConstant.getRequestSuccess());
        } else if (!TextUtils.isEmpty(screenName)) {
            AiolosAnalytics.get().viewActivating(screenName);
            setResult(BBRouteConstant.getRequestSuccess());
        } else {
            setResult(BBRouteConstant.getRequestParamError());
        }
    }

    /**
     * A non-empty error is reported three ways in order: as an Aiolos Lua error, as an Aiolos
     * event under a fixed ID tagged "lua", and to Sentry. Success is set only after all three
     * calls return.
     */
    private void caughtLuaError() {
        String error = getStringParame("error", "");
        if (TextUtils.isEmpty(error)) {
            setResult(BBRouteConstant.getRequestParamError());
        } else {
            AiolosAnalytics.get().caughtLuaError(error);
            AiolosAnalytics.get().recordEvent("e52c02c2-72f4-46dc-b697-1fa72cbd3445", "lua");
            SentryPao.Companion.caughtLuaError(error);
            setResult(BBRouteConstant.getRequestSuccess());
        }
    }


    /**
     * Mirrors caughtLuaError with the U3D variants and the "u3d" tag on the same fixed event ID.
     */
    private void caughtu3dError() {
        String error = getStringParame("error", "");
        if (TextUtils.isEmpty(error)) {
            setResult(BBRouteConstant.getRequestParamError());
        } else {
            AiolosAnalytics.get().caughtU3dError(error);
            AiolosAnalytics.get().recordEvent("e52c02c2-72f4-46dc-b697-1fa72cbd3445", "u3d");
            SentryPao.Companion.caughtU3dError(error);
            setResult(BBRouteConstant.getRequestSuccess());
        }
    }


    /**
     * The A/B result string is returned through setResult(String), so the caller receives it
     * JSON-quoted rather than as a success code.
     */
    private void getAbTestType() {
        String key = getStringParame("testKey", "");
        String var = getStringParame("testVar", "");
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(var)) {
            setResult(BBRouteConstant.getRequestParamError());
        } else {
            String result = AiolosAnalytics.get().getABTestResult(key, var);
            setResult(result);
        }
    }

    /**
     * Same parameter rule as viewActivating: screenName required, spriteName optional.
     */
    private void cppCrashPath() {
        String screenName = getStringParame("screenName", "");
        String spriteName = getStringParame("spriteName", "");
        if (!TextUtils.isEmpty(screenName) && !TextUtils.isEmpty(spriteName)) {
            AiolosAnalytics.get().cppCrashPath(screenName, spriteName);
            setResult(BBRouteConstant.getRequestSuccess());
        } else if (!TextUtils.isEmpty(screenName)) {
            AiolosAnalytics.get().cppCrashPath(screenName);
            setResult(BBRouteConstant.getRequestSuccess());
        } else {
            setResult(BBRouteConstant.getRequestParamError());
        }
    }

    /**
     * Both key and value must be non-empty before the tag is set.
     */
    private void aiolosSetTag() {
        String key = getStringParame("key", "");
        String value = getStringParame("value", "");
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            setResult(BBRouteConstant.getRequestParamError());
        } else {
            AiolosAnalytics.get().setTag(key, value);
            setResult(BBRouteConstant.getRequestSuccess());
        }
    }

    /**
     * Success only means the request was handed to the SDK; the A/B value itself is read later
     * through getAbTestType.
     */
    private void requestAbTest() {
        String key = getStringParame("testKey", "");
        String var = getStringParame("testVar", "");
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(var)) {
            setResult(BBRouteConstant.getRequestParamError());
        } else {
            AiolosAnalytics.get().requestABTest(key, var);
            setResult(BBRouteConstant.getRequestSuccess());
        }
    }

    /**
     * Counterpart of requestAbTest that calls the SDK's new request method; its value is read
     * through getAbTestTypeNew.
     */
    private void requestAbTestNew() {
        String key = getStringParame("testKey", "");
        String var = getStringParame("testVar", "");
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(var)) {
            setResult(BBRouteConstant.getRequestParamError());
        } else {
            AiolosAnalytics.get().requestABTestNew(key, var);
            setResult(BBRouteConstant.getRequestSuccess());
        }
    }

    /**
     * Joins the two parts with an underscore, so key "a" and var "b" give "a_b".
     */
    private String getABTestMapKey(String key, String var) {
        return key + "_" + var;
    }

    /**
     * The boolean goes through setResult(Boolean) after autoboxing, so the response body is the
     * JSON literal true or false.
     */
    private void isAbTestNeedReportNew() {
        String key = getStringParame("testKey", "");
        String var = getStringParame("testVar", "");
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(var)) {
            setResult(BBRouteConstant.getRequestParamError());
        } else {
            boolean isNeed = AiolosAnalytics.get().isABTestNeedReport(key, var);
            setResult(isNeed);
        }
    }

    /**
     * Same checks as getAbTestType but reads the SDK's new A/B result, again returned as a
     * JSON-quoted string.
     */
    private void getAbTestTypeNew() {
        String key = getStringParame("testKey", "");
        String var = getStringParame("testVar", "");
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(var)) {
            setResult(BBRouteConstant.getRequestParamError());
        } else {
            String result = AiolosAnalytics.get().getABTestResultNew(key, var);
            setResult(result);
        }
    }

    /**
     * The one-argument getters default to "", so a missing var1 or json fails the emptiness check
     * like an empty one.
     */
    private void aiolosStartTrackMap() {
        String eventName = getStringParame("var1");
        String jsonMap = getStringParame("json");
        if (TextUtils.isEmpty(eventName) || TextUtils.isEmpty(jsonMap)) {
            setResult(BBRouteConstant.getRequestParamError());
        } else {
            // var2 is optional and read only after validation; when empty the two-argument
            // startTrackMap is used.
            String eventValue = getStringParame("var2");
            if (TextUtils.isEmpty(eventValue)) {
                AiolosAnalytics.get().startTrackMap(eventName, jsonMap);
            } else {
                AiolosAnalytics.get().startTrackMap(eventName, eventValue, jsonMap);
            }
            setResult(BBRouteConstant.getRequestSuccess());
        }
    }
}
