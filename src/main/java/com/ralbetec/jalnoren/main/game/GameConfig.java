/*
 * Holds the settings passed to GameActivity for one game pack. GameActivity parses it from intent
 * JSON, and the two constructors fill it from pack and city data. The pack constructor derives the
 * open scene, the first-open flag, the language, the download type, the banner need and the trial
 * length from LocalPackInfo, PackDataManager and the city managers. If a pack lookup throws, the
 * exception is printed and the fields set so far keep their values.
 */
package com.ralbetec.jalnoren.main.game;

import android.text.TextUtils;

import androidx.annotation.IntDef;

import com.jalnoren.plugin.packmanager.PackDetailInfo;
import com.jalnoren.plugin.packmanager.data.CityConfigManager;
import com.jalnoren.plugin.packmanager.data.CityDataManager;
import com.jalnoren.plugin.packmanager.data.CityPurchaseManager;
import com.jalnoren.plugin.packmanager.data.bean.PackBuildingItem;
import com.ralbetec.jalnoren.packmanager.data.LocalPackInfo;
import com.ralbetec.jalnoren.packmanager.data.PackDataManager;
import com.ralbetec.jalnoren.packmanager.data.PackInfo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class GameConfig {
    /**
     * Source-retained marker for the allowed type values; the numbers do not follow declaration
     * order, with Default being 1 and Normal 0.
     */
    @IntDef({Type.Default, Type.Normal, Type.Bundle})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {

        int Default = 1;
        int Normal = 0;
        int Bundle = 2;
    }

    //游戏标识
    public String ident;


    //分包的路径
    public String subpkgPath;

    public String scene;

    //多音的路径（传给子包用，子包根据这个资源播放广播多音）
    public String subsoundPath;
    public String classifyId;
    public String language;

    /**
     * 1 when the pack has never been opened (open time 0), otherwise 0.
     */
    public int first;

    public int startGameCount;
    public String cityType;

    // 是否需要MALL Banner
    public String needBanner;

    // 是否观看过视频
    public boolean isRewarded;
    public boolean isDefault;

    /**
     * 下载类型  默认（1）普通（0）/Bundle（2）
     */
    @Type
    public int type = Type.Default;

    /**
     * Trial length in seconds as read by GameActivity's ticker; 0 means no trial.
     */
    public long tryPlayTime = 0;

    /**
     * Minimal config from an ident alone: the banner is on, and cityType is set only when the city
     * data has a building for it.
     */
    public GameConfig(String ident) {
        this.ident = ident;
        this.needBanner = "1";
        PackBuildingItem packBuildingItem = CityDataManager.getInstance().getPackBuildingItem(ident);
        if (packBuildingItem != null) {
            this.cityType = packBuildingItem.getCityType();
        }
    }

    @Override
    public String toString() {
        return "GameConfig{" +
                "ident='" + ident + '\'' +
                ", subpkgPath='" + subpkgPath + '\'' +
                ", subsoundPath='" + subsoundPath + '\'' +
                ", scene='" + scene + '\'' +
                ", classifyId='" + classifyId + '\'' +
                ", first=" + first + '\'' +
                ", startGameCount=" + startGameCount + '\'' +
                ", needBanner='" + needBanner + '\'' +
                ", isRewarded=" + isRewarded + '\'' +
                ", isDefault=" + isDefault + '\'' +
                ", downloadType=" + type + '\'' +
                ", tryPlayTime=" + tryPlayTime + '\'' +
                '}';
    }

    public GameConfig(LocalPackInfo info, String classifyId) {
        this.ident = info.getKey();
        this.subpkgPath = info.getResourcePath();
        this.subsoundPath = info.getLanguagePath();

        this.scene = info.getScene();
        // An empty scene falls back to select.
        if (TextUtils.isEmpty(scene)) {
            scene = "select";
        }

        this.first = info.getOpenTime() == 0 ? 1 : 0;
        if (null != info.getLanguageInfo()) {
            this.language = info.getLanguageInfo().language;
        }
        this.classifyId = classifyId;
        // Download type 0 maps to Normal and 1 to Bundle; any other value keeps Default.
        if (info.getDownloadType() == 0) {
            this.type = Type.Normal;
        } else if (info.getDownloadType() == 1) {
            this.type = Type.Bundle;
        }
        this.needBanner = "1";
        try {
            PackInfo packInfo = PackDataManager.getInstance().getPackInfo(info.getKey());
            if (packInfo!=null) {
                // The banner is turned off only when the pack's detail info is a PackDetailInfo
                // that says no banner is needed.
                if (packInfo.getDetailInfo() instanceof PackDetailInfo) {
                    PackDetailInfo packDetailInfo = (PackDetailInfo) packInfo.getDetailInfo();
                    if (!packDetailInfo.needBanner()) {
                        this.needBanner = "0";
                    }
                }
            }
            PackBuildingItem packBuildingItem = CityDataManager.getInstance().getPackBuildingItem(info.getKey());
            if (null != packBuildingItem) {
                this.cityType = packBuildingItem.getCityType();
                // A trial length is set only for packs with a city building that still have trial
                // count left and are not marked as trail; otherwise tryPlayTime stays 0.
                if (CityPurchaseManager.getInstance().hasTryCount(info.getKey()) && !packBuildingItem.isTrail()) {
                    tryPlayTime = CityConfigManager.getInstance().getCityNetConfig().tryPlayTime;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
