/*
 * Holds one sub-pack's server-side description as a mutable bean and exposes it through
 * IBasePackInfo. Most getters return stored fields. getCurStage and getLocalSize instead ask the
 * PackExtraInfoManager and PackDataManager singletons by key on every call, so those two values
 * can change while this object stays the same. The generic detail payload is stored and returned
 * as given.
 */
package com.ralbetec.jalnoren.packmanager.data;

import android.content.Context;

import com.ralbetec.jalnoren.packmanager.template.IBasePackInfo;

/**
 * 服务端下发的子包信息
 *
 * @param <T> 业务方扩展的详细信息
 */
public class PackInfo<T> implements IBasePackInfo {
    /**
     * Server id. It is not part of IBasePackInfo; key is the value passed to the stage and
     * local-size lookups below.
     */
    String id;
    String key;
    String name;
    String desc;
    String icon;
    String image;
    String language;
    String scene;
    String md5;
    /**
     * Defaults to 1, so an object built without calling setPackType still reports type 1.
     */
    int packType = 1;
    int payType;
    int tagType;
    int totalStage;
    boolean isVip;
    boolean hasContent;
    long fileSize;
    /**
     * Business-specific extension of type T, kept exactly as the caller set it.
     */
    T detailInfo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    @Override
    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    @Override
    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getScene() {
        return scene;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    @Override
    public int getPackType() {
        return packType;
    }

    public void setPackType(int packType) {
        this.packType = packType;
    }

    @Override
    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    @Override
    public int getTagType() {
        return tagType;
    }

    public void setTagType(int tagType) {
        this.tagType = tagType;
    }

    @Override
    public int getTotalStage() {
        return totalStage;
    }

    public void setTotalStage(int totalStage) {
        this.totalStage = totalStage;
    }

    @Override
    public boolean isVip() {
        return isVip;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }

    @Override
    public boolean hasContent() {
        return hasContent;
    }

    public void setHasContent(boolean hasContent) {
        this.hasContent = hasContent;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public T getDetailInfo() {
        return detailInfo;
    }

    public void setDetailInfo(T detailInfo) {
        this.detailInfo = detailInfo;
    }

    @Override
    public int getCurStage() {
        // Nothing is cached here; each call passes key, even if null or unset, straight to the
        // manager.
        return PackExtraInfoManager.getInstance().getCurStage(key);
    }

    /**
     * 本地已安装时为本地占用大小，否则为 0
     */
    @Override
    public long getLocalSize() {
        // Reads the installed record on each call. When none exists for key the size is 0, so a
        // pack only listed by the server reports 0 however large fileSize is.
        LocalPackInfo localPackInfo = PackDataManager.getInstance().getLocalPackInfo(key);
        return localPackInfo == null ? 0 : localPackInfo.getTotalSize();
    }

    @Override
    public PackInfo getPackInfo() {
        // Returns this instance, so callers holding any IBasePackInfo can reach a PackInfo; here
        // it is the same object.
        return this;
    }

    @Override
    public boolean onClick(Context context) {
        // Always returns false; no click handling happens here.
        return false;
    }
}
