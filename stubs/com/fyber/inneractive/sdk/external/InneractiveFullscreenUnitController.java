/* Stand-in for the DT Exchange (Fyber) SDK: no network; an ad request answers no fill unless the system property fyber.stub.fill is "true", in which case a plain closable placeholder is shown. */
package com.fyber.inneractive.sdk.external;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

/** Shows a full-screen placeholder with a close button; closing plays out the video and reward. */
public class InneractiveFullscreenUnitController extends InneractiveUnitController {
    private InneractiveFullscreenVideoContentController content;
    private InneractiveFullscreenAdEventsListener eventsListener;
    private InneractiveFullScreenAdRewardedListener rewardedListener;

    public void addContentController(InneractiveFullscreenVideoContentController controller) {
        this.content = controller;
    }

    public void setEventsListener(InneractiveFullscreenAdEventsListener listener) {
        this.eventsListener = listener;
    }

    public void setRewardedListener(InneractiveFullScreenAdRewardedListener listener) {
        this.rewardedListener = listener;
    }

    public void show(Activity activity) {
        if (spot == null || !spot.isReady()) {
            if (eventsListener != null) {
                eventsListener.onAdEnteredErrorState(spot, new AdDisplayError("not ready"));
            }
            return;
        }
        spot.consumed();
        FrameLayout page = new FrameLayout(activity);
        page.setBackgroundColor(Color.DKGRAY);
        TextView label = new TextView(activity);
        label.setText("Ad");
        label.setTextColor(Color.WHITE);
        page.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        Button close = new Button(activity);
        close.setText("Close");
        close.setTag("fyber_stub_close");
        page.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        // No video plays in this stub, so onProgress is never called; one tap on Close removes the
        // page and reports completion, reward and dismissal together, unlike the SDK, which plays
        // the ad and reports its progress as it goes.
        close.setOnClickListener(v -> {
            ViewGroup parent = (ViewGroup) page.getParent();
            if (parent != null) {
                parent.removeView(page);
            }
            if (content != null && content.listener != null) {
                content.listener.onCompleted();
            }
            if (rewardedListener != null) {
                rewardedListener.onAdRewarded(spot);
            }
            if (eventsListener != null) {
                eventsListener.onAdDismissed(spot);
            }
        });
        activity.addContentView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (eventsListener != null) {
            eventsListener.onAdImpression(spot);
        }
    }
}
