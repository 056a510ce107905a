/* Stand-in for the DT Exchange (Fyber) SDK: no network; an ad request answers no fill unless the system property fyber.stub.fill is "true", in which case a plain closable placeholder is shown. */
package com.fyber.inneractive.sdk.external;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

/** Draws a plain placeholder banner into the given view. */
public class InneractiveAdViewUnitController extends InneractiveUnitController {
    private InneractiveAdViewEventsListener eventsListener;

    public void setEventsListener(InneractiveAdViewEventsListener listener) {
        this.eventsListener = listener;
    }

    public void bindView(ViewGroup parent) {
        TextView banner = new TextView(parent.getContext());
        banner.setText("Ad");
        banner.setBackgroundColor(Color.LTGRAY);
        banner.setTextColor(Color.BLACK);
        parent.addView(banner, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        if (spot != null) {
            spot.consumed();
        }
        if (eventsListener != null) {
            eventsListener.onAdImpression(spot);
        }
    }
}
