/*
 * Chain callback that also supplies the Activity the chain is bound to.
 */
package com.ralbetec.jalnoren.base.chainevent;

import android.app.Activity;

/**
 * ChainEvent 内部回调，额外提供链所绑定的 Activity
 */
public interface IChainEventInnerCallback extends IChainEventCallback {
    Activity getActivity();
}
