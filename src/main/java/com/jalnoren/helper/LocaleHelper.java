/*
 * Decides whether the consent rules apply by looking up a two-letter country code in a fixed set.
 * The code comes from the SIM card, or from the default locale when the SIM gives none or the
 * lookup throws. Both sources are uppercased with Locale.US so that locale-specific letter rules
 * cannot spoil the match.
 */
package com.jalnoren.helper;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.jalnoren.app.App;
import com.ralbetec.jalnoren.base.proxy.LogUtil;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * 用户同意（UMP）规则适用的 32 个国家/地区：欧盟 27 国、冰岛、列支敦士登、挪威、英国、瑞士
 */
public class LocaleHelper {
    private static final Set<String> ENABLE_COUNTRIES = new HashSet<>(Arrays.asList(
            "AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IE",
            "IT", "LV", "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SK", "SI", "ES", "SE",
            "IS", "LI", "NO", "GB", "CH"));

    private LocaleHelper() {
    }

    /**
     * 当前国家：SIM 卡国家，取不到时用系统地区
     */
    private static String getCountry() {
        try {
            TelephonyManager tm = (TelephonyManager) App.get().getSystemService(Context.TELEPHONY_SERVICE);
            String sim = tm == null ? null : tm.getSimCountryIso();
            if (!TextUtils.isEmpty(sim)) {
                return sim.toUpperCase(Locale.US);
            }
        } catch (Exception ignored) {
        }
        // An empty locale country gives an empty string, which is not in the set, so checkCountry
        // then answers false.
        return Locale.getDefault().getCountry().toUpperCase(Locale.US);
    }

    /**
     * 当前国家是否适用 UMP 同意规则
     */
    public static boolean checkCountry() {
        return ENABLE_COUNTRIES.contains(getCountry());
    }

    public static void printEnableCountry() {
        LogUtil.d("UmpManager", "当前国家：" + getCountry(), "适用UMP的国家：" + ENABLE_COUNTRIES);
    }
}
