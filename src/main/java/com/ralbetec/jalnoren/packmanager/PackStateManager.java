/*
 * Relays every download and pack-state event of IPackStateCallback to one callback set through
 * setCallback, which replaces any earlier one. When no callback is set, void events are dropped,
 * the single-key download intercept returns false and the batch intercept returns true.
 * PackManager reports pack state changes through this shared instance.
 */
package com.ralbetec.jalnoren.packmanager;

import com.ralbetec.jalnoren.packmanager.download.BatchDownloadBuilder;
import com.ralbetec.jalnoren.packmanager.download.DownloadBuilder;
import com.ralbetec.jalnoren.packmanager.download.PackDownloadInfo;
import com.ralbetec.jalnoren.packmanager.template.IPackStateCallback;

import java.util.List;
import java.util.Map;

/**
 * Description:分包回调管理类
 */
public class PackStateManager implements IPackStateCallback{
    static PackStateManager INSTANCE = new PackStateManager();

    public static PackStateManager getInstance() {
        return INSTANCE;
    }

    /**
     * Only one listener is held; passing null to setCallback turns off every event forwarded
     * below.
     */
    private IPackStateCallback mCallback;

    public void setCallback(IPackStateCallback callback) {
        mCallback = callback;
    }

    @Override
    public void onPackStateUpdate(String key) {
        if (mCallback != null) {
            mCallback.onPackStateUpdate(key);
        }
    }

    @Override
    public boolean onDownloadStartIntercept(final String key, int downloadState, Map<String, Object> extras, final DownloadBuilder builder) {
        // The callback's return value is passed back unchanged; with no callback the answer is
        // false.
        if (mCallback != null) {
            return mCallback.onDownloadStartIntercept(key, downloadState, extras, builder);
        }
        return false;
    }

    @Override
    public boolean onDownloadStartIntercept(List<String> keyList, int downloadState, Map<String, Object> extras, BatchDownloadBuilder builder) {
        // The callback's return value is passed back unchanged; with no callback the answer is
        // true, the opposite of the single-key overload above.
        if (mCallback != null) {
            return mCallback.onDownloadStartIntercept(keyList, downloadState, extras, builder);
        }
        return true;
    }

    @Override
    public void onDownloadPending(PackDownloadInfo downloadInfo) {
        // Each void event below is forwarded only when a callback is set and is otherwise ignored
        // without error.
        if (mCallback != null) {
            mCallback.onDownloadPending(downloadInfo);
        }
    }

    @Override
    public void onStartDownloadSuccess(PackDownloadInfo downloadInfo, boolean reDownload) {
        if (mCallback != null) {
            mCallback.onStartDownloadSuccess(downloadInfo, reDownload);
        }
    }

    @Override
    public void onDownloadStart(PackDownloadInfo downloadInfo) {
        if (mCallback != null) {
            mCallback.onDownloadStart(downloadInfo);
        }
    }

    @Override
    public void onDownloadStartSuccess(PackDownloadInfo downloadInfo) {
        if (mCallback != null) {
            mCallback.onDownloadStartSuccess(downloadInfo);
        }
    }

    @Override
    public void onDownloadStateUpdate(PackDownloadInfo downloadInfo) {
        if (mCallback != null) {
            mCallback.onDownloadStateUpdate(downloadInfo);
        }
    }

    @Override
    public void onDownloadNetStateChange(boolean connected, boolean isWiFi, List<String> keyList) {
        // Passes the connection state, whether it is WiFi, and the affected key list to the
        // callback unchanged.
        if (mCallback != null) {
            mCallback.onDownloadNetStateChange(connected, isWiFi, keyList);
        }
    }

    @Override
    public void onDownloadFailed(PackDownloadInfo downloadInfo) {
        if (mCallback != null) {
            mCallback.onDownloadFailed(downloadInfo);
        }
    }

    @Override
    public void onDownloadSuccess(PackDownloadInfo downloadInfo) {
        if (mCallback != null) {
            mCallback.onDownloadSuccess(downloadInfo);
        }
    }

    @Override
    public void onDownloadEnd(PackDownloadInfo downloadInfo, boolean complete) {
        if (mCallback != null) {
            mCallback.onDownloadEnd(downloadInfo, complete);
        }
    }

    @Override
    public void onDownloadInfoOutOfDate(PackDownloadInfo downloadInfo) {
        if (mCallback != null) {
            mCallback.onDownloadInfoOutOfDate(downloadInfo);
        }
    }

    @Override
    public void onDownloadSlowly(PackDownloadInfo downloadInfo, String url) {
        // The url is passed on together with the download info, which lets the listener tell which
        // source was slow.
        if (mCallback != null) {
            mCallback.onDownloadSlowly(downloadInfo, url);
        }
    }
}
