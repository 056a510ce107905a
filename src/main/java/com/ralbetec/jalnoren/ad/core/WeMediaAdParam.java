/*
 * Holds the per-place settings for the in-house WeMedia ads as plain fields, with getters and
 * setters and no checks. The ints default to 0, and the list, map and callback default to null.
 * AdParam.copyParamForReferenceType copies this object by reference between Native params, so
 * every unit param that shares it sees the same list, UTM map and callback.
 */
package com.ralbetec.jalnoren.ad.core;

import java.util.List;
import java.util.Map;

/**
 * Settings for the in-house self-promotion (WeMedia) ads of one place.
 */
public class WeMediaAdParam {
    private List<Integer> imageTypeList;
    private String pageCodeStr;
    private int placeId;
    private int processNumber;
    private int audioMode;
    /**
     * The setter stores the caller's map, not a copy, so later changes the caller makes show
     * through here.
     */
    private Map<String, String> utmData;
    private IPlaceUiCallback iPlaceUiCallback;

    public List<Integer> getImageTypeList() {
        return imageTypeList;
    }

    public void setImageTypeList(List<Integer> imageTypeList) {
        this.imageTypeList = imageTypeList;
    }

    public String getPageCodeStr() {
        return pageCodeStr;
    }

    public void setPageCodeStr(String pageCodeStr) {
        this.pageCodeStr = pageCodeStr;
    }

    public int getPlaceId() {
        return placeId;
    }

    public void setPlaceId(int placeId) {
        this.placeId = placeId;
    }

    public int getProcessNumber() {
        return processNumber;
    }

    public void setProcessNumber(int processNumber) {
        this.processNumber = processNumber;
    }

    public int getAudioMode() {
        return audioMode;
    }

    public void setAudioMode(int audioMode) {
        this.audioMode = audioMode;
    }

    public Map<String, String> getUtmData() {
        return utmData;
    }

    public void setUtmData(Map<String, String> utmData) {
        this.utmData = utmData;
    }

    public IPlaceUiCallback getIPlaceUiCallback() {
        return iPlaceUiCallback;
    }

    public void setIPlaceUiCallback(IPlaceUiCallback iPlaceUiCallback) {
        this.iPlaceUiCallback = iPlaceUiCallback;
    }

    /**
     * Receives UI data as a string-to-string map, and this class only stores the callback.
     */
    public interface IPlaceUiCallback {
        void updateUiData(Map<String, String> map);
    }
}
