/*
 * Drives playback of one album's videos for a VideoListView. playNext fetches the album's items by
 * albumId, and updateVideoList merges them with the list cached under getCacheKey and picks a
 * start position. It then posts a task that replaces videoItems and calls selectVideo. selectVideo
 * applies the pay-type gate and plays a downloaded file if one is found under the md5 name of the
 * item's ali or plain address. Otherwise it asks requestVideoInfo for a fresh address, which
 * playUrl both streams to the view and downloads for the cache. setListView must be called first,
 * since every path reports through listener.
 */
package com.jalnoren.plugin.videool.manager;

import android.text.TextUtils;
import android.util.Pair;

import com.jalnoren.analytics.AiolosAnalytics;
import com.jalnoren.app.App;
import com.jalnoren.base.AppGlobal;
import com.jalnoren.plugin.videool.api.VideoApiHolder;
import com.jalnoren.plugin.videool.bean.VideoInfoBean;
import com.jalnoren.plugin.videool.bean.VideoItemBean;
import com.jalnoren.plugin.videool.interfaces.VideoListView;
import com.jalnoren.plugin.videool.interfaces.VideoPlayerController;
import com.jalnoren.plugin.videool.util.VideoSoundPlayer;
import com.jalnoren.utils.ApkUtil;
import com.jalnoren.utils.NetUtil;
import com.jalnoren.utils.downloadutils.DownloadInfo;
import com.jalnoren.utils.downloadutils.DownloadManager;
import com.jalnoren.utils.downloadutils.OldDownloadInfo;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.bbnetwork.BBListResponse;
import com.ralbetec.jalnoren.bbnetwork.BBResponseObserver;
import com.ralbetec.jalnoren.utils.HandlerUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Response;

/**
 * Description: 专辑视频Url
 */

public class AlbumUrlPlayer implements VideoPlayerController {
    /**
     * Receives every result and state change; it must be set through setListView before
     * selectVideo, playAt or playNext run.
     */
    private VideoListView listener;

    /**
     * Changed only inside the tasks posted by updateVideoList. It stays empty until the first
     * album fetch finishes, and selectVideo does nothing while it is empty.
     */
    private List<VideoItemBean> videoItems = new ArrayList<>();
    private int albumId;
    /**
     * Handle of the info request started by requestVideoInfo. It is cancelled before a new
     * selection looks up its cache, so a late reply for an earlier item cannot reach the view.
     */
    private Disposable disposable;
    /**
     * Position of the item last selected; getCurrentVideo reads it, and so does the
     * traffic-verification retry in selectVideo.
     */
    private int index;

    public AlbumUrlPlayer(int albumId) {
        this.albumId = albumId;
    }

