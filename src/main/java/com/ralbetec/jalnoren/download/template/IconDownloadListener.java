package com.ralbetec.jalnoren.download.template;

/**
 * End of an image download: true when the file is in place.
 */
public interface IconDownloadListener {
    void onCompleted(boolean completed);
}
