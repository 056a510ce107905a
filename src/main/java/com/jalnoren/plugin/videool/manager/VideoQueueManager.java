/*
 * Loads a named video list (listKey) from the server, merges it with a locally stored copy
 * according to whether the device is on Wi-Fi, metered data or offline, optionally keeps only one
 * category, and drives a VideoListView through playback. playNext hands the fetched list, or null
 * when offline or when the request fails, to refreshPlaylist, which picks a start position and
 * calls selectVideo. selectVideo first looks for a cached file for the item's aliUrl and then its
 * url; on a miss it checks the network and metered approval, and fetchVideoUrl requests fresh
 * links before playUrl streams one while downloading it. The id of each selected video is saved
 * per listKey and read back on the next Wi-Fi refresh to restore the position. setListView must be
 * called before any playback call.
 */
package com.jalnoren.plugin.videool.manager;

import android.text.TextUtils;
import android.util.Pair;

import com.jalnoren.app.App;
import com.jalnoren.bean.BaseRespBean;
import com.jalnoren.plugin.videool.bean.VideoInfoBean;
import com.jalnoren.plugin.videool.bean.VideoItemBean;
import com.jalnoren.plugin.videool.dl.VideoApi;
import com.jalnoren.plugin.videool.interfaces.VideoListView;
import com.jalnoren.plugin.videool.interfaces.VideoPlayerController;
import com.jalnoren.plugin.videool.util.VideoSoundPlayer;
import com.jalnoren.umeng.UmengAnalytics;
import com.jalnoren.utils.MD5;
import com.jalnoren.utils.NetUtil;
import com.jalnoren.utils.UrlUtil;
import com.jalnoren.utils.downloadutils.DownloadInfo;
import com.jalnoren.utils.downloadutils.DownloadManager;
import com.jalnoren.utils.downloadutils.OldDownloadInfo;
import com.google.gson.Gson;
import com.ralbetec.jalnoren.base.proxy.LogUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 描述：网络请求的视频逻辑处理
 */
public class VideoQueueManager implements VideoPlayerController {

    /**
     * 当前播放队列
     */
    private List<VideoItemBean> playList;
    /**
     * 列表类型
     */
    private String listKey;
    /**
     * 当前分类
     */
    private String category;
    //VideoListView
    private VideoListView videoListView;
    /**
     * 当前播放索引
     */
    private int currentIndex;
    /**
     * 网络请求订阅
     */
    private Subscription subscription;

    public VideoQueueManager(String listKey, String category) {
        playList = new ArrayList<>();
        this.listKey = listKey;
        this.category = category;
    }

