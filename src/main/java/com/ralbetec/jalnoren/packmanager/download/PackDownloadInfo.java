/*
 * Tracks the download of one sub-pack. It starts from a PackInfo, and updateDownloadSourceInfo
 * then fills the resource and language download configs from server file info. That method checks
 * locally installed data to decide which parts must be fetched and what the total byte size is.
 * Progress is derived from those configs by calculateProgress and is reported as 0 until it
 * becomes available: either setProgress changes it, or checkProgress sees it rise above the
 * baseline taken in downloadStart. The speed calculator is fed by increaseBytes and cleared
 * whenever the state leaves Downloading.
 */
package com.ralbetec.jalnoren.packmanager.download;

import android.content.Context;
import android.text.TextUtils;

import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.packmanager.PackHelper;
import com.ralbetec.jalnoren.packmanager.data.LocalPackInfo;
import com.ralbetec.jalnoren.packmanager.data.PackDataManager;
import com.ralbetec.jalnoren.packmanager.data.PackExtraInfoManager;
import com.ralbetec.jalnoren.packmanager.data.PackInfo;
import com.ralbetec.jalnoren.packmanager.download.engine.GameAssetsDownloadEngine;
import com.ralbetec.jalnoren.packmanager.download.engine.NormalDownloadEngine;
import com.ralbetec.jalnoren.packmanager.fileinfo.PackDownloadFileInfo;
import com.ralbetec.jalnoren.packmanager.template.IBasePackInfo;
import com.ralbetec.jalnoren.utils.LanguageUtil;
import com.jalnoren.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 子包下载信息
 *
 */
public class PackDownloadInfo extends BasePackDownloadInfo implements IBasePackInfo {
    public static final String TAG = "PackDownloadInfo";

    private static final String FILE_WAIT_DELETE_SUFFIX = "_deleted";
    private static final String FILE_BACK_SUFFIX = "_back";

    /**
     * getProgress returns 0 while this is false; it is set by setProgress when the value changes,
     * or by checkProgress once progress exceeds startDownloadProgress, and cleared by
     * resetProgress.
     */
    private boolean availableDownload = false;//子包是否具备下载的条件  有速度信息
    /**
     * Baseline captured by downloadStart; checkProgress lowers it if progress drops and only marks
     * the download available once progress climbs above it.
     */
    private int startDownloadProgress =0;
    private String imageUrl;
    private int payType;
    private int sourceType;//下载源类型
    private int tagType;
    private int totalStage;
    private boolean isVip;
    private String md5;
    private int versionCode;
    /**
     * May be null, so always reach it through getSpeedCalculator, which recreates it on demand.
     */
    private PackSpeedCalculator speedCalculator;

    public PackDownloadInfo(PackInfo packInfo) {
        totalSize=0;
        setPackId(packInfo.getId());
        imageUrl=packInfo.getImage();
        payType=packInfo.getPayType();
        tagType=packInfo.getTagType();
        totalStage=packInfo.getTotalStage();
        isVip=packInfo.isVip();

        packType = packInfo.getPackType();
        packType = packInfo.getPackType();
        key = packInfo.getKey();
        name = packInfo.getName();
        desc = packInfo.getDesc();
        icon = packInfo.getIcon();
        startTime = System.currentTimeMillis();
        updateTime = startTime;
        language = packInfo.getLanguage();
        // Falls back to the current app language; isAvailable later requires this value to match
        // the current language.
        if (TextUtils.isEmpty(language)) {
            language = LanguageUtil.getLanguage();
        }
        speedCalculator = new PackSpeedCalculator();
    }

    public void increaseBytes(long incrementBytes) {
        getSpeedCalculator().increaseBytes(incrementBytes);
        // The bytes are added first and then discarded by the reset if the pack is not actively
        // downloading or has already reached 100, so the speed never counts idle or finished
        // periods.
        boolean needReset = state != State.Downloading || getDownloadProgress() == 100;
        if (needReset) {
            getSpeedCalculator().reset();
        }
    }

    /**
     * Resource URL comes first, then the language URL; either is skipped when its config is null,
     * so the list may be empty.
     */
    public List<String> getDownloadList(){
        List<String> downloadList = new ArrayList<>();
        if(resourceInfo != null){
            downloadList.add(resourceInfo.url);
        }
        if(languageInfo != null){
            downloadList.add(languageInfo.url);
        }
        return downloadList;
    }

