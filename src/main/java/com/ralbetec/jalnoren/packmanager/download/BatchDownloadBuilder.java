/*
 * Starts downloads for a list of pack keys as one batch through a fluent builder. start() returns
 * a quick state from checkState() on the calling thread. Then, on the download thread, it filters
 * the keys into needDownloadList or startFailedList, builds a PackDownloadInfo for each accepted
 * key, asks PackStateManager whether to intercept, and only then runs tryStart(). tryStart()
 * refreshes packs already running, starts new ones while the manager is not busy, or queues them
 * as waiting, and reports to the result listener per pack and once for the whole batch.
 */
package com.ralbetec.jalnoren.packmanager.download;

import com.ralbetec.jalnoren.packmanager.PackHelper;
import com.ralbetec.jalnoren.packmanager.PackManager;
import com.ralbetec.jalnoren.packmanager.PackStateManager;
import com.ralbetec.jalnoren.packmanager.data.PackDataManager;
import com.ralbetec.jalnoren.packmanager.data.PackInfo;
import com.jalnoren.utils.NetUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 多个离线包的批量下载类
 */
public class BatchDownloadBuilder {

    /**
     * These are the input keys; the lists below are only ever appended to, by the background part
     * of start(), and are read by tryStart().
     */
    List<String> keyList;
    boolean openNotice = true;
    BatchDownloadResultListener mResultListener;
    BatchDownloadListener downloadListener;
    Map<String, Object> extras;

    boolean toTop;
    /**
     * Set by interrupt(); once it is true, continueDownload() does nothing.
     */
    boolean interrupt = false;

    List<String> needDownloadList = new ArrayList<>();
    List<String> startFailedList = new ArrayList<>();

    List<PackDownloadInfo> downloadInfoList = new ArrayList<>();

    public BatchDownloadBuilder(List<String> keyList) {
        this.keyList = keyList;
    }

    /**
     * 开启通知
     */
    public BatchDownloadBuilder openNotice(boolean notice) {
        openNotice = notice;
        return this;
    }


    /**
     * 添加执行的附着参数
     */
    public BatchDownloadBuilder put(String key, Object value) {
        if (extras == null) {
            extras = new HashMap<>();
        }
        extras.put(key, value);
        return this;
    }


    /**
     * 进度监听
     */
    public BatchDownloadBuilder setDownloadListener(BatchDownloadListener listener) {
        this.downloadListener = listener;
        return this;
    }


    /**
     * 添加结果监听
     */
    public BatchDownloadBuilder addResultListener(BatchDownloadResultListener listener) {
        this.mResultListener = listener;
        return this;
    }


    /**
     * 是否置顶
     */
    public BatchDownloadBuilder toTop(boolean toTop) {
        this.toTop = toTop;
        return this;
    }