    /**
     * 刷新播放列表
     *
     * @param list 直接用网络的数据
     */
    private void refreshPlaylist(List<VideoItemBean> list) {
        // videoList is assembled first and playList is cleared only afterwards; the current
        // network type decides which sources are used and where playback starts.
        List<VideoItemBean> videoList = new ArrayList<>();
        List<VideoItemBean> storeList = VideoCacheManager.getInstance().getVideoList(listKey);
        int start = 0;
        if (NetUtil.isWiFiActive()) {
            // wifi环境：列表长度与本地一致时恢复上次播放位置，否则优先使用网络数据，其次本地数据
            if (storeList != null && list != null && storeList.size() == list.size()) {
                videoList.addAll(list);
                Pair<String, Long> lastPosition = VideoCacheManager.getInstance().getLastPosition(listKey);
                if (lastPosition == null || TextUtils.isEmpty(lastPosition.first)) {
                } else {
                    for (int i = 0; i < videoList.size(); i++) {
                        if (lastPosition.first.equals(videoList.get(i).getVideoId())) {
                            long beginTime = lastPosition.second;
                            start = i;
                            break;
                        }
                    }
                }
            } else {
                // Otherwise the network list is preferred and the stored list is the fallback,
                // starting at 0.
                if (list != null && !list.isEmpty()) {
                    videoList.addAll(list);
                } else if (storeList != null && !storeList.isEmpty()) {
                    videoList.addAll(storeList);
                }
            }
        } else if (NetUtil.isUseTraffic()) {
            // 使用流量：从第一个已缓存的视频开始播放
            if (list != null && !list.isEmpty()) {
                videoList.addAll(list);
            } else if (storeList != null && !storeList.isEmpty()) {
                videoList.addAll(storeList);
            }
            // 判断是否缓存视频
            for (int i = 0; i < videoList.size(); i++) {
                VideoItemBean bean = videoList.get(i);
                if (!TextUtils.isEmpty(VideoCacheManager.getInstance().getLocalPath(bean))) {
                    start = i;
                    break;
                }
            }
        } else {
            // 没网络：过滤未缓存的数据
            if (list != null && !list.isEmpty()) {
                // Offline, only items with a local file are kept, taken from the network list if
                // it is non-empty, else from the stored list.
                for (int i = 0; i < list.size(); i++) {
                    VideoItemBean bean = list.get(i);
                    if (!TextUtils.isEmpty(VideoCacheManager.getInstance().getLocalPath(bean))) {
                        videoList.add(bean);
                    }
                }
            } else if (storeList != null && !storeList.isEmpty()) {
                for (int i = 0; i < storeList.size(); i++) {
                    VideoItemBean bean = storeList.get(i);
                    if (!TextUtils.isEmpty(VideoCacheManager.getInstance().getLocalPath(bean))) {
                        videoList.add(bean);
                    }
                }
            }
        }
        playList.clear();
        // With nothing to play, the sound depends on connectivity, the error view is shown and the
        // list is not saved; playList has already been cleared.
        if (videoList.isEmpty()) {
            if (!NetUtil.isNetActive()) {
                //没有网就播放断网请求音
                VideoSoundPlayer.getInstance().playNoWifiWarning(App.get());
            } else {
                //有网播放请求失败音
                VideoSoundPlayer.getInstance().playErrorSound(App.get());
            }
            videoListView.showNetworkError();
            return;
        }
        // 找出指定分类列表，分类列表从第一个开始播放
        if (!TextUtils.isEmpty(category)) {
            // Category lists start at 0 because start was computed against the unfiltered list. If
            // no item matches, playList is left empty and selectVideo returns without playing.
            for (VideoItemBean bean : videoList) {
                if (TextUtils.equals(category, bean.getJobCtegory())) {
                    playList.add(bean);
                }
            }
            start = 0;
        } else {
            playList.addAll(videoList);
        }
        // 播放视频操作：展示列表并播放起始位置
        currentIndex = start;
        videoListView.showVideoList(playList);
        selectVideo(start);
        // 保存网络返回的列表
        if (list != null && !list.isEmpty()) {
            VideoCacheManager.getInstance().saveVideoList(listKey, list);
        }
    }

    /**
     * 获取当前视频
     *
     * @return
     */
    @Override
    public VideoItemBean getCurrentVideo() {
        VideoItemBean item = null;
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
        if (index >= playList.size() || index < 0) {
            index = 0;
        }
        // An out-of-range index was already wrapped to 0 above, so currentIndex always points into
        // a non-empty list here.
        currentIndex = index;
        videoListView.showLoading();
        videoListView.showErrorCode(index);

        // 播放
        VideoItemBean videoItem = playList.get(index);
        // Records this video's id with position 0 under listKey; this is the value the Wi-Fi
        // branch of refreshPlaylist restores from.
        VideoCacheManager.getInstance().saveLastPosition(listKey, videoItem.getVideoId(), 0L);
        //先取aliUrl
        String aliUrl = videoItem.getAliUrl();
        String itemUrl = videoItem.getUrl();
        // An item with neither link cannot be played, so it shows the error and plays the warning
        // sound.
        if (TextUtils.isEmpty(itemUrl) && TextUtils.isEmpty(aliUrl)) {
            // 无播放地址
            videoListView.showNetworkError();
            VideoSoundPlayer.getInstance().playNoWifiWarning(App.get());
            return;
        }
        // Any pending detail request is cancelled even on a cache hit, so a late response for the
        // previous item cannot start playback.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        //优先判断 aliurl 是否已经缓存
        String downloadedPath = VideoCacheManager.getInstance().findDownloadedPath(VideoCacheManager.getInstance().md5FileName(aliUrl));
        if (!TextUtils.isEmpty(downloadedPath)) {
            videoListView.onVideoUrlResult(true, downloadedPath);
            VideoCacheManager.getInstance().cacheVideoFile(videoItem);
            return;
        }
        //如果 aliurl 未缓存，判断 url是否已经缓存
        String path = VideoCacheManager.getInstance().findDownloadedPath(VideoCacheManager.getInstance().md5FileName(itemUrl));
        if (!TextUtils.isEmpty(path)) {
            videoListView.onVideoUrlResult(true, path);
            VideoCacheManager.getInstance().cacheVideoFile(videoItem);
            return;
        }
        if (!NetUtil.isNetActive()) {
            // 无网络
            videoListView.showNetworkError();
            VideoSoundPlayer.getInstance().playNoWifiWarning(App.get());
            return;
        } else if (NetUtil.isUseTraffic() && !TrafficVerifier.isVerified()) {
            // 使用流量
            videoListView.showNetworkError();
            // The retry reads currentIndex when approval arrives rather than the index selected
            // now.
            TrafficVerifier.verify(() -> selectVideo(currentIndex));
            return;
        }
        // 获取视频地址并播放
        fetchVideoUrl(videoItem);
    }

