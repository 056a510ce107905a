/*
 * Builds the hotfix endpoint address and lazily creates one shared network service client for it.
 */
package com.jalnoren.plugin.gamefix.api;

import com.jalnoren.utils.downloadutils.ApiManager;
import com.ralbetec.jalnoren.bbnetwork.NetworkManager;

/**
 * Desc: HotFix
 */
public class HotFixApi {
	private static volatile HotFixService instance;

	public static String getHotFixUrl() {
		return ApiManager.getCommonUrl("v4/get_hotfix");
	}

	public static HotFixService getInstance() {
		if (instance == null) {
			synchronized (HotFixApi.class) {
				// The second null check under the class lock stops two threads that both saw null
				// from each creating a client.
				if (instance == null) {
					instance = NetworkManager.create(HotFixService.class);
				}
			}
		}
		return instance;
	}
}
