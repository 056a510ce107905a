/*
 * Builds the non-free city named "princess" from constants, using the same path as the other city
 * classes: a public no-argument constructor, then a private constructor that calls super(name),
 * then init. init sets the city's flags, strings and icons, adds one 1920 by 1540 texture and then
 * five buildings through PackBuildingItem.Builder. Unlike the painting city, each building here
 * has its own last pair of numbers rather than a shared 560, 613. Every building is given age 4,
 * matching the city.
 */
package com.jalnoren.plugin.packmanager.data.city;

import com.jalnoren.plugin.packmanager.R;
import com.jalnoren.plugin.packmanager.data.bean.CityElement;
import com.jalnoren.plugin.packmanager.data.bean.CityItem;
import com.jalnoren.plugin.packmanager.data.bean.PackBuildingItem;

/**
 * 公主城堡数据
 *
 */
public class PrincessCityData extends CityItem {

    /**
     * The name is fixed here, so every instance carries "princess".
     */
    public PrincessCityData() {
        this("princess");
    }

    /**
     * The constructor is private so the name cannot vary, and init runs only after the superclass
     * constructor returns.
     */
    private PrincessCityData(String name) {
        super(name);
        init();
    }

    /**
     * The method is private and called once, from the constructor, so subclasses cannot override
     * or skip it.
     */
    private void init() {
        setFree(false);
        setMaxPurchasedCount(3);
        setCityName(R.string.city_princess_name);
        // The city age is 4, and each of the five buildings below is also set to 4.
        setAge(4);
        setSubsTitle(R.string.city_princess_subs_title);
        setSubsDesc(R.string.city_princess_subs_des);
        setSubsGuideTopIcon(R.drawable.city_princess_subs_guide_top_icon);
        setSubsGuideTitle(R.string.city_princess_subs_guide_title);
        setSubsGuideDesc(R.string.city_princess_subs_guide_des);
        // The subscription icon points at the same drawable as the guide top icon.
        setSubsIcon(R.drawable.city_princess_subs_guide_top_icon);
        addDisplayImg(R.drawable.city_princess_subs_display);

        // This is the first element added, with null as its second argument. Its 1920 and 1540
        // exceed every building's sums below.
        addElement(new CityElement(R.drawable.city_princess_texture, null,
                0, 0, 1920, 1540));

        // This building's last pair is 600, 700, the largest second value in this city. The sums
        // are 197+600=797 and 221+700=921.
        addElement(new PackBuildingItem.Builder("artgreenhouse",
                R.drawable.pack_artgreenhouse,
                "artgreenhouse.svga",
                197, 221,
                600, 700)
                .setSubsTitle(R.string.city_princess_pack_artgreenhouse_subs_title)
                .setSubsDesc(R.string.city_princess_pack_artgreenhouse_subs_des)
                .setSubsIconResId(R.drawable.pack_artgreenhouse_subs_icon)
                .addDisplayImg(new int[]{
                        R.drawable.pack_artgreenhouse_subs_1,
                        R.drawable.pack_artgreenhouse_subs_2,
                        R.drawable.pack_artgreenhouse_subs_3
                })
                .setUpgradeImgResId(R.drawable.pack_artgreenhouse_subs_icon)
                .setAge(4)
                .build());

        // The id is the mixed-case "designerVer2", while the drawable and file names use
        // "designerver2". The sums are 1153+500=1653 and 232+640=872.
        addElement(new PackBuildingItem.Builder("designerVer2",
                R.drawable.pack_designerver2,
                "designerver2.svga",
                1153, 232,
                500, 640)
                .setSubsTitle(R.string.city_princess_pack_designerver2_subs_title)
                .setSubsDesc(R.string.city_princess_pack_designerver2_subs_des)
                .setSubsIconResId(R.drawable.pack_designerver2_subs_icon)
                .addDisplayImg(new int[]{
                        R.drawable.pack_designerver2_subs_1,
                        R.drawable.pack_designerver2_subs_2,
                        R.drawable.pack_designerver2_subs_3
                })
                .setUpgradeImgResId(R.drawable.pack_designerver2_subs_icon)
                .setAge(4)
                .build());

        // The id is "princessI", while the resources use "princessi". Here 741+550=1291 is the
        // largest second sum among these five buildings, and 30+573=603.
        addElement(new PackBuildingItem.Builder("princessI",
                R.drawable.pack_princessi,
                "princessi.svga",
                30, 741,
                573, 550)
                .setSubsTitle(R.string.city_princess_pack_princessi_subs_title)
                .setSubsDesc(R.string.city_princess_pack_princessi_subs_des)
                .setSubsIconResId(R.drawable.pack_princessi_subs_icon)
                .addDisplayImg(new int[]{
                        R.drawable.pack_princessi_subs_1,
                        R.drawable.pack_princessi_subs_2,
                        R.drawable.pack_princessi_subs_3
                })
                .setUpgradeImgResId(R.drawable.pack_princessi_subs_icon)
                .setAge(4)
                .build());

        // Its last pair is 580, 670, so the sums are 675+580=1255 and 528+670=1198.
        addElement(new PackBuildingItem.Builder("amusement2",
                R.drawable.pack_amusement2,
                "amusement2.svga",
                675, 528,
                580, 670)
                .setSubsTitle(R.string.city_princess_pack_amusement2_subs_title)
                .setSubsDesc(R.string.city_princess_pack_amusement2_subs_des)
                .setSubsIconResId(R.drawable.pack_amusement2_subs_icon)
                .addDisplayImg(new int[]{
                        R.drawable.pack_amusement2_subs_1,
                        R.drawable.pack_amusement2_subs_2,
                        R.drawable.pack_amusement2_subs_3
                })
                .setUpgradeImgResId(R.drawable.pack_amusement2_subs_icon)
                .setAge(4)
                .build());
        // This is the only building in this city with an equal last pair, 512 and 512. The sum
        // 1383+512=1895 keeps it under the texture's 1920, and 768+512=1280.
        addElement(new PackBuildingItem.Builder("dance",
                R.drawable.pack_dance,
                "dance.svga",
                1383, 768,
                512, 512)
                .setSubsTitle(R.string.city_princess_pack_dance_subs_title)
                .setSubsDesc(R.string.city_princess_pack_dance_subs_des)
                .setSubsIconResId(R.drawable.pack_dance_subs_icon)
                .addDisplayImg(new int[]{
                        R.drawable.pack_dance_subs_1,
                        R.drawable.pack_dance_subs_2,
                        R.drawable.pack_dance_subs_3
                })
                .setUpgradeImgResId(R.drawable.pack_dance_subs_icon)
                .setAge(4)
                .build());
    }
}
