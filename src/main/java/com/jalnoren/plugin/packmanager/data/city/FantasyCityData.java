/*
 * Describes the city whose CityItem is constructed with the name "fantasy". The public constructor
 * leads to init, which sets city-level subscription text and images from Android resources. init
 * then adds one background CityElement and seven PackBuildingItem packs through addElement. Each
 * pack is assembled by PackBuildingItem.Builder from an id, a drawable, an .svga file name and
 * four integers, then chained setters, and finished with build().
 */
package com.jalnoren.plugin.packmanager.data.city;

import com.jalnoren.plugin.packmanager.R;
import com.jalnoren.plugin.packmanager.data.bean.CityElement;
import com.jalnoren.plugin.packmanager.data.bean.CityItem;
import com.jalnoren.plugin.packmanager.data.bean.PackBuildingItem;

/**
 * 童话王国
 */
public class FantasyCityData extends CityItem {

    /**
     * The only public way to create this city; it supplies the fixed name "fantasy", so callers
     * cannot pick another name for this configuration.
     */
    public FantasyCityData() {
        this("fantasy");
    }

    private FantasyCityData(String cityName) {
        super(cityName);
        // Runs after super(cityName) has returned, because Java requires the superclass
        // constructor to finish first, so every value set in init is applied on top of what the
        // CityItem constructor left.
        init();
    }

