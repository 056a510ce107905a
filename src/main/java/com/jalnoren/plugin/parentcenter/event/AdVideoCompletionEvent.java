package com.jalnoren.plugin.parentcenter.event;

/**
 * Posted on the EventBus when the parent center's video ad has played to its end.
 */
public class AdVideoCompletionEvent {

    public final String adId;

    public AdVideoCompletionEvent(String adId) {
        this.adId = adId;
    }
}
