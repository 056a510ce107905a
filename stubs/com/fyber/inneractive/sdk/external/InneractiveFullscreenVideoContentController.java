/* Stand-in for the DT Exchange (Fyber) SDK: no network; an ad request answers no fill unless the system property fyber.stub.fill is "true", in which case a plain closable placeholder is shown. */
package com.fyber.inneractive.sdk.external;

public class InneractiveFullscreenVideoContentController {
    VideoContentListener listener;

    public void setEventsListener(VideoContentListener listener) {
        this.listener = listener;
    }
}
