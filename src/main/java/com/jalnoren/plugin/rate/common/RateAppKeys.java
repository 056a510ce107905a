/*
 * Holds five constant identifier strings as public static fields, one each for analytics, ads,
 * push, statistics and feedback, for other code to read.
 */
package com.jalnoren.plugin.rate.common;

public class RateAppKeys {

    public final static String analyticsKey = "fa43ffa0-fd78-4110-96a1-1326760dd7f8";
    public final static String adKey = "3e574c88-76ff-4995-a8b0-e61613edf658";
    public final static String pushKey = "4b618b58-abe0-4679-b09d-738ab6d3877e";
    public final static String statKey = "015b19c6-cc7b-42f1-922d-1bab518afcc1";
    public final static String feedbackKey = "fcd7aead-e724-49fa-b1ba-78e3bcca1557";

}
