/*
 * Keeps string identifiers for analytics events in four nested interfaces, so every field is
 * implicitly public, static and final. Several of these values also appear as string literals in
 * AnalysisEvents and VideoAnalysisReporter. For example, durationEventId is the event id that
 * reportDuration sends, and adSuperId is the id that recordTimedEvent sends. Changing a value here
 * does not change those literals, so any edit has to be made in both places.
 */
package com.jalnoren.plugin.videool.analysis;

public interface AnalysisConstants {

    /**
     * networkTypeEventId is the event id that AnalysisEvents.reportNetworkType passes to Umeng.
     */
    interface NetworkEventIds {
        String networkTypeEventId = "7B0B45A9FBA4376ABEAFD66BDEA804D8";
        String dEventKeyA = "D6CA4A76A5564BBFED61845790B53F64";
        String dEventKeyC = "07C038067B05F32FF159F410E4C7A01B";
        String dEventKeyD = "A26859EEA87AD3BA41B314AA2BA2E7C2";
    }

    /**
     * Four groups of these ids feed the ad builders: adStartId, adCatchId, adClassId and adConstId
     * are the str1 values for statuses 1 to 4 in buildAdAnalysisOne. adNewId, adTryId, adCaseId
     * and adElseId fill the same role in buildAdAnalysisTwo.
     */
    interface PlaybackEventIds {
        String durationEventId = "30D95761F9BE6E5F10AF467201340C21";
        String adSuperId = "EEB756CD9B0A954749651EB73599B480";
        String adFinalId = "14205C8589CCCAEC167C9EC56D6C3524";
        String adStartId = "1027661357BD67EE539DE41B3D95A0B9";
        String adIfId = "2B006E82F3870BC5274AAB6B2136397A";
        String adNewId = "7212A43813D42ADA2C0E5FC24C74A4EF";
        String adForId = "41F195089873EC93FE97207651E1AAB7";
        String adWhileId ="E96FFA10DB6AE408312AA2BB4D48E0F3";
        String adThisId = "F95890A48C5C05DFE818EF56398C5E96";
        String adCatchId = "016C9FD9A2ECCC3E4031804D8FD0EBD4";
        String adTryId = "83EF66D866A4CD449DF49E66A2CD20CA";
        String adCaseId = "333A15A044209678BE5ACE259CB5372A";
        String adClassId = "90940EBA7065DFE530427F4E5285676D";
        String adConstId = "AD0F956C5F2C5735B1F0940440C5B194";
        String adGotoId = "29F072D3BBF34E22735A72BED105B069";
        String adElseId = "706429DFBD24CD73A97B1F05B3632D11";
    }

    /**
     * buildPushAnalysis uses stepIfId, stepForId, stepNewId and stepTryId, in that order, as str1
     * for statuses 1 to 4.
     */
    interface StatusStepIds {
        String stepIfId = "afae1258b339441da3a39709ac91716f";
        String stepForId = "25f04e6056254b8fab75408ba436c005";
        String stepCaseId = "2fc7a3dadef04b5b8cf1c0a304958401";
        String stepElseId = "9aa286b3c8174e299db3c6a739effe7b";
        String stepTryId = "9ad8fec477a7401993a3368314233608";
        String stepNewId = "f8106d0a96ed46748b6086ecd14fa0d0";
    }

    /**
     * The first four ids (If, For, New, Try) are the str1 values for statuses 1 to 4 in
     * buildDescribeAnalysis.
     */
    interface AdStepIds {
        String adStepIfId = "F0E3E283663EBD30E22D10C169C1A82D";
        String adStepForId = "1F84AA5CE9A11FC2EF9194DA0B2EF8B3";
        String adStepNewId = "937421106F221C1FBF6EE301E814E229";
        String adStepTryId = "6765587E73CF53B61A938C5FE6358329";
        String adStepCaseId = "0E2A91551F986FF29AA914DDBCEFFA3D";
        String adStepGotoId = "04B459F0A44D566359C295D6066D540C";
        String adStepThisId = "ECD38E13179642D44064B4D7AA3599F1";
        String adStepElseId = "62BFCD52DD50D85FAA3E03F3788B55B3";
    }
}
