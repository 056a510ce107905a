/*
 * Receives the close event of the download-all dialog, logs an analytics event when the user chose
 * to download everything, and hands that choice to the subscriber waiting in
 * DownloadAllOnSubscribe.
 */
package com.jalnoren.plugin.main;

import com.jalnoren.gamecore.analytics.WorldCommonAnalyticsManager;
import com.ralbetec.jalnoren.base.proxy.AnalysisManager;
import com.ralbetec.jalnoren.main.dialog.DownloadAllGameDialog;

import rx.Subscriber;

class DownloadAllDismissCallback implements DownloadAllGameDialog.Callback {
    final DownloadAllOnSubscribe onSubscribe;
    final Subscriber resultSubscriber;

    DownloadAllDismissCallback(DownloadAllOnSubscribe onSubscribe, Subscriber resultSubscriber) {
        this.onSubscribe = onSubscribe;
        this.resultSubscriber = resultSubscriber;
    }

    @Override
    public void onDismiss(boolean clickDownloadAll) {
        if (clickDownloadAll) {
            // The entry label depends on whether the dialog came from the top-right entry or
            // popped up on its own.
            AnalysisManager.recordEvent(WorldCommonAnalyticsManager.DIALOG_DOWNLOAD_ALL_CLICK, onSubscribe.cityKey // 城市key
                    , onSubscribe.fromTopRightEntry ? "右上角入口" : "首次弹出");
        }
        // Emits the choice once and then unsubscribes, so a repeated dismiss or an already
        // unsubscribed receiver gets nothing.
        if (resultSubscriber != null) {
            if (!resultSubscriber.isUnsubscribed()) {
                resultSubscriber.onNext(clickDownloadAll);
                resultSubscriber.unsubscribe();
            }
        }
    }
}
