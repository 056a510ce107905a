package com.jalnoren.gamecore.download;

import com.jalnoren.gamecore.bean.GameAndVideoBean;
import com.jalnoren.gamecore.interfaces.IWorldDownloadManager;

/**
 * Base of the legacy game download manager: a download is described with a DownloadBuilder that
 * hands it back to this manager's download(bean, extras, openNotice) when started.
 */
public abstract class BaseWorldDownloadManager implements IWorldDownloadManager {

    @Override
    public DownloadBuilder Builder(GameAndVideoBean data) {
        return Builder(data, false);
    }

    @Override
    public DownloadBuilder Builder(GameAndVideoBean data, boolean startAfterDown) {
        return new DownloadBuilder(data, null, startAfterDown, this);
    }
}
