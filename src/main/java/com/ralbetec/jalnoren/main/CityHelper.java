/*
 * Holds static helpers for the city home screen: it builds the SVGA preload list, shows animations
 * or static fallback images, formats durations, decides when the new-city guide appears, and keeps
 * a few shared screen flags. init fills needPreLoadSvgaList from fixed home paths plus building
 * resources taken from CityDataManager, and getNeedPreLoadSVGAList hands that list out. The guide
 * methods all pick the last city in the city list and record progress under one Once key per city
 * type. Segment lists for the building-create animations are rebuilt on each call and share the
 * SVGA_NAME_* tags across the start, downloading and completed stages.
 */
package com.ralbetec.jalnoren.main;

import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnoren.gamecore.utils.AppSPUtil;
import com.jalnoren.managers.SoundManager;
import com.jalnoren.plugin.main.R;
import com.jalnoren.plugin.packmanager.data.CityConfigManager;
import com.jalnoren.plugin.packmanager.data.CityDataManager;
import com.jalnoren.plugin.packmanager.data.bean.CityItem;
import com.jalnoren.plugin.packmanager.data.bean.PackBuildingItem;
import com.jalnoren.plugins.pao.RestPao;
import com.jalnoren.purchase.BillingManager;
import com.jalnoren.utils.ToastUtil;
import com.jalnoren.utils.UIUtil;
import com.ralbetec.jalnoren.main.bbsvga.BBSVGAImageView;
import com.ralbetec.jalnoren.main.bbsvga.SVGAData;
import com.ralbetec.jalnoren.packmanager.PackManager;
import com.ralbetec.jalnoren.packmanager.data.LocalPackInfo;
import com.ralbetec.jalnoren.utils.HandlerUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import jonathanfinerty.once.Once;

/**
 * Describe:城市辅助类
 */
public class CityHelper {

    public static final String TAG = "City";
    public static final String CITY_HANDLER_TAG = "City_item";
    /**
     * Every home asset path below is relative and starts with this prefix, so moving the asset
     * folder means changing only this value.
     */
    private static final String homePathPrefix = "city_main/home/";
    public static final String HOME_CREATE_PENDING_PATH = homePathPrefix + "building_pending.svga";
    public static final String HOME_BG_ANI_YUN = homePathPrefix + "city_bg_ani_yun.svga";
    public static final String HOME_CREATE_CZ_PATH = homePathPrefix + "building_create_cz.svga";
    public static final String HOME_CREATE_YW_PATH = homePathPrefix + "building_create_yw.svga";

    public static final String NEW_CITY_GUIDE1 = homePathPrefix + "new_city_guide1.svga";//全部解锁引导
    public static final String NEW_CITY_GUIDE2 = homePathPrefix + "new_city_guide2.svga";//全部解锁引导
    public static final String PACK_UPDATE_SVGA_PATH = homePathPrefix + "main_update.svga";//建筑界面-更新动画
    public static final String STAR_RIGHT = homePathPrefix + "star_right.svga";//建筑解锁引导
    public static final String STAR_LEFT = homePathPrefix + "star_left.svga";//建筑解锁引导
    public static final String HOME_LOCK_STATE_UNLOCK = homePathPrefix + "lock_ani_unlock.svga";
    public static final String ICON_BUY_COMBINATION = homePathPrefix + "buy_combination.svga";
    public static final String ICON_CAR = homePathPrefix + "icon_car.svga";
    public static final String ICON_CLOCK = homePathPrefix + "icon_clock.svga";
    public static final String HOME_CREATE_BUY_PATH = homePathPrefix + "main_icon_buy.svga";
    public static final String HOME_CREATE_BUY_TRANSITION_PATH = homePathPrefix + "purchase_btn_transition.svga";
    public static final String HOME_CREATE_STAR = homePathPrefix + "building_create_star.svga";

