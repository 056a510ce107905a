package com.ralbetec.jalnoren.ad.core.bean;

/**
 * Media the app may hand to the ad SDK for a place (the app answers none).
 */
public class AdMediaBean {
}
