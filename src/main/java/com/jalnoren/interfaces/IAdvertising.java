package com.jalnoren.interfaces;

/**
 * 广告插件的公共类型
 */
public interface IAdvertising {
}