    public static final String SVGA_GUIDE_FIREWORKS_1 = homePathPrefix + "guide_fireworks_1.svga";
    public static final String SVGA_GUIDE_FIREWORKS_2 = homePathPrefix + "guide_fireworks_2.svga";
    public static final String SVGA_GUIDE_FIREWORKS_3 = homePathPrefix + "guide_fireworks_3.svga";
    /**
     * These names tag animation segments in the SVGAData lists built further down, so the start,
     * downloading and completed stages can be identified by name.
     */
    public static final String SVGA_NAME_CREATE_START_CZ = "SVGA_NAME_CREATE_START_CZ";
    public static final String SVGA_NAME_CREATE_COMPLETED_CZ = "SVGA_NAME_CREATE_COMPLETED_CZ";
    public static final String SVGA_NAME_CREATE_DOWNLOADING_CZ = "SVGA_NAME_CREATE_DOWNLOADING_CZ";
    public static final String SVGA_NAME_CREATE_START_YW = "SVGA_NAME_CREATE_START_YW";
    public static final String SVGA_NAME_CREATE_COMPLETED_YW = "SVGA_NAME_CREATE_COMPLETED_YW";
    public static final String SVGA_NAME_CREATE_DOWNLOADING_YW = "SVGA_NAME_CREATE_DOWNLOADING_YW";

    public static final String DOWNLOAD_ALL_ICON = homePathPrefix + "dialog_download_all_icon.svga";

    /**
     * Shared, mutable and never cleared; it is filled only by init and addPreLoadSvgaResources,
     * and callers of getNeedPreLoadSVGAList get this same instance.
     */
    private static final List<String> needPreLoadSvgaList = new ArrayList<>();

    // 应用是否在前台
    public static boolean isProcessOnForeground = false;
    private static boolean homePageShowed = false;
    /**
     * Cache for isRecentlyGame; it stays null until updateLocalGameInfo runs, and it is refreshed
     * only when null or empty.
     */
    public static List<LocalPackInfo> localGameInfos = null;
    private static boolean purchaseAllActivityState = false;
    private static boolean freeAccessDoneActivityState = false;

    /**
     * The six fixed paths are appended without a duplicate check, so each extra call to init adds
     * them again; only building resources are deduplicated.
     */
    public static void init() {
        needPreLoadSvgaList.add(NEW_CITY_GUIDE1);
        needPreLoadSvgaList.add(NEW_CITY_GUIDE2);
        needPreLoadSvgaList.add(HOME_CREATE_CZ_PATH);
        needPreLoadSvgaList.add(HOME_CREATE_YW_PATH);
        needPreLoadSvgaList.add(HOME_CREATE_PENDING_PATH);
        needPreLoadSvgaList.add(HOME_BG_ANI_YUN);

        // 先添加上次选择的城市的资源
        CityItem defaultCityItem = CityDataManager.getInstance().getLastSelectCityItem();
        // The last selected city goes first, so its buildings come before any other city's in the
        // list order.
        addPreLoadSvgaResources(defaultCityItem);
        // 手机等级足够时，其他城市的资源也全部加入
        if (UIUtil.getPhoneLevel() >= 11) {
            // Only devices reporting a phone level of 11 or higher reach this point; buildings
            // shared with the default city are skipped by the contains check.
            List<CityItem> cityList = CityDataManager.getInstance().getCityList();
            if (cityList != null && cityList.size() > 0) {
                for (CityItem cityItem : cityList) {
                    addPreLoadSvgaResources(cityItem);
                }
            }
        }
    }

    /**
     * A null city, a null or empty building list, null buildings and empty resource strings all
     * add nothing.
     */
    private static void addPreLoadSvgaResources(CityItem cityItem) {
        if (cityItem != null) {
            List<PackBuildingItem> buildingList = cityItem.getPackBuildingList();
            if (buildingList != null && buildingList.size() > 0) {
                for (PackBuildingItem buildingItem : buildingList) {
                    // The contains check is a linear scan of the list, so each add costs time in
                    // proportion to the entries already present.
                    if (buildingItem != null && !TextUtils.isEmpty(buildingItem.getSvgaResource()) && !needPreLoadSvgaList.contains(buildingItem.getSvgaResource())) {
                        needPreLoadSvgaList.add(buildingItem.getSvgaResource());
                    }
                }
            }
        }
    }

    /**
     * The handler key is the fixed tag joined to the caller's tag with an underscore, so tag
     * "home" gives "City_item_home".
     */
    public static HandlerUtil.EnqueueHandler getCityHandler(String tag) {
        return HandlerUtil.getEnqueueHandler(CITY_HANDLER_TAG + "_" + tag);
    }

