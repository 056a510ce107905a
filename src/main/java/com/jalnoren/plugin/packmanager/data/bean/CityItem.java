/*
 * Models one city in the pack store: its display texts and images, its buildings, and the pack
 * buildings that can be bought on their own, and it answers pricing and ownership questions about
 * them. Buildings enter through addElement, which stamps each one with this city's type and files
 * pack buildings both here and in CityDataManager. Prices, SKUs and per-pack ownership are fetched
 * from the CityPurchaseManager singleton on each call, so results follow that manager's current
 * state instead of anything cached here. Free status combines the city's own flag with a global
 * unlock switch and billing support.
 */
package com.jalnoren.plugin.packmanager.data.bean;

import android.text.TextUtils;

import com.jalnoren.base.AppGlobal;
import com.jalnoren.bean.PurchaseInfo;
import com.jalnoren.plugin.packmanager.data.CityDataManager;
import com.jalnoren.plugin.packmanager.data.CityPurchaseManager;
import com.jalnoren.plugin.packmanager.helper.LimitedTimeFreeTrialHelper;
import com.jalnoren.plugin.packmanager.template.IPurchased;
import com.jalnoren.purchase.BillingManager;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.packmanager.PackManager;
import com.ralbetec.jalnoren.utils.FileUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CityItem implements IPurchased{

    /**
     * Description:城市类型
     */
    String cityType;

    /**
     * Description:城市名称
     */
    String cityName;

    /**
     * Description:是否免费
     */
    boolean isFree = true;

    /**
     * Description:最低购买包个数
     */
    int maxPurchasedCount;

    /**
     * Description:资源文件夹名称，用以与citytype分割，可不传，不传与citytype相同
     */
    String resFolderName;

    /**
     * 年龄
     */
    int age;

    /**
     * Description:订阅弹窗描述文字标题
     */
    String subsTitle;

    /**
     * Description:订阅弹窗描述文字
     */
    String subsDesc;

    /**
     * Description:城市订阅弹窗icon
     */
    int subsIcon;

    /**
     * Description:城市订阅的服务说明弹窗仅标题
     */
    String subsGuideTitle;

    /**
     * Description:城市订阅的服务说明弹窗描述
     */
    String subsGuideDesc;

    /**
     * Description:城市订阅的服务说明弹窗顶部icon
     */
    int subsGuideTopIcon = -1;

    /**
     * Description:在城市展示弹窗以及未拥有的子包购买弹窗内的展示图图片资源id
     */
    List<Integer> subsDisplayImgList;

    /**
     * Description:背景颜色
     */
    int backgroundColor;

    /**
     * Description:建筑的集合
     */
    List<CityElement> cityElementList;

    /**
     * Description:子包建筑的集合
     */
    List<PackBuildingItem> packBuildingItemList;

    /**
     * Description:城市的排序值
     */
    int sortIndex;

    /**
     * 序号
     */
    int index;

    /**
     * 倒序展示
     */
    int reverseIndex;

    /**
     * Sentinel for no background color; any color equal to -1, which as an ARGB int is opaque
     * white, also reads as no background in hasBackgroundColor.
     */
    static final int NO_BACKGROUND_COLOR = -1;

    /**
     * Every list starts empty, so the add methods can append straight away, and the background
     * stays at the no-color sentinel until setBackgroundColor is called.
     */
    public CityItem(String cityType) {
        subsDisplayImgList = new ArrayList<>();
        cityElementList = new ArrayList<>();
        packBuildingItemList = new ArrayList<>();
        subsGuideTopIcon = -1;
        backgroundColor = NO_BACKGROUND_COLOR;
        this.cityType = cityType;
    }

    /**
     * Description：添加展示图片集
     * Param:
     * *imgArray : int型整数组
     */
    public void addDisplayImg(Integer... imgArray){
        if(imgArray == null || imgArray.length == 0){
            return;
        }
        // Images are appended in call order after any added earlier; getSubsDisplayImg serves
        // these city images before any pack images.
        subsDisplayImgList.addAll(Arrays.asList(imgArray));
    }

    /**
     * Description： 添加建筑所对应的item
     * Param:
     * *element : 单个建筑信息
     */
    public void addElement(CityElement element){
        if(element == null){
            return;
        }
        // Overwrites any city type the element already had, so an element added to two cities ends
        // up tagged with the later one.
        element.setCityType(getCityType());
        // The general element list accepts duplicates; only the pack list below is guarded by
        // contains, which relies on the element's equals.
        cityElementList.add(element);
        if(element instanceof PackBuildingItem){
            PackBuildingItem packBuildingItem = (PackBuildingItem) element;
            // Registers the pack building with CityDataManager on every call, including repeat
            // adds of the same element.
            CityDataManager.addPackBuilding(packBuildingItem);
            if(!packBuildingItemList.contains(element)){
                packBuildingItemList.add((PackBuildingItem) element);
            }
        }
    }

    /**
     * 获取年龄
     */
    public int getAge() {
        return age;
    }

    /**
     * 获取背景颜色
     */
    public int getBackgroundColor() {
        return backgroundColor;
    }


    public String getCityName() {
        return cityName;
    }

    /**
     * Description:获取城市的资源路径
     * Param:
     * *path : 单张图片相对于城市根目录的路径
     */
    public String getCityResPath(String path){
        // Joins the root from getCityRootPath with a path relative to it, such as an image file
        // name inside the city folder.
        return FileUtils.concat(getCityRootPath(),path);
    }

    /**
     * Description: 获取城市的根目录路径
     */
    public String getCityRootPath(){
        String resFolderName = getResFolderName();
        // The resource folder replaces the city type only when it is non-empty: with type X and no
        // folder set, the root comes from CityDataManager.getCityRootPath(X).
        return CityDataManager.getCityRootPath(TextUtils.isEmpty(resFolderName) ? getCityType() : resFolderName);
    }

    /**
     * Description: 获取城市的购买SKU
     */
    public String getCitySku(){
        return CityPurchaseManager.getInstance().getCitySku(getCityType());
    }

    public String getCityType() {
        return cityType;
    }

    /**
     * Description: 获取城市的折扣
     */
    @Override
    public int getDiscount(){
        // Compares the summed prices of the packs still unpurchased with the whole-city price;
        // when nothing is left to buy there is no discount.
        List<String> unPurchasedPackList = getUnPurchasedPackBuildingKeyList();
        if(unPurchasedPackList == null || unPurchasedPackList.size() == 0){
            return 0;
        }
        long oldTotal = 0L;
        for(String packName : unPurchasedPackList){
            PurchaseInfo info = CityPurchaseManager.getInstance().getPackPurchaseInfo(packName);
            if(info != null){
                oldTotal += info.price;
            }
        }
        if(oldTotal == 0){
            return 0;
        }
        PurchaseInfo cityPurchaseInfo = CityPurchaseManager.getInstance().getCityPurchaseInfo(getCityType());
        // Percentage saved, truncated toward zero: unpurchased packs priced 300 and 200 total 500,
        // and a city price of 400 gives (500-400)*100/500 = 20.
        int rate = (int) ((oldTotal - cityPurchaseInfo.price)* 100 / oldTotal);

        // A city price above the pack total gives a negative rate, which is clamped to 0; any rate
        // over 100 is reported as 99.
        if(rate > 100){
            return 99;
        } else if(rate < 0){
            return 0;
        }
        return rate;
    }

    /**
     * 获取城市对应的所有建筑的信息
     */
    public List<CityElement> getElementList() {
        return cityElementList;
    }

    public int getIndex() {
        return index;
    }

    public int getMaxPurchasedCount() {
        return maxPurchasedCount;
    }

    /**
     * Description: 获取城市的原价
     */
    @Override
    public String getOldPrice(){
        // Builds the price before discount: the code of the first priced unpurchased pack,
        // followed by the formatted sum of all priced unpurchased packs; the result is empty when
        // every pack is owned.
        List<String> unPurchasedPackList = getUnPurchasedPackBuildingKeyList();
        if(unPurchasedPackList == null || unPurchasedPackList.size() == 0){
            return "";
        }
        long oldTotal = 0L;
        String sku = null;
        for(String packName : unPurchasedPackList){
            PurchaseInfo info = CityPurchaseManager.getInstance().getPackPurchaseInfo(packName);
            if(info != null){
                if(TextUtils.isEmpty(sku)){
                    sku = info.getCode();
                }
                oldTotal += info.price;
            }
        }
        return sku + PurchaseInfo.getPrice(oldTotal);
    }

    /**
     * 获取城市对应子包key的集合
     */
    public List<String> getPackBuildingKeyList() {
        // Returns a fresh list on each call, in pack insertion order, skipping null entries; it is
        // never null, and pack names that appear twice are kept twice.
        List<String> packBuildingKey = new ArrayList<>();
        if(packBuildingItemList != null){
            for(PackBuildingItem item : packBuildingItemList){
                if(item == null){
                    continue;
                }
                packBuildingKey.add(item.getPackName());
            }
        }
        return packBuildingKey;
    }

    /**
     * Description：获取当前城市所有子包的信息
     */
    public List<PackBuildingItem> getPackBuildingList(){
        // Returns the live internal list, so any change a caller makes also changes this city.
        return packBuildingItemList;
    }

    /**
     * Description: 获取城市的价格
     */
    @Override
    public String getPrice(boolean isFormat) {
        // A city that has no purchase info in CityPurchaseManager yields an empty string;
        // otherwise isFormat is passed straight to PurchaseInfo.getPrice.
        PurchaseInfo purchaseInfo = CityPurchaseManager.getInstance().getCityPurchaseInfo(getCityType());
        if(purchaseInfo != null){
            return purchaseInfo.getPrice(isFormat);
        }
        return "";
    }

    /**
     * Description: 获取城市的价格code
     */
    @Override
    public String getPriceCode() {
        PurchaseInfo purchaseInfo = CityPurchaseManager.getInstance().getCityPurchaseInfo(getCityType());
        if(purchaseInfo != null){
            return purchaseInfo.getCode();
        }
        return "";
    }

    @Override
    public PurchaseInfo getPurchaseInfo() {
        return CityPurchaseManager.getInstance().getCityPurchaseInfo(getCityType());
    }

    /**
     * Description：获取已购买子包数量
     */
    public int getPurchasedPackCount() {
        // A free city reports 0 even if some of its packs are recorded as purchased; otherwise
        // each pack key is checked with CityPurchaseManager, so a name listed twice counts twice.
        if(isFree()){
            return 0;
        }
        int count = 0;
        List<String> packBuildingKeyList = getPackBuildingKeyList();
        if(packBuildingKeyList == null || packBuildingKeyList.size() == 0){
            return count;
        }
        for (String packName : packBuildingKeyList) {
            if(CityPurchaseManager.getInstance().isPackPurchased(packName)){
                count ++;
            }
        }
        return count;
    }

    /**
     * Description：获取已购买子包名称集合
     */
    public List<String> getPurchasedPackKeyList() {
        // Returns null rather than an empty list when the city is free or has no packs; a paid
        // city with packs but no purchases gets an empty list.
        if(isFree()){
            return null;
        }
        List<String> list = new ArrayList<>();
        List<String> packBuildingKeyList = getPackBuildingKeyList();
        if(packBuildingKeyList == null || packBuildingKeyList.size() == 0){
            return null;
        }
        for (String packName : packBuildingKeyList) {
            if(CityPurchaseManager.getInstance().isPackPurchased(packName)){
                list.add(packName);
            }
        }
        return list;
    }

    public String getResFolderName() {
        return resFolderName;
    }

    public int getReverseIndex() {
        return reverseIndex;
    }

    public int getSortIndex() {
        return sortIndex;
    }

    @Override
    public String getSubsDesc() {
        return subsDesc;
    }

    /**
     * 获取第几个index也代表轮播图索引
     */
    @Override
    public int getSubsDisplayImg(int index) {
        // Display indices cover the city's own images first, then one image per pack: with 2 city
        // images and 3 packs, index 3 maps to the pack at position 1 (the second pack), and any
        // index of 5 or more gives 0.
        if(subsDisplayImgList == null){
            return 0;
        }
        try{
            int packCount = packBuildingItemList.size();
            int cityCount = subsDisplayImgList.size();
            if(packCount + cityCount <= index){
                return 0;
            }
            if(index < cityCount){
                return subsDisplayImgList.get(index);
            }else{
                int i = index - cityCount;
                PackBuildingItem packBuildingItem = packBuildingItemList.get(i);
                if(packBuildingItem == null){
                    return 0;
                }
                return packBuildingItem.getSubsDisplayImg(0);
            }
        }catch (Exception e){
            e.printStackTrace();
            return 0;
        }
    }

    public String getSubsGuideDesc() {
        return subsGuideDesc;
    }

    public String getSubsGuideTitle() {
        return subsGuideTitle;
    }

    public int getSubsGuideTopIcon() {
        return subsGuideTopIcon;
    }

    @Override
    public int getSubsIcon() {
        return subsIcon;
    }

    @Override
    public String getSubsTitle() {
        return subsTitle;
    }

    public int getType() {
        // The numeric type is String.hashCode of the city type, so equal type strings always give
        // the same value; cityType must not be null here.
        return cityType.hashCode();
    }

    /**
     * 获取城市对应子包中没有下载的集合
     */
    public List<String> getUnDownloadPackList(){
        // Returns null when the city has no packs; otherwise it returns the distinct pack names
        // that are not installed, not downloading and not a default pack, which are the packs that
        // still need a download.
        if(packBuildingItemList == null || packBuildingItemList.size() == 0){
            return null;
        }
        List<String> packBuildingKey = new ArrayList<>();
        for(PackBuildingItem item : packBuildingItemList){
            if(!packBuildingKey.contains(item.getPackName())
                    && !PackManager.getInstance().isInstall(item.getPackName())
                    && !PackManager.getInstance().isDownloading(item.getPackName())
                    && !PackManager.getInstance().isDefaultPack(item.getPackName())){
                packBuildingKey.add(item.getPackName());
            }
        }
        return packBuildingKey;
    }

    /**
     * Description：获取未购买子包名称集合
     */
    public List<String> getUnPurchasedPackBuildingKeyList() {
        // Never null; it lists every non-null pack that CityPurchaseManager does not report as
        // purchased and ignores whether the city is free.
        List<String> packBuildingKey = new ArrayList<>();
        if(packBuildingItemList != null){
            for(PackBuildingItem item : packBuildingItemList){
                if(item == null){
                    continue;
                }
                if(!CityPurchaseManager.getInstance().isPackPurchased(item.getPackName())){
                    packBuildingKey.add(item.getPackName());
                }
            }
        }
        return packBuildingKey;
    }

    /**
     * Description:是否含有背景颜色
     */
    public boolean hasBackgroundColor(){
        return backgroundColor != NO_BACKGROUND_COLOR;
    }

    /**
     * Description: 判断当前城市是否已购买，include免费
     */
    public boolean isCityPurchased() {
        // True for a free city even when it has no purchase record; otherwise the whole item is
        // passed to CityPurchaseManager.
        return CityPurchaseManager.getInstance().isCityPurchased(this) || isFree();
    }

    /**
     * Description :判断是否是默认解锁的
     */
    public boolean isDefault(){
        // Reads only the city's own flag, whereas isFree also returns true under the global unlock
        // switch or when billing is unsupported.
        return isFree;
    }

    /**
     * Description : 判断是否是免费
     */
    public boolean isFree() {
        // Any one of three conditions makes the city free: the global unlock-all setting, the
        // city's own flag, or BillingManager reporting no billing support.
        return AppGlobal.commonConfig.mUnLockAllGame || isFree || !BillingManager.getInstance().isSupport();
    }

    /**
     * Description: 判断城市购买信息是否存在
     */
    public boolean isPurchasedInfoExist() {
        // A free city reports false here even when CityPurchaseManager holds purchase info for it.
        if(isFree()){
            return false;
        }
        return CityPurchaseManager.getInstance().getCityPurchaseInfo(getCityType()) != null;
    }

    /**
     * Description: 当前城市是否是试玩城市
     */
    public boolean isTrail(){
        // Trial status comes only from LimitedTimeFreeTrialHelper, keyed by city type, and does
        // not depend on purchase or free state.
        return LimitedTimeFreeTrialHelper.isFreeTrialCity(getCityType());
    }

    /**
     * 设置年龄
     */
    public void setAge(int age) {
        this.age = age;
    }

    /**
     * 设置背景颜色
     */
    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    /**
     * 设置城市名称
     */
    public void setCityName(int cityName) {
        // The int overloads take an Android string resource id and resolve it at once through the
        // app context, so the stored text stays in the language that was active at that moment.
        this.cityName = BBHelper.getAppContext().getString(cityName);
    }

    public void setCityType(String cityType) {
        this.cityType = cityType;
    }

    public void setFree(boolean free) {
        isFree = free;
    }

    public void setIndex(int index) {
        // Also sets the sort index, so setSortIndex must be called after setIndex when the two
        // need to differ.
        this.index = index;
        this.sortIndex = index;
    }

    public void setMaxPurchasedCount(int maxPurchasedCount) {
        this.maxPurchasedCount = maxPurchasedCount;
    }

    public void setResFolderName(String resFolderName) {
        this.resFolderName = resFolderName;
    }

    public void setReverseIndex(int reverseIndex) {
        this.reverseIndex = reverseIndex;
    }

    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }

    public void setSubsDesc(int subsDesc) {
        this.subsDesc = BBHelper.getAppContext().getString(subsDesc);
    }

    public void setSubsGuideDesc(int subsDesc) {
        this.subsGuideDesc = BBHelper.getAppContext().getString(subsDesc);
    }

    public void setSubsGuideTitle(int subsGuideTitle) {
        this.subsGuideTitle = BBHelper.getAppContext().getString(subsGuideTitle);
    }

    public void setSubsGuideTopIcon(int subsGuideTopIcon) {
        this.subsGuideTopIcon = subsGuideTopIcon;
    }

    public void setSubsIcon(int subsIcon) {
        this.subsIcon = subsIcon;
    }

    public void setSubsTitle(int subsTitle) {
        this.subsTitle = BBHelper.getAppContext().getString(subsTitle);
    }

    /**
     * 设置城市名称
     */
    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setSubsDesc(String subsDesc) {
        this.subsDesc = subsDesc;
    }


    public void setSubsGuideDesc(String subsDesc){
        this.subsGuideDesc = subsDesc;
    }

    public void setSubsGuideTitle(String subsGuideTitle){
        this.subsGuideTitle = subsGuideTitle;
    }

    public void setSubsTitle(String title) {
        this.subsTitle = title;
    }

    /**
     * Description：添加展示图片集
     * Param:
     * *array : int型数组
     */
    public void addDisplayImg(List<Integer> array){
        // List counterpart of the varargs addDisplayImg; a null or empty list leaves the existing
        // images untouched.
        if(array == null || array.size() == 0){
            return;
        }
        subsDisplayImgList.addAll(array);
    }
}
