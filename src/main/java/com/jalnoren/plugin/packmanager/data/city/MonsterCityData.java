/*
 * Describes the city constructed with the name "monster". Its constructor runs init, which sets
 * city-level subscription text and icons from resources and adds a background CityElement. init
 * then adds five PackBuildingItem packs, each built by a Builder chain that sets subscription
 * text, icons, three display images, an upgrade image and an age before build().
 */
package com.jalnoren.plugin.packmanager.data.city;

import com.jalnoren.plugin.packmanager.R;
import com.jalnoren.plugin.packmanager.data.bean.CityElement;
import com.jalnoren.plugin.packmanager.data.bean.CityItem;
import com.jalnoren.plugin.packmanager.data.bean.PackBuildingItem;

/**
 * 恐龙怪物岛
 */
public class MonsterCityData extends CityItem {

    /**
     * Supplies the fixed name "monster" to the private constructor.
     */
    public MonsterCityData() {
        this("monster");
    }

    private MonsterCityData(String cityName) {
        super(cityName);
        init();
    }

    /**
     * The monsterii pack is added last even though its first two integers, 700 and 387, fall
     * between those of the other packs, so the order of elements here is not sorted by those
     * numbers.
     */
    private void init() {
        setFree(false);
        setMaxPurchasedCount(3);
        setCityName(R.string.city_monster_name);
        // The city is set to age 3, while pack ages below range from 2 for kitchen to 4 for
        // hospital.
        setAge(3);
        setSubsTitle(R.string.city_monster_subs_title);
        // The subscription description is set to the same string resource,
        // city_monster_subs_guide_desc, that setSubsGuideDesc receives below, so editing that
        // string changes both texts.
        setSubsDesc(R.string.city_monster_subs_guide_desc);
        setSubsGuideTopIcon(R.drawable.city_monster_subs_guide_top_icon);
        setSubsGuideTitle(R.string.city_monster_subs_guide_title);
        setSubsGuideDesc(R.string.city_monster_subs_guide_desc);
        setSubsIcon(R.drawable.city_monster_subs_guide_top_icon);
        addDisplayImg(R.drawable.city_monster_subs_display);

        // Unlike LogicCityData and LovelyCityData, the packs here pass varying last two integers,
        // such as 535, 644 for navigation and 598, 469 for kitchen. Each pack sets its upgrade
        // image to its subscription icon drawable. The id "kitchen" differs from the "kitchens"
        // pack in FantasyCityData, so despite the shared 宝贝厨房 label the two packs have different
        // ids and resources.
        addElement(new CityElement(R.drawable.city_monster_texture, null, 0, 0, 1920, 1540));


        // 神奇宝贝
        addElement(new PackBuildingItem.Builder("navigation", R.drawable.pack_navigation, "navigation.svga", 84, 278, 535 , 644)
                .setSubsTitle(R.string.pack_navigation_subs_title)
                .setSubsDesc(R.string.pack_navigation_subs_desc)
                .setSubsIconResId(R.drawable.pack_navigation_subs_icon)
                .addDisplayImg(R.drawable.pack_navigation_subs_1, R.drawable.pack_navigation_subs_2, R.drawable.pack_navigation_subs_3)
                .setUpgradeImgResId(R.drawable.pack_navigation_subs_icon)
                .setAge(3)
                .build());

        // 宝贝澡堂
        addElement(new PackBuildingItem.Builder("bathhouse", R.drawable.pack_bathhouse, "bathhouse.svga", 1345, 286, 491, 578)
                .setSubsTitle(R.string.pack_bathhouse_subs_title)
                .setSubsDesc(R.string.pack_bathhouse_subs_desc)
                .setSubsIconResId(R.drawable.pack_bathhouse_subs_icon)
                .addDisplayImg(R.drawable.pack_bathhouse_subs_1, R.drawable.pack_bathhouse_subs_2, R.drawable.pack_bathhouse_subs_3)
                .setUpgradeImgResId(R.drawable.pack_bathhouse_subs_icon)
                .setAge(3)
                .build());

        // 宝贝厨房
        addElement(new PackBuildingItem.Builder("kitchen", R.drawable.pack_kitchen, "kitchen.svga", 312, 783, 598 , 469)
                .setSubsTitle(R.string.pack_kitchen_subs_title)
                .setSubsDesc(R.string.pack_kitchen_subs_desc)
                .setSubsIconResId(R.drawable.pack_kitchen_subs_icon)
                .addDisplayImg(R.drawable.pack_kitchen_subs_1, R.drawable.pack_kitchen_subs_2, R.drawable.pack_kitchen_subs_3)
                .setUpgradeImgResId(R.drawable.pack_kitchen_subs_icon)
                .setAge(2)
                .build());

        // 恐龙医院
        addElement(new PackBuildingItem.Builder("hospital", R.drawable.pack_hospital, "hospital.svga", 1162, 805, 562 , 469)
                .setSubsTitle(R.string.pack_hospital_subs_title)
                .setSubsDesc(R.string.pack_hospital_subs_desc)
                .setSubsIconResId(R.drawable.pack_hospital_subs_icon)
                .addDisplayImg(R.drawable.pack_hospital_subs_1, R.drawable.pack_hospital_subs_2, R.drawable.pack_hospital_subs_3)
                .setUpgradeImgResId(R.drawable.pack_hospital_subs_icon)
                .setAge(4)
                .build());


        // 快乐计算中心
        addElement(new PackBuildingItem.Builder("monsterii", R.drawable.pack_monsterii, "monsterii.svga", 700, 387, 510 , 586)
                .setSubsTitle(R.string.pack_monsterii_subs_title)
                .setSubsDesc(R.string.pack_monsterii_subs_desc)
                .setSubsIconResId(R.drawable.pack_monsterii_subs_icon)
                .addDisplayImg(R.drawable.pack_monsterii_subs_1, R.drawable.pack_monsterii_subs_2, R.drawable.pack_monsterii_subs_3)
                .setUpgradeImgResId(R.drawable.pack_monsterii_subs_icon)
                .setAge(3)
                .build());
    }


}
