/*
 * Turns a JSON array of video records into a playlist and drives playback of one entry at a time
 * through an IVideoQueueCallback, which must be set before loadQueue or any index call.
 * setCurrentIndex is the hub that every other entry point goes through. It checks payment, then a
 * local download cached under an MD5 key of the URL's last path segment, then network and traffic
 * verification. Only then does it call fetchAndPlay, which requests fresh URLs, starts a download
 * and hands the stream URL to the callback. The currentIndex and the single pending subscription
 * are shared state, so a newer request cancels an older one.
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
import com.jalnoren.utils.MD5;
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
 * 世界村谷歌版本视频播放管理器
 */
public class WorldVideoQueueManager_Gp implements IVideoQueue {

    private IVideoQueueCallback callback;
    private List<VideoItemBean> playlist;
    private int currentIndex;// 当前播放索引
    private int videoId;
    private String jsonData;
    private Subscription subscription;

    /**
     * The JSON is parsed into VideoDataBean entries and copied into VideoItemBean. Null entries
     * are skipped, so currentIndex counts playlist positions rather than JSON positions. If
     * several entries share itemId, the last one wins; if none match, playback starts at 0.
     */
    public WorldVideoQueueManager_Gp(int itemId,String data) {
        playlist = new ArrayList<>();
        this.videoId = itemId;
        this.jsonData = data;
        Type listType = new TypeToken<List<VideoDataBean>>() {
        }.getType();
        Gson gson = new Gson();
        List<VideoDataBean> videoList = gson.fromJson(data, listType);
        currentIndex = 0;
        if (videoList != null) {
            for (int i = 0; i < videoList.size(); i++) {
                if (videoList.get(i) != null) {
                    VideoDataBean videoItemBean = videoList.get(i);
                    VideoItemBean item = new VideoItemBean();
                    item.setId(videoItemBean.getId());
                    item.setVideoName(videoItemBean.getVideoName());
                    item.setImg(videoItemBean.getImg());
                    // The numeric video id is stored as a string because fetchAndPlay passes it as
                    // the request parameter.
                    item.setVideoId(videoItemBean.getVideoId() + "");
                    item.setUrl(videoItemBean.getUrl());
                    item.setAliUrl(videoItemBean.getAliUrl());
                    item.setTag(videoItemBean.getTag());
                    item.setAndPayType(videoItemBean.getAndPayType());
                    item.setGooglePayType(videoItemBean.getGooglePayType());
                    playlist.add(item);

                    if (videoItemBean.getVideoId() == videoId) {
                        currentIndex = playlist.size() - 1;
                    }
                }
            }
        }
    }

    @Override
    public void setCallback(final IVideoQueueCallback callback) {
        this.callback = callback;
    }

    @Override
    public void loadQueue() {
        // Online or not, a non-empty list ends up in onLoaded plus setCurrentIndex. Only the
        // offline branch reports an empty list through onRetry; online, an empty list makes
        // setCurrentIndex return early.
        if (NetUtil.isNetActive()) {
            callback.onLoaded(playlist);
            setCurrentIndex(currentIndex);
        } else {
            LogUtil.d("no net");
            showPlaylist();
        }
    }

    private void showPlaylist() {
        if (playlist == null || playlist.isEmpty()) {
            callback.onRetry();
            AiolosAnalytics.get().recordEvent("89c49e1d-ebd1-472c-8a6e-a40f29ba818c", "无播放列表");
        } else {
            callback.onLoaded(playlist);
            setCurrentIndex(currentIndex);
        }
    }

    @Override
    public VideoItemBean getCurrent() {
        // Returns null for an empty list instead of throwing.
        if (playlist != null && currentIndex < playlist.size()) {
            return playlist.get(currentIndex);
        }
        return null;
    }

    @Override
    public List<VideoItemBean> getQueue() {
        return playlist;
    }

    private List<VideoItemBean> filterPlayable(List<VideoItemBean> input) {
        List<VideoItemBean> output = new ArrayList<>();
        for (VideoItemBean item : input) {
            if (isPlayable(item)) {
                output.add(item);
            }
        }
        return output;
    }

