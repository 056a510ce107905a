/*
 * Presents an online game by taking its ident, images, name, video name, type, tag and scene from
 * the bean returned by getGameAndVideoBean. It reports no resource or sound path, a size and open
 * time of 0, and is never default.
 */
package com.jalnoren.gamecore.bean;

/**
 * Describe:在线游戏详情
 */

public class NetGameInfo extends BaseGameInfo {

    @Override
    public String getIdent() {
        return getGameAndVideoBean().getIdent();
    }

    @Override
    public String getLogo() {
        return getGameAndVideoBean().getLogo();
    }

    @Override
    public String getVerticalImage() {
        return getGameAndVideoBean().getVerticalImage();
    }

    @Override
    public String getLandscapeImage() {
        return getGameAndVideoBean().getLandscapeImage();
    }

    @Override
    public String getImgUrl() {
        return getGameAndVideoBean().getImgUrl();
    }

    /**
     * A constant 0, unlike LocalGameInfo, which measures its files on disk.
     */
    @Override
    public long getSize() {
        return 0;
    }

    @Override
    public String getName() {
        return getGameAndVideoBean().getName();
    }

    @Override
    public String getVideoName() {
        return getGameAndVideoBean().getVideoName();
    }

    @Override
    public int getType() {
        return getGameAndVideoBean().getType();
    }

    @Override
    public int getTag() {
        return getGameAndVideoBean().getTag();
    }

    @Override
    public String getScene() {
        return getGameAndVideoBean().scene;
    }

    @Override
    public String getResourcePath() {
        return null;
    }

    @Override
    public String getSoundPath() {
        return null;
    }

    @Override
    public boolean isDefault() {
        return false;
    }

    /**
     * Returns null; every delegating getter in this class reads through this method.
     */
    @Override
    public GameAndVideoBean getGameAndVideoBean() {
        return null;
    }

    /**
     * A constant 0, where LocalGameInfo reads a per-key stored time.
     */
    @Override
    public long getOpenTime() {
        return 0;
    }
}
