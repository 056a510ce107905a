/*
 * Wraps one IBasePackInfo for a list row, adding row state (checked, a description and an open
 * message) that is kept only in this object. Name, icon, size and open time are read from the
 * wrapped info or from PackManager on each call.
 */
package com.jalnoren.plugin.parentcenter.bean;

import com.ralbetec.jalnoren.packmanager.PackManager;
import com.ralbetec.jalnoren.packmanager.template.IBasePackInfo;

public class SonPackageBean {

    private boolean checked = false;
    private String describe = "";

    public IBasePackInfo gameInfo;

    private String isOpen = "";


    /**
     * The delegating getters dereference gameInfo, so it must be non-null.
     */
    public SonPackageBean(IBasePackInfo gameInfo) {
        this.gameInfo = gameInfo;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getDescribe() {
        return this.describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getName() {
        return gameInfo.getName();
    }

    public String getIconPath() {
        String icon = gameInfo.getIcon();
        // A missing icon becomes an empty string, so callers need no null check.
        return icon == null ? "" : icon;
    }

    public long getTimestamp() {
        return PackManager.getInstance().getOpenTime(gameInfo.getKey());
    }

    public long getPackSize() {
        return gameInfo.getLocalSize();
    }

    public void setIsOpen(String message) {
        this.isOpen = message;
    }

    public String getIsOpen() {
        return this.isOpen;
    }

}
