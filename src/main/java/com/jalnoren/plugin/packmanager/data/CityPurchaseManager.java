/*
 * Decides which city-map content is locked and which in-app SKUs unlock it, and rations daily
 * trial plays of locked packs. Cities have tiered SKU lists, packs have one SKU each, and several
 * numbered combination SKUs cover every city in a fixed list. A pack is unlocked when its city is
 * free, the pack is bought, or its city counts as bought. A city counts as bought through a
 * subscription, a combination, its own SKU, or enough bought packs. SKU choices from a cached
 * FBPurchasedData override the built-in tables. Trial usage is kept in memory, in Once counters
 * and in PackExtraInfoManager.
 */
package com.jalnoren.plugin.packmanager.data;

import android.text.TextUtils;

import com.jalnoren.base.AppGlobal;
import com.jalnoren.bean.PurchaseInfo;
import com.jalnoren.managers.FirebaseRemoteConfigManager;
import com.jalnoren.plugin.packmanager.data.bean.CityElement;
import com.jalnoren.plugin.packmanager.data.bean.CityItem;
import com.jalnoren.plugin.packmanager.data.bean.FBPurchasedData;
import com.jalnoren.plugin.packmanager.data.bean.PackBuildingItem;
import com.jalnoren.plugin.packmanager.data.bean.SubsConfig;
import com.jalnoren.plugin.packmanager.helper.AnalysisHelper;
import com.jalnoren.purchase.BillingManager;
import com.jalnoren.purchase.PayAdapter;
import com.jalnoren.purchase.ProductData;
import com.ralbetec.jalnoren.account.base.AccountManager;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.proxy.JsonUtil;
import com.ralbetec.jalnoren.packmanager.PackManager;
import com.ralbetec.jalnoren.packmanager.data.PackExtraInfoManager;
import com.ralbetec.jalnoren.packmanager.template.IBasePackInfo;
import com.ralbetec.jalnoren.packmanager.template.ILockStateInterceptor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import jonathanfinerty.once.Amount;
import jonathanfinerty.once.Once;

/**
 * 城市中结构内容购买相关管理类
 */
public class CityPurchaseManager implements ILockStateInterceptor, PayAdapter {
    /**
     * Eager singleton. The String and int constants below are compile-time constants, so they
     * already hold their values while this constructor runs.
     */
    private static final CityPurchaseManager INSTANCE = new CityPurchaseManager();
    /**
     * SKU ids follow "<count>_city_combination", "<city>_city_item" and "<pack>_city_pack". The
     * decode methods cut the text before these suffixes.
     */
    private static final String SKU_COMBINATION_TAG = "_city_combination";
    private static final String SKU_CITY_TAG = "_city_item";
    private static final String SKU_PACK_TAG = "_city_pack";
    /**
     * Combination SKU with no count prefix. getCombinationSku falls back to it, and
     * isPurchasedCombinationInclude also checks it.
     */
    private static final String mNewCombinationSku = "all_city_combination";
    /**
     * Once tag counting today's successful trial plays. tryPlaySuccess marks it and hasTryCount
     * reads it back.
     */
    private static final String TRY_PLAY_COUNT_KEY = "CityPurchaseManager.PackTryCount";
    /**
     * Bounds, inclusive, of the numbered combination SKUs checked one by one: 3_city_combination
     * through 7_city_combination.
     */
    private static final int MIN_COMBINATION_INDEX = 3;
    private static final int MAX_COMBINATION_INDEX = 7;
    /**
     * City types that any combination purchase unlocks. It is filled once in init.
     */
    private final List<String> combinationCityList = new ArrayList<>();
    public final ProductData defaultYearSubs;
    public final ProductData defaultMonthSubs;
    /**
     * Resolved on first request from the cloud config, or else from the defaults. The value is
     * then kept for the life of the singleton.
     */
    private ProductData finalMonthConfig;
    private ProductData finalYearConfig;
    /**
     * 固定需要刷新信息的内购商品
     */
    private Map<String, ProductData> mFixedProductData;
    /**
     * Only takes effect when BBHelper.isDebugApp() is also true.
     */
    private boolean mDebug = false;
    /**
     * Evaluates to "7_city_combination", the same string getOldCombinationSku builds.
     */
    private final String mCombinationSku;

    /**
     * Instance field initializers run before this body even when they are declared further down,
     * so the maps and lists already exist when init() fills them.
     */
    private CityPurchaseManager() {
        mCombinationSku = MAX_COMBINATION_INDEX + SKU_COMBINATION_TAG;
        defaultMonthSubs = ProductData.createSubs("subscription_month1");
        defaultYearSubs = ProductData.createSubs("subscription_year1");
        init();
    }

    /**
     * Takes the text before the first "_city_item". For example, "art_city_item_level1" gives
     * "art". It returns null for an empty SKU or one without the tag.
     */
    public static String decodeCityName(String sku) {
        if (TextUtils.isEmpty(sku)) {
            return null;
        } else if (!sku.contains(SKU_CITY_TAG)) {
            return null;
        } else {
            return sku.substring(0, sku.indexOf(SKU_CITY_TAG));
        }
    }

