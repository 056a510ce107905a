/*
 * Turns a JSON list of videos into a play queue, starts at the entry whose video id matches the
 * target, and drives playback through the callback. Choosing an index passes through a gate on
 * build type, pay type and VIP status, then a local cache lookup, then network and metered-traffic
 * checks. Only after those does it request the video's info, and it tries each URL in that info in
 * turn through the download manager. The fields currentIndex, currentItem and subscription are
 * shared across these asynchronous steps. setCallback must be called before loadQueue,
 * setCurrentIndex, selectIndex or removeAt, because the callback is used without null checks.
 */
package com.jalnoren.plugin.videool.manager;

import android.text.TextUtils;

import com.jalnoren.analytics.AiolosAnalytics;
import com.jalnoren.app.App;
import com.jalnoren.base.AppGlobal;
import com.jalnoren.bean.BaseNetBean;
import com.jalnoren.plugin.videool.bean.VideoDataBean;
import com.jalnoren.plugin.videool.bean.VideoInfoBean;
import com.jalnoren.plugin.videool.bean.VideoItemBean;
import com.jalnoren.plugin.videool.dl.VideoOlManager;
import com.jalnoren.plugin.videool.interfaces.IVideoQueue;
import com.jalnoren.plugin.videool.interfaces.IVideoQueueCallback;
import com.jalnoren.plugin.videool.util.SoundUtil;
import com.jalnoren.plugins.interfaces.IVerify;
import com.jalnoren.utils.ApkUtil;
import com.jalnoren.utils.NetUtil;
import com.jalnoren.utils.UrlUtil;
import com.jalnoren.utils.downloadutils.DownloadInfo;
import com.jalnoren.utils.downloadutils.DownloadManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralbetec.jalnoren.base.proxy.LogUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Description :世界地图播放队列处理
 */
public class WorldVideoQueueManager implements IVideoQueue {
    /**
     * Items appear in JSON order, with null entries skipped, and currentIndex always refers to a
     * position in this list.
     */
    private List<VideoItemBean> queue = new ArrayList<>();
    private String videoJson;
    private int targetVideoId;
    /**
     * Starts at 0 and moves to the matching entry. The loop does not stop at a match, so with ids
     * [5, 8, 8] and target 8 the last match wins and currentIndex becomes 2.
     */
    private int currentIndex;
    /**
     * Set when video info arrives. tryPlayVideoList compares ids against it so that a retry chain
     * left over from an older item stops.
     */
    private VideoItemBean currentItem;
    private VideoInfoBean currentInfo;
    private IVideoQueueCallback callback;
    /**
     * The pending info request. It is cancelled before a new fetch starts or when a cached file
     * plays, so a late response cannot start the wrong video.
     */
    private Subscription subscription;

    public WorldVideoQueueManager(int targetVideoId, String list) {
        this.targetVideoId = targetVideoId;
        this.videoJson = list;
        Type listType = new TypeToken<List<VideoDataBean>>() {
        }.getType();
        // If Gson returns null, the queue stays empty and currentIndex stays 0.
        List<VideoDataBean> initList = new Gson().fromJson(list, listType);
        currentIndex = 0;
        if (initList != null) {
            for (int i = 0; i < initList.size(); i++) {
                if (initList.get(i) == null) continue;
                VideoDataBean bean = initList.get(i);
                VideoItemBean item = new VideoItemBean();
                item.setId(bean.getId());
                item.setVideoName(bean.getVideoName());
                item.setImg(bean.getImg());
                // The numeric video id is stored as a string here, while the target comparison
                // below uses the numeric value.
                item.setVideoId(bean.getVideoId() + "");
                item.setUrl(bean.getUrl());
                item.setAliUrl(bean.getAliUrl());
                item.setTag(bean.getTag());
                item.setAndPayType(bean.getAndPayType());
                item.setGooglePayType(bean.getGooglePayType());
                queue.add(item);
                if (bean.getVideoId() == targetVideoId) {
                    currentIndex = queue.size() - 1;
                }
            }
        }
    }

