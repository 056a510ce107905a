/*
 * Describes the city constructed with the name "nature", with a lighter setup than the other city
 * classes. init sets only the age and a literal subscription title and description, then adds four
 * plain CityElements interleaved with eight PackBuildingItem packs. The packs set only an upgrade
 * image and an age. Their other builder fields keep whatever defaults the builder holds, and the
 * city values that setFree and setMaxPurchasedCount assign elsewhere keep CityItem's defaults.
 */
package com.jalnoren.plugin.packmanager.data.city;

import com.jalnoren.plugin.packmanager.R;
import com.jalnoren.plugin.packmanager.data.bean.CityElement;
import com.jalnoren.plugin.packmanager.data.bean.CityItem;
import com.jalnoren.plugin.packmanager.data.bean.PackBuildingItem;

/**
 * 自然小镇
 */
public class NatureCityData extends CityItem {


    /**
     * Supplies the fixed name "nature".
     */
    public NatureCityData() {
        this("nature");
    }

    private NatureCityData(String cityName) {
        super(cityName);
        init();
    }

    private void init() {
        setAge(3);
        // Plain strings rather than R.string ids, which compiles only because these setters also
        // accept a String. These texts are not looked up from string resources.
        setSubsTitle("Nature");
        setSubsDesc("动物与自然");

        addElement(new CityElement(R.drawable.city_na_texture, null, 0, 0, 1920, 1540));

        addElement(new PackBuildingItem.Builder("animalII", R.drawable.pack_animalii, "animalII.svga", 141, 649, 274 , 230)
                .setUpgradeImgResId(R.drawable.pack_animalii_upgrade)
                .setAge(4)
                .build());

        // Decorations are interleaved with the packs through the same addElement call, in the
        // order written here.
        addElement(new CityElement(R.drawable.city_na_decorate_sd, null, 351, 834, 123, 60));

        addElement(new PackBuildingItem.Builder("bird", R.drawable.pack_bird, "bird.svga", 532, 350, 386 , 448)
                .setUpgradeImgResId(R.drawable.pack_bird_upgrade)
                .setAge(3)
                .build());

        addElement(new PackBuildingItem.Builder("penguin", R.drawable.pack_penguin, "penguin.svga", 876, 408, 446 , 440)
                .setUpgradeImgResId(R.drawable.pack_penguin_upgrade)
                .setAge(4)
                .build());

        addElement(new CityElement(R.drawable.city_na_decorate_shu, null, 1052, 783, 28, 49));

        addElement(new PackBuildingItem.Builder("insectII", R.drawable.pack_insectii, "insectII.svga", 1486, 506, 398 , 382)
                .setUpgradeImgResId(R.drawable.pack_insectii_upgrade)
                .setAge(4)
                .build());

        addElement(new PackBuildingItem.Builder("desert", R.drawable.pack_desert, "desert.svga", 72, 868, 500 , 430)
                .setUpgradeImgResId(R.drawable.pack_desert_upgrade)
                .setAge(3)
                .build());

        addElement(new PackBuildingItem.Builder("rescueII3", R.drawable.pack_rescueii3, "rescueII3.svga", 644, 821, 349 , 289)
                .setUpgradeImgResId(R.drawable.pack_rescueii3_upgrade)
                .setAge(3)
                .build());

        addElement(new PackBuildingItem.Builder("encyclopedia", R.drawable.pack_encyclopedia, "encyclopedia.svga", 1087, 762, 290 , 320)
                .setUpgradeImgResId(R.drawable.pack_encyclopedia_upgrade)
                .setAge(2)
                .build());

        addElement(new PackBuildingItem.Builder("garden", R.drawable.pack_garden, "garden.svga", 1412, 884, 442 , 304)
                .setUpgradeImgResId(R.drawable.pack_garden_upgrade)
                .setAge(4)
                .build());

        // Unlike the other CityElements, this one passes 0 where they pass an R.drawable id, and a
        // path from getCityResPath("decorate_sh.svga") where they pass null.
        addElement(new CityElement(0, getCityResPath("decorate_sh.svga"), 1022, 1131, 193, 120));


    }

}