    /**
     * The aliUrl cache is tried first. If it is present but not downloaded, the plain url is still
     * checked, so either copy counts as playable.
     */
    public boolean isPlayable(VideoItemBean item) {
        String aliUrl = item.getAliUrl();
        if (!TextUtils.isEmpty(aliUrl)) {
            if (isDownloaded(md5Key(aliUrl))) return true;
        }
        String url = item.getUrl();
        if (!TextUtils.isEmpty(url)) {
            return isDownloaded(md5Name(url));
        }
        return false;
    }

    @Override
    public void setCurrentIndex(int index) {
        LogUtil.d("playByIndex:" + index);
        if (playlist == null || playlist.size() == 0) {
            return;
        }
        // An out-of-range request falls back to the first entry, e.g. -1 or 5 on a three-item list
        // both become 0.
        if (index < 0 || index >= playlist.size()) {
            index = 0;
        }
        currentIndex = index;
        // onFinish and onProgress fire before any check, so the UI moves to the new entry even
        // when it is then skipped or fails.
        callback.onFinish();
        callback.onProgress(index);
        VideoItemBean nextItem = playlist.get(index);
        if (!ApkUtil.isInternationalApp()) {//海外不需要付费，不做验证。
            //1.验证用户购买情况
            if (nextItem.getAndPayType() == 3 && !AppGlobal.isWorldVip()) {//用户未购买该视频，自动跳过该视频播放
                callback.onNext();
                return;
            }
        }
        callback.onPrepared();
        //2.检查视频缓存
        String aliUrl = nextItem.getAliUrl();
        String url = nextItem.getUrl();
        if (TextUtils.isEmpty(url) && TextUtils.isEmpty(aliUrl)) {
            AiolosAnalytics.get().recordEvent("89c49e1d-ebd1-472c-8a6e-a40f29ba818c", "无效播放地址");
            callback.onRetry();
            SoundUtil.getInstance().playNoWifi(App.get());
            return;
        }
        // A pending fetch for the previous entry is cancelled here so a late response cannot start
        // the wrong video.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        String p = getDownloadedPath(md5Key(aliUrl));
        if (!TextUtils.isEmpty(p)) {
            callback.onResult(true, p);
            CacheManager.getInstance().putFile(nextItem);
            return;
        }
        p = getDownloadedPath(md5Name(url));
        if (!TextUtils.isEmpty(p)) {
            callback.onResult(true, p);
            CacheManager.getInstance().putFile(nextItem);
            return;
        }
        //判断当前网络是否可以使用
        if (!NetUtil.isNetActive()) {
            //3.无网络
            AiolosAnalytics.get().recordEvent("89c49e1d-ebd1-472c-8a6e-a40f29ba818c", "无网络");
            callback.onRetry();
            SoundUtil.getInstance().playNoWifi(App.get());
        } else {//4.有网络，判断当前网络流量情况
            // On mobile data without passed verification, playback stops with onRetry. A
            // successful verification replays the same currentIndex through this method, which
            // then gets past this branch.
            if (NetUtil.isUseTraffic() && !VerifyManager.isVerificationPassed()) {//流量使用中，验证过没过
                AiolosAnalytics.get().recordEvent("89c49e1d-ebd1-472c-8a6e-a40f29ba818c", "使用流量");
                callback.onRetry();
                VerifyManager.verify(9003, new IVerify.Callback() {
                    @Override
                    public void onSuccess() {
                        setCurrentIndex(currentIndex);
                    }
                });
            } else {//5.可以播放，该用户拥有权限
                fetchAndPlay(nextItem);
            }
        }
    }

    @Override
    public void removeAt(int index) {
        // Advances to the entry after index and wraps to 0 past the end, e.g. on a three-item list
        // index 2 becomes 3, then 0. The entry is not removed from the list.
        index++;
        if (index == getQueue().size()) {
            index = 0;
        }
        callback.onProgress(index);
        setCurrentIndex(index);
    }

