/*
 * Collects the options for one pack download request through chained setters, then start() posts
 * the real work to DownloadThreadManager instead of running it on the caller's thread. That task
 * checks the request and builds or reloads a PackDownloadInfo through PackDownloadDataManager. It
 * then lets PackStateManager intercept, and finally starts the download, queues it as pending, or
 * reports failure. Each reporting path clears mResultListener after calling it, so a later path on
 * the same builder does not report again. An intercepted request waits until continueDownload() or
 * interrupt() is called on this builder.
 */
package com.ralbetec.jalnoren.packmanager.download;

import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.packmanager.PackHelper;
import com.ralbetec.jalnoren.packmanager.PackStateManager;
import com.ralbetec.jalnoren.packmanager.data.PackDownloadError;
import com.ralbetec.jalnoren.packmanager.data.PackInfo;
import com.jalnoren.utils.NetUtil;

import java.util.HashMap;
import java.util.Map;

public class DownloadBuilder {
    String key;
    PackInfo packInfo;
    Map<String, Object> extras;
    /**
     * Defaults to true; isSilenceDownload() returns its inverse, and start() copies it onto
     * downloadInfo.
     */
    boolean openNotice = true;
    boolean toTop;
    /**
     * Stays null until start()'s background task creates it; isFirstDownload() and tryStart() both
     * depend on that.
     */
    PackDownloadInfo downloadInfo;
    /**
     * Set only by interrupt() and never reset here, so continueDownload() is ignored for the rest
     * of this builder's life.
     */
    boolean interrupt = false;
    DownloadResultListener mResultListener;

    /**
     * A null packInfo leaves key null as well; checkState() then fails the request as
     * IllegalArgumentException.
     */
    public DownloadBuilder(PackInfo packInfo) {
        this.packInfo = packInfo;
        if (packInfo != null) {
            this.key = packInfo.getKey();
        }
    }

    public DownloadBuilder openNotice(boolean openNotice) {
        this.openNotice = openNotice;
        return this;
    }

    public DownloadBuilder toTop(boolean toTop) {
        this.toTop = toTop;
        return this;
    }

    /**
     * The map is created on first use, and a repeated name overwrites the earlier value;
     * createDownloadInfo merges these extras into the download info.
     */
    public DownloadBuilder put(String name, Object value) {
        if (extras == null) {
            extras = new HashMap<>();
        }
        extras.put(name, value);
        return this;
    }

    /**
     * A null map is a no-op and leaves extras untouched.
     */
    public DownloadBuilder putExtras(Map<String, Object> map) {
        if (map == null) {
            return this;
        }
        if (extras == null) {
            extras = new HashMap<>();
        }
        extras.putAll(map);
        return this;
    }

    /**
     * Only one listener is held, so a second call replaces the first.
     */
    public DownloadBuilder addResultListener(DownloadResultListener mResultListener) {
        this.mResultListener = mResultListener;
        return this;
    }

    public PackDownloadInfo getDownloadInfo() {
        return downloadInfo;
    }

    public boolean isSilenceDownload() {
        return !openNotice;
    }

    /**
     * Returns true before start() has built the info; after that, the info's own flag decides.
     */
    public boolean isFirstDownload() {
        return downloadInfo == null || downloadInfo.isFirstDownload();
    }

