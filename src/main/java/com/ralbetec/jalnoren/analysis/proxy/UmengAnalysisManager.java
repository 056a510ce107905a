/*
 * Exposes one shared analytics entry point that forwards each call to an implementation obtained
 * from AnalysisHelper, silently skipping the call when that lookup returns null. The three
 * string-only recordEvent overloads take a different path: they go to the shared
 * RecordEventManager with a fixed first argument of 2, so they do not depend on that
 * implementation at all. Many forwarding methods carry IPCAnnotation with process tag "Main" and
 * the factory name "getInstance". The rest carry only the override, mainly those taking a Context
 * or Activity, plus ugPay. No state is kept here beyond the single instance, and no call order is
 * required.
 */
package com.ralbetec.jalnoren.analysis.proxy;

import android.app.Activity;
import android.content.Context;

import com.ralbetec.android.ipc.annotation.IPCAnnotation;
import com.ralbetec.jalnoren.analysis.AnalysisHelper;
import com.ralbetec.jalnoren.analysis.core.RecordEventManager;
import com.ralbetec.jalnoren.analysis.interfaces.IUmengAnalysis;
import com.ralbetec.jalnoren.base.analytics.AnalyticsDataBean;

import java.util.Map;

/**
 * 功能：友盟统计代理类
 */

public class UmengAnalysisManager implements IUmengAnalysis {

    /**
     * Created eagerly when the class loads, so getInstance never returns null unless code in this
     * package assigns null. The field is neither private nor final, so getInstance returns
     * whatever it holds at the time of the call.
     */
    static UmengAnalysisManager instance = new UmengAnalysisManager();

    /**
     * The IPCAnnotation entries below name this method by the string "getInstance", so renaming it
     * means updating every annotation too.
     */
    public static UmengAnalysisManager getInstance() {
        return instance;
    }

    @Override
    public void recordEvent(AnalyticsDataBean info) {

    }

    @Override
    public void recordEvent(String eventName) {
        // Unlike the forwarding methods, this goes to RecordEventManager with the literal 2 as its
        // first argument. The next two overloads do the same and pass their extra strings on in
        // order, so these work even when AnalysisHelper has no implementation.
        RecordEventManager.getInstance().recordEvent(2, eventName);
    }

    @Override
    public void recordEvent(String eventName, String eventDescription) {
        RecordEventManager.getInstance().recordEvent(2, eventName, eventDescription);
    }

    @Override
    public void recordEvent(String eventName, String eventDescription, String desc) {
        RecordEventManager.getInstance().recordEvent(2, eventName, eventDescription, desc);
    }

    /**
     * The annotation ties this method to the process tag "Main" and to the getInstance factory;
     * only methods that carry it have that tag attached.
     */
    @IPCAnnotation(processTag = "Main", instance = "getInstance")
    @Override
    public void sendEvent(String eventName, Map<String, String> map) {
        // The implementation is fetched afresh on each call rather than cached. A call made while
        // the lookup returns null just returns: the event is dropped, not queued or retried, and
        // no exception reaches the caller.
        if (getImpl() == null) {
            return;
        }
        getImpl().sendEvent(eventName, map);
    }

    @IPCAnnotation(processTag = "Main", instance = "getInstance")
    @Override
    public void sendDuration(String eventName, String eventDescription, int duration) {
        if (getImpl() == null) {
            return;
        }
        getImpl().sendDuration(eventName, eventDescription, duration);
    }

    @IPCAnnotation(processTag = "Main", instance = "getInstance")
    @Override
    public void beginPage(String pageName) {
        if (getImpl() == null) {
            return;
        }
        getImpl().beginPage(pageName);
    }

    @IPCAnnotation(processTag = "Main", instance = "getInstance")
    @Override
    public void endPage(String pageName) {
        if (getImpl() == null) {
            return;
        }
        getImpl().endPage(pageName);
    }

    /**
     * This overload and the other Context-taking ones have no IPCAnnotation, so no process tag is
     * attached to them; the null check works the same as above.
     */
    @Override
    public void onEvent(Context context, String eventId) {
        if (getImpl() == null) {
            return;
        }
        getImpl().onEvent(context, eventId);
    }

    @Override
    public void onEvent(Context context, String eventId, String label) {
        if (getImpl() == null) {
            return;
        }
        getImpl().onEvent(context, eventId, label);
    }

    @Override
    public void onEvent(Context context, String eventId, Map<String, String> map) {
        if (getImpl() == null) {
            return;
        }
        getImpl().onEvent(context, eventId, map);
    }

    @Override
    public void onEventValue(Context context, String eventId, Map<String, String> map, int value) {
        if (getImpl() == null) {
            return;
        }
        getImpl().onEventValue(context, eventId, map, value);
    }

