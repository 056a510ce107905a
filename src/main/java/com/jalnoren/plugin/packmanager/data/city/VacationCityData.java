/*
 * Builds the non-free city named "vacation" from constants. Creation follows the same path as the
 * other cities: a public constructor, a private constructor calling super(name), then init. init
 * sets the city-level flags, strings and icons, stacks three texture elements that share the same
 * four numbers, and then adds five buildings through PackBuildingItem.Builder. The middle texture
 * alone passes a path built by getCityResPath; the buildings pass bare .svga file names to the
 * builder instead.
 */
package com.jalnoren.plugin.packmanager.data.city;

import com.jalnoren.plugin.packmanager.R;
import com.jalnoren.plugin.packmanager.data.bean.CityElement;
import com.jalnoren.plugin.packmanager.data.bean.CityItem;
import com.jalnoren.plugin.packmanager.data.bean.PackBuildingItem;

/**
 * 度假城堡数据
 *
 */
public class VacationCityData extends CityItem {

    /**
     * The name "vacation" is fixed here for every instance.
     */
    public VacationCityData() {
        this("vacation");
    }

    /**
     * The constructor is private so the name cannot be changed, and init runs only after
     * CityItem's constructor has finished.
     */
    private VacationCityData(String name) {
        super(name);
        init();
    }

    /**
     * The method is private and called only from the constructor, so it runs once per object.
     */
    private void init() {
        setFree(false);
        setMaxPurchasedCount(3);
        setCityName(R.string.city_vacation_name);
        // The city age is 3, while the buildings below are given 3, 3, 5, 4 and 4.
        setAge(3);
        setSubsTitle(R.string.city_vacation_subs_title);
        setSubsDesc(R.string.city_vacation_subs_des);
        setSubsGuideTopIcon(R.drawable.city_vacation_subs_guide_top_icon);
        setSubsGuideTitle(R.string.city_vacation_subs_guide_title);
        setSubsGuideDesc(R.string.city_vacation_subs_guide_des);
        // The subscription icon uses the same drawable as the guide top icon.
        setSubsIcon(R.drawable.city_vacation_subs_guide_top_icon);
        addDisplayImg(R.drawable.city_vacation_subs_display);

        // The three textures are added in the order texture_3, texture_2, texture_1, all with 0,
        // 0, 1920, 1540. Keep this order if the layers are reordered or renamed.
        addElement(new CityElement(R.drawable.city_vacation_texture_3, null,
                0, 0, 1920, 1540));
        // This is the only element in these city classes whose second argument is not null. It
        // passes getCityResPath applied to an .svga name, whereas the buildings hand the builder
        // the plain file name.
        addElement(new CityElement(R.drawable.city_vacation_texture_2,
                getCityResPath("city_vacation_texture_2.svga"),
                0, 0, 1920, 1540));
        // This texture is added last, with null as its second argument like the first one.
        addElement(new CityElement(R.drawable.city_vacation_texture_1, null,
                0, 0, 1920, 1540));

        // The first pair starts at 7, the smallest first value among these buildings. The sums are
        // 7+560=567 and 371+613=984.
        addElement(new PackBuildingItem.Builder("food2",
                R.drawable.pack_food2,
                "food2.svga",
                7, 371,
                560, 613)
                .setSubsTitle(R.string.city_vacation_pack_food2_subs_title)
                .setSubsDesc(R.string.city_vacation_pack_food2_subs_des)
                .setSubsIconResId(R.drawable.pack_food2_subs_icon)
                .addDisplayImg(new int[]{
                        R.drawable.pack_food2_subs_1,
                        R.drawable.pack_food2_subs_2,
                        R.drawable.pack_food2_subs_3
                })
                .setUpgradeImgResId(R.drawable.pack_food2_subs_icon)
                .setAge(3)
                .build());
        // All five buildings here share the last pair 560, 613. The sums are 687+560=1247 and
        // 278+613=891.
        addElement(new PackBuildingItem.Builder("holiday",
                R.drawable.pack_holiday,
                "holiday.svga",
                687, 278,
                560, 613)
                .setSubsTitle(R.string.city_vacation_pack_holiday_subs_title)
                .setSubsDesc(R.string.city_vacation_pack_holiday_subs_des)
                .setSubsIconResId(R.drawable.pack_holiday_subs_icon)
                .addDisplayImg(new int[]{
                        R.drawable.pack_holiday_subs_1,
                        R.drawable.pack_holiday_subs_2,
                        R.drawable.pack_holiday_subs_3
                })
                .setUpgradeImgResId(R.drawable.pack_holiday_subs_icon)
                .setAge(3)
                .build());
        // This building is given age 5, the highest in this city. Its sum 1358+560=1918 is two
        // short of the texture's 1920, the closest of any building in these classes, and
        // 373+613=986.
        addElement(new PackBuildingItem.Builder("tea",
                R.drawable.pack_tea,
                "tea.svga",
                1358, 373,
                560, 613)
                .setSubsTitle(R.string.city_vacation_pack_tea_subs_title)
                .setSubsDesc(R.string.city_vacation_pack_tea_subs_des)
                .setSubsIconResId(R.drawable.pack_tea_subs_icon)
                .addDisplayImg(new int[]{
                        R.drawable.pack_tea_subs_1,
                        R.drawable.pack_tea_subs_2,
                        R.drawable.pack_tea_subs_3
                })
                .setUpgradeImgResId(R.drawable.pack_tea_subs_icon)
                .setAge(5)
                .build());
        // This building is given age 4. The sums are 350+560=910 and 704+613=1317, the largest
        // second sum in this city.
        addElement(new PackBuildingItem.Builder("travel",
                R.drawable.pack_travel,
                "travel.svga",
                350, 704,
                560, 613)
                .setSubsTitle(R.string.city_vacation_pack_travel_subs_title)
                .setSubsDesc(R.string.city_vacation_pack_travel_subs_des)
                .setSubsIconResId(R.drawable.pack_travel_subs_icon)
                .addDisplayImg(new int[]{
                        R.drawable.pack_travel_subs_1,
                        R.drawable.pack_travel_subs_2,
                        R.drawable.pack_travel_subs_3
                })
                .setUpgradeImgResId(R.drawable.pack_travel_subs_icon)
                .setAge(4)
                .build());
        // This is the last building, with age 4. The sums are 1058+560=1618 and 684+613=1297.
        addElement(new PackBuildingItem.Builder("snow",
                R.drawable.pack_snow,
                "snow.svga",
                1058, 684,
                560, 613)
                .setSubsTitle(R.string.city_vacation_pack_snow_subs_title)
                .setSubsDesc(R.string.city_vacation_pack_snow_subs_des)
                .setSubsIconResId(R.drawable.pack_snow_subs_icon)
                .addDisplayImg(new int[]{
                        R.drawable.pack_snow_subs_1,
                        R.drawable.pack_snow_subs_2,
                        R.drawable.pack_snow_subs_3
                })
                .setUpgradeImgResId(R.drawable.pack_snow_subs_icon)
                .setAge(4)
                .build());
    }
}
