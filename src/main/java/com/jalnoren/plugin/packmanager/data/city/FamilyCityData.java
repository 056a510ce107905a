/*
 * Builds the fixed description of the "family" city as a CityItem. The public constructor passes
 * that key to a private one, which runs the CityItem constructor and then init(). init() stores
 * purchase and subscription settings, then adds a base texture and, in call order, five
 * PackBuildingItem buildings mixed with five decorative CityElements. One of those decorations, a
 * car, is an animation whose path comes from getCityResPath. All values are literal resource ids,
 * keys, file names and numbers.
 */
package com.jalnoren.plugin.packmanager.data.city;

import com.jalnoren.plugin.packmanager.R;
import com.jalnoren.plugin.packmanager.data.bean.CityElement;
import com.jalnoren.plugin.packmanager.data.bean.CityItem;
import com.jalnoren.plugin.packmanager.data.bean.PackBuildingItem;

public class FamilyCityData extends CityItem {

    public FamilyCityData() {
        this("family");
    }

    /**
     * Runs once from the private constructor. A second call would append eleven more elements: the
     * base, five buildings and five decorations.
     */
    private void init() {
        setFree(false);
        setMaxPurchasedCount(3);
        setCityName(R.string.city_family_name);
        setAge(3);
        setSubsTitle(R.string.city_family_subs_title);
        setSubsDesc(R.string.city_family_subs_des);
        // The guide's top icon and the subscription icon set three lines below share one drawable.
        setSubsGuideTopIcon(R.drawable.city_family_subs_guide_top_icon);
        setSubsGuideTitle(R.string.city_family_subs_guide_title);
        setSubsGuideDesc(R.string.city_family_subs_guide_des);
        setSubsIcon(R.drawable.city_family_subs_guide_top_icon);
        addDisplayImg(R.drawable.city_family_subs_display);

        // 城市底图
        addElement(new CityElement(R.drawable.city_family_texture, null, 0, 0, 1920, 1540));

        // 建筑
        addElement(new PackBuildingItem.Builder("familyday", R.drawable.pack_familyday, "familyday.svga", 280, 260, 646, 590)
                .setSubsTitle(R.string.city_family_pack_familyday_subs_title)
                .setSubsDesc(R.string.city_family_pack_familyday_subs_des)
                .setSubsIconResId(R.drawable.pack_familyday_subs_icon)
                .addDisplayImg(R.drawable.pack_familyday_subs_1, R.drawable.pack_familyday_subs_2, R.drawable.pack_familyday_subs_3)
                .setUpgradeImgResId(R.drawable.pack_familyday_subs_icon)
                .setAge(3)
                .build());
        // The key and the .svga name keep the capital "II", while the drawable and string resource
        // names use lowercase "ii", so a rename has to follow both spellings.
        addElement(new PackBuildingItem.Builder("kindergartenII", R.drawable.pack_kindergartenii, "kindergartenII.svga", 964, 289, 549, 561)
                .setSubsTitle(R.string.city_family_pack_kindergartenii_subs_title)
                .setSubsDesc(R.string.city_family_pack_kindergartenii_subs_des)
                .setSubsIconResId(R.drawable.pack_kindergartenii_subs_icon)
                .addDisplayImg(R.drawable.pack_kindergartenii_subs_1, R.drawable.pack_kindergartenii_subs_2, R.drawable.pack_kindergartenii_subs_3)
                .setUpgradeImgResId(R.drawable.pack_kindergartenii_subs_icon)
                .setAge(3)
                .build());
        // Plain CityElements here sit between buildings in call order, not in a separate block
        // after them.
        addElement(new CityElement(R.drawable.family_mail_tree, null, 718, 664, 228, 216));
        addElement(new CityElement(R.drawable.family_wall, null, 1124, 854, 293, 57));
        // The only animated decoration here: it passes drawable 0 and a path from getCityResPath.
        // Its third number, 1920, equals the base texture's third number.
        addElement(new CityElement(0, getCityResPath("car.svga"), 0, 840, 1920, 700));
        addElement(new CityElement(R.drawable.family_tree, null, 1100, 922, 347, 226));
        addElement(new PackBuildingItem.Builder("organizedII", R.drawable.pack_organizedii, "organizedII.svga", 1389, 426, 405, 739)
                .setSubsTitle(R.string.city_family_pack_organizedii_subs_title)
                .setSubsDesc(R.string.city_family_pack_organizedii_subs_des)
                .setSubsIconResId(R.drawable.pack_organizedii_subs_icon)
                .addDisplayImg(R.drawable.pack_organizedii_subs_1, R.drawable.pack_organizedii_subs_2, R.drawable.pack_organizedii_subs_3)
                .setUpgradeImgResId(R.drawable.pack_organizedii_subs_icon)
                .setAge(3)
                .build());
        addElement(new CityElement(R.drawable.family_fence, null, 414, 935, 296, 421));
        // The only building in this city with age 4. The other four use 3, the same as the city's
        // setAge(3).
        addElement(new PackBuildingItem.Builder("ambulance", R.drawable.pack_ambulance, "ambulance.svga", 3, 665, 554, 632)
                .setSubsTitle(R.string.city_family_pack_ambulance_subs_title)
                .setSubsDesc(R.string.city_family_pack_ambulance_subs_des)
                .setSubsIconResId(R.drawable.pack_ambulance_subs_icon)
                .addDisplayImg(R.drawable.pack_ambulance_subs_1, R.drawable.pack_ambulance_subs_2, R.drawable.pack_ambulance_subs_3)
                .setUpgradeImgResId(R.drawable.pack_ambulance_subs_icon)
                .setAge(4)
                .build());
        addElement(new PackBuildingItem.Builder("careII", R.drawable.pack_careii, "careII.svga", 711, 629, 525, 617)
                .setSubsTitle(R.string.city_family_pack_careii_subs_title)
                .setSubsDesc(R.string.city_family_pack_careii_subs_des)
                .setSubsIconResId(R.drawable.pack_careii_subs_icon)
                .addDisplayImg(R.drawable.pack_careii_subs_1, R.drawable.pack_careii_subs_2, R.drawable.pack_careii_subs_3)
                .setUpgradeImgResId(R.drawable.pack_careii_subs_icon)
                .setAge(3)
                .build());
        // The last element added, after all five buildings and the other decorations.
        addElement(new CityElement(R.drawable.family_gate, null, 699, 1198, 434, 73));
    }

    /**
     * Private, so "family" is the only key used. init() runs after super(cityType).
     */
    private FamilyCityData(String cityType) {
        super(cityType);
        init();
    }

}
