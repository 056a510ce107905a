/*
 * Builds a playlist from a JSON array of video records, remembers which entry matches the starting
 * video id, and drives a VideoListView through choosing and playing entries. selectVideo is the
 * central path: it clamps the index and applies a pay-type gate. It then prefers a finished local
 * download keyed by an MD5 of the URL's last path segment, and only then checks network and
 * traffic verification before fetching fresh URLs through loadVideoInfo. The response arrives on
 * the main thread and goes to playByVideo, which starts a background download and streams the URL.
 * setListView must be called before any method that touches the view.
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
import com.jalnoren.utils.MD5;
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

public class VideoPlayManager implements VideoPlayerController {
    private Subscription subscription;
    private int currentIndex;
    private List<VideoItemBean> playList = new ArrayList<>();
    private VideoListView view;
    private int videoId;
    private String playListJson;
    /**
     * Gson yields null for a null or empty JSON string, so the list is guarded. Null elements are
     * skipped, so playList positions can differ from JSON positions: for [A(id 5), null, B(id 7)]
     * with videoId 7, playList is [A, B] and currentIndex ends at 1. With duplicate ids the last
     * match wins, and with no match the index stays 0.
     */
    public VideoPlayManager(int videoId, String playListJson) {
        this.videoId = videoId;
        this.playListJson = playListJson;
        Type type = new TypeToken<List<VideoDataBean>>() {
        }.getType();
        List<VideoDataBean> list = new Gson().fromJson(playListJson, type);
        this.currentIndex = 0;
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) != null) {
                    VideoDataBean tempVideoDataBean = list.get(i);
                    VideoItemBean videoItemBean = new VideoItemBean();
                    videoItemBean.setId(tempVideoDataBean.getId());
                    videoItemBean.setVideoName(tempVideoDataBean.getVideoName());
                    videoItemBean.setImg(tempVideoDataBean.getImg());
                    // The numeric id is stored as text, so 7 becomes "7"; loadVideoInfo sends this
                    // string to the info request.
                    videoItemBean.setVideoId(tempVideoDataBean.getVideoId() + "");
                    videoItemBean.setUrl(tempVideoDataBean.getUrl());
                    videoItemBean.setAliUrl(tempVideoDataBean.getAliUrl());
                    videoItemBean.setTag(tempVideoDataBean.getTag());
                    videoItemBean.setAndPayType(tempVideoDataBean.getAndPayType());
                    videoItemBean.setGooglePayType(tempVideoDataBean.getGooglePayType());
                    //加入播放列表
                    this.playList.add(videoItemBean);
                    //判断是当前视频id与穿过来的id一样为正在播放，记录当前位置
                    if (tempVideoDataBean.getVideoId() == this.videoId) {
                        this.currentIndex = this.playList.size() - 1;
                    }
                }
            }
        }
    }
    /**
     * 筛选出已下载到本地的视频
     */
    private List<VideoItemBean> filterPlayable(List<VideoItemBean> list) {
        // Keeps list order and adds only entries whose aliUrl or url already has a completed
        // download, each costing one or two download-manager lookups.
        List<VideoItemBean> result = new ArrayList<>();
        for (VideoItemBean item : list) {
            if (isPlayable(item)) {
                result.add(item);
            }
        }
        return result;
    }

    /**
     * 有播放列表则播放当前视频，否则提示错误
     */
    private void playOrShowEmpty() {
        // An empty list shows the network error and records an analytics event tagged with the
        // reason; otherwise the whole list is shown again and the current entry replayed.
        if (playList == null || playList.isEmpty()) {
            view.showNetworkError();
            AiolosAnalytics.get().recordEvent("89c49e1d-ebd1-472c-8a6e-a40f29ba818c", "无播放列表");
        } else {
            view.showVideoList(playList);
            selectVideo(currentIndex);
        }
    }
    @Override
    public VideoItemBean getCurrentVideo() {
        // On an empty list currentIndex is 0, which is not below size 0, so null is returned.
        if (this.playList != null && this.currentIndex < this.playList.size()) {
            return this.playList.get(this.currentIndex);
        }
        return null;
    }
    @Override
    public void playNext() {
        if (!NetUtil.isNetActive()) {
            LogUtil.d("no net");
            playOrShowEmpty();
        } else {
            view.showVideoList(playList);
            selectVideo(currentIndex);
        }
    }
    @Override
    public void selectVideo(int videoIndex) {
        LogUtil.d("playByIndex:" + videoIndex);
        // Returning before any view call means an empty playlist leaves the screen unchanged.
        if (this.playList == null || this.playList.size() == 0) {
            return;
        }
        // Out-of-range input falls back to the first entry: with three items, index 5 or -1 both
        // select 0.
        if (videoIndex < 0 || videoIndex >= this.playList.size()) {
            this.currentIndex = 0;
        } else {
            this.currentIndex = videoIndex;
        }
        view.showLoading();
        view.showErrorCode(this.currentIndex);

        VideoItemBean videoItemBean = this.playList.get(this.currentIndex);
        // The pay gate applies only outside the international build: pay type 3 needs world VIP,
        // and otherwise the empty state is shown while the loading state set above is left in
        // place.
        if (!ApkUtil.isInternationalApp()) {
            if (videoItemBean.getAndPayType() == 3 && !AppGlobal.isWorldVip()) {
                view.showEmptyState();
                return;
            }
        }
        view.hideLoading();
        String aliUrl = videoItemBean.getAliUrl(); //阿里云地址
        String website = videoItemBean.getUrl();
        if (TextUtils.isEmpty(website) && TextUtils.isEmpty(aliUrl)) {
            AiolosAnalytics.get().recordEvent("89c49e1d-ebd1-472c-8a6e-a40f29ba818c", "无效播放地址");
            view.showNetworkError();
            VideoSoundPlayer.getInstance().playNoWifiWarning(App.get());
        } else {
            // Cancels any pending info request so a late response for an earlier entry cannot
            // start playback after this selection.
            if (subscription != null) {
                subscription.unsubscribe();
            }
            // The aliUrl download is tried first, then the url download. A null or slash-free
            // address hashes to null, which getLocalPath turns into null, so the next source is
            // tried.
            String aliUrlFileName = md5OfLastSegment(aliUrl);
            String localPath = getLocalPath(aliUrlFileName);
            if (!TextUtils.isEmpty(localPath)) {
                view.onVideoUrlResult(true, localPath);
                VideoCacheManager.getInstance().cacheVideoFile(videoItemBean);
            } else {
                String urlFileName = md5OfUrlTail(website);
                localPath = getLocalPath(urlFileName);
                if (!TextUtils.isEmpty(localPath)) {
                    view.onVideoUrlResult(true, localPath);
                    VideoCacheManager.getInstance().cacheVideoFile(videoItemBean);
                } else if (!NetUtil.isNetActive()) {
                    AiolosAnalytics.get().recordEvent("89c49e1d-ebd1-472c-8a6e-a40f29ba818c", "无网络");
                    view.showNetworkError();
                    VideoSoundPlayer.getInstance().playNoWifiWarning(App.get());
                } else if (NetUtil.isUseTraffic() && !TrafficVerifier.isVerified()) {
                    AiolosAnalytics.get().recordEvent("89c49e1d-ebd1-472c-8a6e-a40f29ba818c", "使用流量");
                    view.showNetworkError();
                    TrafficVerifier.verify(() -> selectVideo(currentIndex));
                } else {
                    loadVideoInfo(videoItemBean);
                }
            }
        }
    }
    /**
     * 检查一个视频是否已下载（可播放）
     */
    public boolean isPlayable(VideoItemBean item) {
        // 先看 aliUrl 对应的本地文件
        String aliUrl = item.getAliUrl();
        if (!TextUtils.isEmpty(aliUrl)) {
            if (isDownloaded(md5OfLastSegment(aliUrl))) {
                return true;
            }
        }
        // 再看 url 对应的本地文件
        String website = item.getUrl();
        if (!TextUtils.isEmpty(website)) {
            return isDownloaded(md5OfUrlTail(website));
        }
        return false;
    }

    /**
     * 获取本地文件路径，不存在返回 null
     */
    private String getLocalPath(String fileName) {
        // The path is built from the record's path and file type, so a path ".../abc" with type
        // ".mp4" gives ".../abc.mp4".
        if (TextUtils.isEmpty(fileName)) return null;
        OldDownloadInfo info = DownloadManager.get().getIqyMvInfo(null, fileName);
        if (info.state == DownloadInfo.STATE_DONE) {
            return info.path + info.fileType;
        }
        return null;
    }
    /**
     * 检查文件是否已下载完成
     */
    private boolean isDownloaded(String fileName) {
        OldDownloadInfo info = DownloadManager.get().getIqyMvInfo(null, fileName);
        return info.state == DownloadInfo.STATE_DONE;
    }
    @Override
    public void playAt(int index) {
        // 1. 没网 → 提示并退出
        if (!NetUtil.isNetActive()) {
            VideoSoundPlayer.getInstance().playNoWifiWarning(App.get());
            return;
        }
        // 2. 使用流量且未验证 → 验证通过后再播
        if (NetUtil.isUseTraffic() && !TrafficVerifier.isVerified()) {
            TrafficVerifier.verify(() -> selectVideo(index));
            return;
        }
        // 3. 全部满足，直接播
        selectVideo(index);
    }
    /**
     * 播放视频地址，同时下载缓存到本地
     */
    private void playByVideo(VideoItemBean videoItemBean, String videoWebsite) {
        LogUtil.d("playByVideo url:" + videoWebsite);
        // The download is keyed by the same last-segment MD5 that selectVideo looks up, so a
        // finished download is found locally on the next selection.
        DownloadManager.get().downloadVideo(DownloadManager.get().getIqyMvInfo(videoWebsite, md5OfLastSegment(videoWebsite)),
                new DownloadManager.OldDownloadListener() {
                    @Override
                    public void doDownload(OldDownloadInfo iqyDownloadInfo) {
                        // The file is registered with the cache only once the download reaches the
                        // done state, not on progress updates.
                        if (iqyDownloadInfo.state == DownloadInfo.STATE_DONE) {
                            VideoCacheManager.getInstance().cacheVideoFile(videoItemBean);
                        }
                    }
                });
        // The false flag tells the view this is a remote address; local hits pass true with a file
        // path.
        view.onVideoUrlResult(false, videoWebsite);
    }
    private String md5OfLastSegment(String url) {
        if (!TextUtils.isEmpty(url) && url.contains("/")) {
            String fileName = url.substring(url.lastIndexOf("/") + 1);
            return MD5.md5For32BitLowercase(fileName);
        }
        return null;
    }
    @Override
    public void onVideoChanged(int index) {
        // Moves to the entry after the given index and wraps: with three items, index 2 gives 3,
        // which equals the size, so 0 is played. Larger indexes are later clamped to 0 by
        // selectVideo.
        int newIndex = index + 1;
        if (newIndex == getVideoList().size()) {
            newIndex = 0;
        }
        view.showErrorCode(newIndex);
        selectVideo(newIndex);
    }
    @Override
    public List<VideoItemBean> getVideoList() {
        return playList;
    }
    @Override
    public void setListView(VideoListView view) {
        this.view = view;
    }
    public void loadVideoInfo(VideoItemBean videoItemBean) {
        // Only one info request is live at a time; the new subscription replaces the previous one.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        subscription = VideoApi.getInstance().getVideoInfo(UrlUtil.getVideoItem(), videoItemBean.getVideoId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseNetBean<VideoInfoBean>>() {
                    @Override
                    public void onCompleted() {
                    }
                    @Override
                    public void onError(Throwable e) {
                        view.showNetworkError();
                    }
                    @Override
                    public void onNext(BaseNetBean<VideoInfoBean> baseNetBean) {
                        // Only the first record is used. Its addresses overwrite those on the
                        // playlist item itself, so later selections and isPlayable see the
                        // refreshed URLs; aliUrl is streamed in preference to url.
                        if (baseNetBean.isSuccess()) {
                            List<VideoInfoBean> data = baseNetBean.getData();
                            if (data != null && !data.isEmpty() && data.get(0) != null) {
                                VideoInfoBean videoInfoBean = data.get(0);
                                videoItemBean.setUrl(videoInfoBean.getUrl());
                                videoItemBean.setAliUrl(videoInfoBean.getAliUrl());
                                if (!TextUtils.isEmpty(videoItemBean.getAliUrl())) {
                                    playByVideo(videoItemBean, videoItemBean.getAliUrl());
                                } else {
                                    playByVideo(videoItemBean, videoItemBean.getUrl());
                                }
                            } else {
                                view.showNetworkError();
                            }
                        } else {
                            view.showNetworkError();
                        }
                    }
                });
    }
    private String md5OfUrlTail(String url) {
        // Computes the same name as md5OfLastSegment, so both lookups in selectVideo use one
        // naming scheme.
        if (!TextUtils.isEmpty(url) && url.contains("/")) {
            String fileName = url.substring(url.lastIndexOf("/") + 1);
            return MD5.md5For32BitLowercase(fileName);
        }
        return null;
    }
}
