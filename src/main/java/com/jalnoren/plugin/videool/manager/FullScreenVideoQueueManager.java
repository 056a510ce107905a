/*
 * Resolves a playable URL for one video of an album and reports it through a Callback, where an
 * empty string means no URL could be produced. load fetches the album's list, picks the first
 * entry whose job category equals the requested category, and passes it to resolvePlayUrl.
 * resolvePlayUrl returns a finished local download when CacheManager has one. Otherwise it asks
 * the server for details and hands the chosen remote URL to verifyAndDownload, which may require
 * verification before startDownload runs. Network results arrive on the Android main thread. The
 * callback field is set only by load, so resolvePlayUrl reports to whichever callback the latest
 * load supplied.
 */
package com.jalnoren.plugin.videool.manager;

import android.text.TextUtils;

import com.jalnoren.bean.BaseRespBean;
import com.jalnoren.plugin.videool.bean.VideoInfoBean;
import com.jalnoren.plugin.videool.bean.VideoItemBean;
import com.jalnoren.plugin.videool.dl.VideoOlManager;
import com.jalnoren.plugins.interfaces.IVerify;
import com.jalnoren.utils.NetUtil;
import com.jalnoren.utils.UrlUtil;
import com.jalnoren.utils.downloadutils.DownloadInfo;
import com.jalnoren.utils.downloadutils.DownloadManager;

import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FullScreenVideoQueueManager {

    private Callback callback;
    private String albumId;
    private String category;
    private VideoItemBean currentItem;

    public void load(String albumId, String category, Callback callback) {
        this.albumId = albumId;
        this.category = category;
        this.callback = callback;
        // When offline, the load ends at once with an empty URL, and onLoading is never called.
        if (!NetUtil.isNetActive()) {
            callback.onUrlReady("");
            return;
        }
        callback.onLoading();
        // 网络请求
        String getVidelListUrl = UrlUtil.getVideoUrl();
        // albumId is sent as the app_key field, and the language is fixed to zh.
        VideoOlManager.getService()
                .getVideoListByLang(getVidelListUrl, albumId, "zh")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseRespBean<List<VideoItemBean>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any request failure is reported as an empty URL, the same signal as
                        // finding no match.
                        FullScreenVideoQueueManager.this.callback.onUrlReady("");
                    }

                    @Override
                    public void onNext(BaseRespBean<List<VideoItemBean>> listBaseRespBean) {
                        try {
                            // The scan stops at the first category match, and in that case the
                            // list is not cached. A null data list throws here and ends in the
                            // empty result below.
                            for (VideoItemBean datum : listBaseRespBean.getData()) {
                                if (TextUtils.equals(FullScreenVideoQueueManager.this.category, datum.getJobCtegory())) {
                                    //找到
                                    resolvePlayUrl(datum);
                                    return;
                                }
                            }
                            //缓存下
                            CacheManager.getInstance().putList(FullScreenVideoQueueManager.this.albumId, listBaseRespBean.getData());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        FullScreenVideoQueueManager.this.callback.onUrlReady("");
                    }
                });
    }

    public VideoItemBean getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(VideoItemBean videoItemBean) {
        this.currentItem = videoItemBean;
    }

    /**
     * Returns false without a current item; otherwise true only when CacheManager finds a finished
     * download for it.
     */
    public boolean isCurrentCached() {
        if (currentItem == null) {
            return false;
        } else {
            return CacheManager.getInstance().hasCache(currentItem);
        }
    }

    /**
     * The file is named by toCacheName(out_url), the same name getPlayUrl later looks up. out_url
     * is reported right away, without waiting for the download. The item enters CacheManager's
     * file cache only when the listener sees STATE_DONE.
     */
    private void startDownload(VideoItemBean item, String out_url) {
        DownloadInfo mvInfo = DownloadManager.get()
                .getIqyMvInfo(out_url, CacheManager.toCacheName(out_url));
        DownloadManager.get().downloadVideo(mvInfo, new DownloadManager.DownloadListener() {
            @Override
            public void doDownload(DownloadInfo info) {
                if (info.state == DownloadInfo.STATE_DONE) {
                    CacheManager.getInstance().putFile(item);
                }
            }
        });
        callback.onUrlReady(out_url);

    }

    private void verifyAndDownload(final VideoItemBean item, final String out_url) {
        // Verification is requested only when NetUtil.isUseTraffic() is true and VerifyManager has
        // not already passed. A failed check ends with an empty URL and starts no download.
        if (NetUtil.isUseTraffic() && !VerifyManager.isVerificationPassed()) {
            VerifyManager.verify(9003, new IVerify.Callback() {
                @Override
                public void onFailed(boolean retryAble, boolean skipAble) {
                    callback.onUrlReady("");
                }

                @Override
                public void onSuccess() {
                    startDownload(item, out_url);
                }
            });
        } else {
            startDownload(item, out_url);
        }
    }

    public void resolvePlayUrl(final VideoItemBean item) {
        // currentItem is set before any lookup, so isCurrentCached refers to this item even while
        // the detail request is pending.
        currentItem = item;
        // A finished local download skips the network request entirely.
        String playUrl = CacheManager.getInstance().getPlayUrl(item);
        if (!TextUtils.isEmpty(playUrl)) {
            callback.onUrlReady(playUrl);
            return;
        }

        VideoOlManager.getService()
                .getVideoDetail(UrlUtil.getVideoInfoUrl(), item.getVideoId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseRespBean<VideoInfoBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onUrlReady("");
                    }

                    @Override
                    public void onNext(BaseRespBean<VideoInfoBean> infoBaseNetBean) {
                        // With usable details, the server's aliUrl is preferred and also copied
                        // onto the item; otherwise the server's url is used. A failed or empty
                        // response falls back to the item's own aliUrl, then its url.
                        if (infoBaseNetBean != null && infoBaseNetBean.isSuccess() && infoBaseNetBean.getData() != null) {


                            VideoInfoBean info = infoBaseNetBean.getData();

                            //如果返回阿里我们更新下
                            if(!TextUtils.isEmpty(info.getAliUrl())){
                                item.setAliUrl(info.getAliUrl());
                                verifyAndDownload(item, info.getAliUrl());
                            }else{
                                verifyAndDownload(item, info.getUrl());
                            }
                        } else {
                            if (!TextUtils.isEmpty(item.getAliUrl())) {
                                verifyAndDownload(item, item.getAliUrl());
                            } else {
                                verifyAndDownload(item, item.getUrl());
                            }
                        }
                    }
                });
    }

    public interface Callback {
        void onLoading();

        void onUrlReady(String url);
    }

}
