/*
 * Loads the advertising placement configuration and keeps it in an in-memory map keyed by
 * placement id, filled from one of three sources: a network response, a JSON copy saved in shared
 * preferences, or an encrypted asset bundled with the app. getAds reads the saved or bundled copy
 * on a worker thread, then on the UI thread races a network request against a countdown timer and
 * reports whichever finishes first to a PlacementLoadListener. The singleton's hasReturnResult
 * flag, checked and set under the instance lock, lets the listener's success or fail run only for
 * the first result; a later network result goes to overTimeSuccess instead. Runnables added with
 * addObserver run once when fresh network data arrives and are dropped after each delivery.
 */
package com.ralbetec.jalnoren.ad.strategy.manager;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Pair;

import com.google.gson.reflect.TypeToken;
import com.ralbetec.jalnoren.ad.core.AdError;
import com.ralbetec.jalnoren.ad.core.AdProviderType;
import com.ralbetec.jalnoren.ad.core.JalnoRenAd;
import com.ralbetec.jalnoren.ad.core.IThirdAnalyticsEventRecorder;
import com.ralbetec.jalnoren.ad.core.bean.AdAllPlacement;
import com.ralbetec.jalnoren.ad.core.bean.AdPlacement;
import com.ralbetec.jalnoren.ad.core.bean.AdPlacementResponse;
import com.ralbetec.jalnoren.ad.core.common.ThreadHelper;
import com.ralbetec.jalnoren.ad.core.internal.util.ConvertUtil;
import com.ralbetec.jalnoren.ad.core.internal.util.EncryptUtils;
import com.ralbetec.jalnoren.ad.core.internal.util.FileUtil;
import com.ralbetec.jalnoren.ad.core.internal.util.JsonUtil;
import com.ralbetec.jalnoren.ad.core.internal.util.LogUtil;
import com.ralbetec.jalnoren.ad.core.internal.util.NetworkUtils;
import com.ralbetec.jalnoren.ad.core.internal.util.ProcessUtils;
import com.ralbetec.jalnoren.ad.core.internal.util.SPUtil;
import com.ralbetec.jalnoren.ad.strategy.api.BPlacementConfig;
import com.ralbetec.jalnoren.ad.strategy.common.ErrorCode;
import com.ralbetec.jalnoren.ad.strategy.server.NetManager;
import com.ralbetec.jalnoren.network.encrypt.MD5;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public class AdPlacementRequestManager {

    /**
     * Created once by getInstance and never replaced, so the Context from the first call is the
     * one every later read and write uses.
     */
    private static AdPlacementRequestManager mInstance;

    private static final String TAG = "Config";

    private final String SP_ALL_PLACEMENT_KEY = "ALL_PLACEMENT_KEY";

    /**
     * Cleared and refilled as a whole by saveAllPlacemenToMemroy; getAdPlacementHashMap hands out
     * this live map, not a copy.
     */
    private ConcurrentHashMap<String, AdPlacement> adPlacementHashMap;

    /**
     * A copy-on-write list, so notifyObservers and cleanObserver can remove entries while
     * iterating, because each loop walks a snapshot.
     */
    private CopyOnWriteArrayList<Runnable> mPlacementObserver;

    Context mContext;

    /**
     * Set by the first result that reaches processResult and reset at the start of each getAds UI
     * step; volatile so reads outside the lock, such as the delayed preferences write and
     * isHasReturnResult, see the latest value.
     */
    volatile boolean hasReturnResult = false;

    private AdPlacementRequestManager(Context context) {
        adPlacementHashMap = new ConcurrentHashMap<>();
        mPlacementObserver = new CopyOnWriteArrayList<>();
        mContext = context;
    }

    public static synchronized AdPlacementRequestManager getInstance(Context context) {
        if (mInstance == null) {
            synchronized (AdPlacementRequestManager.class) {
                if (mInstance == null) {
                    mInstance = new AdPlacementRequestManager(context);
                }
            }
        }
        return mInstance;
    }

    /**
     * Clearing first means placements missing from the new configuration disappear from the cache;
     * entries with a null or empty id are skipped, and for duplicate ids the later entry wins.
     */
    final void saveAllPlacemenToMemroy(AdAllPlacement adAllPlacement) {
        adPlacementHashMap.clear();
        List<AdPlacement> adPlacements = adAllPlacement.getPlaces();
        if (adPlacements != null && !adPlacements.isEmpty()) {
            for (AdPlacement adPlacement : adPlacements) {
                if (adPlacement != null && !TextUtils.isEmpty(adPlacement.getPlacementId())) {
                    String placementId = adPlacement.getPlacementId();
                    adPlacementHashMap.put(placementId, adPlacement);
                }
            }
        }
    }

    public void addObserver(Runnable run) {
        // Null and already registered runnables are ignored, so each observer runs at most once
        // per notification.
        if (null == run || mPlacementObserver.contains(run)) {
            return;
        }
        mPlacementObserver.add(run);
    }

    public void cleanObserver() {
        if (mPlacementObserver == null || mPlacementObserver.isEmpty()) {
            return;
        }
        for (Runnable runnable : mPlacementObserver) {
            if (runnable != null) {
                deleteObserver(runnable);
            }
        }
    }

    public void clearAdPlacement() {
        adPlacementHashMap.clear();
    }

    public void deleteObserver(Runnable run) {
        if (null == run) {
            return;
        }
        mPlacementObserver.remove(run);
    }

    /**
     * Returns null when the asset is missing or empty, when the decrypted JSON has no "data"
     * object, or on any exception; this path fills the memory cache but never writes shared
     * preferences.
     */
    public AdAllPlacement getAdAllPlacementFromAssets() {
        try {
            String cipherText = FileUtil.readStringFromAssets(mContext, "AdsConfig_Oversea.json");
            String plainText = null;
            if (!TextUtils.isEmpty(cipherText)) {
                // The asset text is decrypted with AES in ECB mode with PKCS5 padding and no IV,
                // and the bytes are read back as a string.
                plainText = new String(EncryptUtils.decryptBase64AES(cipherText.getBytes(), "AES_KEY_16_BYTES".getBytes(), "AES/ECB/PKCS5Padding", null));
                final String configText = plainText;
                LogUtil.e(TAG, () -> "local config:" + configText);
            }
            if (!TextUtils.isEmpty(plainText)) {
                JSONObject result = new JSONObject(plainText);
                JSONObject jsonObject = result.optJSONObject("data");
                if (jsonObject != null) {
                    Type type = new TypeToken<AdAllPlacement>() {
                    }.getType();
                    AdAllPlacement adAllPlacements = JsonUtil.fromJson(jsonObject.toString(), type);
                    // Derived fields are filled in before caching, so entries read from the map
                    // already carry provider type, unit id and cache time.
                    handleAllPlacement(adAllPlacements);
                    saveAllPlacemenToMemroy(adAllPlacements);
                    return adAllPlacements;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The saved JSON is written from data that already went through handleAllPlacement, so that
     * step is not repeated here; an empty value or any exception yields null.
     */
    public AdAllPlacement getAdAllPlacementFromSP() {
        try {
            String placementVersionStr = SPUtil.getString(mContext, "babybusadsdk", SP_ALL_PLACEMENT_KEY, "");
            if (!TextUtils.isEmpty(placementVersionStr)) {
                Type type = new TypeToken<AdAllPlacement>() {
                }.getType();
                AdAllPlacement adAllPlacements = JsonUtil.fromJson(placementVersionStr, type);
                saveAllPlacemenToMemroy(adAllPlacements);
                return adAllPlacements;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Callers get the shared live map, so changes they make affect getAdPlacementInCache.
     */
    public ConcurrentHashMap<String, AdPlacement> getAdPlacementHashMap() {
        return adPlacementHashMap;
    }

    public AdPlacement getAdPlacementInCache(String placementId) {
        return adPlacementHashMap.get(placementId);
    }


    /**
     * 获取广告配置信息，根据传入的不同的参数，进行不同的策略
     *
     * @param strategy GetAdStrategy 获取广告配置策略
     * @param listener PlacementLoadListener 配置申请回调
     * @param recorder IThirdAnalyticsEventRecorder  远程事件记录器
     */
    public void getAds(final GetAdsStrategy strategy, final PlacementLoadListener listener, final IThirdAnalyticsEventRecorder recorder) {
        // Reading preferences and assets, and the optional five second wait, happen off the UI
        // thread.
        ThreadHelper.postWorkThread(new Runnable() {
            // Status codes choose which analytics event analyzeCallback records; status starts as
            // the local-asset value and is overwritten when a saved or network copy is used.
            private final int FAILED_CACHE = -1;
            private final int SUCCESS_NEWEST_CACHE = 1;
            private final int SUCCESS_LAST_CACHE = 2;
            private final int SUCCESS_LOCAL_CACHE = 3;
            int status = SUCCESS_LOCAL_CACHE;
            // Created, started and cancelled only on the UI thread, through stopCountDownTimer.
            CountDownTimer timer = null;

            @Override
            public void run() {
                AdAllPlacement oldStrategy = getAdAllPlacementFromSP();
                // Only a non-main process using SUB_PS_LOAD_WAIT waits; if nothing is saved yet it
                // sleeps this worker thread five seconds and reads preferences once more.
                if (oldStrategy == null && !ProcessUtils.isMainProcess(JalnoRenAd.getInstance().getContext()) && strategy == GetAdsStrategy.SUB_PS_LOAD_WAIT) {
                    try {
                        LogUtil.e(() -> "非主进程，未获取到配置。可能是首次启动，与主进程同时启动造成，线程延迟5秒后再次读取");
                        Thread.sleep(5000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    oldStrategy = getAdAllPlacementFromSP();
                }
                // Falls back to the bundled asset; status stays at the local-asset value even when
                // the traffic platform id is zero, because that is its starting value.
                if (oldStrategy == null) {
                    oldStrategy = getAdAllPlacementFromAssets();
                    if (oldStrategy != null && oldStrategy.getTrafficPlatFormID() != 0) {
                        status = SUCCESS_LOCAL_CACHE;
                    }
                } else
                    status = SUCCESS_LAST_CACHE;
                final AdAllPlacement finalOldStrategy = oldStrategy;
                ThreadHelper.postUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // This flag belongs to the singleton, so a new getAds call lets a
                        // still-pending earlier call deliver again.
                        hasReturnResult = false;
                        // Non-main processes never go to the network and report the saved or
                        // bundled copy, or fail.
                        if (!ProcessUtils.isMainProcess(JalnoRenAd.getInstance().getContext())) {
                            if (finalOldStrategy != null) {
                                LogUtil.i(TAG, () -> "!ProcessUtils.isMainProcess() success");
                                success(finalOldStrategy, status);
                            } else {
                                LogUtil.i(TAG, () -> "!ProcessUtils.isMainProcess() fail");
                                fail();
                            }
                            return;
                        }
                        // Offline, the cached copy is returned at once; any timer left from an
                        // earlier step is cancelled first.
                        if (!NetworkUtils.isNetActive()) {
                            stopCountDownTimer();
                            if (finalOldStrategy != null) {
                                success(finalOldStrategy, status);
                            } else
                                fail();
                            return;
                        }

                        // A zero timeout with a cached copy returns that copy without a request.
                        // With no copy it falls through: a 0 ms timer finishes at once, calls
                        // success with null, and processResult(null) turns that into listener.fail
                        // with error "400".
                        long millisInFuture = JalnoRenAd.getInstance().getAdConfig().getRequestAdConfigTimeout();
                        if (millisInFuture == 0) {
                            if (finalOldStrategy != null) {
                                success(finalOldStrategy, status);
                                return;
                            }
                        }

                        LogUtil.i(TAG, () -> "getAds，start timer");
                        stopCountDownTimer();

                        // Interval and duration are equal, so onTick does nothing useful and only
                        // onFinish matters.
                        timer = new CountDownTimer(millisInFuture, millisInFuture) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                            }

                            @Override
                            public void onFinish() {
                                LogUtil.i(TAG, () -> "Timer onFinish，use old strategy");
                                // On timeout the cached copy, possibly null, is delivered; if the
                                // network answers later, the flag sends its data to
                                // overTimeSuccess.
                                success(finalOldStrategy, status);
                            }
                        };
                        timer.start();
                        if (recorder != null) {
                            recorder.logEvent("AD_REQUEST_0B9302022AA");
                        }
                        // The timer is already running when the request starts, so a slow response
                        // cannot block delivery beyond the configured timeout.
                        NetManager.getInstance().getAds(recorder, new NetManager.IGetPlacesCallback() {
                            @Override
                            public void onSuccess(AdPlacementResponse adAllPlacement) {
                                LogUtil.i(TAG, () -> "getAds onSuccess");

                                // Cancellation is only posted to the UI thread, so the timer might
                                // still finish first; the hasReturnResult check decides which
                                // result is delivered.
                                stopCountDownTimer();
                                AdAllPlacement data = null;
                                if (adAllPlacement != null && adAllPlacement.getData() != null) {
                                    if (recorder != null) {
                                        recorder.logEvent("AD_REQUEST_SUCCESS_0B9302022AB");
                                    }
                                    // Fresh data is enriched, cached in memory and sent to
                                    // observers before the listener hears of it, so observers see
                                    // the new map.
                                    status = SUCCESS_NEWEST_CACHE;
                                    data = adAllPlacement.getData();
                                    handleAllPlacement(data);
                                    saveAllPlacemenToMemroy(data);
                                    // Observers run on the thread that delivers this callback and
                                    // are removed after running.
                                    notifyObservers();
                                    final AdAllPlacement finalResult = data;
                                    // The preferences write is delayed one second on a worker
                                    // thread; onSpUpdated is called only if a result had already
                                    // been delivered by then.
                                    ThreadHelper.postWorkThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            saveAllPlacementToSP(mContext, finalResult);
                                            if (hasReturnResult) {
                                                if (listener != null) {
                                                    listener.onSpUpdated();
                                                }
                                            }
                                        }
                                    }, 1000);
                                } else {
                                    if (recorder != null) {
                                        recorder.logEvent("AD_REQUEST_FAIL_0B9302022AC");
                                    }
                                }
                                boolean overTime;
                                // Holding the instance lock makes the check of hasReturnResult and
                                // the call into processResult, which locks the same monitor again,
                                // one atomic step against the timer's onFinish.
                                synchronized (AdPlacementRequestManager.this) {
                                    overTime = hasReturnResult;
                                    if (!overTime) {
                                        if (data != null) {
                                            success(data, status);
                                        } else if (finalOldStrategy != null) {
                                            success(finalOldStrategy, status);
                                        } else {
                                            fail();
                                        }
                                    }
                                }
                                // Network data that arrives after the timer already answered goes
                                // to overTimeSuccess; a late empty response is silent.
                                if (overTime) {
                                    if (listener != null && data != null) {
                                        listener.overTimeSuccess(data);
                                    }
                                }
                            }

                            @Override
                            public void onFail(String message) {
                                LogUtil.i(TAG, () -> "getAds onFail" + message);
                                stopCountDownTimer();
                                if (recorder != null) {
                                    recorder.logEvent("AD_REQUEST_FAIL_0B9302022AC");
                                }
                                if (finalOldStrategy != null) {
                                    success(finalOldStrategy, status);
                                } else {
                                    fail();
                                }
                            }
                        });
                    }

                    // Records the cache-source event first, then delivers; a null configuration
                    // here still ends as listener.fail inside processResult.
                    void success(AdAllPlacement finalOldStrategy, int status) {
                        analyzeCallback(status);
                        processResult(finalOldStrategy);
                    }

                    // Posted to the UI thread because the timer is only touched there; calling it
                    // from the network callback thread would otherwise race with onFinish.
                    void stopCountDownTimer() {
                        ThreadHelper.postUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (timer != null) {
                                    timer.cancel();
                                    timer = null;
                                }
                            }
                        });
                    }

                    void fail() {
                        analyzeCallback(FAILED_CACHE);
                        processResult(null);
                    }

                    // Claims the first result under the lock; with a null listener the flag is
                    // never set, so later results are not treated as late.
                    private void processResult(final AdAllPlacement adAllPlacement) {
                        final boolean firstResult;
                        synchronized (AdPlacementRequestManager.this) {
                            firstResult = listener != null && !hasReturnResult;
                            if (firstResult) {
                                hasReturnResult = true;
                            }
                        }
                        ThreadHelper.postWorkThread(new Runnable() {
                            @Override
                            public void run() {
                                // Observers are cleared after every result, including late ones,
                                // so runnables not run by fresh network data are dropped.
                                cleanObserver();
                                if (listener == null) {
                                    return;
                                }
                                if (firstResult) {
                                    if (adAllPlacement != null) {
                                        listener.success(adAllPlacement);
                                    } else {
                                        // A null configuration reaches the listener as a fail with
                                        // error code "400".
                                        listener.fail(ErrorCode.getErrorCode("400"));
                                    }
                                }
                            }
                        });
                    }

                    // Analytics is recorded only in the main process; any status other than the
                    // three success values maps to the no-cache event.
                    private void analyzeCallback(int status) {
                        if (!ProcessUtils.isMainProcess(JalnoRenAd.getInstance().getContext())) {
                            return;
                        }
                        if (recorder != null) {
                            recorder.logEvent(status == SUCCESS_NEWEST_CACHE ? "AD_NEWEST_CACHE_0B9302022AD" :
                                    status == SUCCESS_LAST_CACHE ? "AD_LAST_CACHE_0B9302022AE" :
                                            status == SUCCESS_LOCAL_CACHE ? "AD_LOCAL_CACHE_0B9302022AF" : "AD_NONE_CACHE_0B9302022AG");
                        }
                    }
                });
            }
        });
    }

    /**
     * Uses the waiting strategy, so non-main processes retry the saved copy once after five
     * seconds.
     */
    public void getAds(final PlacementLoadListener listener, final IThirdAnalyticsEventRecorder recorder) {
        getAds(GetAdsStrategy.SUB_PS_LOAD_WAIT, listener, recorder);
    }

    /**
     * Returns two maps ordered by numeric placement id; ids that are not integers are skipped.
     * Example: ids "12", "3", "ab" give keys 3 and 12, while "ab" throws NumberFormatException, is
     * caught, and is left out of both maps.
     */
    public Pair<Map<Integer, BPlacementConfig>, Map<Integer, AdPlacement>> getAvailablePlacementIdList(AdAllPlacement adAllPlacement) {
        Map<Integer, BPlacementConfig> strategyIdLists = new TreeMap<>();
        // This local map shadows the field of the same name and is not the shared cache.
        Map<Integer, AdPlacement> adPlacementHashMap = new TreeMap<>();
        Pair<Map<Integer, BPlacementConfig>, Map<Integer, AdPlacement>> pair = new Pair<>(strategyIdLists, adPlacementHashMap);
        if (adAllPlacement == null) {
            return pair;
        }
        List<AdPlacement> adPlacements = adAllPlacement.getPlaces();
        if (adPlacements == null || adPlacements.isEmpty()) {
            return pair;
        }
        for (AdPlacement adPlacement : adPlacements) {
            if (adPlacement != null && !TextUtils.isEmpty(adPlacement.getPlacementId())) {
                String placementId = adPlacement.getPlacementId();
                try {
                    strategyIdLists.put(Integer.parseInt(placementId), new BPlacementConfig(adPlacement));
                    adPlacementHashMap.put(Integer.parseInt(placementId), adPlacement);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        return pair;
    }

    /**
     * Mutates the given objects in place: each placement gets the top-level traffic platform id,
     * and each non-null unit gets its placement id, provider type and hybrid type derived from
     * advertiser and style ids.
     */
    public void handleAllPlacement(AdAllPlacement adAllPlacement) {
        List<AdPlacement> adPlacements = adAllPlacement.getPlaces();
        if (adPlacements != null && !adPlacements.isEmpty()) {
            for (AdPlacement adPlacement : adPlacements) {
                adPlacement.setTrafficPlatFormID(adAllPlacement.getTrafficPlatFormID());
                List<AdPlacement.AdUnit> adUnits = adPlacement.getAdUnitList();
                if (adUnits == null || adUnits.isEmpty()) {
                    continue;
                }
                for (AdPlacement.AdUnit adUnit : adUnits) {
                    if (adUnit == null) {
                        continue;
                    }
                    adUnit.setPlacementId(adPlacement.getPlacementId());
                    adUnit.setAdProviderType(ConvertUtil.convertAdVertiserIdToAdProviderType(adUnit.getAdVertiserID()));
                    adUnit.setHybridType(ConvertUtil.convertStyleIdToHybridType(adUnit.getAdProviderType(), adPlacement.getFormat(), adUnit.getStyleID()));
                    String unitId = null;
                    // Only OWN and WEMEDIA units get a unit id and cache time; other provider
                    // types keep whatever they had.
                    if (AdProviderType.OWN == adUnit.getAdProviderType()) {
                        List<AdPlacement.AdUnit.AdOwnData> adOwnDataList = adUnit.getAdOwnDataList();
                        if (adOwnDataList == null || adOwnDataList.isEmpty()) {
                            // With no own data, a random UUID is hashed, so such a unit gets a
                            // different id on every call.
                            unitId = UUID.randomUUID().toString();
                        } else {
                            unitId = JsonUtil.toJson(adOwnDataList);
                        }
                    } else if (AdProviderType.WEMEDIA == adUnit.getAdProviderType()) {
                        unitId = adUnit.toString();
                    } else {
                        continue;
                    }
                    // The unit id is the first five characters of the MD5 string of the chosen
                    // source text.
                    adUnit.setUnitId(MD5.md5(unitId).substring(0, 5));
                    // Cache time is set to 1440, computed as 24 * 60.
                    adUnit.setCacheTime(24 * 60);
                }
            }
        }
    }

    public boolean isHasReturnResult() {
        return hasReturnResult;
    }

    /**
     * Each observer runs once and is removed right after, so a second notification runs nothing
     * unless observers were added again.
     */
    public void notifyObservers() {
        for (Runnable run : mPlacementObserver) {
            if (run != null) {
                run.run();
                deleteObserver(run);
            }
        }
    }

    /**
     * Serialization or write failures are only printed, leaving the previous saved value in place.
     */
    public void saveAllPlacementToSP(Context context, AdAllPlacement adAllPlacement) {
        try {
            SPUtil.putString(context, "babybusadsdk", SP_ALL_PLACEMENT_KEY, JsonUtil.toJson(adAllPlacement));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only SUB_PS_LOAD_WAIT is checked by getAds; any other value skips the five second wait.
     */
    public enum GetAdsStrategy {
        /**
         * 非主进程未读取到缓存配置时，等待5秒后再次读取
         */
        SUB_PS_LOAD_WAIT,

        /**
         * 非主进程未读取到缓存配置时，不等待，直接使用本地配置
         */
        SUB_PS_LOAD_IMMEDIATE_LOCAL
    }

    /**
     * success or fail is called only for the first result of a getAds run; overTimeSuccess
     * receives network data that arrives after that; onSpUpdated follows a delayed preferences
     * write when a result had already been delivered.
     */
    public interface PlacementLoadListener {
        void success(final AdAllPlacement adAllPlacement);

        void overTimeSuccess(final AdAllPlacement adAllPlacement);

        default void onSpUpdated() {
        }

        void fail(AdError error);
    }
}
