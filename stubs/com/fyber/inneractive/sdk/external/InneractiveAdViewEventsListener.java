/* Stand-in for the DT Exchange (Fyber) SDK: no network; an ad request answers no fill unless the system property fyber.stub.fill is "true", in which case a plain closable placeholder is shown. */
package com.fyber.inneractive.sdk.external;

public interface InneractiveAdViewEventsListener {
    void onAdImpression(InneractiveAdSpot adSpot);

    void onAdClicked(InneractiveAdSpot adSpot);

    void onAdCollapsed(InneractiveAdSpot adSpot);

    void onAdExpanded(InneractiveAdSpot adSpot);

    void onAdResized(InneractiveAdSpot adSpot);

    void onAdEnteredErrorState(InneractiveAdSpot adSpot, InneractiveUnitController.AdDisplayError error);

    void onAdWillOpenExternalApp(InneractiveAdSpot adSpot);

    void onAdWillCloseInternalBrowser(InneractiveAdSpot adSpot);
}