    @Override
    public void selectVideo(int index) {
        LogUtil.d("playByIndex:" + index);
        if (videoItems == null || videoItems.size() == 0) {
            return;
        }
        // An out-of-range index falls back to the first item instead of failing; with 4 items,
        // both -1 and 4 become 0.
        if (index < 0 || index >= videoItems.size()) {
            index = 0;
        }
        this.index = index;
        listener.showLoading();
        listener.showErrorCode(this.index);
        VideoItemBean videoItemBean = videoItems.get(this.index);
        // An item whose pay type is 3 stops here with the empty state unless the user is VIP.
        // International builds check the Google pay type and also let the unlock-all-game config
        // through.
        if (ApkUtil.isInternationalApp()) {
            //国际版
            if (videoItemBean.getGooglePayType() == 3 && !AppGlobal.isWorldVip()&&!AppGlobal.commonConfig.mUnLockAllGame) {
                //如果不是vip则直接显示无视频
                listener.showEmptyState();
                return;
            }
        } else {
            if (videoItemBean.getAndPayType() == 3 && !AppGlobal.isWorldVip()) {
                //如果不是vip则直接显示无视频
                listener.showEmptyState();
                return;
            }
        }

        listener.hideLoading();

        // Recording the selected video id with offset 0 is what lets updateVideoList restore this
        // item after a later refetch on Wi-Fi.
        VideoCacheManager.getInstance().saveLastPosition(getCacheKey(), videoItemBean.getVideoId(), 0L);
        String aliUrl = videoItemBean.getAliUrl();
        String url = videoItemBean.getUrl();
        //首先判断视频播放地址是否有效
        if (TextUtils.isEmpty(url) && TextUtils.isEmpty(aliUrl)) {
            // With neither address there is nothing to look up or download, so the reason is
            // recorded for analytics and the error view is shown.
            AiolosAnalytics.get().recordEvent("89c49e1d-ebd1-472c-8a6e-a40f29ba818c", "无效播放地址");
            listener.showNetworkError();
            VideoSoundPlayer.getInstance().playNoWifiWarning(App.get());
            return;
        }
        // Cancels any earlier info request before the cache lookups, so a local hit is not
        // followed by a stale network result.
        if (disposable != null) {
            disposable.dispose();
        }
        //先判断ali地址是否可以播放。
        String aliPlayUrl = VideoCacheManager.getInstance().findDownloadedPath(VideoCacheManager.md5FileName(aliUrl));
        // Cache files are named by the md5 of the address, the same name playUrl downloads under,
        // so a file finished by an earlier play is found here.
        if (!TextUtils.isEmpty(aliPlayUrl)) {
            //有缓存的ali视频，则立刻返回地址。
            listener.onVideoUrlResult(true, aliPlayUrl);
            //刷新本地缓存,以免被删除
            VideoCacheManager.getInstance().cacheVideoFile(videoItemBean);
            return;
        }
        //再判断普通地址是否可以播放
        String playUrl = VideoCacheManager.getInstance().findDownloadedPath(VideoCacheManager.md5FileName(url));
        if (!TextUtils.isEmpty(playUrl)) {
            //有缓存的视频，则立刻返回地址。
            listener.onVideoUrlResult(true, playUrl);
            //刷新本地缓存,以免被删除
            VideoCacheManager.getInstance().cacheVideoFile(videoItemBean);
            return;
        }


        //没有网络的状态下不需要展示loading
        if (!NetUtil.isNetActive()) {
            AiolosAnalytics.get().recordEvent("89c49e1d-ebd1-472c-8a6e-a40f29ba818c", "无网络");
            listener.showNetworkError();
            VideoSoundPlayer.getInstance().playNoWifiWarning(App.get());
            return;
        }
        //没有流量认证
        if (NetUtil.isUseTraffic() && !TrafficVerifier.isVerified()) {
            AiolosAnalytics.get().recordEvent("89c49e1d-ebd1-472c-8a6e-a40f29ba818c", "使用流量");
            listener.showNetworkError();
            // The retry reads this.index when verification completes, so it replays whichever item
            // is current at that moment.
            TrafficVerifier.verify(() -> selectVideo(this.index));
            return;
        }

        // This is reached only when there is no cached file and the network may be used; the
        // address to stream comes from the info request.
        requestVideoInfo(videoItemBean);
    }

    @Override
    public void setListView(VideoListView listView) {
        this.listener = listView;
    }

    @Override
    public void playAt(int index) {
        //判断网络连接
        if (!NetUtil.isNetActive()) {
            VideoSoundPlayer.getInstance().playNoWifiWarning(App.get());
            return;
        }
        // Without verification, the choice waits until the user approves mobile data use.
        if (NetUtil.isUseTraffic() && !TrafficVerifier.isVerified()) {
            TrafficVerifier.verify(() -> {
                if (getVideoList() != null && getVideoList().size() != 0) {
                    selectVideo(index);
                } else {
                    playNext();
                }
            });
            return;
        }
        // An empty list means the album has not loaded yet, so playNext fetches it and
        // updateVideoList picks the start item; the given index is then not used.
        if (getVideoList() != null && getVideoList().size() != 0) {
            selectVideo(index);
        } else {
            playNext();
        }
    }

    @Override
    public List<VideoItemBean> getVideoList() {
        return videoItems;
    }

