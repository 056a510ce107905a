/*
 * Has one method, so the listener can be written as a lambda.
 */
package com.ralbetec.jalnoren.engine.template;

/**
 * 游戏渲染的 SurfaceView 被释放时的通知
 */
public interface ISurfaceViewDestroyListener {

    void onSurfaceViewDestroy();
}
