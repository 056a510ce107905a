/*
 * Forwards a list of pack names and one listener to the downloader singleton's batch check.
 */
package app.assets.task;

import com.ralbetec.jalnoren.gameassets.base.template.IGACheckListListener;
import com.ralbetec.jalnoren.gameassets.core.AssetPackDownloader;

import java.util.List;

public class PackListChecker {

    public List<String> packNames;
    public IGACheckListListener listener;

    public PackListChecker(List<String> packNames, IGACheckListListener listener) {
        this.packNames = packNames;
        this.listener = listener;
    }

    public void checkPackList() {
        // With a null or empty list the downloader is never called, so the listener gets no
        // callback at all.
        if (packNames == null || packNames.size() == 0) {
            return;
        }
        AssetPackDownloader.getInstance().checkPacks(packNames, listener);
    }

}