    /**
     * 获取视频缓存Key。用于获取存储的视频列表。
     */
    public String getCacheKey() {
        // One key serves both the cached item list and the last played position; albumId 12 gives
        // "Album12".
        return "Album" + albumId;
    }


    @Override
    public void onVideoChanged(int index) {
        // Advances with wrap-around. With 5 items, index 2 goes to 3, and index 4 gives 5, which
        // equals the size and becomes 0.
        int nextIndex = (index + 1);
        if (nextIndex == getVideoList().size()) {
            nextIndex = 0;
        }
        listener.showErrorCode(nextIndex);
        selectVideo(nextIndex);
    }

    /**
     * Builds a separate result list and leaves videoItems to the posted task. newList is null when
     * the fetch failed or there is no network. The method chooses between it and the cached
     * history, and picks a start position that depends on the connection type.
     */
    private void updateVideoList(List<VideoItemBean> newList) {
        List<VideoItemBean> result = new ArrayList<>();
        int position = 0;
        List<VideoItemBean> historyList = VideoCacheManager.getInstance().getVideoList(getCacheKey());
        if (NetUtil.isWiFiActive()) {
            //有wifi的状态下,默认直接判断两个字段
            if (historyList != null && newList != null && historyList.size() == newList.size()) {
                result.addAll(newList);
                //说明列表没变化
                Pair<String, Long> lastPosition = VideoCacheManager.getInstance().getLastPosition(getCacheKey());
                //获取当前位置
                if (lastPosition != null && !TextUtils.isEmpty(lastPosition.first)) {
                    for (int i = 0; i < result.size(); i++) {
                        if (lastPosition.first.equals(result.get(i).getVideoId())) {
                            position = i;
                            break;
                        }
                    }
                }
            } else if (newList != null && !newList.isEmpty()) {
                result.addAll(newList);
            } else if (historyList != null && !historyList.isEmpty()) {
                result.addAll(historyList);
            }
        } else if (NetUtil.isUseTraffic()) {
            //使用流量的状态下,直接判断缓存,使用缓存的第一个.
            if (newList != null && !newList.isEmpty()) {
                result.addAll(newList);
            } else if (historyList != null && !historyList.isEmpty()) {
                result.addAll(historyList);
            }
            //寻找已经下载的视频,直接使用
            for (int i = 0; i < result.size(); i++) {
                // The first item with a non-empty local path becomes the start; if none has one,
                // position stays 0.
                if (!TextUtils.isEmpty(VideoCacheManager.getInstance().getLocalPath(result.get(i)))) {
                    position = i;
                    break;
                }
            }
        } else {
            //两种都没有,则使用当前列表
            if (newList != null && !newList.isEmpty()) {
                result.addAll(newList);
            } else if (historyList != null && !historyList.isEmpty()) {
                result.addAll(historyList);
            }
        }
        if (!result.isEmpty()) {
            // Copied into an effectively final local so the posted Runnable can capture it.
            int finalPosition = position;
            //更新列表
            HandlerUtil.post(new Runnable() {
                @Override
                public void run() {
                    videoItems.clear();
                    videoItems.addAll(result);
                    listener.showVideoList(videoItems);
                    //播放
                    selectVideo(finalPosition);
                }
            });
            //只缓存有效地址
            if (newList != null && !newList.isEmpty()) {
                // Skipping a null newList keeps the earlier cached list when the fetch failed.
                VideoCacheManager.getInstance().saveVideoList(getCacheKey(), newList);
            }
        } else {
            // Neither source had items. The sound tells a missing network apart from a failed or
            // empty response.
            if (!NetUtil.isNetActive()) {
                VideoSoundPlayer.getInstance().playNoWifiWarning(App.get());
            } else {
                VideoSoundPlayer.getInstance().playErrorSound(App.get());
            }
            AiolosAnalytics.get().recordEvent("89c49e1d-ebd1-472c-8a6e-a40f29ba818c", "无播放列表");
            HandlerUtil.post(new Runnable() {
                @Override
                public void run() {
                    videoItems.clear();
                    listener.showNetworkError();
                }
            });
        }
    }

