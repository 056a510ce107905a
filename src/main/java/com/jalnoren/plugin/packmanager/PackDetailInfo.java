/*
 * Extends PackInfo with a file size held in this class and a banner flag.
 */
package com.jalnoren.plugin.packmanager;

import com.ralbetec.jalnoren.packmanager.data.PackInfo;

public class PackDetailInfo extends PackInfo<PackInfo> {

    /**
     * The overridden getFileSize and setFileSize read and write this field.
     */
    long fileSize;
    /**
     * Defaults to false until setNeedBanner is called.
     */
    boolean needBanner;

    @Override
    public long getFileSize() {
        return fileSize;
    }

    @Override
    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public boolean needBanner() {
        return needBanner;
    }

    public void setNeedBanner(boolean needBanner) {
        this.needBanner = needBanner;
    }
}
