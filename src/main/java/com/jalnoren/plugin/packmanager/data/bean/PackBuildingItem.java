/*
 * Describes one purchasable pack building in a city. CityElement holds its image, animation file
 * and placement; this class adds its purchase texts and icons and the images shown in its purchase
 * view. Instances come only from the nested Builder. The Builder collects values, turns string
 * resource ids into text through the app context, resolves the animation file name to a pack
 * resource path, and copies its display images into the new item. Price, currency code, purchase
 * info and SKU are not stored; each call looks them up by pack name in CityPurchaseManager, so
 * packName must match the names that manager knows.
 */
package com.jalnoren.plugin.packmanager.data.bean;

import android.text.TextUtils;

import com.jalnoren.bean.PurchaseInfo;
import com.jalnoren.plugin.packmanager.data.CityDataManager;
import com.jalnoren.plugin.packmanager.data.CityPurchaseManager;
import com.jalnoren.plugin.packmanager.helper.LimitedTimeFreeTrialHelper;
import com.jalnoren.plugin.packmanager.template.IPurchased;
import com.ralbetec.jalnoren.base.BBHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PackBuildingItem extends CityElement implements IPurchased {

    // 包名
    String packName;

    /**
     * 0 means no separate unlocked image, and getUpgradeImgResId then falls back to the base
     * image.
     */
    int upgradeImgResId;

    // 内购标题
    String subsTitle;

    // 内购描述
    String subsDesc;

    // 内购角标icon
    int subsIconResId;

    // 包适龄
    int age;


    // 内购展示的图片
    List<Integer> subsDisplayImgList = new ArrayList<>();

    /**
     * Private, so items are made through Builder.build(). The display image list starts empty and
     * is filled after construction.
     */
    private PackBuildingItem(
            String packName,
            int upgradeImgResId,
            String subsTitle,
            String subsDesc,
            int subsIconResId,
            int imgResource,
            String svgaResource,
            int x,
            int y,
            int width,
            int height,
            int age) {
        super(imgResource, svgaResource, x, y, width, height);
        this.packName = packName;
        this.upgradeImgResId = upgradeImgResId;
        this.subsTitle = subsTitle;
        this.subsDesc = subsDesc;
        this.subsIconResId = subsIconResId;
        this.age = age;
    }

    public int getAge() {
        return age;
    }


    /**
     * Packs always report a discount of 0, and getOldPrice below always returns null.
     */
    @Override
    public int getDiscount() {
        return 0;
    }


    public String getPackName() {
        return packName;
    }

    @Override
    public String getOldPrice() {
        return null;
    }

    @Override
    public String getPrice(boolean isTrack) {
        PurchaseInfo purchaseInfo = getPurchaseInfo();
        // Purchase info is looked up fresh on every call. Without it, the price is an empty string
        // rather than null, and getPriceCode follows the same rule.
        if (purchaseInfo == null) {
            return "";
        }
        return purchaseInfo.getPrice(isTrack);
    }

    @Override
    public String getPriceCode() {
        PurchaseInfo purchaseInfo = getPurchaseInfo();
        if (purchaseInfo == null) {
            return "";
        }
        return purchaseInfo.getCode();
    }

    @Override
    public PurchaseInfo getPurchaseInfo() {
        // Purchase data is keyed by pack name, so changing packName changes what every price
        // getter returns.
        return CityPurchaseManager.getInstance().getPackPurchaseInfo(getPackName());
    }

    public String getSku() {
        return CityPurchaseManager.getInstance().getPackSku(getPackName());
    }

    @Override
    public String getSubsDesc() {
        return subsDesc;
    }

    @Override
    public int getSubsDisplayImg(int index) {
        // An index at or past the list size gives 0 instead of throwing.
        if (subsDisplayImgList != null && subsDisplayImgList.size() > index) {
            return subsDisplayImgList.get(index);
        }
        return 0;
    }

    public List<Integer> getSubsDisplayImgList() {
        return subsDisplayImgList;
    }

    @Override
    public int getSubsIcon() {
        return subsIconResId;
    }

    @Override
    public String getSubsTitle() {
        return subsTitle;
    }

    public int getUpgradeImgResId() {
        // 0 is the unset value, so the base building image from CityElement is used instead.
        if (upgradeImgResId == 0) {
            return getImgResource();
        }
        return upgradeImgResId;
    }

    /**
     * 是否是限时免费商品
     *
     * @return true: 是限免商品
     */
    public boolean isTrail() {
        // The result depends only on getCityType(), so packs that share a city type all get the
        // same answer.
        return LimitedTimeFreeTrialHelper.isFreeTrialCity(getCityType());
    }

    public void setPackName(String packName) {
        this.packName = packName;
    }

    public void setSubsDesc(int subsDesc) {
        // Resolves the string resource at once through the app context, so that context must
        // already exist. The text is then stored as the String overload would store it.
        setSubsDesc(BBHelper.getAppContext().getString(subsDesc));
    }

    public void setSubsIcon(int subsIcon) {
        this.subsIconResId = subsIcon;
    }

    public void setSubsTitle(int subsTitle) {
        setSubsTitle(BBHelper.getAppContext().getString(subsTitle));
    }

    public void setUpgradeResource(int upgradeImgResId) {
        this.upgradeImgResId = upgradeImgResId;
    }

    public void setSubsDesc(String subsDesc) {
        this.subsDesc = subsDesc;
    }

    public void setSubsTitle(String subsTitle) {
        this.subsTitle = subsTitle;
    }

    public void addDisplayImg(List<Integer> subsDisplayImg) {
        // Appends rather than replaces; a null or empty list leaves the images unchanged.
        if (subsDisplayImg != null && subsDisplayImg.size() != 0) {
            subsDisplayImgList.addAll(subsDisplayImg);
        }
    }

    public void addDisplayImg(Integer... subsDisplayImg) {
        if (subsDisplayImg != null && subsDisplayImg.length != 0) {
            subsDisplayImgList.addAll(Arrays.asList(subsDisplayImg));
        }
    }

    public static class Builder {

        String packName;

        private int upgradeImgResId;

        private String subsTitle;

        private String subsDesc;

        private int subsIconResId;

        /**
         * Final, so the list can only be appended to; build() copies its elements into the item.
         */
        private final List<Integer> subsDisplayImgList = new ArrayList<>();

        private int imgResourceId;

        private String svgaResource;

        private int x;

        private int y;

        private int width;

        private int height;

        private int age;

        public Builder() {
        }

        /**
         * Only a non-empty file name is turned into a path through CityDataManager.getPackResPath;
         * otherwise svgaResource stays null. setSvgaResource, by contrast, stores its argument as
         * given.
         */
        public Builder(String packName, int imgResource, String svgaFileName, int x, int y, int width, int height) {
            this.packName = packName;
            imgResourceId = imgResource;
            if (!TextUtils.isEmpty(svgaFileName)) {
                svgaResource = CityDataManager.getPackResPath(svgaFileName);
            }
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
        }

        public Builder addDisplayImg(Integer... displayImg) {
            if (displayImg != null && displayImg.length != 0) {
                subsDisplayImgList.addAll(Arrays.asList(displayImg));
            }
            return this;
        }

        public Builder addDisplayImg(int[] displayImg) {
            // The null check sits in the loop condition, so a null array adds nothing.
            for (int i = 0; displayImg != null && i < displayImg.length; i++) {
                subsDisplayImgList.add(displayImg[i]);
            }
            return this;
        }

        public PackBuildingItem build() {
            // Fields never set keep their defaults: 0 for ids, sizes and age, and null for texts
            // and svgaResource.
            PackBuildingItem item = new PackBuildingItem(
                    packName,
                    upgradeImgResId,
                    subsTitle,
                    subsDesc,
                    subsIconResId,
                    imgResourceId,
                    svgaResource,
                    x,
                    y,
                    width,
                    height,
                    age
            );
            // Copies the elements into the item's own list, so later addDisplayImg calls on this
            // Builder do not change the built item. A second build() gives a separate item with
            // the same images.
            item.addDisplayImg(subsDisplayImgList);
            return item;
        }

        public Builder setAge(int age) {
            this.age = age;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setImgResourceId(int imgResourceId) {
            this.imgResourceId = imgResourceId;
            return this;
        }

        public Builder setPackName(String packName) {
            this.packName = packName;
            return this;
        }

        public Builder setSubsDesc(String subsDesc) {
            this.subsDesc = subsDesc;
            return this;
        }

        public Builder setSubsIconResId(int subsIconResId) {
            this.subsIconResId = subsIconResId;
            return this;
        }

        public Builder setSubsTitle(String subsTitle) {
            this.subsTitle = subsTitle;
            return this;
        }

        public Builder setSvgaResource(String svgaResource) {
            this.svgaResource = svgaResource;
            return this;
        }

        public Builder setUpgradeImgResId(int upgradeImgResId) {
            this.upgradeImgResId = upgradeImgResId;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setX(int x) {
            this.x = x;
            return this;
        }

        public Builder setY(int y) {
            this.y = y;
            return this;
        }

        public Builder setSubsDesc(int descRes) {
            // Resolved immediately through the app context. A later setSubsDesc(String) call
            // overwrites it, and the last setter called wins.
            subsDesc = BBHelper.getAppContext().getString(descRes);
            return this;
        }

        public Builder setSubsTitle(int titleRes) {
            subsTitle = BBHelper.getAppContext().getString(titleRes);
            return this;
        }
    }

}
