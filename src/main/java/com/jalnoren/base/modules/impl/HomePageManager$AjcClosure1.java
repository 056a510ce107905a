/*
 * Holds an argument array with a String key and a JoinPoint. When run, it passes them to
 * HomePageManager.isPackPurchased_aroundBody0 and boxes the boolean result.
 */
package com.jalnoren.base.modules.impl;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * isPackPurchased 的 around 闭包
 */
public class HomePageManager$AjcClosure1 extends AroundClosure {
public HomePageManager$AjcClosure1(Object[] arg0) {
		super(arg0);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		return Conversions.booleanObject(HomePageManager.isPackPurchased_aroundBody0((String) state[0], (JoinPoint) state[1]));
	}
}
