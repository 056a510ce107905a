/*
 * Groups event key strings by feature in nested interfaces whose fields are implicitly public
 * static final. In the code here, VideoOl.umVideoOlKeyA feeds the network event, and MV keys feed
 * the duration event, the play count and the banner and ad-video bean lists. MvRePush keys feed
 * the open-app list, and MvRe keys feed the description list.
 */
package com.jalnoren.plugin.videool.analysis;

/**
 * 视频友盟等第三方参数
 */
public interface VideoOlUmKey {

    /**
     * umVideoOlKeyA is the key sendNetworkEvent sends with the network label.
     */
    public interface VideoOl {
        //打开视频时的网络情况
        String umVideoOlKeyA = "7B0B45A9FBA4376ABEAFD66BDEA804D8";
        String umVideoOlKeyB = "07C038067B05F32FF159F410E4C7A01B";
        String umVideoOlKeyC = "D6CA4A76A5564BBFED61845790B53F64";
        String umVideoOlKeyD = "A26859EEA87AD3BA41B314AA2BA2E7C2";
    }

    /**
     * buildAdBannerAnalysis uses This, Break, Catch and Class for status 1 to 4, and
     * buildAdVideoAnalysis uses For, New, Try and Case.
     */
    public interface MV{
        String umMvKeySuper = "30D95761F9BE6E5F10AF467201340C21";//视频播放时长
        String umMvKeyFor = "7212A43813D42ADA2C0E5FC24C74A4EF";
        String umMvKeyGoto = "F95890A48C5C05DFE818EF56398C5E96";
        String umMvKeyThis = "1027661357BD67EE539DE41B3D95A0B9";
        String umMvKeyConst = "14205C8589CCCAEC167C9EC56D6C3524";
        String umMvKeyTry = "333A15A044209678BE5ACE259CB5372A";
        String umMvKeyElse = "29F072D3BBF34E22735A72BED105B069";
        String umMvKeyClass = "AD0F956C5F2C5735B1F0940440C5B194";
        String umMvKeyDo = "2B006E82F3870BC5274AAB6B2136397A";
        String umMvKeyNew = "83EF66D866A4CD449DF49E66A2CD20CA";
        String umMvKeyCatch = "90940EBA7065DFE530427F4E5285676D";
        String umMvKeyBreak = "016C9FD9A2ECCC3E4031804D8FD0EBD4";
        String umMvKeyThrow = "E96FFA10DB6AE408312AA2BB4D48E0F3";
        String umMvKeyCase = "706429DFBD24CD73A97B1F05B3632D11";
        String umMvKeyFinal = "EEB756CD9B0A954749651EB73599B480";//视频播放次数
        String umMvKeyIf = "41F195089873EC93FE97207651E1AAB7";
    }

    /**
     * buildOpenAppAnalysis uses Do, If, For and New for status 1 to 4.
     */
    public interface MvRePush{
        String umMvRePushKeyDo = "afae1258b339441da3a39709ac91716f";
        String umMvRePushKeyNew = "9ad8fec477a7401993a3368314233608";
        String umMvRePushKeyFor = "f8106d0a96ed46748b6086ecd14fa0d0";
        String umMvRePushKeyCase = "9aa286b3c8174e299db3c6a739effe7b";
        String umMvRePushKeyIf = "25f04e6056254b8fab75408ba436c005";
        String umMvRePushKeyTry = "2fc7a3dadef04b5b8cf1c0a304958401";
    }

    /**
     * buildDescribeAnalysis uses Do, If, For and New for status 1 to 4; this MvRe is a separate
     * type from VideoOlAiolosKey.MvRe.
     */
    public interface MvRe{
        String umMvReKeyDo = "F0E3E283663EBD30E22D10C169C1A82D";
        String umMvReKeyIf = "1F84AA5CE9A11FC2EF9194DA0B2EF8B3";
        String umMvReKeyFor = "937421106F221C1FBF6EE301E814E229";
        String umMvReKeyNew = "6765587E73CF53B61A938C5FE6358329";
        String umMvReKeyCase = "62BFCD52DD50D85FAA3E03F3788B55B3";
        String umMvReKeyGoto = "ECD38E13179642D44064B4D7AA3599F1";
        String umMvReKeyElse = "04B459F0A44D566359C295D6066D540C";
        String umMvReKeyTry = "0E2A91551F986FF29AA914DDBCEFFA3D";
    }
}