    public static String getCurCityType() {
        return CityDataManager.getInstance().getCurCityType();
    }

    public static boolean isCurCityLocked() {
        return CityDataManager.getInstance().isCurCityLocked();
    }

    public static CityItem getCurCityData() {
        return CityDataManager.getInstance().getCurCityData();
    }

    public static int getCurPageIndex() {
        return CityDataManager.getInstance().getCurPageIndex();
    }

    /**
     * Returns the live list rather than a copy, so changes made by a caller are seen by every
     * later reader.
     */
    public static List<String> getNeedPreLoadSVGAList() {
        return needPreLoadSvgaList;
    }

    public static void showAni(BBSVGAImageView aniImg, int resId, String filePath) {
        showAni(aniImg, resId, filePath, false);
    }

    /**
     * @param aniImg：        动画view
     * @param resId：         屏幕等级上不支持动画的图片，需设置成静态图，如果不需要切静态图的则传0
     * @param filePath：      动画路径
     * @param hideStaticView：是否隐藏静态view，只在手机等级不支持动画导致不显示动画和没有传filePath的时候才生效
     */
    public static boolean showAni(BBSVGAImageView aniImg, int resId, String filePath, boolean hideStaticView) {
        // 无法获取动画对象
        if (aniImg == null) {
            // With no view there is nothing to show or hide, so false is returned and no other
            // state changes.
            return false;
        }
        // 正常显示动画
        if (!TextUtils.isEmpty(filePath) && !UIUtil.needLimitMemoryUsage()) {
            // 显示动画
            aniImg.setVisibility(View.VISIBLE);
            // This branch runs only when a path is given and memory use is not limited.
            aniImg.setResourcePath(filePath, true);
        } else if (resId != 0) {
            aniImg.setVisibility(View.VISIBLE);
            if (aniImg.isAnimating()) {
                aniImg.pause();
            }
            aniImg.setVisibility(View.VISIBLE);
            // 设置静态图
            aniImg.setImageResource(resId);
        } else {
            // Reached only when resId is 0; if hideStaticView is false and a path exists, the
            // animation plays even under memory limits, and this is the only branch that returns
            // true.
            if (!hideStaticView && !TextUtils.isEmpty(filePath)) {
                // 显示动画
                aniImg.setVisibility(View.VISIBLE);
                aniImg.setResourcePath(filePath, true);
                return true;
            } else {
                // An empty path, or hideStaticView set to true, with no fallback image hides the
                // view completely.
                aniImg.setVisibility(View.GONE);
            }
        }
        // Returns false both after normal playback and after the static-image branch, so a true
        // result means only the resId-0 fallback to animation.
        return false;
    }

