/*
 * Plays one album's videos as a queue. loadQueue fetches the album list or falls back to a cached
 * copy, applyVideoList fills videoItems and picks a start index, and setCurrentIndex turns an
 * index into playback. For each selected item the code either plays a locally cached path or
 * requests the video's info. downloadVideoAt then downloads its URLs in order, moving to the next
 * on failure, and reports the remote URL once the download is playable. videoItems, currentIndex,
 * currentItem and the pending info request's disposable are shared across these async steps.
 * setCallback has to run before any load or selection, because every path calls the callback
 * without a null check.
 */
package com.jalnoren.plugin.videool.manager;

import android.text.TextUtils;
import android.util.Pair;

import com.jalnoren.app.App;
import com.jalnoren.base.AppGlobal;
import com.jalnoren.plugin.videool.api.ApiManager;
import com.jalnoren.plugin.videool.bean.VideoInfoBean;
import com.jalnoren.plugin.videool.bean.VideoItemBean;
import com.jalnoren.plugin.videool.interfaces.IVideoQueue;
import com.jalnoren.plugin.videool.interfaces.IVideoQueueCallback;
import com.jalnoren.plugin.videool.util.SoundUtil;
import com.jalnoren.plugins.interfaces.IVerify;
import com.jalnoren.utils.ApkUtil;
import com.jalnoren.utils.NetUtil;
import com.jalnoren.utils.downloadutils.DownloadInfo;
import com.jalnoren.utils.downloadutils.DownloadManager;
import com.google.gson.Gson;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.bbnetwork.BBListResponse;
import com.ralbetec.jalnoren.bbnetwork.BBResponseObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Response;

/**
 * 描述：视频专辑队列
 */
public class VideoAlbumQueueManager implements IVideoQueue {
    /**
     * Album id sent as "id" in the album content request and embedded in the cache key.
     */
    private int                  albumId;
    /**
     * Last index applied by setCurrentIndex; the mobile-data verification retry and getCurrent
     * read it.
     */
    private int                  currentIndex;
    /**
     * Never reassigned: applyVideoList clears and refills it in place, so the list handed to
     * onLoaded and returned by getQueue stays the same object.
     */
    private List<VideoItemBean>  videoItems = new ArrayList<>();
    private IVideoQueueCallback  callback;
    /**
     * Subscription of the latest video info request; it is disposed before a new request or a
     * cached playback, so a late response for an earlier item cannot start playing.
     */
    private Disposable           disposable;
    /**
     * Item last chosen by setCurrentIndex; downloadVideoAt compares ids against it to drop work
     * that belongs to an item no longer selected.
     */
    private VideoItemBean        currentItem;
    /**
     * Info returned for currentItem, stored together with it by playWithInfo.
     */
    private VideoInfoBean        currentInfo;

    public VideoAlbumQueueManager(int albumId) {
        this.albumId = albumId;
    }

    @Override
    public void selectIndex(final int index) {
        // Without a network connection nothing is loaded or selected; only the no-wifi sound
        // plays.
        if (!NetUtil.isNetActive()) {
            SoundUtil.getInstance().playNoWifi(App.get());
            return;
        }

        // On mobile data the selection waits for verification, and its success callback applies
        // the index, or loads the queue when it is still empty.
        if (NetUtil.isUseTraffic()) {
            if (!VerifyManager.isVerificationPassed()) {
                // verify returns at once, and the selection is applied only from onSuccess, so
                // without a successful verification this call changes nothing.
                VerifyManager.verify(9004, new IVerify.Callback() {
                    @Override
                    public void onSuccess() {
                        if (getQueue() == null || getQueue().size() == 0) {
                            loadQueue();
                        } else {
                            setCurrentIndex(index);
                        }
                    }
                });
                return;
            }
        }

        // An empty queue is loaded instead and the index argument is ignored, because
        // applyVideoList chooses its own start index from the cache.
        if (getQueue() == null || getQueue().size() == 0) {
            loadQueue();
        } else {
            setCurrentIndex(index);
        }
    }

    /**
     * Key under which the list and the last played video id are cached; album 12 gives "Album12".
     */
    public String getCacheKey() {
        return "Album" + albumId;
    }

