/*
 * Read-only view of a pack: display text, type and payment flags, stage progress, local size, a
 * click hook, and getPackInfo to reach the PackInfo behind it.
 */
package com.ralbetec.jalnoren.packmanager.template;

import android.content.Context;

import com.ralbetec.jalnoren.packmanager.data.PackInfo;

/**
 * 子包信息的公共接口：服务端包信息、本地包信息、下载信息
 */
public interface IBasePackInfo {

    String getKey();

    String getName();

    String getDesc();

    String getIcon();

    String getImage();

    int getPackType();

    int getPayType();

    int getTagType();

    boolean isVip();

    int getTotalStage();

    int getCurStage();

    long getLocalSize();

    PackInfo getPackInfo();

    boolean onClick(Context context);

    boolean hasContent();
}
