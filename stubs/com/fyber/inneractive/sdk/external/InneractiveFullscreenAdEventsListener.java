/* Stand-in for the DT Exchange (Fyber) SDK: no network; an ad request answers no fill unless the system property fyber.stub.fill is "true", in which case a plain closable placeholder is shown. */
package com.fyber.inneractive.sdk.external;

public interface InneractiveFullscreenAdEventsListener {
    void onAdImpression(InneractiveAdSpot adSpot);

    void onAdClicked(InneractiveAdSpot adSpot);

    void onAdWillOpenExternalApp(InneractiveAdSpot adSpot);

    void onAdWillCloseInternalBrowser(InneractiveAdSpot adSpot);

    void onAdEnteredErrorState(InneractiveAdSpot adSpot, InneractiveUnitController.AdDisplayError error);

    void onAdDismissed(InneractiveAdSpot adSpot);
}