    @Override
    public void setCurrentIndex(int currentIndex) {
        LogUtil.d("playByIndex:" + currentIndex);
        // With no items there is nothing to play and no callback fires.
        if (videoItems == null || videoItems.size() == 0) {
            return;
        }

        // Out-of-range indices restart the queue: with 5 items, index 5 or -1 becomes 0.
        if (currentIndex < 0 || currentIndex >= videoItems.size()) {
            currentIndex = 0;
        }

        this.currentIndex = currentIndex;
        // onFinish and onProgress fire before the pay check, so even an item that gets skipped is
        // reported as the current position.
        callback.onFinish();
        callback.onProgress(currentIndex);
        final VideoItemBean videoItemBean = videoItems.get(currentIndex);
        currentItem = videoItemBean;
        // Items with pay type 3 are handed to onNext instead of being played unless the user is a
        // world VIP; in the international build the unlock-all flag also lets them through. A
        // skipped item records no position.
        if (ApkUtil.isInternationalApp()) { // 国际版
            if (videoItemBean.getGooglePayType() == 3 && !AppGlobal.isWorldVip() && !AppGlobal.commonConfig.mUnLockAllGame) {
                callback.onNext();
                return;
            }
        } else {   // 国内版
            if (videoItemBean.getAndPayType() == 3 && !AppGlobal.isWorldVip()) {
                callback.onNext();
                return;
            }
        }
        // After onPrepared, the item's video id is saved under the cache key with position 0;
        // applyVideoList on wifi uses that id to resume at this item.
        callback.onPrepared();
        // 将播放位置记录下来
        CacheManager.getInstance().putPosition(getCacheKey(), videoItemBean.getVideoId(), 0L);
        // 先从缓存里面取播放链接
        String localVideoPath = CacheManager.getInstance().getPlayUrl(videoItemBean);
        // A cached play URL is played at once as a local path (onResult with true). The pending
        // info request is disposed first so its response cannot override this playback.
        if (!TextUtils.isEmpty(localVideoPath)) {
            if (disposable != null) {
                disposable.dispose();
            }
            this.callback.onResult(true, localVideoPath);
            CacheManager.getInstance().putFile(videoItemBean);
        } else {
            if (!NetUtil.isNetActive()) {
                callback.onRetry();
                SoundUtil.getInstance().playNoWifi(App.get());
                return;
            }
            if (NetUtil.isUseTraffic()) {
                if (!VerifyManager.isVerificationPassed()) {
                    callback.onRetry();
                    // onRetry is signalled first. On successful verification the selection reruns
                    // with the field currentIndex, not this call's argument, so the most recent
                    // selection is the one retried.
                    VerifyManager.verify(9003, new IVerify.Callback() {
                        @Override
                        public void onSuccess() {
                            setCurrentIndex(VideoAlbumQueueManager.this.currentIndex);
                        }
                    });
                    return;
                }
            }
            // The network is available and allowed, so the video info is fetched and playback
            // continues in playWithInfo.
            this.loadVideoInfo(videoItemBean);
        }
    }

    /**
     * 设置回调
     */
    @Override
    public void setCallback(IVideoQueueCallback callback) {
        this.callback = callback;
    }


    /**
     * 获取队列
     */
    @Override
    public List<VideoItemBean> getQueue() {
        return videoItems;
    }

    @Override
    public void removeAt(int position) {
        // Moves to the item after position, wrapping from the last item to the first: with 4
        // items, position 3 gives 0 and position 1 gives 2. onProgress is reported here and again
        // inside setCurrentIndex.
        if (position + 1 == getQueue().size()) {
            position = -1;
        }
        int index = position + 1;
        callback.onProgress(index);
        setCurrentIndex(index);
    }

