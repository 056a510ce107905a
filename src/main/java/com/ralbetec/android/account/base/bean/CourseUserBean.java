/*
 * Holds the account ID and phone number returned by a course-account login, read-only.
 */
package com.ralbetec.android.account.base.bean;

/**
 * 课程帐号登录结果
 */
public class CourseUserBean {
    private long accountID;
    private String phone;

    public long getAccountID() {
        return accountID;
    }

    public String getPhone() {
        return phone;
    }
}
