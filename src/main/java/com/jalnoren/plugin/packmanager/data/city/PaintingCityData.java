/*
 * Builds the non-free city named "painting" entirely from constants. The public no-argument
 * constructor passes that name to a private one, which hands it to CityItem and then runs init.
 * init sets the city-level flags, strings and icons, adds one full-size texture element and then
 * adds five buildings made with PackBuildingItem.Builder. Each building gets three display images,
 * and its subscription icon doubles as its upgrade image. No argument reaches init, so every
 * instance is given the same values.
 */
package com.jalnoren.plugin.packmanager.data.city;

import com.jalnoren.plugin.packmanager.R;
import com.jalnoren.plugin.packmanager.data.bean.CityElement;
import com.jalnoren.plugin.packmanager.data.bean.CityItem;
import com.jalnoren.plugin.packmanager.data.bean.PackBuildingItem;

/**
 * 艺术铺数据
 *
 */
public class PaintingCityData extends CityItem {

    /**
     * This is the only public way to create the city, and it hard-codes the name, so no caller can
     * build it under another name.
     */
    public PaintingCityData() {
        this("painting");
    }

    /**
     * The constructor is private so the name stays fixed. Java runs super(name) first, so init
     * only ever runs on an instance whose superclass constructor has already finished.
     */
    private PaintingCityData(String name) {
        super(name);
        init();
    }

    /**
     * The method is private and is called only from the constructor, so it runs once per instance
     * and no subclass can override it.
     */
    private void init() {
        setFree(false);
        // The purchase cap is 3, the same value each city class in this package passes.
        setMaxPurchasedCount(3);
        setCityName(R.string.city_painting_name);
        // The city age is 3. The five buildings below are given 2, 2, 3, 3 and 3, so none is set
        // above the city's own value.
        setAge(3);
        setSubsTitle(R.string.city_painting_subs_title);
        setSubsDesc(R.string.city_painting_subs_des);
        setSubsGuideTopIcon(R.drawable.city_painting_subs_guide_top_icon);
        setSubsGuideTitle(R.string.city_painting_subs_guide_title);
        setSubsGuideDesc(R.string.city_painting_subs_guide_des);
        // The subscription icon reuses the guide top icon drawable, so replacing that drawable
        // changes both places at once.
        setSubsIcon(R.drawable.city_painting_subs_guide_top_icon);
        // The city adds a single display image, while each building below passes an array of
        // three.
        addDisplayImg(R.drawable.city_painting_subs_display);

        // This element is added before any building and passes null as its second argument. Its
        // last two numbers, 1920 and 1540, exceed every building's first-pair-plus-last-pair sum
        // below.
        addElement(new CityElement(R.drawable.city_painting_texture, null,
                0, 0, 1920, 1540));

        // The id is the mixed-case "artcolorIII", while the drawable and animation file use
        // "artcoloriii", so matching the id against file names needs care with case. The sums are
        // 21+560=581 and 301+613=914.
        addElement(new PackBuildingItem.Builder("artcolorIII",
                R.drawable.pack_artcoloriii,
                "artcoloriii.svga",
                21, 301,
                560, 613)
                .setSubsTitle(R.string.city_painting_pack_artcoloriii_subs_title)
                .setSubsDesc(R.string.city_painting_pack_artcoloriii_subs_des)
                .setSubsIconResId(R.drawable.pack_artcoloriii_subs_icon)
                .addDisplayImg(new int[]{
                        R.drawable.pack_artcoloriii_subs_1,
                        R.drawable.pack_artcoloriii_subs_2,
                        R.drawable.pack_artcoloriii_subs_3
                })
                .setUpgradeImgResId(R.drawable.pack_artcoloriii_subs_icon)
                .setAge(2)
                .build());
        // "book.pag" is the only asset name in this city that does not end in .svga. The sums are
        // 654+560=1214 and 303+613=916.
        addElement(new PackBuildingItem.Builder("book",
                R.drawable.pack_book,
                "book.pag",
                654, 303,
                560, 613)
                .setSubsTitle(R.string.city_painting_pack_book_subs_title)
                .setSubsDesc(R.string.city_painting_pack_book_subs_des)
                .setSubsIconResId(R.drawable.pack_book_subs_icon)
                .addDisplayImg(new int[]{
                        R.drawable.pack_book_subs_1,
                        R.drawable.pack_book_subs_2,
                        R.drawable.pack_book_subs_3
                })
                .setUpgradeImgResId(R.drawable.pack_book_subs_icon)
                .setAge(2)
                .build());
        // This building sits furthest right: 1333+560=1893 is still under the texture's 1920, and
        // 286+613=899.
        addElement(new PackBuildingItem.Builder("artfingerprint",
                R.drawable.pack_artfingerprint,
                "artfingerprint.svga",
                1333, 286,
                560, 613)
                .setSubsTitle(R.string.city_painting_pack_artfingerprint_subs_title)
                .setSubsDesc(R.string.city_painting_pack_artfingerprint_subs_des)
                .setSubsIconResId(R.drawable.pack_artfingerprint_subs_icon)
                .addDisplayImg(new int[]{
                        R.drawable.pack_artfingerprint_subs_1,
                        R.drawable.pack_artfingerprint_subs_2,
                        R.drawable.pack_artfingerprint_subs_3
                })
                .setUpgradeImgResId(R.drawable.pack_artfingerprint_subs_icon)
                .setAge(3)
                .build());
        // The main drawable is pack_pen, but the subscription icon, the display images and the
        // upgrade image all come from pack_market_pen_* drawables. Renaming one set of resources
        // does not touch the other.
        addElement(new PackBuildingItem.Builder("pen",
                R.drawable.pack_pen,
                "pen.svga",
                288, 718,
                560, 613)
                .setSubsTitle(R.string.city_painting_pack_pen_subs_title)
                .setSubsDesc(R.string.city_painting_pack_pen_subs_des)
                .setSubsIconResId(R.drawable.pack_market_pen_subs_icon)
                .addDisplayImg(new int[]{
                        R.drawable.pack_market_pen_subs_1,
                        R.drawable.pack_market_pen_subs_2,
                        R.drawable.pack_market_pen_subs_3
                })
                .setUpgradeImgResId(R.drawable.pack_market_pen_subs_icon)
                .setAge(3)
                .build());
        // This is the last building added. Its sums are 1088+560=1648 and 670+613=1283, and like
        // every building in this class it passes its subscription icon again as the upgrade image.
        addElement(new PackBuildingItem.Builder("egg",
                R.drawable.pack_egg,
                "egg.svga",
                1088, 670,
                560, 613)
                .setSubsTitle(R.string.city_painting_pack_egg_subs_title)
                .setSubsDesc(R.string.city_painting_pack_egg_subs_des)
                .setSubsIconResId(R.drawable.pack_egg_subs_icon)
                .addDisplayImg(new int[]{
                        R.drawable.pack_egg_subs_1,
                        R.drawable.pack_egg_subs_2,
                        R.drawable.pack_egg_subs_3
                })
                .setUpgradeImgResId(R.drawable.pack_egg_subs_icon)
                .setAge(3)
                .build());

    }
}
