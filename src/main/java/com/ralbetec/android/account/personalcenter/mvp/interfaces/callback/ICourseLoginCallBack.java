/*
 * Reports a course account login by passing back a CourseUserBean; it declares no failure method
 * itself.
 */
package com.ralbetec.android.account.personalcenter.mvp.interfaces.callback;

import com.ralbetec.android.account.base.bean.CourseUserBean;
import com.ralbetec.android.account.base.interfaces.callback.ICallBack;

/**
 * 课程帐号登录回调
 */
public interface ICourseLoginCallBack extends ICallBack {
    void loginSuccess(CourseUserBean courseUserBean);
}
