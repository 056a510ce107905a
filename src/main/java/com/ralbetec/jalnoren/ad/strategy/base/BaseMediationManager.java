/*
 * Runs one ad-loading cycle for a placement and scene and later shows its result. Ad units move
 * from a waiting list into a requesting list one capped level at a time, paced by level and unit
 * timers. Each unit is requested through a provider helper or answered from cache, and the first
 * success or the final failure becomes one developer callback. Head-bidding units are requested
 * alongside and gathered until all answer or a timer fires, and the best bid is weighed against
 * the waterfall and the cache. Shared flags decide when results return and when the owner drops
 * this cycle; init must run before any request.
 */
package com.ralbetec.jalnoren.ad.strategy.base;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.ralbetec.jalnoren.ad.core.AdError;
import com.ralbetec.jalnoren.ad.core.AdParam;
import com.ralbetec.jalnoren.ad.core.AdProviderType;
import com.ralbetec.jalnoren.ad.core.BAdInfo;
import com.ralbetec.jalnoren.ad.core.JalnoRenAd;
import com.ralbetec.jalnoren.ad.core.BaseAdProvider;
import com.ralbetec.jalnoren.ad.core.bean.AdBiddingResult;
import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean;
import com.ralbetec.jalnoren.ad.core.bean.AdPlacement;
import com.ralbetec.jalnoren.ad.core.bean.AdTrackInfo;
import com.ralbetec.jalnoren.ad.core.common.ThreadHelper;
import com.ralbetec.jalnoren.ad.core.internal.AdProviderLoader;
import com.ralbetec.jalnoren.ad.core.internal.helper.BaseHelper;
import com.ralbetec.jalnoren.ad.core.internal.strategy.base.BaseAdEventListener;
import com.ralbetec.jalnoren.ad.core.internal.util.JsonUtil;
import com.ralbetec.jalnoren.ad.core.internal.util.LogUtil;
import com.ralbetec.jalnoren.ad.core.internal.util.StackTraceUtil;
import com.ralbetec.jalnoren.ad.strategy.bean.AdCacheBean;
import com.ralbetec.jalnoren.ad.strategy.common.ErrorCode;
import com.ralbetec.jalnoren.ad.strategy.manager.AdCacheManager;
import com.ralbetec.jalnoren.ad.strategy.manager.AdEventManager;
import com.ralbetec.jalnoren.ad.strategy.manager.AdPlacementManager;
import com.ralbetec.jalnoren.ad.strategy.manager.AdTrackManager;
import com.ralbetec.jalnoren.ad.strategy.manager.limit.AdFailManager;
import com.ralbetec.jalnoren.ad.strategy.manager.limit.AdLimitManager;
import com.ralbetec.jalnoren.ad.strategy.manager.limit.AdShowIntervalManager;
import com.ralbetec.jalnoren.ad.strategy.manager.limit.AdSourceRequestFailManager;
import com.ralbetec.jalnoren.ad.strategy.util.CommonSDKUtil;
import com.ralbetec.jalnoren.ad.strategy.util.TrackingInfoUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 各形式调度器的基类，在SDK中与developer直接接触，由整个广告信息的下发层调用.
 * 负责AdFormat的load、show动作
 * 负责 *开发者* 需要感知的广告事件的发布
 *
 * @param <T> {@link AdParam.Base} 针对各广告形式的参数
 */
public abstract class BaseMediationManager<T extends AdParam.Base> {

    /**
     * TAG labels waterfall and scheduling log lines, and TAG_BIDDING below labels head-bidding and
     * bidding-report lines, so the two flows can be filtered apart.
     */
    protected static final String TAG = "SDK";

    protected static final String TAG_BIDDING = "Bidding";

    /**
     * Placement configuration given to init. It supplies the hierarchy limit and interval, the
     * floor price, the cache switches and the format. Most reads guard against null and then fall
     * back to a limit of 0 and an interval of 2000 ms.
     */
    protected AdPlacement mAdPlacement;

    /**
     * Owner set through setBaseAdManager. Removal from the owner in removeRequestMediation looks
     * the manager up through AdPlacementManager instead of using this field.
     */
    private BaseAdManager<T> mBaseAdManager;

    /**
     * Identifier of this load cycle. It is passed into every tracking record, stamped onto the
     * shown cache entry's tracking at show time, and used by the owner as the key when this
     * instance is removed.
     */
    protected String mRequestId;

    /**
     * Together with mScene this keys every lookup in AdCacheManager and AdPlacementManager, so
     * cache entries are shared with any other cycle for the same placement and scene.
     */
    protected String mPlacementId;

    /**
     * 请求调度器时广告位是否是预加载
     */
    protected boolean mPreload;

    /**
     * 请求调度器时广告位的场景
     */
    protected String mScene;

    /**
     * 是否是刷新广告
     */
    @Deprecated
    protected boolean mIsRefresh;

    /**
     * Created by startToRequestHBAd and driven only through callbackHBResult. While it is null and
     * some bid has answered, callbackHBResult only marks bidding finished.
     */
    private IBiddingCallback mBiddingCallback;

    /**
     * Head-bidding units that loaded, each mapped to the param and native beans it returned,
     * filled by onAdLoaded. It is a concurrent map because provider callbacks and timer threads
     * both touch it. Its size plus the failure list's size is compared with mHBSize to detect that
     * every bid has answered.
     */
    private final Map<AdPlacement.AdUnit, Pair<AdParam.Base, List<AdNativeBean>>> mHBSuccessMap =
            new ConcurrentHashMap<>();

    /**
     * Head-bidding units whose request failed, added by onAdError and cleared together with the
     * success map when a new bidding round opens.
     */
    private final List<AdPlacement.AdUnit> mHBFailList =
            Collections.synchronizedList(new ArrayList<>());

    //竞价广告单位对应的埋点信息
    private final Map<AdPlacement.AdUnit, AdTrackInfo> mBiddingAdTrackInfoMap =
            new ConcurrentHashMap<>();


    /**
     * callbackHBResult 是否正在处理中，防止重入
     */
    private boolean mBiddingResultEnter;

    /**
     * Number of units in the current head-bidding round. The round is complete when successes plus
     * failures reach it: with 3 units, 2 loads and 1 failure give 3 >= 3. A value of 0 makes that
     * comparison true at once in finishC2sBidding.
     */
    private int mHBSize;

    //保存C2S竞价成功的广告位
    protected List<AdPlacement.AdUnit> mC2sBiddingSuccessList = new ArrayList<>();

    /**
     * 头部竞价等待结果的超时时间
     */
    protected int mHBWaitingToReqeustTime = 3000;

    private boolean mIsWaitingTimerUp;

    /**
     * Set when handleHeadBiddingAdSource returns 3, meaning the best bid can only be judged after
     * the waterfall units still requesting have answered. It is cleared once the comparison is
     * made in the show callback, at waterfall end or on waterfall error, so the comparison happens
     * once.
     */
    private volatile boolean mNeedCompareWithBidding;

    /**
     * 出了错误，是否等待头部竞价结束
     */
    private volatile boolean isWaterfallErrorWaitBiddding;

    /**
     * Weak, so this manager does not keep the requesting context alive. handleLoadAd checks it and
     * fails the unit with error code 404 once it has been collected.
     */
    protected WeakReference<Context> mActivityRef;

    /**
     * Application context used for trackers, limit managers and provider loading.
     */
    protected Context mApplicationContext;

    /**
     * Comma-separated provider names of the units given to startToRequestAd, in list order; a unit
     * without a provider type adds an empty name. Two units named X and Y give "X,Y". The string
     * is copied into every tracking record of this cycle.
     */
    protected String mAdUnitString;

    /**
     * 调度器"等待开始"的广告池，为待请求的广告单位，包括未到层级的广告商或者到了层级领取到广告单位但还未开始请求的广告商
     */
    protected List<AdPlacement.AdUnit> mRequestWaitingList;

    /**
     * 调度器"正在请求"的广告池，为开发者已领取到广告位且已向广告商发起广告请求却没有返回结果
     */
    protected List<AdPlacement.AdUnit> mRequestingList;

    /**
     * 调度器c2s "正在请求"的广告池
     */

    protected List<AdPlacement.AdUnit> mC2sBiddingList;


    /**
     * 调度器对广告时间进行存储：记录广告商的加载开始时间
     */
    protected HashMap<String, Long> mAdUnitLoadTimeMap;

    /**
     * 广告商的过期请求的Runnable
     */
    protected HashMap<String, Runnable> mAdUnitOverTimeRunnableMap;

    /**
     * 层级过期请求的Runnable
     */
    protected HashMap<Integer, Runnable> mHierarchyOverTimeRunnableMap;

    /**
     * 各广告单位是否已返回结果，写入方法为 recordAdUnitReturnStatus()
     */
    protected Map<String, RequestStatus> mAdUnitReturnStatus;

    /**
     * Every param passed to loadAd, in call order, which destroy releases one by one through the
     * abstract destroy. Copy-on-write lets destroy iterate while other threads keep adding.
     */
    protected CopyOnWriteArrayList<AdParam.Base> mLoadParamList;

    /**
     * param 与 创建时间的对应关系
     */
    protected Map<AdParam.Base, Long> mLoadTimeMap;

    /**
     * Error reported to the developer and to placement failure tracking. It starts as code 501,
     * and later failures copy their code into this same object, so the last copied failure is the
     * one reported.
     */
    protected AdError mLoadError;

    /**
     * Level most recently released. It is 0 until the first call to addNextHierarchyAdUnitToPool,
     * which increments it before use, so the first released level is 1. It also keys
     * mHierarchyOverTimeRunnableMap and is written into each request's tracking info.
     */
    protected int mCurrentHierarchyLevel = 0;

    /**
     * 是否命中优价模式
     */
    protected boolean mIsModePrice;

    /**
     * 调度器是否已经返回过结果
     */
    protected volatile boolean mHasReturnResult = false;

    /**
     * 调度器返回结果是否成功
     */
    protected volatile boolean mIsResultSuccess = false;

    /**
     * Set only by the total timeout. Once true, unit timers, level timers and
     * addNextHierarchyAdUnitToPool return at once, so no further waterfall units start.
     */
    protected volatile boolean mHasTotalTimeout = false;

    /**
     * Set when show finds a showable entry. A bid that arrives afterwards loses at once, and a
     * successful cycle is removed from its owner only once this is true.
     */
    protected volatile boolean mHasShow = false;

    /**
     * 开始加载时间
     */
    protected long mStartLoadTime;


    /**
     * False while a head-bidding round is open; callbackHBResult and onFinished set it back. While
     * this or isFinishC2sBidding is false, a waterfall failure is held back and this instance
     * stays registered with its owner.
     */
    private volatile boolean isFinishBidding;

    /**
     * False from startC2sBidding until finishC2sBidding; it blocks waterfall failures and owner
     * removal in the same way as isFinishBidding.
     */
    private volatile boolean isFinishC2sBidding;
    /**
     * 最终展示的广告信息
     */
    private T mShowParam;

    /**
     * Param used for each unit, keyed by its load key. A repeated request for the same key reuses
     * the stored param, and every bidding report looks the param up here; a unit with no entry
     * gets no bidding report.
     */
    protected Map<String, AdParam.Base> mLoadAdParamMap = new HashMap<>();

    /**
     * In price mode, the number of units each level releases, built by setHierarchyLimitList from
     * runs of non-falling prices.
     */
    protected List<Integer> mHierarchyLimitList = new ArrayList<>();

    /**
     * 广告位总超时的Runnable
     */
    protected Runnable mTotalOverTimeRunnable = new Runnable() {
        @Override
        public void run() {
            // Holds the instance lock, so the timeout cannot interleave with a load result, an
            // error or a level release, which lock the same object.
            synchronized (BaseMediationManager.this) {
                LogUtil.iP(mPlacementId, TAG, () -> "mTotalOverTimeRunnable");
                mHasTotalTimeout = true;
                // Pending units are first marked failed with code 301, so their late results are
                // ignored. The error path then runs with isResultUnKnown set, which reports the
                // failure straight to the developer without waiting for bidding.
                setStatusToFail(true);
                if (!mHasReturnResult) {
                    mHasReturnResult = true;
                    onWallterfallErrorCallback(true, false);
                }
            }
        }
    };

    /**
     * Set by notifyCancelReturnResult. It only suppresses the developer load and fail callbacks;
     * state flags, tracking and cache updates still happen.
     */
    boolean hasCancelReturnResult = false;

    /**
     * Keeps the price report to the winning bid at show time to at most once for this cycle.
     */
    private volatile boolean isBiddingShowCallback;
    /**
     * Class of the format's param type, passed to AdParam.isPriceC2SMode to tell whether a unit
     * runs in C2S price mode for this format.
     */
    final Class<T> typeParameterClass;
    /**
     * Units of the current head-bidding round. onFinished uses it to find units that never
     * answered, and cleanBiddingCache removes their cache entries.
     */
    private List<AdPlacement.AdUnit> mBiddingList;
    /**
     * Best bid chosen by handleHeadBiddingAdSource. It is cleared when that bid falls under the
     * floor price, and while it is null the deferred bid comparisons are skipped.
     */
    private AdPlacement.AdUnit mBiddingAdUnit;

    /**
     * Developer listener. Each callback method reads it into a local before posting, so a listener
     * set afterwards does not receive an already queued callback.
     */
    protected com.ralbetec.jalnoren.ad.strategy.common.LoadListener mCallbackListener;

    /**
     * Both bidding flags start true, so a cycle that never bids reports waterfall failures at once
     * and is not held in its owner. The pools are synchronized lists because timers, worker
     * threads and provider callbacks all touch them.
     */
    public BaseMediationManager(Class<T> typeParameterClass, Context context) {
        this.typeParameterClass = typeParameterClass;
        this.mActivityRef = new WeakReference<>(context);
        this.mApplicationContext = context.getApplicationContext();
        this.mLoadParamList = new CopyOnWriteArrayList<>();
        this.mLoadTimeMap = new HashMap<>();
        this.mRequestWaitingList = Collections.synchronizedList(new ArrayList<>());
        this.mRequestingList = Collections.synchronizedList(new ArrayList<>());
        this.mC2sBiddingList = Collections.synchronizedList(new ArrayList<>());
        this.mAdUnitLoadTimeMap = new HashMap<>();
        this.mAdUnitOverTimeRunnableMap = new HashMap<>();
        this.mHierarchyOverTimeRunnableMap = new HashMap<>();
        this.mAdUnitReturnStatus = new ConcurrentHashMap<>();
        this.mLoadError = ErrorCode.getErrorCode("501");
        this.mBiddingAdUnit = null;
        this.mBiddingList = null;
        this.mHasShow = false;
        this.mShowParam = null;
        isFinishBidding = true;
        isFinishC2sBidding = true;
        isBiddingShowCallback = false;

    }

    /**
     * Releases one loaded param; destroy(Context) calls it for each param recorded by loadAd.
     */
    public abstract void destroy(Context context, T param);

    /**
     * Returns the live list rather than a copy, so callers see later additions.
     */
    public List<AdParam.Base> getLoadParamList() {
        return mLoadParamList;
    }


    /**
     * 请求广告
     */
    public void loadAd(Context context, AdParam.Base param, LoadListener listener) {
        // In this class it only records the param and its creation time, and the listener is not
        // called. handleLoadAd calls it on the UI thread with a LoadListener bound to the unit's
        // helper, and results delivered through that listener reach onAdError or onAdLoaded.
        saveLoadParam(param);
    }


    /**
     * Hook invoked after every developer load or fail callback; it is empty in this class.
     */
    public void removeFormatCallback() {

    }

    /**
     * Closes the ad recorded by the last successful show lookup; before any show it only logs.
     */
    public void close(Context context) {
        if (mShowParam != null) {
            LogUtil.iP(mPlacementId, TAG, () -> "close mShowParam is not null");
            close(context, mShowParam);
            return;
        }
        LogUtil.eP(mPlacementId, TAG, () -> "close mShowParam is null");
    }

    protected abstract void close(Context context, T param);

    /**
     * Hook for closing one native bean; it is empty in this class, so close(Context, AdNativeBean)
     * has no visible effect here beyond the null checks.
     */
    protected void close(Context context, T param, AdNativeBean adNativeBean) {

    }

    public void close(Context context, AdNativeBean adNativeBean) {
        if (mShowParam != null && adNativeBean != null) {
            LogUtil.iP(mPlacementId, TAG, () -> "close mShowParam is not null");
            close(context, mShowParam, adNativeBean);
            return;
        }
        LogUtil.eP(mPlacementId, TAG, () -> "close adNativeBean mShowParam is null");
    }

    /**
     * Tears the cycle down in order. The total timer is cancelled first so it cannot fire during
     * teardown, and pending units are marked failed with code 311. If no result was given yet, the
     * error path runs with both flags true, which records the placement failure but does not call
     * the developer's fail listener. Each loaded param is then destroyed, and every pending level
     * and unit timer is removed so none can start new requests afterwards.
     */
    @SuppressWarnings("WeakerAccess")
    public void destroy(Context context) {

        release();
        setStatusToFail(false);

        if (!mHasReturnResult) {
            mHasReturnResult = true;
            onWallterfallErrorCallback(true, true);
        }

        mBiddingAdTrackInfoMap.clear();
        List<AdParam.Base> baseList = getLoadParamList();
        if (baseList != null && !baseList.isEmpty()) {
            for (AdParam.Base param : baseList) {
                // Unchecked cast: every param saved by loadAd is taken to be of the format type T.
                destroy(context, (T) param);
            }
        }
        mLoadParamList.clear();
        mLoadTimeMap.clear();
        mLoadAdParamMap.clear();

        if (mHierarchyOverTimeRunnableMap != null) {
            Collection<Runnable> collection = mHierarchyOverTimeRunnableMap.values();
            Iterator<Runnable> i = collection.iterator();
            while (i.hasNext()) {
                Runnable runnable = i.next();
                if (runnable != null) {
                    ThreadHelper.removeWorkHandleThread(runnable);
                }
            }
            mHierarchyOverTimeRunnableMap.clear();
        }

        if (mAdUnitOverTimeRunnableMap != null) {
            Collection<Runnable> collection = mAdUnitOverTimeRunnableMap.values();
            Iterator<Runnable> i = collection.iterator();
            while (i.hasNext()) {
                Runnable runnable = i.next();
                if (runnable != null) {
                    ThreadHelper.removeWorkHandleThread(runnable);
                }
            }
            mAdUnitOverTimeRunnableMap.clear();
        }

    }