    @Override
    public void playNext() {
        if (!NetUtil.isNetActive()) {
            updateVideoList(null);
            return;
        }
        // Items from a successful, non-empty response go to updateVideoList. An empty or failed
        // response passes null, so the cached history is used instead.
        RequestBody requestBody = NetUtil.createBody()
                .addParameter("id", albumId)
                .build();
        VideoApiHolder.getVideoApi()
                .getAlbumContent(requestBody)
                .observeOn(Schedulers.io())
                .subscribe(new BBResponseObserver<BBListResponse<VideoItemBean>>() {
                    @Override
                    public void onSuccess(BBListResponse<VideoItemBean> model) {
                        if (model.isSuccessAndNotEmpty()) {
                            updateVideoList(model.getData());
                        } else {
                            updateVideoList(null);
                        }
                    }

                    @Override
                    public void onFail(Response<BBListResponse<VideoItemBean>> response, Throwable throwable) {
                        updateVideoList(null);
                    }
                });

    }

    @Override
    public VideoItemBean getCurrentVideo() {
        // Returns null before the list is loaded, or when index is past the end of the current
        // list.
        if (videoItems != null && index < videoItems.size()) {
            return videoItems.get(index);
        }
        return null;
    }

    /**
     * 请求视频播放id
     */
    public void requestVideoInfo(VideoItemBean videoItemBean) {
        // Only one info request is kept alive. onSubscribe stores the new handle so the next call
        // or selection can cancel it.
        if (disposable != null) {
            disposable.dispose();
        }
        RequestBody requestBody = NetUtil.createBody()
                .addParameter("video_id", videoItemBean.getVideoId())
                .build();
        VideoApiHolder.getVideoApi()
                .getSuperVideo(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BBResponseObserver<BBListResponse<VideoInfoBean>>() {
                    @Override
                    public void onSuccess(BBListResponse<VideoInfoBean> model) {
                        // Only the first info entry is used; any other outcome falls through to
                        // the network error.
                        if (model.isSuccess()) {
                            List<VideoInfoBean> videoInfoBeans = model.getData();
                            if (videoInfoBeans != null && !videoInfoBeans.isEmpty()) {
                                VideoInfoBean videoInfoBean = videoInfoBeans.get(0);
                                if (videoInfoBean != null) {
                                    // The ali address is preferred and written back onto the item,
                                    // so the next selectVideo finds its downloaded file by that
                                    // address.
                                    if (!TextUtils.isEmpty(videoInfoBean.getAliUrl())) {
                                        videoItemBean.setAliUrl(videoInfoBean.getAliUrl());
                                        playUrl(videoItemBean, videoInfoBean.getAliUrl());
                                    } else {
                                        playUrl(videoItemBean, videoInfoBean.getUrl());
                                    }
                                    return;
                                }
                            }
                        }

                        listener.showNetworkError();
                    }

                    @Override
                    public void onFail(Response<BBListResponse<VideoInfoBean>> response, Throwable throwable) {
                        listener.showNetworkError();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }
                });
    }

    /**
     * Starts a background download named by the md5 of url and, without waiting for it, passes the
     * same url to the view for streaming; false marks it as a remote address rather than a cached
     * file.
     */
    private void playUrl(VideoItemBean videoItemBean, String url) {
        LogUtil.d("playByVideo url:" + url);
        OldDownloadInfo mvInfo = DownloadManager.get().getIqyMvInfo(url, VideoCacheManager.md5FileName(url));
        DownloadManager.get().downloadVideo(mvInfo, new DownloadManager.OldDownloadListener() {
            @Override
            public void doDownload(OldDownloadInfo downloadInfo) {
                // Only a finished download marks the item as cached; other states are ignored.
                if (downloadInfo.state == DownloadInfo.STATE_DONE) {
                    VideoCacheManager.getInstance().cacheVideoFile(videoItemBean);
                }
            }
        });

        listener.onVideoUrlResult(false, url);
    }
}
