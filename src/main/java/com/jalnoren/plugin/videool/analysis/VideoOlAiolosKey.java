/*
 * Holds fixed identifier strings as interface constants, which are implicitly public static final,
 * plus a nested MvRe interface with its own keys and a code string.
 */
package com.jalnoren.plugin.videool.analysis;

/**
 * 视频Aiolos的参数
 */
public interface VideoOlAiolosKey {

    String appKeyAlt = "S134881A0_6DDA_EC54_F78C_28A1E88075B9";
    String eventKeyPlay = "f92a3a9b-7ead-411e-a61c-6071c4a9e57f";
    String eventKeyOpen = "89c49e1d-ebd1-472c-8a6e-a40f29ba818c";
    String eventKeyEnd = "d1edfac7-a499-4cbd-962b-a73ff079f7c9";
    String eventKeyAd = "e553dcd2-2f0b-4f67-8e58-f5c7c5f2c57d";
    String eventKeyCount = "3dfd8b3c-a9dd-47ae-b7f7-d035e7b76f83";


    /**
     * Reached as VideoOlAiolosKey.MvRe, which is a separate type from VideoOlUmKey.MvRe.
     */
    public interface MvRe{
        String mvReKeyOne = "12559D1C-2BCB-2A6E-ADFA-62617AEFFCDD";
        String mvReKeyTwo = "591CCDEC-D57E-E2B7-6DF4-21D282C874B7";
        String mvReKeyThree = "36CD6395-C926-1BC5-4B6F-29C70617AEFD";

        String mvReCode = "ZMT007";
    }
}
