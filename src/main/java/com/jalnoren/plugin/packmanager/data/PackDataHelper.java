/*
 * Converts one server pack description into a PackInfo with an attached PackDetailInfo, as
 * HomePackManager.dealData needs for both cached and network data.
 */
package com.jalnoren.plugin.packmanager.data;

import com.jalnoren.plugin.packmanager.PackDetailInfo;
import com.ralbetec.jalnoren.packmanager.data.PackInfo;
import com.ralbetec.jalnoren.packmanager.net.data.PackBaseNetInfo;
import com.ralbetec.jalnoren.packmanager.net.data.PackFileNetData;

public class PackDataHelper {
    public static PackInfo<PackDetailInfo> toPackInfo(PackBaseNetInfo baseNetInfo, String language) {
        // A null input yields null, which dealData skips instead of putting it in the map.
        if (baseNetInfo == null) {
            return null;
        }
        PackInfo<PackDetailInfo> packInfo = new PackInfo<>();
        packInfo.setId(baseNetInfo.packageID);
        packInfo.setKey(baseNetInfo.packageIdent);
        packInfo.setName(baseNetInfo.title);
        packInfo.setLanguage(language);
        // Pay type is 1 when CityPurchaseManager reports the pack as free, otherwise 3.
        packInfo.setPayType(CityPurchaseManager.getInstance().isFree(baseNetInfo.packageIdent) ? 1 : 3);
        packInfo.setHasContent(true);
        packInfo.setIcon(baseNetInfo.appIconDefaultUrl);
        packInfo.setImage(baseNetInfo.appIconDefaultUrl);
        packInfo.setScene(baseNetInfo.packageScence);

        PackDetailInfo packDetailInfo = new PackDetailInfo();
        packDetailInfo.setNeedBanner(baseNetInfo.needBanner());
        packInfo.setDetailInfo(packDetailInfo);

        PackFileNetData fileNetData = baseNetInfo.fileData;
        // Size is pack file size plus language file size, e.g. 100 + 20 = 120; without file data
        // it is 0.
        if (fileNetData == null) {
            packDetailInfo.setFileSize(0);
        } else {
            packDetailInfo.setFileSize(baseNetInfo.fileData.getPackFileSize() + baseNetInfo.fileData.getLangFileSize());
        }
        return packInfo;
    }
}
