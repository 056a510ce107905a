/*
 * Wraps the Play asset pack manager as one shared downloader. It queries pack sizes, starts
 * fetches, and turns each state update from the manager into a DynamicDownloadInfo that
 * StateDispatcher reports as success, failure or progress. The constructor registers a single
 * state listener, so startDownload only calls fetch, and all later progress comes back through
 * onStateUpdate, forwardPackState, updateInfo and notifyState. Two maps are shared by the methods:
 * infoCache holds one mutable info per key, and sizeCache records which packs have been checked,
 * which decides whether startDownload must run a size query first.
 */
package com.ralbetec.jalnoren.gameassets.core;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.assetpacks.AssetPackLocation;
import com.google.android.play.core.assetpacks.AssetPackManager;
import com.google.android.play.core.assetpacks.AssetPackManagerFactory;
import com.google.android.play.core.assetpacks.AssetPackState;
import com.google.android.play.core.assetpacks.AssetPackStateUpdateListener;
import com.google.android.play.core.assetpacks.AssetPackStates;
import com.ralbetec.jalnoren.gameassets.base.model.DynamicBaseInfo;
import com.ralbetec.jalnoren.gameassets.base.model.DynamicDownloadInfo;
import com.ralbetec.jalnoren.gameassets.base.template.IGACheckListListener;
import com.ralbetec.jalnoren.gameassets.base.template.IGACheckListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * > 包下载逻辑<p>
 *
 */
public class AssetPackDownloader {
    public static final String TAG = "b";

    public static AssetPackDownloader instance;

    /**
     * Lazily creates the single shared downloader; synchronized so two first callers cannot each
     * build a manager and register the listener twice.
     */
    public static synchronized AssetPackDownloader getInstance() {
        if (instance == null) instance = new AssetPackDownloader();
        return instance;
    }

