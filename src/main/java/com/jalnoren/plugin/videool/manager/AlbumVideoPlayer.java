/*
 * Plays one album's videos, but a network video is handed to the view only once its download is
 * playable. playNext and updateVideoList load and merge the album list, then post a task that
 * calls selectVideo. selectVideo applies the pay-type gate and plays a local file from
 * getLocalPath when one exists; otherwise requestVideoInfo fetches the video info. playVideoInfo
 * passes the info to downloadVideoAt, which tries its addresses in order and moves to the next one
 * when a download fails. A finished download caches the info and the file, and currentItem keeps
 * these async steps tied to the item still selected.
 */
package com.jalnoren.plugin.videool.manager;

import android.text.TextUtils;
import android.util.Pair;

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
import com.google.gson.Gson;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.bbnetwork.BBListResponse;
import com.ralbetec.jalnoren.bbnetwork.BBResponseObserver;
import com.ralbetec.jalnoren.utils.HandlerUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.RequestBody;

import retrofit2.Response;

/**
 * Description: 专辑视频管理器
 */

public class AlbumVideoPlayer implements VideoPlayerController {
    /**
     * Receives every result and state change; it must be set through setListView before
     * selectVideo, playAt or playNext run.
     */
    private VideoListView listener;

    /**
     * playNext lets updateVideoList run on the io thread, so the list is rebuilt in the task it
     * posts to the main thread, where selectVideo and the list view read it.
     */
    private CopyOnWriteArrayList<VideoItemBean> videoItems = new CopyOnWriteArrayList<>();
    private int albumId;
    /**
     * Handle of the info request from requestVideoInfo. It is cancelled when a local file is
     * played or a new request starts, so an earlier reply cannot replace the current video.
     */
    private Disposable disposable;
    /**
     * Set in selectVideo and playVideoInfo. downloadVideoAt and its download callback compare
     * against it to drop address retries and results for a video that is no longer current.
     */
    private VideoItemBean currentItem;
    private VideoInfoBean currentInfo;
    /**
     * Position of the item last selected; getCurrentVideo and the traffic-verification retry read
     * it.
     */
    private int index;

    public AlbumVideoPlayer(int albumId) {
        this.albumId = albumId;
    }