    private String urlToCacheName(String url) {
        String cacheName = null;
        if (!TextUtils.isEmpty(url) && url.contains("/")) {
            String name = url.substring(url.lastIndexOf("/") + 1);
            cacheName = MD5.md5For32BitLowercase(name);
        }
        return cacheName;
    }

    /**
     * 按下标索引播放
     *
     * @param index 视频序号
     */
    @Override
    public void playAt(int index) {
        // When the queue is empty, playNext is called to load it instead of selecting; after
        // metered approval the same choice is made.
        if (!NetUtil.isNetActive()) {
            // 无网络
            VideoSoundPlayer.getInstance().playNoWifiWarning(App.get());
            return;
        } else if (NetUtil.isUseTraffic() && !TrafficVerifier.isVerified()) {
            // 使用流量
            TrafficVerifier.verify(() -> {
                if (getVideoList() == null || getVideoList().size() == 0) {
                    playNext();
                } else {
                    selectVideo(index);
                }
            });
            return;
        }
        if (getVideoList() == null || getVideoList().size() == 0) {//需要刷新页面数据
            playNext();
            return;
        }
        selectVideo(index);
    }

    /**
     * @param videoUrl 视频缓存名
     * @return 下载完成时返回本地保存地址，否则返回null
     */
    private String getDownloadedPath(String videoUrl) {
        if (TextUtils.isEmpty(videoUrl)) {
            return null;
        }
        OldDownloadInfo info = DownloadManager.get().getIqyMvInfo(null, videoUrl);
        // 5 表示下载完成
        if (info.state == DownloadInfo.STATE_DONE) {
            return info.path + info.fileType;
        }
        return null;
    }

    /**
     * 请求视频列表，成功后刷新播放列表，失败或无网络时使用本地数据刷新
     */
    @Override
    public void playNext() {
        if (!NetUtil.isNetActive()) {
            // 没网络：使用本地数据刷新
            refreshPlaylist(null);
            return;
        }
        UmengAnalytics.get().sendEvent("D6CA4A76A5564BBFED61845790B53F64", true);
        String url = UrlUtil.getVideoUrl();
        // 1.注册网络请求结果回调
        // 2.最后一步刷新列表
        VideoApi.getInstance().getVideoListByLang(url, listKey, "zh").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseRespBean<List<VideoItemBean>>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A failed request falls back to the locally stored list through
                // refreshPlaylist(null).
                refreshPlaylist(null);
                UmengAnalytics.get().sendEvent("A26859EEA87AD3BA41B314AA2BA2E7C2", e.toString());
            }

