/*
 * Tracks one game's download as a resource zip plus a list of audio zips, deciding from the local
 * copy which items must be fetched and turning their byte counts into a percentage. Events from
 * the download layer arrive through updateProgress(WorldBaseDownloadInfo), which maps raw download
 * states onto State values and, for normal downloads, starts background unzipping when an item
 * finishes. Each unzip runs on ThreadManager behind a per-URL Once tag, checks the MD5, extracts,
 * deletes the zip, recomputes progress and notifies WorldGameManager. Resource files go to a
 * "_back" folder while a live folder exists and are swapped in once progress reaches 100. Dynamic
 * (bundle) downloads skip this per-file bookkeeping and take their progress as given.
 */
package com.jalnoren.gamecore.bean;

import android.text.TextUtils;

import com.jalnoren.analytics.AiolosAnalytics;
import com.jalnoren.gamecore.WorldGameManager;
import com.jalnoren.gamecore.download.GameDownloadUtil;
import com.jalnoren.gamecore.download.GameProgressInfo;
import com.jalnoren.gamecore.download.WorldBaseDownloadInfo;
import com.jalnoren.gamecore.download.WorldDynamicManager;
import com.jalnoren.managers.ThreadManager;
import com.jalnoren.utils.BBFileUtil;
import com.jalnoren.utils.FileUtils;
import com.jalnoren.utils.MD5;
import com.jalnoren.utils.NetUtil;
import com.jalnoren.utils.SDCardUtil;
import com.jalnoren.utils.UIUtil;
import com.jalnoren.utils.ZipUtil;
import com.ralbetec.jalnoren.base.proxy.LogUtil;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jonathanfinerty.once.Once;

public class GameDownloadInfo extends BaseGameInfo {
    public static final String TAG = "GameDownload";

    public GameAndVideoBean gameBean;
    /**
     * Game ident, used to pick out this game's bundle info, to check bundle events and to tell
     * WorldGameManager which entry changed.
     */
    public String key;
    public String name;
    public String logo;
    public String verticalImage;
    public String rootPath;
    public long lastUpdateTime;
    /**
     * Network type captured by updateNetStat; stays empty until that is called, which makes
     * isNetChange report false.
     */
    private String netState;
    public boolean openNotice = true;
    /**
     * Left null when the local package's MD5 already matches the server's, so only audio is
     * fetched and counted.
     */
    public GameProgressInfo resourceInfo;
    /**
     * Holds only the audio items whose MD5 differs from the local copy, not every audio entry of
     * the game.
     */
    public List<GameProgressInfo> soundInfoList;
    /**
     * One of the State constants; it is also written from the unzip worker tasks.
     */
    public int state;

    /**
     * Percentage 0 to 100, filled by calculateProgress for normal downloads or copied from the
     * bundle info for dynamic ones.
     */
    private int progress;

    /**
     * Sum of the file sizes of the items that must be downloaded; it is the denominator in
     * calculateProgress.
     */
    public int totalSize;


    public Map<String, Object> extras;

    public String language;
    /**
     * Creation time, compared against a seven-day window in isOutOfDate.
     */
    public long startTime;

    public long startDownloadTime;

    public String errorMsg;

    public int version = 2;

    public int downloadType;//下载分类：0 默认，1 动态

    /**
     * Values of this class's own state; the raw states of WorldBaseDownloadInfo are different
     * numbers and are mapped onto these in the update methods, for example raw 3 becomes Paused
     * (2).
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface State {
        int Waiting = 0;
        int Downloading = 1;
        int Paused = 2;
        int Completed = 3;
        int Interrupt = 4;
        int Failed = 10;
    }

    /**
     * 子包解压出的文件数量
     */
    public int resourceFileCount;