    public String getPackMd5(){
        // An explicitly set md5 wins; when it is empty, the resource config's md5 is used instead,
        // if that config exists.
        return TextUtils.isEmpty(md5)&&getResourceInfo()!=null?resourceInfo.md5:md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void clearCache(){
        // Bundle downloads are only cancelled through the asset engine and no files are deleted;
        // otherwise the download, unzip and final paths of both configs are removed before the
        // normal engine is cancelled.
        if(getDownloadType()== PackDownloadManage.DownloadType.Bundle){
            GameAssetsDownloadEngine.getInstance().cancel(getKey(),this);
        }else{
            if (resourceInfo != null) {
                PackHelper.deleteFile(resourceInfo.downloadFilePath);
                PackHelper.deleteFile(resourceInfo.unZipFilePath);
                PackHelper.deleteFile(resourceInfo.path);
            }
            if (languageInfo != null) {
                PackHelper.deleteFile(languageInfo.downloadFilePath);
                PackHelper.deleteFile(languageInfo.unZipFilePath);
                PackHelper.deleteFile(languageInfo.path);
            }
            NormalDownloadEngine.getInstance().cancel(getKey(),this);
        }
    }

    public void updateDownloadSourceInfo(PackDownloadFileInfo fileInfo,boolean isCdnSwitch) {
        if(fileInfo==null){
            return;
        }
        this.setMd5(fileInfo.getPackMD5());
        sourceType = fileInfo.getSourceType();
        // For Bundle downloads only md5, source type and the combined pack plus language size are
        // recorded; the resource and language configs stay as they are.
        if(getDownloadType()==PackDownloadManage.DownloadType.Bundle){
            setTotalSize(fileInfo.getPackFileSize()+fileInfo.getLangFileSize());
            return;
        }
        boolean hasLanguage = false;
        boolean hasChange = false;
        this.versionCode =fileInfo.getVersionCode();
        if(BBHelper.isDebug() && packType!=0 && packType!=fileInfo.getPackType()){
            ToastUtil.showToastShort(name+":子包类型不一致："+packType+"/"+fileInfo.getPackType());
        }
        PackDownloadConfig newResourceInfo = new PackDownloadConfig();
        newResourceInfo.url = fileInfo.getPackUrl();
        newResourceInfo.md5 = fileInfo.getPackMD5();
        newResourceInfo.totalSize=fileInfo.getPackFileSize();
        PackDownloadConfig newLanguageInfo = null;
        if (!TextUtils.isEmpty(fileInfo.getLangMD5())) {
            newLanguageInfo = new PackDownloadConfig();
            newLanguageInfo.md5 = fileInfo.getLangMD5();
            newLanguageInfo.url  = fileInfo.getLangUrl();
            newLanguageInfo.totalSize=fileInfo.getLangFileSize();
            newLanguageInfo.language=fileInfo.getLanguage();
        }

        LocalPackInfo reCheckLocal= PackDataManager.getInstance().getLocalPackInfo(key);

        // A non-Bundle local pack with the same md5 as the server pack is already installed, so
        // its rootPath and packType are reused and hasChange stays false, meaning the resource is
        // not downloaded again.
        if(reCheckLocal!=null && reCheckLocal.getMd5()!=null && reCheckLocal.getDownloadType()!=PackDownloadManage.DownloadType.Bundle && TextUtils.equals(reCheckLocal.getMd5(),fileInfo.getPackMD5())){
            rootPath = reCheckLocal.getRootPath();
            setPackType(reCheckLocal.getPackType());
        }else{
            setPackType(fileInfo.getPackType());
            hasChange = true;
        }

        long fragmentSize = 0;

        if (hasChange) {
            // The existing resource config is kept, preserving its downloaded bytes for resuming,
            // unless it is missing, its md5 differs, nothing was downloaded yet, or a CDN switch
            // changed the URL.
            if (resourceInfo == null || !TextUtils.equals(resourceInfo.md5, newResourceInfo.md5)||resourceInfo.downloadSize==0 ||
                    (isCdnSwitch && !TextUtils.equals(resourceInfo.url,newResourceInfo.url))) {
                setResourceInfo(newResourceInfo);
            }
            // The root path is derived from the key and resource md5 only when neither the local
            // record nor an earlier call supplied one.
            if(TextUtils.isEmpty(rootPath)){
                rootPath = PackHelper.getPackRootPath(getKey(), resourceInfo.md5);
            }
            fragmentSize += resourceInfo.totalSize;
        }
        // The language file is needed when the resource changed, when there is no local record, or
        // when the local record lacks this language md5.
        if (newLanguageInfo != null && (hasChange||reCheckLocal == null||!reCheckLocal.containLangMd5(fileInfo.getLangMD5()))) {
            hasLanguage = true;
            if (languageInfo == null || !TextUtils.equals(languageInfo.md5, newLanguageInfo.md5)  ||
                    (isCdnSwitch && !TextUtils.equals(languageInfo.url,newLanguageInfo.url))) {
                setLanguageInfo(newLanguageInfo);
            }
            fragmentSize += languageInfo.totalSize;
        }
        // When neither part needs downloading, both configs are replaced and the total is pack
        // plus language size, e.g. 100 + 20 = 120; a null newLanguageInfo clears the language
        // config and adds 0 for its size.
        if (!hasChange && !hasLanguage) {
            setResourceInfo(newResourceInfo);
            fragmentSize+=fileInfo.getPackFileSize();
            setLanguageInfo(newLanguageInfo);
            fragmentSize+=fileInfo.getLangFileSize();
        }
        setTotalSize(fragmentSize);
        // A non-positive total is only logged; calculateProgress then returns 0.
        if(fragmentSize<=0) {
            if (BBHelper.isDebug()) {
                ToastUtil.showToastShort(getName() + "_" + key + ":获取下载文件大小异常！");
            }
            LogUtil.e("PackManager","获取总大小异常");
        }
    }

    @Override
    public void setState(int state) {
        super.setState(state);

        // Any transition away from Downloading clears the speed calculator, so a later download
        // starts measuring from zero.
        if (state != State.Downloading) {
            getSpeedCalculator().reset();
        }
    }

    @Override
    public boolean hasContent() {
        return true;
    }

    /**
     * Only the two configs are dropped; progress, total size and rootPath are left unchanged, and
     * resetProgress handles progress separately.
     */
    public void reset() {
        resourceInfo=null;
        languageInfo=null;
    }

    public PackSpeedCalculator getSpeedCalculator() {
        if (speedCalculator == null) {
            speedCalculator = new PackSpeedCalculator();
        }

        return speedCalculator;
    }

    private boolean match(BaseDownloadInfo baseDownloadInfo) {
        // Returns false for an empty URL or when no configs exist; otherwise it is an exact match
        // against the resource or language URL.
        String url = baseDownloadInfo.url;
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        List<String> downloadUrlList = getDownloadList();
        if (downloadUrlList == null || downloadUrlList.size() == 0) {
            return false;
        }

        return downloadUrlList.contains(url);
    }

    @Override
    public int getProgress() {
        if(!availableDownload){
            return 0;
        }
        return super.getProgress();
    }

    @Override
    public void setProgress(int progress) {
        // Availability is set only when the value actually changes, so repeating the current
        // progress does not unlock it.
        if (this.progress != progress){
            availableDownload = true;
        }
        super.setProgress(progress);
    }

    /**
     * 重置进度
     */
    public void resetProgress(){
        progress = 0;
        availableDownload = false;
    }

    public boolean checkProgress(){
        // Bundle progress is never recomputed here, so this always reports no change for Bundle
        // downloads.
        if(downloadType == PackDownloadManage.DownloadType.Bundle){
            return false;
        }
        int oldProgress = progress;
        progress = calculateProgress();
        if(!availableDownload) {
            if (startDownloadProgress > progress) {
                startDownloadProgress = progress;
            } else if (startDownloadProgress < progress) {
                availableDownload = true;
            }
        }
        // True only when progress is available and the recomputed value differs from the previous
        // one, which tells callers a progress update is worth reporting.
        return availableDownload && oldProgress != progress;
    }


    /**
     * Weights each config's bytes against totalSize, e.g. totalSize 1000, resource 800 with 500
     * downloaded and not done gives 450, language 200 done gives 200, so (650 * 100) / 1000 = 65.
     */
    public int calculateProgress() {
        if(totalSize<=0){
            return 0;
        }
        long totalDownloadedSize = 0;
        if (resourceInfo != null) {
            // Downloaded bytes are clamped to the file's total size before weighting.
            long realDownSize = resourceInfo.downloadSize > resourceInfo.totalSize ? resourceInfo.totalSize : resourceInfo.downloadSize;
            //若下载状态为未下载，则进度上限为总进度的80%，若已下载，则进度为100%
            if (resourceInfo.state != PackDownloadConfig.STATE_DONE) {
                // An unfinished file counts 90% of its bytes, capped at 80% of its size: 800 of
                // 800 downloaded gives 720, which is cut to 640, so only STATE_DONE reaches the
                // full size.
                realDownSize= (long) (realDownSize*0.9);
                realDownSize = realDownSize>resourceInfo.totalSize*0.8?(long)(resourceInfo.totalSize*0.8):realDownSize;
            }else{
                realDownSize= resourceInfo.totalSize;
            }
            totalDownloadedSize+= realDownSize;
        }
        if (languageInfo != null) {
            long realDownSize = languageInfo.downloadSize > languageInfo.totalSize ? languageInfo.totalSize : languageInfo.downloadSize;
            //若下载状态为未下载，则进度上限为总进度的80%，若已下载，则进度为100%
            if (languageInfo.state != PackDownloadConfig.STATE_DONE) {
                realDownSize= (long) (realDownSize*0.9);
                realDownSize = realDownSize>languageInfo.totalSize*0.8?(long)(languageInfo.totalSize*0.8):realDownSize;
            }else{
                realDownSize= languageInfo.totalSize;
            }
            totalDownloadedSize+= realDownSize;
        }
        // The result is capped at 100 after integer division truncates it.
        long result = (totalDownloadedSize*100)/totalSize;
        if(result>100){
            result=100;
        }
        return (int) result;
    }

    public void save() {
        // Persists this object through PackDownloadDataManager.
        PackDownloadDataManager.getInstance().saveData(this);
    }

    public void downloadStart() {
        // Records the progress at download start so checkProgress can detect real forward
        // movement.
        startDownloadProgress = calculateProgress();
    }

    /**
     * 计算子包是否过期
     *
     * @return 子包过期则返回true, 否则返回false
     */
    public boolean isOutOfDate() {
        // 604800000 ms is seven days since updateTime.
        return System.currentTimeMillis() - updateTime > 604800000L;
    }

    public boolean isAvailable() {
        // A null or different language makes the pack unavailable regardless of age.
        if (this.language != null && this.language.equals(LanguageUtil.getLanguage())) {
            return !isOutOfDate();
        }

        return false;
    }

    @Override
    public String toString() {
        return "PackDownloadInfo{" +
                "downloadType=" + downloadType +
                ", packType=" + packType +
                ", key='" + key + '\'' +
                ", name='" + name + '\'' +
                ", desc='" + desc + '\'' +
                ", icon='" + icon + '\'' +
                ", totalSize=" + totalSize +
                ", state=" + state +
                ", progress=" + progress +
                ", downloadCount=" + downloadCount +
                ", firstStartTime=" + firstStartTime +
                ", startTime=" + startTime +
                ", updateTime=" + updateTime +
                ", rootPath='" + rootPath + '\'' +
                ", language='" + language + '\'' +
                ", openNotice=" + openNotice +
                ", error=" + error +
                ", resourceInfo=" + resourceInfo +
                ", languageInfo=" + languageInfo +
                ", imageUrl='" + imageUrl + '\'' +
                ", payType=" + payType +
                ", tagType=" + tagType +
                ", totalStage=" + totalStage +
                ", isVip=" + isVip +
                '}';
    }

    //下载信息接口==========================

    @Override
    public String getImage() {
        return imageUrl;
    }

    @Override
    public int getPayType() {
        return payType;
    }

    @Override
    public int getTagType() {
        return tagType;
    }

    @Override
    public int getTotalStage() {
        return totalStage;
    }

    @Override
    public int getCurStage() {
        // Read from PackExtraInfoManager by key on each call rather than stored here.
        return PackExtraInfoManager.getInstance().getCurStage(getKey());
    }

    @Override
    public long getLocalSize() {
        // The local size is the number of bytes downloaded so far.
        return getDownloadSize();
    }

    @Override
    public boolean isVip() {
        return isVip;
    }

    @Override
    public PackInfo getPackInfo() {
        return null;
    }

    @Override
    public boolean onClick(Context context) {
        return false;
    }

    @Override
    public String getLanguage() {
        return language;
    }
}
