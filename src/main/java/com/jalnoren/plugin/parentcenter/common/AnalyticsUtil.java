/*
 * Holds the analytics event identifiers as string constants and records the change of the
 * download-verification setting through AiolosAnalytics. The constants are passed unchanged to the
 * analytics library, so editing one makes it report under a different event. Within this class
 * only eventIdDownloadVerify is used, by recordDownloadVerifyEvent.
 */
package com.jalnoren.plugin.parentcenter.common;

import com.jalnoren.analytics.AiolosAnalytics;

public class AnalyticsUtil {

    // 统计事件 ID
    public static final String eventId99dc80fd = "99dc80fde6234c9ebdd6e4a00907a714";
    /**
     * Two formats appear among the identifiers, hyphenated lowercase and underscored uppercase
     * with a leading letter; each must stay exactly as written, since the string itself is what
     * gets sent with the event.
     */
    public static final String eventIdD6ba3da5 = "d6ba3da5-41ea-4b60-80b3-34ac644a2b93";
    public static final String eventIdF76f4860 = "f76f4860-dd8b-499c-a776-07d044efc72b";
    public static final String eventIdB2750973 = "b2750973-b119-4c9c-806e-a6ad308f65eb";
    public static final String eventIdC9a72661 = "c9a72661-fe65-4441-a51d-9ed604bb6c29";
    public static final String eventIdW5eeb511f = "W5EEB511F_0A9B_42D2_BF1F_28ACCF86B0BD";
    public static final String eventId6ca4a846 = "6ca4a846ef514275871aa43912329cfe";
    public static final String eventId4bba5549 = "4bba5549-2188-4d74-b1e7-2292e72e3ad9";
    public static final String eventId9b7d1a72 = "9b7d1a72-8e41-4dc6-bd39-686003b415d8";
    public static final String eventIdX159039f6 = "X159039F6_F182_432C_9976_09674B2B8F64";
    public static final String eventIdAa00ad8d = "aa00ad8d-1b61-426e-a555-3c0c108a50a3";
    public static final String eventIdOf5b2bd98 = "OF5B2BD98_BDDC_4559_9D49_B468C75D9338";
    public static final String eventId4d5b35b5 = "4d5b35b5-fff3-4301-ab25-fd1da7975f46";
    public static final String eventId7c03424c = "7c03424c-a961-41d7-9e4e-471f26f81e9e";
    public static final String eventId29df9ab6 = "29df9ab6-686a-4ef5-9a8c-a9ac5a69f7de";
    public static final String eventIdD345e8ab = "d345e8ab-787d-4341-be82-b528b4697daa";
    public static final String eventIdEe9ce8d7c = "EE9CE8D7C_A3B3_CD79_51BE_7C5CED19B6FA";
    /**
     * Unlike its neighbours this constant has a descriptive name; it is the event that
     * recordDownloadVerifyEvent reports.
     */
    public static final String eventIdDownloadVerify = "8dcdc4ba-296e-4337-90d5-b24fca551d35";
    public static final String eventIdM8d473d64 = "M8D473D64_6F4A_26B7_3A32_474EAC901BE3";
    public static final String eventIdK27c6daec = "K27C6DAEC_80FC_4F19_049E_68BE9D83FB0E";
    public static final String eventIdGff1568d8 = "GFF1568D8_43BA_7C0A_85D4_C52D0AC656C3";
    public static final String eventIdGb1b0fb01 = "GB1B0FB01_9386_5954_F559_CDD40D275976";
    public static final String eventId3e1e2c5c = "3e1e2c5c-a5dd-48ce-b773-b7175ddc70de";
    public static final String eventIdJ892c9809 = "J892C9809_2B35_89C4_3D82_D62E6A30AA45";
    public static final String eventIdBe19f223 = "be19f223-43a7-4811-af83-b5d5a87a11bd";
    public static final String eventIdA1aa89e87 = "A1AA89E87_B2D3_D957_8F15_C989CA22A5C5";
    public static final String eventIdB28635a0 = "b28635a0-f932-4f42-a0cd-c281d12478cd";
    public static final String eventIdA91b8cf7 = "a91b8cf7-1f7b-47f9-a0b0-249497af2515";
    /**
     * 记录修改流量下下载应用是否需验证的事件
     */
    public static void recordDownloadVerifyEvent(boolean isChecked) {
        // The boolean is turned into one of two fixed Chinese labels so the event value reads as
        // text: true gives the needs-verification label, false the no-verification label.
        String checkState = isChecked ? "修改流量下下载应用需验证" : "修改流量下下载应用不需要验证";
        // The recorder returned by AiolosAnalytics.get() receives the event id together with the
        // chosen label.
        AiolosAnalytics.get().recordEvent(AnalyticsUtil.eventIdDownloadVerify, checkState);
    }
}
