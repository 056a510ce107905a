/*
 * Task for one asset pack: it registers listeners with the dispatcher singleton under the pack
 * name and starts that pack's download through the downloader singleton.
 */
package app.assets.task;

import com.ralbetec.jalnoren.gameassets.base.template.IGameAssetsTask;
import com.ralbetec.jalnoren.gameassets.base.template.OnStateUpdateListener;
import com.ralbetec.jalnoren.gameassets.core.AssetPackDownloader;
import com.ralbetec.jalnoren.gameassets.core.StateDispatcher;

/**
 * 游戏离线包任务
 */
public class PackDownloadTask extends BaseAssetTask {

    public PackDownloadTask(String packName) {
        super(packName);
    }

    @Override
    public IGameAssetsTask addDownloadListener(OnStateUpdateListener listener) {
        // Listeners are keyed by pack name, not by this task object; returning this lets calls be
        // chained.
        StateDispatcher.getInstance().addListener(getPackName(), listener);
        return this;
    }

    @Override
    public void execute() {
        AssetPackDownloader downloaderInstance = AssetPackDownloader.getInstance();
        // Only requests the start, and sets nothing in the exception field.
        downloaderInstance.startDownload(getPackName());
    }

}
