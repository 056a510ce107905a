/*
 * Holds the pack name and the last stored throwable for an asset pack task. Download info is
 * fetched by pack name from the downloader singleton on each call, and the message is taken from
 * the stored throwable.
 */
package app.assets.task;

import com.ralbetec.jalnoren.gameassets.base.model.DynamicDownloadInfo;
import com.ralbetec.jalnoren.gameassets.base.template.IGameAssetsTask;
import com.ralbetec.jalnoren.gameassets.core.AssetPackDownloader;

public abstract class BaseAssetTask implements IGameAssetsTask {

    public String packName;
    public Throwable exception;

    public BaseAssetTask(String packName){
        this.packName = packName;
    }

    public void setException(Throwable exception) {
        this.exception = exception;
    }

    @Override
    public DynamicDownloadInfo getDownloadInfo() {
        AssetPackDownloader downloaderInstance = AssetPackDownloader.getInstance();
        // Nothing is cached, so every call asks the downloader again for this pack's current info.
        return downloaderInstance.getDownloadInfo(getPackName());
    }

    /**
     * 获取离线包异常
     */
    @Override
    public Throwable getException() {
        return exception;
    }

    @Override
    public String getMessage() {
        Throwable ex = getException();
        // Goes through getException so that subclass overrides apply; returns null while no
        // exception is set.
        return ex != null ? ex.getMessage() : null;
    }

    @Override
    public String getPackName() {
        return packName;
    }

}
