package com.jalnoren.utils;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.jalnoren.app.App;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 宝宝年龄（生日取自家长中心钥匙串 PCData_Birthday，格式 yyyyMMdd）与加 QQ 群
 */
public class UserUtil {
    private static final String KEY_BIRTHDAY = "PCData_Birthday";

    private UserUtil() {
    }

    /**
     * 从生日（毫秒）到现在的整岁数
     */
    public static int calculateAge(long birthdayMillis) {
        Calendar birth = Calendar.getInstance();
        birth.setTimeInMillis(birthdayMillis);
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        if (now.get(Calendar.MONTH) < birth.get(Calendar.MONTH)
                || (now.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return Math.max(age, 0);
    }

    /**
     * 统计用的年龄文字，如 "3岁"
     */
    public static String calculateAgeE(long birthdayMillis) {
        return calculateAge(birthdayMillis) + "岁";
    }

    private static long getBirthdayMillis() {
        String birthday = PCKeyChainUtils.getValues(KEY_BIRTHDAY);
        if (TextUtils.isEmpty(birthday)) {
            return -1;
        }
        try {
            Date date = new SimpleDateFormat("yyyyMMdd", Locale.US).parse(birthday);
            return date == null ? -1 : date.getTime();
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * 宝宝岁数，未设置生日时为空串
     */
    public static String getUserAge() {
        long birthday = getBirthdayMillis();
        return birthday < 0 ? "" : String.valueOf(calculateAge(birthday));
    }

    /**
     * 统计用的宝宝年龄文字，未设置生日时为空串
     */
    public static String getUmAge() {
        long birthday = getBirthdayMillis();
        return birthday < 0 ? "" : calculateAgeE(birthday);
    }

    /**
     * 自有广告的年龄段："1" 三岁以下，"2" 三岁及以上，未设置生日为 "0"
     */
    public static String getAge4SelfAd() {
        long birthday = getBirthdayMillis();
        if (birthday < 0) {
            return "0";
        }
        return calculateAge(birthday) < 3 ? "1" : "2";
    }

    /**
     * 加入默认 QQ 群（清单 meta-data QQ_GROUP_KEY）
     */
    public static boolean joinQQGroup() {
        return joinQQGroup(App.get().METADATA.getString("QQ_GROUP_KEY", ""));
    }

    /**
     * 用群 key 拉起 QQ 加群页，QQ 未安装或 key 为空时返回 false
     */
    public static boolean joinQQGroup(String key) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                "mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            App.get().startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
