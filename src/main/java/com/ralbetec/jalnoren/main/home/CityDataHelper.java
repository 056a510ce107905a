/*
 * Builds static descriptions of the home screen's scenes, plus the animation sequences used while
 * a building's packs download. Each scene is a CityHomeData filled with positioned items, each
 * carrying coordinates, size, a drawable id and an optional SVGA asset path; game buildings also
 * carry a pack name. initData must run before any lookup. It fills cityMap by scene name and fills
 * the page list cities, which page-index lookups wrap around, and it restores the saved current
 * page through CityHelper. The pack helpers read pack names back from these scenes, and
 * isCurCityDownloadAll checks them against HomePackManager.
 */
package com.ralbetec.jalnoren.main.home;

import android.text.TextUtils;

import com.jalnoren.gamecore.utils.AppSPUtil;
import com.jalnoren.plugin.main.R;
import com.jalnoren.plugin.packmanager.data.HomePackManager;
import com.ralbetec.jalnoren.main.CityHelper;
import com.ralbetec.jalnoren.main.home.bean.BuildingData;
import com.ralbetec.jalnoren.main.home.bean.CityHomeData;
import com.ralbetec.jalnoren.main.home.bean.DecorateData;
import com.ralbetec.jalnoren.main.home.bean.DefaultCityTipsData;
import com.ralbetec.jalnoren.main.home.bean.TexTureData;
import com.ralbetec.jalnoren.main.home.bean.VideoData;
import com.ralbetec.jalnoren.main.widgets.BBSVGAImageView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 场景数据生成工具
 */
public class CityDataHelper {
    /**
     * Page order for the home screen. Only addCity builds it, so it stays null until initData
     * runs, and one scene object can appear in it more than once.
     */
    private static List<CityHomeData> cities;
    /**
     * Holds each scene once, keyed by its CityName value; initData replaces the whole map.
     */
    private static Map<String, CityHomeData> cityMap;
    private static final String homePathPrefix = "city_main/home/";

    public static final String HOME_CITY_TEXTURE_DEFAULT = homePathPrefix + "city_texture_default.svga";
    public static final String HOME_CITY_DEFAULT_TIPS = homePathPrefix + "city_default_tips.svga";
    public static final String HOME_BG_ANI_YUN = homePathPrefix + "city_bg_ani_yun.svga";
    public static final String HOME_CREATE_YW_PATH = homePathPrefix + "building_create_yw.svga";
    public static final String HOME_CREATE_PENDING_PATH = homePathPrefix + "building_pending.svga";
    public static final String HOME_DECORATE_BOAT = homePathPrefix + "city_item_main_boat.svga";
    /**
     * These are plain names, not asset paths; they are the first argument of the SVGAData entries
     * built further down.
     */
    public static final String SVGA_NAME_CREATE_COMPLETED_YW = "SVGA_NAME_CREATE_COMPLETED_YW";
    public static final String SVGA_NAME_CREATE_DOWNLOADING_YW = "SVGA_NAME_CREATE_DOWNLOADING_YW";
    public static final String SVGA_NAME_CREATE_START_YW = "SVGA_NAME_CREATE_START_YW";

    public static final String HOME_CREATE_CZ_PATH = homePathPrefix + "building_create_cz.svga";
    public static final String HOME_CREATE_STAR = homePathPrefix + "building_create_star.svga";

    public static final String SVGA_NAME_CREATE_COMPLETED_CZ = "SVGA_NAME_CREATE_COMPLETED_CZ";
    public static final String SVGA_NAME_CREATE_DOWNLOADING_CZ = "SVGA_NAME_CREATE_DOWNLOADING_CZ";
    public static final String SVGA_NAME_CREATE_START_CZ = "SVGA_NAME_CREATE_START_CZ";

    /**
     * Used only as a holder of string constants. DEFAULT and NATURAL_ANIMALS are also the cityMap
     * keys, while NONE names the empty scene, which is never stored.
     */
    public @interface CityName {
        String NONE = "NONE";
        String DEFAULT = "default";
        String NATURAL_ANIMALS = "nature";
    }

    /**
     * Appends a scene to the page list. While the current page index is -1, it also makes the new
     * position current if the scene's name equals the saved HOME_CUR_PAGE_TYPE preference.
     * Example: with the saved value nature, the second scene appended gets index 1.
     */
    private static void addCity(CityHomeData data) {
        if (data == null) return;

        if (cities == null) {
            cities = new ArrayList<>();
        }
        cities.add(data);

        int curPageIndex = CityHelper.getCurPageIndex();
        if (curPageIndex == -1) {
            String homeTitle = AppSPUtil.getInstance().getString("HOME_CUR_PAGE_TYPE", "");
            if (TextUtils.equals(data.getCityName(), homeTitle)) {
                CityHelper.setCurPageIndex(cities.size() - 1);
            }
        }
    }


