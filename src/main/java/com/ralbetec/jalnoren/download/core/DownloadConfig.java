package com.ralbetec.jalnoren.download.core;

/**
 * What to download and where to.
 */
public class DownloadConfig {
    public final String fileType;
    public final String url;
    public final String filePath;
    /**
     * True: a partial file left by an earlier run is dropped and the download starts over.
     */
    public boolean reDownload;

    private DownloadConfig(String fileType, String url, String filePath) {
        this.fileType = fileType;
        this.url = url;
        this.filePath = filePath;
    }

    public static DownloadConfig create(String fileType, String url, String filePath) {
        return new DownloadConfig(fileType, url, filePath);
    }

    public void setReDownload(boolean reDownload) {
        this.reDownload = reDownload;
    }
}
