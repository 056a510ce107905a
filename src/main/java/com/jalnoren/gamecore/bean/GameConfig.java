/*
 * Launch settings for one sub-game, built either from a LocalGameInfo plus a classify id or field
 * by field after the no-arg constructor. The info-based constructor copies ident, paths, scene,
 * language and resource modification time. It also derives the first-open flag from the open time,
 * maps the download type onto Type and takes need_banner from the backing bean, falling back to
 * "0".
 */
package com.jalnoren.gamecore.bean;

import android.text.TextUtils;

public class GameConfig {
    /**
     * ident（包名）
     */
    public String ident;
    /**
     * 子游戏路径
     */
    public String subpkgPath;
    /**
     * 子游戏配音路径
     */
    public String subsoundPath;
    /**
     * 场景
     */
    public String scene;
    /**
     * 分类ID
     */
    public String classifyId;
    /**
     * 是否首次点击（0=否  1=是）
     */
    public int first;
    /**
     * 点击次数(默认0)
     */
    public int startGameCount;
    /**
     * 启动语言
     */
    public String language;
    /**
     * 是否需要 banner，默认 "0"
     */
    public String needBanner;
    /**
     * 是否激励（true=是，false=否）
     */
    public boolean isRewarded;
    /**
     * 是否内置（true=是，false=否）
     */
    public boolean isDefault;
    /**
     * subpkg 资源文件个数
     */
    public int resourceFileCount;
    /**
     * subpkg 资源最后修改时间
     */
    public long resourceLastModify;
    /**
     * 下载类型，见 {@link Type}
     */
    public int type = 1;

    /**
     * Only needBanner gets a default here; type keeps its field value 1, which is Type.Default.
     */
    public GameConfig() {
        this.needBanner = "0";
    }

    public GameConfig(LocalGameInfo info, String classifyId) {
        this.ident = info.key;
        this.subpkgPath = info.getResourcePath();
        this.subsoundPath = info.getSoundPath();
        this.scene = info.getScene();
        // An open time of 0 means never opened, so first becomes 1; any other time gives 0.
        this.first = info.getOpenTime() == 0 ? 1 : 0;
        this.language = info.recentlyLanguage;
        this.classifyId = classifyId;
        this.resourceLastModify = info.resourceLastModifyTime;
        // 下载类型 0 对应普通包，1 对应本地包
        if (info.downloadType == 0) {
            // downloadType 0 maps to Type.Normal and 1 to Type.Bundle (2); any other value leaves
            // type at 1, Type.Default.
            this.type = GameConfig.Type.Normal;
        } else if (info.downloadType == 1) {
            this.type = GameConfig.Type.Bundle;
        }
        // An empty or missing need_banner, or no backing bean, falls back to "0", matching the
        // no-arg constructor.
        if (info.getGameAndVideoBean() != null && !TextUtils.isEmpty(info.getGameAndVideoBean().getNeedBanner())) {
            this.needBanner = info.getGameAndVideoBean().getNeedBanner();
        } else {
            this.needBanner = "0";
        }
    }

    /**
     * Labels type as downloadType and leaves out language.
     */
    @Override
    public String toString() {
        return "GameConfig{" +
                "ident='" + ident + '\'' +
                ", subpkgPath='" + subpkgPath + '\'' +
                ", subsoundPath='" + subsoundPath + '\'' +
                ", scene='" + scene + '\'' +
                ", classifyId='" + classifyId + '\'' +
                ", first=" + first +
                ", startGameCount=" + startGameCount +
                ", needBanner='" + needBanner + '\'' +
                ", isRewarded=" + isRewarded +
                ", isDefault=" + isDefault +
                ", resourceFileCount=" + resourceFileCount +
                ", resourceLastModify=" + resourceLastModify +
                ", downloadType=" + type +
                '}';
    }

    public @interface Type {
        int Normal = 0; // 普通包
        int Default = 1; // 本地预制
        int Bundle = 2; // 本地包
    }
}