    /**
     * 设置列表
     */
    private void applyVideoList(List<VideoItemBean> data) {
        List<VideoItemBean> resultList = new ArrayList<>();

        List<VideoItemBean> cacheList = CacheManager.getInstance().getList(getCacheKey());
        int currentIndex = 0;
        if (NetUtil.isWiFiActive()) {
            // On wifi, a cached list of the same size as the fresh one is taken as the same album.
            // The saved video id is then looked up in the fresh list to restore the start index,
            // which stays 0 if the id is not found.
            if (cacheList != null && data != null && cacheList.size() == data.size()) {
                resultList.addAll(data);
                Pair<String, Long> localResult = CacheManager.getInstance().getPosition(getCacheKey());
                if (localResult != null && !TextUtils.isEmpty(localResult.first)) {
                    for (int i = 0; i < resultList.size(); i++) {
                        if (localResult.first.equals(resultList.get(i).getVideoId())) {
                            currentIndex = i;
                            break;
                        }
                    }
                }
            } else {
                // Otherwise fresh data wins, and the cached list is used only when no fresh data
                // arrived.
                if (data != null && !data.isEmpty()) {
                    resultList.addAll(data);
                } else if (cacheList != null && !cacheList.isEmpty()) {
                    resultList.addAll(cacheList);
                }
            }
        } else if (NetUtil.isUseTraffic()) {
            if (data != null && !data.isEmpty()) {
                resultList.addAll(data);
            } else if (cacheList != null && !cacheList.isEmpty()) {
                resultList.addAll(cacheList);
            }

            // On mobile data the start index becomes the first item that already has a cached play
            // URL. If items 0 and 1 have none and item 2 has one, playback starts at 2; if none
            // do, it starts at 0.
            for (int i = 0; i < resultList.size(); i++) {
                VideoItemBean videoItemBean = resultList.get(i);
                String playUrl = CacheManager.getInstance().getPlayUrl(videoItemBean);
                if (!TextUtils.isEmpty(playUrl)) {
                    currentIndex = i;
                    break;
                }
            }

        } else {
            if (data != null && !data.isEmpty()) {
                resultList.addAll(data);
            } else if (cacheList != null && !cacheList.isEmpty()) {
                resultList.addAll(cacheList);
            }
        }

        // The queue is cleared even when the result is empty, so a failed reload leaves no stale
        // items behind.
        videoItems.clear();
        if (!resultList.isEmpty()) {
            videoItems.addAll(resultList);

            // onLoaded receives the list before setCurrentIndex starts reporting progress for an
            // index into it.
            callback.onLoaded(videoItems);
            setCurrentIndex(currentIndex);

            // Only fresh server data is written back to the cache; a list taken from the cache is
            // not rewritten.
            if (data != null && !data.isEmpty()) {
                // 列表数据缓存起来
                CacheManager.getInstance().putList(getCacheKey(), data);
            }
        } else {
            // Neither source gave a list: the sound tells no-network apart from other errors, and
            // then onRetry is signalled.
            if (!NetUtil.isNetActive()) {
                SoundUtil.getInstance().playNoWifi(App.get());
            } else {
                SoundUtil.getInstance().playErrorSound(App.get());
            }
            callback.onRetry();
        }
    }

    /**
     * 加载队列
     */
    @Override
    public void loadQueue() {
        // Offline, the request is skipped and applyVideoList falls back to the cached list.
        if (!NetUtil.isNetActive()) {
            applyVideoList(null);
            return;
        }
        RequestBody body = NetUtil.createBody()
                .addParameter("id", albumId)
                .build();

        // The request runs on the io scheduler and results arrive on the Android main thread, so
        // applyVideoList and all callbacks run there.
        ApiManager.getService()
                .getAlbumContent(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BBResponseObserver<BBListResponse<VideoItemBean>>() {
                    @Override
                    public void onSuccess(BBListResponse<VideoItemBean> response) {
                        // An unsuccessful or empty response is treated like a failure and falls
                        // back to the cache.
                        if (response.isSuccessAndNotEmpty()) {
                            applyVideoList(response.getData());
                        } else {
                            applyVideoList(null);
                        }
                    }

                    @Override
                    public void onFail(Response<BBListResponse<VideoItemBean>> response, Throwable e) {
                        applyVideoList(null);
                    }
                });
    }

    /**
     * 获取当前视频
     */
    @Override
    public VideoItemBean getCurrent() {
        // currentIndex is never negative, since setCurrentIndex resets out-of-range values to 0.
        // Null is returned once the queue has no item at that index.
        if (videoItems != null && currentIndex < videoItems.size()) {
            return videoItems.get(currentIndex);
        }
        return null;
    }

