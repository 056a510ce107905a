/*
 * Builds the fixed description of the "creative" city as a CityItem. The no-arg constructor passes
 * that key to a private constructor, which runs the CityItem constructor and then init(). init()
 * stores purchase and subscription settings through inherited setters. It then adds a base
 * CityElement, five PackBuildingItem buildings made with the Builder, and one fence CityElement.
 * Every value is a literal resource id, key, file name or number; nothing is computed at run time.
 */
package com.jalnoren.plugin.packmanager.data.city;

import com.jalnoren.plugin.packmanager.R;
import com.jalnoren.plugin.packmanager.data.bean.CityElement;
import com.jalnoren.plugin.packmanager.data.bean.CityItem;
import com.jalnoren.plugin.packmanager.data.bean.PackBuildingItem;

public class CreativeCityData extends CityItem {

    /**
     * The only public way in, so every instance built from outside gets the key "creative".
     */
    public CreativeCityData() {
        this("creative");
    }

    /**
     * Called only from the private constructor, once per instance, after super(cityType) has run. Calling
     * it again would run addElement a second time for every element below.
     */
    private void init() {
        // These setters only store values on CityItem and nothing in this class reads them back,
        // so the limit of 3 acts only through code that reads the CityItem.
        setFree(false);
        setMaxPurchasedCount(3);
        setCityName(R.string.city_creative_name);
        setAge(3);
        setSubsTitle(R.string.city_creative_subs_title);
        setSubsDesc(R.string.city_creative_subs_des);
        // The same drawable is used as the guide's top icon here and as the subscription icon set
        // three lines below, so changing that resource changes both.
        setSubsGuideTopIcon(R.drawable.city_creative_subs_guide_top_icon);
        setSubsGuideTitle(R.string.city_creative_subs_guide_title);
        setSubsGuideDesc(R.string.city_creative_subs_guide_des);
        setSubsIcon(R.drawable.city_creative_subs_guide_top_icon);
        addDisplayImg(R.drawable.city_creative_subs_display);

        // 城市底图
        addElement(new CityElement(R.drawable.city_creative_texture, null, 0, 0, 1920, 1540));

        // 建筑
        addElement(new PackBuildingItem.Builder("jewel", R.drawable.pack_jewel, "jewel.svga", 97, 268, 560, 613)
                .setSubsTitle(R.string.city_creative_pack_jewel_subs_title)
                .setSubsDesc(R.string.city_creative_pack_jewel_subs_des)
                .setSubsIconResId(R.drawable.pack_jewel_subs_icon)
                .addDisplayImg(R.drawable.pack_jewel_subs_1, R.drawable.pack_jewel_subs_2, R.drawable.pack_jewel_subs_3)
                .setUpgradeImgResId(R.drawable.pack_jewel_subs_icon)
                .setAge(4)
                .build());
        // Each building uses the same Builder chain: key, base drawable, animation file name and
        // four numbers, then subscription title, description and icon, three display images, an
        // upgrade image and an age. The upgrade image reuses the subscription icon. The Builder
        // takes the key and the .svga name as separate arguments, so they can differ even though
        // they match for every building in this city.
        addElement(new PackBuildingItem.Builder("artbirthdaypartyii", R.drawable.pack_artbirthdaypartyii, "artbirthdaypartyii.svga", 722, 255, 560, 613)
                .setSubsTitle(R.string.city_creative_pack_artbirthdaypartyii_subs_title)
                .setSubsDesc(R.string.city_creative_pack_artbirthdaypartyii_subs_des)
                .setSubsIconResId(R.drawable.pack_artbirthdaypartyii_subs_icon)
                .addDisplayImg(R.drawable.pack_artbirthdaypartyii_subs_1, R.drawable.pack_artbirthdaypartyii_subs_2, R.drawable.pack_artbirthdaypartyii_subs_3)
                .setUpgradeImgResId(R.drawable.pack_artbirthdaypartyii_subs_icon)
                .setAge(3)
                .build());
        // Each building's age is set on its own Builder call, apart from the city's setAge(3).
        // Here the buildings run 4, 3, 3, 4, 4 in call order.
        addElement(new PackBuildingItem.Builder("artgift", R.drawable.pack_artgift, "artgift.svga", 1299, 303, 560, 613)
                .setSubsTitle(R.string.city_creative_pack_artgift_subs_title)
                .setSubsDesc(R.string.city_creative_pack_artgift_subs_des)
                .setSubsIconResId(R.drawable.pack_artgift_subs_icon)
                .addDisplayImg(R.drawable.pack_artgift_subs_1, R.drawable.pack_artgift_subs_2, R.drawable.pack_artgift_subs_3)
                .setUpgradeImgResId(R.drawable.pack_artgift_subs_icon)
                .setAge(3)
                .build());
        addElement(new PackBuildingItem.Builder("diyiii", R.drawable.pack_diyiii, "diyiii.svga", 295, 680, 560, 613)
                .setSubsTitle(R.string.city_creative_pack_diyiii_subs_title)
                .setSubsDesc(R.string.city_creative_pack_diyiii_subs_des)
                .setSubsIconResId(R.drawable.pack_diyiii_subs_icon)
                .addDisplayImg(R.drawable.pack_diyiii_subs_1, R.drawable.pack_diyiii_subs_2, R.drawable.pack_diyiii_subs_3)
                .setUpgradeImgResId(R.drawable.pack_diyiii_subs_icon)
                .setAge(4)
                .build());
        addElement(new PackBuildingItem.Builder("arthandwork", R.drawable.pack_arthandwork, "arthandwork.svga", 939, 691, 560, 613)
                .setSubsTitle(R.string.city_creative_pack_arthandwork_subs_title)
                .setSubsDesc(R.string.city_creative_pack_arthandwork_subs_des)
                .setSubsIconResId(R.drawable.pack_arthandwork_subs_icon)
                .addDisplayImg(R.drawable.pack_arthandwork_subs_1, R.drawable.pack_arthandwork_subs_2, R.drawable.pack_arthandwork_subs_3)
                .setUpgradeImgResId(R.drawable.pack_arthandwork_subs_icon)
                .setAge(4)
                .build());
        // A plain CityElement with a null path, added after all five buildings rather than next to
        // the base texture at the top.
        addElement(new CityElement(R.drawable.arthandwork_fence, null, 882, 1222, 214, 58));
    }

    /**
     * Private, so the key can only come from the no-arg constructor. super(cityType) runs first, and
     * init() then calls setters on the CityItem it built.
     */
    private CreativeCityData(String cityType) {
        super(cityType);
        init();
    }

}