    /**
     * Populates the city purely from compile-time resource ids, with no parameters, branching or
     * I/O. Any R.string or R.drawable name referenced here must exist in the resources, or
     * compilation fails.
     */
    private void init() {
        setFree(false);
        setMaxPurchasedCount(4);
        setCityName(R.string.city_fantasy_name);
        setAge(4);
        setSubsTitle(R.string.city_fantasy_subs_title);
        setSubsDesc(R.string.city_fantasy_subs_desc);
        setSubsGuideTopIcon(R.drawable.city_fantasy_subs_guide_top_icon);
        setSubsGuideTitle(R.string.city_fantasy_subs_guide_title);
        setSubsGuideDesc(R.string.city_fantasy_subs_guide_desc);
        // The subscription icon reuses the guide top icon drawable, so replacing that image
        // changes both places.
        setSubsIcon(R.drawable.city_fantasy_subs_guide_top_icon);
        addDisplayImg(R.drawable.city_fantasy_subs_display);

        // The first element is a plain CityElement rather than a pack: the texture drawable, null
        // as its second argument, and 0, 0, 1920, 1540, the same values LogicCityData,
        // LovelyCityData, MonsterCityData and NatureCityData open with. In each pack below, the id
        // string matches its .svga name stem, and the drawable names are lowercase as Android
        // resource names require. The dinosauriii3 pack takes its title and description from
        // pack_dinosauriii strings, which lack the 3 suffix that its drawables carry.
        addElement(new CityElement(R.drawable.city_fantasy_texture, null, 0, 0, 1920, 1540));

        // 宝贝厨房
        addElement(new PackBuildingItem.Builder("kitchens", R.drawable.pack_kitchens, "kitchens.svga", 322, 283, 413 , 460)
                .setSubsTitle(R.string.pack_kitchens_subs_title)
                .setSubsDesc(R.string.pack_kitchens_subs_desc)
                .setSubsIconResId(R.drawable.pack_kitchens_subs_icon)
                .addDisplayImg(R.drawable.pack_kitchens_subs_1, R.drawable.pack_kitchens_subs_2, R.drawable.pack_kitchens_subs_3)
                .setUpgradeImgResId(R.drawable.pack_kitchens_upgrade)
                .setAge(4)
                .build());

        // 魔法森林4
        addElement(new PackBuildingItem.Builder("adventure4", R.drawable.pack_adventure4, "adventure4.svga", 1475, 633, 415 , 450)
                .setSubsTitle(R.string.pack_adventure4_subs_title)
                .setSubsDesc(R.string.pack_adventure4_subs_desc)
                .setSubsIconResId(R.drawable.pack_adventure4_subs_icon)
                .addDisplayImg(R.drawable.pack_adventure4_subs_1, R.drawable.pack_adventure4_subs_2, R.drawable.pack_adventure4_subs_3)
                .setUpgradeImgResId(R.drawable.pack_adventure4_upgrade)
                .setAge(5)
                .build());

        // 寻宝王
        addElement(new PackBuildingItem.Builder("treasure", R.drawable.pack_treasure, "treasure.svga", 376, 755, 479 , 497)
                .setSubsTitle(R.string.pack_treasure_subs_title)
                .setSubsDesc(R.string.pack_treasure_subs_desc)
                .setSubsIconResId(R.drawable.pack_treasure_subs_icon)
                .addDisplayImg(R.drawable.pack_treasure_subs_1, R.drawable.pack_treasure_subs_2, R.drawable.pack_treasure_subs_3)
                .setUpgradeImgResId(R.drawable.pack_treasure_upgrade)
                .setAge(5)
                .build());

        // 神奇骑士
        addElement(new PackBuildingItem.Builder("horse", R.drawable.pack_horse, "horse.svga", 1074, 797, 430 , 465)
                .setSubsTitle(R.string.pack_horse_subs_title)
                .setSubsDesc(R.string.pack_horse_subs_desc)
                .setSubsIconResId(R.drawable.pack_horse_subs_icon)
                .addDisplayImg(R.drawable.pack_horse_subs_1, R.drawable.pack_horse_subs_2, R.drawable.pack_horse_subs_3)
                .setUpgradeImgResId(R.drawable.pack_horse_upgrade)
                .setAge(4)
                .build());

        // 超级英雄
        addElement(new PackBuildingItem.Builder("superman", R.drawable.pack_superman, "superman.svga", 62, 552, 379 , 485)
                .setSubsTitle(R.string.pack_superman_subs_title)
                .setSubsDesc(R.string.pack_superman_subs_desc)
                .setSubsIconResId(R.drawable.pack_superman_subs_icon)
                .addDisplayImg(R.drawable.pack_superman_subs_1, R.drawable.pack_superman_subs_2, R.drawable.pack_superman_subs_3)
                .setUpgradeImgResId(R.drawable.pack_superman_upgrade)
                .setAge(5)
                .build());

        // 恐龙世界3
        addElement(new PackBuildingItem.Builder("dinosauriii3", R.drawable.pack_dinosauriii3, "dinosauriii3.svga", 712, 449, 500, 465)
                .setSubsTitle(R.string.pack_dinosauriii_subs_title)
                .setSubsDesc(R.string.pack_dinosauriii_subs_desc)
                .setSubsIconResId(R.drawable.pack_dinosauriii3_subs_icon)
                .addDisplayImg(R.drawable.pack_dinosauriii3_subs_1, R.drawable.pack_dinosauriii3_subs_2, R.drawable.pack_dinosauriii3_subs_3)
                .setUpgradeImgResId(R.drawable.pack_dinosauriii3_upgrade)
                .setAge(4)
                .build());

        // 芭比公主2
        addElement(new PackBuildingItem.Builder("artprincessii", R.drawable.pack_artprincessii, "artprincessii.svga", 1233, 291, 403, 517)
                .setSubsTitle(R.string.pack_artprincessii_subs_title)
                .setSubsDesc(R.string.pack_artprincessii_subs_desc)
                .setSubsIconResId(R.drawable.pack_artprincessii_subs_icon)
                .addDisplayImg(R.drawable.pack_artprincessii_subs_1, R.drawable.pack_artprincessii_subs_2, R.drawable.pack_artprincessii_subs_3)
                .setUpgradeImgResId(R.drawable.pack_artprincessii_upgrade)
                .setAge(4)
                .build());
    }


}
