/*
 * Holds one placement of the ad config together with the units that can fill it. Placement-level
 * fields set how units are requested and how the result is shown. Each AdUnit carries one source's
 * ids, price and priority, plus runtime fields the SDK sets after reading. Sorting adUnitList by
 * AdUnit's natural order puts the unit to try first at the head, and getKeyForLoad names one
 * unit's load. At placement level, only the placement id, traffic id and unit list have setters.
 */
package com.ralbetec.jalnoren.ad.core.bean;

import com.ralbetec.jalnoren.ad.core.AdProviderType;

import java.util.List;

/**
 * One placement of the ad config (placementId "21" = interstitial, "23" = reward video, "17" =
 * banner): how its units are requested (layers, timeouts, price mode, cache, bidding floor), the
 * units themselves, and the app-side rules (refresh, waits, close button).
 */
public class AdPlacement {
    private String placementId;
    private int format;
    /**
     * With no value supplied, the placement uses one layer, 2000 ms between layers and 30000 ms
     * for the whole load.
     */
    private int hierarchyLimit = 1;
    private int hierarchyIntervalMs = 2000;
    private int totalOverLoadTimeMs = 30000;
    private int requestMode;
    private boolean enableCache;
    private boolean disableRequestWhenHasCache;
    private float biddingFloorPrice;
    /**
     * Bidding gets 3000 ms unless a value is supplied.
     */
    private int biddingTotalTimeoutMs = 3000;
    private int trafficPlatFormID;
    private int refreshInterval;
    private int showAdAfteractivatedMinite;
    private long interstitialFirstTime;
    private int splashArouseTime;
    private int splashArouseLoadTimeout;
    /**
     * The only flag that defaults to true: a banner shows its close button unless told otherwise.
     */
    private boolean bannerShowCloseButton = true;
    private boolean interstitialFullViewClick;
    private boolean nativeFullScreenClick;
    /**
     * Null when no units are supplied. Nothing here creates an empty list, so callers must check
     * for null before sorting or looping.
     */
    private List<AdUnit> adUnitList;

