/*
 * Lazily creates one shared CommonApiService through NetworkManager, using double-checked locking
 * on the class, and exposes a fixed upload endpoint string.
 */
package com.jalnoren.net;

import com.ralbetec.jalnoren.bbnetwork.NetworkManager;

/**
 * 资源相关接口
 */
public class CommonApiManager {
	private static volatile CommonApiService instance;

	public static CommonApiService get() {
		if (instance == null) {
			synchronized (CommonApiManager.class) {
				if (instance == null) {
					instance = NetworkManager.create(CommonApiService.class);
				}
			}
		}
		return instance;
	}

	public static String getFileUrl() {
		return "http://aupload.kidsapp.example/pay_file_upload";
	}
}
