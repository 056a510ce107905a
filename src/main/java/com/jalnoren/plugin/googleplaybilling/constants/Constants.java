/*
 * Holds the subscription product IDs passed to the billing code; the last is Google Play's
 * reserved static test ID.
 */
package com.jalnoren.plugin.googleplaybilling.constants;

public class Constants {

    // 世界版年订阅SKU
    public static final String VIP_SKU =
            "subs_vip";

    // 世界版国区年订阅SKU
    public static final String YEARLY_SKU =
            "subs_year";

    // 世界版国区月订阅SKU
    public static final String MONTHLY_SKU =
            "subs_month";

    //测试SKU
    public static final String TEST_PURCHASED_SKU =
            "android.test.purchased";
}
