/*
 * Wraps an ActivityBean with local file paths for its three images, each built once in the
 * constructor from the remote address and a resource directory. A caller uses getNeedDownloadInfo
 * to get the remote-to-local pairs whose files fail BBFileUtil.checkFile, fetches them, and then
 * calls downloadComplete. getNeedCacheSvga lists the local .svga paths that pass that check. The
 * getters expose the prepared paths, the link and the daily count to the popup.
 */
package com.ralbetec.jalnoren.main.bean;

import android.text.TextUtils;
import android.util.Pair;

import com.jalnoren.utils.BBFileUtil;
import com.jalnoren.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;

/**
 * Describe:包装活动
 */
public class ActivityResBean {

    private final String coverImgPath;

    private final String closeImgPath;

    private final String openImgPath;

    private final String openUrl;

    private final ActivityBean activity;

    /**
     * Set only by downloadComplete and never reset, so isComplete stays true for the life of this
     * object.
     */
    private boolean downloadDone = false;

    public ActivityResBean(ActivityBean activity, String dirRes) {
        this.activity = activity;
        this.openUrl = activity.openUrl;
        this.coverImgPath = buildLocalPath(activity.coverImgUrl, dirRes);
        this.closeImgPath = buildLocalPath(activity.closeImgUrl, dirRes);
        this.openImgPath = buildLocalPath(activity.openImgUrl, dirRes);
    }

    public void downloadComplete() {
        this.downloadDone = true;
    }

    public boolean isComplete() {
        return this.downloadDone;
    }

    /**
     * An image whose remote address was empty has a null path and is skipped. Otherwise it is
     * listed only while its local file fails the check, so a repeat call after a full download
     * returns an empty list.
     */
    public List<Pair<String, String>> getNeedDownloadInfo() {
        List<Pair<String, String>> result = new ArrayList<>(4);
        if (!TextUtils.isEmpty(coverImgPath) && !BBFileUtil.checkFile(coverImgPath)) {
            result.add(new Pair<>(activity.coverImgUrl, coverImgPath));
        }
        if (!TextUtils.isEmpty(closeImgPath) && !BBFileUtil.checkFile(closeImgPath)) {
            result.add(new Pair<>(activity.closeImgUrl, closeImgPath));
        }
        if (!TextUtils.isEmpty(openImgPath) && !BBFileUtil.checkFile(openImgPath)) {
            result.add(new Pair<>(activity.openImgUrl, openImgPath));
        }
        return result;
    }

    /**
     * A path ending in .svga is listed only once its file passes the check, which is the reverse
     * of getNeedDownloadInfo.
     */
    public List<String> getNeedCacheSvga() {
        List<String> result = new ArrayList<>(4);
        if (coverImgPath != null && coverImgPath.endsWith(".svga") && BBFileUtil.checkFile(coverImgPath)) {
            result.add(coverImgPath);
        }
        if (closeImgPath != null && closeImgPath.endsWith(".svga") && BBFileUtil.checkFile(closeImgPath)) {
            result.add(closeImgPath);
        }
        if (openImgPath != null && openImgPath.endsWith(".svga") && BBFileUtil.checkFile(openImgPath)) {
            result.add(openImgPath);
        }
        return result;
    }

    private String buildLocalPath(String remote, String dSdCard) {
        if (TextUtils.isEmpty(remote)) {
            return null;
        }
        HttpUrl uri = null;
        String fileName = null;
        try {
            uri = HttpUrl.parse(remote);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (uri != null) {
            fileName = uri.queryParameter("Md5Value");
            // Drops the host and query so that later name and extension lookups see only the path.
            remote = uri.encodedPath();
        }
        if (TextUtils.isEmpty(fileName)) {
            fileName = StringUtil.getFileNameWithOutExtension(remote);
        }
        return dSdCard + fileName + StringUtil.getEndType(remote);
    }

    public int getShowCount() {
        return activity.dayShowCount;
    }

    public String getCoverImgPath() {
        return coverImgPath;
    }

    public String getCloseImgPath() {
        return closeImgPath;
    }

    public String getOpenImgPath() {
        return openImgPath;
    }

    public String getOpenUrl() {
        return openUrl;
    }

}