    /**
     * 加载视频详细信息
     */
    public void loadVideoInfo(final VideoItemBean videoItemBean) {
        if (disposable != null) {
            disposable.dispose();
        }
        // 网络请求
        RequestBody body = NetUtil.createBody()
                .addParameter("video_id", videoItemBean.getVideoId())
                .build();
        ApiManager.getService()
                .getSuperVideo(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BBResponseObserver<BBListResponse<VideoInfoBean>>() {
                    @Override
                    public void onSuccess(BBListResponse<VideoInfoBean> response) {
                        // Only the first info entry is used; a failed response, an empty list or a
                        // null entry each ends in onRetry.
                        if (response.isSuccess()) {
                            List<VideoInfoBean> list = response.getData();
                            if (list == null || list.isEmpty()) {
                                callback.onRetry();
                            } else {
                                VideoInfoBean videoInfoBean = list.get(0);
                                if (videoInfoBean != null) {
                                    playWithInfo(videoItemBean, videoInfoBean);
                                } else {
                                    callback.onRetry();
                                }
                            }
                        } else {
                            callback.onRetry();
                        }
                    }

                    @Override
                    public void onFail(Response<BBListResponse<VideoInfoBean>> response, Throwable e) {
                        callback.onRetry();
                    }

                    //------生命周期

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Keeping the disposable lets the next loadVideoInfo or cached playback
                        // cancel this request.
                        disposable = d;
                    }

                });
    }

    /**
     * The download starts at the first URL of the info's video list.
     */
    private void playWithInfo(VideoItemBean videoItemBean, VideoInfoBean videoInfo) {
        currentItem = videoItemBean;
        currentInfo = videoInfo;
        downloadVideoAt(videoItemBean, videoInfo, 0);
    }

    /**
     * 下载视频
     */
    private void downloadVideoAt(final VideoItemBean videoItemBean, final VideoInfoBean currentVideoInfo, final int index) {
        Gson gson = new Gson();
        LogUtil.d(" playByVideoItemBean videoItemBean:"
                + gson.toJson(videoItemBean) + " videoInfoBean:" + gson.toJson(currentVideoInfo) + " index:" + index);
        // 首先过滤ID，不是当前视频时不处理
        if (currentItem.getId() != videoItemBean.getId()) {
            return;
        }

        if (!NetUtil.isNetActive()) {
            callback.onRetry();
            SoundUtil.getInstance().playNoWifi(App.get());
            return;
        }

        List<String> videoList = currentVideoInfo.getVideoList();
        // Ends the failover chain: with 3 URLs, indices 0, 1 and 2 are tried and index 3 signals
        // onRetry. A null list also gives onRetry.
        if (videoList == null || index > videoList.size() - 1) {
            callback.onRetry();
            return;
        }

        // 下载视频
        String cacheName = CacheManager.toCacheName(videoList.get(0));
        final String videoUrl = videoList.get(index);
        // An empty URL is skipped by recursing to the next index.
        if (!TextUtils.isEmpty(videoUrl)) {
            final DownloadInfo downloadInfo = DownloadManager.get().getIqyMvInfo(videoUrl, cacheName);
            DownloadManager.get().downloadVideo(downloadInfo, new DownloadManager.DownloadListener() {
                @Override
                public void doDownload(DownloadInfo downloadInfo) {
                    // PLAYABLE sends the remote URL to the callback (onResult with false), but
                    // only if this item is still current. FAILED retries with the next URL. DONE
                    // caches the info and the file.
                    if (downloadInfo.state == DownloadInfo.STATE_PLAYABLE) {
                        if (currentItem.getId() == videoItemBean.getId()) {
                            callback.onResult(false, videoUrl);
                        }
                    } else if (downloadInfo.state == DownloadInfo.STATE_FAILED) {
                        //当前下载出现异常，直接去下一个地址下载
                        downloadVideoAt(videoItemBean, currentVideoInfo, index + 1);
                    } else if (downloadInfo.state == DownloadInfo.STATE_DONE) {
                        // 缓存视频信息
                        CacheManager.getInstance().putInfo(videoItemBean.getVideoId(), currentVideoInfo);
                        // 缓存视频文件
                        CacheManager.getInstance().putFile(videoItemBean);
                    }
                }
            });
        } else {
            // 直接去下一个地址下载
            downloadVideoAt(videoItemBean, currentVideoInfo, index + 1);
        }
    }
}
