/*
 * Finds a playable address for one video of an album and hands it to a LoadCallback. load fetches
 * the album list on the IO scheduler, picks the item whose job category matches and passes it to
 * fetchVideoUrl. fetchVideoUrl returns a finished local file if one exists; otherwise it fetches
 * the video detail and starts a download of the remote URL. Traffic verification is asked for
 * before downloading when NetUtil.isUseTraffic is true. Failures are reported as an empty string
 * through onResult.
 */
package com.jalnoren.plugin.videool.manager;

import android.text.TextUtils;

import com.jalnoren.bean.BaseRespBean;
import com.jalnoren.plugin.videool.bean.VideoInfoBean;
import com.jalnoren.plugin.videool.bean.VideoItemBean;
import com.jalnoren.plugin.videool.dl.VideoApi;
import com.jalnoren.utils.NetUtil;
import com.jalnoren.utils.UrlUtil;
import com.jalnoren.utils.downloadutils.DownloadInfo;
import com.jalnoren.utils.downloadutils.DownloadManager;
import com.jalnoren.utils.downloadutils.OldDownloadInfo;

import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VideoUrlLoader {

    public interface LoadCallback {
        void onLoading();
        void onResult(String url);
    }

    /**
     * The last item requested through fetchVideoUrl or setPendingVideo, which isCached checks; it
     * may not be one that loaded.
     */
    private VideoItemBean pendingVideo;
    /**
     * fetchVideoUrl and the download path report through this field, so load must have set it
     * first.
     */
    private LoadCallback callback;
    private String albumId;
    private String jobCategory;

    /**
     * 带流量验证的下载入口
     */
    private void downloadWithTrafficCheck(VideoItemBean videoItem, String videoUrl) {
        // Skips the prompt when traffic is not in use or a pass is already recorded. A declined
        // prompt reports an empty URL and starts no download.
        if (NetUtil.isUseTraffic() && !TrafficVerifier.isVerified()) {
            TrafficVerifier.verifyThen(
                () -> downloadVideo(videoItem, videoUrl),
                () -> callback.onResult("")
            );
            return;
        }
        downloadVideo(videoItem, videoUrl);
    }

    /**
     * 加载视频URL
     * 1. 获取视频列表
     * 2. 根据 jobCategory 找到对应视频
     * 3. 调用 fetchVideoUrl 获取播放地址
     */
    public void load(String albumId, String jobCategory, LoadCallback callback) {
        this.albumId = albumId;
        this.jobCategory = jobCategory;
        this.callback = callback;

        // Without an active network the callback gets an empty URL at once, and onLoading is never
        // called.
        if (!NetUtil.isNetActive()) {
            callback.onResult("");
            return;
        }

        callback.onLoading();

        String url = UrlUtil.getVideoUrl();
        VideoApi.getInstance().getVideoListByLang(url, albumId, "zh")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseRespBean<List<VideoItemBean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        VideoUrlLoader.this.callback.onResult("");
                    }

                    @Override
                    public void onNext(BaseRespBean<List<VideoItemBean>> respBean) {

                        try {
                            for (VideoItemBean item : respBean.getData()) {
                                // The first item whose job category equals the requested one is
                                // used. TextUtils.equals treats two nulls as equal, so a null
                                // jobCategory matches an item that has none.
                                if (TextUtils.equals(VideoUrlLoader.this.jobCategory, item.getJobCtegory())) {
                                    fetchVideoUrl(item);
                                    return;
                                }
                            }

                            // Reached only when no item matched, so the list is saved under
                            // albumId only on that path.
                            VideoCacheManager.getInstance().saveVideoList(VideoUrlLoader.this.albumId, respBean.getData());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Runs after no match, or after any exception in the loop such as a null
                        // data list, so the caller always hears back.
                        VideoUrlLoader.this.callback.onResult("");
                    }
                });
    }

    /**
     * 下载视频文件并回调播放地址
     */
    private void downloadVideo(VideoItemBean videoItem, String url) {
        // The download is named by the hashed last path segment, the same name getLocalPath later
        // searches for.
        DownloadManager.get().downloadVideo(
                DownloadManager.get().getIqyMvInfo(url, VideoCacheManager.md5FileName(url)),
                new DownloadManager.OldDownloadListener() {
                    @Override
                    public void doDownload(OldDownloadInfo info) {
                        // state 5: download finished
                        if (info.state == DownloadInfo.STATE_DONE) {
                            // Records the item in the file cache only once the download reports
                            // done.
                            VideoCacheManager.getInstance().cacheVideoFile(videoItem);
                        }
                    }
                });

        // Called right after the download starts, without waiting for it, so this run hands back
        // the remote URL, not a local path.
        callback.onResult(url);
    }

    public boolean isCached() {
        if (pendingVideo == null) return false;
        return VideoCacheManager.getInstance().hasLocalFile(pendingVideo);
    }

    public void setPendingVideo(VideoItemBean video) {
        this.pendingVideo = video;
    }

    /**
     * 获取视频播放地址
     * 优先使用本地缓存，无缓存则网络请求
     */
    public void fetchVideoUrl(VideoItemBean videoItem) {
        this.pendingVideo = videoItem;

        // A finished local file skips the network, and its path is delivered before this method
        // returns.
        String path = VideoCacheManager.getInstance().getLocalPath(videoItem);
        if (!TextUtils.isEmpty(path)) {
            callback.onResult(path);
            return;
        }

        // 无缓存，网络请求
        String infoUrl = UrlUtil.getVideoInfoUrl();
        VideoApi.getInstance().getVideoDetail(infoUrl, videoItem.getVideoId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseRespBean<VideoInfoBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onResult("");
                    }

                    @Override
                    public void onNext(BaseRespBean<VideoInfoBean> respBean) {
                        // When the detail request fails or returns no data, the item's own aliUrl
                        // is preferred over its url, the same order used for a successful detail
                        // response.
                        if (respBean == null || !respBean.isSuccess() || respBean.getData() == null) {
                            // 网络请求失败，尝试使用原始 URL 播放
                            if (!TextUtils.isEmpty(videoItem.getAliUrl())) {
                                downloadWithTrafficCheck(videoItem, videoItem.getAliUrl());
                            } else {
                                downloadWithTrafficCheck(videoItem, videoItem.getUrl());
                            }
                            return;
                        }

                        VideoInfoBean info = respBean.getData();
                        if (!TextUtils.isEmpty(info.getAliUrl())) {
                            // Stores the detail aliUrl on the item, so getLocalPath can later hash
                            // it to find this download.
                            videoItem.setAliUrl(info.getAliUrl());
                            downloadWithTrafficCheck(videoItem, info.getAliUrl());
                        } else {
                            downloadWithTrafficCheck(videoItem, info.getUrl());
                        }
                    }
                });
    }

    public VideoItemBean getPendingVideo() {
        return pendingVideo;
    }
}