    /**
     * 默认提示场景
     */
    public static CityHomeData createEmptyCity() {
        // This placeholder scene is not put into cityMap or cities, so page and type lookups never
        // return it.
        CityHomeData city = new CityHomeData(CityName.NONE);
        city.addBuilding(createDecorate(0, 0, 1920, 1540, R.drawable.city_texture_default, HOME_CITY_TEXTURE_DEFAULT));
        city.addBuilding(createDefaultTips(698, 481, 594, 469, 0, HOME_CITY_DEFAULT_TIPS));
        return city;
    }

    /**
     * 场景1：默认场景
     */
    public static CityHomeData getMainCity() {
        // Coordinates and sizes share the 1920 by 1540 space of the background item added first.
        // Game buildings get a pack name; the cinema goes through createVideoBuilding and gets
        // none.
        CityHomeData city = new CityHomeData(CityName.DEFAULT);

        //背景
        city.addBuilding(createDecorate(0, 0, 1920, 1540, R.drawable.city_item_texture_main, null));

        //上部分
        city.addBuilding(createGameBuilding(534, 408, 254, 474, R.drawable.city1_building_drinks, "city_main/home/building/drinks.svga", "drinks"));
        city.addBuilding(createVideoBuilding(854, 463, 477, 432, R.drawable.city1_building_cinema, "city_main/home/building/cinema.svga"));
        city.addBuilding(createGameBuilding(1322, 463, 417, 464, R.drawable.city1_building_coffee, "city_main/home/building/coffee.svga", "coffee"));

        //中间
        city.addBuilding(createDecorate(0, 727, 1920, 480, R.drawable.city1_decorate1, null));

        //下部分
        city.addBuilding(createGameBuilding(178, 832, 408, 363, R.drawable.city1_building_tailor, "city_main/home/building/tailor.svga", "tailor"));
        city.addBuilding(createGameBuilding(598, 792, 366, 355, R.drawable.city1_building_shopping, "city_main/home/building/shopping.svga", "shopping2"));
        city.addBuilding(createGameBuilding(1116, 816, 320, 312, R.drawable.city1_building_cosmetology, "city_main/home/building/cosmetology.svga", "cosmetology"));

        city.addBuilding(createDecorate(744, 1093, 734, 75, R.drawable.city1_decorate2, null));
        city.addBuilding(createDecorate(517, 1176, 620, 140, 0, HOME_DECORATE_BOAT));
        return city;
    }


    /**
     * 场景2：自然动物
     */
    public static CityHomeData getCity2() {
        // Laid out like getMainCity; every building here is made by createGameBuilding and so
        // carries a pack name.
        CityHomeData city = new CityHomeData(CityName.NATURAL_ANIMALS);
        //背景
        city.addBuilding(createDecorate(0, 0, 1920, 1540, R.drawable.city_na_texture, null));
        //建筑
        city.addBuilding(createGameBuilding(141, 649, 274, 230, R.drawable.city_na_building_animalii, "city_main/home/building/animalII.svga", "animalII"));
        city.addBuilding(createDecorate(351, 834, 123, 60, R.drawable.city_na_decorate_sd, ""));
        city.addBuilding(createGameBuilding(527, 408, 386, 391, R.drawable.city_na_building_bird, "city_main/home/building/bird.svga", "bird"));
        city.addBuilding(createGameBuilding(876, 408, 446, 440, R.drawable.city_na_building_penguin, "city_main/home/building/penguin.svga", "penguin"));
        city.addBuilding(createDecorate(1052, 783, 28, 49, R.drawable.city_na_decorate_shu, ""));
        city.addBuilding(createGameBuilding(1486, 506, 398, 382, R.drawable.city_na_building_insectii, "city_main/home/building/insectII.svga", "insectII"));
        city.addBuilding(createGameBuilding(140, 906, 410, 337, R.drawable.city_na_building_desert, "city_main/home/building/desert.svga", "desert"));
        city.addBuilding(createGameBuilding(644, 821, 349, 289, R.drawable.city_na_building_rescueii3, "city_main/home/building/rescueII3.svga", "rescueII3"));
        city.addBuilding(createGameBuilding(1087, 762, 290, 320, R.drawable.city_na_building_encyclopedia, "city_main/home/building/encyclopedia.svga", "encyclopedia"));
        city.addBuilding(createGameBuilding(1412, 884, 442, 304, R.drawable.city_na_building_garden, "city_main/home/building/garden.svga", "garden"));

        city.addBuilding(createDecorate(1022, 1131, 193, 120, 0, "city_main/home/city_na_decorate_sh.svga"));
        return city;
    }


