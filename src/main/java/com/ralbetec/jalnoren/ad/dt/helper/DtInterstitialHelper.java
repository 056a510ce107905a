/*
 * Loads and shows a DT Exchange full-screen interstitial. load sets the SDK-wide mute flag from
 * the parameters and creates a new spot. The spot holds a full-screen unit controller with a video
 * content controller, and its request listener updates isLoaded and reports load or failure. show
 * passes the show-limit check and a readiness check, registers impression, click, error and
 * dismiss callbacks, then opens the ad on the given activity. A successful show clears isLoaded,
 * so a new load is needed before the next show.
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
import com.ralbetec.jalnoren.ad.core.AdParam;
import com.ralbetec.jalnoren.ad.core.IAdListener;
import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean;
import com.ralbetec.jalnoren.ad.core.internal.helper.BaseInterstitialHelper;
import com.ralbetec.jalnoren.ad.core.internal.util.LogUtil;

public class DtInterstitialHelper extends BaseInterstitialHelper {

    private InneractiveAdSpot mSpot;
    private boolean isLoaded;

    public DtInterstitialHelper(Context context) {
        super(context);
    }

    @Override
    public void load(final Context context, final AdParam.Interstitial param, final IAdListener.InterstitialListener listener) {
        super.load(context, param, listener);
        final String adUnitId = param.getAdUnitId();
        // A null unit id fails with code 50001 and leaves mSpot from any earlier load unchanged.
        if (adUnitId == null) {
            callbackRequestFail(param, listener, 50001);
            return;
        }
        isLoaded = false;
        callbackRequest(param, listener);
        //设置视频静音
        InneractiveAdManager.setMuteVideo(param.isMute());
        mSpot = InneractiveAdSpotManager.get().createSpot();
        InneractiveFullscreenUnitController controller = new InneractiveFullscreenUnitController();
        InneractiveFullscreenVideoContentController videoContentController = new InneractiveFullscreenVideoContentController();
        // The video content controller lets the full-screen unit render video creatives.
        controller.addContentController(videoContentController);
        mSpot.addUnitController(controller);
        mSpot.setRequestListener(new InneractiveAdSpot.RequestListener() {
            @Override
            public void onInneractiveSuccessfulAdRequest(InneractiveAdSpot adSpot) {
                isLoaded = true;
                callbackInterstitialLoad(param, listener);
            }

            @Override
            public void onInneractiveFailedAdRequest(InneractiveAdSpot adSpot, InneractiveErrorCode inneractiveErrorCode) {
                isLoaded = false;
                // The failure is reported as the error enum's ordinal and name.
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
                callbackInterstitialShow(mParam, mListener);
            }

            @Override
            public void onAdClicked(InneractiveAdSpot inneractiveAdSpot) {
                callbackInterstitialClick(mParam, mListener);
            }

            // The external-app and internal-browser events are only logged against the placement
            // and don't reach the listener.
            @Override
            public void onAdWillOpenExternalApp(InneractiveAdSpot inneractiveAdSpot) {
                LogUtil.iP(getPlacementId(), () -> "DtInterstitialHelper.onAdWillOpenExternalApp callbacks.");
            }

            @Override
            public void onAdWillCloseInternalBrowser(InneractiveAdSpot inneractiveAdSpot) {
                LogUtil.iP(getPlacementId(), () -> "DtInterstitialHelper.onAdWillCloseInternalBrowser callbacks.");
            }

            @Override
            public void onAdEnteredErrorState(InneractiveAdSpot spot, InneractiveUnitController.AdDisplayError adDisplayError) {
                // Errors during display map to the same 50008 render-failure code used for the
                // not-ready case.
                callbackRenderFail(mParam, mListener, 50008, adDisplayError.getMessage());
            }

            @Override
            public void onAdDismissed(InneractiveAdSpot inneractiveAdSpot) {
                // Dismissal is the only event that sends the interstitial close callback.
                callbackInterstitialClose(mParam, mListener);
            }
        });
        // Events are registered before show so that no early impression is missed. isLoaded is
        // cleared right after the show call starts.
        unitController.show(activity);
        isLoaded = false;
        return true;
    }

    @Override
    public boolean isLoaded() {
        // All three checks must pass. A spot that is ready but already shown returns false because
        // the flag was cleared.
        return !isLoaded || mSpot == null || !mSpot.isReady() ? false : true;
    }

    @Override
    protected void destroyAd() {
        isLoaded = false;
        if (mSpot != null) {
            mSpot.destroy();
            mSpot = null;
        }
    }
}