            @Override
            public void onNext(BaseRespBean<List<VideoItemBean>> baseRespBean) {
                LogUtil.i("VideoQueueManager", new Gson().toJson(baseRespBean));
                if (baseRespBean != null && baseRespBean.isSuccess()) {
                    refreshPlaylist(baseRespBean.getData());
                    UmengAnalytics.get().sendEvent("07C038067B05F32FF159F410E4C7A01B", true);
                } else {
                    // An unsuccessful or null response is handled like a failure and uses the
                    // local data.
                    refreshPlaylist(null);
                    UmengAnalytics.get().sendEvent("A26859EEA87AD3BA41B314AA2BA2E7C2", "videolist response code:" + (baseRespBean == null ? "null" : baseRespBean.getStatus()));
                }
            }
        });
    }

    /**
     * 请求视频地址后下载并播放
     *
     * @param videoItem 数据模型
     */
    public void fetchVideoUrl(VideoItemBean videoItem) {
        // Cancels the earlier detail request so only the latest one can call playUrl.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        String url = UrlUtil.getVideoInfoUrl();
        subscription = VideoApi.getInstance().getVideoDetail(url, videoItem.getVideoId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseRespBean<VideoInfoBean>>() {
            @Override
            public void onCompleted() {

            }

            // When the detail request fails, the item's own links are used, aliUrl first.
            @Override
            public void onError(Throwable e) {
                //优先播放aliUrl
                if (!TextUtils.isEmpty(videoItem.getAliUrl())) {
                    playUrl(videoItem, videoItem.getAliUrl());
                } else {
                    playUrl(videoItem, videoItem.getUrl());
                }
            }

            @Override
            public void onNext(BaseRespBean<VideoInfoBean> videoInfoBeans) {
                if (videoInfoBeans == null || !videoInfoBeans.isSuccess() || videoInfoBeans.getData() == null) {
                    //优先播放aliUrl
                    if (!TextUtils.isEmpty(videoItem.getAliUrl())) {
                        playUrl(videoItem, videoItem.getAliUrl());
                    } else {
                        playUrl(videoItem, videoItem.getUrl());
                    }
                    return;
                }
                // 优先播放aliUrl
                VideoInfoBean itemBean = videoInfoBeans.getData();
                // A fresh aliUrl is written back onto the item, so later cache lookups in
                // selectVideo hash the new link.
                if (!TextUtils.isEmpty(itemBean.getAliUrl())) {
                    videoItem.setAliUrl(itemBean.getAliUrl());
                    playUrl(videoItem, itemBean.getAliUrl());
                } else {
                    // 否则播放url
                    playUrl(videoItem, itemBean.getUrl());
                }
            }
        });
    }

    private void playUrl(VideoItemBean videoItemBean, String videoUrl) {
        LogUtil.d("playByVideo url:" + videoUrl);
        //默认先开始下载
        OldDownloadInfo info = DownloadManager.get().getIqyMvInfo(videoUrl, urlToFileKey(videoUrl));
        DownloadManager.get().downloadVideo(info, new DownloadManager.OldDownloadListener() {
            @Override
            public void doDownload(OldDownloadInfo tmpInfo) {
                // 5 表示下载完成
                if (tmpInfo.state == DownloadInfo.STATE_DONE) {
                    VideoCacheManager.getInstance().cacheVideoFile(videoItemBean);
                }
            }
        });
        // The view receives the remote URL right away, without waiting for the download; the
        // finished download only registers the file in the cache.
        videoListView.onVideoUrlResult(false, videoUrl);
    }

    /**
     * The key depends only on the text after the last "/", so two links that end in the same file
     * name share one key.
     */
    private String urlToFileKey(String videoUrl) {
        String path = null;
        if (!TextUtils.isEmpty(videoUrl) && videoUrl.contains("/")) {
            String name = videoUrl.substring(videoUrl.lastIndexOf("/") + 1);
            path = MD5.md5For32BitLowercase(name);
            return path;
        }
        return path;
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
        // At the end of the list a category list stops and shows the content view, while a full
        // list wraps back to 0. When playList is null the index is passed on unchanged and
        // selectVideo returns at once.
        if (playList != null) {
            currentShowingIndex++;
            //列表播放完成
            if (currentShowingIndex == playList.size()) {
                if (!TextUtils.isEmpty(category)) {
                    //分类列表播放结束
                    videoListView.showContent();
                    return;
                } else {
                    // 从第一条重新播放
                    currentShowingIndex = 0;
                }
            }
        }
        videoListView.showErrorCode(currentShowingIndex);
        selectVideo(currentShowingIndex);
    }

}