    /**
     * A zero argument keeps the current dimension, so this cannot set a size of 0. Negative layout
     * constants such as MATCH_PARENT (-1) are written as given.
     */
    public static void setViewWidthAndHeight(View view, int width, int height) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (height != 0) {
            layoutParams.height = height;
        }
        if (width != 0) {
            layoutParams.width = width;
        }
        view.setLayoutParams(layoutParams);
    }

    public static void setViewHeight(View view, int height) {
        setViewWidthAndHeight(view, 0, height);
    }

    public static void setViewWidth(View view, int width) {
        setViewWidthAndHeight(view, width, 0);
    }

    public static String timeFormat(long duration) {
        return timeFormat(duration, false);
    }

    /**
     * Example: 3,725,000 ms gives 3725 seconds and "01:02:05"; with showHourZero true, 125,000 ms
     * gives hour 0 and "02:05".
     */
    public static String timeFormat(long duration, boolean showHourZero) {
        try {
            // The base is local midnight on 1 January 1970, so the hour field starts at zero in
            // any default time zone.
            Date date = new Date(70, 0, 1);
            // The lenient Date carries seconds beyond 59 into minutes and hours, and the cast to
            // int drops the milliseconds.
            date.setSeconds((int) (duration / 1000));
            DateFormat formatter = new SimpleDateFormat("HH:mm:ss");
            // The hour field is left out only when the caller asks for it and the hour is zero, so
            // the result can be in either of two forms.
            if (date.getHours() == 0 && showHourZero) {
                formatter = new SimpleDateFormat("mm:ss");
            }
            // The formatter uses the default time zone, which matches the local midnight base
            // built above.
            return formatter.format(date);
        } catch (Exception e) {

            e.printStackTrace();
        }
        // On failure the zero string matches the form the caller asked for.
        if (showHourZero) {
            return "00:00";
        } else {
            return "00:00:00";
        }
    }

    public static boolean isHomePageShowed() {
        return homePageShowed;
    }

    public static void setHomePageShowed(boolean showed) {
        homePageShowed = showed;
    }

    /**
     * The work is posted to the UI thread, so this can be called from any thread and the view
     * changes happen later.
     */
    public static void showHomeBuildingAni(BBSVGAImageView aniImg, int resId, String filePath) {
        HandlerUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Animation requires both the remote config flag and no memory limit; otherwise
                // the static image is always shown.
                if (CityConfigManager.getInstance().getCityNetConfig().homeAniEnable() && !UIUtil.needLimitMemoryUsage()) {
                    showAni(aniImg, resId, filePath, false);
                } else {
                    // Stopping and clearing before setting the image makes sure no animation frame
                    // stays on top of the static resource.
                    aniImg.stop();
                    aniImg.clearAnimation();
                    aniImg.setImageResource(resId);
                    aniImg.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 设置新城市引导完成状态
     */
    public static void setNewCityGuideDone() {
        // Only the guide city, which is the last one in the list, is marked; with an empty city
        // list nothing is recorded.
        String newRegionType = getNeedShowGuideCityType();
        if (!TextUtils.isEmpty(newRegionType)) {
            // This key must match the one read by Once.beenDone in needShowNewCityGuide, or the
            // guide would keep showing.
            Once.clearAndMarkDone("newCityGuide:" + newRegionType);
        }
    }

    /**
     * 判断是否要显示首次进入
     */
    public static boolean needShowNewCityGuide() {
        // Checks the current guide city, so it is the same as calling the overload with
        // getNeedShowGuideCityType().
        String newRegionType = getNeedShowGuideCityType();
        return needShowNewCityGuide(newRegionType);
    }

    /**
     * 根据指定城市判断是否要进行首次引导
     */
    public static boolean needShowNewCityGuide(String regionType) {
        // The checks run in order, and the first failing one decides the result.
        if (TextUtils.isEmpty(regionType)) {
            return false;
        }
        // 如果不是“需要显示引导”的指定城市
        String newRegionType = getNeedShowGuideCityType();
        // Only the last city in the list can ever show the guide.
        if (!TextUtils.equals(regionType, newRegionType)) {
            return false;
        }
        // 新用户不显示
        if (AppSPUtil.isNewInstallUser()) {
            // New installs and non-first startups mark the guide as done for good, so it will not
            // appear on later launches either.
            setNewCityGuideDone();
            return false;
        }
        // 不是版本第一次启动不显示
        if (!AppSPUtil.isCurVersionFirstStartUp()) {
            setNewCityGuideDone();
            return false;
        }

        // 需要限制内存使用时不显示
        if (UIUtil.needLimitMemoryUsage()) {
            // Memory limits and an active subscription only skip the guide this time, with no
            // record kept, so it can still show later.
            return false;
        }

        // 已订阅不显示
        if (BillingManager.getInstance().isSubscribe()) {
            return false;
        }
        // 引导已完成，不显示
        if (Once.beenDone("newCityGuide:" + regionType)) {
            return false;
        }
        // Reached only for the guide city on a first startup of this version by a returning,
        // unsubscribed user who has not finished the guide.
        return true;
    }

    /**
     * 获取需要引导的城市的排序下标
     */
    public static int getNeedShowGuideCityIndex() {
        // Returns 0 when the guide city cannot be found, for example when the city list is empty.
        String newGuideCityType = getNeedShowGuideCityType();
        CityItem cityItem = CityDataManager.getInstance().getCityItem(newGuideCityType);
        if (cityItem == null) {
            return 0;
        }
        return cityItem.getSortIndex();
    }

    /**
     * 获取需要进行引导的城市类型
     * 取城市列表中的最后一个
     */
    public static String getNeedShowGuideCityType() {
        // Returns null for a null or empty list; callers use TextUtils.isEmpty to handle that
        // case.
        List<CityItem> cityList = CityDataManager.getInstance().getCityList();
        String cityType = null;
        if (cityList != null && !cityList.isEmpty()) {
            cityType = cityList.get(cityList.size() - 1).getCityType();
        }
        return cityType;
    }

    public static void setShowFreeAccessDoneActivityShowState(boolean show) {
        freeAccessDoneActivityState = show;
    }

    /**
     * The try block only wraps a field read; in practice the result is the last value set by
     * setShowFreeAccessDoneActivityShowState, false by default.
     */
    public static boolean isShowFreeAccessDoneActivity() {
        try {
            return freeAccessDoneActivityState;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static void setShowPurchaseAllActivityState(boolean show) {
        purchaseAllActivityState = show;
    }

    /**
     * Works the same way as the free-access flag: the result is the last value set by
     * setShowPurchaseAllActivityState, false by default.
     */
    public static boolean isShowPurchaseAllActivity() {
        try {
            return purchaseAllActivityState;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 显示已经订阅的提示
     */
    public static void showSubscribedTip() {
        ToastUtil.showToastShort(R.string.subs_subscribed);
    }

    public static void showGoogleConnectErrorTips() {
        ToastUtil.showToastShort(R.string.gp_connect_error);
    }

    /**
     * Uses the string resource from the com.jalnoren R class, not the plugin's, and plays sound 3
     * along with the toast.
     */
    public static void showNoNetTips() {
        ToastUtil.showToastShort(com.jalnoren.R.string.net_nonet_try);
        SoundManager.get().play(3);
    }

    /**
     * A new list is built on each call, so callers may change it freely; the two segments have
     * empty names.
     */
    public static List<SVGAData> getPendingDataList() {
        List<SVGAData> svgaDataList = new ArrayList<>();
        SVGAData svgaData1 = new SVGAData("", 0, 9, 1);
        svgaDataList.add(svgaData1);
        SVGAData svgaData2 = new SVGAData("", 10, 60, -1);
        svgaDataList.add(svgaData2);
        return svgaDataList;
    }

    /**
     * The full YW sequence: start, then the downloading and completed segments, which
     * getDownloadingSVGADataList returns on their own.
     */
    public static List<SVGAData> getStartDownloadSVGADataList() {
        List<SVGAData> svgaDataList = new ArrayList<>();
        SVGAData svgaData1 = new SVGAData(SVGA_NAME_CREATE_START_YW, 0, 49, 1);
        svgaDataList.add(svgaData1);
        SVGAData svgaData2 = new SVGAData(SVGA_NAME_CREATE_DOWNLOADING_YW, 50, 91, -1);
        svgaDataList.add(svgaData2);
        SVGAData svgaData3 = new SVGAData(SVGA_NAME_CREATE_COMPLETED_YW, 92, -1, 1);
        svgaDataList.add(svgaData3);
        return svgaDataList;
    }

    /**
     * Same last two segments as getStartDownloadSVGADataList, for a building that is already
     * downloading.
     */
    public static List<SVGAData> getDownloadingSVGADataList() {
        List<SVGAData> svgaDataList = new ArrayList<>();
        SVGAData svgaData1 = new SVGAData(SVGA_NAME_CREATE_DOWNLOADING_YW, 50, 91, -1);
        svgaDataList.add(svgaData1);
        SVGAData svgaData2 = new SVGAData(SVGA_NAME_CREATE_COMPLETED_YW, 92, -1, 1);
        svgaDataList.add(svgaData2);
        return svgaDataList;
    }

    /**
     * Only the CZ completed segment, with the same values used as the last stage of the CZ start
     * and downloading lists.
     */
    public static List<SVGAData> getDownloadCompletedSVGADataList_Cz() {
        List<SVGAData> svgaDataList = new ArrayList<>();
        SVGAData svgaData2 = new SVGAData(SVGA_NAME_CREATE_COMPLETED_CZ, 25, -1, 1);
        svgaDataList.add(svgaData2);
        return svgaDataList;
    }

    /**
     * A single unnamed segment; it has no SVGA_NAME_* tag, unlike the completed segments.
     */
    public static List<SVGAData> getDownloadCompletedIdleSVGAData() {
        List<SVGAData> svgaDataList = new ArrayList<>();
        SVGAData svgaData1 = new SVGAData("", 28, 64, -1);
        svgaDataList.add(svgaData1);
        return svgaDataList;
    }

    /**
     * The CZ downloading and completed segments, which are the tail of
     * getStartDownloadSVGADataList_Cz.
     */
    public static List<SVGAData> getDownloadingSVGADataList_Cz() {
        List<SVGAData> svgaDataList = new ArrayList<>();
        SVGAData svgaData1 = new SVGAData(SVGA_NAME_CREATE_DOWNLOADING_CZ, 12, 24, -1);
        svgaDataList.add(svgaData1);
        SVGAData svgaData2 = new SVGAData(SVGA_NAME_CREATE_COMPLETED_CZ, 25, -1, 1);
        svgaDataList.add(svgaData2);
        return svgaDataList;
    }

    /**
     * The full CZ sequence, in the same three-stage order as the YW list but with its own values.
     */
    public static List<SVGAData> getStartDownloadSVGADataList_Cz() {
        List<SVGAData> svgaDataList = new ArrayList<>();
        SVGAData svgaData1 = new SVGAData(SVGA_NAME_CREATE_START_CZ, 0, 11, 1);
        svgaDataList.add(svgaData1);
        SVGAData svgaData2 = new SVGAData(SVGA_NAME_CREATE_DOWNLOADING_CZ, 12, 24, -1);
        svgaDataList.add(svgaData2);
        SVGAData svgaData3 = new SVGAData(SVGA_NAME_CREATE_COMPLETED_CZ, 25, -1, 1);
        svgaDataList.add(svgaData3);
        return svgaDataList;
    }

    /**
     * 计算view中文字的宽度
     *
     * @param textView 带text的view
     * @return 计算后的宽度
     */
    public static float calculateTextWidth(TextView textView) {
        // Text size is in pixels as reported by TextView, and any CharSequence styling is dropped
        // by toString.
        if (textView.getText() != null) {
            return calculateTextWidth(textView.getText().toString(), textView.getTextSize());
        }
        return 0;
    }

    /**
     * 计算文字的宽度
     *
     * @param text     需要处理测量的文字
     * @param textSize 需要处理测量的文字大小
     * @return 计算后的宽度
     */
    public static float calculateTextWidth(String text, float textSize) {
        // The text must not be null, since its length is read; a fresh paint with the default
        // typeface is used, not the view's own paint.
        TextPaint paint = new TextPaint();
        // Text longer than 10 characters is measured one unit larger, so 12 characters at size 30
        // are measured at 31.
        paint.setTextSize(text.length() > 10 ? textSize + 1 : textSize);
        return paint.measureText(text);
    }

    /**
     * 更新本地应用信息
     */
    public static void updateLocalGameInfo() {
        // Passes true to PackManager and replaces the cached list outright.
        localGameInfos = PackManager.getInstance().getLocalPackInfo(true);
    }

    /**
     * 检查游戏是否是最近游戏
     */
    public static boolean isRecentlyGame(String key) {
        // The cache reloads only when it is missing or empty, so a list that has been filled can
        // go stale until updateLocalGameInfo is called.
        if (localGameInfos == null || localGameInfos.size() == 0) {
            updateLocalGameInfo();
        }
        // If the reload still finds no entries, no game counts as recent.
        if (localGameInfos == null || localGameInfos.size() <= 0) {
            return false;
        }
        // Only the first entry is compared; TextUtils.equals also treats two null keys as equal.
        return TextUtils.equals(localGameInfos.get(0).getKey(), key);
    }

    /**
     * 是否可以跳转应用页面
     */
    public static boolean canAutoJumpPage() {
        // 休息时间内不允许跳转
        return !RestPao.isResting();
    }

    /**
     * 将助记年龄的资源编号转换成对应的图片资源
     *
     * @param age 资源编号
     * @return 资源id
     */
    public static int getRecommendAgeResId(int age) {
        // Codes 2 to 5 map to their own drawable.
        switch (age) {
            case 2:
                return R.drawable.recommend_age_2;
            case 3:
                return R.drawable.recommend_age_3;
            case 4:
                return R.drawable.recommend_age_4;
            case 5:
                return R.drawable.recommend_age_5;
            // Every other value, including 0, negative numbers and anything above 5, falls back to
            // the age 6 drawable.
            default:
                return R.drawable.recommend_age_6;
        }
    }
}
