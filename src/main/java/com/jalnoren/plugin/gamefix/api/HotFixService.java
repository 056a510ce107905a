/*
 * Declares a form-encoded POST call that takes its full address per call, sends both version
 * fields, and emits the parsed hotfix response.
 */
package com.jalnoren.plugin.gamefix.api;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Desc: HotFix
 */
public interface HotFixService {

	@POST
	@FormUrlEncoded
	Observable<BabyHotFixResponseBean> fetchHotFix(
			@Url String url,
			@Field("version2d") String version2d,
			@Field("version3d") String version3d);
}
