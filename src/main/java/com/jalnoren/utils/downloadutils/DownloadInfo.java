package com.jalnoren.utils.downloadutils;

/**
 * A video download. The local file is path + fileType. state: 0 not downloaded, 1 downloading,
 * 7 enough downloaded to play, 5 done, 4 failed.
 */
public class DownloadInfo {
    public static final int STATE_NONE = 0;
    public static final int STATE_DOWNLOADING = 1;
    public static final int STATE_FAILED = 4;
    public static final int STATE_DONE = 5;
    public static final int STATE_PLAYABLE = 7;

    public String url;
    public String name;
    public String path;
    public String fileType = ".mp4";
    public volatile int state;
}