    /**
     * Same cut for combinations. For example, "5_city_combination" gives "5", and an SKU without
     * the tag gives null.
     */
    public static String decodeCombinationName(String sku) {
        if (TextUtils.isEmpty(sku)) {
            return null;
        } else if (!sku.contains(SKU_COMBINATION_TAG)) {
            return null;
        } else {
            return sku.substring(0, sku.indexOf(SKU_COMBINATION_TAG));
        }
    }

    /**
     * True for the unnumbered combination SKU or for any SKU containing the combination suffix.
     */
    public static boolean isCombinationName(String skuName) {
        if (TextUtils.isEmpty(skuName)) {
            return false;
        } else if (TextUtils.equals(skuName, mNewCombinationSku)) {
            return true;
        } else {
            return skuName.contains(SKU_COMBINATION_TAG);
        }
    }

    /**
     * Checks the built-in pack table first, so a mapped SKU returns its table key, such as
     * "horse_city_pack" giving "horse". Otherwise it falls back to the text before "_city_pack",
     * so "foo_city_pack" gives "foo". Anything else gives null.
     */
    public static String decodePackName(String sku) {
        if (TextUtils.isEmpty(sku)) {
            return null;
        }
        CityPurchaseManager mgr = CityPurchaseManager.getInstance();
        String packName = mgr.getPageNameBySku(sku);
        if (!TextUtils.isEmpty(packName)) {
            return packName;
        }
        if (!sku.contains(SKU_PACK_TAG)) {
            return null;
        } else {
            return sku.substring(0, sku.indexOf(SKU_PACK_TAG));
        }
    }

    /**
     * Reverse lookup over packPurchaseIdMap by exact value. It is a linear scan and returns the
     * first key whose SKU equals the argument, or null when none does.
     */
    public String getPageNameBySku(String sku) {
        if (TextUtils.isEmpty(sku)) {
            return null;
        }
        for (Map.Entry<String, String> entry : packPurchaseIdMap.entrySet()) {
            if (TextUtils.equals(entry.getValue(), sku)) {
                return entry.getKey();
            }
        }
        return null;
    }

    private final Map<String, String> packPurchaseIdMap = new HashMap<>();
    private final Map<String, List<String>> cityPurchaseIdMap = new HashMap<>();
    private final FBPurchasedData mFBPurchasedData = FBPurchasedData.create();
    private FBPurchasedData mNewestFBPurchasedData;
    /**
     * Encoded trial keys (see encodeConfigFreeAccessClickKey) for packs whose trial offer was
     * shown. It is held in memory only.
     */
    private final List<String> tryPlayPackList = new LinkedList<>();
    /**
     * Count of today's successful trials. It is read from Once at init and then incremented
     * locally by tryPlaySuccess.
     */
    private int todayTryCount;

    /**
     * First scans the purchased SKUs for any tier of this city's SKU. It then checks the tier SKU
     * that getCitySku picks. A city with no resolvable SKU, which gives null, is treated as
     * purchased.
     */
    private boolean isCitySkuPurchased(String cityType) {
        List<String> skuList = BillingManager.getInstance().getPurchasedSkuList();
        if (skuList != null && !skuList.isEmpty()) {
            for (String sku : skuList) {
                if (!TextUtils.isEmpty(sku) && TextUtils.equals(decodeCityName(sku), cityType)) {
                    return true;
                }
            }
        }
        // Reached only when no purchased SKU decodes to this city type.
        String citySku = getCitySku(cityType);
        return TextUtils.isEmpty(citySku) || BillingManager.getInstance().isPurchased(citySku);
    }

    /**
     * Content that CityDataManager does not know as a building item is never locked. Debug
     * unlocking needs both the local flag and a debug app build.
     */
    private boolean unlock(String packName) {
        // 只有是中结构组件的才需要进行拦截，非中结构的都属于免费内容
        CityElement packItem = CityDataManager.getInstance().getPackBuildingItem(packName);
        if (packItem == null) {
            return true;
        }
        // 调试
        if (isDebug() && BBHelper.isDebugApp()) {
            return true;
        }
        CityItem cityItem = CityDataManager.getInstance().getCityItem(packItem.getCityType());
        // A city unknown to CityDataManager, or a free city, also unlocks the pack without any
        // purchase check.
        return cityItem == null || cityItem.isFree() || isPackUnlock(packName);
    }

    /**
     * Entries are stored under the encoded key, so isShowedFreeAccessDialog and
     * removeTryPlayPackItem must encode the same pack name to find them. Duplicates are skipped.
     */
    public void addTryPlayPackItem(String packName) {
        String id = encodeConfigFreeAccessClickKey(packName);
        if (!tryPlayPackList.contains(id)) {
            tryPlayPackList.add(id);
        }
    }

    /**
     * Returns null when no SKU can be resolved for the city, and otherwise the BillingManager info
     * for that tier SKU.
     */
    public PurchaseInfo getCityPurchaseInfo(String cityType) {
        String skuId = getCitySku(cityType);
        if (TextUtils.isEmpty(skuId)) {
            return null;
        }
        return BillingManager.getInstance().getPurchaseInfo(skuId);
    }