    /**
     * 开始
     */
    public int start() {
        // The returned value is the synchronous checkState() result. Filtering and starting happen
        // later on the download thread, so SUCCESS here only means starting will be attempted.
        final int state = checkState();
        DownloadThreadManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                if (keyList != null && keyList.size() > 0) {
                    //检查状态，并创建下载信息
                    for (String key : keyList) {
                        // A key is rejected if PackHelper forbids it, it has no PackInfo, it is
                        // already up to date, or its download record cannot be created; each
                        // rejection later lands in failedList inside tryStart().
                        if (!PackHelper.canDownload(key)) {
                            startFailedList.add(key);
                            continue;
                        }
                        PackInfo packInfo = PackDataManager.getInstance().getPackInfo(key);
                        if (packInfo == null) {
                            startFailedList.add(key);
                            continue;
                        }
                        if (PackManager.getInstance().isUpToDate(key)) {
                            startFailedList.add(key);
                            continue;
                        }
                        if (createDownloadInfo(packInfo) != 0) {
                            startFailedList.add(key);
                            continue;
                        }
                        needDownloadList.add(key);
                    }
                }
                // The interceptor is consulted even when state is not SUCCESS, and the builder
                // itself is passed to it. tryStart() runs here only if it returns false and the
                // early check succeeded; continueDownload() is the public way to run tryStart()
                // afterwards.
                boolean overrun = PackStateManager.getInstance().onDownloadStartIntercept(keyList, state, extras, BatchDownloadBuilder.this);
                if (!overrun && state == PackDownloadManage.ReturnState.SUCCESS) {
                    tryStart();
                }
            }
        });
        return state;
    }


    /**
     * 检查当前状态
     */
    private int checkState() {
        // Example: keys A (already downloading) and B (no PackInfo) leave canDoList empty with
        // allReady false, giving IllegalArgumentException. A alone gives DOWNLOADING. Any
        // startable key gives SUCCESS if the network is active, or NetEnable if it is not.
        if (keyList == null || keyList.size() == 0) {
            return PackDownloadManage.ReturnState.IllegalArgumentException;
        }
        // 仅当所有离线包都已在下载中时保持为 true
        boolean allReady = true;
        List<String> canDoList = new ArrayList<>();
        for (String key : keyList) {
            PackInfo packInfo = PackDataManager.getInstance().getPackInfo(key);
            if (packInfo != null) {
                if (PackDownloadManage.getInstance().isDownloading(packInfo.getKey())) {
                    continue;
                }
                canDoList.add(key);
            } else {
                allReady = false;
            }
        }
        if (canDoList.size() > 0) {
            if (!NetUtil.isNetActive()) {
                return PackDownloadManage.ReturnState.NetEnable;
            } else {
                return PackDownloadManage.ReturnState.SUCCESS;
            }
        }
        if (allReady) {
            return PackDownloadManage.ReturnState.DOWNLOADING;
        }
        return PackDownloadManage.ReturnState.IllegalArgumentException;
    }


    public boolean isSilenceDownload() {
        return !openNotice;
    }

    public void continueDownload() {
        if (interrupt) {
            return;
        }
        tryStart();
    }


    /**
     * Reports onFailed and drops the listener, so a later tryStart() cannot report a second
     * outcome.
     */
    public void interrupt() {
        interrupt = true;
        if (mResultListener != null) {
            mResultListener.onFailed();
        }
        mResultListener = null;
    }

    /**
     * Returns 0 on success and 3 when no record could be created; start() only tests for a
     * non-zero result. The created record takes this builder's notice flag.
     */
    private int createDownloadInfo(PackInfo packInfo) {
        String packKey = packInfo.getKey();
        PackDownloadInfo downloadInfo = PackDownloadDataManager.getInstance().createDownloadInfo(packKey, packInfo, extras);
        if (downloadInfo == null) {
            return 3;
        }
        downloadInfo.setOpenNotice(openNotice);
        downloadInfoList.add(downloadInfo);
        return 0;
    }

    /**
     * 尝试开启
     */
    private void tryStart() {
        if (downloadInfoList == null) {
            if (mResultListener != null) {
                mResultListener.onFailed();
            }
            return;
        }
        // Registers the batch progress listener with all keys and the subset needing download
        // before any pack is started below.
        PackDownloadManage.getInstance().addBatchDownloadListener(keyList, needDownloadList, downloadListener);
        List<String> successStartList = new ArrayList<>();
        List<String> failedList = new ArrayList<>();
        List<String> pendingList = new ArrayList<>();
        List<PackDownloadInfo> pendingInfo = new ArrayList<>();
        if (startFailedList != null) {
            failedList.addAll(startFailedList);
        }

        for (PackDownloadInfo downloadInfo : downloadInfoList) {
            //如果在线程中
            boolean isDownloading = PackDownloadManage.getInstance().isDownloading(downloadInfo.getKey());
            // A pack that is already running counts as started: it is optionally moved to the
            // front, its record is saved and an update is pushed, without starting it a second
            // time.
            if (isDownloading) {
                if (toTop) {
                    PackDownloadManage.getInstance().toTop(downloadInfo.getKey());
                }
                downloadInfo.save();
                successStartList.add(downloadInfo.getKey());
                PackDownloadManage.getInstance().onDownloadUpdate(downloadInfo.getKey());
            } else {
                //没有超过最高数值
                if (!PackDownloadManage.getInstance().isDownloadBusy()) {
                    if (PackDownloadManage.getInstance().startDownload(downloadInfo)) {
                        //开始成功
                        successStartList.add(downloadInfo.getKey());
                        onDownloadStartSuccess(downloadInfo);
                    } else {
                        failedList.add(downloadInfo.getKey());
                        //开始失败
                        onDownloadStartFailed(downloadInfo);
                    }
                    //如果系统繁忙，加入队列
                } else {
                    // While the manager is busy the pack is saved as Waiting and collected, and
                    // after the loop all waiting packs are queued in one addPending call that
                    // keeps toTop.
                    downloadInfo.setState(PackDownloadInfo.State.Waiting);
                    downloadInfo.save();
                    pendingList.add(downloadInfo.getKey());
                    pendingInfo.add(downloadInfo);
                    onPending(downloadInfo);
                }
            }
        }

        //添加排队
        if (pendingList.size() > 0) {
            PackDownloadManage.getInstance().addPending(pendingInfo, toTop);
        }

        // Only one batch callback fires, chosen in priority order: any started pack gives
        // onSuccess with all three lists; otherwise any failure, including keys rejected in
        // start(), gives onFailed; otherwise onPending. For example, one rejected key with all
        // other keys queued reports onFailed.
        if (successStartList.size() > 0) {
           if (mResultListener != null) {
                mResultListener.onSuccess(pendingList, successStartList, failedList);
            }
        } else if (failedList.size() > 0) {
            if (mResultListener != null) {
                mResultListener.onFailed();
            }
        } else {
            if (mResultListener != null) {
                mResultListener.onPending();
            }
        }
        // Cleared so the batch result is reported at most once per builder.
        mResultListener = null;
    }

    private void onDownloadStartFailed(PackDownloadInfo info) {
        if (mResultListener != null) {
            mResultListener.onFailed(info);
        }
    }

    private void onDownloadStartSuccess(PackDownloadInfo info) {
        PackStateManager.getInstance().onStartDownloadSuccess(info, openNotice);
        if (mResultListener != null) {
            mResultListener.onSuccess(info);
        }
    }

    private void onPending(PackDownloadInfo info) {
        if (mResultListener != null) {
            mResultListener.onPending(info);
        }
    }


}