    /**
     * Always covers the full 1920 by 1540 area from origin 0,0; only the drawable and asset vary.
     */
    public static TexTureData createTexture(int drawableId, String svgaPath) {
        return new TexTureData(0, 0, 1920, 1540, drawableId, svgaPath);
    }

    public static DecorateData createDecorate(int x, int y, int width, int height, int drawableId, String svgaPath) {
        return new DecorateData(x, y, width, height, drawableId, svgaPath);
    }

    public static DefaultCityTipsData createDefaultTips(int x, int y, int width, int height, int drawableId, String svgaPath) {
        return new DefaultCityTipsData(x, y, width, height, drawableId, svgaPath);
    }


    /**
     * The only factory here that sets a pack name; the others leave it unset.
     */
    public static BuildingData createGameBuilding(int x, int y, int width, int height, int drawableId, String svgaPath, String packName) {
        BuildingData buildingData = new BuildingData(x, y, width, height, drawableId, svgaPath);
        buildingData.setPackName(packName);
        return buildingData;
    }

    public static VideoData createVideoBuilding(int x, int y, int width, int height, int drawableId, String svgaPath) {
        return new VideoData(x, y, width, height, drawableId, svgaPath);
    }

    /**
     * Wraps the index with modulo over the page list. With the four entries initData builds, index
     * 5 gives 5 % 4 = 1, the nature scene. Returns null for an empty list, and needs initData to
     * have run, since cities is null until then.
     */
    public static CityHomeData getCityHomeDataByPageIndex(int pageIndex) {
        if (cities.size() == 0) return null;
        return cities.get(pageIndex % cities.size());
    }

    /**
     * Null for NONE or any name that initData did not store.
     */
    public static CityHomeData getCityHomeDataByType(String cityType) {
        return cityMap.get(cityType);
    }

    public static String getCityName(int pageIndex) {
        CityHomeData cityHomeData = getCityHomeDataByPageIndex(pageIndex);
        if (cityHomeData == null) return null;
        return cityHomeData.getCityName();
    }

    /**
     * Resolves the stored current page index through the same wrapping lookup.
     */
    public static String getCurCityName() {
        return getCityName(CityHelper.getCurPageIndex());
    }

    /**
     * Gathers pack names from each scene in cityMap, so each scene counts once even though it sits
     * in cities twice. The order follows HashMap iteration, and names repeated across scenes are
     * kept. Returns null before initData or when the map is empty, and skips scenes with no packs.
     */
    public static List<String> getAllPackList() {
        if (cityMap == null || cityMap.size() == 0) {
            return null;
        }
        List<String> list = new ArrayList<>();
        Collection<CityHomeData> values = cityMap.values();
        List<String> cityPackList;
        for (CityHomeData city : values) {
            cityPackList = city.getPackList();
            if (cityPackList == null || cityPackList.size() <= 0) continue;
            list.addAll(cityPackList);
        }
        return list;
    }

    /**
     * Pack names of one scene, or null when the type is unknown.
     */
    public static List<String> getCityKeyList(String cityType) {
        CityHomeData cityHomeData = cityMap.get(cityType);
        if (cityHomeData != null) {
            return cityHomeData.getPackList();
        }
        return null;
    }

    /**
     * Returns the live list itself, so a caller that changes it changes the page list every lookup
     * uses.
     */
    public static List<CityHomeData> getCityList() {
        return cities;
    }

    /**
     * Each scene object is built once and stored by name, then appended to the page list twice.
     * That gives four pages alternating default and nature, sharing the same two objects. A second
     * call replaces cityMap but appends four more pages, since nothing here clears cities.
     */
    public static void initData() {
        cityMap = new HashMap<>();
        cityMap.put(CityName.DEFAULT, getMainCity());
        cityMap.put(CityName.NATURAL_ANIMALS, getCity2());

        addCity(cityMap.get(CityName.DEFAULT));
        addCity(cityMap.get(CityName.NATURAL_ANIMALS));

        addCity(cityMap.get(CityName.DEFAULT));
        addCity(cityMap.get(CityName.NATURAL_ANIMALS));
        // 没有取到缓存
        if (CityHelper.getCurPageIndex() == -1) {
            CityHelper.setCurPageIndex(0);
        }
    }

