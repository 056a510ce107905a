/*
 * Describes the city constructed with the name "lovely", following the same constructor-to-init
 * path as the other city classes. City-level subscription resources are set first, then one
 * background CityElement is added. Five PackBuildingItem packs follow, each built from a Builder
 * chain that ends in build() and passed to addElement.
 */
package com.jalnoren.plugin.packmanager.data.city;

import com.jalnoren.plugin.packmanager.R;
import com.jalnoren.plugin.packmanager.data.bean.CityElement;
import com.jalnoren.plugin.packmanager.data.bean.CityItem;
import com.jalnoren.plugin.packmanager.data.bean.PackBuildingItem;

/**
 * 情商小镇
 */
public class LovelyCityData extends CityItem {

    /**
     * Public entry point; supplies the fixed name "lovely".
     */
    public LovelyCityData() {
        this("lovely");
    }

    private LovelyCityData(String cityName) {
        super(cityName);
        // init runs only here, after the CityItem constructor, so a new instance is fully
        // populated before the constructor returns.
        init();
    }

    private void init() {
        setFree(false);
        setMaxPurchasedCount(3);
        setCityName(R.string.city_lovely_name);
        // The city is set to age 3 while its packs below use 3, 4 and 5, so the city value is set
        // on its own rather than computed from the packs.
        setAge(3);
        setSubsTitle(R.string.city_lovely_subs_title);
        // As in LogicCityData, the description and guide description resources use the _des
        // suffix.
        setSubsDesc(R.string.city_lovely_subs_des);
        setSubsGuideTopIcon(R.drawable.city_lovely_subs_guide_top_icon);
        setSubsGuideTitle(R.string.city_lovely_subs_guide_title);
        setSubsGuideDesc(R.string.city_lovely_subs_guide_des);
        // The subscription icon and the guide top icon receive the same drawable, and each pack
        // below likewise reuses its subscription icon as its upgrade image.
        setSubsIcon(R.drawable.city_lovely_subs_guide_top_icon);
        addDisplayImg(R.drawable.city_lovely_subs_display);

        // The background element is added before any pack. Every pack afterwards passes 560 and
        // 613 as its last two integers, and only the first two differ, for example picnic at 29,
        // 330 and cat at 1010, 733.
        addElement(new CityElement(R.drawable.city_lovely_texture, null, 0, 0, 1920, 1540));

        //宝贝爱野餐
        addElement(new PackBuildingItem.Builder("picnic", R.drawable.pack_picnic, "picnic.svga", 29, 330, 560 , 613)
                .setSubsTitle(R.string.city_lovely_pack_picnic_subs_title)
                .setSubsDesc(R.string.city_lovely_pack_picnic_subs_des)
                .setSubsIconResId(R.drawable.pack_picnic_subs_icon)
                .addDisplayImg(R.drawable.pack_picnic_subs_1, R.drawable.pack_picnic_subs_2, R.drawable.pack_picnic_subs_3)
                .setUpgradeImgResId(R.drawable.pack_picnic_subs_icon)
                .setAge(3)
                .build());


        //小鲨鱼的爱
        addElement(new PackBuildingItem.Builder("loveshark", R.drawable.pack_loveshark, "loveshark.svga", 686, 204, 560 , 613)
                .setSubsTitle(R.string.city_lovely_pack_loveshark_subs_title)
                .setSubsDesc(R.string.city_lovely_pack_loveshark_subs_des)
                .setSubsIconResId(R.drawable.pack_loveshark_subs_icon)
                .addDisplayImg(R.drawable.pack_loveshark_subs_1, R.drawable.pack_loveshark_subs_2, R.drawable.pack_loveshark_subs_3)
                .setUpgradeImgResId(R.drawable.pack_loveshark_subs_icon)
                .setAge(4)
                .build());


        //宝贝拼拼拼
        addElement(new PackBuildingItem.Builder("collage", R.drawable.pack_collage, "collage.svga", 1349, 292, 560 , 613)
                .setSubsTitle(R.string.city_lovely_pack_collage_subs_title)
                .setSubsDesc(R.string.city_lovely_pack_collage_subs_des)
                .setSubsIconResId(R.drawable.pack_collage_subs_icon)
                .addDisplayImg(R.drawable.pack_collage_subs_1, R.drawable.pack_collage_subs_2, R.drawable.pack_collage_subs_3)
                .setUpgradeImgResId(R.drawable.pack_collage_subs_icon)
                .setAge(3)
                .build());



        //购物大亨
        addElement(new PackBuildingItem.Builder("foodstuff", R.drawable.pack_foodstuff, "foodstuff.svga", 325, 704, 560 , 613)
                .setSubsTitle(R.string.city_lovely_pack_foodstuff_subs_title)
                .setSubsDesc(R.string.city_lovely_pack_foodstuff_subs_des)
                .setSubsIconResId(R.drawable.pack_foodstuff_subs_icon)
                .addDisplayImg(R.drawable.pack_foodstuff_subs_1, R.drawable.pack_foodstuff_subs_2, R.drawable.pack_foodstuff_subs_3)
                .setUpgradeImgResId(R.drawable.pack_foodstuff_subs_icon)
                .setAge(4)
                .build());


        //小猫快跑
        addElement(new PackBuildingItem.Builder("cat", R.drawable.pack_cat, "cat.svga", 1010, 733, 560 , 613)
                .setSubsTitle(R.string.city_lovely_pack_cat_subs_title)
                .setSubsDesc(R.string.city_lovely_pack_cat_subs_des)
                .setSubsIconResId(R.drawable.pack_cat_subs_icon)
                .addDisplayImg(R.drawable.pack_cat_subs_1, R.drawable.pack_cat_subs_2, R.drawable.pack_cat_subs_3)
                .setUpgradeImgResId(R.drawable.pack_cat_subs_icon)
                .setAge(5)
                .build());
    }
}
