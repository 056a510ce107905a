/*
 * Sets up the career city as a paid CityItem with the id "career", in the same way as ArtCityData.
 * The constructor runs init(), which sets the purchase limit, age, texts and icons and then adds
 * elements in order. The elements are a 1920 by 1540 background, the petsii and photograph
 * buildings, and a small shrub element with no svga file. After them come astronaut2, firemanii
 * and earthquakeIV. Each building gets its svga path from the Builder, three display images, an
 * age of 3 or 4, and its corner icon as its unlocked image.
 */
package com.jalnoren.plugin.packmanager.data.city;

import com.jalnoren.plugin.packmanager.R;
import com.jalnoren.plugin.packmanager.data.bean.CityElement;
import com.jalnoren.plugin.packmanager.data.bean.CityItem;
import com.jalnoren.plugin.packmanager.data.bean.PackBuildingItem;

/**
 * 职业城市配置
 */
public class CareerCityData extends CityItem {

    /**
     * Fixes the id to "career"; no public constructor takes another id.
     */
    public CareerCityData() {
        this("career");
    }

    private CareerCityData(String cityId) {
        super(cityId);
        // init() is private and runs right after CityItem has been set up with the id, so a
        // subclass cannot change it.
        init();
    }


    /**
     * The pack Builders resolve title and description resource ids through the app context as each
     * building is built, so this needs that context to exist.
     */
    private void init() {
        // 不免费
        setFree(false);

        // 最大购买次数
        setMaxPurchasedCount(3);
        setCityName(R.string.city_career_name);
        // 适龄
        setAge(3);
        // 内购标题
        setSubsTitle(R.string.city_career_subs_title);
        // The purchase description reuses the guide description string that setSubsGuideDesc also
        // receives below, so editing that resource changes both texts.
        setSubsDesc(R.string.city_career_subs_guide_desc);
        // 内购引导顶部icon
        setSubsGuideTopIcon(R.drawable.city_career_subs_guide_top_icon);
        setSubsGuideTitle(R.string.city_career_subs_guide_title);
        setSubsGuideDesc(R.string.city_career_subs_guide_desc);
        // The corner icon reuses the guide top icon drawable.
        setSubsIcon(R.drawable.city_career_subs_guide_top_icon);
        // 内购展示的图片
        addDisplayImg(R.drawable.city_career_subs_display);

        // Background at the origin, large enough for every building. earthquakeIV ends at x 1099 +
        // 618 = 1717 and y 723 + 517 = 1240, and astronaut2 ends at y 481 + 626 = 1107, all within
        // 1920 by 1540. The shrub element added later covers x 1218 to 1504 and y 763 to 832,
        // which lies inside the earthquakeIV box, and it is added to the list before that
        // building.
        addElement(new CityElement(
                // 背景 资源id
                R.drawable.city_career_texture,
                // 资源文件
                null,
                // 资源位置
                0, 0,
                //资源大小
                1920, 1540));


        // petsii
        addElement(new PackBuildingItem.Builder(
                // 包名
                "petsii",
                // 建筑图片
                R.drawable.pack_petsii,
                // 建筑svga文件
                "petsii.svga",
                // 建筑位置
                182,
                260,
                // 建筑大小
                546,
                596)
                // 内购标题
                .setSubsTitle(R.string.city_career_pack_petsii_subs_title)
                // 内购描述
                .setSubsDesc(R.string.city_career_pack_petsii_subs_des)
                // 内购角标
                .setSubsIconResId(R.drawable.pack_petsii_subs_icon)
                // 内购展示的图片
                .addDisplayImg(
                        R.drawable.pack_petsii_subs_1,
                        R.drawable.pack_petsii_subs_2,
                        R.drawable.pack_petsii_subs_3)
                // 建筑解锁图片
                .setUpgradeImgResId(R.drawable.pack_petsii_subs_icon)
                // 适龄
                .setAge(3)
                .build());

        // photograph
        addElement(new PackBuildingItem.Builder(
                // 包名
                "photograph",
                // 建筑图片
                R.drawable.pack_photograph,
                // 建筑svga文件
                "photograph.svga",
                // 建筑位置
                1094,
                261,
                // 建筑大小
                572,
                573)
                // 内购标题
                .setSubsTitle(R.string.city_career_pack_photograph_subs_title)
                // 内购描述
                .setSubsDesc(R.string.city_career_pack_photograph_subs_des)
                // 内购角标
                .setSubsIconResId(R.drawable.pack_photograph_subs_icon)
                // 内购展示的图片
                .addDisplayImg(
                        R.drawable.pack_photograph_subs_1,
                        R.drawable.pack_photograph_subs_2,
                        R.drawable.pack_photograph_subs_3)
                // 建筑解锁图片
                .setUpgradeImgResId(R.drawable.pack_photograph_subs_icon)
                // 适龄
                .setAge(3)
                .build());

        // 四个灌木丛
        addElement(new CityElement(
                // 资源
                R.drawable.career_four_shrub,
                // 资源文件
                null,
                // 资源位置
                1218, 763,
                //资源大小
                286, 69));

        // astronaut2
        addElement(new PackBuildingItem.Builder(
                // 包名
                "astronaut2",
                // 建筑图片
                R.drawable.pack_astronaut2,
                // 建筑svga文件
                "astronaut2.svga",
                // 建筑位置
                688,
                481,
                // 建筑大小
                432,
                626)
                // 内购标题
                .setSubsTitle(R.string.city_career_pack_astronaut2_subs_title)
                // 内购描述
                .setSubsDesc(R.string.city_career_pack_astronaut2_subs_des)
                // 内购角标
                .setSubsIconResId(R.drawable.pack_astronaut2_subs_icon)
                // 内购展示的图片
                .addDisplayImg(
                        R.drawable.pack_astronaut2_subs_1,
                        R.drawable.pack_astronaut2_subs_2,
                        R.drawable.pack_astronaut2_subs_3)
                // 建筑解锁图片
                .setUpgradeImgResId(R.drawable.pack_astronaut2_subs_icon)
                // 适龄
                .setAge(4)
                .build());

        // firemanii
        addElement(new PackBuildingItem.Builder(
                // 包名
                "firemanii",
                // 建筑图片
                R.drawable.pack_firemanii,
                // 建筑svga文件
                "firemanii.svga",
                // 建筑位置
                17,
                686,
                // 建筑大小
                608,
                525)
                // 内购标题
                .setSubsTitle(R.string.city_career_pack_firemanii_subs_title)
                // 内购描述
                .setSubsDesc(R.string.city_career_pack_firemanii_subs_des)
                // 内购角标
                .setSubsIconResId(R.drawable.pack_firemanii_subs_icon)
                // 内购展示的图片
                .addDisplayImg(
                        R.drawable.pack_firemanii_subs_1,
                        R.drawable.pack_firemanii_subs_2,
                        R.drawable.pack_firemanii_subs_3)
                // 建筑解锁图片
                .setUpgradeImgResId(R.drawable.pack_firemanii_subs_icon)
                // 适龄
                .setAge(3)
                .build());

        // earthquakeIV
        addElement(new PackBuildingItem.Builder(
                // 包名
                "earthquakeIV",
                // 建筑图片
                R.drawable.pack_earthquakeiv,
                // 建筑svga文件
                "earthquakeiv.svga",
                // 建筑位置
                1099,
                723,
                // 建筑大小
                618,
                517)
                // 内购标题
                .setSubsTitle(R.string.city_career_pack_earthquakeIV_subs_title)
                // 内购描述
                .setSubsDesc(R.string.city_career_pack_earthquakeIV_subs_des)
                // 内购角标
                .setSubsIconResId(R.drawable.pack_earthquakeiv_subs_icon)
                // 内购展示的图片
                .addDisplayImg(
                        R.drawable.pack_earthquakeiv_subs_1,
                        R.drawable.pack_earthquakeiv_subs_2,
                        R.drawable.pack_earthquakeiv_subs_3)
                // 建筑解锁图片
                .setUpgradeImgResId(R.drawable.pack_earthquakeiv_subs_icon)
                // 适龄
                .setAge(3)
                .build());
    }

}
