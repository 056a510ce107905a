/* Stand-in for the DT Exchange (Fyber) SDK: no network; an ad request answers no fill unless the system property fyber.stub.fill is "true", in which case a plain closable placeholder is shown. */
package com.fyber.inneractive.sdk.external;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class InneractiveAdSpot {
    public interface RequestListener {
        void onInneractiveSuccessfulAdRequest(InneractiveAdSpot adSpot);

        void onInneractiveFailedAdRequest(InneractiveAdSpot adSpot, InneractiveErrorCode errorCode);
    }

    private final List<InneractiveUnitController> controllers = new ArrayList<>();
    private RequestListener requestListener;
    private boolean ready;
    private boolean destroyed;

    public void addUnitController(InneractiveUnitController controller) {
        controller.spot = this;
        controllers.add(controller);
    }

    public void setRequestListener(RequestListener listener) {
        this.requestListener = listener;
    }

    /** Answers on the main thread: a fill when fyber.stub.fill is "true", otherwise NO_FILL. */
    public void requestAd(InneractiveAdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed || requestListener == null) {
                return;
            }
            if (InneractiveAdManager.fills() && request != null && request.spotId != null) {
                ready = true;
                requestListener.onInneractiveSuccessfulAdRequest(this);
            } else {
                ready = false;
                requestListener.onInneractiveFailedAdRequest(this, InneractiveErrorCode.NO_FILL);
            }
        });
    }

    public boolean isReady() {
        return ready && !destroyed;
    }

    void consumed() {
        ready = false;
    }

    public InneractiveUnitController getSelectedUnitController() {
        return controllers.isEmpty() ? null : controllers.get(0);
    }

    public void destroy() {
        destroyed = true;
        ready = false;
    }
}
