package com.ralbetec.jalnoren.ad.core;

/**
 * A client-side bid answer: a price, or a failure with its reason.
 */
public class BiddingResult {
    public final boolean isSuccess;
    public final double price;
    public final String errorMsg;

    private BiddingResult(boolean isSuccess, double price, String errorMsg) {
        this.isSuccess = isSuccess;
        this.price = price;
        this.errorMsg = errorMsg;
    }

    public static BiddingResult success(double price) {
        return new BiddingResult(true, price, "");
    }

    public static BiddingResult fail(String errorMsg) {
        return new BiddingResult(false, 0, errorMsg);
    }
}
