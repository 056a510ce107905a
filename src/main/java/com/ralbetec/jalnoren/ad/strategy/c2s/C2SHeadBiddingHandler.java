/*
 * Runs client-to-server price requests for every ad unit in the request's hbList and reports each
 * outcome to a BiddingCallback one unit at a time. startBidRequest clones the load parameters for
 * each unit, posts each price request to the UI thread and routes the reply through an
 * IBiddingListener into handleResult, which writes the price or error onto the unit. mProcessSets
 * tracks units still waiting, and when it empties onBiddingFinished fires. onTimeout, called from
 * HeadBiddingHandler's deadline timer, fails all pending units at once, sets isFinishHB and drops
 * the callback, so later replies only update the unit itself.
 */
package com.ralbetec.jalnoren.ad.strategy.c2s;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.ralbetec.jalnoren.ad.core.AdParam;
import com.ralbetec.jalnoren.ad.core.AdProviderType;
import com.ralbetec.jalnoren.ad.core.BAdInfo;
import com.ralbetec.jalnoren.ad.core.JalnoRenAd;
import com.ralbetec.jalnoren.ad.core.BiddingResult;
import com.ralbetec.jalnoren.ad.core.IAdListener;
import com.ralbetec.jalnoren.ad.core.IC2sGetPriceParam;
import com.ralbetec.jalnoren.ad.core.bean.AdPlacement;
import com.ralbetec.jalnoren.ad.core.common.ThreadHelper;
import com.ralbetec.jalnoren.ad.core.internal.util.JsonUtil;
import com.ralbetec.jalnoren.ad.core.internal.util.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class C2SHeadBiddingHandler extends BaseHeadBiddingHandler {

    public static final String TAG = "C2SHeadBiddingHandler";
    /**
     * Set only by onTimeout; once true, handleResult stops notifying the callback.
     */
    private AtomicBoolean isFinishHB = new AtomicBoolean(false);
    /**
     * elapsedRealtime start point, used to compute each unit's bidding latency.
     */
    private long mStartBiddingTime;
    /**
     * Copy of hbList from which each unit is removed as its result arrives; empty means every unit
     * has answered.
     */
    private List<AdPlacement.AdUnit> mProcessSets;
    /**
     * Scratch list that holds just one unit during a per-result callback, or every timed-out unit
     * during onTimeout.
     */
    private List<AdPlacement.AdUnit> mResultLists;
    private BiddingCallback mBiddingCallback;

    public C2SHeadBiddingHandler(HeadBiddingRequest request) {
        super(request);
        mProcessSets = Collections.synchronizedList(new ArrayList<>(mRequest.hbList));
        mResultLists = Collections.synchronizedList(new ArrayList<>(3)); // 默认3个
    }

    private BiddingResult getFailedC2SBidingResult(String error) {
        return BiddingResult.fail(error);
    }

    /**
     * Gives each unit its own copy of the shared load parameters, overwritten with that unit's
     * provider, ids, keys and serialized unit data; returns null when adParam is null or cloning
     * or any setter throws.
     */
    private AdParam.Base getParamFromAdUnit(AdParam.Base adParam, AdPlacement.AdUnit adUnit, HeadBiddingRequest mRequest) {
        if (adParam == null) {
            return null;
        }
        AdParam.Base param = null;
        try {
            param = (AdParam.Base) adParam.clone();
            param.setAdProviderType(adUnit.getAdProviderType());
            param.setAppId(adUnit.getAppId());
            param.setAdUnitId(adUnit.getUnitId());
            param.setTriggerType(adUnit.getTriggerType());
            if (mRequest != null) {
                param.setPlacementId(mRequest.placementId);
            }
            param.setAppKey(adUnit.getAppKey());
            param.setHybridType(adUnit.getHybridType());
            param.setOwnData(JsonUtil.toJson(adUnit));
            AdParam.copyParamForReferenceType(adParam, param);
            // 重置destParamList
            param.setDestParamList(Collections.synchronizedList(new ArrayList<>()));

            //是否为二出C2S
            if(adUnit.getBiddingType() == 2 && param.isPriceC2SMode()){
                // Only units with bidding type 2 in price C2S mode are flagged independent.
                param.setIndependentC2S(true);
            }

            return param;
        } catch (Exception e) {
            LogUtil.eP(mRequest != null ? mRequest.placementId : "", () -> "getParamFromAdUnit:" + e.getMessage());
        }
        return null;
    }

    /**
     * Synchronized so concurrent replies and onTimeout cannot interleave their list updates.
     * processAdUnit runs even after the timeout, so a late reply still records its price or error
     * on the unit.
     */
    private synchronized void handleResult(boolean isSuccess, BiddingResult bidResult, AdPlacement.AdUnit adUnit) {
        processAdUnit(adUnit, bidResult, SystemClock.elapsedRealtime() - mStartBiddingTime);

        if (isFinishHB.get()) {
            //整个c2s已经结束,不处理
            return;
        }


        // The callback receives this live list holding only this unit, and the unit is removed
        // right after, so a receiver that keeps the list must copy it.
        mResultLists.add(adUnit);
        mProcessSets.remove(adUnit);

        if (mBiddingCallback != null) {
            //根据当前结果通知hbm
            if (isSuccess) {
                mBiddingCallback.onBiddingSuccess(mResultLists);
            } else {
                mBiddingCallback.onBiddingFailed(mResultLists);
            }

        }

        mResultLists.remove(adUnit);//移除adUnit

        // Finished when the last pending unit answers, so with three units the third reply
        // triggers onBiddingFinished.
        if (mProcessSets.size() == 0) {
            if (mBiddingCallback != null) {
                mBiddingCallback.onBiddingFinished();
            }
        }
    }

    @Override
    public synchronized void onTimeout() {
        if (isFinishHB.get()) {
            //整个c2s已经结束,不处理
            return;
        }
        isFinishHB.set(true);
        LogUtil.iP(mRequest.placementId, () -> "c2s bid request timeout");
        for (AdPlacement.AdUnit adUnit : mProcessSets) {
            mResultLists.add(adUnit);
            processAdUnit(adUnit, getFailedC2SBidingResult("biddingResult timeout"), SystemClock.elapsedRealtime() - mStartBiddingTime);
        }
        mProcessSets.clear();
        if (mBiddingCallback != null) {
            mBiddingCallback.onBiddingFailed(mResultLists);
        }
        mResultLists.clear();
        if (mBiddingCallback != null) {
            mBiddingCallback.onBiddingFinished();
        }
        // Dropping the callback means nothing this handler does afterwards reaches the owner.
        mBiddingCallback = null;
    }

    @Override
    protected void processAdUnit(AdPlacement.AdUnit adUnit, BiddingResult bidResult, long time) {
        if (bidResult.isSuccess) {
            adUnit.setPrice((float) bidResult.price);
        } else {
            adUnit.setPrice(0F);
            if (TextUtils.isEmpty(bidResult.errorMsg)) {
                adUnit.setBiddingErrorMsg("bid error");
            } else {
                adUnit.setBiddingErrorMsg(bidResult.errorMsg);
            }
        }
    }

    @Override
    protected void startBidRequest(BiddingCallback callback) {
        mBiddingCallback = callback;

        List<AdPlacement.AdUnit> adUnits = mRequest.hbList;
        final int hbCount = adUnits.size();
        mStartBiddingTime = SystemClock.elapsedRealtime();

        for (int i = 0; i < hbCount; i++) {
            AdPlacement.AdUnit adUnit = adUnits.get(i);
            // Clears the error left by any earlier round before bidding starts.
            adUnit.biddingErrorMsg = "";

            // BiddingListener for all c2s bidding.
            IAdListener.IBiddingListener bidListener = new IAdListener.IBiddingListener() {
                @Override
                public void onFail(AdProviderType adProviderType, int errorCode, String errorMessage) {
                }

                @Override
                public void onRequest(AdProviderType adProviderType) {
                }

                @Override
                public void onRequestFail(AdProviderType adProviderType, int errorCode, String errorMessage) {
                }

                @Override
                public void onRenderFail(AdProviderType adProviderType, BAdInfo adInfo, int errorCode, String errorMessage) {
                }

                @Override
                public void onFailAll(int errorCode, String errorMessage) {
                }

                @Override
                public void onC2SBidResult(BiddingResult bidResult) {
                    // The listener captures this iteration's adUnit, so each reply is credited to
                    // the right unit.
                    handleResult(bidResult.isSuccess, bidResult, adUnit);
                }
            };
            // Computed on the calling thread before posting, and may be null if building the param
            // failed.
            final AdParam.Base param = getParamFromAdUnit(mRequest.loadParams.getParam(), adUnit, mRequest);
            ThreadHelper.postUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        JalnoRenAd.getInstance().getBiddingPrice(new IC2sGetPriceParam() {
                            @Override
                            public AdParam.Base getParam() {
                                return param;
                            }

                            @Override
                            public Context getContext() {
                                return mRequest.context;
                            }

                            @Override
                            public Context getLoadContext() {
                                return mRequest.loadParams.getContext();
                            }

                            @Override
                            public IAdListener.IBiddingListener getListener() {
                                return bidListener;
                            }
                        });
                    } catch (Throwable throwable) {
                        // Any throwable from the price request becomes a failed result, so the
                        // unit still leaves the pending set and the finish callback can fire.
                        if (bidListener != null) {
                            bidListener.onC2SBidResult(getFailedC2SBidingResult("biddingResult error"));
                        }
                    }
                }
            });
        }
    }

}
