package com.jalnoren.plugin.account.analysis;

/**
 * Description :aiolos相关KEY
 */
public interface AccountAiolos {

    //弹窗显示
    String dialogShowEvent = "7DA526FF-018A-0D7E-28F5-768CB6F677FC";
    //点击关闭弹窗
    String dialogCloseEvent = "1007EBD5-A1AA-DA64-DAD7-B5897D368C68";
    //点击保存宝宝信息
    String babyInfoSaveEvent = "5CB6963B-A6D2-04AF-94BB-52BFC09EC104";

}
