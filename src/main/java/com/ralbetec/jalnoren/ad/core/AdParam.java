/*
 * Holds each ad format's request parameters as nested classes. Base carries the unit's identity:
 * provider, app id and key, ad unit id, placement, hybrid type and reserve price. Native adds
 * size, preload flags and the app's view references, and Interstitial, Banner and RewardVideo add
 * format settings on top. The static helpers work across these classes: isPriceC2SMode picks the
 * pricing mode for a param, and copyParamForReferenceType carries the scene and the app-held
 * references from one param to another. Base is Cloneable, so one param can be duplicated into
 * per-unit copies.
 */
package com.ralbetec.jalnoren.ad.core;

import android.util.Pair;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Request parameters of each ad format. A placement param is set by the app; the mediation engine
 * clones it per ad unit (getParamFromAdUnit) and fills the unit's fields.
 */
public final class AdParam {

    /**
     * The private constructor keeps AdParam a holder of nested classes and static helpers that is
     * never instantiated.
     */
    private AdParam() {
    }

    /**
     * True when a unit of this format, source and hybrid type is priced by client-side bidding
     * (C2S): the unit asks its network for a price before the waterfall uses it. Only the in-house
     * sources price from the config, so no network here bids client side.
     */
    public static boolean isPriceC2SMode(Class<?> paramClass, AdProviderType adProviderType, int hybridType) {
        // Returns false for every class, provider and hybrid type, so Base.isPriceC2SMode is false
        // for every param.
        return false;
    }

    /**
     * Copies the fields that hold references to the app's objects (views, callbacks, maps) from
     * the placement's current param onto a unit's param, so a cached unit renders with what the
     * app set last.
     */
    public static void copyParamForReferenceType(Base from, Base to) {
        // A null on either side makes the call do nothing, so no exception is thrown and the
        // target keeps its values.
        if (from == null || to == null) {
            return;
        }
        // The scene is copied for every format, including RewardVideo, which has no view
        // references to carry.
        to.scene = from.scene;
        // Both params must be Native, and Interstitial and Banner pass as subclasses. Copying from
        // a Native to a RewardVideo carries only the scene. Banner size maps and the mute flags
        // are not touched here.
        if (from instanceof Native && to instanceof Native) {
            Native src = (Native) from;
            Native dest = (Native) to;
            // These are reference assignments, so both params then point at the same view, skip
            // view, map, element limit and WeMedia settings, and later changes to those objects
            // show through both.
            dest.defaultBaseNativeView = src.defaultBaseNativeView;
            dest.baseSkipView = src.baseSkipView;
            dest.baseNativeViewMap = src.baseNativeViewMap;
            dest.nativeElementLimit = src.nativeElementLimit;
            dest.weMediaAdParam = src.weMediaAdParam;
        }
    }

    /**
     * Root of every format's param. Only scene is package-private among its fields, so
     * copyParamForReferenceType can assign it without the setter.
     */
    public static class Base implements Cloneable {
        private AdProviderType adProviderType;
        private String appId;
        private String appKey;
        private String adUnitId;
        private int triggerType;
        /**
         * Both lists start empty rather than null, so callers can add to them without a null check
         * unless a setter has replaced them with null.
         */
        private List<String> templateIdList = new ArrayList<>();
        private String placementId;
        private int hybridType;
        private String ownData;
        /**
         * destParamList and parentParam only store links between params. Setting one side does not
         * update the other, so a child added to this list needs its own setParentParam call to
         * point back.
         */
        private List<Base> destParamList = new ArrayList<>();
        private Base parentParam;
        /**
         * Defaults to 0 until a setter assigns a price.
         */
        private float reservePrice;
        private boolean independentC2S;
        String scene;

        public AdProviderType getAdProviderType() {
            return adProviderType;
        }

        public void setAdProviderType(AdProviderType adProviderType) {
            this.adProviderType = adProviderType;
        }

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getAppKey() {
            return appKey;
        }

        public void setAppKey(String appKey) {
            this.appKey = appKey;
        }

        public String getAdUnitId() {
            return adUnitId;
        }

        public void setAdUnitId(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public int getTriggerType() {
            return triggerType;
        }

        public void setTriggerType(int triggerType) {
            this.triggerType = triggerType;
        }

        public List<String> getTemplateIdList() {
            return templateIdList;
        }

        public void setTemplateIdList(List<String> templateIdList) {
            this.templateIdList = templateIdList;
        }

        public String getPlacementId() {
            return placementId;
        }

        public void setPlacementId(String placementId) {
            this.placementId = placementId;
        }

        public int getHybridType() {
            return hybridType;
        }

        public void setHybridType(int hybridType) {
            this.hybridType = hybridType;
        }

        public String getOwnData() {
            return ownData;
        }

        public void setOwnData(String ownData) {
            this.ownData = ownData;
        }

        public List<Base> getDestParamList() {
            return destParamList;
        }

        public void setDestParamList(List<Base> destParamList) {
            this.destParamList = destParamList;
        }

        public Base getParentParam() {
            return parentParam;
        }

        public void setParentParam(Base parentParam) {
            this.parentParam = parentParam;
        }

        public float getReservePrice() {
            return reservePrice;
        }

        public void setReservePrice(float reservePrice) {
            this.reservePrice = reservePrice;
        }

        public boolean isIndependentC2S() {
            return independentC2S;
        }

        public void setIndependentC2S(boolean independentC2S) {
            this.independentC2S = independentC2S;
        }

        public String getScene() {
            return scene;
        }

        public void setScene(String scene) {
            this.scene = scene;
        }

        /** 0 = drawn by the network, 1 = drawn as a native ad by the app. */
        public static String getHybridTypeName(int hybridType) {
            // Any value other than 1 maps to "network": 0 gives "network", 1 gives "native", and 2
            // also gives "network".
            return hybridType == 1 ? "native" : "network";
        }

        public boolean isPriceC2SMode() {
            // Passes the runtime class, so a Banner param hands Banner.class to the static check
            // rather than Base.class.
            return AdParam.isPriceC2SMode(getClass(), adProviderType, hybridType);
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            // Object.clone makes a shallow copy. The clone shares templateIdList, destParamList
            // and parentParam with its source, and in Native subclasses also the view references
            // and maps. Replace a list with a new one before changing it on only one side.
            return super.clone();
        }
    }

