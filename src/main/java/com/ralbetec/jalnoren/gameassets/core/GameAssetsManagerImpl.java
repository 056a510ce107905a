/*
 * Implements the public assets manager interface as a thin facade over the core classes. Status
 * queries, stop and removal go straight to the AssetPackDownloader singleton, and the global
 * listener is stored in StateDispatcher. Checks and downloads are handed to task objects created
 * anew for each call. init does nothing, and enable and isSupport always return true, so no setup
 * call is needed before use.
 */
package com.ralbetec.jalnoren.gameassets.core;

import com.ralbetec.jalnoren.gameassets.base.model.DynamicDownloadInfo;
import com.ralbetec.jalnoren.gameassets.base.template.IGACheckListListener;
import com.ralbetec.jalnoren.gameassets.base.template.IGACheckListener;
import com.ralbetec.jalnoren.gameassets.base.template.IGameAssetsManager;
import com.ralbetec.jalnoren.gameassets.base.template.IGameAssetsTask;
import com.ralbetec.jalnoren.gameassets.base.template.OnStateUpdateListener;
import app.assets.task.PackDownloadTask;
import app.assets.task.PackListChecker;
import app.assets.task.PackNameChecker;

import java.util.List;

public class GameAssetsManagerImpl implements IGameAssetsManager {
    /**
     * Created eagerly when the class loads, so no lazy null check is needed.
     */
    public static GameAssetsManagerImpl INSTANCE = new GameAssetsManagerImpl();

    public static GameAssetsManagerImpl getInstance() {
        return INSTANCE;
    }

    @Override
    public void setOnStateUpdateListener(OnStateUpdateListener listener) {
        // Replaces any earlier global listener; this one receives every pack's success, failure
        // and progress.
        StateDispatcher.getInstance().setGlobalListener(listener);
    }

    @Override
    public void checkKeyListState(List<String> keys, IGACheckListListener listener) {
        // A new checker object is created for each request and is not kept.
        new PackListChecker(keys, listener).checkPackList();
    }

    @Override
    public void checkKeyState(String key, IGACheckListener listener) {
        new PackNameChecker(key, listener).check();
    }

    @Override
    public IGameAssetsTask download(String key) {
        // A new task object is returned on every call, even for the same key.
        return new PackDownloadTask(key);
    }

    @Override
    public void stop(String key) {
        AssetPackDownloader.getInstance().stop(key);
    }

    @Override
    public void stopNClear(String key) {
        AssetPackDownloader.getInstance().stopAndRemove(key);
    }

    @Override
    public DynamicDownloadInfo getDownloadInfo(String key) {
        return AssetPackDownloader.getInstance().getDownloadInfo(key);
    }

    @Override
    public String getRootPath(String key) {
        return AssetPackDownloader.getInstance().getRootPath(key);
    }

    @Override
    public boolean isInstall(String key) {
        return AssetPackDownloader.getInstance().isInstalled(key);
    }

    @Override
    public boolean isReady(String key) {
        // True once a size check for the key has succeeded, even if the pack is not installed.
        return AssetPackDownloader.getInstance().isChecked(key);
    }

    @Override
    public void init() {

    }

    @Override
    public boolean enable() {
        return true;
    }

    @Override
    public boolean isSupport() {
        return true;
    }

    @Override
    public String getVersion() {
        return "1.4.1";
    }
}
