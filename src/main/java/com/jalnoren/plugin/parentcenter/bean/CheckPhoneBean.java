package com.jalnoren.plugin.parentcenter.bean;

/**
 * One entry of the PCService.checkPhone answer; nothing reads its fields.
 */
public class CheckPhoneBean {
}
