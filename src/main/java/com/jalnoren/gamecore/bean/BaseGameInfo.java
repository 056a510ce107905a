/*
 * Abstract base for one catalogue entry, a sub-game, video or album, that subclasses fill in with
 * identity, paths, sizes and images. VIP state and the landscape image are derived here from the
 * GameAndVideoBean a subclass returns, so a subclass returning null reads as non-VIP with no
 * landscape image. Clicks go through setOnClickListener and then onClick, which hands the context
 * and this entry to the listener.
 */
package com.jalnoren.gamecore.bean;

import android.content.Context;

/**
 * 游戏对象基础类
 */
public abstract class BaseGameInfo {

    /**
     * 点击回调
     */
    private OnClickListener onClickListener;


    /**
     * 是否为本地游戏
     */
    public boolean isLocal() {
        // Defaults to false, and getLocalType to 0, unless a subclass overrides them.
        return false;
    }

    /**
     * 获取本地游戏的类型
     */
    public int getLocalType() {
        return 0;
    }

    /**
     * 获取游戏或视频或专辑类型
     *
     * @return 1:游戏、2:视频、3:专辑
     */
    public abstract int getType();

    /**
     * 获取游戏标签
     */
    public abstract int getTag();

    public abstract String getIdent();

    public abstract String getName();

    public abstract String getScene();

    public abstract String getImgUrl();

    public abstract String getLogo();

    public abstract String getResourcePath();

    public abstract String getSoundPath();

    public abstract long getOpenTime();

    public abstract long getSize();

    public abstract boolean isDefault();

    public abstract GameAndVideoBean getGameAndVideoBean();

    /**
     * 是否为VIP内容
     */
    public boolean isVip() {
        // Calls getGameAndVideoBean twice, so an implementation should return the same object each
        // time; only an isVip value of exactly 1 counts as VIP.
        return getGameAndVideoBean() != null && getGameAndVideoBean().getIsVip() == 1;
    }

    /**
     * 横版图片
     */
    public String getLandscapeImage() {
        if (getGameAndVideoBean() != null) {
            return getGameAndVideoBean().getLandscapeImage();
        }
        return null;
    }

    public abstract String getVerticalImage();

    /**
     * 视频名称
     */
    public abstract String getVideoName();

    /**
     * 设置点击回调
     */
    public void setOnClickListener(OnClickListener listener) {
        onClickListener = listener;
    }


    public boolean onClick(Context context) {
        // Returns false when no listener is set, otherwise whatever the listener returns.
        return onClickListener != null && onClickListener.onClick(context, this);
    }

    public interface OnClickListener {

        boolean onClick(final Context context, BaseGameInfo info);
    }

    /**
     * 不同类型数据
     */
    public @interface GameType {
        int SubPackage = 1;//子游戏
        int Video = 2;//视频
        int Album = 3;//专辑
    }

    /**
     * 标签类型
     */
    public @interface TagType {
        int Local = 0;//本地
        int New = 1;//新游戏
        int Hot = 2;//热门
        int Try = 3;//试玩
    }

    /**
     * 收费类型
     */
    public @interface PayType {
        int Free = 1;//免费
        int Try = 2;//试玩
        int Charge = 3;//收费
    }
}
