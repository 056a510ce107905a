/*
 * Static entry points for querying, opening and downloading packs, each delegating to the pack
 * download manager or the world launcher. Opening and downloading also record an analytics event
 * under the home building-click key. The page-opening download variant decides once, before the
 * download starts, whether the download view may appear, and its result listener shows that view
 * only when the decision was yes.
 */
package com.ralbetec.jalnoren.main.helper;

import com.jalnoren.plugin.packmanager.data.CityConfigManager;
import com.ralbetec.jalnoren.base.proxy.AnalysisManager;
import com.ralbetec.jalnoren.main.WorldUtil;
import com.ralbetec.jalnoren.main.download.DownloadPackManager;
import com.ralbetec.jalnoren.main.manager.CityAnalyticsHelper;
import com.ralbetec.jalnoren.packmanager.download.DownloadResultListener;
import com.ralbetec.jalnoren.packmanager.download.PackDownloadManage;

public class PackManagerHelper {

    /**
     * Extra key under which the free-access flag travels with a download request.
     */
    public static final String GAME_FREE_ACCESS = "isFreeAccess"; //是否免流量访问

    public static boolean isDownloading(String packageName) {
        return PackDownloadManage.getInstance().isDownloading(packageName);
    }

    public static void openPack(String packName){
        openPack(packName,false);
    }

    /**
     * Passes 0 and an empty string as the first two launch arguments; the one-argument overload
     * sends false for free access.
     */
    public static void openPack(String packName,boolean isFreeAccess) {
        WorldUtil.openGame(0, "", packName,isFreeAccess);
        AnalysisManager.recordEvent(CityAnalyticsHelper.HOME_CLICK_BUILDING, packName, "启动游戏");
    }

    /**
     * 下载游戏
     */
    public static void startDownloadPack(final String packageName,
                                         final String from,
                                         final String unlockWay,
                                         final Boolean isManualClick,
                                         final Boolean isFreeAccess,
                                         DownloadResultListener listener) {
        // Listener and extras must all be attached to the request before start(), which therefore
        // comes last.
        PackDownloadManage.getInstance()
                .download(packageName)
                .addResultListener(listener)
                .put("source", from)
                .put("unlockWay", unlockWay)
                .put("downloadDisplay", isManualClick)
                .put(PackManagerHelper.GAME_FREE_ACCESS, isFreeAccess)
                .start();
        AnalysisManager.recordEvent(CityAnalyticsHelper.HOME_CLICK_BUILDING, packageName, "下载");
    }

    public static void startDownloadPackWithOpenDownloadPage(final String packageName, final String from, final String unlockWay, boolean isFreeAccess) {
        boolean isBusy = PackDownloadManage.getInstance().isDownloadBusy();
        // Allowed only when the network config enables the view and the downloader is not busy; an
        // enabled config with a busy downloader gives false.
        boolean allowOpenDownloadView = CityConfigManager.getInstance().getCityNetConfig().downloadViewEnable() && !isBusy;
        final boolean finalAllowOpenDownloadView = allowOpenDownloadView;
        // The same flag becomes the downloadDisplay extra, and the listener reads the captured
        // final copy when a result arrives.
        startDownloadPack(packageName, from, unlockWay, allowOpenDownloadView, isFreeAccess,
                info -> {
                    if (finalAllowOpenDownloadView) {
                        DownloadPackManager.getInstance().tryToShowDownloadPackView(packageName, from, unlockWay);
                    }
                });

    }

}
