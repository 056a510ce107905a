/*
 * Limits city-type strings to sixteen lowercase keys through a StringDef checked by Android lint;
 * SOURCE retention means the annotation is dropped after compilation, so only the String constants
 * remain.
 */
package com.jalnoren.plugin.packmanager.constants;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 描述：城市
 */
@Retention(RetentionPolicy.SOURCE)
@StringDef({CityType.Default, CityType.Family, CityType.Career, CityType.Logic, CityType.Lovely, CityType.Painting, CityType.Safe, CityType.Fantasy,
        CityType.Art, CityType.Wonder, CityType.Vacation, CityType.Princess, CityType.Monster, CityType.Nature, CityType.Creative, CityType.Cuisine})
public @interface CityType {

    // CityDataManager.getCityItem lowercases its argument before the map lookup, so these values
    // must stay lowercase to match.
    String Default = "default";
    String Family = "family";
    String Career = "career";
    String Logic = "logic";
    String Lovely = "lovely";
    String Painting = "painting";
    String Safe = "safe";
    String Fantasy = "fantasy";
    String Art = "art";
    String Wonder = "wonder";
    String Vacation = "vacation";
    String Princess = "princess";
    String Monster = "monster";
    String Nature = "nature";
    String Creative = "creative";
    String Cuisine = "cuisine";
}
