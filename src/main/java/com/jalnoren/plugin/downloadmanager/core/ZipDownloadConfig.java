/*
 * Holds the directory a downloaded zip is unpacked into; it is null until set.
 */
package com.jalnoren.plugin.downloadmanager.core;

public class ZipDownloadConfig {
    /**
     * Describe：解压地址
     */
    public String unzipPath;


    public ZipDownloadConfig() {
    }

    public String getUnzipPath() {
        return unzipPath;
    }

    public void setUnzipPath(String unzipPath) {
        this.unzipPath = unzipPath;
    }
}
