/*
 * Holds platform identifiers in a nested interface plus a set of top-level key strings, all
 * implicitly public static final constants.
 */
package com.jalnoren.plugin.videool.analysis;

public interface AnalysisIds {

    /**
     * Nested so that callers refer to these as AnalysisIds.PlatformIds rather than as top-level
     * keys.
     */
    interface PlatformIds {
        String zmtId ="ZMT007";
        String adPlatformId = "12559D1C-2BCB-2A6E-ADFA-62617AEFFCDD";
        String newPlatformId = "591CCDEC-D57E-E2B7-6DF4-21D282C874B7";
        String tryPlatformId = "36CD6395-C926-1BC5-4B6F-29C70617AEFD";
    }

    String ifKey = "f92a3a9b-7ead-411e-a61c-6071c4a9e57f";
    String tryKey = "e553dcd2-2f0b-4f67-8e58-f5c7c5f2c57d";
    String newKey = "89c49e1d-ebd1-472c-8a6e-a40f29ba818c";
    String forKey = "d1edfac7-a499-4cbd-962b-a73ff079f7c9";
    String caseKey = "3dfd8b3c-a9dd-47ae-b7f7-d035e7b76f83";
    String elseKey ="S134881A0_6DDA_EC54_F78C_28A1E88075B9";
}
