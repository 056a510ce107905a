package com.ralbetec.jalnoren.ad.core.bean;

/**
 * The ad config server's answer: a status and the config.
 */
public class AdPlacementResponse {
    private String status;
    private AdAllPlacement data;

    public String getStatus() {
        return status;
    }

    public AdAllPlacement getData() {
        return data;
    }
}
