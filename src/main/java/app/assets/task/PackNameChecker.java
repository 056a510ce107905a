/*
 * Checks one pack by name through the downloader singleton, and reports an empty name straight to
 * the listener as a failure.
 */
package app.assets.task;

import android.text.TextUtils;

import com.ralbetec.jalnoren.gameassets.base.template.IGACheckListener;
import com.ralbetec.jalnoren.gameassets.core.AssetPackDownloader;

public class PackNameChecker {

    public String packName;
    public IGACheckListener listener;

    public PackNameChecker(String packName, IGACheckListener listener) {
        this.packName = packName;
        this.listener = listener;
    }

    public void check() {
        // TextUtils.isEmpty treats both null and "" as empty.
        if (TextUtils.isEmpty(packName)) {
            if (listener != null) {
                listener.onFailed(packName, new Throwable("packName is Empty"));
            }
            return;
        }
        AssetPackDownloader.getInstance().checkPack(packName, listener);
        // The listener is cleared after it is handed off, so a second check() passes null to
        // checkPack.
        listener = null;
    }

}
