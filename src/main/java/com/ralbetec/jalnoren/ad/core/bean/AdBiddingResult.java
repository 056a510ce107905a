package com.ralbetec.jalnoren.ad.core.bean;

import com.ralbetec.jalnoren.ad.core.AdProviderType;

/**
 * A bidding outcome told to a unit's network: won with a price (and second price), or lost with a
 * reason.
 */
public class AdBiddingResult {
    private boolean win;
    private float price;
    private float secondPrice;
    private int lossReason;
    private AdProviderType winAdProviderType;

    /**
     * 1 = outbid, 2 = no answer in time / lost after show, 3 = failed, 4 = below the floor price.
     */
    public static String getLossReson(int lossReason) {
        switch (lossReason) {
            case 1:
                return "outbid";
            case 2:
                return "no answer";
            case 3:
                return "failed";
            case 4:
                return "below floor price";
            default:
                return "unknown";
        }
    }

    public boolean isWin() {
        return win;
    }

    public void setWin(boolean win) {
        this.win = win;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public float getSecondPrice() {
        return secondPrice;
    }

    public void setSecondPrice(float secondPrice) {
        this.secondPrice = secondPrice;
    }

    public int getLossReason() {
        return lossReason;
    }

    public void setLossReason(int lossReason) {
        this.lossReason = lossReason;
    }

    public AdProviderType getWinAdProviderType() {
        return winAdProviderType;
    }

    public void setWinAdProviderType(AdProviderType winAdProviderType) {
        this.winAdProviderType = winAdProviderType;
    }
}
