/*
 * Sets up the art city as a paid CityItem with the id "art". The constructor runs init(), which
 * fills in the city's texts, icons, age and purchase limit and then adds its elements. A 1920 by
 * 1540 background element goes first, followed by five pack buildings: drawingII, concert,
 * artinitiation, diyII and art. Each building has a fixed position and size, a title, a
 * description, a corner icon, three display images and an age. The Builder turns each svga file
 * name into a pack resource path, while purchase lookups go by the pack name, which keeps its
 * capitals.
 */
package com.jalnoren.plugin.packmanager.data.city;

import com.jalnoren.plugin.packmanager.R;
import com.jalnoren.plugin.packmanager.data.bean.CityElement;
import com.jalnoren.plugin.packmanager.data.bean.CityItem;
import com.jalnoren.plugin.packmanager.data.bean.PackBuildingItem;

/**
 * 艺术城市配置
 */
public class ArtCityData extends CityItem {

    /**
     * The only public constructor fixes the id, so every instance describes the same city.
     */
    public ArtCityData() {
        this("art");
    }

    private ArtCityData(String cityId) {
        super(cityId);
        // init() is private, so a subclass cannot override what runs here while the object is
        // still being constructed.
        init();
    }

    /**
     * The building Builders' setSubsTitle(int) and setSubsDesc(int) resolve text through the app
     * context as each building is built, so creating this city needs that context to exist.
     */
    private void init() {
        // 不免费
        setFree(false);

        // 最大购买次数
        setMaxPurchasedCount(3);
        //城市名称
        setCityName(R.string.city_art_name);
        // 适龄
        setAge(3);
        // 内购标题
        setSubsTitle(R.string.city_art_subs_title);
        // The purchase description uses its own string, separate from the guide title and
        // description set below.
        setSubsDesc(R.string.city_art_subs_des);
        // 内购引导顶部icon
        setSubsGuideTopIcon(R.drawable.city_art_subs_guide_top_icon);
        setSubsGuideTitle(R.string.city_art_subs_guide_title);
        setSubsGuideDesc(R.string.city_art_subs_guide_des);
        // The purchase corner icon reuses the guide top icon drawable.
        setSubsIcon(R.drawable.city_art_subs_guide_top_icon);
        // 内购展示的图片
        addDisplayImg(R.drawable.city_art_subs_display);

        // Every building box fits inside this background. artinitiation spans x 1369 to 1369 + 551
        // = 1920, exactly the right edge, and diyII, the lowest, ends at y 711 + 613 = 1324, under
        // 1540. When moving a building, check its x + width and y + height against these sizes.
        // Each building also passes its corner icon as its unlocked image, so getUpgradeImgResId
        // returns that icon instead of falling back to the base building image.
        addElement(new CityElement(
                // 背景 资源id
                R.drawable.city_art_texture,
                // 资源文件
                null,
                // 资源位置
                0, 0,
                //资源大小
                1920, 1540));

        //drawingII
        addElement(new PackBuildingItem.Builder(
                // 包名
                "drawingII",
                // 建筑图片
                R.drawable.pack_drawingii,
                // 建筑svga文件
                "drawingii.svga",
                // 建筑位置
                36,
                305,
                // 建筑大小
                560,
                613)
                // 内购标题
                .setSubsTitle(R.string.city_art_pack_drawingii_subs_title)
                // 内购描述
                .setSubsDesc(R.string.city_art_pack_drawingii_subs_des)
                // 内购角标
                .setSubsIconResId(R.drawable.pack_drawingii_subs_icon)
                // 内购展示的图片
                .addDisplayImg(
                        R.drawable.pack_drawingii_subs_1,
                        R.drawable.pack_drawingii_subs_2,
                        R.drawable.pack_drawingii_subs_3)
                // 建筑解锁图片
                .setUpgradeImgResId(R.drawable.pack_drawingii_subs_icon)
                // 适龄
                .setAge(4)
                .build());

        //concert
        addElement(new PackBuildingItem.Builder(
                // 包名
                "concert",
                // 建筑图片
                R.drawable.pack_concert,
                // 建筑svga文件
                "concert.svga",
                // 建筑位置
                697,
                279,
                // 建筑大小
                560,
                613)
                // 内购标题
                .setSubsTitle(R.string.city_art_pack_concert_subs_title)
                // 内购描述
                .setSubsDesc(R.string.city_art_pack_concert_subs_des)
                // 内购角标
                .setSubsIconResId(R.drawable.pack_concert_subs_icon)
                // 内购展示的图片
                .addDisplayImg(
                        R.drawable.pack_concert_subs_1,
                        R.drawable.pack_concert_subs_2,
                        R.drawable.pack_concert_subs_3)
                // 建筑解锁图片
                .setUpgradeImgResId(R.drawable.pack_concert_subs_icon)
                // 适龄
                .setAge(2)
                .build());

        //artinitiation
        addElement(new PackBuildingItem.Builder(
                // 包名
                "artinitiation",
                // 建筑图片
                R.drawable.pack_artinitiation,
                // 建筑svga文件
                "artinitiation.svga",
                // 建筑位置
                1369,
                336,
                // 建筑大小
                551,
                613)
                // 内购标题
                .setSubsTitle(R.string.city_art_pack_artinitiation_subs_title)
                // 内购描述
                .setSubsDesc(R.string.city_art_pack_artinitiation_subs_des)
                // 内购角标
                .setSubsIconResId(R.drawable.pack_artinitiation_subs_icon)
                // 内购展示的图片
                .addDisplayImg(
                        R.drawable.pack_artinitiation_subs_1,
                        R.drawable.pack_artinitiation_subs_2,
                        R.drawable.pack_artinitiation_subs_3)
                // 建筑解锁图片
                .setUpgradeImgResId(R.drawable.pack_artinitiation_subs_icon)
                // 适龄
                .setAge(2)
                .build());

        //diyII
        addElement(new PackBuildingItem.Builder(
                // 包名
                "diyII",
                // 建筑图片
                R.drawable.pack_diyii,
                // 建筑svga文件
                "diyii.svga",
                // 建筑位置
                299,
                711,
                // 建筑大小
                560,
                613)
                // 内购标题
                .setSubsTitle(R.string.city_art_pack_diyii_subs_title)
                // 内购描述
                .setSubsDesc(R.string.city_art_pack_diyii_subs_des)
                // 内购角标
                .setSubsIconResId(R.drawable.pack_diyii_subs_icon)
                // 内购展示的图片
                .addDisplayImg(
                        R.drawable.pack_diyii_subs_1,
                        R.drawable.pack_diyii_subs_2,
                        R.drawable.pack_diyii_subs_3)
                // 建筑解锁图片
                .setUpgradeImgResId(R.drawable.pack_diyii_subs_icon)
                // 适龄
                .setAge(4)
                .build());

        // art
        addElement(new PackBuildingItem.Builder(
                // 包名
                "art",
                // 建筑图片
                R.drawable.pack_art,
                // 建筑svga文件
                "art.svga",
                // 建筑位置
                991,
                694,
                // 建筑大小
                560,
                613)
                // 内购标题
                .setSubsTitle(R.string.city_art_pack_art_subs_title)
                // 内购描述
                .setSubsDesc(R.string.city_art_pack_art_subs_des)
                // 内购角标
                .setSubsIconResId(R.drawable.pack_art_subs_icon)
                // 内购展示的图片
                .addDisplayImg(
                        R.drawable.pack_art_subs_1,
                        R.drawable.pack_art_subs_2,
                        R.drawable.pack_art_subs_3)
                // 建筑解锁图片
                .setUpgradeImgResId(R.drawable.pack_art_subs_icon)
                // 适龄
                .setAge(4)
                .build());
    }
}