    @Override
    public void onEventObject(Context context, String eventId, Map<String, Object> map) {
        if (getImpl() == null) {
            return;
        }
        getImpl().onEventObject(context, eventId, map);
    }

    @IPCAnnotation(processTag = "Main", instance = "getInstance")
    @Override
    public void onPageStart(String pageName) {
        if (getImpl() == null) {
            return;
        }
        getImpl().onPageStart(pageName);
    }

    @IPCAnnotation(processTag = "Main", instance = "getInstance")
    @Override
    public void onPageEnd(String pageName) {
        if (getImpl() == null) {
            return;
        }
        getImpl().onPageEnd(pageName);
    }

    @IPCAnnotation(processTag = "Main", instance = "getInstance")
    @Override
    public void onEventBegin(String eventName, String key, String value) {
        if (getImpl() == null) {
            return;
        }
        getImpl().onEventBegin(eventName, key, value);
    }

    @Override
    public void onEventEnd(Context context, String eventName, String key, String value) {
        if (getImpl() == null) {
            return;
        }
        getImpl().onEventEnd(context, eventName, key, value);
    }

    @Override
    public void onKillProcess(Context context) {
        if (getImpl() == null) {
            return;
        }
        getImpl().onKillProcess(context);
    }

    /**
     * The Activity is passed through unchanged, so the lifecycle pairing of onResume and onPause
     * is left to the implementation.
     */
    @Override
    public void onResume(Activity activity) {
        if (getImpl() == null) {
            return;
        }
        getImpl().onResume(activity);
    }

    @Override
    public void onPause(Activity activity) {
        if (getImpl() == null) {
            return;
        }
        getImpl().onPause(activity);
    }

    @IPCAnnotation(processTag = "Main", instance = "getInstance")
    @Override
    public void ugStartLevel(String level) {
        if (getImpl() == null) {
            return;
        }
        getImpl().ugStartLevel(level);
    }

    @IPCAnnotation(processTag = "Main", instance = "getInstance")
    @Override
    public void ugFinishLevel(String level) {
        if (getImpl() == null) {
            return;
        }
        getImpl().ugFinishLevel(level);
    }

    @IPCAnnotation(processTag = "Main", instance = "getInstance")
    @Override
    public void ugFailLevel(String level) {
        if (getImpl() == null) {
            return;
        }
        getImpl().ugFailLevel(level);
    }

    /**
     * Item, count and price are forwarded exactly as given; this proxy does no range or sign
     * checks, so zero or negative values reach the implementation untouched.
     */
    @IPCAnnotation(processTag = "Main", instance = "getInstance")
    @Override
    public void ugBuy(String item, int number, float price) {
        if (getImpl() == null) {
            return;
        }
        getImpl().ugBuy(item, number, price);
    }

    @IPCAnnotation(processTag = "Main", instance = "getInstance")
    @Override
    public void ugUse(String item, int number, float price) {
        if (getImpl() == null) {
            return;
        }
        getImpl().ugUse(item, number, price);
    }

    @IPCAnnotation(processTag = "Main", instance = "getInstance")
    @Override
    public void ugBonus(float coin, int trigger) {
        if (getImpl() == null) {
            return;
        }
        getImpl().ugBonus(coin, trigger);
    }

    @IPCAnnotation(processTag = "Main", instance = "getInstance")
    @Override
    public void ugBonus(String item, int num, float price, int trigger) {
        if (getImpl() == null) {
            return;
        }
        getImpl().ugBonus(item, num, price, trigger);
    }

    /**
     * ugPay has no IPCAnnotation, unlike the neighbouring ug methods, so no process tag is
     * attached to it.
     */
    @Override
    public void ugPay(double money, double coin, int source) {
        if (getImpl() == null) {
            return;
        }
        getImpl().ugPay(money, coin, source);
    }

    @IPCAnnotation(processTag = "Main", instance = "getInstance")
    @Override
    public void ugOnProfileSignIn(String ID) {
        if (getImpl() == null) {
            return;
        }
        getImpl().ugOnProfileSignIn(ID);
    }

    @IPCAnnotation(processTag = "Main", instance = "getInstance")
    @Override
    public void ugSetPlayerLevel(int level) {
        if (getImpl() == null) {
            return;
        }
        getImpl().ugSetPlayerLevel(level);
    }

    /**
     * This is the single lookup point for every forwarding method, so changing where the
     * implementation comes from only needs to happen here.
     */
    private IUmengAnalysis getImpl() {
        return AnalysisHelper.getUmengAnalysis();
    }

}
