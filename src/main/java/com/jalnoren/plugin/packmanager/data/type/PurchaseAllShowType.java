package com.jalnoren.plugin.packmanager.data.type;

/**
 * Plain int constants 1 and 2, not an enum; other ints pass unchecked.
 */
public interface PurchaseAllShowType {

    /** 在启动 App 后展示 */
    int OPEN_APP = 1;

    /** 在免付费访问完成后展示 */
    int FREE_ACCESS_DONE = 2;
}
