package com.jalnoren.gamecore.download;

/**
 * The progress of one legacy game download as its downloader reports it on the RxBus under TAG.
 * downloadType: 0 default (by URL), 1 dynamic (asset bundle). state: 0 waiting, 1 started,
 * 2 downloading, 3 paused, 10 done, 11 failed (with errorCode and errorMsg). forceUpdate makes the
 * download manager take up a key it holds no record of.
 */
public class WorldBaseDownloadInfo {
    public static final String TAG = "WorldBaseDownloadInfo";

    public String key;
    public String url;
    public String rootPath;
    public int progress;
    public int state;
    public int downloadType;
    public long downloadSize;
    public long totalSize;
    public int errorCode;
    public String errorMsg;
    public boolean forceUpdate;

    public String getKey() {
        return key;
    }

    public String getUrl() {
        return url;
    }

    public int getState() {
        return state;
    }

    public long getDownloadSize() {
        return downloadSize;
    }

    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String toString() {
        return "WorldBaseDownloadInfo{key=" + key + ", type=" + downloadType + ", state=" + state + ", progress="
                + progress + ", size=" + downloadSize + "/" + totalSize + ", url=" + url + ", error=" + errorCode
                + ":" + errorMsg + "}";
    }
}