    /**
     * 当前城市是否已经下载完成
     */
    public static boolean isCurCityDownloadAll() {
        // False when no scene exists for the index. True when the current scene lists nothing
        // undownloaded; otherwise false as soon as one listed pack is not reported downloaded by
        // HomePackManager.
        int curPageIndex = CityHelper.getCurPageIndex();
        CityHomeData cityHomeData = getCityHomeDataByPageIndex(curPageIndex);
        if (cityHomeData == null) return false;
        List<String> unDownloadPackList = cityHomeData.getUnDownloadPackList();
        if (unDownloadPackList == null || unDownloadPackList.size() == 0) return true;
        for (String packName : unDownloadPackList) {

            if (!HomePackManager.getInstance().hasDownloaded(packName)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 等待雪球中的数据
     */
    public static List<BBSVGAImageView.SVGAData> getPendingDataList() {
        // Two entries that differ in their last argument, 1 then -1, the same pattern as the first
        // two entries of each start sequence.
        List<BBSVGAImageView.SVGAData> svgaDataList = new ArrayList<>();
        svgaDataList.add(new BBSVGAImageView.SVGAData("", 0, 9, 1));
        svgaDataList.add(new BBSVGAImageView.SVGAData("", 10, 60, -1));
        return svgaDataList;
    }

    /**
     * 开始下载数据
     */
    public static List<BBSVGAImageView.SVGAData> getStartDownloadSVGADataList() {
        // Three entries in order: start, downloading, completed. The lists below reuse the same
        // arguments for the later stages, so a change here must also be made in
        // getDownloadingSVGADataList and getDownloadCompletedSVGADataList.
        List<BBSVGAImageView.SVGAData> svgaDataList = new ArrayList<>();
        svgaDataList.add(new BBSVGAImageView.SVGAData(SVGA_NAME_CREATE_START_YW, 0, 49, 1));
        svgaDataList.add(new BBSVGAImageView.SVGAData(SVGA_NAME_CREATE_DOWNLOADING_YW, 50, 91, -1));
        svgaDataList.add(new BBSVGAImageView.SVGAData(SVGA_NAME_CREATE_COMPLETED_YW, 92, -1, 1));
        return svgaDataList;
    }

    public static List<BBSVGAImageView.SVGAData> getStartDownloadSVGADataList_Cz() {
        // Same three-stage shape as the YW list, with the Cz names and their own numbers.
        List<BBSVGAImageView.SVGAData> svgaDataList = new ArrayList<>();
        svgaDataList.add(new BBSVGAImageView.SVGAData(SVGA_NAME_CREATE_START_CZ, 0, 11, 1));
        svgaDataList.add(new BBSVGAImageView.SVGAData(SVGA_NAME_CREATE_DOWNLOADING_CZ, 12, 24, -1));
        svgaDataList.add(new BBSVGAImageView.SVGAData(SVGA_NAME_CREATE_COMPLETED_CZ, 25, -1, 1));
        return svgaDataList;
    }

    /**
     * 等待下载数据
     */
    public static List<BBSVGAImageView.SVGAData> getDownloadingSVGADataList() {
        // The last two entries of getStartDownloadSVGADataList with identical arguments, used for
        // a download already under way.
        List<BBSVGAImageView.SVGAData> svgaDataList = new ArrayList<>();
        svgaDataList.add(new BBSVGAImageView.SVGAData(SVGA_NAME_CREATE_DOWNLOADING_YW, 50, 91, -1));
        svgaDataList.add(new BBSVGAImageView.SVGAData(SVGA_NAME_CREATE_COMPLETED_YW, 92, -1, 1));
        return svgaDataList;
    }

    /**
     * Tail of getStartDownloadSVGADataList_Cz, matching its 12 and 25 values.
     */
    public static List<BBSVGAImageView.SVGAData> getDownloadingSVGADataList_Cz() {
        List<BBSVGAImageView.SVGAData> svgaDataList = new ArrayList<>();
        svgaDataList.add(new BBSVGAImageView.SVGAData(SVGA_NAME_CREATE_DOWNLOADING_CZ, 12, 24, -1));
        svgaDataList.add(new BBSVGAImageView.SVGAData(SVGA_NAME_CREATE_COMPLETED_CZ, 25, -1, 1));
        return svgaDataList;
    }

    /**
     * 完成下载数据，播放插件完成动画
     */
    public static List<BBSVGAImageView.SVGAData> getDownloadCompletedSVGADataList() {
        // Only the final entry of the YW start sequence.
        List<BBSVGAImageView.SVGAData> svgaDataList = new ArrayList<>();
        svgaDataList.add(new BBSVGAImageView.SVGAData(SVGA_NAME_CREATE_COMPLETED_YW, 92, -1, 1));
        return svgaDataList;
    }

    public static List<BBSVGAImageView.SVGAData> getDownloadCompletedSVGADataList_Cz() {
        // Only the final entry of the Cz start sequence, starting at 25 as it does there.
        List<BBSVGAImageView.SVGAData> svgaDataList = new ArrayList<>();
        svgaDataList.add(new BBSVGAImageView.SVGAData(SVGA_NAME_CREATE_COMPLETED_CZ, 25, -1, 1));
        return svgaDataList;
    }
}
