/*
 * Builds the "default" city as a CityItem through the same public-to-private constructor path as
 * the other cities, but with a lighter setup. init() sets only the age and two literal
 * subscription strings. It then adds a base texture, four PackBuildingItem buildings without
 * subscription details, a CinemaItem and many decorative CityElements. Lamps and trees reuse one
 * drawable at several positions. The cinema and the boat get their animation path from
 * getCityResPath rather than as a bare file name.
 */
package com.jalnoren.plugin.packmanager.data.city;

import com.jalnoren.plugin.packmanager.R;
import com.jalnoren.plugin.packmanager.data.bean.CinemaItem;
import com.jalnoren.plugin.packmanager.data.bean.CityElement;
import com.jalnoren.plugin.packmanager.data.bean.CityItem;
import com.jalnoren.plugin.packmanager.data.bean.PackBuildingItem;

public class DefaultCityData extends CityItem {
    public DefaultCityData() {
        this("default");
    }

    /**
     * No setFree, setMaxPurchasedCount or setCityName call appears here, so those keep whatever
     * the CityItem constructor leaves them at.
     */
    private void init() {
        setAge(3);
        // Title and description use String setter overloads with the same literal text, while the
        // other cities pass string resource ids.
        setSubsTitle("默认城市");
        setSubsDesc("默认城市");

        addElement(new CityElement(R.drawable.city1_texture, null, 0, 0, 1920, 1540));
        // These Builders set only the upgrade image and the age. The upgrade images are separate
        // drawables, not a reused subscription icon.
        addElement(new PackBuildingItem.Builder("drinks", R.drawable.pack_drinks, "drinks.svga", 499, 343, 290, 522)
                .setUpgradeImgResId(R.drawable.pack_drinks_upgrade)
                .setAge(3)
                .build());
        // Built directly rather than through the Builder. It receives a path already resolved by
        // getCityResPath, while Builder calls take a bare .svga file name.
        addElement(new CinemaItem(R.drawable.city1_building_cinema, getCityResPath("cinema.svga"), 871, 472, 447, 406));
        addElement(new PackBuildingItem.Builder("coffee", R.drawable.pack_coffee, "coffee.svga", 1307, 402, 425, 518)
                .setUpgradeImgResId(R.drawable.pack_coffee_upgrade)
                .setAge(3)
                .build());
        addElement(new CityElement(R.drawable.city1_park, null, 229, 801, 255, 123));
        // The lamp drawable is added four times with the same last two numbers, 37 and 56, at
        // different positions, and each call creates its own CityElement.
        addElement(new CityElement(R.drawable.city1_lamp, null, 134, 939, 37, 56));
        addElement(new CityElement(R.drawable.city1_green_belt, null, 1205, 775, 131, 108));
        addElement(new CityElement(R.drawable.city1_lamp, null, 933, 864, 37, 56));
        addElement(new CityElement(R.drawable.city1_lamp, null, 1155, 864, 37, 56));
        // Green trees repeat the same way: nine entries share this drawable and the last two
        // numbers, 25 and 44.
        addElement(new CityElement(R.drawable.city1_tree_green, null, 1727, 799, 25, 44));
        addElement(new CityElement(R.drawable.city1_tree_green, null, 1698, 825, 25, 44));
        addElement(new CityElement(R.drawable.city1_tree_green, null, 1671, 848, 25, 44));
        addElement(new CityElement(R.drawable.city1_tree_green, null, 112, 1032, 25, 44));
        addElement(new CityElement(R.drawable.city1_bus_station, null, 982, 917, 146, 128));
        addElement(new PackBuildingItem.Builder("tailor", R.drawable.pack_tailor, "tailor.svga", 195, 814, 421, 344)
                .setUpgradeImgResId(R.drawable.pack_tailor_upgrade)
                .setAge(4)
                .build());
        addElement(new PackBuildingItem.Builder("shopping2", R.drawable.pack_shopping2, "shopping2.svga", 624, 735, 343, 410)
                .setUpgradeImgResId(R.drawable.pack_shopping2_upgrade)
                .setAge(3)
                .build());
        addElement(new CityElement(R.drawable.city1_tree_green, null, 744, 1124, 25, 44));
        addElement(new CityElement(R.drawable.city1_tree_green, null, 781, 1123, 25, 44));
        addElement(new CityElement(R.drawable.city1_tree_pink, null, 1433, 967, 67, 89));
        addElement(new CityElement(R.drawable.city1_tree_green, null, 1629, 977, 25, 44));
        addElement(new CityElement(R.drawable.city1_building, null, 1700, 931, 64, 103));
        addElement(new PackBuildingItem.Builder("cosmetology", R.drawable.pack_cosmetology, "cosmetology.svga", 1105, 791, 430, 322)
                .setUpgradeImgResId(R.drawable.pack_cosmetology_upgrade)
                .setAge(4)
                .build());
        addElement(new CityElement(R.drawable.city1_tree_green, null, 1043, 1038, 25, 44));
        addElement(new CityElement(R.drawable.city1_tree_green, null, 1017, 1062, 25, 44));
        addElement(new CityElement(R.drawable.city1_board, null, 1372, 1093, 51, 40));
        addElement(new CityElement(R.drawable.city1_lamp, null, 1439, 1093, 37, 56));
        // Passes 0 as the drawable id together with a path, the reverse of the decorations above,
        // which pass a drawable and a null path.
        addElement(new CityElement(0, getCityResPath("boat.svga"), 539, 1205, 574, 90));
    }

    /**
     * Private, so "default" is the only key used. init() runs after super(cityType).
     */
    private DefaultCityData(String cityType) {
        super(cityType);
        init();
    }
}
