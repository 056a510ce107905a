/*
 * Holds a BBDomain titled for account data sync, with one base URL for each build environment, and
 * locks it right after building. getUrl returns the domain's current URL, or an empty string if no
 * domain is held.
 */
package com.jalnoren.net.domain;

import com.ralbetec.jalnoren.baseservice.net.BBDomain;

public class AccountSyncDomain {
	private final BBDomain bbDomain;

	public AccountSyncDomain() {
		bbDomain = new BBDomain.Builder()
				.setTitle("账号数据同步")
				.setDevDomain("https://matrixdataapi.development.platform.kidsapp.example")
				.setDebugDomain("https://matrixdataapi.development.platform.kidsapp.example")
				.setPreDomain("https://matrixdataapi.staging.platform.kidsapp.example")
				.setReleaseDomain("https://matrixdataapi.kidsapp.example")
				.build();
		bbDomain.lock();
	}

	public String getUrl() {
		if (bbDomain == null) return "";
		return bbDomain.getUrl();
	}

}
