package com.ralbetec.jalnoren.verify.bean;

/**
 * The form title for one title kind: a full and a short text, with their resources.
 */
public class TitleInfo {
    private final int titleResId;
    private final int subTitleResId;
    private final String title;
    private final String shortTitle;

    public TitleInfo(int titleResId, int subTitleResId, String title, String shortTitle) {
        this.titleResId = titleResId;
        this.subTitleResId = subTitleResId;
        this.title = title;
        this.shortTitle = shortTitle;
    }

    public int getTitleResId() {
        return titleResId;
    }

    public int getSubTitleResId() {
        return subTitleResId;
    }

    public String getTitle() {
        return title;
    }

    public String getShortTitle() {
        return shortTitle;
    }
}