    public String getPlacementId() {
        return placementId;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public int getFormat() {
        return format;
    }

    public int getHierarchyLimit() {
        return hierarchyLimit;
    }

    public int getHierarchyIntervalMs() {
        return hierarchyIntervalMs;
    }

    public int getTotalOverLoadTimeMs() {
        return totalOverLoadTimeMs;
    }

    public int getRequestMode() {
        return requestMode;
    }

    public boolean isEnableCache() {
        return enableCache;
    }

    public boolean isDisableRequestWhenHasCache() {
        return disableRequestWhenHasCache;
    }

    public float getBiddingFloorPrice() {
        return biddingFloorPrice;
    }

    public int getBiddingTotalTimeoutMs() {
        return biddingTotalTimeoutMs;
    }

    public int getTrafficPlatFormID() {
        return trafficPlatFormID;
    }

    public void setTrafficPlatFormID(int trafficPlatFormID) {
        this.trafficPlatFormID = trafficPlatFormID;
    }

    public int getRefreshInterval() {
        return refreshInterval;
    }

    public int getShowAdAfteractivatedMinite() {
        return showAdAfteractivatedMinite;
    }

    public long getInterstitialFirstTime() {
        return interstitialFirstTime;
    }

    public int getSplashArouseTime() {
        return splashArouseTime;
    }

    public int getSplashArouseLoadTimeout() {
        return splashArouseLoadTimeout;
    }

    public boolean isBannerShowCloseButton() {
        return bannerShowCloseButton;
    }

    public boolean isInterstitialFullViewClick() {
        return interstitialFullViewClick;
    }

    public boolean isNativeFullScreenClick() {
        return nativeFullScreenClick;
    }

    public List<AdUnit> getAdUnitList() {
        return adUnitList;
    }

    public void setAdUnitList(List<AdUnit> adUnitList) {
        this.adUnitList = adUnitList;
    }

    /**
     * One ad source of a placement. The natural order puts the best unit first: higher priority,
     * then higher price.
     */
    public static class AdUnit implements Comparable<AdUnit> {
        /**
         * ConvertUtil.convertAdVertiserIdToAdProviderType maps an id like this one to an
         * AdProviderType.
         */
        private int adVertiserID;
        /**
         * Style id 2 makes ConvertUtil.convertStyleIdToHybridType return 1 for sources other than
         * OWN and WEMEDIA; other styles give 0.
         */
        private int styleID;
        private String appId;
        /**
         * Public as well as behind its getter and setter, so code may also write it directly.
         */
        public String unitId;
        private String appKey;
        /**
         * Price and priority are the two keys of compareTo. Both can be changed through their
         * setters after reading, which moves the unit in a sort.
         */
        private float price;
        private int priority;
        /** 0 = waterfall, 1 = head bidding, 2 = client-side bidding */
        private int biddingType;
        private int triggerType;
        public String adTemplateIDs;
        private int unitOverLoadTimeMs;
        /** minutes */
        private int cacheTime;
        private List<AdOwnData> adOwnDataList;
        /**
         * Transient fields are skipped by Java serialization and by Gson's default settings. They
         * are set by runtime code, not from serialized data, and start as null, 0 or false.
         */
        private transient String placementId;
        private transient AdProviderType adProviderType;
        private transient int hybridType;
        /**
         * Per-unit flag that starts false and changes only through its setter.
         */
        private transient boolean hasSendBiddingResult;
        public transient String biddingErrorMsg;

        public int getAdVertiserID() {
            return adVertiserID;
        }

        public int getStyleID() {
            return styleID;
        }

        public String getAppId() {
            return appId;
        }

        public String getUnitId() {
            return unitId;
        }

        public void setUnitId(String unitId) {
            this.unitId = unitId;
        }

        public String getAppKey() {
            return appKey;
        }

        public float getPrice() {
            return price;
        }

        public void setPrice(float price) {
            this.price = price;
        }

        public int getPriority() {
            return priority;
        }

        public void setPriority(int priority) {
            this.priority = priority;
        }

        public int getBiddingType() {
            return biddingType;
        }

        public int getTriggerType() {
            return triggerType;
        }

        public int getUnitOverLoadTimeMs() {
            return unitOverLoadTimeMs;
        }

        public int getCacheTime() {
            return cacheTime;
        }

        public void setCacheTime(int cacheTime) {
            this.cacheTime = cacheTime;
        }

        /** The cache time in ms: minutes from the config times 60 000. */
        public int getCacheTimeMs() {
            // Example: 30 minutes gives 30 * 60 * 1000 = 1 800 000 ms. The int product stays exact
            // up to 35 791 minutes.
            return cacheTime * 60 * 1000;
        }

        public List<AdOwnData> getAdOwnDataList() {
            return adOwnDataList;
        }

        public String getPlacementId() {
            return placementId;
        }

        public void setPlacementId(String placementId) {
            this.placementId = placementId;
        }

        public AdProviderType getAdProviderType() {
            return adProviderType;
        }

        public void setAdProviderType(AdProviderType adProviderType) {
            this.adProviderType = adProviderType;
        }

        public int getHybridType() {
            return hybridType;
        }

        public void setHybridType(int hybridType) {
            this.hybridType = hybridType;
        }

        public boolean isHasSendBiddingResult() {
            return hasSendBiddingResult;
        }

        public void setHasSendBiddingResult(boolean hasSendBiddingResult) {
            this.hasSendBiddingResult = hasSendBiddingResult;
        }

        public void setBiddingErrorMsg(String biddingErrorMsg) {
            this.biddingErrorMsg = biddingErrorMsg;
        }

        /** Key of this unit's load: source, unit id and hybrid type. */
        public String getKeyForLoad() {
            // Example: a source whose string form is DT, unit id abc and hybrid type 1 give
            // DT_abc_1. Two units that differ only in hybrid type get different keys, and a null
            // source or id appears as the text null.
            return adProviderType + "_" + unitId + "_" + hybridType;
        }

        @Override
        public int compareTo(AdUnit other) {
            // Descending order: when this unit has priority 5 and the other has 2, the result is 2
            // - 5 = -3, so this unit sorts first.
            if (priority != other.priority) {
                return other.priority - priority;
            }
            // Equal priority falls back to price, also descending. This unit at 1.5 against
            // another at 0.8 gives Float.compare(0.8, 1.5) = -1, so the dearer unit goes first;
            // equal price and priority give 0.
            return Float.compare(other.price, price);
        }

        @Override
        public String toString() {
            return "AdUnit{" + adProviderType + "," + unitId + ",price=" + price + ",priority=" + priority
                    + ",biddingType=" + biddingType + "}";
        }

        /**
         * Contents of an in-house (OWN) ad as the config carries them.
         */
        public static class AdOwnData {
            private String title;
            private String description;
            private String image;
            private String deepLink;

            public String getTitle() {
                return title;
            }

            public String getDescription() {
                return description;
            }

            public String getImage() {
                return image;
            }

            public String getDeepLink() {
                return deepLink;
            }
        }
    }
}
