package com.ralbetec.jalnoren.ad.core.internal.util;

import com.ralbetec.jalnoren.ad.core.AdProviderType;

/**
 * Maps the config's ids to the SDK's types.
 */
public final class ConvertUtil {

    private ConvertUtil() {
    }

    public static AdProviderType convertAdVertiserIdToAdProviderType(int adVertiserId) {
        return AdProviderType.fromIndex(adVertiserId);
    }

    /**
     * The hybrid type says how a unit's ad is drawn: 0 = by the network itself (full screen or its
     * own view), 1 = as a native ad in the app's views. The config's style id 2 is the native
     * style; every other style is the network's own.
     */
    public static int convertStyleIdToHybridType(AdProviderType adProviderType, int format, int styleId) {
        if (adProviderType == AdProviderType.OWN || adProviderType == AdProviderType.WEMEDIA) {
            return 1;
        }
        return styleId == 2 ? 1 : 0;
    }
}
