package com.jalnoren.bean;

/**
 * 家长时间（默认休息时间）列表的一项；接口结果目前没有调用方读取字段
 */
public class DefaultRestTimeBean {
}
