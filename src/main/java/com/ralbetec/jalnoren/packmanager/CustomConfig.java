/*
 * Holds pack-manager settings in a single shared instance whose setters return it for chaining,
 * such as the download limit, U2D support and engine version numbers. Some settings are forwarded
 * rather than stored: setDebug goes to PackHelper and setDomainProvider goes to
 * PackDomainProvider. The switch callback and the public flags are static, so they are shared
 * regardless of instance. Without a callback, both switch queries report false.
 */
package com.ralbetec.jalnoren.packmanager;

import com.ralbetec.jalnoren.packmanager.template.IPackDomainProvider;

public class CustomConfig {
    private static CustomConfig INSTANCE = new CustomConfig();

    public static CustomConfig getInstance() {
        return INSTANCE;
    }

    /**
     * Defaults to 3 until setMaxDownloadCount is called; no range is enforced here.
     */
    private int maxDownloadCount = 3;
    /**
     * Only init() sets this to true, and hasInit() reports it.
     */
    private boolean hasInit = false;
    private boolean mSupportU2D;
    private int Cocos2dxVersion = 1000000;
    private int Unity2DVersion = 1000000;
    public static boolean deleteWhenResourceNeedUpdate = false;

    public static boolean GAME_ASSETS_MD5_CHECK_SWITCH = true;
    private static PackSwitchCallback mSwitchCallback;

    public static boolean FORCE_USE_WIFI = false;

    public CustomConfig init() {
        hasInit = true;
        return this;
    }

    public boolean hasInit() {
        return hasInit;
    }

    public CustomConfig setMaxDownloadCount(int maxDownloadCount) {
        this.maxDownloadCount = maxDownloadCount;
        return this;
    }

    public int getMaxDownloadCount() {
        return maxDownloadCount;
    }

    public CustomConfig setDebug(boolean isDebug) {
        PackHelper.setDebug(isDebug);
        return this;
    }

    public boolean getGameAssetsSwitch() {
        // False when no callback is registered, so the game-assets switch is off by default.
        return mSwitchCallback != null && mSwitchCallback.getGameAssetsSwitch();
    }

    public boolean unLockAll() {
        return mSwitchCallback != null && mSwitchCallback.unLockAll();
    }

    public CustomConfig setSwitchCallback(PackSwitchCallback switchCallback) {
        mSwitchCallback = switchCallback;
        return this;
    }

    /**
     * Subclasses override only the switches they need; the rest stay false.
     */
    public abstract static class PackSwitchCallback {
        public boolean getGameAssetsSwitch() {
            return false;
        };

        public boolean unLockAll() {
            return false;
        }
    }

    public CustomConfig setSupportU2D(boolean supportU2D) {
        mSupportU2D = supportU2D;
        return this;
    }

    /**
     * Sets the support flag and the Unity2D version in one call, the same as calling setSupportU2D
     * and then setUnity2DVersion.
     */
    public CustomConfig setSupportU2D(boolean supportU2D, int version) {
        mSupportU2D = supportU2D;
        setUnity2DVersion(version);
        return this;
    }

    public boolean supportU2D() {
        return mSupportU2D;
    }

    public int getCocos2dxVersion() {
        return Cocos2dxVersion;
    }

    public CustomConfig setCocos2dxVersion(int ver) {
        Cocos2dxVersion = ver;
        return this;
    }

    public int getUnity2DVersion() {
        return Unity2DVersion;
    }

    public CustomConfig setUnity2DVersion(int ver) {
        Unity2DVersion = ver;
        return this;
    }

    public CustomConfig setDomainProvider(IPackDomainProvider provider) {
       PackDomainProvider.getInstance().setProvider(provider);
       return this;
    }


}
