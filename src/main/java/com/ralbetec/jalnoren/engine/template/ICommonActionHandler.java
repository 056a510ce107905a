package com.ralbetec.jalnoren.engine.template;

/**
 * 游戏层通用方法调用（commonAction）的处理
 */
public interface ICommonActionHandler {

    /**
     * @return 返回给游戏层的结果
     */
    String action(String action, String params, String callbackName);
}
