// Stand-in for Play Asset Delivery (com.google.android.play:asset-delivery, not served): the state of one asset pack.
package com.google.android.play.core.assetpacks;

public abstract class AssetPackState {

    public abstract String name();

    public abstract int status();

    public abstract int errorCode();

    public abstract long bytesDownloaded();

    public abstract long totalBytesToDownload();
}
