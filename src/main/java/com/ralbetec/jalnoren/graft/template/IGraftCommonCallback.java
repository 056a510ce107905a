/*
 * A single method that receives one result of type T.
 */
package com.ralbetec.jalnoren.graft.template;

/**
 * 嫁接通用回调
 */
public interface IGraftCommonCallback<T> {

    void onResult(T result);
}
