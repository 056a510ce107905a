/*
 * Declares the calls a Umeng statistics backend must accept: event recording by name, description,
 * map, duration or AnalyticsDataBean; page timing; Activity resume, pause and process-kill hooks;
 * begin/end events; and calls prefixed ug for levels, purchases, item use, bonuses, payments,
 * sign-in and player level.
 */
package com.ralbetec.jalnoren.analysis.interfaces;

import android.app.Activity;
import android.content.Context;

import com.ralbetec.jalnoren.base.analytics.AnalyticsDataBean;

import java.util.Map;

/**
 * Umeng statistics backend, looked up as module "umengAnalysis"; UmengAnalysisManager is its proxy.
 */
public interface IUmengAnalysis {

    void recordEvent(AnalyticsDataBean info);

    void recordEvent(String eventName);

    void recordEvent(String eventName, String eventDescription);

    void recordEvent(String eventName, String eventDescription, String desc);

    void sendEvent(String eventName, Map<String, String> map);

    void sendDuration(String eventName, String eventDescription, int duration);

    void beginPage(String pageName);

    void endPage(String pageName);

    void onEvent(Context context, String eventId);

    void onEvent(Context context, String eventId, String label);

    void onEvent(Context context, String eventId, Map<String, String> map);

    void onEventValue(Context context, String eventId, Map<String, String> map, int value);

    /**
     * Map values are Object here, whereas every other map parameter in this interface is
     * Map<String, String>.
     */
    void onEventObject(Context context, String eventId, Map<String, Object> map);

    void onPageStart(String pageName);

    void onPageEnd(String pageName);

    void onEventBegin(String eventName, String key, String value);

    /**
     * Unlike onEventBegin, the end call also takes a Context.
     */
    void onEventEnd(Context context, String eventName, String key, String value);

    void onKillProcess(Context context);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void ugStartLevel(String level);

    void ugFinishLevel(String level);

    void ugFailLevel(String level);

    void ugBuy(String item, int number, float price);

    void ugUse(String item, int number, float price);

    void ugBonus(float coin, int trigger);

    /**
     * Gives the bonus as an item with count and price rather than the coin amount of the other
     * ugBonus overload.
     */
    void ugBonus(String item, int num, float price, int trigger);

    void ugPay(double money, double coin, int source);

    void ugOnProfileSignIn(String ID);

    void ugSetPlayerLevel(int level);
}
