/*
 * Loads and shows a DT Exchange rewarded video through an ad spot. It sets the SDK-wide mute flag
 * from the parameters and creates a spot with a full-screen unit controller and a video content
 * controller. The video controller's listener reports playback completion. The request listener
 * sets isLoaded and reports load or failure. show passes the limit and readiness checks, then
 * registers display events and a rewarded listener before opening the ad. Completion and reward
 * are separate signals: completion comes from video playback, and verification comes from the
 * SDK's reward event.
 */
package com.ralbetec.jalnoren.ad.dt.helper;

import android.app.Activity;
import android.content.Context;

import com.fyber.inneractive.sdk.external.InneractiveAdManager;
import com.fyber.inneractive.sdk.external.InneractiveAdRequest;
import com.fyber.inneractive.sdk.external.InneractiveAdSpot;
import com.fyber.inneractive.sdk.external.InneractiveAdSpotManager;
import com.fyber.inneractive.sdk.external.InneractiveErrorCode;
import com.fyber.inneractive.sdk.external.InneractiveFullscreenAdEventsListener;
import com.fyber.inneractive.sdk.external.InneractiveFullscreenUnitController;
import com.fyber.inneractive.sdk.external.InneractiveFullscreenVideoContentController;
import com.fyber.inneractive.sdk.external.InneractiveUnitController;
import com.fyber.inneractive.sdk.external.VideoContentListener;
import com.ralbetec.jalnoren.ad.core.AdParam;
import com.ralbetec.jalnoren.ad.core.IAdListener;
import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean;
import com.ralbetec.jalnoren.ad.core.internal.helper.BaseRewardVideoHelper;
import com.ralbetec.jalnoren.ad.core.internal.util.LogUtil;

public class DtRewardVideoHelper extends BaseRewardVideoHelper {

    /**
     * Spot created by the latest load, used by show, isLoaded and destroyAd; null after destroyAd.
     */
    private InneractiveAdSpot mSpot;

    /**
     * Set only by a successful request. Cleared on load, on failure, after show and in destroyAd.
     */
    private boolean isLoaded;

    public DtRewardVideoHelper(Context context) {
        super(context);
    }

    @Override
    public void load(final Context context, final AdParam.RewardVideo param, final IAdListener.RewardVideoListener listener) {
        super.load(context, param, listener);
        final String adUnitId = param.getAdUnitId();
        // A null unit id fails with code 50001 without touching the SDK mute flag or the spot.
        if (adUnitId == null) {
            callbackRequestFail(param, listener, 50001);
            return;
        }
        isLoaded = false;
        callbackRequest(param, listener);
        InneractiveAdManager.setMuteVideo(param.isMute());
        mSpot = InneractiveAdSpotManager.get().createSpot();
        InneractiveFullscreenUnitController controller = new InneractiveFullscreenUnitController();
        InneractiveFullscreenVideoContentController videoContentController = new InneractiveFullscreenVideoContentController();
        // Attached at load time, before any show. Completion reports through mParam and mListener,
        // not the load arguments.
        videoContentController.setEventsListener(new VideoContentListener() {
            @Override
            public void onProgress(int totalSeconds, int position) {

            }

            @Override
            public void onCompleted() {
                callbackRewardVideoComplete(mParam, mListener);
            }

            @Override
            public void onPlayerError() {

            }
        });
        controller.addContentController(videoContentController);
        mSpot.addUnitController(controller);
        mSpot.setRequestListener(new InneractiveAdSpot.RequestListener() {
            @Override
            public void onInneractiveSuccessfulAdRequest(InneractiveAdSpot adSpot) {
                isLoaded = true;
                callbackRewardVideoLoad(param, listener);
            }

            @Override
            public void onInneractiveFailedAdRequest(InneractiveAdSpot adSpot, InneractiveErrorCode inneractiveErrorCode) {
                isLoaded = false;
                // The failure carries the error enum's ordinal and name.
                callbackRequestFail(param, listener, inneractiveErrorCode.ordinal(), inneractiveErrorCode.name());
            }
        });
        mSpot.requestAd(new InneractiveAdRequest(adUnitId));
    }

    @Override
    public boolean show(final Activity activity, AdNativeBean adNativeBean) {
        //展示上限控制
        if (checkShowLimit(activity, mParam, mListener, null)) {
            return false;
        }
        //广告未就绪时不展示
        if (!mSpot.isReady()) {
            callbackRenderFail(mParam, mListener, 50008, "InneractiveAdSpot is not ready, isReady() returns false.");
            return false;
        }

        // The cast is valid because load attaches only an InneractiveFullscreenUnitController.
        InneractiveFullscreenUnitController unitController = (InneractiveFullscreenUnitController) mSpot.getSelectedUnitController();
        unitController.setEventsListener(new InneractiveFullscreenAdEventsListener() {
            @Override
            public void onAdImpression(InneractiveAdSpot inneractiveAdSpot) {
                callbackRewardVideoShow(mParam, mListener);
            }

            @Override
            public void onAdClicked(InneractiveAdSpot inneractiveAdSpot) {
                callbackRewardVideoClick(mParam, mListener);
            }

            // Leaving for an external app or closing the internal browser is only logged against
            // the placement.
            @Override
            public void onAdWillOpenExternalApp(InneractiveAdSpot inneractiveAdSpot) {
                LogUtil.iP(getPlacementId(), () -> "DtRewardVideoHelper.onAdWillOpenExternalApp callbacks.");
            }

            @Override
            public void onAdWillCloseInternalBrowser(InneractiveAdSpot inneractiveAdSpot) {
                LogUtil.iP(getPlacementId(), () -> "DtRewardVideoHelper.onAdWillCloseInternalBrowser callbacks.");
            }

            @Override
            public void onAdEnteredErrorState(InneractiveAdSpot spot, InneractiveUnitController.AdDisplayError adDisplayError) {
                callbackRenderFail(mParam, mListener, 50008, adDisplayError.getMessage());
            }

            @Override
            public void onAdDismissed(InneractiveAdSpot inneractiveAdSpot) {
                // Dismissal sends the close callback, whether or not reward or completion fired
                // first.
                callbackRewardVideoClose(mParam, mListener);
            }
        });
        // The reward listener is registered before show so a reward granted during playback
        // reaches callbackRewardVideoVerify.
        unitController.setRewardedListener(spot -> callbackRewardVideoVerify(mParam, mListener));
        unitController.show(activity);
        isLoaded = false;
        return true;
    }

    @Override
    public boolean isLoaded() {
        // True only while the flag is set and the spot exists and reports ready. After a show it
        // stays false until the next successful load.
        return !isLoaded || mSpot == null || !mSpot.isReady() ? false : true;
    }

    @Override
    protected void destroyAd() {
        // The flag is cleared and the spot destroyed and nulled, so isLoaded returns false and
        // show requires a fresh load.
        isLoaded = false;
        if (mSpot != null) {
            mSpot.destroy();
            mSpot = null;
        }
    }
}