    @Override
    public void selectVideo(int index) {
        LogUtil.d("playByIndex:" + index);
        if (videoItems == null || videoItems.size() == 0) {
            return;
        }
        // An out-of-range index falls back to the first item; with 4 items, both -1 and 4 become
        // 0.
        if (index < 0 || index >= videoItems.size()) {
            index = 0;
        }
        this.index = index;
        listener.showLoading();
        listener.showErrorCode(this.index);
        VideoItemBean videoItemBean = videoItems.get(this.index);
        // Set before the pay-type gate, so downloads still running for the previous item stop
        // reporting to the view even when this item ends in the empty state.
        currentItem = videoItemBean;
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

        // Recording the selected id with offset 0 lets updateVideoList restore this item after a
        // later refetch on Wi-Fi.
        VideoCacheManager.getInstance().saveLastPosition(getCacheKey(), videoItemBean.getVideoId(), 0L);

        //使用本地视频
        String localPath = VideoCacheManager.getInstance().getLocalPath(videoItemBean);
        // A local copy needs no network, so it is checked before the connection and traffic tests.
        // The pending info request is cancelled on this path only; on the network path
        // requestVideoInfo cancels it itself.
        if (!TextUtils.isEmpty(localPath)) {
            if (disposable != null) {
                disposable.dispose();
            }
            //使用本地视频
            listener.onVideoUrlResult(true, localPath);
            //刷新本地缓存,以免被删除
            VideoCacheManager.getInstance().cacheVideoFile(videoItemBean);
            return;
        }

        //没有网络的状态下不需要展示loading
        if (!NetUtil.isNetActive()) {
            listener.showNetworkError();
            VideoSoundPlayer.getInstance().playNoWifiWarning(App.get());
            return;
        }

        //没有流量认证
        if (NetUtil.isUseTraffic() && !TrafficVerifier.isVerified()) {
            listener.showNetworkError();
            // The retry reads this.index when verification completes, so it replays whichever item
            // is current at that moment.
            TrafficVerifier.verify(() -> selectVideo(this.index));
            return;
        }

        // This is reached only with no local file and a network that may be used.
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
        // An empty list means the album has not loaded, so playNext fetches it and updateVideoList
        // picks the start item; the given index is then not used.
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
     * newList is null when the fetch failed or there is no network. The method chooses between it
     * and the cached history, and a start position that depends on the connection type. It
     * collects into a separate list and leaves videoItems to the posted task.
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
        // response passes null, so the cached history is used.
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
                        if (model.isSuccess()) {
                            List<VideoInfoBean> videoInfoBeans = model.getData();
                            // Only the first info entry is used; a failed response, an empty list
                            // or a null entry all end in the network error.
                            if (videoInfoBeans != null && !videoInfoBeans.isEmpty()) {
                                VideoInfoBean videoInfoBean = videoInfoBeans.get(0);
                                if (videoInfoBean != null) {
                                    playVideoInfo(videoItemBean, videoInfoBean);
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
     * 播放视频信息  这里需要判断视频下载状态  看需不要需要下载 然后回调 listener.onVideoUrlResult
     */
    private void playVideoInfo(VideoItemBean videoItemBean, VideoInfoBean videoInfoBean) {
        // currentItem is set again to this item, so the id check at the top of downloadVideoAt
        // passes for the first attempt.
        currentItem = videoItemBean;
        currentInfo = videoInfoBean;
        //逐个尝试视频地址  全都失败了  则提示错误
        downloadVideoAt(videoItemBean, videoInfoBean, 0);
    }

    /**
     * Tries the address at index in the info's video list. Skipping an empty entry, or a failed
     * download from the callback, calls it again with index + 1. With 3 addresses, a failure at
     * index 2 calls index 3, which ends in the error view.
     */
    private void downloadVideoAt(VideoItemBean videoItemBean, VideoInfoBean videoInfoBean, int index) {
        Gson gson = new Gson();
        LogUtil.d(" playByVideoItemBean videoItemBean:" + gson.toJson(videoItemBean) + " videoInfoBean:" + gson.toJson(videoInfoBean) + " index:" + index);
        // Items are compared by getId. Once another item is selected, a pending retry stops here
        // without touching the view.
        if (currentItem.getId() != videoItemBean.getId()) {
            return;
        }
        //首先判断网络连接,
        if (!NetUtil.isNetActive()) {
            listener.showNetworkError();
            VideoSoundPlayer.getInstance().playNoWifiWarning(App.get());
            return;
        }

        List<String> url_list = videoInfoBean.getVideoList();
        // An index past the end means every address has been tried. A null list, or an empty one
        // (0 > -1), shows the error at once.
        if (url_list == null || index > url_list.size() - 1) {
            listener.showNetworkError();
            return;
        }
        // Every address downloads under the file name of the first entry, so whichever address
        // succeeds fills the same cache entry for this video.
        String md5FileName = VideoCacheManager.md5FileName(url_list.get(0));
        String url = url_list.get(index);

        // An empty entry is skipped without a download attempt.
        if (TextUtils.isEmpty(url)){
            downloadVideoAt(videoItemBean,videoInfoBean,index+1);
            return;
        }

        OldDownloadInfo mvInfo = DownloadManager.get().getIqyMvInfo(url, md5FileName);
        DownloadManager.get().downloadVideo(mvInfo, new DownloadManager.OldDownloadListener() {
            @Override
            public void doDownload(OldDownloadInfo downloadInfo) {
                // A failed address triggers the next attempt even if the selection changed
                // meanwhile; the id check at the top of downloadVideoAt then ends it.
                int state = downloadInfo.state;
                if (state == DownloadInfo.STATE_PLAYABLE) {
                    // The playable state hands the address to the view while the download goes on,
                    // but only if this item is still the selected one.
                    if (currentItem.getId() == videoItemBean.getId()) {
                        listener.onVideoUrlResult(false, url);
                    }

                } else if (state == DownloadInfo.STATE_FAILED) {
                    //尝试下一个地址
                    downloadVideoAt(videoItemBean, videoInfoBean, index + 1);
                } else if (state == DownloadInfo.STATE_DONE) {
                    //缓存后才能用来记录
                    VideoCacheManager.getInstance().saveVideoInfo(videoItemBean.getVideoId(), videoInfoBean);
                    VideoCacheManager.getInstance().cacheVideoFile(videoItemBean);
                }
            }
        });
    }
}
