package com.jalnoren.plugin.parentcenter.bean;

/**
 * The answer of PCService.getAdTitle (the "title" shown beside an ad); nothing reads its fields.
 */
public class AdTitleBean {
}
