/*
 * Builds a play queue from a JSON array of video records given at construction, starting at the
 * entry whose videoId matches the requested id, and drives a VideoListView through selecting,
 * playing and advancing videos. selectVideo plays a locally cached file when there is one;
 * otherwise it checks connectivity and metered-data approval, fetchVideoInfo requests the item's
 * list of links, and tryPlayUrl walks that list, starting a download of each link and handing the
 * view the first one that begins downloading. currentIndex, currentItem and subscription are
 * shared across these calls and callbacks. setListView must be called before selectVideo, playNext
 * or onVideoChanged, since they use videoListView without a null check.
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
import com.jalnoren.plugin.videool.dl.VideoApi;
import com.jalnoren.plugin.videool.interfaces.VideoListView;
import com.jalnoren.plugin.videool.interfaces.VideoPlayerController;
import com.jalnoren.plugin.videool.util.VideoSoundPlayer;
import com.jalnoren.utils.ApkUtil;
import com.jalnoren.utils.NetUtil;
import com.jalnoren.utils.UrlUtil;
import com.jalnoren.utils.downloadutils.DownloadInfo;
import com.jalnoren.utils.downloadutils.DownloadManager;
import com.jalnoren.utils.downloadutils.OldDownloadInfo;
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

public class VideoDataQueueManager implements VideoPlayerController {
    /**
     * 当前播放队列
     */
    private List<VideoItemBean> playList;
    //VideoListView
    private VideoListView videoListView;
    /**
     * 当前播放索引
     */
    private int currentIndex;

    private String listJson = "";
    private int selectedVideoId;
    private VideoInfoBean currentInfo;
    private VideoItemBean currentItem;

    private Subscription subscription;

    /**
     * Gson returns null for an empty or null json string, which leaves an empty queue. Null
     * entries are skipped, and when several entries share the requested videoId the last one wins:
     * for ids [7, 9, 9] and videoId 9, currentIndex ends at 2. With no match, currentIndex stays
     * 0.
     */
    public VideoDataQueueManager(int videoId, String json) {
        playList = new ArrayList<>();
        selectedVideoId = videoId;
        listJson = json;
        Type type = new TypeToken<List<VideoDataBean>>() {
        }.getType();
        List<VideoDataBean> tempList = new Gson().fromJson(listJson, type);
        currentIndex = 0;
        if (tempList != null) {
            for (int i = 0; i < tempList.size(); i++) {
                if (tempList.get(i) != null) {
                    VideoDataBean videoDataBean = tempList.get(i);
                    VideoItemBean videoItemBean = new VideoItemBean();
                    videoItemBean.setId(videoDataBean.getId());
                    videoItemBean.setVideoName(videoDataBean.getVideoName());
                    videoItemBean.setImg(videoDataBean.getImg());
                    // The numeric videoId becomes a string by concatenation, so 42 is stored as
                    // "42".
                    videoItemBean.setVideoId(videoDataBean.getVideoId() + "");
                    videoItemBean.setUrl(videoDataBean.getUrl());
                    videoItemBean.setAliUrl(videoDataBean.getAliUrl());
                    videoItemBean.setTag(videoDataBean.getTag());
                    videoItemBean.setAndPayType(videoDataBean.getAndPayType());
                    videoItemBean.setGooglePayType(videoDataBean.getGooglePayType());
                    playList.add(videoItemBean);
                    if (videoDataBean.getVideoId() == videoId) {
                        // The index is taken from playList rather than tempList, so it still
                        // points at the right item when null entries were skipped earlier.
                        currentIndex = playList.size() - 1;
                    }
                }
            }
        }
    }

    // 播放或者显示空数据状态
    private void playOrShowEmpty() {
        // Only the offline branch of playNext reaches here, which adds the empty-list check that
        // the online branch does not have.
        if (playList == null || playList.isEmpty()) {
            //什么数据都没有的情况下显示网络出问题页面
            videoListView.showNetworkError();
            AiolosAnalytics.get().recordEvent("89c49e1d-ebd1-472c-8a6e-a40f29ba818c", "无播放列表");
            return;
        }
        videoListView.showVideoList(playList);
        selectVideo(currentIndex);
    }

    /**
     * 获取当前视频
     *
     * @return
     */
    @Override
    public VideoItemBean getCurrentVideo() {
        VideoItemBean item = null;
        // Returns null when currentIndex is past the end, which covers the empty queue.
        if (playList != null && currentIndex < playList.size()) {
            item = playList.get(currentIndex);
        }
        return item;
    }

    /**
     * 获取视频列表
     *
     * @return 视频列表
     */
    @Override
    public List<VideoItemBean> getVideoList() {
        return playList;
    }

    /**
     * 按index播放对应位置视频
     *
     * @param index
     */
    @Override
    public void selectVideo(int index) {
        LogUtil.d("playByIndex:" + index);
        if (playList == null || playList.size() == 0) {//需要刷新页面数据
            return;
        }

        // An out-of-range index wraps to the first item: index 5 on a 3-item queue plays index 0.
        if (index >= playList.size() || index < 0) {
            index = 0;
        }
        currentIndex = index;
        videoListView.showLoading();
        videoListView.showErrorCode(currentIndex);
        VideoItemBean item = playList.get(index);
        // Outside the international app, an item with pay type 3 is only playable for world VIPs;
        // otherwise the empty state is shown and nothing plays.
        if (!ApkUtil.isInternationalApp() && item.getAndPayType() == 3 && !AppGlobal.isWorldVip()) {
            videoListView.showEmptyState();
            return;
        }
        videoListView.hideLoading();
        // 播放
        String cachePath = VideoCacheManager.getInstance().getLocalPath(item);
        // The cache is checked before any network check, so a cached video still plays offline;
        // the true flag tells the view the path is local.
        if (!TextUtils.isEmpty(cachePath)) {
            videoListView.onVideoUrlResult(true, cachePath);
            VideoCacheManager.getInstance().cacheVideoFile(item);
            return;
        }
        // Only reached on a cache miss; the no-network and unapproved-metered cases each show the
        // network error and stop before any request is made.
        if (!NetUtil.isNetActive()) {
            //没有网就播放断网请求音
            AiolosAnalytics.get().recordEvent("89c49e1d-ebd1-472c-8a6e-a40f29ba818c", "无网络");
            videoListView.showNetworkError();
            VideoSoundPlayer.getInstance().playNoWifiWarning(App.get());
            return;
        } else if (NetUtil.isUseTraffic() && !TrafficVerifier.isVerified()) {
            // 使用流量
            AiolosAnalytics.get().recordEvent("89c49e1d-ebd1-472c-8a6e-a40f29ba818c", "使用流量");
            videoListView.showNetworkError();
            // The lambda reads the currentIndex field when approval arrives, so it replays
            // whatever is current at that moment.
            TrafficVerifier.verify(() -> selectVideo(currentIndex));
            return;
        }
        // 获取视频地址并播放
        fetchVideoInfo(item);
    }

    /**
     * 按下标索引播放
     *
     * @param index 视频序号
     */
    @Override
    public void playAt(int index) {
        // Same network and metered gate as selectVideo, but without touching the view. When
        // offline, only the warning sound plays and currentIndex is left unchanged.
        if (!NetUtil.isNetActive()) {
            // 无网络
            VideoSoundPlayer.getInstance().playNoWifiWarning(App.get());
            return;
        } else if (NetUtil.isUseTraffic() && !TrafficVerifier.isVerified()) {
            // 使用流量
            TrafficVerifier.verify(() -> selectVideo(index));
            return;
        }
        selectVideo(index);
    }

    /**
     * 展示播放列表并播放当前视频，无网络且列表为空时显示网络错误
     */
    @Override
    public void playNext() {
        // Does not advance: it re-shows the list and re-selects currentIndex; selectVideo repeats
        // the network checks for the online path.
        if (!NetUtil.isNetActive()) {
            // 没网络：播放或显示空状态
            LogUtil.d("no net");
            playOrShowEmpty();
            return;
        }
        videoListView.showVideoList(playList);
        selectVideo(currentIndex);
    }

    /**
     * 获取到视频信息后分别尝试获取播放链接
     *
     * @param videoItemBean
     */
    private void handleVideoInfo(VideoItemBean videoItemBean, VideoInfoBean videoInfoBean) {
        // currentItem is what tryPlayUrl compares against to drop callbacks for a video that is no
        // longer current. Links are tried from index 0.
        currentInfo = videoInfoBean;
        currentItem = videoItemBean;
        tryPlayUrl(currentItem, currentInfo, 0);
    }

    /**
     * 循环尝试对应位置链接，对应下标可用则下载并播放，否则尝试下一个
     *
     * @param videoItemBean 播放信息
     * @param videoInfoBean 各个平台视频链接
     * @param index         对应索引位置
     */
    private void tryPlayUrl(final VideoItemBean videoItemBean, final VideoInfoBean videoInfoBean, final int index) {
        Gson gson = new Gson();
        LogUtil.d(" playByVideoItemBean videoItemBean:" + gson.toJson(videoItemBean) + " videoInfoBean:" + gson.toJson(videoInfoBean) + " index:" + index);
        // 若回调到不是当前的播放视频，直接返回
        if (currentItem.getId() != videoItemBean.getId()) {
            return;
        }
        if (!NetUtil.isNetActive()) {
            videoListView.showNetworkError();
            VideoSoundPlayer.getInstance().playNoWifiWarning(App.get());
            return;
        }
        final List<String> videoList = videoInfoBean.getVideoList();
        // 非法判断
        if (videoList == null || index > videoList.size() - 1) {
            videoListView.showNetworkError();
            return;
        }
        // 用第一个链接作为存储名
        String cacheName = VideoCacheManager.md5FileName(videoList.get(0));
        // 当前索引的链接为空则尝试下一个
        final String url = videoList.get(index);
        // An empty link is skipped by recursing with the next index.
        if (TextUtils.isEmpty(url)) {
            tryPlayUrl(videoItemBean, videoInfoBean, index + 1);
            return;
        }
        final OldDownloadInfo info = DownloadManager.get().getIqyMvInfo(url, cacheName);
        DownloadManager.get().downloadVideo(info, new DownloadManager.OldDownloadListener() {
            // canPlay belongs to this one listener, so the view gets the URL once per download, on
            // the first downloading state, and only while this item is still the current video
            // (reference comparison).
            boolean canPlay;

            @Override
            public void doDownload(OldDownloadInfo tmpInfo) {
                // 状态 1 首次回调时开始播放，4 失败尝试下一个，5 下载完成
                if (tmpInfo.state == DownloadInfo.STATE_DOWNLOADING && !canPlay && getCurrentVideo() == videoItemBean) {
                    canPlay = true;
                    videoListView.onVideoUrlResult(false, url);
                } else if (tmpInfo.state == DownloadInfo.STATE_FAILED) {
                    // A failed download moves on to the next link, which rechecks currentItem and
                    // network first.
                    tryPlayUrl(videoItemBean, videoInfoBean, index + 1);
                } else if (tmpInfo.state == DownloadInfo.STATE_DONE) {
                    // On completion the link info is saved under the videoId and the file is
                    // registered in the video cache.
                    VideoCacheManager.getInstance().saveVideoInfo(videoItemBean.getVideoId(), videoInfoBean);
                    // 下载成功后保存视频信息
                    VideoCacheManager.getInstance().cacheVideoFile(videoItemBean);
                }
            }
        });
    }

    /**
     * 设置UI接口
     *
     * @param videoPlayerView UI接口实现
     */
    @Override
    public void setListView(VideoListView videoPlayerView) {
        videoListView = videoPlayerView;
    }

    /**
     * 当前播放完成，回调后取下一个
     *
     * @param currentShowingIndex 当前应该播放的index
     */
    @Override
    public void onVideoChanged(int currentShowingIndex) {
        // Advances by one and wraps at the end: with 4 items, index 3 becomes 4 and then 0.
        currentShowingIndex++;
        if (currentShowingIndex == getVideoList().size()) {
            currentShowingIndex = 0;
        }
        videoListView.showErrorCode(currentShowingIndex);
        selectVideo(currentShowingIndex);
    }

    /**
     * 获取视频地址，会去判断下载链接，下载完成则播放本地
     *
     * @param videoItemBean 数据模型
     */
    public void fetchVideoInfo(final VideoItemBean videoItemBean) {
        // The earlier request is cancelled so that only the latest response reaches
        // handleVideoInfo.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        String url = UrlUtil.getVideoItem();
        // 1.注册网络请求结果回调
        // 2.最后一步刷新列表
        subscription = VideoApi.getInstance().getVideoInfo(url, videoItemBean.getVideoId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseNetBean<VideoInfoBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                videoListView.showNetworkError();
            }

            @Override
            public void onNext(BaseNetBean<VideoInfoBean> videoInfoBeans) {
                // Only the first element of the returned data list is used; a failed response, an
                // empty list or a null first element all fall through to the network error.
                if (videoInfoBeans.isSuccess()) {
                    List<VideoInfoBean> list = videoInfoBeans.getData();
                    if (list != null && !list.isEmpty()) {
                        VideoInfoBean itemBean = list.get(0);
                        if (itemBean != null) {
                            handleVideoInfo(videoItemBean, itemBean);
                            return;
                        }
                    }
                }
                // 网络请求失败或者列表为null或者没有数据，显示网络错误
                videoListView.showNetworkError();
            }
        });
    }
}
