/*
 * Collects what is recorded about one request, unit or show: the request and placement it belongs
 * to, the unit and source that served it, how far the load got, the bidding outcome and any error.
 * Every field is a plain value whose setter stores it without checks, so a field never set reads
 * as null, 0 or false.
 */
package com.ralbetec.jalnoren.ad.core.bean;

import com.ralbetec.jalnoren.ad.core.AdError;

/**
 * What the ad SDK records about one request, unit or show for its statistics.
 */
public class AdTrackInfo {
    /**
     * Request id, placement id and format tie the record to one request of one placement. Format
     * is an int, like AdPlacement's format.
     */
    private String requestId;
    private String placementId;
    private int format;
    private String adUnitId;
    /**
     * Source and version are kept as text, unlike AdUnit, which keeps the source as an
     * AdProviderType.
     */
    private String adProviderType;
    private String adVersion;
    private String adUnitString;
    private int hybridType;
    private int currentHierarchy;
    private boolean fromHB;
    /**
     * The load flag and the int load status are set separately, so one can change without the
     * other.
     */
    private boolean load;
    private int loadStatus;
    private long fillTime;
    private int reason;
    /**
     * Win, loss reason and the two prices are stored independently, so a record can hold a price
     * without a win flag.
     */
    private boolean win;
    private int lossReason;
    private float secondPrice;
    private float price;
    /**
     * Null unless an error was recorded.
     */
    private AdError adError;
    /**
     * Show time and fill time are longs with no unit fixed here; both read 0 until set.
     */
    private long showTime;
    /**
     * Public with no accessor, unlike the other fields, so callers write it directly. It is a
     * long, like AdNativeContentBean's materialId.
     */
    public long materialID;

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getPlacementId() {
        return placementId;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public int getFormat() {
        return format;
    }

    public void setFormat(int format) {
        this.format = format;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdProviderType() {
        return adProviderType;
    }

    public void setAdProviderType(String adProviderType) {
        this.adProviderType = adProviderType;
    }

    public String getAdVersion() {
        return adVersion;
    }

    public void setAdVersion(String adVersion) {
        this.adVersion = adVersion;
    }

    public String getAdUnitString() {
        return adUnitString;
    }

    public void setAdUnitString(String adUnitString) {
        this.adUnitString = adUnitString;
    }

    public int getHybridType() {
        return hybridType;
    }

    public void setHybridType(int hybridType) {
        this.hybridType = hybridType;
    }

    public int getCurrentHierarchy() {
        return currentHierarchy;
    }

    public void setCurrentHierarchy(int currentHierarchy) {
        this.currentHierarchy = currentHierarchy;
    }

    public boolean isFromHB() {
        return fromHB;
    }

    public void setFromHB(boolean fromHB) {
        this.fromHB = fromHB;
    }

    public boolean isLoad() {
        return load;
    }

    public void setLoad(boolean load) {
        this.load = load;
    }

    public int getLoadStatus() {
        return loadStatus;
    }

    public void setLoadStatus(int loadStatus) {
        this.loadStatus = loadStatus;
    }

    public long getFillTime() {
        return fillTime;
    }

    public void setFillTime(long fillTime) {
        this.fillTime = fillTime;
    }

    public int getReason() {
        return reason;
    }

    public void setReason(int reason) {
        this.reason = reason;
    }

    public boolean isWin() {
        return win;
    }

    public void setWin(boolean win) {
        this.win = win;
    }

    public int getLossReason() {
        return lossReason;
    }

    public void setLossReason(int lossReason) {
        this.lossReason = lossReason;
    }

    public float getSecondPrice() {
        return secondPrice;
    }

    public void setSecondPrice(float secondPrice) {
        this.secondPrice = secondPrice;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public AdError getAdError() {
        return adError;
    }

    public void setAdError(AdError adError) {
        this.adError = adError;
    }

    public long getShowTime() {
        return showTime;
    }

    public void setShowTime(long showTime) {
        this.showTime = showTime;
    }
}
