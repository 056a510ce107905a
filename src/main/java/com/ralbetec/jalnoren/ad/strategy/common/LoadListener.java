/*
 * Receives the outcome of one mediation round for the whole placement: the winning unit with its
 * ads, or a single error.
 */
package com.ralbetec.jalnoren.ad.strategy.common;

import com.ralbetec.jalnoren.ad.core.AdError;
import com.ralbetec.jalnoren.ad.core.AdParam;
import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean;
import com.ralbetec.jalnoren.ad.core.bean.AdPlacement;

import java.util.List;

/**
 * The placement-level result of one mediation round.
 */
public interface LoadListener {
    void onLoad(AdParam.Base param, AdPlacement.AdUnit adUnit, List<AdNativeBean> list);

    void onFail(AdError adError);

    /**
     * A separate signal for loads started by auto refresh; BaseAdManager leaves it empty.
     */
    void onAutoRefreshLoad();
}
