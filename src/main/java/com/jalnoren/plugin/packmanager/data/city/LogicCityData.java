/*
 * Describes the city constructed with the name "logic", following the same path as
 * FantasyCityData. The public constructor reaches init, which sets city-level subscription
 * resources and adds one background CityElement. init then adds five PackBuildingItem packs, each
 * built by a Builder chain ending in build(). Only resource names, ages and per-pack integers
 * differ from the other cities.
 */
package com.jalnoren.plugin.packmanager.data.city;

import com.jalnoren.plugin.packmanager.R;
import com.jalnoren.plugin.packmanager.data.bean.CityElement;
import com.jalnoren.plugin.packmanager.data.bean.CityItem;
import com.jalnoren.plugin.packmanager.data.bean.PackBuildingItem;

/**
 * 思维逻辑
 */
public class LogicCityData extends CityItem {

    /**
     * Supplies the fixed name "logic" to the private constructor.
     */
    public LogicCityData() {
        this("logic");
    }

    private LogicCityData(String cityName) {
        super(cityName);
        // Called after super(cityName) completes, so init's setters act on an already constructed
        // CityItem.
        init();
    }

    /**
     * The city is set to age 4 while its packs use their own values, from 3 for collectionI to 5
     * for logicii and happycounting, so no pack age is derived from the city's.
     */
    private void init() {
        setFree(false);
        setMaxPurchasedCount(3);
        setCityName(R.string.city_logic_name);
        setAge(4);
        setSubsTitle(R.string.city_logic_subs_title);
        // The description resources here use the _des suffix rather than the _desc spelling of
        // FantasyCityData, and new strings for this city must match these references.
        setSubsDesc(R.string.city_logic_subs_des);
        setSubsGuideTopIcon(R.drawable.city_logic_subs_guide_top_icon);
        setSubsGuideTitle(R.string.city_logic_subs_guide_title);
        setSubsGuideDesc(R.string.city_logic_subs_guide_des);
        setSubsIcon(R.drawable.city_logic_subs_guide_top_icon);
        addDisplayImg(R.drawable.city_logic_subs_display);

        // Every pack below passes 560 and 613 as its last two integers, differing only in the
        // first two. Each also sets its upgrade image to the same drawable as its subscription
        // icon rather than a separate _upgrade drawable. The collectionI pack keeps mixed case in
        // its id and .svga name, while its drawables use collectioni because Android resource
        // names are lowercase.
        addElement(new CityElement(R.drawable.city_logic_texture, null, 0, 0, 1920, 1540));

        //逻辑大脑
        addElement(new PackBuildingItem.Builder("logical", R.drawable.pack_logical, "logical.svga", 39, 365, 560 , 613)
                .setSubsTitle(R.string.city_logic_pack_logical_subs_title)
                .setSubsDesc(R.string.city_logic_pack_logical_subs_des)
                .setSubsIconResId(R.drawable.pack_logical_subs_icon)
                .addDisplayImg(R.drawable.pack_logical_subs_1, R.drawable.pack_logical_subs_2, R.drawable.pack_logical_subs_3)
                .setUpgradeImgResId(R.drawable.pack_logical_subs_icon)
                .setAge(4)
                .build());

        //超能特警
        addElement(new PackBuildingItem.Builder("rescue", R.drawable.pack_rescue, "rescue.svga", 675, 277, 560 , 613)
                .setSubsTitle(R.string.city_logic_pack_rescue_subs_title)
                .setSubsDesc(R.string.city_logic_pack_rescue_subs_des)
                .setSubsIconResId(R.drawable.pack_rescue_subs_icon)
                .addDisplayImg(R.drawable.pack_rescue_subs_1, R.drawable.pack_rescue_subs_2, R.drawable.pack_rescue_subs_3)
                .setUpgradeImgResId(R.drawable.pack_rescue_subs_icon)
                .setAge(4)
                .build());

        //勇闯黑影轨
        addElement(new PackBuildingItem.Builder("collectionI", R.drawable.pack_collectioni, "collectionI.svga", 1303, 270, 560 , 613)
                .setSubsTitle(R.string.city_logic_pack_collectioni_subs_title)
                .setSubsDesc(R.string.city_logic_pack_collectioni_subs_des)
                .setSubsIconResId(R.drawable.pack_collectioni_subs_icon)
                .addDisplayImg(R.drawable.pack_collectioni_subs_1, R.drawable.pack_collectioni_subs_2, R.drawable.pack_collectioni_subs_3)
                .setUpgradeImgResId(R.drawable.pack_collectioni_subs_icon)
                .setAge(3)
                .build());

        //逻辑王国
        addElement(new PackBuildingItem.Builder("logicii", R.drawable.pack_logicii, "logicii.svga", 382, 719, 560 , 613)
                .setSubsTitle(R.string.city_logic_pack_logicii_subs_title)
                .setSubsDesc(R.string.city_logic_pack_logicii_subs_des)
                .setSubsIconResId(R.drawable.pack_logicii_subs_icon)
                .addDisplayImg(R.drawable.pack_logicii_subs_1, R.drawable.pack_logicii_subs_2, R.drawable.pack_logicii_subs_3)
                .setUpgradeImgResId(R.drawable.pack_logicii_subs_icon)
                .setAge(5)
                .build());

        //快乐汪汪
        addElement(new PackBuildingItem.Builder("happycounting", R.drawable.pack_happycounting, "happycounting.svga", 1020, 720, 560 , 613)
                .setSubsTitle(R.string.city_logic_pack_happycounting_subs_title)
                .setSubsDesc(R.string.city_logic_pack_happycounting_subs_des)
                .setSubsIconResId(R.drawable.pack_happycounting_subs_icon)
                .addDisplayImg(R.drawable.pack_happycounting_subs_1, R.drawable.pack_happycounting_subs_2, R.drawable.pack_happycounting_subs_3)
                .setUpgradeImgResId(R.drawable.pack_happycounting_subs_icon)
                .setAge(5)
                .build());


    }
}