    /**
     * Reached only when offline. An empty queue asks for a retry and records the event instead of
     * loading.
     */
    private void playQueueOrEmpty() {
        if (queue != null && !queue.isEmpty()) {
            callback.onLoaded(queue);
            setCurrentIndex(currentIndex);
        } else {
            callback.onRetry();
            AiolosAnalytics.get().recordEvent("89c49e1d-ebd1-472c-8a6e-a40f29ba818c", "无播放列表");
        }
    }

    @Override
    public void loadQueue() {
        if (!NetUtil.isNetActive()) {
            LogUtil.d("no net");
            playQueueOrEmpty();
            return;
        }
        // When online, onLoaded fires even for an empty queue. setCurrentIndex then returns early.
        callback.onLoaded(queue);
        setCurrentIndex(currentIndex);
    }

    @Override
    public VideoItemBean getCurrent() {
        // Returns null when the index is out of range, which callers such as the download listener
        // rely on.
        if (queue == null || currentIndex >= queue.size()) {
            return null;
        }
        return queue.get(currentIndex);
    }

    /**
     * The request runs on the io scheduler and reports on the main thread. It succeeds only when
     * the response is successful and its first data entry is non-null; any other outcome,
     * including an error, ends in onRetry.
     */
    public void fetchVideoInfo(final VideoItemBean item) {
        if (subscription != null) {
            subscription.unsubscribe();
        }
        subscription = VideoOlManager.getInstance().getVideoInfo(UrlUtil.getVideoItem(), item.getVideoId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseNetBean<VideoInfoBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onRetry();
                    }

                    @Override
                    public void onNext(BaseNetBean<VideoInfoBean> videoInfoBeanBaseModel) {
                        if (videoInfoBeanBaseModel.isSuccess()) {
                            List<VideoInfoBean> videoInfoBeans = videoInfoBeanBaseModel.getData();
                            if (videoInfoBeans != null && !videoInfoBeans.isEmpty()) {
                                VideoInfoBean videoInfoBean = videoInfoBeans.get(0);
                                if (videoInfoBean != null) {
                                    playVideoInfo(item, videoInfoBean);
                                    return;
                                }
                            }
                        }
                        callback.onRetry();
                    }
                });

    }

    @Override
    public void setCurrentIndex(int playIndex) {
        LogUtil.d("playByIndex:" + playIndex);
        if (queue == null || queue.size() == 0) {
            return;
        }
        // An out-of-range index falls back to the first item. For example, with size 3 and
        // playIndex 3, currentIndex becomes 0.
        if (playIndex < 0 || playIndex >= queue.size()) {
            currentIndex = 0;
        } else {
            currentIndex = playIndex;
        }
        // onFinish and onProgress fire before the playability decision, so the UI moves to the new
        // index even if the item is skipped.
        callback.onFinish();
        callback.onProgress(currentIndex);
        VideoItemBean item = queue.get(currentIndex);
        // The item plays in the international build, when its pay type is anything other than 3,
        // or for world VIP users. Otherwise onNext asks the caller to skip it.
        if (ApkUtil.isInternationalApp()
                || item.getAndPayType() != 3
                || AppGlobal.isWorldVip()) {
            callback.onPrepared();
        } else {
            callback.onNext();
            return;
        }
        //播放视频
        String cachePath = CacheManager.getInstance().getPlayUrl(item);
        if (!TextUtils.isEmpty(cachePath)) {
            if (subscription != null) {
                subscription.unsubscribe();
            }
            callback.onResult(true, cachePath);
            //通知下载后续视频
            CacheManager.getInstance().putFile(item);
            return;
        }
        if (!NetUtil.isNetActive()) {
            AiolosAnalytics.get().recordEvent("89c49e1d-ebd1-472c-8a6e-a40f29ba818c", "无网络");
            callback.onRetry();
            SoundUtil.getInstance().playNoWifi(App.get());
            return;
        }
        //判断是否流量验证
        if (NetUtil.isUseTraffic()
                && !VerifyManager.isVerificationPassed()) {
            AiolosAnalytics.get().recordEvent("89c49e1d-ebd1-472c-8a6e-a40f29ba818c", "使用流量");
            callback.onRetry();
            VerifyManager.verify(9003, new IVerify.Callback() {
                @Override
                public void onSuccess() {
                    setCurrentIndex(currentIndex);
                }
            });
        } else {
            fetchVideoInfo(item);
        }
    }

    @Override
    public void selectIndex(int index) {
        // Applies the same network and traffic gates as setCurrentIndex, but only plays the sound
        // when offline, with no retry callback or analytics.
        if (!NetUtil.isNetActive()) {
            SoundUtil.getInstance().playNoWifi(App.get());
            return;
        }
        if (NetUtil.isUseTraffic()
                && !VerifyManager.isVerificationPassed()) {
            VerifyManager.verify(9004, new IVerify.Callback() {
                @Override
                public void onSuccess() {
                    setCurrentIndex(index);
                }
            });
        } else {
            setCurrentIndex(index);
        }
    }

    private void playVideoInfo(VideoItemBean item, VideoInfoBean info) {
        currentItem = item;
        currentInfo = info;
        tryPlayVideoList(item, info, 0);
    }

    /**
     * index walks the info's alternative URLs. With ["", a, b], index 0 is empty so it moves to 1.
     * If a fails it moves to 2, and if b fails index 3 exceeds size-1=2 and onRetry fires.
     */
    private void tryPlayVideoList(final VideoItemBean videoItemBean, final VideoInfoBean videoInfoBean, final int index) {
        Gson gson = new Gson();
        LogUtil.d(" playByVideoItemBean videoItemBean:" + gson.toJson(videoItemBean) + " videoInfoBean:" + gson.toJson(videoInfoBean) + " index:" + index);
        if (currentItem.getId() != videoItemBean.getId()) {
            return;
        }
        if (!NetUtil.isNetActive()) {
            callback.onRetry();
            SoundUtil.getInstance().playNoWifi(App.get());
            return;
        }
        List<String> videoLists = videoInfoBean.getVideoList();
        if (videoLists == null || index > videoLists.size() - 1) {
            callback.onRetry();
            return;
        }
        // The cache name always comes from the first URL, so every alternative for one video
        // downloads under the same key.
        final String urlHash = CacheManager.getInstance().toCacheName(videoLists.get(0));
        final String url = videoLists.get(index);
        if (TextUtils.isEmpty(url)) {
            tryPlayVideoList(videoItemBean, videoInfoBean, index + 1);
            return;
        }
        final DownloadInfo tmpVideo = DownloadManager.get().getIqyMvInfo(url, urlHash);
        DownloadManager.get().downloadVideo(tmpVideo, new DownloadManager.DownloadListener() {
            // Per download attempt, this ensures onResult fires once, as soon as downloading
            // starts, and only if the item is still the same object as the current queue entry.
            boolean notified;

            @Override
            public void doDownload(DownloadInfo bean) {
                if (bean.state == DownloadInfo.STATE_DOWNLOADING && !notified) {
                    notified = true;
                    if (getCurrent() == videoItemBean) {
                        callback.onResult(false, url);
                    }
                } else if (bean.state == DownloadInfo.STATE_FAILED) {
                    tryPlayVideoList(videoItemBean, videoInfoBean, index + 1);
                } else if (bean.state == DownloadInfo.STATE_DONE) {
                    // A completed download is recorded so the next setCurrentIndex for this item
                    // finds it through getPlayUrl.
                    CacheManager.getInstance().putInfo(videoItemBean.getVideoId(), videoInfoBean);
                    CacheManager.getInstance().putFile(videoItemBean);
                }
            }
        });
    }

    /**
     * Advances to the item after the given index, wrapping at the end. With size 4, index 3
     * becomes 0 and index 1 becomes 2. onProgress fires here and again inside setCurrentIndex.
     */
    @Override
    public void removeAt(int index) {
        if (getQueue() != null
                && (index + 1) == getQueue().size()) {
            index = 0;
        } else {
            index += 1;
        }
        callback.onProgress(index);
        setCurrentIndex(index);
    }

    @Override
    public List<VideoItemBean> getQueue() {
        return queue;
    }

    @Override
    public void setCallback(IVideoQueueCallback callback) {
        this.callback = callback;
    }
}
