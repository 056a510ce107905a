/*
 * Each step receives an OpenAppBean that describes the app. All eleven methods lack defaults, so
 * every implementer must provide each one.
 */
package com.jalnoren.interfaces;

import com.jalnoren.bean.OpenAppBean;

/**
 * 打开推荐应用过程中各步骤的回调
 */
public interface IOpenRecommendAppListener {
    void download(OpenAppBean bean);

    void downloadComplete(OpenAppBean bean);

    void install(OpenAppBean bean);

    void installComplete(OpenAppBean bean);

    void openMarket(OpenAppBean bean);

    void openGoogleMarket(OpenAppBean bean);

    void isNoNetActive(OpenAppBean bean);

    void isUseTraffic(OpenAppBean bean);

    void launchApp(OpenAppBean bean);

    void installLocalApp(OpenAppBean bean);

    void isStartToDownloadApkOrOpenMarket(OpenAppBean bean);
}