    /**
     * Forwards only after a show has recorded its param; before that it does nothing.
     */
    public void resume(Activity activity) {
        if (mShowParam != null) {
            JalnoRenAd.getInstance().resume(activity, mShowParam);
        }
    }

    /**
     * 开始调用各运营商的展示接口，但不等于真正的“展示”，
     * 真正“展示已经产生”请使用 {@link #handleAfterShow(Context, AdParam.Base, AdCacheBean)}
     */
    public boolean show(Activity activity, BaseAdEventListener eventListener) {
        // Shows without a preferred native bean, so the first bean of the cached entry is used.
        return show(activity, eventListener, null);
    }

    /**
     * Returns false without touching state when the cache has nothing showable. Otherwise it
     * records the shown param, settles bidding reports against the shown entry, picks the native
     * bean, records tracking and show limits, calls the subclass show, drops the cache entry if
     * its bean list has emptied and lets the owner drop this cycle. Any exception on the way is
     * logged and turns into false.
     */
    public boolean show(Activity activity, BaseAdEventListener eventListener,
                        AdNativeBean adNativeBean) {
        try {
            LogUtil.iP(mPlacementId, TAG, () -> "show request");
            //获取show的Param，通过validate确认已有可展示的广告信息
            final Pair<T, AdCacheBean> paramPair = getParamFromCache();
            if (paramPair == null || paramPair.first == null || paramPair.second == null) {
                LogUtil.eP(mPlacementId, () -> "show param is null, mPlacementId:" + mPlacementId
                        + ",param:" + (paramPair == null || paramPair.first == null ? ""
                        : paramPair.first.toString()) + ",adCacheInfo:" + (
                        paramPair == null || paramPair.second == null ? ""
                                : paramPair.second.toString()));
                return false;
            }

            T param = paramPair.first;
            // Recorded before the subclass show, so close, pause and resume can reach this param
            // and a bid arriving later is treated as lost.
            mShowParam = param;
            mHasShow = true;
            final AdCacheBean adCacheBean = paramPair.second;


            // Bidding reports are settled here, before the cache entry can be removed below,
            // because the report logic reads the current cache and the bidding maps.
            onWallterfallShowCallback(adCacheBean);


            // A preferred bean that is not in the cached list is replaced by the first cached
            // bean, and a missing one defaults to it: with cached beans [b1, b2], passing b3 or
            // null shows b1, while passing b2 keeps b2.
            if (adNativeBean != null && adCacheBean != null
                    && adCacheBean.getAdObjectList() != null
                    && !adCacheBean.getAdObjectList().contains(adNativeBean)) {

                adNativeBean = adCacheBean.getAdObjectList().get(0);
            } else if (adNativeBean == null && adCacheBean != null && adCacheBean.getAdObjectList()
                    != null && !adCacheBean.getAdObjectList().isEmpty()) {
                adNativeBean = adCacheBean.getAdObjectList().get(0);
            }
            final AdNativeBean finalAdNativeBean = adNativeBean;
            if (adCacheBean != null && adCacheBean.getBaseHelper() != null
                    && adCacheBean.getBaseHelper().getAdUnit() != null) {
                // Stores the entry under the chosen bean so later tracking for that bean can find
                // its cache entry.
                AdCacheManager.getInstance()
                        .saveAdCacheBeanForTrackingInfo(mPlacementId, mScene,
                                adCacheBean.getBaseHelper().getAdUnit().getUnitId(),
                                adCacheBean.getBaseHelper().getAdUnit().getHybridType(),
                                finalAdNativeBean, adCacheBean);

            }
            // The request id stamp and the show limits run on a worker thread, so they may finish
            // after this method returns.
            handleAfterShow(mApplicationContext, param, adCacheBean);

            if (adCacheBean.getBaseHelper() != null
                    && adCacheBean.getBaseHelper().getTrackingInfo() != null) {

                // A material id of 0 counts as absent and leaves the tracking value unchanged.
                if (finalAdNativeBean != null && finalAdNativeBean.getContent() != null
                        && finalAdNativeBean.getContent().getMaterialId() != 0) {
                    adCacheBean
                            .getBaseHelper().getTrackingInfo().materialID = finalAdNativeBean.getContent().getMaterialId();
                }
                // Tracking record with event code 4, sent before the subclass show is attempted.
                AdTrackManager.getInstance(mApplicationContext).addAdTrackInfo(4,
                        adCacheBean.getBaseHelper().getTrackingInfo());
            }
            LogUtil.iP(mPlacementId, () -> "show");
            // The subclass result is returned as it is; a false result still lets the cache
            // removal and owner removal below run.
            boolean result = show(activity, param, eventListener, finalAdNativeBean);
            if (!result) {
                LogUtil.eP(mPlacementId, () -> "show result is false");
            }
            // Asks the cache manager to remove this unit's entry when its native-bean list is
            // empty, using the unit id and hybrid type from the tracking info.
            if (adCacheBean.getBaseHelper() != null) {
                AdTrackInfo info = adCacheBean.getBaseHelper().getTrackingInfo();
                String adUnitId = info.getAdUnitId();
                int hybridType = info.getHybridType();
                AdCacheManager.getInstance()
                        .removeCacheWhenNativeBeanListIsEmpty(mPlacementId, mScene,
                                adUnitId, hybridType);
            }
            // With mHasShow now set, a successful cycle whose bidding rounds have finished can be
            // removed from its owner.
            removeRequestMediation();
            return result;
        } catch (Exception e) {
            LogUtil.e(() -> "show Exception:", e);
        }

        return false;
    }

    protected abstract boolean show(Activity activity, T param, BaseAdEventListener eventListener,
                                    AdNativeBean adNativeBean);


    /**
     * 获取展示的参数
     */
    protected Pair<T, AdCacheBean> getParamFromCache() {
        setPriority();
        final AdCacheBean adCacheInfo = AdCacheManager.getInstance()
                .getCache(mPlacementId, mScene);
        if (adCacheInfo == null) {
            StackTraceUtil.printStack(mPlacementId);
            LogUtil.eP(mPlacementId, () -> "getParamFromCache adCacheInfo is null");
            return null;
        }

        final T param = (T) adCacheInfo.getParam();
        if (param == null) {
            StackTraceUtil.printStack(mPlacementId);
            LogUtil.eP(mPlacementId, () -> "getParamFromCache AdParam is null");
            return null;
        }

        AdParam.Base adParam =
                AdPlacementManager.getInstance().getAdParam(mPlacementId, mScene);
        AdParam.copyParamForReferenceType(adParam, param);
        return new Pair<>(param, adCacheInfo);
    }

    protected void setPriority() {
        if (isMangguoCopyright()) {
            AdCacheManager.getInstance().modifyPriority(mPlacementId, mScene, true);
        }

    }


    /**
     * Show之后，进行滤重限等限制
     */
    protected void handleAfterShow(final Context context, AdParam.Base param, final AdCacheBean adCacheInfo) {
        // Posted to a worker thread. The cached entry's tracking takes this cycle's request id
        // even when the entry was loaded by an earlier cycle, and the show limits are then
        // recorded.
        ThreadHelper.postWorkThread(new Runnable() {
            @Override
            public void run() {
                if (adCacheInfo.getBaseHelper() == null) {
                    return;
                }
                AdTrackInfo adTrackInfo =
                        adCacheInfo.getBaseHelper().getTrackingInfo();
                if (adTrackInfo != null) {
                    //展示时requestId更新为本次调度器的requestId
                    adTrackInfo.setRequestId(mRequestId);
                }
                addLimitAfterShow(context, adCacheInfo);
            }
        });
    }


    /**
     * Records one show against the unit in AdLimitManager for its format and placement, completes
     * the tracking record and sends it with event code 104, then saves show times for the
     * placement and for the unit in AdShowIntervalManager. Entries without a helper or tracking
     * info are skipped.
     */
    private void addLimitAfterShow(final Context context, AdCacheBean adCacheInfo) {
        if (adCacheInfo == null || adCacheInfo.getBaseHelper() == null
                || adCacheInfo.getBaseHelper().getTrackingInfo() == null) {
            return;
        }
        AdTrackInfo adTrackInfo =
                adCacheInfo.getBaseHelper().getTrackingInfo();
        //广告商次数
        AdLimitManager.getInstance(context).saveForShow(adTrackInfo.getFormat(),
                adTrackInfo.getPlacementId(),
                adTrackInfo.getAdUnitId());
        //在show时更新adTrackInfo
        TrackingInfoUtil.fillTrackingInfoInHandleAfterShow(mApplicationContext, adTrackInfo);
        //显示回收tracker
        AdTrackManager.getInstance(context).addAdTrackInfo(104, adTrackInfo);

        //广告位次数
        AdShowIntervalManager.getInstance()
                .savePlacementShowTime(context, adTrackInfo.getPlacementId());
        //广告商次数
        AdShowIntervalManager.getInstance()
                .saveAdUnitIdShowTime(context, adTrackInfo.getPlacementId(),
                        adTrackInfo.getAdUnitId());
    }

    /**
     * 是否存在可显示的缓存
     *
     * @param isWantTrackError 当缓存不存在时，是否需要发送展示失败的埋点
     */
    public boolean isLoaded(boolean isWantTrackError) {
        // True whenever getParamFromCache finds an entry with a param; isLoaded(T) is not
        // consulted here. When nothing is found and tracking is wanted, event code 105 is sent,
        // carrying error code 314 if a cache entry with tracking info exists and a null tracking
        // info otherwise.
        Pair<T, AdCacheBean> paramPair = getParamFromCache();
        if (paramPair != null && paramPair.first != null && paramPair.second != null) {
            return true;
        }

        if (isWantTrackError) {
            AdTrackInfo adTrackInfo = null;
            AdCacheBean adCacheInfo = AdCacheManager.getInstance()
                    .getCache(mPlacementId, mScene);
            if (adCacheInfo != null && adCacheInfo.getBaseHelper() != null
                    && adCacheInfo.getBaseHelper().getTrackingInfo() != null) {
                adTrackInfo = adCacheInfo.getBaseHelper().getTrackingInfo();
                adTrackInfo.setAdError(ErrorCode.getErrorCode("314"));
            }

            AdTrackManager.getInstance(mApplicationContext).addAdTrackInfo(105, adTrackInfo);
        }

        return false;
    }

    /**
     * 判断缓存是否存在（判断逻辑）
     */
    protected abstract boolean isLoaded(T param);


    /**
     * 保存param，用于加载
     */
    protected void saveLoadParam(AdParam.Base param) {
        // Also stamps the param with the current time in mLoadTimeMap; destroy clears both.
        mLoadParamList.add(param);
        mLoadTimeMap.put(param, System.currentTimeMillis());
    }


    /**
     * load，error回调
     **/
    private synchronized void onAdError(final BaseHelper baseHelper, AdError adError) {
        // Failure route from LoadListener, where the unit is taken from the helper.
        AdPlacement.AdUnit adUnit = null;
        adUnit = baseHelper.getAdUnit();
        onAdError(baseHelper, adUnit, adError, null);
    }


    private synchronized void onAdError(final BaseHelper baseHelper, AdPlacement.AdUnit adUnit,
                                        AdError adError) {
        onAdError(baseHelper, adUnit, adError, null);
    }

    /**
     * load，error回调
     **/
    private synchronized void onAdError(final BaseHelper baseHelper, AdPlacement.AdUnit adUnit,
                                        AdError adError, AdParam.Base param) {
        //移除AdUnit
        removeAdUnitFromPool(adUnit);

        // Handles a failed unit. It leaves the requesting pool first, so the empty-pool check at
        // the end sees it gone, and its helper is destroyed on the UI thread. With a helper, the
        // failure is dropped if the unit already has a result; otherwise its timer is cancelled, a
        // failed status is recorded and failure tracking runs on a worker thread. Without a
        // helper, a minimal tracking record is built from the unit. A head-bidding failure then
        // counts toward bid completion, and a waterfall failure starts the next level once nothing
        // is requesting.
        if (baseHelper != null) {
            ThreadHelper.postUiThread(new Runnable() {
                @Override
                public void run() {
                    baseHelper.destroy();
                }
            });
        }
        AdTrackInfo adTrackInfo = null;
        boolean isFromHB = false;
        if (baseHelper != null) {
            adTrackInfo = baseHelper.getTrackingInfo();
            // Without tracking info the method ends here, after the pool removal and helper
            // destroy but before any level advance.
            if (adTrackInfo == null) {
                return;
            }
            isFromHB = adTrackInfo.isFromHB();
            String adUnitId = adTrackInfo.getAdUnitId();
            // A unit already marked failed by setStatusToFail, or already loaded, has a result, so
            // a late error is dropped and does not advance the waterfall again.
            if (isAdUnitReturnResult(adUnitId)) {
                return;
            }
            AdSourceRequestFailManager.getInstance()
                    .putAdSourceRequestFailTime(adUnitId, System.currentTimeMillis());
            Long loadTime = mAdUnitLoadTimeMap.get(adUnitId);
            Runnable runnable = mAdUnitOverTimeRunnableMap.get(adUnitId);
            // No pending timer means it already fired or none was set because the unit's timeout
            // is not positive; load status 1 is written in that case.
            if (runnable != null) {
                ThreadHelper.removeWorkHandleThread(runnable);
                mAdUnitOverTimeRunnableMap.remove(adUnitId);
            } else {
                adTrackInfo.setLoadStatus(1);
            }
            // Recorded before tracking is sent, so a later load from the same unit takes the
            // late-result branch of onAdLoaded.
            recordAdUnitReturnStatus(adUnitId, adTrackInfo, true, false);
            CommonSDKUtil.apiLog(adTrackInfo, "request_result", "fail", adError.printStackTrace());
            adTrackInfo.setAdError(adError);

            final AdTrackInfo finalAdTrackInfo = adTrackInfo;
            ThreadHelper.postWorkThread(new Runnable() {
                @Override
                public void run() {
                    AdFailManager.getInstance(mApplicationContext)
                            .saveForAdSourceRequestFail(finalAdTrackInfo.getFormat(),
                                    finalAdTrackInfo.getPlacementId(),
                                    finalAdTrackInfo.getAdUnitId());
                    TrackingInfoUtil.fillTrackingInfoInHandleAfterAdSourceRequestFail(
                            JalnoRenAd.getInstance().getContext(), finalAdTrackInfo);
                    AdTrackManager.getInstance(mApplicationContext)
                            .addAdTrackInfoForError(3, finalAdTrackInfo);
                }
            });
        } else {
            CommonSDKUtil
                    .printAdErrorSimple(mPlacementId, adUnit, "request_result", "fail",
                            adError.printStackTrace());

            // Used when no helper exists, as when startAdRequest could not build a param or a
            // helper. The record holds the unit's ids, provider name and provider version, no
            // return status is recorded, and isFromHB stays false, so the unit is handled as a
            // waterfall failure.
            adTrackInfo = new AdTrackInfo();
            adTrackInfo.setPlacementId(adUnit.getPlacementId());
            if (mAdPlacement != null) {
                adTrackInfo.setFormat(mAdPlacement.getFormat());
            }
            adTrackInfo.setAdUnitId(adUnit.getUnitId());
            adTrackInfo.setAdProviderType(
                    adUnit.getAdProviderType() != null ? adUnit.getAdProviderType().name() : "");
            BaseAdProvider adProvider =
                    AdProviderLoader.loadAdProvider(mApplicationContext, adUnit.getAdProviderType());
            if (adProvider != null) {
                adTrackInfo.setAdVersion(adProvider.getVersion());
            }

            adTrackInfo.setAdError(adError);

            final AdTrackInfo finalAdTrackInfo = adTrackInfo;
            ThreadHelper.postWorkThread(new Runnable() {
                @Override
                public void run() {
                    AdFailManager.getInstance(mApplicationContext)
                            .saveForAdSourceRequestFail(finalAdTrackInfo.getFormat(),
                                    finalAdTrackInfo.getPlacementId(),
                                    finalAdTrackInfo.getAdUnitId());
                    TrackingInfoUtil.fillTrackingInfoInHandleAfterAdSourceRequestFail(
                            mApplicationContext, finalAdTrackInfo);
                    AdTrackManager.getInstance(mApplicationContext)
                            .addAdTrackInfoForError(3, finalAdTrackInfo);
                }
            });

            isFromHB = false;
        }

        // In C2S price mode the tracking record is kept, so a later win or loss report for this
        // unit can attach its reason.
        if (AdParam
                .isPriceC2SMode(typeParameterClass, adUnit.getAdProviderType(),
                        adUnit.getHybridType())) {
            mBiddingAdTrackInfoMap.put(adUnit, adTrackInfo);
        }

        // Head-bidding failures count toward completion: with 3 bids, 2 loads already in and this
        // failure, 2 + 1 >= 3 runs callbackHBResult.
        if (isFromHB) {
            mHBFailList.add(adUnit);
            mBiddingAdTrackInfoMap.put(adUnit, adTrackInfo);
            if (mHBSuccessMap.size() + mHBFailList.size() >= mHBSize) {
                callbackHBResult(false);
            }
        } else {
            // A waterfall failure moves on only when no other unit is still requesting; otherwise
            // the remaining units or the level timer decide. Without placement data the next level
            // gets limit 0 and a 2000 ms interval.
            if (mRequestingList.isEmpty()) {
                LogUtil.iP(mPlacementId, TAG, () -> "onAdError addNextHierarchyAdUnitToPool");
                int hierarchyLimit = mAdPlacement != null ? mAdPlacement.getHierarchyLimit() : 0;
                int overTime = mAdPlacement != null ? mAdPlacement.getHierarchyIntervalMs() : 2000;
                addNextHierarchyAdUnitToPool(hierarchyLimit, overTime);
            }
        }
    }

