package com.jalnoren.gamecore.download;

/**
 * One file of a legacy game download (the resource package or a sound package): where it comes
 * from, its MD5, its size, how much of it has arrived and whether it has been unzipped.
 */
public class GameProgressInfo {
    public String name;
    public String url;
    public String md5;
    public long totalSize;
    public long downloadSize;
    public boolean hasUnZip;

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return "GameProgressInfo{name=" + name + ", url=" + url + ", md5=" + md5 + ", size=" + downloadSize + "/"
                + totalSize + ", hasUnZip=" + hasUnZip + "}";
    }
}
