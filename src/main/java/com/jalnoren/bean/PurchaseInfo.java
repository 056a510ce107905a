/*
 * Describes one purchasable SKU, with prices in micro-units and as localized strings. getCode()
 * works out a currency symbol and caches it; getPrice() turns micro-units into a grouped decimal
 * string. update() refreshes only the four price fields and leaves sku, name, currency data and
 * purchase state as they were.
 */
package com.jalnoren.bean;

import android.text.TextUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.DecimalFormat;
import java.util.Currency;

public class PurchaseInfo {
    public String sku;
    public String name;
    public long price;//以微元为单位的价格
    public long priceOld;//以微元为单位的旧价格
    public String priceStr;//已本地化，价格string，不准
    public String priceOldStr;//已本地化，价格string，不准
    private String code;//货币符号
    public String price_currency_code;//货币代码
    public boolean purchased;//是否已购买
    public @BillingPeriod
    String trialBillingPeriod;//给该订阅打一个试用标

    public PurchaseInfo(String sku, String name) {
        this.sku = sku;
        this.name = name;
    }

    public void update(PurchaseInfo newInfo) {
        this.price = newInfo.price;
        this.priceOld = newInfo.priceOld;
        this.priceStr = newInfo.priceStr;
        this.priceOldStr = newInfo.priceOldStr;
    }

    /**
     * First tries the symbol for price_currency_code. Currency.getInstance throws on a null or
     * unknown code, and the catch lets the priceStr fallback run. For example, priceStr
     * "$1,234.99" leaves "$" once digits, commas and dots are removed. An empty result is worked
     * out again on every call.
     */
    public String getCode() {
        try {
            if (TextUtils.isEmpty(code)) {
                Currency currency = Currency.getInstance(price_currency_code);
                code = currency.getSymbol();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(code) && !TextUtils.isEmpty(priceStr)) {
            //价格的String不一定准,但格式固定(已本地化),可通过特定规则截取出来
            code = priceStr.replaceAll("[0-9]\\d*", "");
            code = code.replace(",", "");
            code = code.replaceAll("\\.", "");
        }
        return code;
    }

    public String getPrice(boolean useStrPrice) {
        if (useStrPrice) {
            return priceStr;
        } else {
            return getPrice(price);
        }
    }

    /**
     * Divides micro-units by one million and keeps at most two decimals: 1990000 becomes "1.99",
     * and 1234500000 becomes "1,234.5".
     */
    public static String getPrice(long price) {
        DecimalFormat df = new DecimalFormat(",##0.##");//每三个数字加一个逗号
        return df.format(price * 1.0f / 1E06F);
    }


    /**
     * Source-only marker for trialBillingPeriod; the values are ISO 8601 durations of one week and
     * three days.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface BillingPeriod {
        //订阅一周的试用期
        String P1W = "P1W";//一周7天
        //订阅三天的试用期
        String P3D = "P3D";//三天
    }

}
