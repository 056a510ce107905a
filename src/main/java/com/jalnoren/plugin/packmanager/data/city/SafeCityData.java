/*
 * Builds the non-free city named "safe" from fixed values. The public no-argument constructor
 * delegates to a private constructor that passes the name to CityItem and then calls init. init
 * sets the city-level flags, strings and icons, adds a single 1920 by 1540 texture and then adds
 * five buildings through PackBuildingItem.Builder. Each building has its own last pair of numbers,
 * three display images, and an upgrade image equal to its subscription icon.
 */
package com.jalnoren.plugin.packmanager.data.city;

import com.jalnoren.plugin.packmanager.R;
import com.jalnoren.plugin.packmanager.data.bean.CityElement;
import com.jalnoren.plugin.packmanager.data.bean.CityItem;
import com.jalnoren.plugin.packmanager.data.bean.PackBuildingItem;

/**
 * 守护城堡数据
 *
 */
public class SafeCityData extends CityItem {

    /**
     * The only public constructor, it hard-codes "safe" as the name.
     */
    public SafeCityData() {
        this("safe");
    }

    /**
     * The constructor is private so no other name can be passed. init comes after super(name), as
     * Java requires the superclass call first.
     */
    private SafeCityData(String name) {
        super(name);
        init();
    }

    /**
     * The method is private and runs once, from the constructor.
     */
    private void init() {
        setFree(false);
        setMaxPurchasedCount(3);
        setCityName(R.string.city_safe_name);
        // The city age is 3. Every building below uses 3 except homesafe, which is given 2.
        setAge(3);
        setSubsTitle(R.string.city_safe_subs_title);
        setSubsDesc(R.string.city_safe_subs_des);
        setSubsGuideTopIcon(R.drawable.city_safe_subs_guide_top_icon);
        setSubsGuideTitle(R.string.city_safe_subs_guide_title);
        setSubsGuideDesc(R.string.city_safe_subs_guide_des);
        // This reuses the guide top icon drawable as the subscription icon.
        setSubsIcon(R.drawable.city_safe_subs_guide_top_icon);
        addDisplayImg(R.drawable.city_safe_subs_display);

        // This is the only texture element in this city, added before the buildings with null as
        // its second argument.
        addElement(new CityElement(R.drawable.city_safe_texture, null,
                0, 0, 1920, 1540));

        // The sums are 63+520=583 and 234+660=894. This building's last pair, 520 by 660, is the
        // one whose second value is largest in this city.
        addElement(new PackBuildingItem.Builder("typhoon",
                R.drawable.pack_typhoon,
                "typhoon.svga",
                63, 234,
                520, 660)
                .setSubsTitle(R.string.city_safe_pack_typhoon_subs_title)
                .setSubsDesc(R.string.city_safe_pack_typhoon_subs_des)
                .setSubsIconResId(R.drawable.pack_typhoon_subs_icon)
                .addDisplayImg(new int[]{
                        R.drawable.pack_typhoon_subs_1,
                        R.drawable.pack_typhoon_subs_2,
                        R.drawable.pack_typhoon_subs_3
                })
                .setUpgradeImgResId(R.drawable.pack_typhoon_subs_icon)
                .setAge(3)
                .build());
        // The id "earthquakeiii" differs from the later "earthquakev" only in its ending, so each
        // building's resource names must be kept paired with the right id. The sums are
        // 665+535=1200 and 292+572=864.
        addElement(new PackBuildingItem.Builder("earthquakeiii",
                R.drawable.pack_earthquakeiii,
                "earthquakeiii.svga",
                665, 292,
                535, 572)
                .setSubsTitle(R.string.city_safe_pack_earthquakeiii_subs_title)
                .setSubsDesc(R.string.city_safe_pack_earthquakeiii_subs_des)
                .setSubsIconResId(R.drawable.pack_earthquakeiii_subs_icon)
                .addDisplayImg(new int[]{
                        R.drawable.pack_earthquakeiii_subs_1,
                        R.drawable.pack_earthquakeiii_subs_2,
                        R.drawable.pack_earthquakeiii_subs_3
                })
                .setUpgradeImgResId(R.drawable.pack_earthquakeiii_subs_icon)
                .setAge(3)
                .build());
        // The sums are 1194+543=1737 and 281+602=883, which puts this building furthest right in
        // this city.
        addElement(new PackBuildingItem.Builder("dailysafety",
                R.drawable.pack_dailysafety,
                "dailysafety.svga",
                1194, 281,
                543, 602)
                .setSubsTitle(R.string.city_safe_pack_dailysafety_subs_title)
                .setSubsDesc(R.string.city_safe_pack_dailysafety_subs_des)
                .setSubsIconResId(R.drawable.pack_dailysafety_subs_icon)
                .addDisplayImg(new int[]{
                        R.drawable.pack_dailysafety_subs_1,
                        R.drawable.pack_dailysafety_subs_2,
                        R.drawable.pack_dailysafety_subs_3
                })
                .setUpgradeImgResId(R.drawable.pack_dailysafety_subs_icon)
                .setAge(3)
                .build());

        // This is the one building here with age 2. The sums are 281+620=901 and 766+540=1306, the
        // largest second sum in this city.
        addElement(new PackBuildingItem.Builder("homesafe",
                R.drawable.pack_homesafe,
                "homesafe.svga",
                281, 766,
                620, 540)
                .setSubsTitle(R.string.city_safe_pack_homesafe_subs_title)
                .setSubsDesc(R.string.city_safe_pack_homesafe_subs_des)
                .setSubsIconResId(R.drawable.pack_homesafe_subs_icon)
                .addDisplayImg(new int[]{
                        R.drawable.pack_homesafe_subs_1,
                        R.drawable.pack_homesafe_subs_2,
                        R.drawable.pack_homesafe_subs_3
                })
                .setUpgradeImgResId(R.drawable.pack_homesafe_subs_icon)
                .setAge(2)
                .build());

        // This is the last building added. The sums are 945+640=1585 and 728+570=1298, both under
        // the texture's 1920 and 1540.
        addElement(new PackBuildingItem.Builder("earthquakev",
                R.drawable.pack_earthquakev,
                "earthquakev.svga",
                945, 728,
                640, 570)
                .setSubsTitle(R.string.city_safe_pack_earthquakev_subs_title)
                .setSubsDesc(R.string.city_safe_pack_earthquakev_subs_des)
                .setSubsIconResId(R.drawable.pack_earthquakev_subs_icon)
                .addDisplayImg(new int[]{
                        R.drawable.pack_earthquakev_subs_1,
                        R.drawable.pack_earthquakev_subs_2,
                        R.drawable.pack_earthquakev_subs_3
                })
                .setUpgradeImgResId(R.drawable.pack_earthquakev_subs_icon)
                .setAge(3)
                .build());
    }
}
