/*
 * Builds the fixed description of the "cuisine" city. The public constructor forwards that key to
 * a private one, which calls the CityItem constructor and then init(). init() stores purchase and
 * subscription settings through inherited setters. It then adds a base CityElement followed by
 * five PackBuildingItem buildings made with the Builder. All values are literal resource ids,
 * keys, file names and numbers.
 */
package com.jalnoren.plugin.packmanager.data.city;

import com.jalnoren.plugin.packmanager.R;
import com.jalnoren.plugin.packmanager.data.bean.CityElement;
import com.jalnoren.plugin.packmanager.data.bean.CityItem;
import com.jalnoren.plugin.packmanager.data.bean.PackBuildingItem;

public class CuisineCityData extends CityItem {
    /**
     * Every instance gets the key "cuisine", and there is no way to pick another key from outside.
     */
    public CuisineCityData() {
        this("cuisine");
    }

    /**
     * Runs once from the private constructor. A second call would append six more elements,
     * duplicating the base texture and all five buildings.
     */
    private void init() {
        setFree(false);
        setMaxPurchasedCount(3);
        setCityName(R.string.city_cuisine_name);
        setAge(3);
        setSubsTitle(R.string.city_cuisine_subs_title);
        setSubsDesc(R.string.city_cuisine_subs_des);
        // The guide's top icon and the subscription icon set three lines below use the same
        // drawable.
        setSubsGuideTopIcon(R.drawable.city_cuisine_subs_guide_top_icon);
        setSubsGuideTitle(R.string.city_cuisine_subs_guide_title);
        setSubsGuideDesc(R.string.city_cuisine_subs_guide_des);
        setSubsIcon(R.drawable.city_cuisine_subs_guide_top_icon);
        addDisplayImg(R.drawable.city_cuisine_subs_display);

        // 城市底图
        addElement(new CityElement(R.drawable.city_cuisine_texture, null, 0, 0, 1920, 1540));

        // 建筑
        addElement(new PackBuildingItem.Builder("delicacy2", R.drawable.pack_delicacy, "delicacy.svga", 127, 223, 580, 603)
                .setSubsTitle(R.string.city_cuisine_pack_delicacy_subs_title)
                .setSubsDesc(R.string.city_cuisine_pack_delicacy_subs_des)
                .setSubsIconResId(R.drawable.pack_delicacy_subs_icon)
                .addDisplayImg(R.drawable.pack_delicacy_subs_1, R.drawable.pack_delicacy_subs_2, R.drawable.pack_delicacy_subs_3)
                .setUpgradeImgResId(R.drawable.pack_delicacy_subs_icon)
                .setAge(4)
                .build());
        // Keys and .svga names are passed separately and need not match. The building above pairs
        // key "delicacy2" with "delicacy.svga", and below "foodstory" pairs with "food_story.svga"
        // and "foodstreetII" with "food_street_2.svga".
        addElement(new PackBuildingItem.Builder("diner", R.drawable.pack_diner, "diner.svga", 1166, 224, 487, 720)
                .setSubsTitle(R.string.city_cuisine_pack_diner_subs_title)
                .setSubsDesc(R.string.city_cuisine_pack_diner_subs_des)
                .setSubsIconResId(R.drawable.pack_diner_subs_icon)
                .addDisplayImg(R.drawable.pack_diner_subs_1, R.drawable.pack_diner_subs_2, R.drawable.pack_diner_subs_3)
                .setUpgradeImgResId(R.drawable.pack_diner_subs_icon)
                .setAge(3)
                .build());
        // Each building here reuses its subscription icon as its upgrade image and gets exactly
        // three display images in the order passed.
        addElement(new PackBuildingItem.Builder("foodstory", R.drawable.pack_food_story, "food_story.svga", 670, 527, 555, 595)
                .setSubsTitle(R.string.city_cuisine_pack_food_story_subs_title)
                .setSubsDesc(R.string.city_cuisine_pack_food_story_subs_des)
                .setSubsIconResId(R.drawable.pack_food_story_subs_icon)
                .addDisplayImg(R.drawable.pack_food_story_subs_1, R.drawable.pack_food_story_subs_2, R.drawable.pack_food_story_subs_3)
                .setUpgradeImgResId(R.drawable.pack_food_story_subs_icon)
                .setAge(3)
                .build());
        // Ages run 4, 3, 3, 4, 3 in call order. Each is set on the building's own Builder, apart
        // from the city's setAge(3).
        addElement(new PackBuildingItem.Builder("foodstreetII", R.drawable.pack_food_street_2, "food_street_2.svga", 5, 747, 518, 580)
                .setSubsTitle(R.string.city_cuisine_pack_food_street_2_subs_title)
                .setSubsDesc(R.string.city_cuisine_pack_food_street_2_subs_des)
                .setSubsIconResId(R.drawable.pack_food_street_2_subs_icon)
                .addDisplayImg(R.drawable.pack_food_street_2_subs_1, R.drawable.pack_food_street_2_subs_2, R.drawable.pack_food_street_2_subs_3)
                .setUpgradeImgResId(R.drawable.pack_food_street_2_subs_icon)
                .setAge(4)
                .build());
        // The last element added. Unlike the creative and family cities, this list ends with a
        // building, not with a plain CityElement.
        addElement(new PackBuildingItem.Builder("snacks", R.drawable.pack_snacks, "snacks.svga", 1383, 749, 442, 560)
                .setSubsTitle(R.string.city_cuisine_pack_snacks_subs_title)
                .setSubsDesc(R.string.city_cuisine_pack_snacks_subs_des)
                .setSubsIconResId(R.drawable.pack_snacks_subs_icon)
                .addDisplayImg(R.drawable.pack_snacks_subs_1, R.drawable.pack_snacks_subs_2, R.drawable.pack_snacks_subs_3)
                .setUpgradeImgResId(R.drawable.pack_snacks_subs_icon)
                .setAge(3)
                .build());
    }

    /**
     * Private, so "cuisine" is the only key used. init() runs after super(cityType) so its setters act on
     * the CityItem it built.
     */
    private CuisineCityData(String cityType) {
        super(cityType);
        init();
    }

}