    /**
     * Picks the SKU tier for a city. A cached override wins only when it begins with
     * "<cityType>_city_item". Otherwise the index into the city's built-in list is the number of
     * packs already bought there.
     */
    public String getCitySku(String cityType) {
        if (TextUtils.isEmpty(cityType)) {
            return null;
        } else {
            try {
                String fbCitySku = mFBPurchasedData.getCitySku(cityType);
                if (!TextUtils.isEmpty(fbCitySku) && fbCitySku.startsWith(cityType + SKU_CITY_TAG)) {
                    return fbCitySku;
                }
                CityItem cityItem = CityDataManager.getInstance().getCityItem(cityType);
                if (cityItem == null) {
                    return null;
                }
                List<String> skus = cityPurchaseIdMap.get(cityType);
                if (skus == null || skus.size() == 0) {
                    return null;
                }
                // Clamped into range. With fantasy's four SKUs, a count of 2 gives
                // "fantasy_city_item_level2", a count of 9 gives index 3, and a negative count
                // gives index 0.
                int purchasedCount = Math.max(0, cityItem.getPurchasedPackCount());
                if (purchasedCount >= skus.size()) {
                    purchasedCount = skus.size() - 1;
                }
                return skus.get(purchasedCount);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    public PurchaseInfo getCombinationPurchaseInfo() {
        String combinationSku = getCombinationSku();
        if (TextUtils.isEmpty(combinationSku)) {
            return null;
        }
        return BillingManager.getInstance().getPurchaseInfo(combinationSku);
    }

    /**
     * Uses the number of cities already bought to choose an override. With 4 cities bought, a
     * cached SKU must start with "4_city_combination" to be used. Otherwise "all_city_combination"
     * is returned, so the result is never empty.
     */
    public String getCombinationSku() {
        int purchasedCityCount = CityDataManager.getInstance().getPurchaseCityCount();
        String fbCombinationSku = mFBPurchasedData.getCombinationSku(purchasedCityCount);
        if (!TextUtils.isEmpty(fbCombinationSku) && fbCombinationSku.startsWith(purchasedCityCount + SKU_COMBINATION_TAG)) {
            return fbCombinationSku;
        }
        return mNewCombinationSku;
    }

    /**
     * Accepts the cloud year product only when its id starts with "subscription_year". Otherwise
     * it returns null so the caller falls back to the default.
     */
    public ProductData getConfigSubsYearProductData() {
        SubsConfig.ProductConfig yearConfig = CityConfigManager.getInstance().getCityNetConfig().getSubsYearConfig();
        if (yearConfig != null && !TextUtils.isEmpty(yearConfig.productId) && yearConfig.productId.startsWith("subscription_year")) {
            return ProductData.createSubs(yearConfig.productId, yearConfig.offerTags);
        }
        return null;
    }

    /**
     * Gathers every product whose price and state BillingManager should query. Results are keyed
     * by product id, so repeated SKUs collapse into one entry.
     */
    @Override
    public List<ProductData> getNeedRefreshSkuList() {
        Map<String, ProductData> all = new HashMap<>();
        // Built only once, so later changes to the SKU tables are not reflected in the fixed set.
        if (mFixedProductData == null) {
            mFixedProductData = new HashMap<>();
            ProductData combinationSku = ProductData.createInAppData(mCombinationSku);
            mFixedProductData.put(combinationSku.getProductId(), combinationSku);
            ProductData allCombinationSku = ProductData.createInAppData(mNewCombinationSku);
            mFixedProductData.put(allCombinationSku.getProductId(), allCombinationSku);

            for (String sku : packPurchaseIdMap.values()) {
                ProductData data = ProductData.createInAppData(sku);
                mFixedProductData.put(data.getProductId(), data);
            }

            for (List<String> skuList : cityPurchaseIdMap.values()) {
                if (skuList == null || skuList.size() == 0) {
                    continue;
                }
                for (String sku : skuList) {
                    ProductData data = ProductData.createInAppData(sku);
                    mFixedProductData.put(data.getProductId(), data);
                }
            }
        }
        if (mFixedProductData != null) {
            all.putAll(mFixedProductData);
        }
        // 添加本地缓存配置中的商品信息
        List<String> skuList = mFBPurchasedData.getSkuList();
        if (skuList != null && skuList.size() > 0) {
            for (String sku : skuList) {
                if (!all.containsKey(sku)) {
                    all.put(sku, ProductData.createInAppData(sku));
                }
            }
        }
        // 动态刷新远程配置的sku
        if (mNewestFBPurchasedData != null) {
            List<String> configSkuList = mNewestFBPurchasedData.getSkuList();
            if (configSkuList != null && configSkuList.size() > 0) {
                for (String sku : configSkuList) {
                    if (!all.containsKey(sku)) {
                        all.put(sku, ProductData.createInAppData(sku));
                    }
                }
            }
        }

        // 刷新订阅信息
        all.put(defaultMonthSubs.getProductId(), defaultMonthSubs);
        ProductData subsMonthProduct = getSubsMonthProductData();
        all.put(subsMonthProduct.getProductId(), subsMonthProduct);
        all.put(defaultYearSubs.getProductId(), defaultYearSubs);
        ProductData subsYearProduct = getSubsYearProductData();
        all.put(subsYearProduct.getProductId(), subsYearProduct);
        return new ArrayList<>(all.values());
    }

    /**
     * Always "7_city_combination". isAnyCombinationSkuPurchased checks it alongside the current
     * combination SKU.
     */
    public String getOldCombinationSku() {
        return MAX_COMBINATION_INDEX + SKU_COMBINATION_TAG;
    }

    public PurchaseInfo getPackPurchaseInfo(String packName) {
        String skuId = getPackSku(packName);
        if (TextUtils.isEmpty(skuId)) {
            return null;
        }
        return BillingManager.getInstance().getPurchaseInfo(skuId);
    }

    /**
     * A cached override must start with the lower-cased pack name plus "_city_pack". For
     * "earthquakeIV" that is "earthquakeiv_city_pack". Otherwise the built-in table value is used,
     * which is null for packs not listed.
     */
    public String getPackSku(String packName) {
        if (TextUtils.isEmpty(packName)) {
            return null;
        } else {
            String fbPackSku = mFBPurchasedData.getPackSku(packName);
            if (!TextUtils.isEmpty(fbPackSku) && fbPackSku.startsWith(packName.toLowerCase() + SKU_PACK_TAG)) {
                return fbPackSku;
            } else {
                return packPurchaseIdMap.get(packName);
            }
        }
    }

    /**
     * 获取云端配置的月订阅商品信息
     *
     * @return 配置无效时返回 null
     */
    private ProductData getConfigSubsMonthProductData() {
        // Only ids starting with "subscription_month" are accepted. Anything else returns null,
        // and getSubsMonthProductData then uses defaultMonthSubs.
        SubsConfig.ProductConfig monthConfig = CityConfigManager.getInstance().getCityNetConfig().getSubsMonthConfig();
        if (monthConfig != null && !TextUtils.isEmpty(monthConfig.productId) && monthConfig.productId.startsWith("subscription_month")) {
            return ProductData.createSubs(monthConfig.productId, monthConfig.offerTags);
        }
        return null;
    }

    /**
     * The first call fixes the month product. Cloud config that arrives later does not change what
     * this returns.
     */
    public ProductData getSubsMonthProductData() {
        if (finalMonthConfig == null) {
            ProductData monthConfig = getConfigSubsMonthProductData();
            if (monthConfig != null) {
                finalMonthConfig = monthConfig;
            } else {
                finalMonthConfig = defaultMonthSubs;
            }
        }
        return finalMonthConfig;
    }

    /**
     * Same one-time resolution as the month product, falling back to defaultYearSubs.
     */
    public ProductData getSubsYearProductData() {
        if (finalYearConfig == null) {
            ProductData yearConfig = getConfigSubsYearProductData();
            if (yearConfig != null) {
                finalYearConfig = yearConfig;
            } else {
                finalYearConfig = defaultYearSubs;
            }
        }
        return finalYearConfig;
    }

    /**
     * 获取当前设置允许的试玩次数
     *
     * @return 获取剩余的试玩次数
     */
    public int getTryPlayCount() {
        // Remaining trials are the configured daily count minus today's successful ones, capped by
        // the number of locked packs. For example, config 3 with 1 used gives 2, but with only 1
        // locked pack the result is 1.
        int tryPlayCount = CityConfigManager.getInstance().getCityNetConfig().getTryPlayCount() - todayTryCount;
        if (tryPlayCount <= 0) {
            return 0;
        } else {
            return Math.min(CityDataManager.getInstance().getLockPackCount(), tryPlayCount);
        }
    }

    public static CityPurchaseManager getInstance() {
        return INSTANCE;
    }

    private void init() {
        try {
            // If Once fails here, todayTryCount stays 0 for this process.
            todayTryCount = Once.getTodayCount(TRY_PLAY_COUNT_KEY);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This order matches the cityPurchaseIdMap entries below, but only membership is used.
        combinationCityList.add("fantasy");
        combinationCityList.add("monster");
        combinationCityList.add("career");
        combinationCityList.add("family");
        combinationCityList.add("cuisine");
        combinationCityList.add("princess");
        combinationCityList.add("safe");
        combinationCityList.add("logic");
        combinationCityList.add("vacation");
        combinationCityList.add("art");
        combinationCityList.add("lovely");
        combinationCityList.add("creative");
        combinationCityList.add("wonder");
        combinationCityList.add("painting");

        // Each list is ordered by tier. getCitySku indexes it by the city's purchased pack count,
        // so index 0 is the SKU for a city with no packs bought.
        cityPurchaseIdMap.put("fantasy", Arrays.asList("fantasy_city_item", "fantasy_city_item_level_1", "fantasy_city_item_level2", "fantasy_city_item_level3"));
        cityPurchaseIdMap.put("monster", Arrays.asList("monster_city_item", "monster_city_item_level1", "monster_city_item_level2"));
        cityPurchaseIdMap.put("career", Arrays.asList("career_city_item", "career_city_item_level1", "career_city_item_level2"));
        cityPurchaseIdMap.put("family", Arrays.asList("family_city_item", "family_city_item_level1", "family_city_item_level2"));
        cityPurchaseIdMap.put("cuisine", Arrays.asList("cuisine_city_item", "cuisine_city_item_level1", "cuisine_city_item_level2"));
        cityPurchaseIdMap.put("princess", Arrays.asList("princess_city_item", "princess_city_item_level1", "princess_city_item_level2"));
        cityPurchaseIdMap.put("safe", Arrays.asList("safe_city_item", "safe_city_item_level1", "safe_city_item_level2"));
        cityPurchaseIdMap.put("logic", Arrays.asList("logic_city_item", "logic_city_item_level1", "logic_city_item_level2"));
        cityPurchaseIdMap.put("vacation", Arrays.asList("vacation_city_item", "vacation_city_item_level1", "vacation_city_item_level2"));
        cityPurchaseIdMap.put("art", Arrays.asList("art_city_item", "art_city_item_level1", "art_city_item_level2"));
        cityPurchaseIdMap.put("lovely", Arrays.asList("lovely_city_item", "lovely_city_item_level1", "lovely_city_item_level2"));
        cityPurchaseIdMap.put("creative", Arrays.asList("creative_city_item", "creative_city_item_level1", "creative_city_item_level2"));
        cityPurchaseIdMap.put("wonder", Arrays.asList("town_city_item", "town_city_item_level1", "town_city_item_level2"));
        cityPurchaseIdMap.put("painting", Arrays.asList("painting_city_item", "painting_city_item_level1", "painting_city_item_level2"));

        // Keys are pack names, compared against IBasePackInfo.getKey() and CityDataManager pack
        // names. Values are the pack SKUs. Only packs listed here are lock-intercepted, and isFree
        // treats an unlisted unknown pack as free.
        packPurchaseIdMap.put("adventure4", "adventure4_city_pack");
        packPurchaseIdMap.put("dinosauriii3", "dinosauriii3_city_pack");
        packPurchaseIdMap.put("horse", "horse_city_pack");
        packPurchaseIdMap.put("treasure", "treasure_city_pack");
        packPurchaseIdMap.put("superman", "superman_city_pack");
        packPurchaseIdMap.put("kitchens", "kitchens_city_pack");
        packPurchaseIdMap.put("artprincessii", "artprincessii_city_pack");
        packPurchaseIdMap.put("monsterii", "monsterii_city_pack");
        packPurchaseIdMap.put("hospital", "hospital_city_pack");
        packPurchaseIdMap.put("bathhouse", "bathhouse_city_pack");
        packPurchaseIdMap.put("kitchen", "kitchen_city_pack");
        packPurchaseIdMap.put("navigation", "navigation_city_pack");
        packPurchaseIdMap.put("astronaut2", "astronaut2_city_pack");
        packPurchaseIdMap.put("firemanii", "firemanii_city_pack");
        packPurchaseIdMap.put("photograph", "photograph_city_pack");
        packPurchaseIdMap.put("petsii", "petsii_city_pack");
        packPurchaseIdMap.put("earthquakeIV", "earthquakeiv_city_pack");
        packPurchaseIdMap.put("kindergartenII", "kindergartenii_city_pack");
        packPurchaseIdMap.put("careII", "careii_city_pack");
        packPurchaseIdMap.put("familyday", "familyday_city_pack");
        packPurchaseIdMap.put("ambulance", "ambulance_city_pack");
        packPurchaseIdMap.put("organizedII", "organizedii_city_pack");
        packPurchaseIdMap.put("delicacy2", "delicacy_city_pack");
        packPurchaseIdMap.put("diner", "diner_city_pack");
        packPurchaseIdMap.put("foodstory", "foodstory_city_pack");
        packPurchaseIdMap.put("foodstreetII", "foodstreetii_city_pack");
        packPurchaseIdMap.put("snacks", "snacks_city_pack");
        packPurchaseIdMap.put("artgreenhouse", "artgreenhouse_city_pack");
        packPurchaseIdMap.put("designerVer2", "designerver2_city_pack");
        packPurchaseIdMap.put("princessI", "princessi_city_pack");
        packPurchaseIdMap.put("amusement2", "amusement2_city_pack");
        packPurchaseIdMap.put("dance", "dance_city_pack");
        packPurchaseIdMap.put("typhoon", "typhoon_city_pack");
        packPurchaseIdMap.put("earthquakeiii", "earthquakeiii_city_pack");
        packPurchaseIdMap.put("dailysafety", "dailysafety_city_pack");
        packPurchaseIdMap.put("homesafe", "homesafe_city_pack");
        packPurchaseIdMap.put("earthquakev", "earthquakev_city_pack");
        packPurchaseIdMap.put("logical", "logical_city_pack");
        packPurchaseIdMap.put("rescue", "rescue_city_pack");
        packPurchaseIdMap.put("collectionI", "collectioni_city_pack");
        packPurchaseIdMap.put("logicii", "logicii_city_pack");
        packPurchaseIdMap.put("happycounting", "happycounting_city_pack");
        packPurchaseIdMap.put("holiday", "holiday_city_pack");
        packPurchaseIdMap.put("travel", "travel_city_pack");
        packPurchaseIdMap.put("food2", "food2_city_pack");
        packPurchaseIdMap.put("snow", "snow_city_pack");
        packPurchaseIdMap.put("tea", "tea_city_pack");
        packPurchaseIdMap.put("diyII", "diyii_city_pack");
        packPurchaseIdMap.put("art", "art_city_pack");
        packPurchaseIdMap.put("artinitiation", "artinitiation_city_pack");
        packPurchaseIdMap.put("concert", "concert_city_pack");
        packPurchaseIdMap.put("drawingII", "drawingii_city_pack");
        packPurchaseIdMap.put("cat", "cat_city_pack");
        packPurchaseIdMap.put("foodstuff", "foodstuff_city_pack");
        packPurchaseIdMap.put("picnic", "picnic_city_pack");
        packPurchaseIdMap.put("collage", "collage_city_pack");
        packPurchaseIdMap.put("loveshark", "loveshark_city_pack");
        packPurchaseIdMap.put("jewel", "jewel_city_pack");
        packPurchaseIdMap.put("artbirthdaypartyii", "artbirthdaypartyii_city_pack");
        packPurchaseIdMap.put("diyiii", "diyiii_city_pack");
        packPurchaseIdMap.put("arthandwork", "arthandwork_city_pack");
        packPurchaseIdMap.put("artgift", "artgift_city_pack");
        packPurchaseIdMap.put("market_homeland", "marketiii_city_pack");
        packPurchaseIdMap.put("market_mall", "marketii_city_pack");
        packPurchaseIdMap.put("market_vacation", "marketv_city_pack");
        packPurchaseIdMap.put("market_princess", "townprincess_city_pack");
        packPurchaseIdMap.put("market_hospital", "townhospital_city_pack");
        packPurchaseIdMap.put("book", "book_city_pack");
        packPurchaseIdMap.put("pen", "pen_city_pack");
        packPurchaseIdMap.put("egg", "egg_city_pack");
        packPurchaseIdMap.put("artfingerprint", "artfingerprint_city_pack");
        packPurchaseIdMap.put("artcolorIII", "artcoloriii_city_pack");
    }

    /**
     * 判断已购买的组合是否包含该城市
     *
     * @param packName 城市类型
     * @return 是否已购买包含该城市的组合
     */
    public boolean isPurchasedCombinationInclude(String packName) {
        // Only cities in combinationCityList qualify. For those, owning any combination SKU
        // counts, whatever its number.
        if (TextUtils.isEmpty(packName)) {
            return false;
        } else if (!combinationCityList.contains(packName)) {
            return false;
        } else {
            // 购买查询
            List<String> skuList = BillingManager.getInstance().getPurchasedSkuList();
            if (skuList != null && !skuList.isEmpty()) {
                for (String sku : skuList) {
                    if (TextUtils.isEmpty(sku)) {
                        continue;
                    } else if (isCombinationName(sku)) {
                        return true;
                    }
                }
            }
            // Checks the five numbered SKUs, 3_city_combination through 7_city_combination, and
            // then the unnumbered one.
            for (int i = MIN_COMBINATION_INDEX; i <= MAX_COMBINATION_INDEX; i++) {
                String sku = i + SKU_COMBINATION_TAG;
                if (BillingManager.getInstance().isPurchased(sku)) {
                    return true;
                }
            }
            return BillingManager.getInstance().isPurchased(mNewCombinationSku);
        }
    }

    /**
     * First scans the purchased SKU list for any combination-looking id. It then falls back to
     * direct purchase checks.
     */
    public boolean isAnyCombinationSkuPurchased() {
        List<String> skuList = BillingManager.getInstance().getPurchasedSkuList();
        if (skuList != null && skuList.size() > 0) {
            for (String sku : skuList) {
                if (TextUtils.isEmpty(sku)) {
                    continue;
                } else if (isCombinationName(sku)) {
                    return true;
                }
            }
        }
        String oldCombinationSku = getOldCombinationSku();
        String combinationSku = getCombinationSku();
        // Because && binds tighter than ||, this is (a non-empty current combination SKU that is
        // purchased) or (the old "7_city_combination" is purchased).
        return !TextUtils.isEmpty(combinationSku) && BillingManager.getInstance().isPurchased(combinationSku) || BillingManager.getInstance().isPurchased(oldCombinationSku);
    }

    /**
     * 判断城市是否已经被购买
     *
     * @param cityItem 城市数据数据模型
     * @return 购买
     */
    public boolean isCityPurchased(CityItem cityItem) {
        // An active subscription unlocks every city before any SKU check.
        if (BillingManager.getInstance().isSubscribe()) {
            return true;
        }
        String cityType = cityItem.getCityType();
        // 支持组合判断
        if (isPurchasedCombinationInclude(cityType)) {
            return true;
        }
        // 支持直接判断城市购买
        if (isCitySkuPurchased(cityType)) {
            return true;
        }
        // Counts down from the city's max purchased count for each bought pack and returns true as
        // soon as it reaches zero. With a max of 3, the third bought pack unlocks the city. An
        // empty pack list returns false.
        List<String> packList = cityItem.getPackBuildingKeyList();
        int maxPurchasedCount = cityItem.getMaxPurchasedCount();
        for (String packName : packList) {
            if (isPackPurchased(packName)) {
                maxPurchasedCount--;
            }
            if (maxPurchasedCount <= 0) {
                return true;
            }
        }
        return false;
    }

    public boolean isDebug() {
        return mDebug;
    }

    /**
     * Known cities decide by their own free flag. For unknown content, only packs absent from
     * packPurchaseIdMap are free.
     */
    public boolean isFree(String packName) {
        CityElement packItem = CityDataManager.getInstance().getPackBuildingItem(packName);
        if (packItem != null) {
            CityItem cityItem = CityDataManager.getInstance().getCityItem(packItem.getCityType());
            if (cityItem != null) {
                return cityItem.isFree();
            }
        }
        // 不在付费包列表中的内容默认免费
        return !packPurchaseIdMap.containsKey(packName);
    }

    /**
     * 判断当前包是否已经被购买
     *
     * @param packName 包去掉类型后缀名
     * @return 是否完成购买
     */
    public boolean isPackPurchased(String packName) {
        // Members own every pack, even when the name is empty.
        if (AccountManager.getMemberData().isMembers()) {
            return true;
        }
        if (TextUtils.isEmpty(packName)) {
            return false;
        }
        List<String> skuList = BillingManager.getInstance().getPurchasedSkuList();
        if (skuList != null && skuList.size() > 0) {
            for (String sku : skuList) {
                if (TextUtils.isEmpty(sku)) {
                    continue;
                } else if (TextUtils.equals(CityPurchaseManager.decodePackName(sku), packName.toLowerCase())) {
                    return true;
                }
            }
        }
        String packSku = getPackSku(packName);
        // A pack with no SKU from the cache or the table counts as purchased.
        return TextUtils.isEmpty(packSku) || BillingManager.getInstance().isPurchased(packSku);
    }

    public boolean isPackUnlock(String packName) {
        if (TextUtils.isEmpty(packName)) {
            return false;
        }
        CityElement packItem = CityDataManager.getInstance().getPackBuildingItem(packName);
        if (packItem == null) {
            return false;
        }
        CityItem cityItem = CityDataManager.getInstance().getCityItem(packItem.getCityType());
        // Unknown content returns false here, whereas the private unlock() returns true for it
        // before reaching this method.
        return isPackPurchased(packName) || cityItem.isCityPurchased();
    }

    /**
     * Any exception while encoding or looking up yields false.
     */
    public boolean isShowedFreeAccessDialog(String packName) {
        try {
            String item = encodeConfigFreeAccessClickKey(packName);
            return tryPlayPackList.contains(item);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * A global unlock-all setting turns trials off. Otherwise trials need a positive configured
     * count and at least one locked pack.
     */
    public boolean isTryPlayEnable() {
        if (AppGlobal.commonConfig.mUnLockAllGame) {
            return false;
        }
        return CityConfigManager.getInstance().getCityNetConfig().getTryPlayCount() > 0 && CityDataManager.getInstance().getLockPackCount() > 0;
    }

    /**
     * Besides dropping the in-memory entry, this marks the encoded key in Once. Per-day trial mode
     * (type 2) in hasTryCount(String) reads that mark.
     */
    public void removeTryPlayPackItem(String packName) {
        String item = encodeConfigFreeAccessClickKey(packName);
        tryPlayPackList.remove(item);
        Once.markDone(item);
    }

    public void setDebug(boolean debug) {
        mDebug = debug;
    }

    /**
     * 是否显示锁状态
     *
     * @param packItem 包
     * @return 是否显示
     */
    public boolean showLock(PackBuildingItem packItem) {
        // The inverse of unlock() for the item's pack name.
        return !unlock(packItem.getPackName());
    }

    /**
     * Takes over the lock decision only for packs listed in packPurchaseIdMap.
     */
    @Override
    public boolean interceptLockState(IBasePackInfo packInfo) {
        if (packInfo == null) {
            return false;
        } else {
            return packPurchaseIdMap.containsKey(packInfo.getKey());
        }
    }

    @Override
    public boolean unLock(IBasePackInfo packInfo) {
        if (packInfo == null) {
            return true;
        }
        return unlock(packInfo.getKey());
    }

    /**
     * PayAdapter callbacks are accepted here without any action. Purchase state is read from
     * BillingManager on demand instead.
     */
    @Override
    public void onConnected() {

    }

    @Override
    public void onDisConnected() {

    }

    @Override
    public void onPurchaseResult(boolean productRefreshed, List<String> purchasedList) {

    }

    @Override
    public void onPurchaseTry(String packName) {

    }

    @Override
    public void onPurchaseInfoRefresh() {

    }

    /**
     * Key shared by the in-memory trial list and the Once per-day mark for one pack.
     */
    private static String encodeConfigFreeAccessClickKey(String packName) {
        return packName + "$$config_free_access_click";
    }

    /**
     * Records one completed trial in three places. It clears the pack's shown flag and marks it in
     * Once, adds one to the pack's stored try counter, and adds one to today's global count.
     */
    public void tryPlaySuccess(String nextPackName) {
        removeTryPlayPackItem(nextPackName);
        int tryPlaySuccessTimes = 0;
        tryPlaySuccessTimes = PackExtraInfoManager.getInstance().getInt(nextPackName, "config_try_count", tryPlaySuccessTimes);
        PackExtraInfoManager.getInstance().putInt(nextPackName, "config_try_count", tryPlaySuccessTimes + 1);
        // When nothing was counted today, the key's older history is cleared before marking. The
        // in-memory counter is then advanced to match.
        int currentRemainCount = Once.getTodayCount(TRY_PLAY_COUNT_KEY);
        if (currentRemainCount == 0) {
            Once.clearAndMarkDone(TRY_PLAY_COUNT_KEY);
        } else {
            Once.markDone(TRY_PLAY_COUNT_KEY);
        }
        todayTryCount++;
    }

    /**
     * 判断当前设置是否允许进行试玩
     */
    public boolean hasTryCount(String assetName) {
        try {
            if (!isTryPlayEnable()) {
                return false;
            }
            if (PackManager.getInstance().isUnLock(assetName)) {
                return false;
            } else if (!hasTryCount()) {
                AnalysisHelper.recordTryFailEvent(assetName, "试玩次数不足");
                return false;
            } else {
                // 判断当前的游戏是否已经在当天已经试玩过了
                int tryPlayType = CityConfigManager.getInstance().getCityNetConfig().getTryPlayType();
                boolean hasTry = true;
                if (tryPlayType == 2) {
                    // 每个内容每天首次可以进行试玩
                    String item = encodeConfigFreeAccessClickKey(assetName);
                    // True only if the Once mark set by removeTryPlayPackItem for this asset is
                    // not from today.
                    hasTry = !Once.todayBeenDone(item);
                } else if (tryPlayType == 3) {
                    // 每天每个内容都可以进行试玩
                    hasTry = true;
                } else {
                    // 每个内容只允许试玩一次
                    int tryPlaySuccessTimes = 0;
                    // Reads the per-pack counter that tryPlaySuccess increments. Any value other
                    // than 0 blocks further trials.
                    tryPlaySuccessTimes = PackExtraInfoManager.getInstance().getInt(assetName, "config_try_count", tryPlaySuccessTimes);
                    if (tryPlaySuccessTimes != 0) {
                        hasTry = false;
                    }
                }
                if (!hasTry) {
                    // 添加统计信息
                    AnalysisHelper.recordTryFailEvent(assetName, "该内容当天已试玩");
                }
                return hasTry;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 判断当前设置设置下当天是否还可以试玩
     *
     * @return 是否还可以试玩
     */
    public boolean hasTryCount() {
        // Three daily checks must pass: a positive configured count, the Once tag not already
        // marked that many times today, and the in-memory count below the limit. getTryPlayCount
        // then must also see a locked pack.
        if (CityConfigManager.getInstance().getCityNetConfig().getTryPlayCount() <= 0) {
            return false;
        } else if (Once.todayBeenDone(TRY_PLAY_COUNT_KEY, Amount.moreThan(CityConfigManager.getInstance().getCityNetConfig().getTryPlayCount() - 1))) {
            return false;
        } else if (todayTryCount >= CityConfigManager.getInstance().getCityNetConfig().getTryPlayCount()) {
            return false;
        } else {
            return getTryPlayCount() > 0;
        }
    }

    /**
     * 云端配置更新的时候被回调执行，更新存储的 FB 配置数据
     */
    public void updateFBConfig() {
        try {
            String strObject = FirebaseRemoteConfigManager.getInstance().getStringConfig("purchase_items");
            if (TextUtils.isEmpty(strObject)) {
                FBPurchasedData.clearCache();
                return;
            }
            if (!TextUtils.equals(mFBPurchasedData.getSkuListStr(), strObject)) {
                // A parsed payload goes into mNewestFBPurchasedData, which getNeedRefreshSkuList
                // reads. SKU lookups keep using mFBPurchasedData. A payload that parses to null
                // clears the cache instead.
                FBPurchasedData data = JsonUtil.fromJson(strObject, FBPurchasedData.class);
                mNewestFBPurchasedData = data;
                if (data != null) {
                    data.save();
                } else {
                    FBPurchasedData.clearCache();
                }
            } else {
                return;
            }
            // 重新查询购买信息
            BillingManager.getInstance().refreshBilling();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
