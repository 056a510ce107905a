package com.ralbetec.jalnoren.ad.strategy.api;

import com.ralbetec.jalnoren.ad.core.AdError;
import com.ralbetec.jalnoren.ad.core.bean.AdPlacement;

import java.util.Map;

/**
 * The ad config, by placement id: the app-side rules and the placements themselves.
 */
public interface BAdConfigsListener {
    void success(Map<Integer, BPlacementConfig> adPlacementConfigs, Map<Integer, AdPlacement> adPlacementMap);

    void onFail(AdError adError);
}
