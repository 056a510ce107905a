/*
 * Mutable holder of the settings for one game launch: identity, package and sound paths, scene,
 * parameters, language and flags. setEngineType fills the base package and sound paths from
 * EngineHelper for engine types 1 and 2. The sub-paths and other values come from setters or
 * direct field writes, since every field except engineType is public. Two flags are stored as
 * "1"/"0" text or as numbers and read back as booleans.
 */
package com.ralbetec.jalnoren.engine.template;

import android.text.TextUtils;

import com.ralbetec.jalnoren.engine.EngineHelper;

public class GameConfig {

    public static final int PACKAGE_TYPE_COCOS2DX = 1;
    public static final int PACKAGE_TYPE_UNITY3D = 2;
    public static final int PACKAGE_TYPE_UNITY2D = 3;

    /**
     * ident
     */
    public String ident;
    public String gameDataPath;
    /**
     * 包文件存放父路径
     */
    public String basepkgPath;
    /**
     * 子包存放路径，各自的包与ident相关
     */
    public String subpkgPath;
    /**
     * 音乐包存放父路径
     */
    public String basesoundPath;
    /**
     * 语音包存放路径
     */
    public String subsoundPath;
    /**
     * 加载的关卡
     */
    public String scene;
    /**
     * 游戏传参
     */
    public String params;
    /**
     * 语言
     */
    public String language;
    /**
     * "1"：启用   "0"：关闭
     */
    public String needBanner = "1";
    /**
     * 1.开屏第一个触发游戏初始化  0.不是开屏第一个触发游戏初始化
     */
    public int first = 0;
    /**
     * Read from EngineHelper when each instance is built, not when the config is later used.
     */
    public String graftType = EngineHelper.getGraftType();
    public int packageType = PACKAGE_TYPE_COCOS2DX;
    /**
     * 区分引擎
     */
    private int engineType;
    /**
     * 单关卡
     */
    public boolean singleLevel;
    /**
     * Boxed, so it stays null until setPackType is called, unlike packageType, which defaults to
     * the cocos2dx constant.
     */
    public  Integer packType;

    /**
     * Leaves engineType at 0 and both base paths null; call setEngineType to fill them.
     */
    public GameConfig() {

    }

    public GameConfig(int engineType) {
        setEngineType(engineType);
    }

    public void setEngineType(int engineType) {
        this.engineType = engineType;
        // Any other value, such as 0 or 3, is stored but leaves basepkgPath and basesoundPath as
        // they were.
        if (engineType == 1) {
            basepkgPath = EngineHelper.getCocosEnginePath();
            basesoundPath = EngineHelper.getCocosEngineLanguagePath();
        } else if (engineType == 2) {
            basepkgPath = EngineHelper.getUnityEnginePath();
            basesoundPath = EngineHelper.getUnityEngineLanguagePath();
        }
    }

    public void setPackageType(int packageType) {
        this.packageType = packageType;
    }

    public void setPackType(int packType) {
        this.packType = packType;
    }

    public String getIdent() {
        return ident;
    }

    public void setIdent(String ident) {
        this.ident = ident;
    }

    public String getSubpkgPath() {
        return subpkgPath;
    }

    public void setSubpkgPath(String subpkgPath) {
        this.subpkgPath = subpkgPath;
    }

    public String getSubsoundPath() {
        return subsoundPath;
    }

    public void setSubsoundPath(String subsoundPath) {
        this.subsoundPath = subsoundPath;
    }

    public String getScene() {
        return scene;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    /**
     * Only the exact text "1" reads as true; "0", null or any other value written directly to the
     * field reads as false.
     */
    public boolean needBanner() {
        return TextUtils.equals("1", needBanner);
    }

    public void setNeedBanner(boolean needBanner) {
        this.needBanner = needBanner ? "1" : "0";
    }

    public boolean isSingleLevel() {
        return singleLevel;
    }

    public void setSingleLevel(boolean singleLevel) {
        this.singleLevel = singleLevel;
    }

    public boolean isFirst() {
        // setFirst stores only 1 or 0, but any other number written directly to the field reads as
        // false.
        return first == 1;
    }

    public void setFirst(boolean first) {
        this.first = first ? 1 : 0;
    }

    @Override
    public String toString() {
        return "GameConfig{" +
                "ident='" + ident + '\'' +
                ", subpkgPath='" + subpkgPath + '\'' +
                ", subsoundPath='" + subsoundPath + '\'' +
                ", scene='" + scene + '\'' +
                ", params='" + params + '\'' +
                ", language='" + language + '\'' +
                ", needBanner='" + needBanner + '\'' +
                ", singleLevel=" + singleLevel +
                ", first=" + first +
                '}';
    }
}