    @Override
    public void selectIndex(int index) {
        if (!NetUtil.isNetActive()) {
            SoundUtil.getInstance().playNoWifi(App.get());
            return;
        }
        // Same connectivity and traffic gates as setCurrentIndex, but they run before the index
        // changes, so an offline tap leaves the current entry untouched.
        if (NetUtil.isUseTraffic() && !VerifyManager.isVerificationPassed()) {
            VerifyManager.verify(9004, new IVerify.Callback() {
                @Override
                public void onSuccess() {
                    setCurrentIndex(index);
                }
            });
            return;
        }
        setCurrentIndex(index);
    }

    /**
     * 下载视频
     */
    public void fetchAndPlay(final VideoItemBean videoItemBean) {
        if (subscription != null) {
            subscription.unsubscribe();
        }
        // The video info is requested on the io scheduler and delivered on the main thread,
        // because the callbacks touch the UI. Keeping the subscription lets setCurrentIndex or a
        // later fetch cancel it.
        subscription = VideoOlManager.getInstance().getVideoInfo(UrlUtil.getVideoItem(), videoItemBean.getVideoId())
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
                    public void onNext(BaseNetBean<VideoInfoBean> videoDataJson) {
                        // Only the first data element is used. It overwrites the item's URLs in
                        // the shared playlist, so later isPlayable and cache lookups use the fresh
                        // addresses. Every unsuccessful path falls through to onRetry.
                        if (videoDataJson.isSuccess()) {
                            List<VideoInfoBean> dataList = videoDataJson.getData();
                            if (dataList != null && !dataList.isEmpty()) {
                                VideoInfoBean data = dataList.get(0);
                                if (data != null) {
                                    videoItemBean.setUrl(data.getUrl());
                                    videoItemBean.setAliUrl(data.getAliUrl());
                                    if (!TextUtils.isEmpty(videoItemBean.getAliUrl())) {
                                        downloadVideo(videoItemBean, videoItemBean.getAliUrl());
                                    } else {
                                        downloadVideo(videoItemBean, videoItemBean.getUrl());
                                    }
                                    return;
                                }
                            }
                        }
                        callback.onRetry();
                    }
                });
    }

    private void downloadVideo(VideoItemBean videoItemBean,String url) {
        LogUtil.d("playByVideo url:" + url);
        // The download is keyed by the same last-segment digest that setCurrentIndex looks up, so
        // a finished download is found on the next visit.
        String id_key = md5Key(url);
        DownloadInfo downloadInfo = DownloadManager.get().getIqyMvInfo(url, id_key);
        DownloadManager.get().downloadVideo(downloadInfo, new DownloadManager.DownloadListener() {

            @Override
            public void doDownload(DownloadInfo downloadInfo) {
                if (downloadInfo.state == DownloadInfo.STATE_DONE) {
                    CacheManager.getInstance().putFile(videoItemBean);
                }
            }
        });
        // onResult(false, url) is sent right away, so playback streams from the network while the
        // download continues. The item is registered with CacheManager only once the listener sees
        // STATE_DONE.
        callback.onResult(false, url);
    }

    private boolean isDownloaded(String id_key) {
        // Unlike getDownloadedPath, the key is passed as given with no empty check.
        DownloadInfo downloadInfo = DownloadManager.get().getIqyMvInfo(null, id_key);
        return downloadInfo.state == DownloadInfo.STATE_DONE;
    }

    private String getDownloadedPath(String id_key) {
        if (TextUtils.isEmpty(id_key)) return null;
        DownloadInfo downloadInfo = DownloadManager.get().getIqyMvInfo(null, id_key);
        if (downloadInfo.state == DownloadInfo.STATE_DONE) {
            // The playable file path is the stored path with the file type appended.
            return downloadInfo.path + downloadInfo.fileType;
        }
        return null;
    }

    private String md5Key(String videoUrl) {
        if (!TextUtils.isEmpty(videoUrl) && videoUrl.contains("/")) {
            int idx = videoUrl.lastIndexOf("/");
            String fileName = videoUrl.substring(idx + 1);
            return MD5.md5For32BitLowercase(fileName);
        }
        return null;
    }

    private String md5Name(String url) {
        if (!TextUtils.isEmpty(url) && url.contains("/")) {
            int idx = url.lastIndexOf("/");
            String fileName = url.substring(idx + 1);
            return MD5.md5For32BitLowercase(fileName);
        }
        return null;
    }
}
