/*
 * One cached video row. checked is a selection flag kept apart from the public data fields and
 * changed only through its setter.
 */
package com.jalnoren.bean;

/**
 * 家长中心视频管理中的一个已缓存视频
 */
public class VideoCacheBean {
    public String title;
    public String describe;
    public String imgPath;
    public String imgUrl;
    public long packSize;
    public long useTime;
    /**
     * Defaults to false, so a new item starts unselected.
     */
    private boolean checked;

    public long getPackSize() {
        return packSize;
    }

    public long getUseTime() {
        return useTime;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
