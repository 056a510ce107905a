/*
 * Builds the non-free city named "wonder", whose city age and building ages are all 5. The public
 * constructor passes the fixed name to a private constructor, which calls super(name) and then
 * init. init fills the city-level flags, strings and icons, adds one 1920 by 1540 texture, and
 * then adds five buildings through PackBuildingItem.Builder that all share the last pair 560, 613.
 * The building ids and drawables carry a "market_" prefix, but the string resources leave it out,
 * so each building's names follow two patterns.
 */
package com.jalnoren.plugin.packmanager.data.city;

import com.jalnoren.plugin.packmanager.R;
import com.jalnoren.plugin.packmanager.data.bean.CityElement;
import com.jalnoren.plugin.packmanager.data.bean.CityItem;
import com.jalnoren.plugin.packmanager.data.bean.PackBuildingItem;

/**
 * 奇幻城堡数据
 *
 */
public class WonderCityData extends CityItem {

    /**
     * This hard-codes "wonder" as the name for every instance.
     */
    public WonderCityData() {
        this("wonder");
    }

    /**
     * The constructor is private so the name stays fixed, and init runs after the superclass
     * constructor returns.
     */
    private WonderCityData(String name) {
        super(name);
        init();
    }

    /**
     * The method is private and called once, from the constructor.
     */
    private void init() {
        setFree(false);
        setMaxPurchasedCount(3);
        setCityName(R.string.city_wonder_name);
        // The city age is 5, and each of the five buildings below is given 5 as well.
        setAge(5);
        setSubsTitle(R.string.city_wonder_subs_title);
        setSubsDesc(R.string.city_wonder_subs_des);
        setSubsGuideTopIcon(R.drawable.city_wonder_subs_guide_top_icon);
        setSubsGuideTitle(R.string.city_wonder_subs_guide_title);
        setSubsGuideDesc(R.string.city_wonder_subs_guide_des);
        // The subscription icon is the same drawable as the guide top icon.
        setSubsIcon(R.drawable.city_wonder_subs_guide_top_icon);
        addDisplayImg(R.drawable.city_wonder_subs_display);

        // This is the single texture element, added first with null as its second argument.
        addElement(new CityElement(R.drawable.city_wonder_texture, null,
                0, 0, 1920, 1540));

        // The id and drawables use "market_hospital", but the strings are
        // city_wonder_pack_hospital_* without "market_". The sums are 85+560=645 and 303+613=916.
        addElement(new PackBuildingItem.Builder("market_hospital",
                R.drawable.pack_market_hospital,
                "market_hospital.svga",
                85, 303,
                560, 613)
                .setSubsTitle(R.string.city_wonder_pack_hospital_subs_title)
                .setSubsDesc(R.string.city_wonder_pack_hospital_subs_des)
                .setSubsIconResId(R.drawable.pack_market_hospital_subs_icon)
                .addDisplayImg(new int[]{
                        R.drawable.pack_market_hospital_subs_1,
                        R.drawable.pack_market_hospital_subs_2,
                        R.drawable.pack_market_hospital_subs_3
                })
                .setUpgradeImgResId(R.drawable.pack_market_hospital_subs_icon)
                .setAge(5)
                .build());

        // The strings drop "market_" here too, while the id and drawables keep it. The sums are
        // 683+560=1243 and 260+613=873.
        addElement(new PackBuildingItem.Builder("market_princess",
                R.drawable.pack_market_princess,
                "market_princess.svga",
                683, 260,
                560, 613)
                .setSubsTitle(R.string.city_wonder_pack_princess_subs_title)
                .setSubsDesc(R.string.city_wonder_pack_princess_subs_des)
                .setSubsIconResId(R.drawable.pack_market_princess_subs_icon)
                .addDisplayImg(new int[]{
                        R.drawable.pack_market_princess_subs_1,
                        R.drawable.pack_market_princess_subs_2,
                        R.drawable.pack_market_princess_subs_3
                })
                .setUpgradeImgResId(R.drawable.pack_market_princess_subs_icon)
                .setAge(5)
                .build());

        // The sums are 1295+560=1855 and 269+613=882, which puts this building furthest right in
        // this city.
        addElement(new PackBuildingItem.Builder("market_mall",
                R.drawable.pack_market_mall,
                "market_mall.svga",
                1295, 269,
                560, 613)
                .setSubsTitle(R.string.city_wonder_pack_mall_subs_title)
                .setSubsDesc(R.string.city_wonder_pack_mall_subs_des)
                .setSubsIconResId(R.drawable.pack_market_mall_subs_icon)
                .addDisplayImg(new int[]{
                        R.drawable.pack_market_mall_subs_1,
                        R.drawable.pack_market_mall_subs_2,
                        R.drawable.pack_market_mall_subs_3
                })
                .setUpgradeImgResId(R.drawable.pack_market_mall_subs_icon)
                .setAge(5)
                .build());

        // The sums are 271+560=831 and 751+613=1364, the largest second sum in this city.
        addElement(new PackBuildingItem.Builder("market_homeland",
                R.drawable.pack_market_homeland,
                "market_homeland.svga",
                271, 751,
                560, 613)
                .setSubsTitle(R.string.city_wonder_pack_homeland_subs_title)
                .setSubsDesc(R.string.city_wonder_pack_homeland_subs_des)
                .setSubsIconResId(R.drawable.pack_market_homeland_subs_icon)
                .addDisplayImg(new int[]{
                        R.drawable.pack_market_homeland_subs_1,
                        R.drawable.pack_market_homeland_subs_2,
                        R.drawable.pack_market_homeland_subs_3
                })
                .setUpgradeImgResId(R.drawable.pack_market_homeland_subs_icon)
                .setAge(5)
                .build());

        // This is the last building added. The sums are 971+560=1531 and 711+613=1324, and its
        // strings again omit the "market_" prefix that the id and drawables use.
        addElement(new PackBuildingItem.Builder("market_vacation",
                R.drawable.pack_market_vacation,
                "market_vacation.svga",
                971, 711,
                560, 613)
                .setSubsTitle(R.string.city_wonder_pack_vacation_subs_title)
                .setSubsDesc(R.string.city_wonder_pack_vacation_subs_des)
                .setSubsIconResId(R.drawable.pack_market_vacation_subs_icon)
                .addDisplayImg(new int[]{
                        R.drawable.pack_market_vacation_subs_1,
                        R.drawable.pack_market_vacation_subs_2,
                        R.drawable.pack_market_vacation_subs_3
                })
                .setUpgradeImgResId(R.drawable.pack_market_vacation_subs_icon)
                .setAge(5)
                .build());
    }
}
