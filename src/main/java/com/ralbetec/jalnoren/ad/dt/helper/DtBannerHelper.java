/*
 * Loads a DT Exchange banner into an ad spot and later binds it into a caller's container. Each
 * load creates a new spot with a view unit controller. The spot's request listener sets isLoaded
 * and reports load or failure through the base callbacks. show expects a prior load, because it
 * reads the selected controller from mSpot. It wires impression, click and display-error events,
 * then places the ad view inside a new LinearLayout. isLoaded is cleared after show, so one
 * successful load serves one show, and destroyAd releases the spot.
 */
package com.ralbetec.jalnoren.ad.dt.helper;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.fyber.inneractive.sdk.external.InneractiveAdRequest;
import com.fyber.inneractive.sdk.external.InneractiveAdSpot;
import com.fyber.inneractive.sdk.external.InneractiveAdSpotManager;
import com.fyber.inneractive.sdk.external.InneractiveAdViewEventsListener;
import com.fyber.inneractive.sdk.external.InneractiveAdViewUnitController;
import com.fyber.inneractive.sdk.external.InneractiveErrorCode;
import com.fyber.inneractive.sdk.external.InneractiveUnitController;
import com.ralbetec.jalnoren.ad.core.AdParam;
import com.ralbetec.jalnoren.ad.core.IAdListener;
import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean;
import com.ralbetec.jalnoren.ad.core.internal.helper.BaseBannerHelper;

public class DtBannerHelper extends BaseBannerHelper {

    /**
     * Spot from the latest load; null before any load and after destroyAd.
     */
    private InneractiveAdSpot mSpot;
    /**
     * True only between a successful ad request and the next show, load or destroyAd.
     */
    private boolean isLoaded;

    public DtBannerHelper(Context context) {
        super(context);
    }

    @Override
    public void load(final Context context, final AdParam.Banner param, final IAdListener.BannerListener listener) {
        super.load(context, param, listener);
        final String adUnitId = param.getAdUnitId();
        // A null unit id fails with code 50001 before any spot is created. An empty string is not
        // caught here.
        if (adUnitId == null) {
            callbackRequestFail(param, listener, 50001);
            return;
        }
        // Reset before requesting, so a flag left over from an earlier load can't make isLoaded
        // report true while the new request is pending.
        isLoaded = false;
        callbackRequest(param, listener);
        mSpot = InneractiveAdSpotManager.get().createSpot();
        InneractiveAdViewUnitController controller = new InneractiveAdViewUnitController();
        mSpot.addUnitController(controller);
        mSpot.setRequestListener(new InneractiveAdSpot.RequestListener() {
            @Override
            public void onInneractiveSuccessfulAdRequest(InneractiveAdSpot adSpot) {
                isLoaded = true;
                callbackBannerLoad(param, listener);
            }

            @Override
            public void onInneractiveFailedAdRequest(InneractiveAdSpot adSpot, InneractiveErrorCode inneractiveErrorCode) {
                // The SDK error is reported as its enum ordinal plus name. isLoaded stays false
                // from the reset above.
                callbackRequestFail(param, listener, inneractiveErrorCode.ordinal(), inneractiveErrorCode.name());
            }
        });
        InneractiveAdRequest request = new InneractiveAdRequest(adUnitId);
        mSpot.requestAd(request);
    }

    @Override
    public boolean show(final Activity activity, ViewGroup container, AdNativeBean adNativeBean) {
        // A true result means a show limit or container check blocked the display, so nothing is
        // bound and show returns false.
        if (checkShowLimitWithContainer(activity, mParam, mListener, container, adNativeBean)) {
            return false;
        }

        // The cast holds because load adds only an InneractiveAdViewUnitController. mSpot must be
        // non-null, which requires that load ran.
        final InneractiveAdViewUnitController selectedUnitController = (InneractiveAdViewUnitController) mSpot.getSelectedUnitController();

        selectedUnitController.setEventsListener(new InneractiveAdViewEventsListener() {
            @Override
            public void onAdImpression(InneractiveAdSpot inneractiveAdSpot) {
                callbackBannerShow(mParam, mListener);
            }

            @Override
            public void onAdClicked(InneractiveAdSpot inneractiveAdSpot) {
                callbackBannerClick(mParam, mListener);
            }

            @Override
            public void onAdCollapsed(InneractiveAdSpot inneractiveAdSpot) {

            }

            @Override
            public void onAdExpanded(InneractiveAdSpot inneractiveAdSpot) {

            }

            @Override
            public void onAdResized(InneractiveAdSpot inneractiveAdSpot) {

            }

            @Override
            public void onAdEnteredErrorState(InneractiveAdSpot spot, InneractiveUnitController.AdDisplayError adDisplayError) {
                // Display errors become render failure 50008 carrying the SDK's message.
                callbackRenderFail(mParam, mListener, 50008, adDisplayError.getMessage());
            }

            @Override
            public void onAdWillOpenExternalApp(InneractiveAdSpot inneractiveAdSpot) {

            }

            @Override
            public void onAdWillCloseInternalBrowser(InneractiveAdSpot inneractiveAdSpot) {

            }
        });
        try {
            // Clears the container's old views, then adds a full-width, wrap-content LinearLayout
            // for the ad view to bind into. A failure here is only printed, and show still returns
            // true.
            container.removeAllViews();
            LinearLayout linearLayout = new LinearLayout(activity);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            container.addView(linearLayout, layoutParams);
            selectedUnitController.bindView(linearLayout);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        isLoaded = false;
        return true;
    }

    @Override
    public boolean isLoaded() {
        // True only when the flag is set, a spot exists and the spot reports ready. For example,
        // if the flag is true but isReady() is false, it returns false.
        return !isLoaded || mSpot == null || !mSpot.isReady() ? false : true;
    }

    @Override
    public void destroyAd() {
        // The base cleanup runs first, then the spot is destroyed and dropped so isLoaded returns
        // false.
        super.destroyAd();
        isLoaded = false;
        if (mSpot != null) {
            mSpot.destroy();
            mSpot = null;
        }
    }
}