    public void start() {
        //所有逻辑将在子线程里面处理
        DownloadThreadManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                int state = checkState();
                // With no packInfo nothing is created, so the listener gets onFailed with
                // downloadInfo still null, unless an earlier start() on this builder set it.
                if (state == PackDownloadManage.ReturnState.IllegalArgumentException) {
                    onDownloadStartFailed();
                    return;
                }

                // Created for every other state, including DOWNLOADING and NetEnable, so the
                // callbacks below receive a non-null info.
                downloadInfo = PackDownloadDataManager.getInstance().createDownloadInfo(key, packInfo, extras);
                downloadInfo.setOpenNotice(openNotice);

                // The type check comes before the interceptor, so an unsupported key fails
                // whatever the network state.
                if (!PackHelper.canDownload(key)) {
                    //不支持类型，判读支持的类型
                    downloadInfo.setError(new PackDownloadError("不支持该子包类型下载", BBHelper.getVersionCode() + "版本不支持该子包下载:" + key));
                    onDownloadStartFailed();
                    return;
                }

                //回调前确认状态，未被拦截且状态正常时开始下载
                if (!PackStateManager.getInstance().onDownloadStartIntercept(key, state, extras, DownloadBuilder.this) && state == PackDownloadManage.ReturnState.SUCCESS) {
                    // Only a SUCCESS state that the interceptor did not claim starts directly.
                    // Because the interceptor call comes first in the condition, PackStateManager
                    // sees every state, and it receives this builder so it can later call
                    // continueDownload() or interrupt().
                    tryStart();
                    return;
                }

                switch (state) {
                    // Intercepted: nothing is reported here, and the outcome comes from a later
                    // continueDownload() or interrupt().
                    case PackDownloadManage.ReturnState.SUCCESS:
                        //已被拦截
                        break;

                    // A task for this key already exists. It can be moved to the front, then it is
                    // reported as pending if still queued, and as success otherwise.
                    case PackDownloadManage.ReturnState.DOWNLOADING:
                        if (toTop) {
                            PackDownloadManage.getInstance().toTop(key);
                        }

                        boolean inPending = PackDownloadManage.getInstance().isPending(key);
                        //正在下载中
                        if (inPending) {
                            if (mResultListener != null) {
                                mResultListener.onPending(downloadInfo);
                                mResultListener = null;
                            }
                        } else {
                            if (mResultListener != null) {
                                mResultListener.onSuccess(downloadInfo);
                                mResultListener = null;
                            }
                        }
                        break;

                    // Covers offline (NetEnable) and any unknown state code.
                    case PackDownloadManage.ReturnState.NetEnable:
                    case PackDownloadManage.ReturnState.IllegalArgumentException:
                    default:
                        //网络异常或参数异常
                        if (mResultListener != null) {
                            mResultListener.onFailed(downloadInfo);
                            mResultListener = null;
                        }
                        break;
                }
            }
        });
    }

    /**
     * Exceptions from the listener are caught and printed so they do not escape the download
     * thread.
     */
    private void onDownloadStartFailed() {
        try {
            if (mResultListener != null) {
                mResultListener.onFailed(downloadInfo);
                mResultListener = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * PackStateManager is told first, with the notice flag, and the listener is called afterwards.
     */
    private void onDownloadStartSuccess() {
        try {
            PackStateManager.getInstance().onStartDownloadSuccess(downloadInfo, openNotice);

            if (mResultListener != null) {
                mResultListener.onSuccess(downloadInfo);
                mResultListener = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onPending() {
        try {
            if (mResultListener != null) {
                mResultListener.onPending(downloadInfo);
                mResultListener = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resumes an intercepted request. It has no effect after interrupt(), or while downloadInfo is
     * still null, because tryStart() returns early in that case.
     */
    public void continueDownload() {
        if (interrupt) {
            return;
        }

        tryStart();
    }

    public void interrupt() {
        this.interrupt = true;

        // A listener that was already notified has been cleared, so it is not told twice.
        if (mResultListener != null) {
            //中断前回调
            mResultListener.onFailed(downloadInfo);
        }
        this.mResultListener = null;
    }

    /**
     * 检查下载状态
     *
     * @return 0正常、1已在下载中、2网络异常、3参数异常
     */
    private int checkState() {
        if (packInfo == null) {
            return PackDownloadManage.ReturnState.IllegalArgumentException;
        }

        // This is checked before the network, so an existing task reports DOWNLOADING even when
        // offline.
        if (PackDownloadManage.getInstance().isDownloading(packInfo.getKey())) {
            return PackDownloadManage.ReturnState.DOWNLOADING;
        }

        if (!NetUtil.isNetActive()) {
            return PackDownloadManage.ReturnState.NetEnable;
        }

        return PackDownloadManage.ReturnState.SUCCESS;
    }

    private void tryStart() {
        if (downloadInfo == null) {
            return;
        }

        // The record is marked Waiting and saved before the manager is consulted, so the stored
        // record already shows Waiting.
        downloadInfo.setState(PackDownloadInfo.State.Waiting);
        downloadInfo.save();

        // When the manager is busy, the info is queued with addPending, honouring toTop, and the
        // listener gets onPending instead of a result.
        boolean isBusy = PackDownloadManage.getInstance().isDownloadBusy();
        if (!isBusy) {
            if (PackDownloadManage.getInstance().startDownload(downloadInfo)) {
                onDownloadStartSuccess();
            } else {
                onDownloadStartFailed();
            }
        } else {
            PackDownloadManage.getInstance().addPending(downloadInfo, toTop);
            onPending();
        }

        // Saved again so the state that startDownload or addPending left on the info is stored,
        // and then onDownloadUpdate is called for its key.
        downloadInfo.save();
        PackDownloadManage.getInstance().onDownloadUpdate(downloadInfo.getKey());
    }
}