    /**
     * True once a load or failure has been recorded for the unit id, including units marked failed
     * by setStatusToFail. A unit removed by its own timeout timer is not recorded here, so its
     * later load or error is still handled normally.
     */
    private boolean isAdUnitReturnResult(String adUnitId) {
        if (mAdUnitReturnStatus.containsKey(adUnitId)) {
            RequestStatus requestStatus = mAdUnitReturnStatus.get(adUnitId);
            if (requestStatus != null && requestStatus.isReturnResult) {
                return true;
            }
        }

        return false;
    }

    /**
     * True only when the recorded result is a successful load.
     */
    private boolean isAdUnitReturnSuccessResult(String adUnitId) {
        if (mAdUnitReturnStatus.containsKey(adUnitId)) {
            RequestStatus requestStatus = mAdUnitReturnStatus.get(adUnitId);
            if (requestStatus != null && requestStatus.loadSuccess) {
                return true;
            }
        }

        return false;
    }

    /**
     * Per-unit status, created as not returned when a request starts and then overwritten by a
     * load, a failure or setStatusToFail; setStatusToFail marks the tracking info held here as
     * failed.
     */
    class RequestStatus {
        AdTrackInfo mAdTrackInfo;
        boolean isReturnResult;
        boolean loadSuccess;

        RequestStatus(AdTrackInfo adTrackInfo, boolean isReturnResult, boolean loadSuccess) {
            this.mAdTrackInfo = adTrackInfo;
            this.isReturnResult = isReturnResult;
            this.loadSuccess = loadSuccess;
        }
    }

    /**
     * 记录广告单位是否已返回结果，读取方法为 isAdUnitReturnResult()
     */
    private void recordAdUnitReturnStatus(String adUnitId, AdTrackInfo adTrackInfo,
                                          boolean isReturnResult,
                                          boolean loadSuccess) {
        // Keeps one entry per unit id and updates it in place; a null id records nothing.
        if (adUnitId != null) {
            RequestStatus requestStatus = mAdUnitReturnStatus.get(adUnitId);
            if (requestStatus == null) {
                requestStatus = new RequestStatus(adTrackInfo, isReturnResult, loadSuccess);
                mAdUnitReturnStatus.put(adUnitId, requestStatus);
            } else {
                requestStatus.mAdTrackInfo = adTrackInfo;
                requestStatus.isReturnResult = isReturnResult;
                requestStatus.loadSuccess = loadSuccess;
            }
        }
    }

