/*
 * Groups the items of one named city and derives package lists from its game items. addBuilding
 * stamps each item with the city name and creates the list on first use. Both pack methods walk
 * that list, keep only game items and skip repeated package names, keeping first-seen order. The
 * second method also asks PackManager and leaves out packages that are installed, downloading or
 * default.
 */
package com.ralbetec.jalnoren.main.home.bean;

import java.util.ArrayList;
import java.util.List;

public class CityHomeData {
    /**
     * Null until the first addBuilding, so getElementList may return null.
     */
    List<BaseCityData> elements;
    String cityName;
    int topMargin;

    public CityHomeData(String cityName){
        this.cityName = cityName;
    }



    public void addBuilding(BaseCityData building) {
        if (elements == null) {
            elements = new ArrayList<>();
        }
        building.setCityName(getCityName());
        elements.add(building);
    }

    public String getCityName(){
        return this.cityName;
    }

    public void setTopMargin(int margin){
        this.topMargin = margin;
    }

    public List<BaseCityData> getElementList(){
        return elements;
    }

    /**
     * Returns null, not an empty list, when nothing was added. When there are items but no game
     * items, it returns an empty list.
     */
    public List<String> getPackList(){
        if(null == elements || elements.size() == 0){
            return null;
        }
        List<String> packList = new ArrayList<>();
        for(BaseCityData item : elements){
            if(item.isGameBuilding() && !packList.contains(item.getPackName())){
                packList.add(item.getPackName());
            }
        }
        return packList;
    }

    public List<String> getUnDownloadPackList(){

        if(null == elements || elements.size() == 0){
            return null;
        }
        List<String> noInstallPackList = new ArrayList<>();
        for(BaseCityData item : elements){
            if(item.isGameBuilding() && !noInstallPackList.contains(item.getPackName())){
                if(!com.ralbetec.jalnoren.packmanager.PackManager.getInstance().isInstall(item.getPackName()) && !com.ralbetec.jalnoren.packmanager.PackManager.getInstance().isDownloading(item.getPackName())
                        && !com.ralbetec.jalnoren.packmanager.PackManager.getInstance().isDefaultPack(item.getPackName()) ){
                    noInstallPackList.add(item.getPackName());
                }

            }
        }
        return noInstallPackList;
    }

}
