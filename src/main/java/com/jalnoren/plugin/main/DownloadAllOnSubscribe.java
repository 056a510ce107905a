/*
 * Runs each time the Observable from PluginMain.showDownloadAll is subscribed: decides whether to
 * show the download-all dialog for a city and reports a Boolean. If the dialog is shown, the value
 * arrives later through DownloadAllDismissCallback; on every other path false is emitted at once.
 * The dialog is created lazily on PluginMain and reused. A per-city Once tag, marked after a
 * successful showing, is checked to hold back the automatic popup, while the top-right entry
 * bypasses that check.
 */
package com.jalnoren.plugin.main;

import android.text.TextUtils;

import com.jalnoren.app.App;
import com.jalnoren.gamecore.analytics.WorldCommonAnalyticsManager;
import com.jalnoren.plugin.packmanager.data.CityDataManager;
import com.jalnoren.utils.NetUtil;
import com.ralbetec.jalnoren.base.proxy.AnalysisManager;
import com.ralbetec.jalnoren.main.CityHelper;
import com.ralbetec.jalnoren.main.dialog.DownloadAllGameDialog;

import java.util.List;

import jonathanfinerty.once.Once;

import rx.Observable;
import rx.Subscriber;

class DownloadAllOnSubscribe implements Observable.OnSubscribe<Boolean> {
    final PluginMain pluginMain;
    final boolean fromTopRightEntry;
    final String cityKey;
    final String firstCityKey;

    DownloadAllOnSubscribe(PluginMain pluginMain, boolean fromTopRightEntry, String cityKey, String firstCityKey) {
        this.pluginMain = pluginMain;
        this.fromTopRightEntry = fromTopRightEntry;
        this.cityKey = cityKey;
        this.firstCityKey = firstCityKey;
    }

    @Override
    public void call(Subscriber<? super Boolean> subscriber) {
        try {
            if (fromTopRightEntry || !Once.beenDone(0, "City.DownloadAllDialog_" + cityKey)) {
                if (pluginMain.downloadAllGameDialog == null) {
                    pluginMain.downloadAllGameDialog = new DownloadAllGameDialog(App.get().mainActivity);
                }
                if (NetUtil.isNetActive()) {
                    List<String> cityKeyList = CityDataManager.getInstance().getCityKeyList(cityKey);
                    // Moves firstCityKey to the front: with [b, c] and first a, the list becomes
                    // [a, b, c]; with [a] and first a, it stays [a] and is then cleared because
                    // only one city remains.
                    if (!TextUtils.isEmpty(firstCityKey) && null != cityKeyList && cityKeyList.size() > 0) {
                        cityKeyList.remove(firstCityKey);
                        cityKeyList.add(0, firstCityKey);
                        if (cityKeyList.size() == 1) {
                            cityKeyList.clear();
                        }
                    }

                    // When tryToShow returns true the dialog is up, so the subscriber is left open
                    // for the callback and the method returns before the false path below.
                    if (pluginMain.downloadAllGameDialog.tryToShow(cityKeyList, fromTopRightEntry,
                            new DownloadAllDismissCallback(this, subscriber))) {
                        AnalysisManager.recordEvent(WorldCommonAnalyticsManager.DIALOG_DOWNLOAD_ALL_EXPLORE, cityKey // 城市key
                                , fromTopRightEntry ? "右上角入口" : "首次弹出");
                        Once.clearAndMarkDone("City.DownloadAllDialog_" + cityKey);
                        return;
                    }
                } else {
                    // Without network only a tip is shown, and false is then emitted below.
                    CityHelper.showNoNetTips();
                }
            }
            if (subscriber != null && !subscriber.isUnsubscribed()) {
                subscriber.onNext(false);
                subscriber.unsubscribe();
                return;
            }

        } catch (Throwable e) {
            // Any failure, including from dialog creation or the manager calls, is passed on as an
            // error instead of a value.
            subscriber.onError(e);
        }
    }
}