    /**
     * Formats drawn by the app's own views (native, interstitial, banner).
     */
    public static class Native extends Base {
        /**
         * Width and height start at 0 until the app sets them.
         */
        private int width;
        private int height;
        private boolean landscape;
        private boolean selfLoadImage;
        private boolean preLoadNext;
        private boolean preLoadNextApiPriority;
        private boolean preloadRes;
        private boolean forcePreloadResReady;
        /**
         * These package-private fields hold app-owned objects, and copyParamForReferenceType
         * assigns them directly when it refreshes a unit's param from the placement's.
         */
        BaseNativeView defaultBaseNativeView;
        IBaseSkipView baseSkipView;
        /**
         * android.util.Pair keys compare both elements, so a lookup needs an equal provider type
         * and an equal Integer. The map starts null, so readers must check for null first.
         */
        Map<Pair<AdProviderType, Integer>, BaseNativeView> baseNativeViewMap;
        INativeElementLimit nativeElementLimit;
        WeMediaAdParam weMediaAdParam;

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public boolean isLandscape() {
            return landscape;
        }

        public void setLandscape(boolean landscape) {
            this.landscape = landscape;
        }

        public boolean isSelfLoadImage() {
            return selfLoadImage;
        }

        public void setSelfLoadImage(boolean selfLoadImage) {
            this.selfLoadImage = selfLoadImage;
        }

        public boolean isPreLoadNext() {
            return preLoadNext;
        }

        public void setPreLoadNext(boolean preLoadNext) {
            this.preLoadNext = preLoadNext;
        }

        public boolean isPreLoadNextApiPriority() {
            return preLoadNextApiPriority;
        }

        public void setPreLoadNextApiPriority(boolean preLoadNextApiPriority) {
            this.preLoadNextApiPriority = preLoadNextApiPriority;
        }

        public boolean isPreloadRes() {
            return preloadRes;
        }

        public void setPreloadRes(boolean preloadRes) {
            this.preloadRes = preloadRes;
        }

        public boolean isForcePreloadResReady() {
            return forcePreloadResReady;
        }

        public void setForcePreloadResReady(boolean forcePreloadResReady) {
            this.forcePreloadResReady = forcePreloadResReady;
        }

        public BaseNativeView getDefaultBaseNativeView() {
            return defaultBaseNativeView;
        }

        public void setDefaultBaseNativeView(BaseNativeView defaultBaseNativeView) {
            this.defaultBaseNativeView = defaultBaseNativeView;
        }

        public IBaseSkipView getBaseSkipView() {
            return baseSkipView;
        }

        public void setBaseSkipView(IBaseSkipView baseSkipView) {
            this.baseSkipView = baseSkipView;
        }

        public Map<Pair<AdProviderType, Integer>, BaseNativeView> getBaseNativeViewMap() {
            return baseNativeViewMap;
        }

        public void setBaseNativeViewMap(Map<Pair<AdProviderType, Integer>, BaseNativeView> baseNativeViewMap) {
            this.baseNativeViewMap = baseNativeViewMap;
        }

        public INativeElementLimit getNativeElementLimit() {
            return nativeElementLimit;
        }

        public void setNativeElementLimit(INativeElementLimit nativeElementLimit) {
            this.nativeElementLimit = nativeElementLimit;
        }

        public WeMediaAdParam getWeMediaAdParam() {
            return weMediaAdParam;
        }

        public void setWeMediaAdParam(WeMediaAdParam weMediaAdParam) {
            this.weMediaAdParam = weMediaAdParam;
        }
    }

    public static class Interstitial extends Native {
        /**
         * Interstitials start muted (true), while RewardVideo's mute starts false, so the two
         * formats' defaults differ.
         */
        private boolean mute = true;

        public boolean isMute() {
            return mute;
        }

        public void setMute(boolean mute) {
            this.mute = mute;
        }
    }

    public static class Banner extends Native {
        /**
         * Both maps use the same Pair key shape as baseNativeViewMap and start null.
         * copyParamForReferenceType does not carry them, so each unit param keeps the maps it was
         * given.
         */
        private Map<Pair<AdProviderType, Integer>, Integer> widthMap;
        private Map<Pair<AdProviderType, Integer>, Integer> heightMap;

        public Map<Pair<AdProviderType, Integer>, Integer> getWidthMap() {
            return widthMap;
        }

        public void setWidthMap(Map<Pair<AdProviderType, Integer>, Integer> widthMap) {
            this.widthMap = widthMap;
        }

        public Map<Pair<AdProviderType, Integer>, Integer> getHeightMap() {
            return heightMap;
        }

        public void setHeightMap(Map<Pair<AdProviderType, Integer>, Integer> heightMap) {
            this.heightMap = heightMap;
        }
    }

    public static class RewardVideo extends Base {
        /**
         * Starts false, unlike Interstitial's mute, so a reward video plays with sound unless the
         * app sets it.
         */
        private boolean mute;

        public boolean isMute() {
            return mute;
        }

        public void setMute(boolean mute) {
            this.mute = mute;
        }
    }
}
