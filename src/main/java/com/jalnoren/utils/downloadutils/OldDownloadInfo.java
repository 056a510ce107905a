package com.jalnoren.utils.downloadutils;

/**
 * The video download record the older players use; the same fields as DownloadInfo.
 */
public class OldDownloadInfo extends DownloadInfo {
}