    /**
     * Posts the developer's load callback to the UI thread with the listener present at call time;
     * with no listener it does nothing.
     */
    public void onDevelopLoaded(final AdParam.Base baseParam, final AdPlacement.AdUnit unit,
                                final AdProviderType adProviderType, final List<AdNativeBean> list) {
        final com.ralbetec.jalnoren.ad.strategy.common.LoadListener listener = mCallbackListener;
        ThreadHelper.postUiThread(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onLoad(baseParam, unit, list);
                }
            }
        });
    }

    /**
     * Same as onDevelopLoaded, for the failure callback.
     */
    public void onDevelopLoadFail(final AdError error) {
        final com.ralbetec.jalnoren.ad.strategy.common.LoadListener listener = mCallbackListener;
        ThreadHelper.postUiThread(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onFail(error);
                }
            }
        });
    }

    /**
     * 展示时回传竞价结果
     */
    private void onWallterfallShowCallback(AdCacheBean adCacheInfo) {
        // Settles bidding reports against the entry being shown. With a comparison pending, it is
        // made now, the shown price is sent to the best bid once, and a show-after-win record
        // follows. Otherwise, if any head bid loaded, the best bid is compared with the shown
        // unit; if none loaded, each C2S unit wins when it is the shown unit and loses otherwise.
        // Each report reaches a unit at most once because the senders check its sent flag.
        if (adCacheInfo != null) {
            if (mNeedCompareWithBidding) {
                LogUtil.iP(mPlacementId, TAG_BIDDING, () -> "onWallterfallShowCallback "
                        + "mNeedCompareWithBidding ");

                sendBiddingResultWhenWallterfallOver(adCacheInfo);
                mNeedCompareWithBidding = false;

                if (mBiddingAdUnit != null && !isBiddingShowCallback) {
                    isBiddingShowCallback = true;
                    if (adCacheInfo.getBaseHelper() != null
                            && adCacheInfo.getBaseHelper().getAdUnit() != null) {
                        float adPrice = adCacheInfo.getBaseHelper().getAdUnit().getPrice();
                        sendBiddingPrice(mBiddingAdUnit, adPrice);
                        // A shown unit other than the bid means a waterfall unit won; when the
                        // shown unit is the bid, the bid's own tracking gets event code 10.
                        if (!mBiddingAdUnit.equals(adCacheInfo.getBaseHelper().getAdUnit())) {
                            sendShowAfterWinCountForWaterfall(
                                    adCacheInfo.getBaseHelper().getAdUnit(),
                                    adCacheInfo.getBaseHelper().getTrackingInfo());
                        } else {

                            AdTrackManager.getInstance(JalnoRenAd.getInstance().getContext())
                                    .addAdTrackInfo(10, mBiddingAdTrackInfoMap.get(mBiddingAdUnit));
                        }
                    }
                }

            } else {
                boolean isMangguo = isMangguoCopyright();
                if (!mHBSuccessMap.isEmpty()) {
                    LogUtil.iP(mPlacementId, TAG_BIDDING, () -> "onWallterfallShowCallback !mHBSuccessMap.isEmpty()");

                    List<AdPlacement.AdUnit> list = new ArrayList<>();
                    list.addAll(mHBSuccessMap.keySet());

                    if (isMangguo) {
                        //芒果版权
                        Collections.sort(list, new Comparator<AdPlacement.AdUnit>() {
                            @Override
                            public int compare(AdPlacement.AdUnit adUnit1,
                                               AdPlacement.AdUnit adUnit2) {
                                if (adUnit1 != null && adUnit2 != null) {
                                    // Sorts by priority descending, then by price descending. With
                                    // unit A at priority 10 and price 1.0 and unit B at priority 0
                                    // and price 5.0, compare(A, B) = (0 - 10) * 1000000 + (int)
                                    // ((5.0 - 1.0) * 100000) = -9600000, so A comes first despite
                                    // its lower price.
                                    return (adUnit2.getPriority() - adUnit1.getPriority())
                                            * 1000000 + (int) ((adUnit2.getPrice()
                                            - adUnit1.getPrice()) * 100000);
                                }
                                return 0;
                            }
                        });
                    } else {
                        Collections.sort(list);
                    }

                    AdPlacement.AdUnit highAdUnit = list.get(0);
                    if (highAdUnit == null || adCacheInfo.getBaseHelper() == null) {
                        return;
                    }
                    AdPlacement.AdUnit adUnit =
                            adCacheInfo.getBaseHelper().getAdUnit();
                    if (adUnit == null) {
                        return;
                    }
                    float adPrice = adUnit.getPrice();
                    // The shown unit is not the best bid, so the bid loses with reason 1 to the
                    // shown unit's provider and price, and the shown unit is recorded as the
                    // waterfall winner.
                    if (!adUnit.equals(highAdUnit)) {
                        LogUtil.iP(mPlacementId, TAG_BIDDING, () -> "onWallterfallShowCallback sendBiddingLossResult");
                        sendBiddingLossResult(highAdUnit, adUnit.getAdProviderType(), adPrice, 1);
                        sendWaterFallSuccessResult(adUnit,
                                adCacheInfo.getBaseHelper().getTrackingInfo());
                        sendShowAfterWinCountForWaterfall(adUnit,
                                adCacheInfo.getBaseHelper().getTrackingInfo());
                    } else {
                        LogUtil.iP(mPlacementId, TAG_BIDDING, () -> "onWallterfallShowCallback sendBiddingSuccessResult");
                        float secondPrice = adCacheInfo.getSecondPrice();
                        if (isMangguo && highAdUnit.getAdProviderType() == AdProviderType.MANGGUO) {
                            secondPrice = adPrice;
                        }
                        sendBiddingSuccessResult(adUnit, adPrice, secondPrice);
                        sendBiddingPrice(adUnit, adPrice);

                        AdTrackManager.getInstance(JalnoRenAd.getInstance().getContext())
                                .addAdTrackInfo(10, mBiddingAdTrackInfoMap.get(adUnit));

                        //本次胜出，把缓存中广告信息的竞败原因填写
                        AdCacheBean sourceCache = AdCacheManager.getInstance()
                                .getCacheFromPlacementId(mPlacementId, true, mScene);
                        if (sourceCache != null && sourceCache.getBaseHelper() != null
                                && sourceCache.getBaseHelper().getAdUnit() != null
                                && sourceCache.getBaseHelper().getTrackingInfo() != null) {
                            sendWaterFallLossResult(sourceCache.getBaseHelper().getAdUnit(), 1,
                                    sourceCache.getBaseHelper().getTrackingInfo());
                        }
                    }
                } else {
                    LogUtil.iP(mPlacementId, TAG_BIDDING, () -> "onWallterfallShowCallback mHBSuccessMap.isEmpty()");
                    AdPlacement.AdUnit adUnit = null;
                    if (adCacheInfo.getBaseHelper() != null
                            && adCacheInfo.getBaseHelper().getAdUnit() != null) {
                        adUnit = adCacheInfo.getBaseHelper().getAdUnit();
                    }
                    // Without head-bidding successes only C2S units are reported: the shown unit
                    // wins, units that loaded in C2S mode lose with reason 1, and the others lose
                    // with reason 3, all quoting the shown price.
                    if (mC2sBiddingList != null && !mC2sBiddingList.isEmpty()) {
                        if (adUnit != null) {
                            float adPrice = adUnit.getPrice();
                            float secondPrice = adCacheInfo.getSecondPrice();
                            if (isMangguo
                                    && adUnit.getAdProviderType() == AdProviderType.MANGGUO) {
                                secondPrice = adPrice;
                            }
                            for (int i = 0; i < mC2sBiddingList.size(); i++) {
                                AdPlacement.AdUnit unit = mC2sBiddingList.get(i);
                                if (unit == null) {
                                    continue;
                                }
                                if (unit.equals(adUnit)) {
                                    sendBiddingSuccessResult(unit, adPrice, secondPrice);
                                } else {
                                    if (mC2sBiddingSuccessList.contains(unit)) {
                                        sendBiddingLossResult(unit, unit.getAdProviderType(),
                                                adPrice, 1);
                                    } else {
                                        sendBiddingLossResult(unit, unit.getAdProviderType(),
                                                adPrice, 3);
                                    }
                                }
                            }
                        }
                    }
                }
            }

        }

    }

    /**
     * With isResultUnKnown set, as from the total timeout and destroy, the failure goes straight
     * to onErrorCallbackToDeveloper. Otherwise the failure is postponed while a bidding round is
     * open, or replaced by the pending best bid when it loaded and clears the floor. Every C2S
     * unit is then sent loss reason 3 at price 0, and the developer gets the failure only when no
     * bid took over.
     */
    private void onWallterfallErrorCallback(boolean isResultUnKnown,
                                            boolean isNotNeedActionWithError) {
        if (isResultUnKnown) {
            onErrorCallbackToDeveloper(isNotNeedActionWithError);
            return;
        }
        //竞价命中展示或仍在等待竞价时，不回调失败
        boolean skipErrorCallback = true;
        // Postponed: onFinished of the bidding callback later sees isWaterfallErrorWaitBiddding
        // and delivers either the best bid or the failure.
        if (!isFinishBidding || !isFinishC2sBidding) {
            isWaterfallErrorWaitBiddding = true;
        } else if (mNeedCompareWithBidding && mBiddingAdUnit != null) {
            mNeedCompareWithBidding = false;
            LogUtil.iP(mPlacementId, TAG_BIDDING,
                    () -> "onWallterfallErrorCallback user bidding:"
                            + mBiddingAdUnit.toString());
            Pair<AdParam.Base, List<AdNativeBean>> adParamListPair =
                    mHBSuccessMap.get(mBiddingAdUnit);
            if (adParamListPair != null && adParamListPair.first != null && adParamListPair.second != null) {
                float adPrice = mBiddingAdUnit.getPrice();
                // A bid under the floor loses with reason 4 quoting the floor price: price 1.5
                // against a floor of 2.0 sends a loss quoting 2.0, removes the bid's cache entries
                // and lets the failure through.
                if (mAdPlacement != null && adPrice < mAdPlacement.getBiddingFloorPrice()) {
                    LogUtil.iP(mPlacementId, TAG_BIDDING,
                            () -> "sendBiddingSuccessResultWithOutCompareFloor fail,price:" + adPrice + ",biddingFloorPrice:" + mAdPlacement.getBiddingFloorPrice());
                    sendBiddingLossResult(mBiddingAdUnit, AdProviderType.OWN, mAdPlacement.getBiddingFloorPrice(), 4);

                    cleanBiddingCache();
                    mBiddingAdUnit = null;
                    skipErrorCallback = false;
                } else {
                    // The bid becomes the cycle's result, and its win is reported with second
                    // price 0.
                    onLoadedCallbackToDeveloper(adParamListPair.first, mBiddingAdUnit,
                            adParamListPair.second, false, 0);
                    LogUtil.iP(mPlacementId, TAG_BIDDING,
                            () -> "sendBiddingSuccessResultWithOutCompareFloor success,price:" + adPrice + ",biddingFloorPrice:" + mAdPlacement.getBiddingFloorPrice());
                    sendBiddingSuccessResult(mBiddingAdUnit, adPrice, 0);
                }
            } else {
                skipErrorCallback = false;
            }
        } else {
            skipErrorCallback = false;
        }
        // A C2S unit already reported, for example as the winning bid above, is skipped by the
        // sent-flag check in sendBiddingLossResult.
        if (mC2sBiddingList != null && !mC2sBiddingList.isEmpty()) {
            for (int i = 0; i < mC2sBiddingList.size(); i++) {
                AdPlacement.AdUnit unit = mC2sBiddingList.get(i);
                if (unit == null) {
                    continue;
                }
                sendBiddingLossResult(unit, AdProviderType.OWN, 0, 3);
            }
        }

        if (!skipErrorCallback) {
            onErrorCallbackToDeveloper();
        }
    }

    /**
     * Waterfall request: cache reuse is allowed and the current level is recorded.
     */
    private void startAdRequest(AdPlacement.AdUnit adUnit) {
        startAdRequest(adUnit, false);
    }

    /**
     * Finished means both pools are empty; 0 waiting and 1 requesting still counts as unfinished.
     */
    private synchronized boolean hasFinishAllRequest() {
        final boolean finished = mRequestWaitingList.size() == 0 && mRequestingList.size() == 0;
        LogUtil.iP(mPlacementId, TAG, () -> "hasFinishAllRequest:hierarchyLimit: "
                + (mAdPlacement != null ? mAdPlacement.getHierarchyLimit() : 0)
                + ",requestWaitingPool: " + mRequestWaitingList.size()
                + ",requestingPool: " + mRequestingList.size()
                + ",hasFinishAllRequest: " + finished);
        return finished;
    }

    /**
     * Requests only while the requesting context is alive. It records event code 1, then calls
     * loadAd on the UI thread with a LoadListener bound to this helper, turning any throwable into
     * error code 306 with the stack text. With the context gone the unit fails with code 404.
     */
    private void handleLoadAd(final BaseHelper baseHelper, final AdPlacement.AdUnit adUnit,
                              final AdParam.Base param, AdTrackInfo adTrackInfo) {
        if (mActivityRef != null && mActivityRef.get() != null) {
            AdTrackManager.getInstance(mApplicationContext).addAdTrackInfo(1, adTrackInfo);
            CommonSDKUtil.apiLog(adTrackInfo, "request", "start", "");
            final Context requestContext = mActivityRef.get();
            ThreadHelper.postUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        JalnoRenAd.getInstance().getAdConfig().isAdFakeLoad();
                        loadAd(requestContext, param, new LoadListener(baseHelper));
                    } catch (Throwable e) {
                        onAdError(baseHelper, adUnit,
                                ErrorCode.getErrorCode("306", "306", StackTraceUtil.getString(e)), param);
                    }
                }
            });
            return;
        }
        onAdError(baseHelper, adUnit, ErrorCode.getErrorCode("404"), param);
    }


    /**
     * Schedules the unit's own timeout; a non-positive timeout schedules nothing and returns null.
     * When it fires, unless the total timeout already fired, it drops its map entry and the unit
     * from the requesting pool, and starts the next level if nothing else is requesting. It
     * records no return status, so a result that arrives afterwards is still processed.
     */
    private Runnable networkAdUnitOvertimeLoad(final AdPlacement.AdUnit adUnit, long overTime) {
        if (overTime <= 0) {
            return null;
        }

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                synchronized (BaseMediationManager.this) {
                    if (mHasTotalTimeout) {
                        return;
                    }

                    Runnable r = mAdUnitOverTimeRunnableMap.get(adUnit.unitId);
                    if (r != null) {
                        ThreadHelper.removeWorkHandleThread(r);
                    }
                    mAdUnitOverTimeRunnableMap.remove(adUnit.unitId);

                    //移除请求池，更新层级数，重新挑选广告商
                    removeAdUnitFromPool(adUnit);
                    if (mRequestingList.isEmpty()) {
                        LogUtil.iP(mPlacementId, TAG,
                                () -> "addAdSourceToRequestingPool from "
                                        + "networkAdOvertimeLoad");
                        int hierarchyLimit = mAdPlacement != null ? mAdPlacement.getHierarchyLimit() : 0;
                        int intervalMs = mAdPlacement != null ? mAdPlacement.getHierarchyIntervalMs() : 2000;
                        addNextHierarchyAdUnitToPool(hierarchyLimit, intervalMs);
                    }
                }
            }
        };
        ThreadHelper.postWorkHandleThread(runnable, overTime);
        return runnable;
    }

    /**
     * Removes this cycle from its owner only when both bidding rounds are finished, a result was
     * returned, and either that result was a failure or a successful result has been shown.
     */
    private void removeRequestMediation() {

        LogUtil.iP(mPlacementId,TAG, () -> "isFinishBidding:" + isFinishBidding + "," +
                "isFinishC2sBidding:" + isFinishC2sBidding + "," +
                "mHasReturnResult:" + mHasReturnResult + "," +
                "mIsResultSuccess:" + mIsResultSuccess + "," +
                "mHasShow:" + mHasShow + "," +
                "baseAdManager:" + AdPlacementManager.getInstance().getAdManager(mPlacementId, mScene) + "," +
                "BaseMediationManager:"+String.valueOf(this));

        // A failed cycle with both rounds done is removed on the first call; a successful one
        // stays registered until show calls this again with mHasShow set.
        if (isFinishBidding && isFinishC2sBidding && mHasReturnResult
                && ((mIsResultSuccess && mHasShow) || !mIsResultSuccess)) {
            BaseAdManager baseAdManager =
                    AdPlacementManager.getInstance().getAdManager(mPlacementId, mScene);
            if (baseAdManager != null) {
                baseAdManager.removeMediationManager(mRequestId);
            }
        }
    }

    /**
     * 每添加一层就开一个延迟请求，判定角标（层级数/请求广告商）
     *
     * @param hierarchyLimit 层级限制，每一层给出的广告位上限
     * @param overtime       层级请求的延迟时间
     */
    private synchronized void addNextHierarchyAdUnitToPool(int hierarchyLimit,
                                                           final long overtime) {
        // Releases the next level. It cancels the current level's timer, increments the level,
        // picks the limit and schedules a timer that releases the following level after the
        // interval even while units are pending. On a worker thread, before any result, up to the
        // limit of units move from the head of the waiting list into the requesting list and
        // start, and with both pools empty the waterfall fails. After a result, at most one C2S
        // unit priced above the cached top may still start.
        if (mHasTotalTimeout) {
            return;
        }

        removeHierarchyOverTimeRunnable(mCurrentHierarchyLevel);
        int lastHierarchyLevel = mCurrentHierarchyLevel;
        mCurrentHierarchyLevel = lastHierarchyLevel + 1;
        //优价模式下，使用按价格分出的每层数量
        if (mIsModePrice && mHierarchyLimitList.size() > lastHierarchyLevel && lastHierarchyLevel > 0) {
            // With mHierarchyLimitList [1, 2, 2], level 1 keeps the passed limit because the
            // previous level is 0, level 2 uses entry 1 (2 units) and level 3 uses entry 2 (2
            // units); past the end of the list the passed limit applies.
            hierarchyLimit = mHierarchyLimitList.get(lastHierarchyLevel);
        }

        Runnable hierarchyOverTimeRunnable = hierarchyOvertimeLoad(mCurrentHierarchyLevel, overtime,
                hierarchyLimit);
        if (hierarchyOverTimeRunnable != null) {
            // Stored under the new level, so the next release or a load from this level can cancel
            // it.
            mHierarchyOverTimeRunnableMap.put(mCurrentHierarchyLevel, hierarchyOverTimeRunnable);
        }

        final Runnable finalRunnable = hierarchyOverTimeRunnable;
        final int finalHierarchyLevel = mCurrentHierarchyLevel;
        final int finalHierarchyLimit = hierarchyLimit;
        ThreadHelper.postWorkThread(new Runnable() {
            @Override
            public void run() {
                synchronized (BaseMediationManager.this) {
                    if (!mHasReturnResult) {
                        //移除延迟池，判定获取广告单位
                        if (!hasFinishAllRequest()) {
                            List<AdPlacement.AdUnit> tmpList = new ArrayList<>();
                            try {
                                // The subList view is read under the list's own lock so concurrent
                                // adds cannot change it mid-copy. The count is clamped: a limit of
                                // 3 with 2 waiting moves 2, and a limit of 2 with 5 waiting moves
                                // the first 2 and leaves 3.
                                synchronized (mRequestWaitingList) {
                                    int count = finalHierarchyLimit;
                                    count = Math.min(count, mRequestWaitingList.size());

                                    tmpList.addAll(mRequestWaitingList.subList(0, count));
                                }
                                mRequestWaitingList.removeAll(tmpList);
                                mRequestingList.addAll(tmpList);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            LogUtil.iP(mPlacementId, TAG,
                                    () -> "addAdSourceToRequestingPool:start to request: waiting "
                                            + "size:" + mRequestWaitingList.size()
                                            + "; requesting size:" + mRequestingList.size());

                            // With caching enabled, cached units are answered first and some
                            // uncached ones may be dropped, as startAdRequestWithCache decides.
                            if (mAdPlacement != null && mAdPlacement.isEnableCache()) {
                                startAdRequestWithCache(tmpList);
                            } else {
                                for (AdPlacement.AdUnit
                                        tmpAdUnit : tmpList) {
                                    startAdRequest(tmpAdUnit);
                                }

                            }
                        } else {
                            // Both pools empty and no result: nothing is left to try, so this
                            // level's timer is cancelled and the waterfall fails through the
                            // bidding-aware error path.
                            LogUtil.iP(mPlacementId, TAG,
                                    () -> "addAdSourceToRequestingPool onWallterfallErrorCallback");
                            removeHierarchyOverTimeRunnable(finalHierarchyLevel);
                            onWallterfallErrorCallback(false, false);
                            return;
                        }
                    } else {
                        boolean hasStartedC2s = false;
                        try {
                            mHierarchyOverTimeRunnableMap.remove(finalRunnable);
                            LogUtil.iP(mPlacementId, TAG,
                                    () -> "addAdSourceToRequestingPool(Has been returned):start to "
                                            + "request: waiting size:" + mRequestWaitingList.size()
                                            + "; requesting size:" + mRequestingList.size());

                            // After the result, C2S units still waiting are compared with the
                            // cached top price: with the top at 2.0 and waiting C2S units at 1.5
                            // and 3.0, the 3.0 unit is taken out of the waiting list and started,
                            // and the scan stops after the first start.
                            if (mRequestWaitingList != null && mRequestWaitingList.size() > 0) {
                                if (mC2sBiddingList != null && mC2sBiddingList.size() > 0) {
                                    AdCacheBean sourceCache = AdCacheManager.getInstance()
                                            .getCache(mPlacementId, mScene);
                                    float adPrice = 0;
                                    if (sourceCache != null && sourceCache.getBaseHelper() != null
                                            && sourceCache.getBaseHelper().getAdUnit() != null) {
                                        adPrice = sourceCache.getBaseHelper().getAdUnit().getPrice();
                                    }
                                    for (int i = 0; i < mC2sBiddingList.size(); i++) {
                                        AdPlacement.AdUnit unit = mC2sBiddingList.get(i);
                                        if (unit == null) {
                                            continue;
                                        }
                                        if (mRequestWaitingList.contains(unit)) {
                                            if (unit.getPrice() > adPrice) {
                                                mRequestWaitingList.remove(unit);
                                                startAdRequest(unit);
                                                hasStartedC2s = true;
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // This repeats the scan outside the try block, only when the pass above
                        // started no unit.
                        if (!hasStartedC2s && mRequestWaitingList.size() > 0) {
                            if (mC2sBiddingList.size() > 0) {
                                AdCacheBean sourceCache = AdCacheManager.getInstance()
                                        .getCache(mPlacementId, mScene);
                                float adPrice = 0;
                                if (sourceCache != null && sourceCache.getBaseHelper() != null
                                        && sourceCache.getBaseHelper().getAdUnit() != null) {
                                    adPrice = sourceCache.getBaseHelper().getAdUnit().getPrice();
                                }
                                for (int i = 0; i < mC2sBiddingList.size(); i++) {
                                    AdPlacement.AdUnit unit = mC2sBiddingList.get(i);
                                    if (unit == null) {
                                        continue;
                                    }
                                    if (mRequestWaitingList.contains(unit)) {
                                        if (unit.getPrice() > adPrice) {
                                            mRequestWaitingList.remove(unit);
                                            startAdRequest(unit);
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

            }
        });
    }

    /**
     * In price mode, splits the placement's unit list into runs whose price does not fall and
     * records each run's length. Prices [5, 4, 6, 3, 7] form runs [5], [4, 6] and [3, 7], so the
     * list becomes [1, 2, 2]. The list is appended to, not cleared.
     */
    private void setHierarchyLimitList(AdPlacement adPlacement) {
        if (mIsModePrice) {
            List<AdPlacement.AdUnit> list = adPlacement.getAdUnitList();
            if (list != null) {
                float lastPrice = 0;
                int count = 0;
                for (AdPlacement.AdUnit temp : list) {
                    float currentPrice = temp.getPrice();
                    if (currentPrice < lastPrice) {
                        mHierarchyLimitList.add(count);
                        count = 0;
                    }
                    count++;
                    lastPrice = currentPrice;
                }

                if (count != 0) {
                    mHierarchyLimitList.add(count);
                }
            }
        }

    }

    /**
     * 发起单个广告单位的请求
     *
     * @param adUnit        广告单位信息
     * @param isHeadBidding 是否为头部竞价请求
     */
    private void startAdRequest(AdPlacement.AdUnit adUnit, boolean isHeadBidding) {
        // Starts one unit. A null unit fails with code 300. The param comes from mLoadAdParamMap
        // when the unit's load key was used before, otherwise it is cloned from the placement
        // param, and a missing param fails with 503. Waterfall requests first try to reuse a
        // loaded cache entry for the unit. Otherwise a provider helper is built (none fails with
        // 302), the unit timer, pending status, start time and param are recorded, and
        // handleLoadAd issues the request.
        if (adUnit == null) {
            AdError temp = ErrorCode.getErrorCode("300");
            mLoadError.copy(temp);
            onAdError(null, adUnit,  temp );
            CommonSDKUtil
                    .printAdErrorSimple(mPlacementId, adUnit, "request", "fail",
                            temp.printStackTrace());
            return;
        }

        LogUtil.iP(mPlacementId, TAG, () -> "startAdSourceRequest: adProviderType:"
                + adUnit.getAdProviderType()
                + ",getHybridType:" + AdParam.Base
                .getHybridTypeName(adUnit.getHybridType())
                + ",unitId:" + adUnit.getUnitId());
        AdProviderType adProviderType = adUnit.getAdProviderType();
        int hybridType = adUnit.getHybridType();

        final AdTrackInfo mAdTrackInfo =
                TrackingInfoUtil.initTrackingInfo(mRequestId, mPlacementId, mAdPlacement,
                        adProviderType, mAdUnitString, mCurrentHierarchyLevel, mIsRefresh,
                        hybridType, adUnit);

        AdParam.Base placementParam =
                AdPlacementManager.getInstance().getAdParam(mPlacementId, mScene);

        AdParam.Base param;
        if (mLoadAdParamMap.containsKey(adUnit.getKeyForLoad())) {
            param = mLoadAdParamMap.get(adUnit.getKeyForLoad());
        } else {
            param = getParamFromAdUnit(placementParam, adUnit);
        }
        if (param == null) {
            AdError temp = ErrorCode.getErrorCode("503", adProviderType.toString());
            onAdError(null, adUnit,  temp );
            CommonSDKUtil
                    .printAdErrorSimple(mPlacementId, adUnit, "request", "fail",
                            temp.printStackTrace());
            return;
        }
        // Bidding type 2 together with C2S price mode marks the param as an independent C2S
        // request.
        if (adUnit.getBiddingType() == 2
                && param.isPriceC2SMode()) {
            param.setIndependentC2S(true);
        }

        if (!isHeadBidding) {
            AdCacheBean oldParam = AdCacheManager.getInstance()
                    .queryCacheIfExist(mPlacementId, adUnit, mScene);
            // A loaded cache entry for this unit answers without a network request: the old
            // destination list is carried over, the entry takes the new param, and onCacheAdLoaded
            // runs on the UI thread. No timer or status is recorded on this path.
            if (oldParam != null && oldParam.isLoaded(mPlacementId)) {
                //使用缓存不代表请求成功，不记录请求结果
                AdParam.Base oldParamIns = oldParam.getParam();
                if (oldParamIns != null && oldParamIns.getDestParamList() != null) {
                    param.setDestParamList(oldParamIns.getDestParamList());
                }
                oldParam.setParam(param);

                // Stored so bidding reports for this unit find the param used for the cached
                // answer.
                mLoadAdParamMap.put(adUnit.getKeyForLoad(), param);
                ThreadHelper.postUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onCacheAdLoaded(param, adUnit, oldParam.getAdObjectList(),
                                mCurrentHierarchyLevel);
                    }
                });
                return;
            }
        }



        BaseHelper helper = null;
        BaseAdProvider provider =
                AdProviderLoader.loadAdProvider(mApplicationContext, adProviderType);
        if (provider != null) {
            helper = provider.getBaseHelper(mApplicationContext, param);
        }
        if (helper == null) {
            // No helper: the failure goes through onAdError without a helper, and the source load
            // failure is recorded through AdEventManager with code 5; a throwable from that
            // recording is swallowed.
            AdError temp = ErrorCode.getErrorCode("302", adProviderType.toString());
            mLoadError.copy(temp);
            onAdError(helper, adUnit,  temp , param);
            try {
                AdEventManager.onAdsourceLoadFail(mAdTrackInfo, mRequestId, mPlacementId,
                        adUnit.getUnitId(),mAdPlacement.getFormat(), mCurrentHierarchyLevel, 5,  temp, 0L);
            } catch (Throwable e) {

            }
            return;
        }

        // Head-bidding requests are recorded at level 0 instead of the current waterfall level.
        TrackingInfoUtil
                .fillTrackingInfoForStartAdRequest(mApplicationContext, mAdPlacement, helper,
                        mAdTrackInfo, adUnit, isHeadBidding ? 0 : mCurrentHierarchyLevel,
                        isHeadBidding);

        // The timer is stored before the request is made, so a fast result can find and cancel it.
        Runnable runnable = networkAdUnitOvertimeLoad(adUnit, adUnit.getUnitOverLoadTimeMs());
        if (runnable != null) {
            mAdUnitOverTimeRunnableMap.put(adUnit.unitId, runnable);
        }

        // Pending status is recorded so setStatusToFail can mark this unit failed if the cycle
        // times out or is destroyed before it answers.
        recordAdUnitReturnStatus(adUnit.unitId, mAdTrackInfo, false, false);
        mAdUnitLoadTimeMap.put(adUnit.unitId, System.currentTimeMillis());
        mLoadAdParamMap.put(adUnit.getKeyForLoad(), param);
        handleLoadAd(helper, adUnit, param, mAdTrackInfo);
    }


    /**
     * Splits the units into those with a loaded cache entry and those without. If none are cached,
     * all are requested. Otherwise the cached ones start and are answered from cache, one uncached
     * unit is also requested unless the placement disables requests when a cache exists, and the
     * remaining uncached units leave the requesting pool without a request. With A cached and B, C
     * uncached, A and B start and C is dropped; with such requests disabled, B and C are both
     * dropped.
     */
    private void startAdRequestWithCache(List<AdPlacement.AdUnit> adUnitList) {
        List<AdPlacement.AdUnit> cacheList = new ArrayList<>();
        List<AdPlacement.AdUnit> noCacheList = new ArrayList<>();
        List<AdCacheBean> cachedAdCacheInfoList = new ArrayList<>();
        for (AdPlacement.AdUnit adUnit : adUnitList) {
            AdCacheBean oldParamPair = AdCacheManager.getInstance()
                    .queryCacheIfExist(mPlacementId, adUnit, mScene);
            if (oldParamPair != null
                    && oldParamPair.isLoaded(mPlacementId)) {
                cacheList.add(adUnit);
                cachedAdCacheInfoList.add(oldParamPair);
            } else {
                noCacheList.add(adUnit);
            }
        }

        LogUtil.iP(mPlacementId,TAG,()->getCacheLog(cacheList,noCacheList,cachedAdCacheInfoList));
        if (cacheList.isEmpty()) {
            for (AdPlacement.AdUnit adUnit : adUnitList) {
                startAdRequest(adUnit);
            }
        } else {
            for (AdPlacement.AdUnit adUnit : cacheList) {
                startAdRequest(adUnit);
            }
            //未禁止有缓存时请求，则再请求一个无缓存的广告单位
            int requestedNoCache = 0;
            if (mAdPlacement != null && !mAdPlacement.isDisableRequestWhenHasCache()) {
                for (AdPlacement.AdUnit adUnit : noCacheList) {
                    startAdRequest(adUnit);
                    requestedNoCache = 1;
                    break;
                }
            }
            for (int i = requestedNoCache; i < noCacheList.size(); i++) {
                removeAdUnitFromPool(noCacheList.get(i));
            }
        }
    }

    /**
     * 用于调度器的日志打印，{@link #startAdRequestWithCache(List)}
     */
    private String getCacheLog(List<AdPlacement.AdUnit> cacheList,
                               List<AdPlacement.AdUnit> noCacheList,
                               List<AdCacheBean> cachedAdCacheInfoList) {
        // Built only when the log lambda runs; an exception while listing cached entries is
        // printed and the shorter text is returned.
        String cacheLog = "PlacementId:" + mPlacementId + " " + JalnoRenAd.getInstance().getAdConfig().getPlacementDesc(mPlacementId) + ",startAdRequestWithCache cacheList:" + cacheList.size() + ",noCacheList:"
                + noCacheList.size();
        try {
            if (!cacheList.isEmpty()) {
                StringBuilder sb = new StringBuilder();
                sb.append("    cacheList:");
                for (AdCacheBean adCacheBean : cachedAdCacheInfoList) {
                    sb.append(adCacheBean.getParam().getAdProviderType());
                    if (adCacheBean.getAdObjectList() != null) {
                        sb.append(",list:").append(adCacheBean.getAdObjectList().size());
                    }
                    sb.append(";");
                }
                cacheLog = cacheLog + sb.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cacheLog;
    }

    /**
     * Builds a unit's param by cloning the placement param and overwriting provider, ids, trigger
     * type, app key, hybrid type and reserve price from the unit. Template ids are split on
     * commas, so "a,b" becomes [a, b] and an empty string gives an empty list. The unit is
     * serialized to JSON as own data, and each param gets its own synchronized destination list. A
     * null placement param or any exception returns null, which the caller turns into error 503.
     */
    private AdParam.Base getParamFromAdUnit(final AdParam.Base placementParam,
                                            final AdPlacement.AdUnit adUnit) {
        if (placementParam == null) {
            return null;
        }
        try {
            AdParam.Base param = (AdParam.Base) placementParam.clone();
            param.setAdProviderType(adUnit.getAdProviderType());
            param.setAppId(adUnit.getAppId());
            param.setAdUnitId(adUnit.getUnitId());
            param.setTriggerType(adUnit.getTriggerType());

            List<String> templateIDList = new ArrayList<>();
            if (!TextUtils.isEmpty(adUnit.adTemplateIDs)) {
                String[] data = adUnit.adTemplateIDs.split(",");
                if (data != null && data.length > 0) {
                    for (String adTemplateID : data) {
                        templateIDList.add(adTemplateID);
                    }
                }
            }
            param.setTemplateIdList(templateIDList);
            param.setPlacementId(mPlacementId);
            param.setAppKey(adUnit.getAppKey());
            param.setHybridType(adUnit.getHybridType());
            param.setOwnData(JsonUtil.toJson(adUnit));
            AdParam.copyParamForReferenceType(placementParam, param);
            param.setDestParamList(Collections.synchronizedList(new ArrayList<>()));
            param.setParentParam(placementParam.getParentParam());
            param.setReservePrice(adUnit.getPrice());
            return param;
        } catch (Exception e) {
            LogUtil.eP(mPlacementId, () -> "getParamFromAdUnit:" + e.getMessage());
            return null;
        }
    }

    /**
     * Replaces the developer listener; callbacks already posted keep the previous one.
     */
    public void setCallbackListener(com.ralbetec.jalnoren.ad.strategy.common.LoadListener listener) {
        this.mCallbackListener = listener;
    }

    public void setBaseAdManager(BaseAdManager baseAdManager) {
        this.mBaseAdManager = baseAdManager;
    }

    public BaseAdManager getBaseAdManager() {
        return mBaseAdManager;
    }

    /**
     * Must run before a request starts. It also replaces the 3000 ms default head-bidding wait
     * with the placement's total bidding timeout, and adPlacement must not be null.
     */
    protected void init(String placementId, String requestId, AdPlacement adPlacement,
                        boolean preload, String scene) {

        this.mRequestId = requestId;
        this.mPlacementId = placementId;
        this.mScene = scene;
        this.mAdPlacement = adPlacement;
        this.mPreload = preload;
        mHBWaitingToReqeustTime = adPlacement.getBiddingTotalTimeoutMs();
    }


    /**
     * 获取可用的AdUnit信息及对应的物料信息。如果没有可用的，则返回null
     *
     * @return 如果有可用广告单位信息及其物料，则返回该信息，否则null
     */
    public BAdInfo getAvailableBAdInfo() {
        // Returns the unit and native beans of the cache entry that show would use, or null when
        // there is none or it lacks a helper or unit.
        BAdInfo result = null;
        AdCacheBean adCacheBean = null;
        Pair<T, AdCacheBean> paramPair = getParamFromCache();
        if (paramPair != null && paramPair.second != null && paramPair.second.getBaseHelper() != null
                && paramPair.second.getBaseHelper().getAdUnit() != null) {
            adCacheBean = paramPair.second;
            result = new BAdInfo(adCacheBean.getBaseHelper().getAdUnit(),adCacheBean.getAdObjectList());
        }

        return result;
    }

    /**
     * True once a result was returned, or when nothing is waiting and no unit timer is pending;
     * units started without a timer, because their timeout is not positive, do not keep this
     * false.
     */
    public boolean hasFinishLoad() {
        return mHasReturnResult || (mRequestWaitingList.size() == 0 && mAdUnitOverTimeRunnableMap.size() == 0);
    }

    /**
     * Forwards only after a show has recorded its param.
     */
    public void pause(Activity activity) {
        if (mShowParam != null) {
            JalnoRenAd.getInstance().pause(activity, mShowParam);
        }
    }

    /**
     * From here on, developer load and fail callbacks are skipped while state and tracking still
     * update.
     */
    public void notifyCancelReturnResult() {
        LogUtil.iP(mPlacementId, TAG, () -> "notifyCancelReturnResult");
        hasCancelReturnResult = true;
    }

    /**
     * Cancels only the total timeout; level and unit timers are cancelled by destroy.
     */
    public void release() {
        if (mTotalOverTimeRunnable != null) {
            ThreadHelper.removeWorkHandleThread(mTotalOverTimeRunnable);
        }
    }


    /**
     * Starts the waterfall. Units are appended to the waiting list in the given order, which sets
     * the release order; requesting state and timer maps are reset, and mAdUnitString is rebuilt.
     */
    protected void startToRequestAd(String placementId, AdPlacement adPlacement,
                                    List<AdPlacement.AdUnit> adUnitList) {
        mRequestWaitingList.addAll(adUnitList);
        mRequestingList.clear();
        mAdUnitString = "";
        //判断是否进缓存，否则清理掉上一次的缓存
        if (!adPlacement.isEnableCache()) {
            // Without caching enabled, entries from earlier cycles for this placement and scene
            // are dropped, so only this cycle's loads can be shown.
            AdCacheManager.getInstance().clearCache(placementId, mScene);
        }

        mCurrentHierarchyLevel = 0;
        mAdUnitOverTimeRunnableMap.clear();
        mHierarchyOverTimeRunnableMap.clear();
        isWaterfallErrorWaitBiddding = false;
        for (int i = 0; i < adUnitList.size(); i++) {
            if (i > 0) {
                mAdUnitString = mAdUnitString + ",";
            }

            String providerName = adUnitList.get(i).getAdProviderType() != null
                    ? adUnitList.get(i).getAdProviderType().name() : "";
            mAdUnitString = mAdUnitString + providerName;
        }

        // Request mode 2 enables price mode; otherwise setHierarchyLimitList adds nothing.
        mIsModePrice = adPlacement.getRequestMode() == 2;
        setHierarchyLimitList(adPlacement);


        mStartLoadTime = System.currentTimeMillis();
        // The total timer starts before the first level, so it also bounds the first requests.
        ThreadHelper.postWorkHandleThread(mTotalOverTimeRunnable, adPlacement.getTotalOverLoadTimeMs());
        addNextHierarchyAdUnitToPool(adPlacement.getHierarchyLimit(), adPlacement.getHierarchyIntervalMs());
    }


    /**
     * Opens a head-bidding round. cleanBiddingCache runs before mBiddingList is replaced, so it
     * removes the cache entries of the previous round's units. With no bidding units it returns
     * before scheduling anything, leaving isFinishBidding false until a later callbackHBResult
     * finishes the round. Otherwise a wait timer forces a result after mHBWaitingToReqeustTime,
     * and all bidding units are requested on a worker thread with cache reuse skipped.
     */
    protected void startToRequestHBAd(AdPlacement adPlacement, final List<AdPlacement.AdUnit> biddingList,
                                      final List<AdPlacement.AdUnit> normalList) {
        isFinishBidding=false;
        cleanBiddingCache();
        mHBSuccessMap.clear();
        mHBFailList.clear();
        mBiddingList = biddingList;
        // Counts every unit passed in; completion checks compare answers against this number.
        mHBSize = biddingList.size();

        // The callback keeps its own success and failure lists across calls, and onSuccess stores
        // the result of handleHeadBiddingAdSource for onFinished.
        mBiddingCallback = new IBiddingCallback() {
            final List<AdPlacement.AdUnit> mSuccessBiddingList = new ArrayList<>();

            final List<AdPlacement.AdUnit> mFailBiddingList = new ArrayList<>();
            int mCompareResult = 0;

            @Override
            public void onSuccess(String requestId, List<AdPlacement.AdUnit> biddingList) {
                LogUtil.iP(mPlacementId, TAG_BIDDING, () -> "startToRequestHBAd onSuccess begin");
                if (biddingList != null && !biddingList.isEmpty()) {
                    mSuccessBiddingList.addAll(biddingList);
                    AdPlacement.AdUnit adUnit = biddingList.get(0);
                    boolean isMangguo = isMangguoCopyright();

                    float secondPrice = 0;
                    boolean needReturnSecond =
                            isMangguo && adUnit.getAdProviderType() == AdProviderType.MANGGUO;

                    //头部竞价需要通知第二，其他的竞价广告参竞失败
                    if (biddingList.size() > 1) {
                        secondPrice = needReturnSecond ? adUnit.getPrice() : biddingList.get(1).getPrice();
                        for (int i = 1; i < biddingList.size(); ++i) {
                            AdPlacement.AdUnit adUnitNeedReturn = biddingList.get(i);
                            LogUtil.iP(mPlacementId, TAG_BIDDING, () -> "startToRequestHBAd onSuccess sendBiddingLossResult adUnit：" + adUnitNeedReturn);
                            sendBiddingLossResult(adUnitNeedReturn, adUnit.getAdProviderType(), adUnit.getPrice(), 1);
                        }
                    }

                    LogUtil.iP(mPlacementId, TAG_BIDDING, () -> "startToRequestHBAd onSuccess handleHeadBiddingAdSource highPriceAdUnit :" + adUnit);
                    mCompareResult = handleHeadBiddingAdSource(adUnit, secondPrice, needReturnSecond);


                }
                LogUtil.iP(mPlacementId, TAG_BIDDING, () -> "startToRequestHBAd onSuccess end");
            }


            // Each failed bid loses with reason 3, with no winner and price 0.
            @Override
            public void onFailed(String requestId, List<AdPlacement.AdUnit> biddingList) {
                LogUtil.iP(mPlacementId, TAG_BIDDING, () -> "startToRequestHBAd onFailed begin");
                //失败的头部竞价
                if (biddingList != null && !biddingList.isEmpty()) {
                    mFailBiddingList.addAll(biddingList);
                    for (int i = 0; i < biddingList.size(); ++i) {
                        AdPlacement.AdUnit adUnit = biddingList.get(i);
                        sendBiddingLossResult(adUnit, null, 0, 3);
                    }
                }
                LogUtil.iP(mPlacementId, TAG_BIDDING, () -> "startToRequestHBAd onFailed end");

            }

            @Override
            public void onFinished(String requestId) {
                LogUtil.iP(mPlacementId, TAG_BIDDING, () -> "startToRequestHBAd onFinished begin");
                // Units of the round found in neither list never answered.
                List<AdPlacement.AdUnit> tmpBiddingList = new ArrayList<>();
                tmpBiddingList.addAll(mBiddingList);
                tmpBiddingList.removeAll(mSuccessBiddingList);
                tmpBiddingList.removeAll(mFailBiddingList);

                //没返回结果的头部竞价，都算竞败，不带第二
                for (int i = 0; i < tmpBiddingList.size(); ++i) {
                    AdPlacement.AdUnit adUnit = tmpBiddingList.get(i);
                    sendBiddingLossResult(adUnit, null, 0, 2);
                }


                // Set before the result is chosen, so removeRequestMediation at the end sees
                // bidding finished.
                isFinishBidding = true;

                //头部竞价胜出
                if (mCompareResult == 1) {
                    // The best bid already won in handleHeadBiddingAdSource and becomes the
                    // cycle's result unless one was returned already. A C2S-mode unit returns
                    // early here, which also skips removeRequestMediation.
                    AdPlacement.AdUnit adUnit = mSuccessBiddingList.get(0);
                    if (adUnit != null) {
                        //c2s算流程不算竞败
                        boolean isC2sModePrice = AdParam
                                .isPriceC2SMode(typeParameterClass, adUnit.getAdProviderType(),
                                        adUnit.getHybridType());
                        if (isC2sModePrice) {
                            return;
                        }
                        Pair<AdParam.Base, List<AdNativeBean>> adParamListPair =
                                mHBSuccessMap.get(adUnit);
                        if (adParamListPair != null) {
                            LogUtil.iP(mPlacementId, TAG,
                                    () -> "startToRequestHBAd mCompareResult == 1 "
                                            + "onLoadedCallbackToDeveloper");
                            if (!mHasReturnResult) {
                                onLoadedCallbackToDeveloper(adParamListPair.first, adUnit,
                                        adParamListPair.second, false, 0);
                            }
                        }
                    }
                } else {
                    //瀑布流为空或瀑布流已出错时，由竞价结果决定回调
                    if (normalList.isEmpty() || isWaterfallErrorWaitBiddding) {
                        // Here the bidding outcome decides the cycle: the first success becomes
                        // the result unless it is a C2S-mode unit, and with no success the failure
                        // is reported if no result was returned.
                        LogUtil.iP(mPlacementId, TAG,
                                () -> "startToRequestHBAd onFinished "
                                        + "isWaterfallErrorWaitBiddding:"
                                        + isWaterfallErrorWaitBiddding);
                        if (isWaterfallErrorWaitBiddding) {
                            isWaterfallErrorWaitBiddding = false;
                        }
                        if (!mSuccessBiddingList.isEmpty()) {
                            AdPlacement.AdUnit adUnit = mSuccessBiddingList.get(0);
                            if (adUnit != null) {
                                //c2s算流程不算竞败
                                boolean isC2sModePrice = AdParam
                                        .isPriceC2SMode(typeParameterClass, adUnit.getAdProviderType(),
                                                adUnit.getHybridType());
                                if (isC2sModePrice) {
                                    return;
                                }
                                Pair<AdParam.Base, List<AdNativeBean>> adParamListPair =
                                        mHBSuccessMap.get(adUnit);
                                if (adParamListPair != null) {
                                    LogUtil.iP(mPlacementId, TAG,
                                            () -> "startToRequestHBAd normalList.isEmpty "
                                                    + "onLoadedCallbackToDeveloper");
                                    if (!mHasReturnResult) {
                                        onLoadedCallbackToDeveloper(adParamListPair.first, adUnit,
                                                adParamListPair.second, false, 0);
                                    }

                                }
                            } else {
                                LogUtil.iP(mPlacementId, TAG,
                                        () -> "startToRequestHBAd normalList.isEmpty "
                                                + "onErrorCallbackToDeveloper");
                                onErrorCallbackToDeveloper();
                            }

                        } else {
                            LogUtil.iP(mPlacementId, TAG,
                                    () -> "startToRequestHBAd normalList.isEmpty "
                                            + "onErrorCallbackToDeveloper");
                            if (!mHasReturnResult) {
                                onErrorCallbackToDeveloper();
                            }
                        }
                    }
                }

                removeRequestMediation();
                LogUtil.iP(mPlacementId, TAG_BIDDING, () -> "startToRequestHBAd onFinished end");
            }
        };
        // No bidding units: the callback exists, but no timer or request is scheduled.
        if (mHBSize == 0) {
            return;
        }
        //竞价等待超时后，按已返回的结果回调
        ThreadHelper.postWorkThread(new Runnable() {
            @Override
            public void run() {
                synchronized (BaseMediationManager.this) {
                    LogUtil.iP(mPlacementId, TAG_BIDDING, () -> "startToRequestHBAd mHBWaitingToReqeustTime begin");
                    // Wait timer: under the instance lock, callbackHBResult with isTimeout true
                    // ends the round with whatever has answered.
                    mIsWaitingTimerUp = true;
                    callbackHBResult(true);


                }

            }
        }, mHBWaitingToReqeustTime);
        // Bidding requests start on a worker thread without the instance lock, each with
        // isHeadBidding true.
        ThreadHelper.postWorkThread(new Runnable() {
            @Override
            public void run() {
                LogUtil.iP(mPlacementId, TAG_BIDDING, () -> "startToRequestHBAd startAdRequest begin");
                for (AdPlacement.AdUnit adUnit : biddingList) {
                    startAdRequest(adUnit, true);
                }
                LogUtil.iP(mPlacementId, TAG_BIDDING, () -> "startToRequestHBAd startAdRequest end");

            }
        });
    }


    /**
     * Turns the gathered bid results into callback calls. The re-entry flag stays set on paths
     * that reach onFinished, so a finished round ignores further calls. C2S units are merged into
     * the successes before sorting. With nothing answered, onFinished runs only on timeout or when
     * C2S is done. Otherwise onSuccess and onFailed run, and the round finishes on timeout or when
     * all head bids answered and C2S is done; if only the head bids are done, isFinishBidding is
     * set and finishC2sBidding finishes the round later.
     */
    private synchronized void callbackHBResult(boolean isTimeout) {
        if (mBiddingResultEnter) {
            LogUtil.iP(mPlacementId, TAG, () -> "callbackHBResult  拦截。。。 ");
            return;
        }

        LogUtil.iP(mPlacementId, TAG, () -> "callbackHBResult");

        mBiddingResultEnter = true;
        // Sizes are read once, so the empty check and the lists below start from the same counts.
        int successSize = mHBSuccessMap.size();
        int failedSize = mHBFailList.size();
        LogUtil.e(mPlacementId, () -> "callbackHBResult__successSize ："
                + successSize + "_" + mHBSuccessMap.size() + ",failedSize ："
                + failedSize + "_" + mHBFailList.size());

        if (successSize <= 0 && failedSize <= 0) {


            LogUtil.e(mPlacementId, () -> "callbackHBResult__isFinishC2sBidding :" + isFinishC2sBidding);
            if (mBiddingCallback != null) {
                if (isTimeout || isFinishC2sBidding) {
                    mBiddingCallback.onFinished(mRequestId);
                    return;
                }
            }
        } else {

            List<AdPlacement.AdUnit> successObjectList = new ArrayList<>();
            List<AdPlacement.AdUnit> failObjectList = new ArrayList<>();
            int c2sBidSuccessSize = mC2sBiddingList != null ? mC2sBiddingList.size() : 0;
            synchronized (this) {
                if (successSize > 0) {
                    successObjectList.addAll(mHBSuccessMap.keySet());
                }
                if (mC2sBiddingList != null && !mC2sBiddingList.isEmpty()) {
                    c2sBidSuccessSize = mC2sBiddingList.size();
                    successObjectList.addAll(mC2sBiddingList);
                }
                if (failedSize > 0) {
                    failObjectList.addAll(mHBFailList);
                }
            }
            // Without a callback there is nothing to report to, so bidding is marked finished and
            // the re-entry flag cleared.
            if (mBiddingCallback == null) {
                mBiddingResultEnter = false;
                isFinishBidding = true;
                return;
            }

            if (successObjectList.size() > 0) {
                boolean isMangguoVersion = isMangguoCopyright();
                if (isMangguoVersion) {
                    for (AdPlacement.AdUnit adUnit : successObjectList
                            ) {
                        if (adUnit != null && AdProviderType.MANGGUO.equals(adUnit.getAdProviderType())) {
                            adUnit.setPriority(10);
                        }
                    }
                    //芒果版权
                    Collections.sort(successObjectList, new Comparator<AdPlacement.AdUnit>() {
                        @Override
                        public int compare(AdPlacement.AdUnit adUnit1,
                                           AdPlacement.AdUnit adUnit2) {
                            if (adUnit1 != null && adUnit2 != null) {
                                // Priority first and then price, both descending, as in the sort
                                // of onWallterfallShowCallback.
                                return (adUnit2.getPriority() - adUnit1.getPriority())
                                        * 1000000 + (int) ((adUnit2.getPrice()
                                        - adUnit1.getPrice()) * 100000);
                            }
                            return 0;
                        }
                    });
                } else {
                    //非芒果版权
                    Collections.sort(successObjectList);
                }
                mBiddingCallback.onSuccess(mRequestId, successObjectList);
            }

            if (failObjectList.size() > 0) {
                mBiddingCallback.onFailed(mRequestId, failObjectList);
            }

            final int finalC2sBidSuccessSize = c2sBidSuccessSize;
            LogUtil.e(mPlacementId, () -> "callbackHBResult__successObjectList ："
                    + successObjectList.size() + "_其中询价成功："+finalC2sBidSuccessSize + ",failObjectList ：" + failObjectList.size() + ",mHBSize :" + mHBSize + "isFinishC2sBidding :" + isFinishC2sBidding + ",是否超时："+isTimeout);

            // A timeout finishes the round even while bids or C2S units are still outstanding.
            if (isTimeout) {

                LogUtil.e(mPlacementId, () -> "callbackHBResult__超时结束流程");
                mBiddingCallback.onFinished(mRequestId);
                return;
            }

            // Counts head bids only by taking out the C2S units: with mHBSize 3, successes [H1,
            // H2, C1, C2] and failures [H3], 4 + 1 - 2 = 3 >= 3.
            boolean isHBResultReturn = successObjectList.size() + failObjectList.size() - finalC2sBidSuccessSize >= mHBSize;


            if (isHBResultReturn && isFinishC2sBidding) {


                mBiddingCallback.onFinished(mRequestId);
                return;
            }

            //头部竞价已全部返回，C2S尚未结束
            if (isHBResultReturn) {
                isFinishBidding = true;
            }
        }

        // Reached while the round is not finished, so the next answer or the timer can run this
        // again.
        mBiddingResultEnter = false;
    }

    /**
     * Forces removal of the cache entries of every unit in the current bidding list, skipping null
     * units and empty ids.
     */
    private void cleanBiddingCache() {
        LogUtil.iP(mPlacementId, TAG_BIDDING, () -> "cleanBiddingCache");
        if (mBiddingList != null && !mBiddingList.isEmpty()) {
            for (AdPlacement.AdUnit adUnit : mBiddingList) {
                if (adUnit == null || TextUtils.isEmpty(adUnit.getUnitId())) {
                    continue;
                }
                AdCacheManager.getInstance().removeCacheForce(mPlacementId, mScene, adUnit.getUnitId(), adUnit.getHybridType());
            }

        }
    }

    /**
     * <p>头部竞价结果处理——核心逻辑
     */
    private int handleHeadBiddingAdSource(final AdPlacement.AdUnit highPriceAdUnit,
                                          float secondPrice, boolean isNeedMangguoSecond) {
        mBiddingAdUnit = highPriceAdUnit;
        int compareResult = 0;
        float firstAdPrice = 0;

        AdProviderType compareAdProviderType = null;


        if (mHasShow) {
            LogUtil.iP(mPlacementId, TAG_BIDDING, () -> "handleHeadBiddingAdSource mHasShow：" + mHasShow);
            //展示之后直接竞败
            sendBiddingLossResult(highPriceAdUnit, null, 0, 2);
            cleanBiddingCache();
            return 0;

        } else {
            LogUtil.iP(mPlacementId, TAG_BIDDING, () -> "handleHeadBiddingAdSource mHasReturnResult：" + mHasReturnResult);
            // A cached top equal to the bid means the bid's own load is the best cached entry: it
            // wins if nothing is still requesting, otherwise the outcome is deferred (3).
            if (mHasReturnResult) {
                AdCacheBean sourceCache = AdCacheManager.getInstance()
                        .getCache(mPlacementId, mScene);
                if (sourceCache != null && sourceCache.getBaseHelper() != null
                        && sourceCache.getBaseHelper().getAdUnit() != null) {
                    if (highPriceAdUnit.equals(sourceCache.getBaseHelper().getAdUnit())) {
                        firstAdPrice = highPriceAdUnit.getPrice();
                        secondPrice = isNeedMangguoSecond ? firstAdPrice : sourceCache.getSecondPrice();
                        if (mRequestingList.isEmpty()) {
                            LogUtil.iP(mPlacementId, TAG_BIDDING, () -> "handleHeadBiddingAdSource mHasReturnResult true has adcache hasFinishAllRequest is true compareResult 1");
                            compareResult = 1;
                        } else {
                            LogUtil.iP(mPlacementId, TAG_BIDDING, () -> "handleHeadBiddingAdSource mHasReturnResult true has adcache hasFinishAllRequest is false compareResult 3");
                            compareResult = 3;
                        }
                    } else {
                        compareAdProviderType = sourceCache.getBaseHelper().getAdUnit().getAdProviderType();
                        firstAdPrice = sourceCache.getBaseHelper().getAdUnit().getPrice();
                        LogUtil.iP(mPlacementId, TAG_BIDDING, () -> "handleHeadBiddingAdSource mHasReturnResult true has adcache compareResult 2");
                        compareResult = 2;
                    }
                } else {
                    LogUtil.iP(mPlacementId, TAG_BIDDING, () -> "handleHeadBiddingAdSource mHasReturnResult true do not has adcache compareResult 2");
                    compareResult = 2;
                }
            } else if (isNeedMangguoSecond) {
                firstAdPrice = highPriceAdUnit.getPrice();
                secondPrice = firstAdPrice;
                compareResult = 1;
            } else {

                //请求池中最高价的广告单位
                AdPlacement.AdUnit highestAdUnitInWallterfall = null;
                if (mRequestingList.size() > 0) {
                    List<AdPlacement.AdUnit> tmpList = new ArrayList<>();
                    synchronized (mRequestingList) {
                        tmpList.addAll(mRequestingList);
                    }
                    // Highest price among requesting units: with the bid at 4.0 and requesting
                    // units at 2.0 and 3.5, the bid wins with second price 3.5; with the bid at
                    // 3.0 the result is 3 and the comparison is deferred.
                    for (AdPlacement.AdUnit adUnit : tmpList) {
                        if (highestAdUnitInWallterfall == null || highestAdUnitInWallterfall.getPrice() < adUnit.getPrice()) {
                            highestAdUnitInWallterfall = adUnit;
                        }
                    }
                }
                if (highestAdUnitInWallterfall != null) {
                    AdPlacement.AdUnit finalHighestAdUnitInWallterfall = highestAdUnitInWallterfall;
                    LogUtil.iP(mPlacementId, TAG_BIDDING, () -> "handleHeadBiddingAdSource highestAdUnitInWallterfall:" + finalHighestAdUnitInWallterfall);
                }
                if (highestAdUnitInWallterfall != null && highPriceAdUnit.getPrice() < highestAdUnitInWallterfall.getPrice()) {
                    firstAdPrice = highestAdUnitInWallterfall.getPrice();

                    LogUtil.iP(mPlacementId, TAG_BIDDING, () -> "handleHeadBiddingAdSource mHasReturnResult false < highestAdUnit Price adcache compareResult 3");
                    compareResult = 3;
                } else {

                    firstAdPrice = highPriceAdUnit.getPrice();
                    if (highestAdUnitInWallterfall != null) {
                        secondPrice = highestAdUnitInWallterfall.getPrice();
                    }

                    LogUtil.iP(mPlacementId, TAG_BIDDING, () -> "handleHeadBiddingAdSource mHasReturnResult false > highestAdUnit Price compareResult 1");
                    compareResult = 1;

                }
            }
        }

        if (compareResult == 1) {
            LogUtil.iP(mPlacementId, TAG_BIDDING, () -> "handleHeadBiddingAdSource success");
            boolean biddingFloorPriceLimit =
                    mAdPlacement != null && firstAdPrice < mAdPlacement.getBiddingFloorPrice();
            if (biddingFloorPriceLimit) {
                final float firstAdPriceFinal = firstAdPrice;
                LogUtil.iP(mPlacementId, TAG_BIDDING,
                        () -> "sendBiddingSuccessResultWithOutCompareFloor fail,price:" + firstAdPriceFinal + ",biddingFloorPrice:" + mAdPlacement.getBiddingFloorPrice());
                sendBiddingLossResult(highPriceAdUnit, AdProviderType.OWN, mAdPlacement.getBiddingFloorPrice(), 4);

            } else {
                final float firstAdPriceFinal = firstAdPrice;

                LogUtil.iP(mPlacementId, TAG_BIDDING,
                        () -> "sendBiddingSuccessResultWithOutCompareFloor success,芒果版权并且胜出:" + isNeedMangguoSecond + ",price:" + firstAdPriceFinal + ",biddingFloorPrice:" + mAdPlacement.getBiddingFloorPrice());
                sendBiddingSuccessResult(highPriceAdUnit, firstAdPrice, secondPrice);
            }
            //缓存中的瀑布流广告记为竞败
            AdCacheBean sourceCache = AdCacheManager.getInstance()
                    .getCacheFromPlacementId(mPlacementId, true, mScene);
            if (sourceCache != null && sourceCache.getBaseHelper() != null
                    && sourceCache.getBaseHelper().getAdUnit() != null
                    && sourceCache.getBaseHelper().getTrackingInfo() != null) {
                sendWaterFallLossResult(sourceCache.getBaseHelper().getAdUnit(), 1,
                        sourceCache.getBaseHelper().getTrackingInfo());
            }

            // Floor rejection: the bid's cache entries are removed and no best bid remains for
            // later comparisons.
            if (biddingFloorPriceLimit) {
                cleanBiddingCache();
                mBiddingAdUnit = null;
                return 2;
            }


        } else if (compareResult == 2) {
            LogUtil.iP(mPlacementId, TAG_BIDDING, () -> "handleHeadBiddingAdSource fail");
            sendBiddingLossResult(highPriceAdUnit, compareAdProviderType, firstAdPrice, 1);
        } else if (compareResult == 3) {
            LogUtil.iP(mPlacementId, TAG_BIDDING, () -> "handleHeadBiddingAdSource unkown current adUnit:" + highPriceAdUnit);
            // Deferred: the show callback, the end of the waterfall or a waterfall error completes
            // the comparison.
            mNeedCompareWithBidding = true;
        }
        return compareResult;

    }

    /**
     * 回传竞胜结果
     */
    private void sendBiddingSuccessResult(final AdPlacement.AdUnit adUnit, float price,
                                          float secondPrice) {
        // Sends a win to the provider through JalnoRenAd.setBiddingResult and records event code
        // 8. Only bidding type 2 is reported, once per unit, and only when the unit's param is in
        // mLoadAdParamMap; the sent flag is set only on that last path.
        if (adUnit == null) {
            return;
        }
        if (adUnit.getBiddingType() != 2) {
            LogUtil.iP(mPlacementId, TAG_BIDDING, () -> "sendBiddingSuccessResult is not biddingType: " + adUnit);
            return;
        }
        if (adUnit.isHasSendBiddingResult()) {
            LogUtil.iP(mPlacementId, TAG_BIDDING, () -> "sendBiddingSuccessResult isHasSendBiddingResult: " + adUnit);
            return;
        }
        LogUtil.iP(mPlacementId, TAG_BIDDING, () -> "sendBiddingSuccessResult:adUnit" + adUnit + " price:" + price);

        AdBiddingResult result = new AdBiddingResult();
        result.setWin(true);
        result.setPrice(price);
        result.setSecondPrice(secondPrice);

        AdParam.Base param =
                mLoadAdParamMap.get(adUnit.getKeyForLoad());
        if (param != null) {
            JalnoRenAd.getInstance().setBiddingResult(mApplicationContext, param, result);
            AdTrackInfo adTrackInfo = mBiddingAdTrackInfoMap.get(adUnit);
            if (adTrackInfo != null) {
                adTrackInfo.setSecondPrice(secondPrice);
            }

            AdTrackManager.getInstance(JalnoRenAd.getInstance().getContext())
                    .addAdTrackInfo(8, adTrackInfo);
            adUnit.setHasSendBiddingResult(true);
        } else {
            LogUtil.iP(mPlacementId, TAG_BIDDING, () -> "sendBiddingSuccessResult:param is null");
        }
    }

    /**
     * 回传竞败结果
     */
    private void sendBiddingLossResult(final AdPlacement.AdUnit adUnit,
                                       AdProviderType adProviderType,
                                       float price,
                                       int lossReason) {
        // Sends a loss with the winner's provider type, its price and the reason, then marks the
        // unit as reported. Event code 9 is recorded only for reasons 1, 4, 5, 6 and 7, and for
        // reason 3 in C2S price mode; reason 2, or reason 3 outside C2S mode, reaches the provider
        // without that record. The type, once-only and param checks of the win apply here too.
        if (adUnit == null) {
            return;
        }
        if (adUnit.getBiddingType() != 2) {
            LogUtil.iP(mPlacementId, TAG_BIDDING, () -> "sendBiddingLossResult is not biddingType: " + adUnit);
            return;
        }
        if (adUnit.isHasSendBiddingResult()) {
            LogUtil.iP(mPlacementId, TAG_BIDDING, () -> "sendBiddingLossResult isHasSendBiddingResult: " + adUnit);
            return;
        }

        LogUtil.iP(mPlacementId, TAG_BIDDING,
                () -> "sendBiddingLossResult:adUnit:" + adUnit + " winAdProviderType:" + (
                        adProviderType == null ? "" : adProviderType) + " winPrice:" +
                        price + ",lossReason:"
                        + AdBiddingResult.getLossReson(lossReason));
        AdBiddingResult result = new AdBiddingResult();
        result.setWin(false);
        result.setPrice(price);
        result.setLossReason(lossReason);
        result.setWinAdProviderType(adProviderType);

        AdParam.Base param =
                mLoadAdParamMap.get(adUnit.getKeyForLoad());
        if (param != null) {

            JalnoRenAd.getInstance().setBiddingResult(mApplicationContext, param, result);

            AdTrackInfo adTrackInfo = mBiddingAdTrackInfoMap.get(adUnit);
            if (adTrackInfo != null) {
                adTrackInfo.setLossReason(lossReason);
            }

            if (lossReason == 1
                    || lossReason == 4
                    || lossReason == 5
                    || lossReason == 6
                    || lossReason == 7
                    || (lossReason == 3
                    && param.isPriceC2SMode())) {
                AdTrackManager.getInstance(JalnoRenAd.getInstance().getContext())
                        .addAdTrackInfo(9, adTrackInfo);
            }
            adUnit.setHasSendBiddingResult(true);
        } else {
            LogUtil.iP(mPlacementId, TAG_BIDDING, () -> "sendBiddingLossResult:param is null");
        }

    }

    /**
     * 标记瀑布流广告胜出并上报
     */
    private void sendWaterFallSuccessResult(AdPlacement.AdUnit shownAdObjectAdUnit,
                                            AdTrackInfo adTrackInfo) {
        // Marks a waterfall unit's tracking as won and records event code 8; nothing is sent to
        // the provider. The same type, once-only and param checks as the bid reports apply.
        if (shownAdObjectAdUnit == null) {
            return;
        }
        if (shownAdObjectAdUnit.getBiddingType() != 2) {
            LogUtil.iP(mPlacementId, TAG_BIDDING, () -> "sendWaterFallSuccessResult is not biddingType: " + shownAdObjectAdUnit);
            return;
        }
        if (shownAdObjectAdUnit.isHasSendBiddingResult()) {
            LogUtil.iP(mPlacementId, TAG_BIDDING, () -> "sendWaterFallSuccessResult isHasSendBiddingResult: " + shownAdObjectAdUnit);
            return;
        }

        //标记成胜出
        if (adTrackInfo != null) {
            adTrackInfo.setWin(true);
        }

        LogUtil.iP(mPlacementId, TAG_BIDDING, () -> "sendWaterFallSuccessResult:adUnit" + shownAdObjectAdUnit);

        AdParam.Base param =
                mLoadAdParamMap.get(shownAdObjectAdUnit.getKeyForLoad());
        if (param != null) {
            AdTrackManager.getInstance(JalnoRenAd.getInstance().getContext())
                    .addAdTrackInfo(8, adTrackInfo);
            shownAdObjectAdUnit.setHasSendBiddingResult(true);
        } else {
            LogUtil.iP(mPlacementId, TAG_BIDDING, () -> "sendWaterFallSuccessResult:param is null");
        }
    }

    /**
     * 瀑布流广告竞败上报
     */
    private void sendWaterFallLossResult(final AdPlacement.AdUnit adUnit, int lossReason,
                                         AdTrackInfo adTrackInfo) {
        // Tracking-only counterpart of sendBiddingLossResult for a waterfall unit, with the same
        // reason filter for event code 9.
        if (adUnit == null) {
            return;
        }
        if (adUnit.getBiddingType() != 2) {
            LogUtil.iP(mPlacementId, TAG_BIDDING, () -> "sendWaterFallLossResult is not biddingType: " + adUnit);
            return;
        }
        if (adUnit.isHasSendBiddingResult()) {
            LogUtil.iP(mPlacementId, TAG_BIDDING, () -> "sendWaterFallLossResult isHasSendBiddingResult: " + adUnit);
            return;
        }

        LogUtil.iP(mPlacementId, TAG_BIDDING,
                () -> "sendWaterFallLossResult:adUnit:" + adUnit + ",lossReason:"
                        + AdBiddingResult.getLossReson(lossReason));

        AdParam.Base param =
                mLoadAdParamMap.get(adUnit.getKeyForLoad());
        if (param != null) {
            if (adTrackInfo != null) {
                adTrackInfo.setLossReason(lossReason);
            }

            if (lossReason == 1
                    || lossReason == 4
                    || lossReason == 5
                    || lossReason == 6
                    || lossReason == 7
                    || (lossReason == 3
                    && param.isPriceC2SMode())) {
                AdTrackManager.getInstance(JalnoRenAd.getInstance().getContext())
                        .addAdTrackInfo(9, adTrackInfo);
            }
            adUnit.setHasSendBiddingResult(true);
        } else {
            LogUtil.iP(mPlacementId, TAG_BIDDING, () -> "sendWaterFallLossResult:param is null");
        }
    }

    /**
     * 瀑布流广告胜出后展示的计数上报
     */
    private void sendShowAfterWinCountForWaterfall(final AdPlacement.AdUnit adUnit,
                                                   AdTrackInfo adTrackInfo) {
        // Records event code 10 only for tracking already marked as won by
        // sendWaterFallSuccessResult.
        if (adTrackInfo != null && adTrackInfo.isWin()) {
            LogUtil.iP(mPlacementId, TAG_BIDDING, () -> "sendShowAfterWinCountForWaterfall:adUnit:" + adUnit);
            AdTrackManager.getInstance(JalnoRenAd.getInstance().getContext())
                    .addAdTrackInfo(10, adTrackInfo);
        }
    }

    /**
     * Sends a price to the provider of the unit's param. Unlike the result senders it checks
     * neither the bidding type nor the sent flag, so it can run after a win or loss was reported.
     */
    private void sendBiddingPrice(final AdPlacement.AdUnit adUnit, float price) {
        LogUtil.iP(mPlacementId, TAG_BIDDING, () -> "sendBiddingPrice:adUnit:" + adUnit + " price:" + price);

        AdParam.Base param = null;
        if (adUnit != null) {
            param = mLoadAdParamMap.get(adUnit.getKeyForLoad());
        }
        if (param != null) {
            JalnoRenAd.getInstance().sendBiddingPrice(mApplicationContext, param, price);
        } else {
            LogUtil.iP(mPlacementId, TAG_BIDDING, () -> "sendBiddingPrice:param is null");
        }

    }


    /**
     * Compares the pending best bid with the given cache entry. If the entry is the bid, the bid
     * wins unless it is under the floor, and the cached waterfall entry loses with reason 1. If it
     * is another unit, the bid loses with reason 1 to that unit, which is recorded as the
     * waterfall winner. C2S units are then reported against the entry: the matching unit wins,
     * units that loaded lose with reason 1 and the rest with reason 3.
     */
    private void sendBiddingResultWhenWallterfallOver(AdCacheBean adCacheInfo) {
        LogUtil.iP(mPlacementId, TAG_BIDDING, () -> "sendBiddingResultWhenWallterfallOver");
        boolean isMangguo = adCacheInfo != null && isMangguoCopyright();
        if (adCacheInfo != null) {
            if (mBiddingAdUnit != null) {
                int compareResult = 0;
                AdPlacement.AdUnit adPlacementNeedSendLoss = null;
                float adPrice = 0;
                float secondPrice = 0;

                if (adCacheInfo.getBaseHelper() != null
                        && adCacheInfo.getBaseHelper().getAdUnit() != null
                        && mBiddingAdUnit.equals(adCacheInfo.getBaseHelper().getAdUnit())) {
                    adPrice = mBiddingAdUnit.getPrice();
                    boolean needMangguoSecond =
                            (isMangguo && mBiddingAdUnit.getAdProviderType() == AdProviderType.MANGGUO);
                    secondPrice = needMangguoSecond ? adPrice : adCacheInfo.getSecondPrice();
                    compareResult = 1;
                } else {
                    if (adCacheInfo.getBaseHelper() != null
                            && adCacheInfo.getBaseHelper().getAdUnit() != null) {
                        adPlacementNeedSendLoss = adCacheInfo.getBaseHelper().getAdUnit();
                        adPrice = adCacheInfo.getBaseHelper().getAdUnit().getPrice();
                    }
                    compareResult = 2;
                }
                if (compareResult == 1) {
                    if (mAdPlacement != null && adPrice < mAdPlacement.getBiddingFloorPrice()) {
                        LogUtil.iP(mPlacementId, TAG_BIDDING, () -> "sendBiddingResultWhenWallterfallOver biddingFloorPriceLimit");
                        sendBiddingLossResult(mBiddingAdUnit, AdProviderType.OWN, mAdPlacement.getBiddingFloorPrice(), 4);
                        sendWaterFallSuccessResult(adPlacementNeedSendLoss, adCacheInfo.getBaseHelper().getTrackingInfo());
                    } else {
                        LogUtil.iP(mPlacementId, TAG_BIDDING, () -> "sendBiddingResultWhenWallterfallOver success");
                        sendBiddingSuccessResult(mBiddingAdUnit, adPrice, secondPrice);
                        AdCacheBean sourceCache = AdCacheManager.getInstance()
                                .getCacheFromPlacementId(mPlacementId, true, mScene);
                        if (sourceCache != null && sourceCache.getBaseHelper() != null
                                && sourceCache.getBaseHelper().getAdUnit() != null
                                && sourceCache.getBaseHelper().getTrackingInfo() != null) {
                            sendWaterFallLossResult(sourceCache.getBaseHelper().getAdUnit(), 1,
                                    sourceCache.getBaseHelper().getTrackingInfo());

                        }
                    }
                } else if (compareResult == 2) {
                    LogUtil.iP(mPlacementId, TAG_BIDDING, () -> "sendBiddingResultWhenWallterfallOver fail");
                    sendBiddingLossResult(mBiddingAdUnit, (adPlacementNeedSendLoss != null) ?
                            adPlacementNeedSendLoss.getAdProviderType() : null, adPrice, 1);
                    sendWaterFallSuccessResult(adPlacementNeedSendLoss, adCacheInfo.getBaseHelper().getTrackingInfo());

                }
            }
        }

        // C2S units are reported whether or not a best bid exists.
        if (mC2sBiddingList != null && !mC2sBiddingList.isEmpty() && adCacheInfo != null) {
            AdPlacement.AdUnit adPlacementNeedSendLoss = null;
            if (adCacheInfo.getBaseHelper() != null
                    && adCacheInfo.getBaseHelper().getAdUnit() != null) {
                adPlacementNeedSendLoss = adCacheInfo.getBaseHelper().getAdUnit();
            }
            if (adPlacementNeedSendLoss != null) {
                float adPrice = adPlacementNeedSendLoss.getPrice();
                float secondPrice = adCacheInfo.getSecondPrice();
                if (isMangguo
                        && adPlacementNeedSendLoss.getAdProviderType() == AdProviderType.MANGGUO) {
                    secondPrice = adPrice;
                }

                for (int i = 0; i < mC2sBiddingList.size(); i++) {
                    AdPlacement.AdUnit unit = mC2sBiddingList.get(i);
                    if (unit == null) {
                        continue;
                    }
                    if (unit.equals(adPlacementNeedSendLoss)) {
                        sendBiddingSuccessResult(unit, adPrice, secondPrice);
                    } else {
                        if (mC2sBiddingSuccessList.contains(unit)) {
                            sendBiddingLossResult(unit, unit.getAdProviderType(), adPrice, 1);
                        } else {
                            sendBiddingLossResult(unit, unit.getAdProviderType(), adPrice, 3);
                        }
                    }
                }
            }
        }


    }

    /**
     * Receives the C2S units, replacing any previous ones. If the waterfall has finished, the
     * first unit is compared with the cached top, and either all units are requested at once or
     * all lose with reason 1 to the cached top. If the waterfall is still running, the units join
     * the waiting list, which is resorted by price so later levels pick them up in price order.
     */
    public void addC2sBiddingToWallterFall(List<AdPlacement.AdUnit> needRequestList) {

        if (needRequestList == null || needRequestList.isEmpty()) {
            LogUtil.iP(mPlacementId, TAG, () -> "addC2sBiddingToWallterFall normalList is null or empty");
            return;
        }
        if (mC2sBiddingList == null) {
            mC2sBiddingList = Collections.synchronizedList(new ArrayList<>());
        }
        mC2sBiddingList.clear();
        mC2sBiddingList.addAll(needRequestList);
        if (hasFinishAllRequest()) {
            LogUtil.iP(mPlacementId, TAG, () -> "addC2sBiddingToWallterFall hasFinishAllRequest");
            boolean needRequest = false;
            AdCacheBean sourceCache = AdCacheManager.getInstance()
                    .getCache(mPlacementId, mScene);
            if (sourceCache == null || sourceCache.getBaseHelper() == null
                    || sourceCache.getBaseHelper().getAdUnit() == null) {
                needRequest = true;
                LogUtil.iP(mPlacementId, TAG, () -> "addC2sBiddingToWallterFall cache is empty, needRequest:true");
            } else {
                AdPlacement.AdUnit adUnit = sourceCache.getBaseHelper().getAdUnit();
                float cachePrice = adUnit.getPrice();
                // Only the first unit is compared, so the list is taken to start with its best
                // unit. A request is needed with no usable cache, a higher priority, a higher
                // price, or the same price to the cent when the C2S unit is MANGGUO-type and the
                // cached one is not: 1.234 and 1.239 both truncate to 123 and count as equal.
                AdPlacement.AdUnit c2sAdUnit = needRequestList.get(0);
                if (c2sAdUnit.getPriority() > adUnit.getPriority()) {
                    needRequest = true;
                    LogUtil.iP(mPlacementId, TAG, () -> "addBiddingToWallterFall c2s high price > cache price or priority > cache priority, needRequest:true");
                } else if (c2sAdUnit.getPrice() > cachePrice) {
                    needRequest = true;
                    LogUtil.iP(mPlacementId, TAG, () -> "addBiddingToWallterFall c2s high price > cache price or priority > cache priority, needRequest:true");
                } else if ((int) (c2sAdUnit.getPrice() * 100) == (int) (cachePrice * 100) && c2sAdUnit.getAdProviderType() == AdProviderType.MANGGUO && adUnit.getAdProviderType() != AdProviderType.MANGGUO) {
                    needRequest = true;
                    LogUtil.iP(mPlacementId, TAG, () -> "addBiddingToWallterFall c2s high price > cache price or priority > cache priority, needRequest:true");
                } else {
                    LogUtil.iP(mPlacementId, TAG, () -> "addC2sBiddingToWallterFall needRequest is false, AdCache top price:" + cachePrice + ",:C2sBiddingList  top price:" + c2sAdUnit.getPrice());
                }

            }

            if (needRequest) {
                try {
                    LogUtil.iP(mPlacementId, TAG, () -> "addC2sBiddingToWallterFall startAdRequest");
                    // Added to the requesting pool before starting, so hasFinishAllRequest and the
                    // empty-pool checks see them as running.
                    mRequestingList.addAll(needRequestList);
                    for (AdPlacement.AdUnit unit : needRequestList) {
                        startAdRequest(unit);
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }

            } else {
                LogUtil.iP(mPlacementId, TAG, () -> "addC2sBiddingToWallterFall c2s high price < cache price, needRequest:false");
                for (int i = 0; i < needRequestList.size(); i++) {
                    AdPlacement.AdUnit unit = needRequestList.get(i);
                    LogUtil.iP(mPlacementId, TAG, () -> "addC2sBiddingToWallterFall sendBiddingLossResult for C2S bidding, no need request load");

                    float adPrice = 0;
                    // sourceCache, its helper and its unit are non-null here, since a missing one
                    // always sets needRequest.
                    AdPlacement.AdUnit actualUnit = sourceCache.getBaseHelper().getAdUnit();
                    if (actualUnit != null) {
                        adPrice = actualUnit.getPrice();
                    }

                    sendBiddingLossResult(unit, (actualUnit != null) ?
                                    actualUnit.getAdProviderType() : null,
                            adPrice, 1);
                }
            }

        } else {
            // Waterfall still running: the units are merged into the waiting list and take part in
            // later levels.
            mRequestWaitingList.addAll(needRequestList);
            //按价格从高到低排序
            Collections.sort(mRequestWaitingList, new Comparator<AdPlacement.AdUnit>() {
                @Override
                public int compare(AdPlacement.AdUnit adUnit1, AdPlacement.AdUnit adUnit2) {
                    if (adUnit1 != null && adUnit2 != null) {
                        // Descending price: with units at 2.5 and 2.0, compare(2.5, 2.0) = (int)
                        // ((2.0 - 2.5) * 100000) = -50000, so 2.5 sorts first. Differences below
                        // 0.00001 truncate to 0 and count as equal.
                        return (int) ((adUnit2.getPrice() - adUnit1.getPrice()) * 100000);
                    }
                    return 0;
                }
            });
        }

    }


    /**
     * Only forwarded into tracking records as the refresh flag.
     */
    @Deprecated
    public void setRefresh(boolean refresh) {
        this.mIsRefresh = refresh;
    }

    /**
     * Schedules the timer that releases the next level after the interval; a non-positive interval
     * schedules nothing, so only a failed or timed-out unit that empties the requesting pool
     * advances the level. When it fires, unless the total timeout fired, it removes its own entry
     * and, if no result was returned, releases the next level with the same limit and interval.
     * With 2000 ms and nothing answering, a new level starts every 2 seconds.
     */
    private Runnable hierarchyOvertimeLoad(final Integer hierarchyLevel, final long overTime,
                                           final int plusLimit) {
        if (overTime <= 0) {
            return null;
        }

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                synchronized (BaseMediationManager.this) {
                    if (mHasTotalTimeout) {
                        return;
                    }

                    removeHierarchyOverTimeRunnable(hierarchyLevel);
                    if (!mHasReturnResult) {
                        LogUtil.iP(mPlacementId, TAG,
                                () -> "addAdSourceToRequestingPool from hierarchyOvertimeLoad");
                        addNextHierarchyAdUnitToPool(plusLimit, overTime);
                    }
                }
            }
        };
        ThreadHelper.postWorkHandleThread(runnable, overTime);
        return runnable;
    }

    /**
     * Cancels and forgets the timer of the given level; a level without a timer is left alone.
     */
    private void removeHierarchyOverTimeRunnable(int hierarchyLevel) {
        //移除当前层级的层级过期runnable
        Runnable r = mHierarchyOverTimeRunnableMap.get(hierarchyLevel);
        if (r != null) {
            ThreadHelper.removeWorkHandleThread(r);
            mHierarchyOverTimeRunnableMap.remove(hierarchyLevel);
        }
    }

    /**
     * Delivers the cycle's successful result; a null param returns without changing anything. The
     * result flags are set and the total timer cancelled first, so a timeout firing later finds a
     * result and reports no failure. Fill time counts from mStartLoadTime: a start at 1000 ms and
     * a call at 1850 ms give 850 ms. Tracking with event code 102 and the placement failure reset
     * run on a worker thread, the owner is told the placement loaded, and the developer is called
     * unless the return was cancelled.
     */
    private void onLoadedCallbackToDeveloper(final AdParam.Base param, AdPlacement.AdUnit
            adPlacementIdUnit, final List<AdNativeBean> adObjectList, boolean fromCache, final int
                                                     hierarchyLevel) {

        if (param == null) {
            LogUtil.iP(mPlacementId, TAG, () -> "onLoadedCallbackToDeveloper param == null");
            return;
        }

        mHasReturnResult = true;
        mIsResultSuccess = true;
        if (mTotalOverTimeRunnable != null) {
            ThreadHelper.removeWorkHandleThread(mTotalOverTimeRunnable);
        }

        long fillTime = System.currentTimeMillis() - mStartLoadTime;

        final AdTrackInfo adapterTrackingInfo =
                TrackingInfoUtil.initTrackingInfo(mRequestId, mPlacementId, mAdPlacement,
                        param.getAdProviderType(), mAdUnitString
                        , hierarchyLevel, mIsRefresh, param.getHybridType(),
                        adPlacementIdUnit);
        adapterTrackingInfo.setLoad(true);
        adapterTrackingInfo.setFillTime(fillTime);
        if (fromCache) {
            // Reason 17 is set only for results answered from an existing cache entry.
            adapterTrackingInfo.setReason(17);
        }

        ThreadHelper.postWorkThread(new Runnable() {
            @Override
            public void run() {
                AdFailManager.getInstance(mApplicationContext)
                        .resetPlacementRequestFail(adapterTrackingInfo.getPlacementId());

                TrackingInfoUtil.fillTrackingInfoInHandleAfterPlacementRequestFail(JalnoRenAd.getInstance().getContext(), adapterTrackingInfo);
                AdTrackManager.getInstance(mApplicationContext)
                        .addAdTrackInfo(102, adapterTrackingInfo);

            }
        });

        BaseAdManager adManager =
                AdPlacementManager.getInstance().getAdManager(mPlacementId, mScene);
        if (adManager != null) {
            // The owning manager learns the placement loaded before the developer is called.
            adManager.setLoaded();
        }

        LogUtil.iP(mPlacementId, TAG, () -> "onDevelopLoaded adUnit:" + (adPlacementIdUnit != null ? adPlacementIdUnit.toString() : "") + ",hasCancelReturnResult:" + hasCancelReturnResult + ",baseAdManager:"+String.valueOf(this));

        //回调开发者
        if (!hasCancelReturnResult) {
            onDevelopLoaded(param, adPlacementIdUnit, param.getAdProviderType(), adObjectList);
        }
        removeFormatCallback();
        removeRequestMediation();

    }


    private void onErrorCallbackToDeveloper() {
        onErrorCallbackToDeveloper(false);
    }

    /**
     * Reports the cycle's failure with mLoadError, the last failure copied into it. It sets the
     * result flags and cancels the total timer, sends placement failure tracking with event code
     * 103 from a worker thread, and calls the developer only when the return was not cancelled and
     * skipResultCallback is false.
     */
    private void onErrorCallbackToDeveloper(boolean skipResultCallback) {
        LogUtil.iP(mPlacementId, TAG, () -> "onErrorCallbackToDeveloper,BaseMediationManager:" + String.valueOf(this));

        mHasReturnResult = true;
        mIsResultSuccess = false;
        if (mTotalOverTimeRunnable != null) {
            ThreadHelper.removeWorkHandleThread(mTotalOverTimeRunnable);
        }


        final AdTrackInfo adTrackInfo = TrackingInfoUtil.initTrackingInfo(mRequestId, mPlacementId, mAdPlacement, null
                , mAdUnitString, mCurrentHierarchyLevel, mIsRefresh,0, null);
        adTrackInfo.setAdError(mLoadError);

        ThreadHelper.postWorkThread(new Runnable() {
            @Override
            public void run() {
                AdFailManager.getInstance(mApplicationContext)
                        .saveForPlacementRequestFail(adTrackInfo.getFormat(),
                                adTrackInfo.getPlacementId());
                TrackingInfoUtil.fillTrackingInfoInHandleAfterPlacementRequestFail(mApplicationContext, adTrackInfo);
                AdTrackManager.getInstance(mApplicationContext)
                        .addAdTrackInfoForError(103, adTrackInfo);
            }
        });

        if (!hasCancelReturnResult && !skipResultCallback) {
            onDevelopLoadFail(mLoadError);
        }
        removeFormatCallback();
        removeRequestMediation();

    }

    /**
     * Result path for a unit answered from its cache entry. It counts as a C2S success in C2S
     * mode, leaves the requesting pool, becomes the result if none was returned, and then lets a
     * deferred bid comparison run. No return status is recorded for it.
     */
    private void onCacheAdLoaded(final AdParam.Base availableParam,
                                 AdPlacement.AdUnit adPlacementIdUnit,
                                 final List<AdNativeBean> nativeList,
                                 final int currentHierarchy) {
        if (availableParam.isPriceC2SMode()) {
            mC2sBiddingSuccessList.add(adPlacementIdUnit);
        }
        //移除AdUnit
        removeAdUnitFromPool(adPlacementIdUnit);

        LogUtil.iP(mPlacementId, TAG, () -> "onCacheAdLoaded: adProviderType:" + adPlacementIdUnit.getAdProviderType() + ",unitId:" + adPlacementIdUnit.getUnitId() + ",adList:" + (nativeList != null ? nativeList.size() : ""));
        if (!mHasReturnResult) {
            onLoadedCallbackToDeveloper(availableParam, adPlacementIdUnit, nativeList, true,
                    currentHierarchy);
        }
        onWallterfallEndCallback();
    }


    /**
     * Marks every unit still without a result as failed: load status 2, error 301 when the
     * argument is true (as from the total timeout) or 311 when false (as from destroy), copied
     * into mLoadError, and a placement failure saved on a worker thread. Because isReturnResult is
     * set, a later load from such a unit is only tracked by onAdLoaded, not cached or delivered.
     */
    public void setStatusToFail(boolean isGobackToWallterFall) {
        Iterator<String> iter = mAdUnitReturnStatus.keySet().iterator();
        while (iter.hasNext()) {
            String adUnitId = iter.next();

            RequestStatus requestStatus = mAdUnitReturnStatus.get(adUnitId);
            Long requestTime = mAdUnitLoadTimeMap.get(adUnitId);
            if (!requestStatus.isReturnResult) {
                AdTrackInfo tmp = requestStatus.mAdTrackInfo;
                tmp.setLoadStatus(2);


                AdError temp = isGobackToWallterFall ? ErrorCode.getErrorCode("301") : ErrorCode.getErrorCode("311");
                mLoadError.copy(temp);
                requestStatus.isReturnResult = true;
                CommonSDKUtil
                        .apiLog(requestStatus.mAdTrackInfo, "request_result", "fail",
                                temp.printStackTrace());

                tmp.setAdError(temp);

                ThreadHelper.postWorkThread(new Runnable() {
                    @Override
                    public void run() {
                        AdFailManager.getInstance(mApplicationContext)
                                .saveForPlacementRequestFail(tmp.getFormat(), tmp.getPlacementId());

                    }
                });
            }
        }
    }

    /**
     * Only the requesting pool is touched; a unit still in the waiting list stays there.
     */
    private synchronized void removeAdUnitFromPool(final AdPlacement.AdUnit adUnit) {
        mRequestingList.remove(adUnit);
    }


    /**
     * Completes a deferred bid comparison against the cached top entry once the last requesting
     * unit has answered; the flag is cleared even when the cache is empty.
     */
    private void onWallterfallEndCallback() {
        if (mNeedCompareWithBidding && mRequestingList.isEmpty() && mBiddingAdUnit != null) {
            LogUtil.iP(mPlacementId, TAG_BIDDING, () -> "onWallterfallEndCallback");
            AdCacheBean sourceCache = AdCacheManager.getInstance()
                    .getCache(mPlacementId, mScene);
            if (sourceCache != null) {
                sendBiddingResultWhenWallterfallOver(sourceCache);
            }
            mNeedCompareWithBidding = false;
        }
    }


    /**
     * Ends the C2S round. After a result was returned it only sets the flag, and while head
     * bidding is open it waits for it. Otherwise, if all head bids answered (always true with no
     * head bids), callbackHBResult runs; if not, and no C2S unit succeeded, callbackHBResult still
     * runs when every unit of the placement is in the fail list, as with placement units [A, B]
     * and failures [A, B].
     */
    public void finishC2sBidding(List<AdPlacement.AdUnit> successObjectList,
                                 List<AdPlacement.AdUnit> failObjectList){
        isFinishC2sBidding = true;
        LogUtil.e(mPlacementId, () -> "finishC2sBidding__successObjectList ："
                + mHBSuccessMap.size() + ",failObjectList ：" + mHBFailList.size() + ",mHBSize :" + mHBSize+"，mHasReturnResult :"+mHasReturnResult);
        if (mHasReturnResult) {

            LogUtil.e(mPlacementId, () -> "finishC2sBidding__已经返回过数据了");
            return;
        }
        if (isFinishBidding||mHBSize<=0){
            if ((mHBSuccessMap.size() + mHBFailList.size() >= mHBSize )&&!mHasReturnResult) {
                callbackHBResult(false);
            }else if (successObjectList.isEmpty()) {
                boolean hasRequestHB = false;
                List<AdPlacement.AdUnit> adUnitList = mAdPlacement.getAdUnitList();
                for (AdPlacement.AdUnit adUnit : adUnitList) {
                    if (!failObjectList.contains(adUnit)) {
                        hasRequestHB = true;
                        break;
                    }
                }

                if (!hasRequestHB) {
                    callbackHBResult(false);
                }
            }
        }else {
            LogUtil.e(mPlacementId, () -> "finishC2sBidding__biding请求还未结束");
        }


    }

    /**
     * True only when the SDK config exists, has the callback and that callback reports true; the
     * result is logged on every call.
     */
    protected boolean isMangguoCopyright() {
        final boolean mangguoCopyright = JalnoRenAd.getInstance().getAdConfig() != null
                && JalnoRenAd.getInstance().getAdConfig().getMangguoCallBack() != null
                && JalnoRenAd.getInstance().getAdConfig().getMangguoCallBack().isMangguoCopyright();
        LogUtil.iP(mPlacementId, () -> "setMangguoPriority " + mangguoCopyright);
        return mangguoCopyright;
    }

    /**
     * Handles a provider load. A unit that already has a result takes the late path: a prior load
     * runs the listener's auto-refresh hook and tracks the load, while a prior failure or timeout
     * resets the source failure count and tracks it, and nothing is cached or delivered. Otherwise
     * the unit leaves the requesting pool, its level and unit timers are cancelled, a success is
     * recorded and the result is cached. A head-bidding load then counts toward bid completion; a
     * waterfall load becomes the result if none was returned.
     */
    public synchronized void onAdLoaded(final AdParam.Base param, BaseHelper helper,
                                        final List<AdNativeBean> adObjectList) {
        final AdTrackInfo adTrackInfo = helper.getTrackingInfo();
        if (adTrackInfo == null) {
            return;
        }
        String adUnitId = helper.getTrackingInfo().getAdUnitId();
        if (isAdUnitReturnResult(adUnitId)) {
            Runnable runnable;
            if (isAdUnitReturnSuccessResult(adUnitId)) {
                com.ralbetec.jalnoren.ad.strategy.common.LoadListener listener = mCallbackListener;
                if (listener != null) {
                    listener.onAutoRefreshLoad();
                }
                runnable = new Runnable() {
                    @Override
                    public void run() {
                        AdTrackManager.getInstance(mApplicationContext)
                                .addAdTrackInfo(2, adTrackInfo);
                    }
                };
            } else {
                runnable = new Runnable() {
                    @Override
                    public void run() {
                        AdFailManager.getInstance(mApplicationContext)
                                .resetSourceRequestFail(adTrackInfo.getPlacementId(), adTrackInfo.getAdUnitId());
                        TrackingInfoUtil.fillTrackingInfoInHandleAfterAdSourceRequestFail(
                                JalnoRenAd.getInstance().getContext(), adTrackInfo);
                        AdTrackManager.getInstance(mApplicationContext)
                                .addAdTrackInfo(2, adTrackInfo);
                    }
                };
            }
            ThreadHelper.postWorkThread(runnable);
            return;
        }
        Long loadTime = mAdUnitLoadTimeMap.get(adUnitId);
        if (loadTime != null) {
            // Fill time is measured from the request start: started at 5000 ms and loaded at 5300
            // ms gives 300 ms.
            adTrackInfo.setFillTime(System.currentTimeMillis() - loadTime);
        }
        final AdPlacement.AdUnit adUnit = helper.getAdUnit();
        removeAdUnitFromPool(adUnit);
        // C2S-mode successes are remembered so later reports send them loss reason 1 rather than
        // 3.
        if (param.isPriceC2SMode()) {
            mC2sBiddingSuccessList.add(adUnit);
        }
        // Cancels the timer of the level this unit was requested at, so that level does not
        // release the next one.
        removeHierarchyOverTimeRunnable(adTrackInfo.getCurrentHierarchy());
        if (helper.getAdUnit().getUnitOverLoadTimeMs() > 0) {
            adTrackInfo.getFillTime();
        }
        Runnable runnable = mAdUnitOverTimeRunnableMap.get(adUnitId);
        if (runnable != null) {
            ThreadHelper.removeWorkHandleThread(runnable);
            mAdUnitOverTimeRunnableMap.remove(adUnitId);
        } else {
            adTrackInfo.setLoadStatus(1);
        }
        recordAdUnitReturnStatus(adUnitId, adTrackInfo, true, true);
        int cacheTimeMs = adUnit.getCacheTimeMs();
        // The load is cached before any callback, because show and the bid comparisons read the
        // cache.
        AdCacheManager.getInstance().addCache(mPlacementId, mScene, helper, param, cacheTimeMs, adObjectList);
        TrackingInfoUtil.fillTrackingInfoInHandleAfterLoad(adTrackInfo, adUnit);
        ThreadHelper.postWorkThread(new Runnable() {
            @Override
            public void run() {
                AdFailManager.getInstance(mApplicationContext)
                        .resetSourceRequestFail(adTrackInfo.getPlacementId(), adTrackInfo.getAdUnitId());
                TrackingInfoUtil.fillTrackingInfoInHandleAfterAdSourceRequestFail(
                        JalnoRenAd.getInstance().getContext(), adTrackInfo);
                AdTrackManager.getInstance(mApplicationContext).addAdTrackInfo(2, adTrackInfo);
            }
        });
        CommonSDKUtil.apiLog(adTrackInfo, "request_result", "success", "");
        if (param.isPriceC2SMode()) {
            mBiddingAdTrackInfoMap.put(adUnit, adTrackInfo);
        }
        LogUtil.iP(mPlacementId, TAG, () -> "onAdLoaded adUnit：" + (adUnit != null ? adUnit.toString() : "")
                + ",isFromHB:" + adTrackInfo.isFromHB() + ",mHasReturnResult：" + mHasReturnResult);
        if (adTrackInfo.isFromHB()) {
            mHBSuccessMap.put(adUnit, new Pair<>(param, adObjectList));
            mBiddingAdTrackInfoMap.put(adUnit, adTrackInfo);
            // With 2 bids and this being the second answer, 2 >= 2 runs callbackHBResult; a bid
            // does not become the cycle's result here.
            if (mHBSuccessMap.size() + mHBFailList.size() >= mHBSize) {
                callbackHBResult(false);
            }
        } else {
            // A waterfall load becomes the result only when none was returned yet; later loads
            // stay in the cache for show.
            if (!mHasReturnResult) {
                onLoadedCallbackToDeveloper(param, adUnit, adObjectList, false,
                        adTrackInfo.getCurrentHierarchy());
            }
            onWallterfallEndCallback();
        }
    }

    /**
     * Opens the C2S round; until finishC2sBidding, waterfall failures wait and this cycle stays
     * registered with its owner.
     */
    public void startC2sBidding() {
        isFinishC2sBidding = false;
    }

    /**
     * Bound to one unit's helper by handleLoadAd; results arriving through it are routed to
     * onAdError or onAdLoaded for that helper's unit.
     */
    public class LoadListener {
        BaseHelper baseHelper;

        private LoadListener(BaseHelper baseHelper) {
            this.baseHelper = baseHelper;
        }

        public void onFail(AdError error) {
            onAdError(baseHelper, error);

        }

        public void onLoad(AdParam.Base baseParam, List<AdNativeBean> adObjectList) {
            onAdLoaded(baseParam, baseHelper, adObjectList);
        }
    }


    /**
     * Callbacks of a head-bidding round, called from callbackHBResult with mRequestId; onSuccess
     * lists arrive sorted best first.
     */
    public interface IBiddingCallback {
        void onSuccess(String strBiddingTimerId, List<AdPlacement.AdUnit> adObjectList);

        void onFailed(String strBiddingTimerId, List<AdPlacement.AdUnit> adObjectList);

        void onFinished(String strBiddingTimerId);
    }
}
