/*
 * Builds the AdTrackInfo records that follow an ad request and updates them as it goes.
 * fillTrackingInfoForStartAdRequest uses initTrackingInfo to give each unit request a record of
 * its own, stamped with the provider's version, and hands the record and the unit to the helper.
 * The other methods update that record after load, show and failure.
 */
package com.ralbetec.jalnoren.ad.strategy.util;

import android.content.Context;

import com.ralbetec.jalnoren.ad.core.AdProviderType;
import com.ralbetec.jalnoren.ad.core.BaseAdProvider;
import com.ralbetec.jalnoren.ad.core.bean.AdPlacement;
import com.ralbetec.jalnoren.ad.core.bean.AdTrackInfo;
import com.ralbetec.jalnoren.ad.core.internal.AdProviderLoader;
import com.ralbetec.jalnoren.ad.core.internal.helper.BaseHelper;

/**
 * Fills the tracking info of a placement round and of each unit request.
 */
public final class TrackingInfoUtil {

    private TrackingInfoUtil() {
    }

    public static AdTrackInfo initTrackingInfo(String requestId, String placementId, AdPlacement adPlacement,
                                               AdProviderType adProviderType, String adUnitString,
                                               int hierarchy, boolean isRefresh, int hybridType,
                                               AdPlacement.AdUnit adUnit) {
        AdTrackInfo info = new AdTrackInfo();
        info.setRequestId(requestId);
        info.setPlacementId(placementId);
        // A null placement leaves the format unset. A null provider type is stored as an empty
        // name, so records built here never hold a null provider type.
        if (adPlacement != null) {
            info.setFormat(adPlacement.getFormat());
        }
        info.setAdProviderType(adProviderType == null ? "" : adProviderType.name());
        info.setAdUnitString(adUnitString);
        info.setCurrentHierarchy(hierarchy);
        info.setHybridType(hybridType);
        // Without a unit, the unit id and price stay unset.
        if (adUnit != null) {
            info.setAdUnitId(adUnit.getUnitId());
            info.setPrice(adUnit.getPrice());
        }
        return info;
    }

    /**
     * Gives the helper its unit and a tracking info of its own for this request.
     */
    public static void fillTrackingInfoForStartAdRequest(Context context, AdPlacement adPlacement, BaseHelper helper,
                                                         AdTrackInfo placementInfo, AdPlacement.AdUnit adUnit,
                                                         int hierarchy, boolean isHeadBidding) {
        // adUnit and helper must be non-null. The request id and unit string come from the
        // placement's record, or are null when there is none. The placement id comes from the
        // unit, and the refresh flag is always false.
        AdTrackInfo info = initTrackingInfo(placementInfo == null ? null : placementInfo.getRequestId(),
                adUnit.getPlacementId(), adPlacement, adUnit.getAdProviderType(),
                placementInfo == null ? null : placementInfo.getAdUnitString(), hierarchy, false,
                adUnit.getHybridType(), adUnit);
        info.setFromHB(isHeadBidding);
        // The version is set only when the loader returns a provider for the unit's type.
        BaseAdProvider provider = AdProviderLoader.loadAdProvider(context, adUnit.getAdProviderType());
        if (provider != null) {
            info.setAdVersion(provider.getVersion());
        }
        helper.setAdUnit(adUnit);
        helper.setTrackingInfo(info);
    }

    public static void fillTrackingInfoInHandleAfterLoad(AdTrackInfo info, AdPlacement.AdUnit adUnit) {
        // Replaces the price copied at request start with the unit's price at load time. A null
        // unit keeps the old price.
        info.setLoad(true);
        if (adUnit != null) {
            info.setPrice(adUnit.getPrice());
        }
    }

    public static void fillTrackingInfoInHandleAfterShow(Context context, AdTrackInfo info) {
        info.setShowTime(System.currentTimeMillis());
    }

    public static void fillTrackingInfoInHandleAfterAdSourceRequestFail(Context context, AdTrackInfo info) {
        // The load flag is cleared only when an error has been recorded; with no error the flag
        // stays as it was.
        if (info.getAdError() != null) {
            info.setLoad(false);
        }
    }

    public static void fillTrackingInfoInHandleAfterPlacementRequestFail(Context context, AdTrackInfo info) {
        if (info.getAdError() != null) {
            info.setLoad(false);
        }
    }
}