    public AssetPackDownloader() {
        // The manager is bound to whatever context GameAssetsHelper returns at the moment the
        // singleton is first built.
        assetPackManager = AssetPackManagerFactory.getInstance(GameAssetsHelper.getAppContext());
        try {
            // Registering once here means every later fetch reports through the same listener; if
            // registration throws, the error is only printed and no progress callbacks will
            // arrive.
            assetPackManager.registerListener(getStateListener());
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * 检测更新使用的参量
     */
    public Map<String, DynamicDownloadInfo> infoCache;
    /**
     * Shared by all packs: set once a status 7 update has been handled and cleared by any update
     * with another status, so the dialog is requested at most once per run of status 7 updates.
     */
    public boolean confirmationShown = false;
    /**
     * Pack name to totalBytesToDownload from a successful check; a key being present is what
     * isChecked and startDownload treat as already checked.
     */
    public Map<String, Long> sizeCache = new HashMap<>();//包的大小
    // Create a listener to track request state updates.
    public AssetPackStateUpdateListener stateListener;
    public AssetPackManager assetPackManager;

    {
        // One info per key, created on demand by getDownloadInfo and changed in place by each
        // update, so a caller holding the object sees later changes.
        infoCache = new HashMap<>();
    }

    /**
     * A pack that already has a location starts as finished (state 5, progress 100) with its root
     * path; otherwise the fields keep their defaults until the first update.
     */
    public DynamicDownloadInfo createInfo(String key) {
        DynamicDownloadInfo info = new DynamicDownloadInfo();
        info.key = key;
        if (isInstalled(key)) {
            info.progress = 100;
            info.state = 5;
            info.rootPath = getRootPath(key);
        }
        return info;
    }

    public final void updateInfo(DynamicDownloadInfo info, AssetPackState state) {
        // Updates without a name are dropped because the name is the only link from a state to its
        // info.
        if (state == null || TextUtils.isEmpty(state.name()) || info == null) {
            return;
        }
        //更新信息
        if (info.totalSize == 0)
            info.totalSize = state.totalBytesToDownload();
        // The total is set only while it is still 0, so the first nonzero total sticks; downloaded
        // bytes are overwritten on every update.
        info.downloadSize = state.bytesDownloaded();
        // Integer percentage guarded against a zero total: 50 of 200 bytes gives 50*100/200 = 25,
        // and a total of 0 gives 0 instead of dividing by zero.
        info.progress = (int) (info.totalSize == 0 ? 0 : (info.downloadSize * 100 / info.totalSize));
        // On 5 the root path is resolved from the pack location; on 4 the library error code is
        // kept for notifyState to pass to dispatchFailed.
        info.state = toStatusCode(state);
        if (info.state == 5) {
            info.rootPath = getRootPath(info.getKey());
        } else if (info.state == 4) {
            info.errorCode = state.errorCode();
        }
    }

    /**
     * Sends a failure straight to StateDispatcher without touching infoCache; an empty key is
     * ignored because listeners are looked up by key.
     */
    public final void reportFailure(String key, int errorCode, String errorMsg) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        StateDispatcher.getInstance().dispatchFailed(key, errorCode, errorMsg);
    }

    /**
     * The first check for a name queries the manager and caches the size. Later checks answer
     * synchronously from sizeCache, so the listener may run before this method returns, and a
     * cached size is never refreshed.
     */
    public void checkPack(String packName, IGACheckListener listener) {
        Log.d(TAG, "触发 GameAssets 检测 :" + packName);
        if (TextUtils.isEmpty(packName)) {
            if (listener != null) {
                listener.onFailed(packName, new Throwable("packName in Null"));
            }
            return;
        }
        try {
            if (!sizeCache.containsKey(packName)) {//第一次检测
                // getPackStates is asynchronous; the result reaches the caller only through the
                // complete or failure listener.
                assetPackManager.getPackStates(Collections.singletonList(packName))
                        .addOnCompleteListener(new OnCompleteListener<AssetPackStates>() {
                            @Override
                            public void onComplete(Task<AssetPackStates> task) {
                                Log.d(TAG, "Asset pack Check 检测结束");
                                try {
                                    // A failed task is reported by the failure listener.
                                    if (task.getException() != null) return;
                                    AssetPackStates result = task.getResult();
                                    // A missing entry for the name counts as failure and nothing
                                    // is cached, so the next call queries again.
                                    AssetPackState assetPackState = result.packStates().get(packName);
                                    if (assetPackState != null) {
                                        Log.d(TAG, "Asset pack Check Success:" + packName);
                                        long totalSize = assetPackState.totalBytesToDownload();
                                        // Caching here makes isChecked true and lets startDownload
                                        // fetch without another query.
                                        sizeCache.put(packName, totalSize);
                                        if (listener != null) {
                                            listener.onSuccess(packName, totalSize);
                                        }
                                    } else {
                                        Log.d(TAG, "Asset pack Check Failed:" + packName + ": 查不到包信息");
                                        if (listener != null) {
                                            listener.onFailed(packName, new Throwable("Asset pack is Null"));
                                        }
                                    }
                                } catch (Exception exception) {
                                    Log.d(TAG, "Asset pack Check Failed:" + packName + ":" + exception.getMessage());
                                    if (listener != null) {
                                        listener.onFailed(packName, exception);
                                    }
                                }
                            }
                        }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception exception) {
                        Log.d(TAG, "Asset pack Check Failed:" + packName + ":" + exception.getMessage());
                        if (listener != null) {
                            listener.onFailed(packName, exception);
                        }
                    }
                });
            } else {
                if (listener != null) {
                    listener.onSuccess(packName, sizeCache.get(packName));
                }
            }
        } catch (Exception exception) {
            // Synchronous throws, including one from the cached-size branch, are also reported to
            // the listener through onFailed.
            exception.printStackTrace();
            Log.d(TAG, "Asset pack Check Failed:" + packName + ":" + exception.getMessage());
            if (listener != null) {
                listener.onFailed(packName, exception);
            }
        }
    }

    /**
     * Checks a batch with one query and, unlike checkPack, never reads sizeCache; each returned
     * state refreshes its cached size and is reported as a DynamicBaseInfo with the remapped state
     * code.
     */
    public void checkPacks(List<String> packNameList, IGACheckListListener listener) {
        Log.d(TAG, "触发 GameAssets 批量检测 ");
        if (packNameList == null || packNameList.size() == 0) {
            if (listener != null) {
                listener.onFailed(new Throwable("packName in Null"));
            }
            return;
        }
        try {
            assetPackManager.getPackStates(packNameList)
                    .addOnCompleteListener(new OnCompleteListener<AssetPackStates>() {
                        @Override
                        public void onComplete(Task<AssetPackStates> task) {
                            Log.d(TAG, "Asset pack Check 检测结束");
                            try {
                                // A failed task is reported by the failure listener.
                                if (task.getException() != null) return;
                                AssetPackStates result = task.getResult();
                                Map<String, AssetPackState> packStates = result.packStates();
                                // An empty map fails the whole batch, while null entries are
                                // skipped, so the success list can be shorter than the request.
                                if (packStates == null || packStates.size() == 0) {
                                    if (listener != null) {
                                        listener.onFailed(new Throwable("获取不到包信息"));
                                    }
                                } else {
                                    ArrayList<DynamicBaseInfo> list = new ArrayList<>();
                                    for (AssetPackState assetPackState : packStates.values()) {
                                        if (assetPackState == null) {
                                            continue;
                                        }
                                        // The name is read from the state because iterating
                                        // values() loses the map keys.
                                        String packName = assetPackState.name();
                                        Log.d(TAG, "Asset pack Check Success:" + packName);
                                        long totalSize = assetPackState.totalBytesToDownload();
                                        int state = toStatusCode(assetPackState);
                                        sizeCache.put(packName, totalSize);
                                        list.add(new DynamicBaseInfo(packName, totalSize, state));
                                    }
                                    if (listener != null) {
                                        listener.onSuccess(list);
                                    }
                                }
                            } catch (Exception exception) {
                                Log.d(TAG, "Asset pack Check Failed:" + exception.getMessage());
                                if (listener != null) {
                                    listener.onFailed(exception);
                                }
                            }
                        }
                    }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception exception) {
                    Log.d(TAG, "Asset pack Check Failed:" + exception.getMessage());
                    if (listener != null) {
                        listener.onFailed(exception);
                    }
                }
            });
        } catch (Exception exception) {
            exception.printStackTrace();
            Log.d(TAG, "Asset pack Check Failed:" + exception.getMessage());
            if (listener != null) {
                listener.onFailed(exception);
            }
        }
    }

    // Maps the asset pack status code to this module's download state code.
    public final int toStatusCode(AssetPackState assetPackState) {
        // Codes that are not listed, including 0, stay 0, which notifyState reports as a failure.
        // For example, library status 4 becomes 5 (installed), 5 becomes 4, 2 and 3 both become 3,
        // and 1, 6 and 7 keep their value.
        int state = 0;
        switch (assetPackState.status()) {
            case 1:
                state = 1;
                break;
            case 2:
            case 3:
                state = 3;
                break;
            case 4:
                state = 5;
                break;
            case 5:
                state = 4;
                break;
            case 6:
                state = 6;
                break;
            case 7:
                state = 7;
                break;
        }
        return state;
    }

    /**
     * True only when the pack has a location and the relative filePath exists under its assets
     * path; any exception gives false.
     */
    public boolean isFileInstalled(String packName, String filePath) {
        try {
            if (assetPackManager == null) return false;
            AssetPackLocation packLocation = assetPackManager.getPackLocation(packName);
            if (packLocation == null) return false;
            String srcPath = GameAssetsHelper.concat(packLocation.assetsPath(), filePath);
            return new File(srcPath).exists();
        } catch (Exception exception) {
            exception.printStackTrace();
            return false;
        }
    }

    /**
     * Built once and reused, so the constructor's registration and any later call refer to the
     * same listener object.
     */
    public final AssetPackStateUpdateListener getStateListener() {
        if (stateListener == null) {
            stateListener = new AssetPackStateUpdateListener() {
                @Override
                public void onStateUpdate(AssetPackState state) {
                    // Without an app context the update is not applied to infoCache; the pack is
                    // reported as failed instead.
                    if (GameAssetsHelper.getAppContext() == null) {
                        reportFailure(state.name(), 0, "context is null");
                        return;
                    }
                    // Forwarding comes before the confirmation logic, so listeners also see status
                    // 7 updates.
                    forwardPackState(state);
                    int currentStatus = state.status();
                    if (currentStatus == 7) {
                        if (!confirmationShown) {
                            // confirmationShown is set even when no activity is returned, so the
                            // dialog is not retried until a different status arrives.
                            Activity topActivity = GameAssetsHelper.waitForWifi();
                            if (topActivity != null) {
                                // Request user confirmation over Wi-Fi and show
                                // how much data will be downloaded.
                                assetPackManager.showConfirmationDialog(topActivity);
                            }
                            confirmationShown = true;
                        }
                    } else {
                        confirmationShown = false;
                    }
                }
            };
        }
        return stateListener;
    }

    /**
     * getDownloadInfo creates an info when none exists, so updates for any pack name reach the
     * global listener, not only updates for packs started here.
     */
    public final void forwardPackState(AssetPackState state) {
        if (state == null) {
            return;
        }
        String key = state.name();

        if (TextUtils.isEmpty(key)) {
            return;
        }
        DynamicDownloadInfo info = getDownloadInfo(key);
        if (info != null) {
            updateInfo(info, state);
            notifyState(info.key);
        }
    }

    /**
     * Steps run in order: resolve the info, finish at once if installed, require a context, then
     * fetch. A pack already in sizeCache is fetched directly; otherwise checkPack runs first and
     * fetch is issued from its success callback.
     */
    public void startDownload(String key) {
        DynamicDownloadInfo info = getDownloadInfo(key);
        if (info == null) {
            reportFailure(key, 0, key + ":DO NOT SUPPORT!!!");
            return;
        }
        if (isInstalled(key)) {
            //已经安装，直接通知完成
            info.state = 5;
            info.rootPath = getRootPath(info.getKey());
            info.progress = 100;
            notifyState(key);
            return;
        }
        if (GameAssetsHelper.getAppContext() == null) {
            reportFailure(key, 0, "context is null");
            return;
        }
        try {
            if (sizeCache.containsKey(key)) {
                assetPackManager.fetch(Arrays.asList(key));
            } else {
                checkPack(key, new IGACheckListener() {
                    @Override
                    public void onSuccess(String playName, long packSize) {
                        try {
                            assetPackManager.fetch(Collections.singletonList(playName));
                        } catch (Exception exception) {
                            exception.printStackTrace();
                            reportFailure(playName, 0, exception.getMessage());
                        }
                    }

                    @Override
                    public void onFailed(String playName, Throwable throwable) {
                        // A failed check is reported with error code 0 and the check's message.
                        reportFailure(playName, 0, throwable.getMessage());
                    }
                });
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            reportFailure(key, 0, exception.getMessage());
        }
    }

    /**
     * Returns the cached info, creating and caching it on first use. Each call also forces state 5
     * and progress 100 when the pack has a location, overriding the last update; rootPath is not
     * refreshed here.
     */
    public DynamicDownloadInfo getDownloadInfo(String key) {
        DynamicDownloadInfo info = infoCache.get(key);
        if (info == null) {
            info = createInfo(key);
            if (info != null) {
                infoCache.put(key, info);
            }
        }
        if (info != null && isInstalled(key)) {
            info.state = 5;
            info.progress = 100;
        }
        return info;
    }

    /**
     * Null when the manager or the pack location is missing; otherwise the assets path joined with
     * an empty segment.
     */
    public String getRootPath(String key) {
        if (assetPackManager == null) return null;
        AssetPackLocation packLocation = assetPackManager.getPackLocation(key);
        if (packLocation == null) return null;
        return GameAssetsHelper.concat(packLocation.assetsPath(), "");
    }

    /**
     * State 5 goes to dispatchSuccess with the root path, failure codes go to dispatchFailed with
     * the stored error code and message, and 1, 3 and 7 go to dispatchState. The info is re-read
     * through getDownloadInfo, so an installed pack is reported as success even if the last update
     * said otherwise.
     */
    public final void notifyState(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        DynamicDownloadInfo info = getDownloadInfo(key);
        if (info == null) {
            return;
        }
        // 5 is installed; 4, 6, 0 and -1 are reported as failures, all other states as progress
        if (info.state == 5) {
            StateDispatcher.getInstance().dispatchSuccess(key, info.rootPath, info);
        } else if (info.state == 5 ||
                info.state == 4 ||
                info.state == 6 ||
                info.state == 0 ||
                info.state == -1) {
            StateDispatcher.getInstance().dispatchFailed(key, info.errorCode, info.errorMsg);
        } else {
            StateDispatcher.getInstance().dispatchState(key, info);
        }
    }

    /**
     * Installed means the manager returns a location for the pack; no file is checked.
     */
    public boolean isInstalled(String packName) {
        if (assetPackManager == null) return false;
        return assetPackManager.getPackLocation(packName) != null;
    }

    /**
     * Means a size check succeeded at some point, not that the pack is installed.
     */
    @SuppressWarnings("BooleanMethodIsAlwaysInverted")
    public boolean isChecked(String key) {
        try {
            return sizeCache.containsKey(key);
        } catch (Exception exception) {
            exception.printStackTrace();
            return false;
        }
    }

    /**
     * Only cancels; the cached info and size for the key are left unchanged.
     */
    public void stop(String key) {
        assetPackManager.cancel(Collections.singletonList(key));
    }

    /**
     * Cancels, then removes the pack through the manager; infoCache and sizeCache keep their
     * entries, so isChecked stays true.
     */
    public void stopAndRemove(String key) {
        assetPackManager.cancel(Collections.singletonList(key));
        assetPackManager.removePack(key);
    }
}