    /**
     * Decides what must be downloaded. The resource zip is queued when there is no local info or
     * its MD5 differs from gameBean.md5Hash. Audio is compared with the local per-name MD5 list
     * only when the resource is unchanged. Otherwise every audio entry is queued, since audioMd5
     * stays null.
     */
    public GameDownloadInfo(GameAndVideoBean gameBean, LocalGameInfo localGameInfo ,int downloadType) {
        // 总大小用于计算进度
        this.gameBean = gameBean;
        // Starts at zero and grows by each queued item's size, so a game whose resource and audio
        // all match locally ends with totalSize 0.
        totalSize = 0;
        key = this.gameBean.ident;
        logo = this.gameBean.getLogo();
        verticalImage = this.gameBean.getVerticalImage();
        state = State.Waiting;
        soundInfoList = new ArrayList<>();
        startTime = System.currentTimeMillis();
        lastUpdateTime = System.currentTimeMillis();
        name = gameBean.name;
        // Stored so that isAvailable can reject this record after the app language changes.
        language = UIUtil.getLanguage();
        if (localGameInfo != null) {
            rootPath = localGameInfo.rootPath;
        }
        this.downloadType = downloadType;

        if (localGameInfo == null || localGameInfo.md5 == null || !localGameInfo.md5.equals(gameBean.md5Hash)) {
            // 构建资源包
            resourceInfo = new GameProgressInfo();
            resourceInfo.totalSize = gameBean.fileSize;
            resourceInfo.url = gameBean.getUrl();
            resourceInfo.name = gameBean.ident;
            resourceInfo.md5 = gameBean.md5Hash;
            resourceInfo.hasUnZip = false;
            totalSize += gameBean.fileSize;
            if (localGameInfo != null) {
                LogUtil.e("WorldGameManager", "子包MD5发生变化 ： " + localGameInfo.md5 + " | " + gameBean.md5Hash);
            }
        }

        // 构建语音
        if (gameBean.audio != null && gameBean.audio.size() > 0) {
            for (AudioBean audioBean : gameBean.audio) {
                String audioMd5 = null;
                // The lookup yields null for an audio name the local copy does not have, and that
                // forces a download.
                if (resourceInfo == null && localGameInfo != null) {// 资源包未更新，用旧包md5做语音资源差异对比
                    audioMd5 = localGameInfo.soundMD5List.get(audioBean.audioName);
                }
                if (audioMd5 == null || !audioMd5.equals(audioBean.md5Hash)) {
                    GameProgressInfo soundInfo = new GameProgressInfo();
                    soundInfo.totalSize = audioBean.fileSize;
                    soundInfo.url = audioBean.getDownloadUrl();
                    soundInfo.name = audioBean.getAudioName();
                    soundInfo.md5 = audioBean.md5Hash;
                    soundInfo.hasUnZip = false;
                    soundInfoList.add(soundInfo);
                    totalSize += audioBean.fileSize;
                }
            }
        }
        // 校验总大小
        if (totalSize <= 0) {
            LogUtil.e("WorldGameManager", "获取总大小异常");
        }
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public GameDownloadInfo(GameAndVideoBean gameBean, LocalGameInfo localGameInfo) {
        this(gameBean, localGameInfo, 0);
    }

    /**
     * 判断是否过期 7天
     */
    public boolean isOutOfDate() {
        // Seven days is 7*24*60*60*1000 = 604,800,000 ms, measured from construction time.
        return (System.currentTimeMillis() - startTime) > 7 * 24 * 60 * 60 * 1000L;
    }

    /**
     * 是否可用（没有切换过语言， 1个星期内有效）
     */
    public boolean isAvailable() {
        // A null language or a different current language makes the record unusable whatever its
        // age.
        if (language != null && language.equals(UIUtil.getLanguage())) {
            return !isOutOfDate();
        }
        return false;
    }

    /**
     * 恢复后刷新数据
     */
    public void refresh() {
        // Rebuilds progress after the record is restored, for example when the app starts again.
        LogUtil.e("Test666","初始化  刷新下载数据:"+this);
        if(downloadType == 1){
            // Dynamic downloads keep their progress in WorldDynamicManager, so the stored bundle
            // info is applied instead of summing file sizes.
            WorldBaseDownloadInfo downloadInfo = WorldDynamicManager.getInstance().getWorldBaseDownloadInfo(key);
            LogUtil.e("Test666","初始化  刷新Bundle下载数据，Bundle进度："+downloadInfo);
            if(downloadInfo != null){
                updateProgress(downloadInfo);
                LogUtil.e("Test666","初始化  刷新Bundle下载数据，刷新后的进度"+this);
                // At 100 the manager is told about this key directly, with no unzip step on this
                // path.
                if(getRealProgress() == 100){
                    LogUtil.e("Test666","初始化  刷新Bundle下载数据，下载完成"+this);
                    WorldGameManager.getInstance().updateProgress(key);
                }
            }
        }else{
            LogUtil.e("Test666","初始化  刷新普通下载数据");
            // Zips that were downloaded but not unzipped count at most 90%, so a real progress of
            // 100 means every item has already been extracted.
            progress = calculateProgress();
            if (getRealProgress() == 100) {
                updateProgress(false);
            } else {//判断是否没有解压出来
                // Each call returns early when its zip is missing or an unzip is already marked,
                // so only finished but unextracted downloads get unpacked here.
                unzipResource(false);
                if (soundInfoList != null) {
                    for (GameProgressInfo audioBean : soundInfoList) {
                        unZipSound(audioBean, false);
                    }
                }
            }
        }
    }

    /**
     * Returns true only when progress or state changed. Events of the other download type are
     * ignored, and so is every event after this record has reached Failed, so a failed record must
     * be replaced to restart.
     */
    public boolean updateProgress(WorldBaseDownloadInfo baseDownloadInfo) {
        if(baseDownloadInfo ==null){
            return false;
        }

        if(downloadType != baseDownloadInfo.downloadType){
            return  false;
        }

        if(state == State.Failed){//上一次下载失败
            return  false;
        }

        lastUpdateTime = System.currentTimeMillis();
        // The first event supplies the root path when the local info gave none; the resource, back
        // and sound paths are all built from it.
        if (TextUtils.isEmpty(rootPath)) {
            rootPath = baseDownloadInfo.rootPath;
        }
        if (downloadType == 1) {
            return updateProgressByBundle(baseDownloadInfo);
        } else {
            return updateProgressByDefault(baseDownloadInfo);
        }

    }

    /**
     * Builds the message as code and text joined by an underscore; code 404 with "timeout" gives
     * "404_timeout".
     */
    public void setFailed(int errorCode, String error) {//统计上报
        state = State.Failed;
        errorMsg = "" + errorCode + "_" + error;
        AiolosAnalytics.get().recordEvent("a4b8f326-b5f6-40b2-8c28-b67ccba86c45", "" + errorCode);
    }

    /**
     * Copies the bundle's progress as is. Raw state 11 counts as failure only while the network is
     * up and as Waiting otherwise, raw 3 maps to Paused, and raw 10 sets progress to 100 but
     * leaves state as it was.
     */
    private boolean updateProgressByBundle(WorldBaseDownloadInfo baseDownloadInfo) {
        if (baseDownloadInfo == null || !TextUtils.equals(baseDownloadInfo.key, this.key)) {
            return false;
        }
        int oldProgress = progress;
        int oldState = state;
        progress = baseDownloadInfo.progress;
        //下载状态映射
        if (baseDownloadInfo.getState() == 11) {//失败检查网络
            if (!NetUtil.isNetActive()) {
                state = State.Waiting;
            } else {
                state = State.Failed;
                errorMsg = "" + baseDownloadInfo.getErrorCode() + "_" + baseDownloadInfo.errorMsg;
                AiolosAnalytics.get().recordEvent("a4b8f326-b5f6-40b2-8c28-b67ccba86c45", "" + baseDownloadInfo.getErrorCode());
            }
        } else if (baseDownloadInfo.getState() == 3) {
            state = State.Paused;
        } else if (baseDownloadInfo.getState() == 10) {
            progress = 100;
        } else {
            state = State.Downloading;
        }

        // Any state other than raw 10 is capped at 99, so a bundle reporting 100 while still
        // running shows 99.
        if (progress >= 99 && baseDownloadInfo.getState() != 10) {
            progress = 99;
        }
        return oldProgress != progress || oldState != state;
    }

    /**
     * Updates the matching item's downloaded bytes, starts its unzip when raw state 10 arrives,
     * then recomputes progress. Raw 10 has no branch of its own here, so it maps to Downloading;
     * completion only appears once unzipping pushes progress to 100.
     */
    private boolean updateProgressByDefault(WorldBaseDownloadInfo baseDownloadInfo) {
        if (baseDownloadInfo == null) {
            return false;
        }
        String url = baseDownloadInfo.getUrl();
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        // The URL must belong to an item not yet unzipped; events for other games' files or for
        // finished items stop here.
        if (!match(baseDownloadInfo)) {
            return false;
        }
        boolean hasResource = true;
        if (resourceInfo != null && url.equals(resourceInfo.getUrl())) {
            resourceInfo.downloadSize = baseDownloadInfo.getDownloadSize();
            if (baseDownloadInfo.state == 10) {
                unzipResource(true);
            }
        } else {
            // Reaching this branch means the URL is one of the audio items, which is why a failure
            // below records the extra audio event.
            hasResource = false;
        }
        if (soundInfoList != null && soundInfoList.size() > 0) {
            for (GameProgressInfo audioBean : soundInfoList) {
                if (url.equals(audioBean.getUrl())) {
                    audioBean.downloadSize = baseDownloadInfo.getDownloadSize();
                    if (baseDownloadInfo.state == 10) {
                        unZipSound(audioBean, true);
                    }
                    // URLs are taken to be unique in the list, so only the first matching audio
                    // item is updated.
                    break;
                }
            }
        }
        int oldProgress = progress;
        int oldState = state;
        if (baseDownloadInfo.downloadType == 1) {
            progress = baseDownloadInfo.progress;
        } else {
            progress = calculateProgress();
        }

        //下载状态映射
        if (baseDownloadInfo.getState() == 11) {//失败检查网络
            if (!NetUtil.isNetActive()) {
                state = State.Waiting;
            } else {
                state = State.Failed;
                errorMsg = "" + baseDownloadInfo.getErrorCode() + "_" + baseDownloadInfo.errorMsg;
                AiolosAnalytics.get().recordEvent("a4b8f326-b5f6-40b2-8c28-b67ccba86c45", "" + baseDownloadInfo.getErrorCode());
                if(!hasResource){
                    AiolosAnalytics.get().recordEvent("f6a0852a-f325-417d-a93b-c4c6d15cf757", "失败", UIUtil.getLanguage());//统计上报
                }
            }
        } else if (baseDownloadInfo.getState() == 3) {
            state = State.Paused;
        } else {
            state = State.Downloading;
        }

        return oldProgress != progress || oldState != state;
    }

    /**
     * An empty download list, reached once every item has been unzipped, makes every later event
     * miss.
     */
    private boolean match(WorldBaseDownloadInfo baseDownloadInfo) {
        String url = baseDownloadInfo.getUrl();
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        List<String> urlList = getDownloadList();
        if (urlList == null || urlList.size() == 0) {
            return false;
        }
        return urlList.contains(url);
    }

    /**
     * 解压资源包
     */
    private void unzipResource(boolean isOnce) {
        if (resourceInfo == null) {
            return;
        }
        String zipPath = GameDownloadUtil.getDownloadFilePath(resourceInfo.getUrl());
        File resourceZip = new File(zipPath);
        // A missing zip means the download has not finished, so nothing is marked and a later call
        // can try again.
        if (!resourceZip.exists()) {
            return;
        }

        // The tag is marked before the task starts and cleared when it ends or bails out, so a
        // second call made while an unzip is running returns here.
        if (Once.beenDone(2, getUnZipTag(resourceInfo.getUrl()))) {//解压中、解压完成
            return;
        }
        Once.clearAndMarkDone(getUnZipTag(resourceInfo.getUrl()));
        ThreadManager.getInstance().run(new Runnable() {
            @Override
            public void run() {
                String localPath = GameDownloadUtil.getDownloadFilePath(resourceInfo.getUrl());
                File resourceFile = new File(localPath);
                if (!resourceFile.exists()) {
                    // The zip may be deleted between scheduling and running; clearing the tag lets
                    // a later call start over.
                    Once.clearDone(getUnZipTag(resourceInfo.getUrl()));//下载实体文件不存在，做重新解压
                    return;
                }
                LogUtil.e("WorldGameManager", "文件下载完成：" + resourceInfo.toString());
                try {
                    String path = getResourcePath();
                    String pathBack = getResourceBackPath();
                    if (TextUtils.isEmpty(path)) {
                        Once.clearDone(getUnZipTag(resourceInfo.getUrl()));
                        return;
                    }
                    // A leftover back folder from an earlier attempt is removed first so that old
                    // and new files do not mix.
                    if (FileUtils.isFileExists(pathBack)) {
                        SDCardUtil.deleteDir4SDCard(pathBack);
                    }
                    // While a live resource folder exists, extraction goes to the back folder so
                    // the installed files stay whole until onDownloadCompleted swaps them.
                    if (FileUtils.isFileExists(path)) {
                        path = pathBack;
                    }
                    new File(path).mkdirs();
                    // On an MD5 mismatch nothing is extracted; hasUnZip stays false and the check
                    // after the try block sets Failed.
                    if (!TextUtils.equals(MD5.getMD5(resourceFile), resourceInfo.md5)) {
                        LogUtil.e("WorldGameManager", "MD5校验失败###本地Zip包MD5值：" + MD5.getMD5(resourceFile) + "/服务端MD5值：" + resourceInfo.md5);
                        AiolosAnalytics.get().recordEvent("W3CE0A615_0459_048C_CADA_79F66AC31EE5", key, resourceInfo.url);//统计md5校验失败
                    } else {
                        LogUtil.e("WorldGameManager", "开始解压子包：" + localPath + " 解压到 " + path);
                        List<File> files = ZipUtil.unzipFile(localPath, path);
                        if (files != null && files.size() > 0) {
                            resourceInfo.hasUnZip = true;
                            // Number of extracted entries; a zip that yields no files is treated
                            // as a failed extraction.
                            resourceFileCount = files.size();
                            LogUtil.e("WorldGameManager", "子包解压成功");
                        } else {
                            AiolosAnalytics.get().recordEvent("a4b8f326-b5f6-40b2-8c28-b67ccba86c45", "子包解压失败");
                            state = State.Failed;
                            errorMsg = "子包解压失败";
                            resourceInfo.hasUnZip = false;
                            LogUtil.e("WorldGameManager", "子包解压失败");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    AiolosAnalytics.get().recordEvent("a4b8f326-b5f6-40b2-8c28-b67ccba86c45", "子包解压失败");
                    state = State.Failed;
                    errorMsg = "子包解压失败";
                    resourceInfo.hasUnZip = false;
                    LogUtil.e("WorldGameManager", "子包解压失败");
                }
                // Catches every path that left hasUnZip false, including the MD5 mismatch branch,
                // which sets no errorMsg.
                if (!resourceInfo.hasUnZip) {
                    state = State.Failed;
                }
                // The zip is removed whether or not extraction worked, so a retry after failure
                // has to download it again.
                BBFileUtil.deleteFile(localPath);
                // Progress is recomputed after hasUnZip is set so a successful item now counts at
                // its full size; the tag is cleared last, once the manager has been notified.
                progress = calculateProgress();
                updateProgress(isOnce);
                Once.clearDone(getUnZipTag(resourceInfo.getUrl()));
            }
        });
    }

    /**
     * Same flow as unzipResource for one audio zip, except there is no MD5 check or back folder;
     * files go straight into the sound root.
     */
    private void unZipSound(GameProgressInfo audioBean, boolean isOnce) {
        if (audioBean == null) {
            return;
        }
        String zipPath = GameDownloadUtil.getDownloadFilePath(audioBean.getUrl());
        File resourceZip = new File(zipPath);
        if (!resourceZip.exists()) {
            return;
        }
        if (Once.beenDone(2, getUnZipTag(audioBean.getUrl()))) {//解压中、解压完成
            return;
        }
        Once.clearAndMarkDone(getUnZipTag(audioBean.getUrl()));
        ThreadManager.getInstance().run(new Runnable() {
            @Override
            public void run() {
                String localPath = GameDownloadUtil.getDownloadFilePath(audioBean.getUrl());
                File resourceFile = new File(localPath);
                if (resourceFile.exists()) {
                    // Records a success event as soon as the downloaded audio zip is found, before
                    // extraction is attempted.
                    AiolosAnalytics.get().recordEvent("f6a0852a-f325-417d-a93b-c4c6d15cf757", "成功", UIUtil.getLanguage());
                } else {
                    Once.clearDone(getUnZipTag(audioBean.getUrl()));//下载实体文件不存在，做重新解压
                    return;
                }
                LogUtil.e("WorldGameManager", key + "语音下载完成：" + audioBean.toString());
                try {
                    String path = getSoundPath();
                    if (TextUtils.isEmpty(path)) {
                        Once.clearDone(getUnZipTag(audioBean.getUrl()));
                        return;
                    }
                    String languagePath = path + File.separator + UIUtil.getLanguage();

                    // Deletes the existing folder for the current language under the sound path
                    // before extracting into the sound root.
                    if (SDCardUtil.checkFileExist(languagePath)) {
                        SDCardUtil.deleteDir4SDCard(languagePath);
                    }
                    LogUtil.e("WorldGameManager", "开始解压语音：" + localPath + " 解压到 " + path);
                    List<File> files = ZipUtil.unzipFile(localPath, path);
                    if (files != null && files.size() > 0) {
                        audioBean.hasUnZip = true;
                        LogUtil.e("WorldGameManager", "语音解压成功");
                    } else {
                        AiolosAnalytics.get().recordEvent("a4b8f326-b5f6-40b2-8c28-b67ccba86c45", "语音解压失败");//统计上报
                        audioBean.hasUnZip = false;
                        state = State.Failed;
                        errorMsg = "语音解压失败";
                        LogUtil.e("WorldGameManager", "语音解压失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    AiolosAnalytics.get().recordEvent("a4b8f326-b5f6-40b2-8c28-b67ccba86c45", "语音解压失败");//统计上报
                    state = State.Failed;
                    errorMsg = "语音解压失败";
                    audioBean.hasUnZip = false;
                    LogUtil.e("WorldGameManager", "语音解压失败");
                }
                if (!audioBean.hasUnZip) {
                    state = State.Failed;
                }
                BBFileUtil.deleteFile(localPath);
                progress = calculateProgress();
                updateProgress(isOnce);
                Once.clearDone(getUnZipTag(audioBean.getUrl()));
            }
        });
    }

    /**
     * At 100 the back folder is swapped in before WorldGameManager is notified, so listeners see
     * the final files in place.
     */
    private void updateProgress(boolean isOnce) {
        if (getRealProgress() == 100) {
            onDownloadCompleted();
        }
        WorldGameManager.getInstance().updateProgress(key, isOnce);
    }

    /**
     * 主要是为了重命名文件夹
     */
    private void onDownloadCompleted() {
        // Acts only when a back folder exists. The live folder is deleted and the back folder
        // renamed onto its path; otherwise the files extracted straight into the live folder are
        // left as they are.
        String path = getResourcePath();
        String pathBack = getResourceBackPath();
        File fileBack = new File(pathBack);
        File file = new File(path);
        if (FileUtils.isFileExists(pathBack)) {
            SDCardUtil.deleteDir4SDCard(path);
            fileBack.renameTo(file);
        }
    }

    /**
     * 获取文件列表总大小
     */
    private long getFilsTotalSize(List<File> fileList) {
        long total = 0;
        if (fileList == null || fileList.size() == 0) {
            return total;
        }
        try {
            for (File file : fileList) {
                total += FileUtils.getLength(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
        return total;
    }

    /**
     * 获得没有下载的链接列表
     */
    public List<String> getDownloadList() {
        List<String> urlList = new ArrayList<>();
        if (resourceInfo != null && !resourceInfo.hasUnZip) {
            urlList.add(resourceInfo.getUrl());
        }
        if (soundInfoList != null) {
            for (GameProgressInfo audioBean : soundInfoList) {
                if (!audioBean.hasUnZip) {
                    urlList.add(audioBean.getUrl());
                }
            }
        }
        return urlList;
    }

    @Override
    public String getResourcePath() {
        return GameDownloadUtil.getSourcePath(rootPath);
    }

    public String getResourceBackPath() {
        // Back folder sits beside the live resource folder with the same path plus the "_back"
        // suffix.
        return GameDownloadUtil.getSourcePath(rootPath) + "_back";

    }


    @Override
    public String getSoundPath() {
        return GameDownloadUtil.getSoundPath(rootPath);
    }

    @Override
    public GameAndVideoBean getGameAndVideoBean() {
        return null;
    }

    @Override
    public int getType() {
        return 0;
    }


    @Override
    public boolean isDefault() {
        return false;
    }

    @Override
    public String getIdent() {
        return key;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getLogo() {
        return logo;
    }

    @Override
    public String getScene() {
        return gameBean.getScene();
    }


    @Override
    public String getImgUrl() {
        return null;
    }

    @Override
    public long getOpenTime() {
        return 0;
    }

    @Override
    public long getSize() {
        return totalSize;
    }

    @Override
    public int getTag() {
        return 0;
    }

    @Override
    public String getVideoName() {
        return null;
    }

    public void updateNetStat() {
        netState = NetUtil.getNetworkType();
    }

    /**
     * 网络切换
     */
    public boolean isNetChange() {
        // Before updateNetStat has run there is no baseline, so no change is reported.
        if (TextUtils.isEmpty(netState)) {
            return false;
        }
        return !netState.equals(NetUtil.getNetworkType());
    }

    @Override
    public String getVerticalImage() {
        return null;
    }

    /**
     * Displayed progress stays at 99 until state is Completed, so the UI never shows 100 for a
     * record that is not marked complete.
     */
    public int getProgress() {
        if (progress >= 99 && state != State.Completed) {
            return 99;
        }
        return progress;
    }

    public int getRealProgress() {
        return progress;
    }

    /**
     * Counts each item as min(downloaded, size); an item not yet extracted counts 90% of that,
     * never above 90% of its size, and an extracted item counts its full size. Example: resource
     * 800 fully downloaded but not extracted counts 720, audio 200 extracted counts 200, and with
     * totalSize 1000 the result is 920*100/1000 = 92.
     */
    public int calculateProgress() {
        if (totalSize <= 0) {
            return 0;
        }
        // 资源包还没解压完，最多显示90%进度
        long downloadTotal = 0;
        long temp = 0;
        if (resourceInfo != null) {
            temp = resourceInfo.downloadSize > resourceInfo.totalSize ? resourceInfo.totalSize : resourceInfo.downloadSize;
            if (!resourceInfo.hasUnZip) {
                temp = (long) (0.9 * temp);
                if (temp > 0.9 * resourceInfo.totalSize) {
                    temp = (long) (0.9 * resourceInfo.totalSize);
                }
            } else {
                temp = resourceInfo.totalSize;
            }
            downloadTotal += temp;
        }

        // 累加语音的下载大小
        if (soundInfoList != null) {
            for (GameProgressInfo audioBean : soundInfoList) {
                temp = audioBean.downloadSize > audioBean.totalSize ? audioBean.totalSize : audioBean.downloadSize;
                if (!audioBean.hasUnZip) {
                    temp = (long) (0.9 * temp);
                    if (temp > 0.9 * audioBean.totalSize) {
                        temp = (long) (0.9 * audioBean.totalSize);
                    }
                } else {
                    temp = audioBean.totalSize;
                }
                downloadTotal += temp;
            }
        }
        // 计算当前进度
        return (int) (downloadTotal * 100L / totalSize);
    }

    /**
     * The map is created on first use, so getExtras returns null until something has been put.
     */
    public void putExtra(String key, Object val) {
        if (extras == null) {
            extras = new HashMap<>();
        }
        extras.put(key, val);
    }

    public Object getExtra(String key) {
        if (extras == null) {
            return null;
        }
        return extras.get(key);
    }

    public String getStringExtra(String key) {
        if (extras == null) {
            return null;
        }
        try {
            // A stored value of another type throws ClassCastException, which is caught so the
            // method returns null.
            return (String) extras.get(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public int getIntExtra(String key, int defaultV) {
        if (extras == null) {
            return defaultV;
        }
        try {
            // A missing key unboxes null and throws, just as a value of the wrong type does, so
            // both return defaultV.
            return (Integer) extras.get(key);
        } catch (Exception e) {
            // 类型不符或值为空时返回默认值
        }
        return defaultV;
    }


    public void clearExtras() {
        if (extras == null || extras.size() == 0) {
            return;
        }
        extras.clear();
    }

    public void putExtras(Map<String, Object> vals) {
        if (vals == null || vals.size() == 0) {
            return;
        }
        if (extras == null) {
            extras = new HashMap<>();
        }
        extras.putAll(vals);
    }

    public Map<String, Object> getExtras() {
        return extras;
    }

    /**
     * One Once tag per URL through an MD5 hash of the URL; every empty URL shares a single fixed
     * tag.
     */
    private String getUnZipTag(String url) {
        if (TextUtils.isEmpty(url)) {
            return "world.download.unzip.none";
        }
        return "world.download.unzip." + MD5.MD5Encode(url);
    }

    @Override
    public String toString() {
        return "GameDownloadInfo{" +
                ", key='" + key + '\'' +
                ", logo='" + logo + '\'' +
                ", rootPath='" + rootPath + '\'' +
                ", totalSize=" + totalSize +
                ", netState='" + netState + '\'' +
                ", progress=" + progress +
                ", openNotice=" + openNotice +
                ", resourceInfo=" + resourceInfo +
                ", soundInfoList=" + soundInfoList +
                ", state=" + state +
                '}';
    }
}
