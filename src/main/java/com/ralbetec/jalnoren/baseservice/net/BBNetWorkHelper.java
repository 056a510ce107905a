package com.ralbetec.jalnoren.baseservice.net;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.bbnetwork.INetwork;
import com.ralbetec.jalnoren.bbnetwork.NetworkManager;
import com.ralbetec.jalnoren.bbnetwork.util.NetworkUtil;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Base addresses of the app's servers and the environment (domain state) they are chosen by. All
 * addresses derive from the one server setting, NetworkUtil.getServerBase().
 */
public class BBNetWorkHelper {

    public static final String DOMAIN_STATE_UNDEFINED = "UNDEFINED";
    private static final String SP_NAME = "bb_network_domain";
    private static final String KEY_STATE = "domain_state";

    private static final List<BBDomain> DOMAIN_LIST = new CopyOnWriteArrayList<>();

    public static String getCommonBaseUrl() {
        return NetworkUtil.getServerBase() + "/";
    }

    public static String getAccountBaseUrl() {
        return NetworkUtil.getServerBase() + "/";
    }

    /**
     * The network of the account services.
     */
    public static INetwork getAccountNetWorkManager() {
        return NetworkManager.getInstance("account").setBaseUrl(getAccountBaseUrl());
    }

    /**
     * The network of the user services (rest time settings).
     */
    public static INetwork getUserNetWorkManager() {
        return NetworkManager.getInstance("user").setBaseUrl(getAccountBaseUrl());
    }

    /**
     * The environment every domain without its own state uses: RELEASE, PRE, DEBUG, DEV or
     * UNDEFINED (then the app's build decides).
     */
    public static String getDomainState() {
        return getState(KEY_STATE);
    }

    public static void setDomainState(String state) {
        putState(KEY_STATE, state);
    }

    public static void resetDomainState() {
        putState(KEY_STATE, DOMAIN_STATE_UNDEFINED);
    }

    /**
     * Every domain built so far.
     */
    public static List<BBDomain> getDomainList() {
        return DOMAIN_LIST;
    }

    static void addDomain(BBDomain domain) {
        DOMAIN_LIST.add(domain);
    }

    static String getState(String key) {
        SharedPreferences sp = sp();
        return sp == null ? DOMAIN_STATE_UNDEFINED : sp.getString(key, DOMAIN_STATE_UNDEFINED);
    }

    static void putState(String key, String state) {
        SharedPreferences sp = sp();
        if (sp != null) {
            sp.edit().putString(key, state == null ? DOMAIN_STATE_UNDEFINED : state).apply();
        }
    }

    private static SharedPreferences sp() {
        Context context = BBHelper.getAppContext();
        return context == null ? null : context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }
}
